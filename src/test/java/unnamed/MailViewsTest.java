/*
 * Exercises two mail views under Robolectric. The first is the mail helper's thread list adapter,
 * fed from tip message 7 that tip() stores in the server store. The second is the calendar card,
 * whose visibility and texts MailCalendarView.setCalendar sets. The thread test stores a two-mail
 * thread and checks order and rows, then rewrites the same store entry with a third mail and
 * refreshes, expecting exactly one change callback. tearDown clears the server store after every
 * test so stored conversations and messages do not carry into the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/** The mail helper's thread list and a mail's calendar card. */
@RunWith(RobolectricTestRunner.class)
public class MailViewsTest {

    /**
     * The Robolectric application context; the adapter, every view and every parent layout in
     * these tests are built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    /**
     * Builds one thread entry; the subject is stored as UTF-8 bytes, so the rows must turn it back
     * into text for shown() to find it.
     */
    private static WwMail.NewMailConversationInfo mail(String id, long time, String subject) {
        WwMail.NewMailConversationInfo info = new WwMail.NewMailConversationInfo();
        info.mailid = id;
        info.dateTime = time;
        info.subject = StringUtil.utf8Bytes(subject);
        return info;
    }

    /** The mail helper's conversation holds the tip message 7 about mail "m2", with the thread's mails. */
    private static void tip(WwMail.NewMailConversationInfo... mails) {
        // Conversation 3 carries the mail helper's remote id, and the message below is keyed to
        // the same conversation 3, so the two ids must change together.
        WwConversation.Conversation conversation = new WwConversation.Conversation();
        conversation.id = 3;
        conversation.remoteId = ChatMessageItem.MAIL_CONVERSATION_REMOTE_ID;
        ServerStore.put(ServerStore.CONVERSATION, 3, new Conversation(conversation));
        WwMail.NewMailTips tips = new WwMail.NewMailTips();
        tips.mailid = "m2";
        tips.convMails = mails;
        WwMessage.Message message = new WwMessage.Message();
        message.conversationId = 3;
        message.id = 7;
        // The tips are serialized into the message content; the adapter is given only message id 7
        // and finds the thread through this stored message.
        message.content = MessageNano.toByteArray(tips);
        // A second call to tip() overwrites this same key, which is how the test grows the thread
        // without storing a new message.
        ServerStore.put(MsgImpl.MESSAGE, MsgImpl.messageKey(3, 7), new Message(message));
    }

    @Test
    public void theThreadListsItsMailsNewestFirstAndTellsOfALaterOne() {
        // m2 has the later time 200, so newest first puts it at position 0 and m1 "Plan" at
        // position 1.
        tip(mail("m1", 100, "Plan"), mail("m2", 200, "Re: Plan"));
        // A one-element array lets the callback lambda count changes, since a lambda cannot assign
        // a local variable.
        final int[] changes = {0};
        MailMessageListAdapter adapter = new MailMessageListAdapter(context, 7, () -> changes[0]++);
        assertEquals(2, adapter.getCount());
        assertEquals("m2", adapter.getMail(0).mailid);
        View row = adapter.getView(1, null, new LinearLayout(context));
        assertTrue(shown(row, "Plan"));
        // The row of the tip's own mail offers no reply.
        assertTrue(!shown(adapter.getView(0, null, new LinearLayout(context)), "Reply"));

        // Same key rewritten: m3 at time 300 is now the newest, so after refreshMailList it is
        // expected at position 0, and the callback fires once.
        tip(mail("m1", 100, "Plan"), mail("m2", 200, "Re: Plan"), mail("m3", 300, "Re: Re: Plan"));
        adapter.refreshMailList();
        assertEquals(3, adapter.getCount());
        assertEquals("m3", adapter.getMail(0).mailid);
        assertEquals(1, changes[0]);
        // Position 3 is one past the last of three mails; the adapter is expected to return null
        // rather than throw.
        assertEquals(null, adapter.getMail(3));
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string. A GONE or
     * INVISIBLE text view does not count, so a hidden Reply button reads as not shown; the
     * visibility of parent groups is not checked.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shown(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCalendarCardShowsAValidEventsPlaceAndTimeAndStaysHiddenForAnInvalidOne() {
        // The card holds only the two text views that MailCalendarView looks up by id, and it
        // starts GONE so the invalid case can show that it stays hidden.
        LinearLayout card = new LinearLayout(context);
        TextView time = new TextView(context);
        time.setId(R.id.ax7);
        TextView place = new TextView(context);
        place.setId(R.id.axg);
        card.addView(time);
        card.addView(place);
        card.setVisibility(View.GONE);
        MailCalendarView view = new MailCalendarView(card, null);

        WwMail.Calendar invalid = new WwMail.Calendar();
        // The end comes before the start (200 > 100), which makes the event invalid, so the card
        // must remain GONE.
        invalid.startTime = 200;
        invalid.endTime = 100;
        view.setCalendar(invalid);
        assertEquals(View.GONE, card.getVisibility());

        WwMail.Calendar event = new WwMail.Calendar();
        // Times are in seconds since the epoch. A range of now to one hour later is valid, and the
        // time text is expected to join start and end with " - ".
        event.startTime = System.currentTimeMillis() / 1000;
        event.endTime = event.startTime + 3600;
        event.location = StringUtil.utf8Bytes("Room 1");
        view.setCalendar(event);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Room 1", place.getText().toString());
        assertTrue(time.getText().toString().contains(" - "));
    }
}

/*
 * Drives the favourites screen the way a user would. Each test saves one favourite through
 * ICollectionFile, opens MyFavoriteActivity from the launcher's Favorites entry, and follows the
 * started intents by hand, building each next activity from the intent the previous one started.
 * The tests cover a link row and its message, a code message opening the code viewer, text
 * forwarded to two group chats, a long press on an image, and a file row's name and size. tearDown
 * clears the server store so one test's favourites and chats are not seen by the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/** The favourites screen from the launcher's entry: the rows of the kept favourites, and a tap to their messages. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {

    @After
    public void tearDown() {
        ServerStore.clear();
    }

    /**
     * URL and title are stored as UTF-8 bytes because the link message's fields are byte arrays.
     */
    private static void favoriteLink(String url, String title) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = url.getBytes(StandardCharsets.UTF_8);
        link.title = title.getBytes(StandardCharsets.UTF_8);
        favorite(IMsg.get().buildMessageItemForCollection(7L, link));
    }

    /**
     * Saves the message and asserts that the callback gave code 0. The result starts at -1, so a
     * callback that never runs before addSingleFavoriteItem returns also fails the test.
     */
    private static void favorite(ChatMessageItem message) {
        final int[] result = {-1};
        ICollectionFile.get().addSingleFavoriteItem(message, AppContext2.context, new Callback3<Integer>() {
            @Override
            public void call(Integer code) {
                result[0] = code;
            }
        });
        assertEquals(0, result[0]);
    }

    /** The row's view at the position, laid out by the list's adapter. */
    private static View row(ListView list, int position) {
        // Passes no view to recycle, so each call asks the adapter for a freshly bound view at the
        // position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void linkFavoriteShowsAsALinkRowAndOpensItsMessage() {
        favoriteLink("https://a.example/report", "Quarterly report");
        // The launcher's entries map the label "Favorites" to the activity class this intent
        // targets.
        Intent entry = new Intent(AppContext2.context, LauncherActivity.ENTRIES.get("Favorites"));
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class, entry).setup();
        ListView list = controller.get().findViewById(R.id.my_favorite_list);
        assertEquals(1, list.getAdapter().getCount());
        View linkRow = row(list, 0);
        TextView title = linkRow.findViewById(2131304482);
        assertEquals("Quarterly report", title.getText().toString());

        // The click only records the start of the record screen; Robolectric does not launch it,
        // so the test builds it from the started intent.
        list.performItemClick(linkRow, 0, list.getAdapter().getItemId(0));
        Intent detail = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        ChatRecordDetailActivity record = Robolectric.buildActivity(ChatRecordDetailActivity.class, detail).setup().get();
        // The record screen's message list is the first child of its content view.
        ListView messages = (ListView) ((android.view.ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, messages.getAdapter().getCount());
        View message = row(messages, 0);
        TextView messageTitle = message.findViewById(R.id.bf7);
        assertEquals("Quarterly report", messageTitle.getText().toString());
        // The title must also be visible, not just set.
        assertEquals(View.VISIBLE, messageTitle.getVisibility());
    }

    @Test
    public void codeFavoritesTapOpensTheCodeViewerShowingItsCode() {
        // A small snippet with newlines and indentation; the viewer must show it character for
        // character.
        String code = "class Main {\n    int one() { return 1; }\n}";
        favorite(IMsg.get().buildMessageItemForCollection(7L, IMsg.get().buildTextualMessage(code, null, true, 1)));
        Intent entry = new Intent(AppContext2.context, LauncherActivity.ENTRIES.get("Favorites"));
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class, entry).setup();
        ListView list = controller.get().findViewById(R.id.my_favorite_list);
        list.performItemClick(row(list, 0), 0, list.getAdapter().getItemId(0));
        Intent detail = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        ChatRecordDetailActivity record = Robolectric.buildActivity(ChatRecordDetailActivity.class, detail).setup().get();
        ListView messages = (ListView) ((android.view.ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0);
        // A click on this item of the record's first row is expected to start the code viewer.
        row(messages, 0).findViewById(2131297733).performClick();

        Intent viewer = Shadows.shadowOf(record).getNextStartedActivity();
        assertEquals(ShowHighLightCodeActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's content is a ScrollView whose first child is the TextView holding the code.
        ScrollView shown = (ScrollView) ((android.view.ViewGroup) Robolectric.buildActivity(ShowHighLightCodeActivity.class, viewer)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(code, ((TextView) shown.getChildAt(0)).getText().toString());
    }

    @Test
    public void aTextFavoriteIsForwardedToTwoChatsFromItsMessagesMenu() {
        // Account vid 1 is set as logged in before the group chats 40 and 41 are made, and the
        // forwarded text is expected as each chat's first message.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        SelectScreenTest.group(40, false, 1, 5);
        SelectScreenTest.group(41, false, 1, 6);
        favorite(IMsg.get().buildTemp(MsgImpl.TYPE_RICH_TEXT, IMsg.get().buildTextualMessage("Lunch at noon")));
        Intent entry = new Intent(AppContext2.context, LauncherActivity.ENTRIES.get("Favorites"));
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, entry).setup().get();
        ListView list = favorites.findViewById(R.id.my_favorite_list);
        list.performItemClick(row(list, 0), 0, 0);
        Intent detail = Shadows.shadowOf(favorites).getNextStartedActivity();
        ChatRecordDetailActivity record = Robolectric.buildActivity(ChatRecordDetailActivity.class, detail).setup().get();
        ListView messages = (ListView) ((android.view.ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0);
        // A long press on the message body opens a three-row menu dialog; its row 1 starts the
        // chat picker.
        row(messages, 0).findViewById(R.id.bbx).performLongClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals(3, menu.getCount());
        Shadows.shadowOf(menu).performItemClick(1);

        Intent select = Shadows.shadowOf(record).getNextStartedActivity();
        CommonSelectActivity picker = Robolectric.buildActivity(CommonSelectActivity.class, select).setup().get();
        ListView chats = picker.findViewById(R.id.common_select_items);
        // The two group chats are expected as the picker's last two rows, and both are chosen
        // before confirming.
        chats.performItemClick(null, chats.getCount() - 2, 0);
        chats.performItemClick(null, chats.getCount() - 1, 0);
        picker.findViewById(R.id.common_select_confirm).performClick();
        // Local id 1 in each chat is the forwarded message.
        assertEquals("Lunch at noon", IMsg.get().getMessageItem(40, 1).getSummary().toString());
        assertEquals("Lunch at noon", IMsg.get().getMessageItem(41, 1).getSummary().toString());
    }

    @Test
    public void anImagesLongPressShowsItsMenuAndOpensNoImageOnRelease() {
        WwRichmessage.FileMessage image = new WwRichmessage.FileMessage();
        image.fileName = "a.png".getBytes(StandardCharsets.UTF_8);
        image.url = "/sdcard/a.png".getBytes(StandardCharsets.UTF_8);
        image.fileId = "i-1".getBytes(StandardCharsets.UTF_8);
        favorite(IMsg.get().buildTemp(7, image));
        Intent entry = new Intent(AppContext2.context, LauncherActivity.ENTRIES.get("Favorites"));
        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class, entry).setup().get();
        ListView list = favorites.findViewById(R.id.my_favorite_list);
        list.performItemClick(row(list, 0), 0, 0);
        ChatRecordDetailActivity record = Robolectric.buildActivity(ChatRecordDetailActivity.class,
                Shadows.shadowOf(favorites).getNextStartedActivity()).setup().get();
        // Runs posted main-thread work so the record screen's rows exist before the item is looked
        // up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View item = record.findViewById(2131297733);
        long down = SystemClock.uptimeMillis();
        // The down event schedules the platform's long-press check, and idleFor lets two seconds
        // of looper time pass so it fires. The later up event must then not count as a tap.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        item.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).getCount());
        // The long press showed the three-row menu, and the release started no image viewer.
        assertEquals(null, Shadows.shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void fileFavoriteRowShowsTheFilesNameAndSize() {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = "plan.pdf".getBytes(StandardCharsets.UTF_8);
        // The row's size text is expected to equal FileUtil.formatFileSize(2048), whatever unit
        // that method picks.
        file.size = 2048;
        file.fileId = "f-1".getBytes(StandardCharsets.UTF_8);
        favorite(IMsg.get().buildTemp(8, file));

        Intent entry = new Intent(AppContext2.context, LauncherActivity.ENTRIES.get("Favorites"));
        View fileRow = row(Robolectric.buildActivity(MyFavoriteActivity.class, entry).setup().get()
                .findViewById(R.id.my_favorite_list), 0);
        assertEquals("plan.pdf", ((TextView) fileRow.findViewById(2131299729)).getText().toString());
        assertEquals(FileUtil.formatFileSize(2048), ((TextView) fileRow.findViewById(2131299746)).getText().toString());
        // a space between the name and the size
        fileRow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Without measure and layout every child reports left and right as 0, and the position
        // check below could not tell the two views apart.
        fileRow.layout(0, 0, 480, fileRow.getMeasuredHeight());
        // Strictly greater, so the size must start past the name's right edge; touching edges
        // fail.
        assertTrue(fileRow.findViewById(2131299746).getLeft() > fileRow.findViewById(2131299729).getRight());
    }
}

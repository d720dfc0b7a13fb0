package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.Corp;
import serverstub.ServerStore;

/** The customer group management banner: which prompt it shows, and where its link leads. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementUtilsTest {

    private SuperActivity activity;
    private View banner;
    private ConfigurableTextView text;
    private Corp corp;

    @Before
    public void setUp() {
        ServerStore.clear();
        corp = new Corp(9L, "Acme", "Acme");
        ServerStore.put(ServerStore.CORP, 9L, corp);
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        banner = new View(activity);
        text = new ConfigurableTextView(activity);
    }

    private void show(boolean admin) {
        CustomerEngineTest.login(admin);
        GroupManagementUtils.showManagementBanner(false, activity, banner, text, true, null);
    }

    private void clickLink() {
        Spanned shown = (Spanned) text.getText();
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void aMemberOfAnUnverifiedCorpTellsAnAdminItPicksInAChat() {
        corp.creatorVid = 5;
        corp.adminVids = new long[]{6};
        SelectScreenTest.user(5, "Ann");
        SelectScreenTest.user(6, "Bob");
        show(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(text.getText().toString().endsWith(activity.getString(R.string.group_mgmt_go_auth_m)));

        clickLink();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        CommonSelectActivity screen = Robolectric.buildActivity(CommonSelectActivity.class, picker).setup().get();
        ListView list = screen.findViewById(R.id.common_select_items);
        assertEquals("Ann", list.getItemAtPosition(0).toString());
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.wework.msg.controller.MessageListActivity", chat.getComponent().getClassName());
        long conversationId = chat.getLongExtra("extra_conversation_id", 0);
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        boolean withBob = false;
        for (WwConversation.ConvMember member : conversation.getMembers()) {
            withBob |= member.vid == 6;
        }
        assertTrue(withBob);
    }

    @Test
    public void anAdminVerifiesFirstThenSeesTheLimitOnlyOnceItIsReached() {
        show(true);
        clickLink();
        assertEquals("https://admin.example/wework_admin/auth_center_for_mobile",
                shadowOf(activity).getNextStartedActivity().getStringExtra(JsWebLauncher.EXTRA_URL));

        // an education corp whose groups are all small needs no verification; with no limit set nothing shows
        corp.educationIndustry = true;
        show(true);
        assertEquals(View.GONE, banner.getVisibility());

        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.roomCustomerMaxCount = 1;
        ServerStore.put(EnterpriseMgrImpl.CORP_CONFIG, 9L, config);
        show(true);
        assertEquals(View.GONE, banner.getVisibility());
        Conversation room = new Conversation();
        room.getInfo().remoteId = 77;
        room.getInfo().members = new WwConversation.ConvMember[]{new WwConversation.ConvMember()};
        ServerStore.put(ServerStore.CONVERSATION, 1L, room);
        ServerStore.put(com.tencent.wework.foundation.logic.CrmRoomService.CRM_ROOM, room.getInfo().remoteId, true);
        show(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(text.getText().toString().startsWith(activity.getString(R.string.group_mgmt_more_customer_banner, 1)));
    }
}

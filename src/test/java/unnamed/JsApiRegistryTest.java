/*
 * Drives JavaScript bridge calls end to end against the ServerStore stub and checks the script
 * each call sends back to the page. Each test seeds the store with users, conversations or a corp,
 * then queues a call as a web page would. It then checks that script and any chat screen or dialog
 * the call leads to. setUp clears the store, logs in account vid 1 as Ann and builds the activity
 * the handlers start screens from. The first test goes through the full web screen; the others use
 * JsBridgePage with one handler added. idle advances the main looper so that posted and delayed
 * work runs before the assertions read results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.MessageListActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The start's JS API registry: a page of the web screen answers through the registered APIs; the registry's handlers
 * that open chats and the forward dialog, each as a page's queued call.
 */
@RunWith(RobolectricTestRunner.class)
public class JsApiRegistryTest {

    private SuperActivity activity;

    @Before
    public void setUp() {
        // ServerStore is reached statically, so clearing it first keeps values from an earlier
        // test out of this one.
        ServerStore.clear();
        // Logged-in vid 1 matches the user seeded next, so Ann is the sender of the chat lines
        // checked later.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        user(1, "Ann", "ann");
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    /**
     * Stores the user under its vid and maps that vid to an open id; open ids are what the calls
     * below pass in userIds.
     */
    private static User user(long vid, String name, String openId) {
        WwUser.User info = new WwUser.User();
        info.remoteId = vid;
        info.name = name;
        User user = new User(info);
        ServerStore.put(ServerStore.USER, vid, user);
        ServerStore.put(OpenApiImpl.OPEN_ID, vid, openId);
        return user;
    }

    private static void idle(long millis) {
        // idleFor runs the tasks posted to the main looper whose delay falls within the given
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages of the chat screen that the intent opens, one line each. */
    private static ListView chat(Intent opened) {
        // Fails unless the intent opens MessageListActivity. The screen is then built with that
        // intent, and its content view is taken as the message list.
        assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class, opened).setup().get();
        return (ListView) shadowOf(screen).getContentView();
    }

    @Test
    public void theStartRegistersTheApisThatThePageOfTheWebScreenAnswers() {
        Intent opened = JsWebLauncher.createIntent(RuntimeEnvironment.getApplication(), "", JsWebLauncher.EXAMPLE_URL);
        JsWebActivity page = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        // The WebView is the first child of the first child of the content frame.
        android.webkit.WebView webView = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) page
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        // The page must finish loading before the fetch-queue URL carries the Base64-encoded queue
        // in.
        client.onPageFinished(webView, JsWebLauncher.EXAMPLE_URL);
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"wwapp.readData\",\"__callback_id\":\"1\",\"__params\":{}}]";
        client.shouldOverrideUrlLoading(webView, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
        // idle(0) runs the queued work now, so the answer has been evaluated before it is read.
        idle(0);
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"1\"") && answer.contains("\"err_msg\":\"wwapp.readData:ok\""));
    }

    @Test
    public void openEnterpriseChatOpensTheChatOfTheUserAndFailsForUnknownIds() {
        // Bob is vid 2 with open id "bob".
        user(2, "Bob", "bob");
        JsBridgePage bridge = new JsBridgePage(activity, "openEnterpriseChat");
        bridge.page.addHandler(new JsOpenEnterpriseChatFunction(bridge.page, activity));

        bridge.send("openEnterpriseChat", "1", "{\"userIds\":\"bob\"}");
        // The 1500 ms idle lets posted or delayed work finish before the answer and the started
        // activity are read.
        idle(1500);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"openEnterpriseChat:ok\""));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // getLongExtra gives 0 when the extra is missing.
        long conversationId = opened.getLongExtra("extra_conversation_id", 0);
        // A message Ann sends into that conversation must appear as the first line of the opened
        // chat.
        IMsg.get().sendTextualMessage(activity, conversationId, "hello", false);
        assertEquals("Ann: hello", chat(opened).getItemAtPosition(0).toString());

        // An open id with no seeded user must get the fail_invalid ids status.
        bridge.send("openEnterpriseChat", "2", "{\"userIds\":\"nobody\"}");
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"openEnterpriseChat:fail_invalid ids\""));
    }

    @Test
    public void openChatWithMsgSendsTheLinkToTheChatOfTheIdOnceConfirmed() {
        WwConversation.Conversation info = new WwConversation.Conversation();
        // A group conversation with local id 4 and remote id 40 is mapped to chat id "chat40", so
        // the call can name it.
        info.id = 4;
        info.remoteId = 40;
        info.type = ConversationImpl.TYPE_GROUP;
        info.name = "Team";
        ServerStore.put(ServerStore.CONVERSATION, 4L, new Conversation(info));
        ServerStore.put(OpenApiService.CHAT_ID, 40L, "chat40");
        JsBridgePage bridge = new JsBridgePage(activity, "openChatWithMsg");
        bridge.page.addHandler(new JsOpenChatWithMsgFunction(bridge.page));
        // msg is a JSON string nested inside the JSON params, so its quotes are escaped once for
        // JSON and once for Java.
        String params = "{\"chatId\":\"chat40\",\"msg\":\"{\\\"title\\\":\\\"Plan\\\",\\\"link\\\":\\\"https://x.example\\\"}\"}";

        bridge.send("openChatWithMsg", "1", params);
        // The call opens a forward dialog, and the link is sent only once OK is pressed.
        InputDialog forward = (InputDialog) ShadowDialog.getLatestDialog();
        forward.findViewById(R.id.input_dialog_ok).performClick();
        idle(3000);
        String answer = bridge.lastScript();
        assertTrue(answer, answer.contains("\"err_msg\":\"openChatWithMsg:ok\"") && answer.contains("\"chatId\":\"chat40\""));
        // The link title "Plan" becomes the chat's first line, sent by Ann.
        assertEquals("Ann: Plan", chat(shadowOf(activity).getNextStartedActivity()).getItemAtPosition(0).toString());

        // The same params go out with callback 2, and the dialog is cancelled this time.
        bridge.send("openChatWithMsg", "2", params);
        ((InputDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.input_dialog_cancel).performClick();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"openChatWithMsg:cancel\""));

        // With no chatId, userIds lists open ids separated by ';'. A confirm dialog is shown
        // instead of the forward dialog.
        user(2, "Lin", "lin");
        user(3, "Mei", "mei");
        bridge.send("openChatWithMsg", "3", "{\"userIds\":\"lin;mei\",\"msg\":\"{\\\"title\\\":\\\"Plan\\\"}\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
        idle(3000);
        // The answer must carry a new chatId that starts with "wr", not the "chat40" given before.
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"chatId\":\"wr"));
    }

    @Test
    public void selectContactAndShareMsgSendsTheLinkToTheOnlyAdminAndFailsWithoutOne() {
        user(2, "Bob", "bob");
        Corp corp = new Corp(9, "Example", "Ex");
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        ServerStore.put(ServerStore.CORP, 9L, corp);
        JsBridgePage bridge = new JsBridgePage(activity, "ww_selectContactAndShareMsg");
        bridge.page.addHandler(new SelectContactAndShareMsgJsFunc(bridge.page, activity));
        String params = "{\"select_mode\":\"1\",\"title\":\"Report\",\"link\":\"https://x.example\"}";

        // Before creatorVid is set, the call fails with a fail_ status.
        bridge.send("ww_selectContactAndShareMsg", "1", params);
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("ww_selectContactAndShareMsg:fail_"));

        // Making Bob (vid 2) the corp's creator gives the call its one admin, so it now shows the
        // forward dialog.
        corp.creatorVid = 2;
        bridge.send("ww_selectContactAndShareMsg", "2", params);
        InputDialog forward = (InputDialog) ShadowDialog.getLatestDialog();
        forward.findViewById(R.id.input_dialog_ok).performClick();
        assertTrue(bridge.lastScript(), bridge.lastScript().contains("\"err_msg\":\"ww_selectContactAndShareMsg:ok\""));
        // Bob's conversation is found by remote id 2, and the message at index 1 must have the
        // link title as its summary.
        ConversationItem withBob = com.tencent.wework.msg.api.IConversation.get().getConversationItemByRemoteId(2);
        assertEquals("Report", IMsg.get().getMessageItem(withBob.getId(), 1).getSummary().toString());
    }

}

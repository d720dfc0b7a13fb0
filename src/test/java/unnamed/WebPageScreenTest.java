/*
 * Drives the JsWebActivity screen the way a page would. show builds the activity and finds its
 * WebView. send hands the screen a fetch-queue URL whose Base64 payload holds one queued call,
 * then runs the main looper. call does the same and also returns the script evaluated back. The
 * tests seed the server store to cover several cases: the launcher's example page; a contact
 * picker page gated by the trusted-domain setting; a documents page's refresh URL, fullscreen mode
 * and image selection; and a customer group chat sidebar that verifies its config before reading
 * chat and contact ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.google.common.hash.Hashing;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import serverstub.ServerStore;

/**
 * The web page screen from the launcher's "Web page" entry: the example page loads, gets the bridge script, and the
 * calls that the page queues are answered by the APIs that the program registers (the start's and the screen's).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreenTest {

    /**
     * The screen's WebView and its Robolectric shadow; show sets both for the last screen it
     * built.
     */
    private android.webkit.WebView webView;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        ServerStore.clear();
    }

    /**
     * Kept so that a test can pause, stop and restart the last screen shown.
     */
    private ActivityController<JsWebActivity> controller;

    private JsWebActivity show(Intent opened) {
        controller = Robolectric.buildActivity(JsWebActivity.class, opened).setup();
        JsWebActivity page = controller.get();
        // The content view's first child is a container whose first child is the WebView; this
        // depends on the screen's layout order.
        webView = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        shadow = shadowOf(webView);
        return page;
    }

    /** The page queues the call and hands its queue over. */
    private void send(String func, String id, String params) {
        // A JSON array holding one call message, in the shape the bridge's queue uses: the
        // function, a callback id and the parameters.
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"" + func + "\",\"__callback_id\":\"" + id
                + "\",\"__params\":" + params + "}]";
        // The fetch-queue URL carries the queue as Base64 without line breaks. Line breaks inside
        // a URL would cut the payload short.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
        // Handlers post their answers to the main looper, so it is run until idle before the
        // answer is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The call's answer: the script that goes back to the page. */
    private String call(String func, String id, String params) {
        send(func, id, params);
        String answer = shadow.getLastEvaluatedJavascript();
        // The answer must be a bridge callback naming the same callback id, so that a stale answer
        // from an earlier call is not taken as this one.
        assertTrue(answer, answer.startsWith("javascript:WeixinJSBridge._handleMessageFromWeixin(")
                && answer.contains("\"__callback_id\":\"" + id + "\""));
        return answer;
    }

    /** The system picker's answer: the named images (files in the cache), picked together. */
    static Intent picked(String... names) throws Exception {
        // The first file creates the clip, and each later file is added to it; with no names the
        // intent carries no clip at all.
        ClipData clip = null;
        for (String name : names) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            // Writes a one-byte file, so each item is a real file that the picked Uri can point
            // at.
            Files.write(image.toPath(), new byte[] {1});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(image));
            if (clip == null) {
                clip = new ClipData("images", new String[] {"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    @Test
    public void launcherEntryOpensTheExamplePageWhoseCallsAreAnswered() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The list shows the entries in the key order of ENTRIES, so the index of "Web page" in
        // that order is its row.
        int entry = new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Web page");
        list.performItemClick(list.getChildAt(entry), entry, entry);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), opened.getComponent().getClassName());

        show(opened);
        assertEquals(JsWebLauncher.EXAMPLE_URL, shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        // When the page finishes loading, the screen injects the bridge script; the injected
        // script must contain "sys:attach_runOn3rd_apis".
        client.onPageFinished(webView, JsWebLauncher.EXAMPLE_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript().contains("sys:attach_runOn3rd_apis"));
        // The page's dispatch URL is intercepted, returning true, and the screen answers by asking
        // the page for its queue.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dispatch_message/"));
        assertEquals("javascript:WeixinJSBridge._fetchQueue()", shadow.getLastEvaluatedJavascript());

        // The example page's own calls; the app's own page may call each API registered with it, as checkJsApi says.
        String answer = call("checkJsApi", "1",
                "{\"jsApiList\":[\"getNetworkType\",\"wwapp.getAppInfo\",\"chooseImage\"]}");
        // getNetworkType and wwapp.getAppInfo are registered for this page, but chooseImage is
        // not, so checkJsApi reports it as false.
        assertTrue(answer, answer.contains("\"err_msg\":\"checkJsApi:ok\"")
                && answer.contains("\"getNetworkType\":true") && answer.contains("\"wwapp.getAppInfo\":true")
                && answer.contains("\"chooseImage\":false"));
        // The answer only has to begin with "network_type:w"; the test does not pin the rest of
        // the type name.
        assertTrue(call("getNetworkType", "2", "{}").contains("\"err_msg\":\"network_type:w"));
        answer = call("wwapp.getAppInfo", "3", "{}");
        assertTrue(answer, answer.contains("wwapp.getAppInfo:ok") && answer.contains("\"platform\":\"android\""));
        answer = call("getInstallState", "4", "{\"packageName\":\"com.android.settings\"}");
        assertTrue(answer, answer.contains("getInstallState:ok") && answer.contains("\"is_installed\""));
        assertTrue(call("log", "5", "{\"msg\":\"hello\"}").contains("\"err_msg\":\"log:ok\""));
        // Without appId, timestamp, nonce or signature, the config check fails on the signature.
        assertTrue(call("preVerifyJSAPI", "6", "{}").contains("preVerifyJSAPI:fail_invalid signature"));

        // The app's own page may call any API; one whose calls the server counts is refused beyond its limit.
        ServerStore.put(OpenApiService.JSAPI_FREQ_LIMIT, "bioassayAuthentication", 0);
        assertTrue(call("bioassayAuthentication", "7", "{}").contains("bioassayAuthentication:fail_out_of_limit"));
    }

    @Test
    public void thePickerPageOnAHostThatTheSettingTrustsHandsItsPickBack() {
        // Sets the host of the picker page that the select call opens.
        ServerStore.put(ServerStore.SYSTEM_INFO, OpenApiImpl.H5_SELECT_PAGE, "https://select.example/");
        SuperActivity caller = Robolectric.buildActivity(SuperActivity.class).setup().get();
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        // The picker opens for a result with request code 100, so the test takes the intent from
        // the started-for-result queue.
        IOpenApi.get().selectContactAndDepartmentFromH5WithAppId(caller, 100, 42, range, "");
        Intent picker = shadowOf(caller).getNextStartedActivityForResult().intent;

        show(picker);
        // The setting does not trust the host yet, so the page may not read the picker's data.
        assertTrue(call("wwapp.readData", "1", "{}").contains("wwapp.readData:fail_nopermission"));
        // The setting lists trusted hosts separated by semicolons, and select.example is the
        // second one.
        ServerStore.put(ServerStore.SETTING, "jsapi_trust_domain", "other.example;select.example");
        // The same picker intent is shown again on a new screen, now with the setting in place.
        JsWebActivity page = show(picker);
        assertTrue(call("wwapp.readData", "2", "{}").contains("wwapp.readData:ok"));
        send("wwapp.writeData", "3", "{\"selectAll\":\"true\"}");
        // Writing data with selectAll closes the screen and returns the range as a parcelable
        // extra.
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().<OpenApiEngineKey.VisualRange>getParcelableExtra(
                "extra_key_js_visual_range").selectAll);
    }

    @Test
    public void aDocumentsPageGetsItsRefreshUrlAndTheScreensOwnApis() throws Exception {
        // Maps document id "doc1" to its URL, and trusts the URL's host so that the page may call
        // the document APIs.
        ServerStore.put(TcntDocImpl.DOC_URL, "doc1", "https://doc.example/d/1");
        ServerStore.put(ServerStore.SETTING, "jsapi_trust_domain", "doc.example");
        JsWebActivity page = show(IDocShare.get().createIntentForView(RuntimeEnvironment.getApplication(), "doc1",
                "Plan", 0, 0, false, false, 0, 0, 0));
        String answer = call("wwapp.doc.getTcntDocRefreshUrl", "1", "{}");
        // The refresh URL is the stored URL with "?source=&refresh=0" appended. Its slashes appear
        // escaped as "\/" in the JSON.
        assertTrue(answer, answer.contains("\"docRefreshUrl\":\"https:\\/\\/doc.example\\/d\\/1?source=&refresh=0\""));
        send("setWebActivityMode", "2", "{}");
        // setWebActivityMode switches the screen's window to fullscreen.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        send("selectFromWebActivity", "3", "{\"maxSelectCount\":2}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The screen starts the picker for a result with request code 1100.
        assertEquals(1100, pick.requestCode);
        // Three images are picked, but maxSelectCount was 2.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked("a", "b", "c"));
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadow.getLastEvaluatedJavascript();
        // Counting "img:" by splitting gives the number of images returned: 2, the limit, out of
        // the 3 picked.
        assertEquals(answer, 2, answer.split("img:").length - 1);
    }

    @Test
    public void aDocumentThatTheServerNoLongerHasFailsItsRefreshUrl() {
        ServerStore.put(TcntDocImpl.DOC_URL, "doc1", "https://doc.example/d/1");
        ServerStore.put(ServerStore.SETTING, "jsapi_trust_domain", "doc.example");
        show(IDocShare.get().createIntentForView(RuntimeEnvironment.getApplication(), "doc1",
                "Plan", 0, 0, false, false, 0, 0, 0));
        // The document's URL is removed after the screen has opened, so the refresh lookup finds
        // nothing and fails.
        ServerStore.put(TcntDocImpl.DOC_URL, "doc1", null);
        String answer = call("wwapp.doc.getTcntDocRefreshUrl", "1", "{}");
        assertTrue(answer, answer.contains("\"err_msg\":\"wwapp.doc.getTcntDocRefreshUrl:fail\""));
    }

    @Test
    public void aPageOpenedForACustomersGroupChatAndItsAppGetsTheirIdsOnceItsConfigIsVerified() {
        // A logged-in account whose customer-service state is staff, so the customer APIs can
        // answer.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, CustomerServiceToolService.CUSTOMER_STAT,
                CustomerServiceToolService.STAT_STAFF);
        WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
        app.name = "CRM".getBytes();
        ServerStore.put(OpenApiImpl.APP_DETAIL, 1001L, app);
        // Conversation 4 is a group chat whose remote id 40 is both a CRM room and the key of chat
        // id "wrChat40".
        WwConversation.Conversation room = new WwConversation.Conversation();
        room.id = 4;
        room.remoteId = 40;
        room.type = ConversationImpl.TYPE_GROUP;
        ServerStore.put(ServerStore.CONVERSATION, 4L, new Conversation(room));
        ServerStore.put(CrmRoomService.CRM_ROOM, 40L, new WwCrmRoom.ServiceRoomData());
        ServerStore.put(OpenApiService.CHAT_ID, 40L, "wrChat40");
        Contact.MultiDataContact customer = new Contact.MultiDataContact();
        customer.flag = 0x100;
        ServerStore.put(ContactService.FRIEND_CONTACT, 77L, customer);
        // Contact 77 is a friend contact whose open id is "wmCustomer77".
        ServerStore.put(OpenApiImpl.OPEN_ID, 77L, "wmCustomer77");
        // The jump page for oaType "leave" is looked up under the THIRD_JUMP_PAGE prefix joined to
        // that type.
        ServerStore.put(ServerStore.SETTING, SettingImpl.THIRD_JUMP_PAGE + "leave", "https://oa.example/apply");
        String url = "https://crm.example/side.html";
        // App "ww1" gets a ticket, the three APIs it may verify, and a page id; the config check
        // below relies on these entries.
        ServerStore.put(OpenApiImpl.JSAPI_TICKET, "ww1", "ticket");
        ServerStore.put(OpenApiImpl.JSAPI_AUTHORIZED, "ww1",
                new String[] {"getCurExternalChat", "getCurExternalContact", "thirdPartyOpenPage"});
        ServerStore.put(OpenApiImpl.JSAPI_PAGE_ID, "ww1", 9L);
        // Opens the sidebar on conversation 4, with customer 77 and app 1001 as intent extras.
        JsWebActivity page = show(JsWebLauncher.createIntent(RuntimeEnvironment.getApplication(), "CRM", url)
                .putExtra(JsWebLauncher.EXTRA_TO_ID, 4L).putExtra(JsWebLauncher.EXTRA_TO_TYPE, 1L)
                .putExtra(JsWebLauncher.EXTRA_EXTERNAL_VID, 77L).putExtra(JsWebLauncher.EXTRA_APP_ID, 1001L));
        // Another app's sidebar over it, then back to it: the page answers for its own app.
        ActivityController<JsWebActivity> sidebar = controller.pause().stop();
        // Another app's sidebar (app 1002) is set up and paused while the first screen is stopped.
        Robolectric.buildActivity(JsWebActivity.class, JsWebLauncher.createIntent(RuntimeEnvironment.getApplication(),
                "Other", "https://other.example/side.html").putExtra(JsWebLauncher.EXTRA_APP_ID, 1002L)).setup().pause();
        // The first screen returns to the front; its answers below must still refer to app 1001,
        // not 1002.
        sidebar.restart().start().resume();

        // The signature is the SHA-1 hex of the ticket, nonce, timestamp and page URL joined in
        // that key order; it must match the values sent in the call.
        String signature = Hashing.sha1().hashString("jsapi_ticket=ticket&noncestr=n&timestamp=1&url=" + url,
                StandardCharsets.UTF_8).toString();
        assertTrue(call("preVerifyJSAPI", "1", "{\"appId\":\"ww1\",\"timestamp\":\"1\",\"nonceStr\":\"n\","
                + "\"verifyJsApiList\":[\"getCurExternalChat\",\"getCurExternalContact\",\"thirdPartyOpenPage\"],"
                + "\"signature\":\"" + signature + "\"}").contains("preVerifyJSAPI:ok"));
        String answer = call("getCurExternalChat", "2", "{}");
        assertTrue(answer, answer.contains("getCurExternalChat:ok") && answer.contains("\"chatId\":\"wrChat40\""));
        answer = call("getCurExternalContact", "3", "{}");
        assertTrue(answer, answer.contains("getCurExternalContact:ok")
                && answer.contains("\"userId\":\"wmCustomer77\""));
        // extData is a JSON string nested inside the parameters, so its quotes are escaped twice.
        assertTrue(call("thirdPartyOpenPage", "4", "{\"oaType\":\"leave\",\"templateId\":\"t\",\"thirdNo\":\"n\","
                + "\"extData\":\"{\\\"days\\\":2}\"}").contains("thirdPartyOpenPage:ok"));
        Intent openedPage = shadowOf(page).getNextStartedActivity();
        String opened = openedPage.getStringExtra(JsWebLauncher.EXTRA_URL);
        // The jump page is opened with a key query parameter that starts with "extData".
        assertTrue(opened, opened.startsWith("https://oa.example/apply?key=extData"));
        // The opened page (on a host that the setting trusts) reads the data and the app by the key it is given.
        ServerStore.put(ServerStore.SETTING, "jsapi_trust_domain", "oa.example");
        show(openedPage);
        // The opened page reads back the data stored under that key, using the key taken from its
        // URL.
        String data = call("wwapp.storageGetItem", "6", "{\"key\":\"" + Uri.parse(opened).getQueryParameter("key")
                + "\"}");
        // The stored item carries the app's id (1001) and the extData content (days 2).
        assertTrue(data, data.contains("wwapp.storageGetItem:ok") && data.contains("\"agentId\":\"1001\"")
                && data.contains("\"days\":2"));

        // The example page, which has no app, after it: no app to hand on.
        show(JsWebLauncher.createIntent(RuntimeEnvironment.getApplication(), "Web page", null));
        // This screen was opened without an app id, so there is nothing to hand on and the jump
        // fails.
        assertTrue(call("thirdPartyOpenPage", "5", "{\"oaType\":\"leave\",\"templateId\":\"t\",\"thirdNo\":\"n\","
                + "\"extData\":\"{}\"}").contains("thirdPartyOpenPage:fail"));
    }
}

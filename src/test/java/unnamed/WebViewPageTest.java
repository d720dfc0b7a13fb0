/*
 * Opens JsWebActivity the way JsWebLauncher starts it, then plays the page's part against its
 * WebViewClient and WebChromeClient through the ShadowWebView. send hands one call over on a
 * scheme's bridge and returns the last script evaluated, call also checks that this script answers
 * callback id 7 on that bridge, and verify gets the page verified for a list of APIs first. Each
 * open or show replaces controller, host, webView and shadow, so a test that opens a second page
 * keeps a handle on the first only by saving it. Started intents, results and dialogs are followed
 * through the Robolectric shadows.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebViewClient;

import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.dropdown.DropdownView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.InvoiceService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.foundation.logic.OpenApiService;

import com.google.common.hash.Hashing;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import serverstub.ServerStore;

/**
 * The web page screen (WebViewActivity in JsWebActivity), opened as the SDK's sign-in opens a page: with an auth type.
 * A page calls the APIs beyond the basic list after the server has checked its signature (preVerifyJSAPI); the
 * permissions are kept by url for the whole run, so each test has its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    /**
     * All four fields belong to the page opened last and are set together by show; every helper
     * reads them.
     */
    private ActivityController<JsWebActivity> controller;
    private JsWebActivity host;
    private android.webkit.WebView webView;
    private ShadowWebView shadow;

    private void open(String url) {
        // openUrl starts the screen from the application context, so its intent is taken from the
        // application's started activities.
        JsWebLauncher.openUrl(RuntimeEnvironment.getApplication(), "Voice", url, 0, true);
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void show(Intent opened) {
        // setup takes the screen through create, start and resume before it is looked at.
        controller = Robolectric.buildActivity(JsWebActivity.class, opened).setup();
        host = controller.get();
        // The view under this id holds the platform WebView as its first child.
        webView = (android.webkit.WebView) ((android.view.ViewGroup) host.findViewById(0x7f0923f4)).getChildAt(0);
        shadow = shadowOf(webView);
        // Runs whatever the screen queued on the main looper while starting, before any test reads
        // the WebView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page queues the call and hands its queue over; the answer is the script that goes back to the page. */
    private String call(String func, String params) {
        // Uses the default bridge's scheme and the answer prefix its scripts begin with.
        return call("weixin", "javascript:WeixinJSBridge._handleMessageFromWeixin(", func, params);
    }

    /** The same on the bridge of the given scheme, whose answers start so. */
    private String call(String scheme, String answerStart, String func, String params) {
        String answer = send(scheme, func, params);
        // The id is always 7 here, so only the last script is checked; if an event is evaluated
        // after the answer, this check fails unless the event also starts with the prefix and
        // names id 7.
        assertTrue(answer, answer.startsWith(answerStart) && answer.contains("\"__callback_id\":\"7\""));
        return answer;
    }

    /** The page queues the call on the scheme's bridge and hands its queue over; the last script sent to the page. */
    private String send(String scheme, String func, String params) {
        return send(scheme, func, params, "7");
    }

    /** The same under the callback id. */
    private String send(String scheme, String func, String params, String id) {
        WebViewClient client = shadow.getWebViewClient();
        // The client must take over the dispatch_message url before the queue is handed over; a
        // false return fails the test here.
        assertTrue(client.shouldOverrideUrlLoading(webView, scheme + "://dispatch_message/"));
        // For func uploadVoice, id 7 and params {} the queue is
        // [{"__msg_type":"call","func":"uploadVoice","__callback_id":"7","__params":{}}].
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"" + func + "\",\"__callback_id\":\"" + id
                + "\",\"__params\":" + params + "}]";
        client.shouldOverrideUrlLoading(webView, scheme + "://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last evaluated script is returned, so an answer evaluated before a later event
        // is lost.
        return shadow.getLastEvaluatedJavascript();
    }

    /** The page's app may call the APIs; the page hands over its signature, which the server checks. */
    private void verify(String url, String... apis) {
        // The ticket and authorized list are stored for app1 before the call, so the server stub
        // can check the signature and the list.
        ServerStore.put(OpenApiImpl.JSAPI_TICKET, "app1", "ticket");
        ServerStore.put(OpenApiImpl.JSAPI_AUTHORIZED, "app1", apis);
        String signature = Hashing.sha1().hashString("jsapi_ticket=ticket&noncestr=n&timestamp=1&url=" + url,
                StandardCharsets.UTF_8).toString();
        // The APIs go out as verifyJsApiList in a JSON array, so verify(url, "a", "b") sends
        // ["a","b"], signed with nonce n and timestamp 1 over the url.
        assertTrue(call("preVerifyJSAPI", "{\"appId\":\"app1\",\"timestamp\":\"1\",\"nonceStr\":\"n\","
                + "\"verifyJsApiList\":" + new org.json.JSONArray(java.util.Arrays.asList(apis)) + ","
                + "\"signature\":\"" + signature + "\"}").contains("preVerifyJSAPI:ok"));
    }

    private static String field(String answer, String name) {
        // Escaped slashes are restored first, so "localId":"\/d\/v.spx" gives /d/v.spx; only
        // quoted string values match, and a field that is absent fails the test.
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(answer.replace("\\/", "/"));
        assertTrue(answer, m.find());
        return m.group(1);
    }

    @Test
    public void aRecordedVoiceUploadedByThePageDownloadsAgainUnderItsServerId() throws Exception {
        String url = "https://page.example/voice.html";
        open(url);
        // The screen loads exactly the url it was opened with.
        assertEquals(url, shadow.getLastLoadedUrl());
        verify(url, "startRecord", "stopRecord", "uploadVoice", "downloadVoice", "playVoice");
        // the top bar shows the recording while it runs (the microphone gives a 20 ms frame each 20 ms)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        assertTrue(call("startRecord", "{}").contains("startRecord:ok"));
        // Button 48 of the top bar is expected to show while recording and to hide once recording
        // stops.
        TextView recording = ((TopBarView) host.findViewById(0x7f0923ef)).getButton(48);
        assertEquals(View.VISIBLE, recording.getVisibility());
        String stopped = call("stopRecord", "{}");
        assertTrue(stopped.contains("stopRecord:ok"));
        assertEquals(View.GONE, recording.getVisibility());
        File voice = new File(field(stopped, "localId"));
        byte[] recorded = {1, 2, 3, 4, 5};
        // The recorded file is overwritten with five known bytes, so the downloaded copy can be
        // compared byte for byte.
        Files.write(voice.toPath(), recorded);

        String uploaded = call("uploadVoice", "{\"localId\":\"" + voice.getPath() + "\",\"isShowProgressTips\":0}");
        assertTrue(uploaded, uploaded.contains("uploadVoice:ok"));
        // Downloads by the serverId that the upload answered.
        String downloaded = call("downloadVoice", "{\"serverId\":\"" + field(uploaded, "serverId") + "\"}");
        assertTrue(downloaded, downloaded.contains("downloadVoice:ok"));
        assertArrayEquals(downloaded, recorded, FileUtil.readFile(field(downloaded, "localId")));
        // the downloaded voice plays to its end (the player tells it from its own thread)
        send("weixin", "playVoice", "{\"localId\":\"" + field(downloaded, "localId") + "\"}");
        // Polls at most 100 times 50 ms, running the main looper each time, so the end event
        // raised on the player's thread can reach the page.
        for (int i = 0; i < 100 && !shadow.getLastEvaluatedJavascript().contains("onVoicePlayEnd"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("onVoicePlayEnd"));
    }

    @Test
    public void callsThatThePageOrItsArgumentsDoNotAllowFail() throws Exception {
        String url = "https://page.example/failing.html";
        open(url);
        // Before verification the page may not upload at all.
        assertTrue(call("uploadVoice", "{}").contains("uploadVoice:fail_nopermission"));
        verify(url, "uploadVoice", "downloadVoice", "getBrandWCPayRequest", "playVoice");
        // An empty file, even inside the voice directory, is refused as corrupt.
        File empty = new File(IVoip.get().getVoiceMsgFilePath("empty.amr"));
        Files.write(empty.toPath(), new byte[0]);
        assertTrue(call("uploadVoice", "{\"localId\":\"" + empty.getPath() + "\"}")
                .contains("uploadVoice:fail_file corrupt"));
        // A file with a voice extension but kept in the cache directory, outside the voice
        // directory, can be neither played nor uploaded.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "outside.spx");
        Files.write(outside.toPath(), new byte[] {1, 2});
        assertTrue(call("playVoice", "{\"localId\":\"" + outside.getPath() + "\"}").contains("playVoice:fail"));
        assertTrue(call("uploadVoice", "{\"localId\":\"" + outside.getPath() + "\"}")
                .contains("uploadVoice:fail_file corrupt"));
        // A download without a serverId fails before anything is fetched, and one with an unknown
        // serverId fails as a download failure.
        assertTrue(call("downloadVoice", "{}").contains("downloadVoice:fail_invalid serverid"));
        assertTrue(call("downloadVoice", "{\"serverId\":\"unknown\"}").contains("downloadVoice:fail_download fail"));
        // No messenger on the device: the pay request is not sent.
        assertTrue(call("getBrandWCPayRequest", "{\"package\":\"prepay_id=p1\"}")
                .contains("get_brand_wcpay_request:fail"));
    }

    @Test
    public void offlineThePageShowsTheOfflineViewAndRetryLoadsIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that the same one can be restored for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network when the screen opens, the offline view shows and no url is
        // loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        open("https://page.example/offline.html");
        assertEquals(View.VISIBLE, host.findViewById(0x7f0923f0).getVisibility());
        assertEquals(null, shadow.getLastLoadedUrl());

        // The network is back before the click, so the retry finds a connection and loads the
        // page.
        shadowOf(cm).setActiveNetworkInfo(online);
        host.findViewById(0x7f0923f1).performClick();
        assertEquals("https://page.example/offline.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void anInvoicePageTheServerTakesOverOpensTheTitleListElseItLoads() {
        String invoicePage = "https://mp.weixin.qq.com/intp/invoice/usertitle?action=select_title&id=1";
        open("https://page.example/invoice.html");
        WebViewClient client = shadow.getWebViewClient();
        // With no server entry for this url, the client still takes it over, but the url is loaded
        // in the same view and the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(webView, invoicePage));
        assertEquals(invoicePage, shadow.getLastLoadedUrl());
        assertTrue(!host.isFinishing());

        // Once the server marks the url, a second screen opened on the same page starts
        // ReceiptInfoSelectListActivity for it and finishes.
        ServerStore.put(InvoiceService.INVOICE_URL, invoicePage, true);
        open("https://page.example/invoice.html");
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, invoicePage);
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ReceiptInfoSelectListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aSiteThatRefusesTheLoginAsksForItAgainInsteadOfGettingItResent() {
        open("https://page.example/staff.html");
        // Records what the handler is told: each proceed with its user and password, or cancel.
        final List<String> sent = new java.util.ArrayList<>();
        android.webkit.HttpAuthHandler handler = new android.webkit.HttpAuthHandler() {
            public void proceed(String username, String password) { sent.add(username + ":" + password); }
            public void cancel() { sent.add("cancel"); }
        };
        shadow.getWebViewClient().onReceivedHttpAuthRequest(webView, handler, "page.example", "Staff");
        shadowOf(Looper.getMainLooper()).idle();
        InputDialog login = (InputDialog) ShadowDialog.getLatestDialog();
        // The one text entered on the login dialog is what gets sent, as the expected wrong:wrong
        // shows.
        login.getEditText().setText("wrong");
        login.findViewById(R.id.input_dialog_ok).performClick();
        assertEquals(List.of("wrong:wrong"), sent);
        // Nothing is saved under psw_page.example after this login.
        assertEquals("", AppEnvironment.getInstance().getPreferences().getString("psw_page.example", ""));

        // the site refuses it and asks again at once: the user is asked again, nothing is resent
        shadow.getWebViewClient().onReceivedHttpAuthRequest(webView, handler, "page.example", "Staff");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("wrong:wrong"), sent);
        assertTrue(ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePagesFileInputGetsTheFilePickedInTheChooserAndNoneWhenCancelled() {
        open("https://page.example/upload.html");
        // A one-element holder, so the callback lambda can store what the page receives.
        final Uri[][] picked = {null};
        android.webkit.WebChromeClient.FileChooserParams params = new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return "Attach"; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // A true return means the screen runs the chooser itself and answers the callback later.
        assertTrue(shadow.getWebChromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, params));
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Attach", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Uri file = Uri.parse("content://files/report.pdf");
        // The chooser's result is fed back with the picked file as its data, and the page receives
        // an array holding only that uri.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, picked[0]);

        // A second chooser, this time cancelled.
        shadow.getWebChromeClient().onShowFileChooser(webView, uris -> picked[0] = uris, params);
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // The callback replaced the earlier array with null, which shows the page was answered
        // rather than left waiting.
        assertEquals(null, picked[0]);
    }

    @Test
    public void theSdksSignInPageAnswersTheAppWithItsCodeOrCancelledWhenLeft() {
        TestLogin.withUser(1L, "Me", "13900000000");
        // currentAuthReq is static, so it is cleared first to keep an earlier request out of the
        // way.
        WeworkApiHelper.currentAuthReq = null;
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.appId = "ww1";
        req.agentId = "1000002";
        req.sch = "wwauth1";
        req.state = "s1";
        req.transaction = "t1";
        // The request intent carries a PendingIntent under the extra PendingIntent.
        Intent request = new Intent().putExtra("PendingIntent", PendingIntent.getBroadcast(
                RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE));
        assertTrue(WeworkApiHelper.handleAuthMsg(req, request));
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A load on the request's sch scheme is taken over, and the code C1 goes back to the app
        // in a broadcast.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "wwauth1://sso?code=C1&state=s1"));
        List<Intent> answers = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("C1", answers.get(answers.size() - 1).getStringExtra("_wwauthapi_code"));
        assertTrue(host.isFinishing());

        // A new transaction for the second request, so that its cancel answer can be told apart
        // from the first.
        req.transaction = "t2";
        assertTrue(WeworkApiHelper.handleAuthMsg(req, request));
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        host.onBackPressed();
        // answers is read again after the back press; its last broadcast is the cancel, for t2
        // with error code -1.
        Intent cancelled = answers.get(answers.size() - 1);
        assertEquals("t2", cancelled.getStringExtra("_wwapi_transaction"));
        assertEquals(-1, cancelled.getIntExtra("_wwapi_errcode", 0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void theTopBarsMenuOfAnAppsPageHasTheOpenAppRowAndOpensThePageInTheBrowser() {
        String url = "https://page.example/menu.html";
        JsWebLauncher.openUrl(RuntimeEnvironment.getApplication(), "Menu", url, 0, true);
        show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(JsWebLauncher.EXTRA_APP_ID, 1001L));
        TopBarView topBar = host.findViewById(0x7f0923ef);
        // The top bar's right button opens the popup whose rows are read below.
        topBar.getButton(TopBarView.BUTTON_RIGHT).performClick();
        DropdownView menu = (DropdownView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        List<Integer> rows = new java.util.ArrayList<>();
        // Collects the id of every row in the popup menu.
        for (int row = 0; row < menu.getAdapter().getCount(); row++) {
            rows.add(menu.getItemAt(row).id);
        }
        // The row ids are the failure message, so a missing 4002 shows which rows were there.
        assertTrue(rows.toString(), rows.contains(4002));
        int browser = rows.indexOf(3001);
        // A click on the row whose id is 3001 must start an ACTION_VIEW intent for the page url.
        menu.performItemClick(null, browser, menu.getAdapter().getItemId(browser));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }

    @Test
    public void theAppsOwnPageGetsThePrivateBridgeWithTheAccountsInformation() {
        TestLogin.withUser(1L, "Me", "13900000000");
        open("file:///android_asset/web/example.html");
        // A page from the app's assets gets the mi bridge, whose answers begin with its own
        // prefix.
        String answer = call("mi", "javascript:MiJSBridge._handleMessageFromMi(", "utility.getUserInfo", "{}");
        // vid 1 and cname Me come from TestLogin.withUser.
        assertTrue(answer, answer.contains("\"vid\":1") && answer.contains("\"cname\":\"Me\""));
    }

    @Test
    public void theWorkSitesPrivateBridgeAnswersItsPageButNotAnotherSiteLoadedAfterIt() {
        TestLogin.withUser(1L, "Me", "13900000000");
        open("https://work.weixin.qq.com/wework_admin/approval_list");
        assertTrue(send("mi", "utility.getUserInfo", "{}").contains("\"cname\":\"Me\""));
        // With another site loaded in the same view the same call is refused, so the check follows
        // the url that is loaded now, not the one first opened.
        webView.loadUrl("https://other.example/");
        String answer = send("mi", "utility.getUserInfo", "{}");
        assertTrue(answer, answer.contains("utility.getUserInfo:fail_nopermission"));
    }

    @Test
    public void chooseImageAnswersTheImagesPickedInTheSystemPickerAsLocalIds() throws Exception {
        open("file:///android_asset/web/example.html");
        // Sent rather than called, because the answer only comes after the system picker returns.
        send("weixin", "chooseImage", "{\"count\":9,\"sourceType\":[\"album\"]}");
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker's result holds two picked images, and the answer names both as jpg local ids.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, WebPageScreenTest.picked("p1", "p2"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("chooseImage:ok") && answer.contains("p1.jpg") && answer.contains("p2.jpg"));
    }

    @Test
    public void theOpenTalkQueryTellsASystemCallFromNone() {
        open("file:///android_asset/web/example.html");
        String answer = call("queryCurrHWOpenTalk", "{}");
        assertTrue(answer, answer.contains("queryCurrHWOpenTalk:ok") && answer.contains("\"inTalkType\":\"None\""));
        // The permission is granted before the ringing state is set, so the screen can read the
        // phone's call state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(call("queryCurrHWOpenTalk", "{}").contains("\"inTalkType\":\"SystemCall\""));
    }

    @Test
    public void theOpenDataScriptIsInjectedWithItsSecretsAndAsksForThePagesOpenData() {
        open("file:///android_asset/web/example.html");
        String script = send("weixin", "wwapp.initWwOpenData", "{}");
        // The injected script must name wwapp.getOpenData and both secrets from SecretHolder, and
        // must no longer contain the _SECRET_VALUE__ placeholder.
        assertTrue(script, script.startsWith("javascript:") && script.contains("'wwapp.getOpenData'")
                && script.contains("'" + SecretHolder.wwOpenDataSecret + "'")
                && script.contains("'" + SecretHolder.sandboxSecret + "'") && !script.contains("_SECRET_VALUE__"));
        // The ok answer is checked only after the main looper has advanced 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("wwapp.initWwOpenData:ok"));
        // Open data stored under q1 lets the page's getOpenData call succeed.
        ServerStore.put(OpenApiService.OPEN_DATA, "q1", "{\"name\":\"Ann\"}");
        assertTrue(call("wwapp.getOpenData", "{\"callbackId\":\"opendata1\",\"data\":\"q1\"}")
                .contains("wwapp.getOpenData:ok"));
    }

    @Test
    public void theHandlersRegisteredForThePageAnswerFromTheirBodies() {
        TestLogin.withUser(1L, "Me", "13900000000");
        open("file:///android_asset/web/example.html");
        // Each of these is answered by its own handler while the page stays open; the checks are
        // on the texts those handlers answer with.
        assertTrue(call("enterHWOpenTalk", "{}").contains("enterHWOpenTalk:fail_code required"));
        assertTrue(call("downloadMedia", "{}").contains("downloadMedia:fail_invalid serverid"));
        assertTrue(call("openWeApp", "{}").contains("openWeApp:fail_permission denied"));
        assertTrue(call("shareQQ", "{}").contains("shareQQ:cancel"));
        assertTrue(call("shareQZone", "{}").contains("shareQZone:cancel"));
        assertTrue(call("shareWeiboApp", "{}").contains("shareWeiboApp:cancel"));
        assertTrue(call("chooseInvoice", "{}").contains("chooseInvoice:fail_wx not installed"));
        assertTrue(call("jsLogInternal", "{\"log\":\"x\"}").contains("\"err_code\":0"));
        assertTrue(call("utility.modifyJobSummaryOpenState", "{\"isEnable\":\"1\"}").contains("\"enabled\":1"));
        // The answer prefix of the mi bridge, used by the calls on that bridge.
        String mi = "javascript:MiJSBridge._handleMessageFromMi(";
        assertTrue(call("mi", mi, "utility.modifyJobSummaryOpenState", "{\"isEnable\":\"0\"}").contains("\"enabled\":1"));
        assertTrue(call("mi", mi, "openWeworkChat", "{\"vid\":\"0\"}").contains("\"err_code\":2"));
        assertTrue(call("wwapp.openMiniprogram", "{\"appId\":\"wx1\"}").contains("wwapp.openMiniprogram:ok"));
        assertTrue(call("openUrl", "{\"url\":\"https://b.example/\"}").contains("openUrl:ok"));
        // openUrl starts another screen whose EXTRA_URL is the url asked for.
        assertEquals("https://b.example/", shadowOf(host).getNextStartedActivity().getStringExtra(JsWebLauncher.EXTRA_URL));
        assertTrue(call("wwapp.jumpToSelectAuthPage", "{}").contains("wwapp.jumpToSelectAuthPage:ok"));
        assertEquals("unnamed.EnterprisePreAuthActivity", started());
        // These are sent rather than called, because they answer through the screens they start;
        // the checks are on what gets started.
        send("weixin", "wwapp.jumpToBindMobile", "{}");
        assertEquals("unnamed.PhoneNumberModifyConfirmActivity", started());
        send("weixin", "wwapp.voiceprintAuth", "{}");
        // voiceprintAuth starts an activity for a result under request code 1151.
        assertEquals(1151, shadowOf(host).getNextStartedActivityForResult().requestCode);
        send("weixin", "realNameCheck", "{}");
        // realNameCheck answers by showing a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send("weixin", "wwapp.pageVisibility", "{}");
        // After pageVisibility, pausing the screen sends the page a wwapp.onPageVisibility event.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript().contains("wwapp.onPageVisibility"));
        assertTrue(call("wwapp.jumpToWXTimelineTrial", "{}").contains("wwapp.jumpToWXTimelineTrial:ok"));
        assertEquals("unnamed.MomentsIndexActivity", started());
        // The timeline trial also finishes the screen, so a new page is opened for the next call.
        assertTrue(host.isFinishing());
        open("file:///android_asset/web/example.html");
        assertTrue(call("wwapp.jumpToWXTimeline", "{}").contains("wwapp.jumpToWXTimeline:ok"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void anEventThatOnePagePostsReachesTheOtherOpenPage() {
        open("file:///android_asset/web/example.html");
        // The first page's shadow is kept before open replaces the field with the second page's.
        ShadowWebView other = shadow;
        open("file:///android_asset/web/example.html");
        send("mi", "utility.notifyWebviewEvent", "{\"eventName\":\"draftSaved\"}");
        // The event posted by the second page is evaluated on the first page's WebView.
        String event = other.getLastEvaluatedJavascript();
        assertTrue(event, event.contains("webView.lpc") && event.contains("\"eventName\":\"draftSaved\""));
    }

    @Test
    public void previewImagesOpensTheViewerAndAnswersWhenItIsLeft() throws Exception {
        open("file:///android_asset/web/example.html");
        send("weixin", "wwapp.previewImages", "{\"imageUrls\":[\"file:///a.jpg\",\"file:///b.jpg\"],\"curIndex\":1}");
        ShadowActivity.IntentForResult viewer = shadowOf(host).getNextStartedActivityForResult();
        // The viewer is started for a result under request code 1102.
        assertEquals(1102, viewer.requestCode);
        ShowImageController screen = Robolectric.buildActivity(ShowImageController.class, viewer.intent).setup().get();
        // The viewer is finished, and its result code and intent are fed back to the page's
        // screen.
        screen.finish();
        shadowOf(host).receiveResult(viewer.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        // curIndex 1 selects the second url, so the answer names b.jpg.
        assertTrue(answer, answer.contains("wwapp.previewImages:ok") && answer.contains("b.jpg"));

        // Web pictures: the one at curIndex is downloaded and shown.
        final byte[] picture = ImageLoadingTest.png(7, 5);
        // A local server answers every path under / with a 7 × 5 PNG.
        HttpServer server = ImageLoadingTest.serve("/", picture);
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            send("weixin", "wwapp.previewImages", "{\"imageUrls\":[\"" + base + "/a.png\",\"" + base + "/b.png\"],"
                    + "\"curIndex\":1}");
            viewer = shadowOf(host).getNextStartedActivityForResult();
            screen = Robolectric.buildActivity(ShowImageController.class, viewer.intent).setup().get();
            android.widget.ImageView image = (android.widget.ImageView) ((android.view.ViewGroup) screen
                    .findViewById(android.R.id.content)).getChildAt(0);
            // Waits at most 100 times 20 ms for the downloaded picture to be set.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A width of 7 shows that the served PNG was decoded and shown.
            assertEquals(7, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
            // The same url previewed again is drawn from the cache at once.
            send("weixin", "wwapp.previewImages", "{\"imageUrls\":[\"" + base + "/b.png\"],\"curIndex\":0}");
            screen = Robolectric.buildActivity(ShowImageController.class,
                    shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
            image = (android.widget.ImageView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content))
                    .getChildAt(0);
            // No waiting this time: the drawable is there right after setup.
            assertEquals(7, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void selectHistoryMessagesAnswersTheMessagesPickedInTheChat() throws Exception {
        // This class clears ServerStore nowhere else, so this test starts from an empty store.
        ServerStore.clear();
        TestLogin.withUser(1L, "Me", "13900000000");
        WwConversation.Conversation room = new WwConversation.Conversation();
        room.id = 4;
        // The conversation is stored under id 4 before any message is sent to it.
        ServerStore.put(ServerStore.CONVERSATION, 4L, new Conversation(room));
        for (String text : new String[] {"one", "two", "three"}) {
            IMsg.get().sendTextualMessage(null, 4L, text, false);
        }
        open("file:///android_asset/web/example.html");
        send("weixin", "wwapp.selectHistoryMessages", "{\"roomId\":\"4\"}");
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        MessageListSelectActivity screen = Robolectric.buildActivity(MessageListSelectActivity.class, picker).setup()
                .get();
        android.view.ViewGroup layout = (android.view.ViewGroup) screen.findViewById(android.R.id.content);
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) layout.getChildAt(0))
                .getChildAt(0);
        // The list shows the three messages in the order they were sent.
        assertEquals("three", list.getItemAtPosition(2));
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        ((android.view.ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        // Only the result code is passed back; the picked messages reach the page without a result
        // intent.
        shadowOf(host).receiveResult(picker, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        // The answer is a script call, and the JSON between its first ( and its last ) holds
        // __params.
        org.json.JSONObject params = new org.json.JSONObject(answer.substring(answer.indexOf('(') + 1,
                answer.lastIndexOf(')'))).getJSONObject("__params");
        assertEquals("wwapp.selectHistoryMessages:ok", params.getString("err_msg"));
        org.json.JSONArray messages = params.getJSONArray("messages");
        assertEquals(2, messages.length());
        // Positions 0 and 2 were picked, and the second answered message has id 3.
        assertEquals(3, messages.getJSONObject(1).getInt("id"));

        // A second call on the page is answered under its own id, and so is one whose answer comes after a collection.
        send("weixin", "wwapp.selectHistoryMessages", "{\"roomId\":\"4\"}", "8");
        // A cancelled picker still answers, under id 8 and with cancel.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                null);
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"8\"") && answer.contains(":cancel"));
        send("weixin", "wwapp.selectHistoryMessages", "{\"roomId\":\"4\"}", "9");
        // Forces a collection between the call and its result; the answer must still come back
        // under id 9.
        System.gc();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                null);
        shadowOf(Looper.getMainLooper()).idle();
        answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"9\"") && answer.contains(":cancel"));
    }

    /**
     * Class name of the next activity the screen started; each read takes that intent off the
     * queue.
     */
    private String started() {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }
}

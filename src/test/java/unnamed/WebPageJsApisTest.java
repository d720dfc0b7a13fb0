/*
 * Drives the bridge through JsSetResultHandler: call encodes a queue of one call the way a page
 * hands it over, and returns the last script evaluated in the inner platform WebView. The JS SDK
 * tests store a ticket and an authorized list for app1 in ServerStore, compute the signature as
 * the page would, and compare answers before and after verification. The upload tests write a file
 * first and read it back by its server id, and the menu tests drive MenuController directly or
 * through JsApiHideMenuItems and then follow the intents the activity starts.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.common.hash.Hashing;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.colleague.controller.ColleagueNewPostActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/**
 * The page's JS SDK configuration (preVerifyJSAPI, then checkJsApi) and its media upload, on a bridge set up as the
 * web page screen sets its own (the page's permissions from WebViewPermission), called through the page's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJsApisTest {

    /**
     * Signatures below are computed over this url, so the WebView must have loaded this exact url.
     */
    private static final String URL = "https://page.example/index.html";

    private SuperActivity activity;
    private WebView webView;
    private JsApiHandler2 page;
    private JsSetResultHandler queue;

    @Before
    public void setUp() {
        ServerStore.clear();
        // The upload and download handlers get this SuperActivity, while the WebView itself is
        // built on the application context.
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        webView = new WebView(RuntimeEnvironment.getApplication());
        webView.loadUrl(URL);
        page = new JsApiHandler2(webView, null, JsApiUtils.create());
        // Page permissions come from WebViewPermission over this WebView, so they depend on the
        // url it has loaded.
        page.getConfig().setBridge(new WebViewPermission(webView));
        queue = new JsSetResultHandler(webView, page);
        page.addHandler(new ThirdPartyJsApi(page));
        page.addHandler(new JSFuncPreVerifyApi(page));
        page.registerHandler("uploadFile", new UploadFileApi(activity, page));
        page.registerHandler("downloadFile", new DownloadFileApi(activity, page));
    }

    private String call(String event, String callbackId, String params) {
        // For checkJsApi with id 1 and params {} this builds
        // [{"__msg_type":"call","func":"checkJsApi","__callback_id":"1","__params":{}}].
        String messages = "[{\"__msg_type\":\"call\",\"func\":\"" + event + "\",\"__callback_id\":\"" + callbackId
                + "\",\"__params\":" + params + "}]";
        // NO_WRAP keeps the Base64 text on a single line, so it can be appended to the setresult
        // url.
        queue.shouldOverrideUrl("weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(messages.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // Runs the handler's queued work so that its answer has been evaluated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView here holds the platform WebView as its first child, and the answer script is
        // evaluated on that child.
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void aGoodSignatureLetsThePageCallItsAppsApisAndABadOneFails() {
        ServerStore.put(OpenApiImpl.JSAPI_TICKET, "app1", "ticket");
        ServerStore.put(OpenApiImpl.JSAPI_AUTHORIZED, "app1", new String[]{"chooseImage", "getNetworkType"});
        String config = "{\"appId\":\"app1\",\"timestamp\":\"1\",\"nonceStr\":\"n\",\"verifyJsApiList\":[\"chooseImage\"],"
                + "\"signature\":\"%s\"}";
        // Hex SHA-1 over the ticket, nonce, timestamp and page url joined as key=value pairs in
        // this order; the nonce n and timestamp 1 must equal those sent in the config.
        String signature = Hashing.sha1().hashString("jsapi_ticket=ticket&noncestr=n&timestamp=1&url=" + URL,
                StandardCharsets.UTF_8).toString();
        String check = "{\"jsApiList\":[\"chooseImage\",\"getNetworkType\"]}";
        // Before any verification chooseImage is not open, even though the server authorizes it
        // for app1.
        assertTrue(call("checkJsApi", "1", check).contains("\"chooseImage\":false"));

        // The same config with the signature bad is refused with fail_invalid signature.
        assertTrue(call("preVerifyJSAPI", "2", String.format(config, "bad"))
                .contains("\"err_msg\":\"preVerifyJSAPI:fail_invalid signature\""));
        assertTrue(call("preVerifyJSAPI", "3", String.format(config, signature)).contains("preVerifyJSAPI:ok"));
        String checked = call("checkJsApi", "4", check);
        // After verification only what was listed in verifyJsApiList opens: chooseImage is true,
        // while getNetworkType stays false although the server authorizes it.
        assertTrue(checked, checked.contains("\"chooseImage\":true") && checked.contains("\"getNetworkType\":false"));
    }

    @Test
    public void aCallWithItsOwnSignatureIsCheckedByTheServer() {
        ServerStore.put(OpenApiImpl.JSAPI_TICKET, "app1", "ticket");
        ServerStore.put(OpenApiImpl.JSAPI_AUTHORIZED, "app1", new String[]{"getNetworkType"});
        // CheckJsApiPermission decides below whether getNetworkType may run, and it refuses when
        // no signature has yet been checked for this url.
        page.setPermissionChecker(new CheckJsApiPermission());
        page.addHandler(new JsApiGetNetworkType(page, false));
        // The page's permissions are kept by url for the whole run: this page has its own.
        String url = "https://page.example/signed.html";
        // A separate url means a separate permission record, so this test is not affected by pages
        // verified in other tests.
        webView.loadUrl(url);
        String signature = Hashing.sha1().hashString("jsapi_ticket=ticket&noncestr=n&timestamp=1&url=" + url,
                StandardCharsets.UTF_8).toString();
        String params = "{\"verifyAppId\":\"app1\",\"verifyNonceStr\":\"n\",\"verifyTimestamp\":\"1\","
                + "\"verifySignature\":\"%s\"}";

        // With no verify fields the call is refused as nopermission.
        assertTrue(call("getNetworkType", "1", "{}").contains("getNetworkType:fail_nopermission"));
        assertTrue(call("getNetworkType", "2", String.format(params, "bad"))
                .contains("getNetworkType:fail_invalid signature maybe not added to jsApiList"));
        // A correct signature lets the call run, and the answer carries a network_type.
        assertTrue(call("getNetworkType", "3", String.format(params, signature)).contains("network_type:"));
        // A later call without any verify fields still runs, since this url has now been verified.
        assertTrue(call("getNetworkType", "4", "{}").contains("network_type:"));
    }

    @Test
    public void anUploadedFileIsDownloadedByItsServerId() {
        page.addWhiteHosts(new String[]{"page.example"});
        String path = FileUtil.getTempDir() + "report.txt";
        FileUtil.writeFile(path, "report".getBytes(StandardCharsets.UTF_8));
        // isShowProgressTips is 0, so the upload runs without a progress dialog being needed.
        String uploaded = call("uploadFile", "1", "{\"localId\":\"" + path + "\",\"isShowProgressTips\":0}");
        assertTrue(uploaded, uploaded.contains("uploadFile:ok"));
        // The serverId is cut out of the answer as it stands, with no slash unescaping, unlike the
        // localId below.
        String serverId = uploaded.replaceAll(".*\"serverId\":\"([^\"]*)\".*", "$1");

        String downloaded = call("downloadFile", "2", "{\"serverId\":\"" + serverId + "\",\"isShowProgressTips\":0}");
        String localId = downloaded.replaceAll(".*\"localId\":\"([^\"]*)\".*", "$1").replace("\\/", "/");
        // LocalIdUtil.fromLocalId turns the answered localId back into a file path, so the
        // downloaded bytes can be compared with the uploaded ones.
        assertArrayEquals("report".getBytes(StandardCharsets.UTF_8), FileUtil.readFile(LocalIdUtil.fromLocalId(localId)));
        // A path with no file behind it is answered with fail_file corrupt.
        assertTrue(call("uploadFile", "3", "{\"localId\":\"/no/such/file\"}").contains("uploadFile:fail_file corrupt"));
    }

    @Test
    public void aFileOfTheAppsOwnDataIsNotUploaded() {
        page.addWhiteHosts(new String[]{"page.example"});
        // FileUtil.getFilePath puts the file among the app's own data, and uploading it fails with
        // the same answer as a missing file.
        String path = FileUtil.getFilePath("settings.txt");
        FileUtil.writeFile(path, "settings".getBytes(StandardCharsets.UTF_8));
        String uploaded = call("uploadFile", "1", "{\"localId\":\"" + path + "\",\"isShowProgressTips\":0}");
        assertTrue(uploaded, uploaded.contains("uploadFile:fail_file corrupt"));
    }

    @Test
    public void thePageMenuLosesTheItemsThePageHidesAndOpensThePageInTheBrowser() {
        WwWebView pageView = new WwWebView(activity);
        pageView.loadUrl(URL);
        MenuController menu = new MenuController(activity, pageView).enableMenuItems(MenuController.defaultMenuIds);
        // The built menu is kept in a one-element array that the hide handler can clear, which
        // makes the next menu get built again.
        MenuItem[] popup = {menu.buildMenu()};
        // The row count before hiding, used to check that exactly one row goes away.
        int shown = popup[0].getDataCount();
        JsBridgePage bridge = new JsBridgePage("hideMenuItems");
        bridge.page.addHandler(new JsApiHideMenuItems(bridge.page, menu, popup));

        assertTrue(bridge.call("hideMenuItems", "1", "{\"menuList\":[\"menuItem:copyUrl\"]}").contains("hideMenuItems:ok"));
        // The handler cleared the cached menu.
        assertEquals(null, popup[0]);
        // Rebuilt, the menu has one row fewer, the copyUrl item.
        assertEquals(shown - 1, menu.buildMenu().getDataCount());
        // A click on item 3001 must start an ACTION_VIEW intent carrying the page url.
        menu.dispatchItemClick(3001);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
    }

    @Test
    public void thePageMenuPostsThePageToTheColleagueBoard() {
        WwWebView pageView = new WwWebView(activity);
        pageView.loadUrl(URL);
        // The click on item 2007 starts the intent that the post screen is then built from.
        new MenuController(activity, pageView).enableMenuItems(MenuController.defaultMenuIds).dispatchItemClick(2007);
        Intent compose = shadowOf(activity).getNextStartedActivity();
        ColleagueNewPostActivity screen = Robolectric.buildActivity(ColleagueNewPostActivity.class, compose).setup().get();
        // The screen's first content child holds the text field at index 0, and at index 2 the
        // view whose click sends the post.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("worth a read");
        layout.getChildAt(2).performClick();

        // The post is read back from the service and converted with PostEntry; it must carry the
        // typed text and the page url, with the link bytes read as UTF-8.
        ColleagueBbsProtocol.PostCompleteInfo post = ColleagueBbsService.getService().getPosts().get(0);
        PostEntry entry = PostEntry.create(post);
        assertEquals("worth a read", entry.getContent());
        assertEquals(URL, new String(entry.getPostLinkInfo().linkUrl, StandardCharsets.UTF_8));
        // Sending the post also finishes the screen.
        assertTrue(screen.isFinishing());
    }
}

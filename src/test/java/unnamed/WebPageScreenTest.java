package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.OpenApiService;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import serverstub.ServerStore;

/**
 * The web page screen from the launcher's "Web page" entry: the example page loads, gets the bridge script, and a
 * call that the page queues reaches a registered JS API whose answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreenTest {

    @Test
    public void launcherEntryOpensTheExamplePageWhoseQueuedCallIsAnswered() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        int entry = new ArrayList<>(LauncherActivity.ENTRIES.keySet()).indexOf("Web page");
        list.performItemClick(list.getChildAt(entry), entry, entry);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), opened.getComponent().getClassName());

        // The main register, which the start sets (JsApiRegistry.registerJsApis), with the page's checkJsApi.
        JsApiDispatcher.setJsApiRegister((activity, mgr) -> {
            mgr.addHandler(new ThirdPartyJsApi(mgr));
            mgr.addHandler(new BioassayAuthHandler(activity, mgr));
        });
        JsWebActivity page = Robolectric.buildActivity(JsWebActivity.class, opened).setup().get();
        android.webkit.WebView webView = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) page
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(JsWebLauncher.EXAMPLE_URL, shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(webView, JsWebLauncher.EXAMPLE_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript().contains("sys:attach_runOn3rd_apis"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dispatch_message/"));
        assertEquals("javascript:WeixinJSBridge._fetchQueue()", shadow.getLastEvaluatedJavascript());
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"checkJsApi\",\"__callback_id\":\"1\","
                + "\"__params\":{\"jsApiList\":[\"checkJsApi\",\"chooseImage\"]}}]";
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP)));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadow.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:WeixinJSBridge._handleMessageFromWeixin(")
                && answer.contains("\"__callback_id\":\"1\"") && answer.contains("\"err_msg\":\"checkJsApi:ok\"")
                && answer.contains("\"checkJsApi\":true") && answer.contains("\"chooseImage\":false"));

        // The app's own page may call any API; one whose calls the server counts is refused beyond its limit.
        ServerStore.put(OpenApiService.JSAPI_FREQ_LIMIT, "bioassayAuthentication", 0);
        queue = "[{\"__msg_type\":\"call\",\"func\":\"bioassayAuthentication\",\"__callback_id\":\"2\",\"__params\":{}}]";
        client.shouldOverrideUrlLoading(webView, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        String refused = shadow.getLastEvaluatedJavascript();
        assertTrue(refused, refused.contains("bioassayAuthentication:fail_out_of_limit"));
    }
}

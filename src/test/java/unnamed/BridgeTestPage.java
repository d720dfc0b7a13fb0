package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A page on the JS bridge, as the web screen sets one up, that allows the given JS APIs: its script calls go to
 * "javascript:Bridge._handle(...)", its queue is read through "bridge://setresult/".
 */
final class BridgeTestPage {

    private BridgeTestPage() {
    }

    /**
     * The same page, with the sent messages thrown away.
     */
    static JsApiHandler2 create(WebView webView, String... allowedApis) {
        return create(webView, new java.util.ArrayList<String>(), allowedApis);
    }

    /** The same page; each message it sends to the page's script (callbacks and events) is added to sent. */
    static JsApiHandler2 create(WebView webView, final java.util.List<String> sent, String... allowedApis) {
        final JsApiPermissionWrapper allowed = new JsApiPermissionWrapper(allowedApis);
        return new JsApiHandler2(webView, new HashMap<String, Object>(), new JsWebEnvironment() {
            public WebViewPermission getBridgeRequest() { return null; }
            public void setBridge(WebViewPermission request) { }
            // The raw message is recorded before it is wrapped in the script call, so sent holds
            // what the page's script receives.
            public String encodeParam(Object param) {
                sent.add(String.valueOf(param));
                return "javascript:Bridge._handle(" + param + ")";
            }
            public String getCookie() { return null; }
            public String getReferer() { return "javascript:Bridge._fetchQueue()"; }
            public String getWebUrl() { return "bridge://dispatch/"; }
            public String getOrigin() { return "bridge://setresult/"; }
            public String getUserAgent() { return null; }
            public JsApiPermissionWrapper getPermissionWrapper() { return allowed; }
            public String getAppVersion() { return "javascript:Bridge._continue()"; }
            public Map<String, Object> getExtras() { return null; }
        });
    }

    /** The page queues one call of the JS API, which the queue handler reads; the main looper then idles. */
    static void queue(JsSetResultHandler queueHandler, String event, String callbackId, String params) {
        // One call message in a one-element JSON array. The event and callbackId go in unescaped
        // and params goes in as raw JSON, so all three must keep the array valid JSON.
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"" + event + "\",\"__callback_id\":\"" + callbackId
                + "\",\"__params\":" + params + "}]";
        // NO_WRAP keeps line breaks out of the url. The handler must claim the url or the test
        // fails here.
        assertTrue(queueHandler.shouldOverrideUrl("bridge://setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP)));
        // Runs the work the handler posted to the main thread before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

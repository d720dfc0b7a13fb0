package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * A web page with the JS bridge, as JsPageBridgeTest builds it, allowed the APIs named: {@link #call} queues a
 * call as the page does and returns the callback script sent back to the page.
 */
final class JsBridgePage {

    final WebView webView;
    final JsApiHandler2 page;
    private final JsSetResultHandler queueHandler;

    /**
     * Without a context, the application is used.
     */
    JsBridgePage(String... allowedApis) {
        this(RuntimeEnvironment.getApplication(), allowedApis);
    }

    /** A page in the context (an activity, for the handlers that open screens from the page's). */
    JsBridgePage(Context context, String... allowedApis) {
        webView = new WebView(context);
        webView.loadUrl("https://page.example/index.html");
        final JsApiPermissionWrapper allowed = new JsApiPermissionWrapper(allowedApis);
        page = new JsApiHandler2(webView, new HashMap<String, Object>(), new JsWebEnvironment() {
            public WebViewPermission getBridgeRequest() { return null; }
            public void setBridge(WebViewPermission request) { }
            public String encodeParam(Object param) { return "javascript:Bridge._handle(" + param + ")"; }
            public String getCookie() { return null; }
            public String getReferer() { return "javascript:Bridge._fetchQueue()"; }
            public String getWebUrl() { return "bridge://dispatch/"; }
            public String getOrigin() { return "bridge://setresult/"; }
            public String getUserAgent() { return null; }
            public JsApiPermissionWrapper getPermissionWrapper() { return allowed; }
            public String getAppVersion() { return "javascript:Bridge._continue()"; }
            public Map<String, Object> getExtras() { return null; }
        });
        queueHandler = new JsSetResultHandler(webView, page);
    }

    /**
     * For handlers that answer at once: the callback for this id must already be the last script
     * sent.
     */
    String call(String event, String callbackId, String params) {
        send(event, callbackId, params);
        String script = lastScript();
        assertTrue(script, script.startsWith("javascript:Bridge._handle(")
                && script.contains("\"__callback_id\":\"" + callbackId + "\""));
        return script;
    }

    /** Queues the call as the page does, for a handler that answers later (after a screen it opens). */
    void send(String event, String callbackId, String params) {
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"" + event + "\",\"__callback_id\":\"" + callbackId
                + "\",\"__params\":" + params + "}]";
        // The handler must take the URL as its own; a false here means the queue was never read.
        assertTrue(queueHandler.shouldOverrideUrl("bridge://setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(queue.getBytes(), Base64.NO_WRAP)));
        // Runs the posted dispatch, so a handler that answers at once has answered on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script sent back to the page (a callback), or null. */
    String lastScript() {
        // Flushes pending callbacks first, so the result reflects every answer already queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the platform WebView, whose shadow records the last evaluated script.
        return shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastEvaluatedJavascript();
    }
}

package unnamed;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * The JS bridge of a web page under the name the JS APIs use; the bridge itself is {@link JsPage}.
 */
public class JsApiHandler2 extends JsPage {

    public JsApiHandler2(WebView webView, Map<String, Object> initParams, JsWebEnvironment config) {
        super(webView, initParams, config);
    }

    /** An event for the page with its data, as the web page screen's callJsEvent hands it on (webView.lpc). */
    public void onResult(String event, Map<String, Object> args, Map<String, Object> extendValue) {
        // extendValue is not read; only the event and its args reach the page.
        sendJsEvent(event, args);
    }
}

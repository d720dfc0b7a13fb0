/*
 * Runs a JavaScript snippet in a WebView, logging it before the null and empty checks. On API 19
 * and up it calls evaluateJavascript with valueCallback; if that throws IllegalStateException, it
 * loads a "javascript:" URL without the callback. Older APIs use only the URL form.
 */
package unnamed;

import android.os.Build;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class WebJsUtil {
    public static void executeJavaScript(WebView webView, String js, ValueCallback<String> valueCallback) {
        Logger.info("DocShareUtil", "executeJavaScript: " + js);
        if (webView == null || js == null || js.equals("")) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(js, valueCallback);
                return;
            } catch (IllegalStateException ex1) {
                Logger.warn("DocShareUtil", "evaluateJavascript failed, try loadUrl, js: " + js, ex1);
                webView.loadUrl("javascript:" + js);
                return;
            }
        }
        // Here the prefix is added only when it is missing, whereas the fallback above always adds
        // it.
        if (js.startsWith("javascript:")) {
            webView.loadUrl(js);
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }
}

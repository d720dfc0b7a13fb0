/*
 * Injects the open-data JavaScript library into the page's WebView and then reports success.
 * Construction stores a new random secret, which is spliced into the script together with the
 * sandbox secret before evaluation. The success reply is sent on a 200 ms timer after evaluation
 * starts rather than from the evaluation result.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class InitWwOpenDataHandler extends JsApiHandler {
    public InitWwOpenDataHandler(JsApiHandler2 api) {
        super(api, "wwapp.initWwOpenData");
        // The secret is a static shared field, so later injections by any instance read the newest
        // value, generated with length argument 10.
        SecretHolder.wwOpenDataSecret = SecretHolder.getRandomString(10);
    }

    private void injectInitScript(JsApiHandler2 api, final String callbackId) {
        String wwOpenDataScript = WwPerfJsInject.getWwOpenDataJs();
        String wwOpenDataScript2 = wwOpenDataScript.replace("__WEIXIN_SANDBOX_SECRET_VALUE__", SecretHolder.sandboxSecret);
        String jsLibCode = wwOpenDataScript2.replace("__WW_OPEN_DATA_SECRET_VALUE__", SecretHolder.wwOpenDataSecret);
        // If the script is empty after substitution, failure is reported and the WebView is left
        // untouched.
        if (TextUtils.isEmpty(jsLibCode)) {
            notifyFail(callbackId);
            return;
        }
        WebView wv = api.getWebView();
        WebViewUtils.evaluateScript(wv, "javascript:" + jsLibCode, new ValueCallback<String>() {
            public void onReceiveValue(String ret) {
                Logger3.debug("JSFuncInitWwOpendata", "loadJavaScript, evaluateJavascript result: ", ret);
            }
        });
        // The evaluation callback only logs its result, so success is signalled on this delayed
        // task instead.
        ThreadUtil.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                InitWwOpenDataHandler.this.notifySuccess(callbackId, null);
            }
        }, 200L);
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        injectInitScript(api, callbackId);
    }
}

/*
 * Injects a JavaScript bridge script into a WebView after a page finishes loading, then starts the
 * JsPage bridge on it. onPageFinished posts loadScriptTask through ThreadUtil, and onPageStarted
 * cancels a task that has not run yet. The task reads the script and lets the ScriptFilter replace
 * it. It then evaluates the script as a javascript: URL, calls JsPage.init and finally
 * PageLoadListener.onJsLoaded. After detach drops the WebView, JsPage and listener, a task that
 * still runs stops without evaluating anything.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.FileUtil;

public class JsLoader {

    private WebView webView;
    private JsPage jsApiHandler;
    private PageLoadListener pageListener;
    private ScriptFilter scriptFilter;

    /**
     * One shared Runnable instance, so onPageStarted can remove the exact task that onPageFinished
     * posted.
     */
    private Runnable loadScriptTask = new Runnable() {
        @Override
        public void run() {
            loadJavaScript();
        }
    };

    public JsLoader(WebView webView, JsPage jsApiHandler, PageLoadListener pageListener, ScriptFilter jsFilter) {
        this.webView = webView;
        this.jsApiHandler = jsApiHandler;
        this.pageListener = pageListener;
        this.scriptFilter = jsFilter;
    }

    /**
     * Returns true only when the script was evaluated and JsPage.init ran, although run() ignores
     * the result. A read failure is logged and leaves jsContent null, and the filter still
     * receives that null.
     */
    private boolean loadJavaScript() {
        String jsContent = null;
        String newJsContent = null;

        try {
            jsContent = FileUtil.readAssetFileToString(webView.getContext(),
                    jsApiHandler.getConfig().getUserAgent(),
                    jsApiHandler.getConfig().getCookie());
        } catch (Exception e) {
            Logger.e("JsLoader", "loadJavaScript err: ", e);
        }

        if (scriptFilter != null) newJsContent = scriptFilter.filterScript(jsApiHandler, jsContent);

        // A null from the filter keeps the script as read. Any non-null result, even an empty one,
        // replaces it, and an empty one then ends the load just below.
        if (newJsContent != null) jsContent = newJsContent;

        if (TextUtils.isEmpty(jsContent)) {
            Logger.e("JsLoader", "loadJavaScript fail, jsContent is null");
            return false;
        }

        if (webView == null) {
            Logger.e("JsLoader", "loadJavaScript fail, webview is null");
            return false;
        }

        String url = "javascript:" + jsContent;
        WebViewUtils.evaluateScript(webView, url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.d("JsLoader", "loadJavaScript, evaluateJavascript result: ",
                        value);
            }
        });

        // Reached only after the script was handed to evaluateScript, so a null JsPage returns
        // false even though the script already ran.
        if (jsApiHandler == null) {
            Logger.e("JsLoader", "loadJavaScript fail, jsapi is null");
            return false;
        }
        jsApiHandler.init();
        Logger.d("JsLoader", "loadJavaScript init done");


        if (pageListener != null) {
            pageListener.onJsLoaded();
        }

        return true;
    }

    public void onPageFinished() {
        Logger.d("JsLoader", "onPageFinished");
        String url = webView.getUrl();
        boolean needLoad = false;
        if (scriptFilter != null) {
            needLoad = scriptFilter.shouldLoadScript(url);
        }
        // Pages served from the app's asset folder get the immediate schedule, whatever the filter
        // decided.
        if (url != null && url.startsWith("file:///android_asset")) {
            needLoad = false;
        }
        // needLoad only picks the delay: true gives 1000 ms and false gives 0, and the script is
        // scheduled in both cases.
        ThreadUtil.postDelayed(loadScriptTask, needLoad ? 1000L : 0L);
    }


    public void onPageStarted() {
        Logger.d("JsLoader", "onPageStarted");
        // Cancelling here keeps a script still waiting from the previous page's onPageFinished out
        // of the newly starting page.
        ThreadUtil.removeCallbacks(loadScriptTask);
        if (pageListener != null) {
            pageListener.onLoadStarted();
        }
    }

    /**
     * scriptFilter is kept. A task that is already posted still runs, but with a null WebView it
     * ends with false.
     */
    public void detach() {
        Logger.d("JsLoader", "clear");
        webView = null;
        jsApiHandler = null;
        pageListener = null;
    }

    public static interface PageLoadListener {
        void onJsLoaded();

        void onLoadStarted();
    }

    public static interface ScriptFilter {
        boolean shouldLoadScript(String url);

        String filterScript(JsPage jsApiHandler, String jsContent);
    }
}

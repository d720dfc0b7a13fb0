package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The web view that an OAuth check loads its page into. */
public interface WebViewLoader {

    WebView getWebView();

    /**
     * Loads into the view that getWebView returns.
     */
    void loadUrl(String url);
}

package unnamed;

import com.tencent.smtt.sdk.WebView;

/** The web view that an OAuth check loads its page into, and the page it was asked to load. */
public interface WebViewLoader {

    String getLoadUrl();

    WebView getWebView();

    void loadUrl(String url);
}

/*
 * Process-wide holder for a single WwWebView; the holder itself is created lazily and
 * thread-safely when the InstanceHolder class is initialized.
 */
package unnamed;

import com.tencent.wework.common.views.WwWebView;

public class WebViewHolder {

    /**
     * Set and read without synchronization; it keeps a strong reference to the view until it is
     * replaced.
     */
    private WwWebView webView = null;

    static class InstanceHolder {
        private static WebViewHolder sInstance;
        static {
            sInstance = new WebViewHolder();
        }
    }

    public static WebViewHolder getInstance() {
        return InstanceHolder.sInstance;
    }

    public void setWebView(WwWebView view) {
        webView = view;
    }

    public WwWebView getWebView() {
        return webView;
    }

}

package unnamed;

import com.tencent.wework.msg.api.IOpenApi;

/**
 * Decides which pages of a web view go through the server's OAuth check first: the open API's authorization pages,
 * until the user confirmed to go on (see UrlAuthHelper2).
 */
public class UrlOAuthChecker {

    /** Who the page is checked for (a profile's vid, or the message it came from) and what it gets appended. */
    public static class Params {
        public long vid;
        public long senderVid;
        public long roomId;
        public long messageId;
        public boolean isWxRoom;
        public String localId;
        public String name;
        /**
         * Starts true, so every redirect url is checked until a caller clears this flag.
         */
        public boolean needOAuthCheck = true;
    }

    private final WebViewLoader loader;
    private final Params params;

    public UrlOAuthChecker(WebViewLoader loader, Params params) {
        this.loader = loader;
        this.params = params;
    }

    /**
     * False whenever needOAuthCheck is cleared, so those pages load directly.
     */
    public boolean shouldCheckOAuth(String url) {
        return params.needOAuthCheck && IOpenApi.get().IsOpenAPIRedirectURL(url);
    }

    /** A page to check, met while the web view navigates, is checked and loaded from the check (true). */
    public boolean interceptUrl(String url) {
        if (!shouldCheckOAuth(url)) {
            return false;
        }
        // The helper takes over this load, so the caller must not load the url itself.
        UrlAuthHelper2.handleWebViewLoadUrl(loader.getWebView(), url);
        return true;
    }
}

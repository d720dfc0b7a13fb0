package unnamed;

import com.tencent.wework.common.views.TopBarView;

/**
 * A web page shown inside a host screen, which hands it its lifecycle calls: the page's config, its top bar and the
 * calls the host makes on it.
 */
public interface IWebPage extends BaseActivityCallback {

    /** The host's top bar is ready for the page's buttons. */
    void onTopBarReady(TopBarView topBar);

    /**
     * Set by the host to learn of the page's main-frame HTTP errors.
     */
    void setErrorListener(ErrorListener errorListener);

    /**
     * The host's top bar is hidden while this page shows.
     */
    void hideTopBar();

    /** The page's state as its JS APIs set it. */
    WebViewInfo getPermissionState();

    /**
     * Takes input focus away from the page.
     */
    void clearFocus();

    /** Loads the page again (or the first time, when it never loaded). */
    void onRefresh();

    /** Told a main-frame HTTP error code of the page. */
    interface ErrorListener extends WebTopBarHost.ErrorListener {
    }

    /** What the page shows: its url and title, and the host's options. */
    class Config extends WebTopBarHost.WebAuthRequest {
        /** The banner shown over the page; empty for none. */
        public String bannerMsg = "";
        /**
         * Whether the host shows the page's menu; on unless turned off.
         */
        public boolean menuEnabled = true;
        /** The page gets the login account's vid and corp id on its url, as the private pages do. */
        public boolean privateMode;
        /** The enterprise app the page belongs to (its menu then opens the app), 0 for none. */
        public long appId;
    }
}

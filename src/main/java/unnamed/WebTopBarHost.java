/*
 * Activity callback for a host of a web page: it takes a top bar, clears focus, refreshes, shows
 * loading, passes error codes to a registered listener and exposes view info. It also carries a
 * plain request holder whose string fields start empty rather than null and whose retry flag
 * starts false.
 */
package unnamed;

import com.tencent.wework.common.views.TopBarView;

public interface WebTopBarHost extends BaseActivityCallback {
    void setTopBar(TopBarView topBar);

    void clearFocus();

    void onRefresh();

    void setErrorListener(ErrorListener errorListener);

    void showLoading();

    WebViewInfo getWebViewInfo();

    public class WebAuthRequest {
        public int applyType;
        public String cookie;
        public int retryCount;
        public String requestBody;
        public boolean needSignature = false;
        public boolean autoRetry;
        public String icon;
        public String jumpUrl;
        public String requestUrl;
        public String sessionKey;
        public String title;

        public WebAuthRequest() {
            cookie = "";
            sessionKey = "";
            requestUrl = "";
            jumpUrl = "";
            title = "";
            icon = "";
            requestBody = "";
            autoRetry = false;
        }
    }

    interface ErrorListener {
        void onError(int code);
    }
}

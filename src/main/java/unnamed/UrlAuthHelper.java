/*
 * Adds login credentials to a URL before it is loaded in the web view. authorizeUrl chains two
 * asynchronous steps. First, appendCstToUrl obtains login keys, derives a cst value and writes it
 * as cookies. Then exchangeStAndAuthorize exchanges for an st, writes vid and st as cookies, and
 * adds query parameters for certain hosts. Each step hands the rewritten URL on through its
 * callback, and cookies are written to the imported CookieManager for the URL's host.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

public class UrlAuthHelper {

    /**
     * url请求授权之后，回调
     */
    public interface UrlAuthCallback {
        /**
         * authedUrl is the rewritten URL; st is null when no keys came back.
         */
        void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys st);
    }

    /**
     * 授权获取url
     */
    public static void authorizeUrl(final String url, final long vid, final UrlAuthCallback callback) {
        appendCstToUrl(url, new ICommonStringCallback() {
            @Override
            public void onResult(int result, String resultString) {
                // The result code from the cst step is ignored; the URL it produced, with or
                // without cst, feeds the st step.
                exchangeStAndAuthorize(resultString, vid, callback);
            }
        });
    }

    /**
     * 设置cookie
     */
    public static void setCookieForHost(String url, String cookie) {
        // A null URL, or one without a host, sets no cookie.
        if (url == null) {
            return;
        }

        String host = Uri.parse(url).getHost();
        if (host == null) {
            return;
        }

        //设置cookie
        CookieSyncManager.createInstance(AppContext2.appContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Hosts ending in the checked suffix are widened to the leading-dot domain, so the cookie
        // reaches all its subdomains.
        if (host.endsWith("work.weixin.qq.com")) {
            host = ".work.weixin.qq.com";
        }

        // Hosts ending in this suffix also get the same cookie on a second, fixed domain.
        if (host.endsWith("doc.qmail.com")) {
            cookieManager.setCookie("mail.qq.com", cookie);
        }

        cookieManager.setCookie(host, cookie);
        // flush and sync persist the cookie so the web view sees it when the page loads.
        cookieManager.flush();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 交换st并加到url上，交换成功后继续加载该url
     *
     * @param url  原始url
     * @param vid  当前登陆者vid
     * @param urlAuthCallback url授权回调，如果取不到st则st为null
     */
    public static void exchangeStAndAuthorize(final String url, final long vid, final UrlAuthCallback urlAuthCallback) {
        // The ExchangeSt result code is only logged; what matters is whether loginKeys is
        // non-null.
        getLoginService().ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int result, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                Logger3.info("UrlAuthHelper", "onResult", result, loginKeys != null, userInfo, url);
                Uri uri = Uri.parse(url);
                // Cookies and parameters are added only when keys exist and the URI is
                // hierarchical, because opaque URIs such as mailto: have no host or query to work
                // with.
                if (loginKeys != null && uri.isHierarchical()) {
                    setCookieForHost(url, String.format("wwapp.vid=%1$s", String.valueOf(vid)));
                    setCookieForHost(url, String.format("wwapp.st=%1$s", StringUtils.bytesToString(loginKeys.st)));

                    // Pages under this fixed prefix get both st and vid as query parameters, while
                    // pay hosts matched below get st only; existing non-empty values are kept.
                    boolean isPaySignPageInterested = url.startsWith("https://open.work.weixin.qq.com/wwopen/announcement?");
                    if (isPaySignPageInterested || (uri.getHost() != null && uri.getHost().contains("payapp.weixin.qq.com"))) {
                        if (TextUtils.isEmpty(uri.getQueryParameter("st"))) {
                            uri = uri.buildUpon().appendQueryParameter("st", StringUtils.bytesToString(loginKeys.st)).build();
                        }
                        if (isPaySignPageInterested) {
                            if (TextUtils.isEmpty(uri.getQueryParameter("vid"))) {
                                uri = uri.buildUpon().appendQueryParameter("vid", String.valueOf(vid)).build();
                            }
                        }
                    }
                }

                // notreplace=true is appended whether or not keys arrived, without checking for an
                // existing value.
                uri = uri.buildUpon()
                        .appendQueryParameter("notreplace", "true")
                        .build();

                if (urlAuthCallback != null) {
                    urlAuthCallback.onUrlAuthed(uri.toString(), loginKeys);
                }
            }
        });
    }

    /**
     * 拼接cst在url之后，cst拼接成功后继续加载该url
     *
     * @param url        原始url
     * @param resultCallback 如果取不到cst则cst为空
     */
    public static void appendCstToUrl(final String url, final ICommonStringCallback resultCallback) {
        // Starts the cst step; the callback receives the URL, changed only when a non-empty cst
        // came back.
        requestCst(new ICommonStringCallback() {
            @Override
            public void onResult(int result, String resultString) {
                String cst = resultString;
                Logger3.info("UrlAuthHelper", "processCST onResult", !TextUtils.isEmpty(cst));
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(cst) && uri.isHierarchical()) {
                    // The device IMEI and the cst are set as cookies on the URL's host.
                    setCookieForHost(url, String.format("wwapp.deviceid=%1$s", AppContext2.getImei()));
                    setCookieForHost(url, String.format("wwapp.cst=%1$s", cst));

                    // Only pay hosts also get cst as a query parameter, and only when none is
                    // present.
                    if (uri.getHost() != null && uri.getHost().contains("payapp.weixin.qq.com") && TextUtils.isEmpty(uri.getQueryParameter("cst"))) {
                        uri = uri.buildUpon().appendQueryParameter("cst", cst).build();
                    }
                }

                if (resultCallback != null) {
                    resultCallback.onResult(result, uri.toString());
                }
            }
        });
    }

    /**
     * 向服务端请求cst
     */
    public static void requestCst(final ICommonStringCallback callback) {
        // Requests the current login keys with false as the first argument; the result goes to
        // handleLoginKeys.
        getLoginService().RequestLoginKeys(false, (result, loginKeys, userInfo) -> handleLoginKeys(callback, result, loginKeys, userInfo));
    }

    private static void handleLoginKeys(final ICommonStringCallback callback, int result, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
        Logger3.info("UrlAuthHelper", "RequestLoginKeys false onResult", result);
        // One-element array so the nested callback can write the value; it stays empty when no
        // keys arrive, so callers then get an empty cst.
        final String[] cst = new String[]{""};
        if (loginKeys != null) {
            // Remaining key lifetime measured against the estimated server time. Example:
            // loginTimestamp 1000, ttl 10000 and server time 4000 give 7000, which is at most
            // 7200, so keys are requested again with true before cst is computed.
            final long timeLeft = loginKeys.loginTimestamp + loginKeys.ttl
                    - ConversationService.getService().EstimateCurrentServerTime();
            Logger3.d("UrlAuthHelper", "RequestCST time left ", timeLeft);
            if (timeLeft <= 7200) {
                getLoginService().RequestLoginKeys(true, new IExchangeStCallback() {
                    @Override
                    public void onResult(int result, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                        Logger3.info("UrlAuthHelper", "RequestLoginKeys true onResult", result);
                        if (loginKeys != null) {
                            cst[0] = StringUtil.utf8String(getLoginService().CalcCST(loginKeys));
                        }
                        if (callback != null) {
                            callback.onResult(0, cst[0]);
                        }
                    }
                });
                // Returns early because the nested request calls the callback instead, so it fires
                // once per call.
                return;
            }
            // Enough lifetime is left, so cst is computed from the current keys right away.
            cst[0] = StringUtil.utf8String(getLoginService().CalcCST(loginKeys));
        }

        if (callback != null) {
            // Result code 0 is reported whether or not a cst was produced.
            callback.onResult(0, cst[0]);
        }
    }

    /**
     * Looked up anew on every call from the current profile rather than cached.
     */
    static LoginService getLoginService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetLoginService();
    }

    /**
     * True only for non-null URLs that begin with the fixed confirm prefix.
     */
    public static boolean isSsoConfirmUrl(String url) {
        return url != null && url.startsWith("https://open.work.weixin.qq.com/wwopen/sso/confirm");
    }

}

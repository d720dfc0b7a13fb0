/*
 * Decides which script APIs a page may call, based on the URL its web view shows. updatePermission
 * stores grants in a static map that all instances share, keyed by the URL without its fragment.
 * getJsPermission returns the stored entry, or falls back to the full API set for matching hosts
 * and the basic set for all others.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class WebViewPermission {

    private WebView webView;

    private final static String TAG = "MicroMsg.WebViewPermission";

    /**
     * APIs every page gets. They also start allJsApis and are added to each wrapper passed to
     * updatePermission.
     */
    private final static String[] basicJsApis = new String[] {
            "checkJsApi",
            "preVerifyJSAPI",
            "log",
            "getInstallState",
            "closeWindow",
            "getallhref",
            "setWebSwipeEnable",
            "wwapp.getOpenData"
    };

    private final static String[] allJsApis;
    /**
     * Shared instances returned when a URL has no entry; changing one changes the result of every
     * later lookup that falls back to it.
     */
    public final static JsApiPermissionWrapper basicPermission;
    public final static JsApiPermissionWrapper fullPermission;

    /**
     * Because the map is static, entries outlive a single web view and every instance sees them.
     */
    private final static Map<String, JsPermissionEntry> permissionByUrl;
    private final static HashSet<String> trustedUrls;

    static {

        ArrayList<String> allApis = new ArrayList<>();
        allApis.addAll(Arrays.asList(basicJsApis));
        allApis.addAll(Arrays.asList(
                "getNetworkType",
                "hideAllNonBaseMenuItem",
                "showAllNonBaseMenuItem",
                "hideMenuItems",
                "showMenuItems",
                "hideOptionMenu",
                "showOptionMenu",
                "imagePreview",
                "previewImage",
                "sendAppMessage",
                "_corpPayByQRCode",
                "menu:share:timeline",
                "openWeworkChat",
                "openWeApp",
                "notifyNativeEvent",
                "bioassayAuthentication",
                "ww_selectContactAndShareMsg",
                "ww_addWechatContact",
                "exchangeST",
                "openUrl",
                "wwapp.closeWebViews",
                "shareAppMessage",
                "shareAppMessageEx",
                "wwapp.shareEmoticon",
                "wwapp.shareWxEmoticon",
                "wwapp.shareTimelineOnlyImg",
                "shareWechatMessage",
                "wwapp.jumpToBindWx",
                "wwapp.jumpToBindMobile",
                "wwapp.pageVisibility",
                "thirdPartyOpenPage",
                "wwapp.exReceipt",
                "translateVoice",
                "wwapp.selectLocation",
                "wwapp.selectGroupChat"
        ));

        allJsApis = allApis.toArray(new String[allApis.size()]);

        basicPermission = new JsApiPermissionWrapper(1);
        fullPermission = new JsApiPermissionWrapper(1);

        basicPermission.update(basicJsApis);
        fullPermission.update(allJsApis);

        permissionByUrl = new HashMap<>();
        trustedUrls = new HashSet<>();

    }

    public WebViewPermission(WebView webView) {
        this.webView = webView;
    }

    /**
     * Cuts at the first #, so a.html#x and a.html share one entry.
     */
    private String stripFragment(String  url) {
        int index = url.indexOf("#");
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * Exact string match against a set that starts empty; this class never adds to it.
     */
    public static boolean isTrustedUrl(String url) {
        return trustedUrls.contains(url);
    }

    /**
     * Changes the caller's wrapper by adding the basic APIs to it. For a URL that is already
     * stored, the wrapper is merged into the stored one and the stored code is kept rather than
     * replaced by the new code.
     */
    public void updatePermission(String url, JsApiPermissionWrapper wrapper, int code) {
        Logger3.d(TAG, "update", url, wrapper);

        if (StringUtil2.isNullOrEmpty(url) || wrapper == null) {

            Logger3.e(TAG, "update fail, url is null");

        } else {
            String pureUrl = stripFragment(url);
            wrapper.update(basicJsApis);

            Logger3.v(TAG, "edw update, jsPerm = " + wrapper + ", genCtrl = " + code + ", url = " + pureUrl);

            JsPermissionEntry entry = permissionByUrl.get(pureUrl);
            if (entry != null && entry.jsPerm != null) {

                entry.jsPerm.merge(wrapper);

            } else {
                permissionByUrl.put(pureUrl, new JsPermissionEntry(wrapper, code));
            }

        }
    }

    public JsApiPermissionWrapper getCurrentJsPermission() {

        // A null web view leaves url null, which yields the basic set; the UrlProvider fallback
        // applies only when getUrl gives null or empty.
        String url = webView == null ? null : webView.getUrl();

        if (TextUtils.isEmpty(url) && webView instanceof UrlProvider) {
            url = ((UrlProvider)webView).getCurrentUrl();
        }

        Logger3.d(TAG, "getJsPerm", url);

        return getJsPermission(url);
    }

    public JsApiPermissionWrapper getJsPermission(String url) {

        if (StringUtil2.isNullOrEmpty(url)) {

            Logger3.e(TAG, "getJsPerm fail, url = " + url);
            return basicPermission;
        }

        url = stripFragment(url);

        boolean qqHost = false;

        // The host is lower-cased before the suffix test. For a URL without a host, getHost
        // returns null, the exception is swallowed, and the host counts as not matching.
        try {
            String host = Uri.parse(url).getHost().toLowerCase();
            // qq.com hosts get the full api list, the test host does not
            if (!host.endsWith("test.work.weixin.qq.com") && host.endsWith(".qq.com")) {
                qqHost = true;
            }
        } catch (Throwable ignored) {
        }

        JsPermissionEntry entry = permissionByUrl.get(url);

        // Widens the stored wrapper in place to all APIs, so the change stays in the shared map.
        if (qqHost && entry != null && entry.jsPerm != null) {

            entry.jsPerm.update(allJsApis);
        }

        JsApiPermissionWrapper permission = null;

        if (entry == null) {

            if (qqHost) {
                permission = fullPermission;
            } else {
                permission = basicPermission;
            }

        } else {
            permission = entry.jsPerm;
        }

        return permission;
    }
}

package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import java.util.HashMap;

public class UrlTransHelper {
    /**
     * Keys are lower-cased old hosts and values are new URL templates. A later rule for the same
     * host replaces an earlier one.
     */
    HashMap<String, String> urlMap = new HashMap<>();

    public UrlTransHelper(Corpinfo.UrlTransRule rule) {
        load(rule);
    }

    private void load(Corpinfo.UrlTransRule mUrlRule) {
        if (mUrlRule == null || mUrlRule.rulelist == null || mUrlRule.rulelist.length <= 0) { return; }

        for (Corpinfo.UrlTransRuleItem mRuleItem : mUrlRule.rulelist) {
            // Only type 0 items are loaded; null items and other types are skipped.
            if (mRuleItem != null && mRuleItem.type == 0) urlMap.put(StringUtils.bytesToString(mRuleItem.oldhost).toLowerCase(), StringUtils.bytesToString(mRuleItem.newurl));
        }
    }

    public static String transUrl(String url) {
        String result = url;
        try {
            // Without a current profile the URL is kept. Any error while reading the rules is
            // logged, and the input is kept.
            if (Application.getInstance().GetProfileManager().checkCurrentProfileExist()) result = new UrlTransHelper(Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().urlTransRule).transOuterUrl(url);
        } catch (Throwable th) {
            Logger3.t("UrlInnerTransOuterHelper", "mUrlTransHelper", th.getMessage());
        }
        try {
            if (TextUtils.isEmpty(Uri.parse(result).getScheme()) && !result.contains("://")) result = "http://" + result;
            return result;
        } catch (Throwable th2) {
            Logger3.d("UrlInnerTransOuterHelper", "transUrl", th2.getMessage());
            return result;
        }
    }

    public String transOuterUrl(String str) {
        if (StringUtils.isEmpty(str)) return str;
        String result = str;
        if (urlMap.size() > 0) {
            try {
                // The host match is exact and ignores case. The whole URL is encoded and passed to
                // AppContext2.format with the template. A URL without a host throws, which is
                // caught, and the input is returned unchanged.
                String lowerCase = Uri.parse(str).getHost().toLowerCase();
                for (String next : urlMap.keySet()) {
                    String value = urlMap.get(next);
                    if (lowerCase.equals(next) && !StringUtils.isEmpty(value)) {
                        result = AppContext2.format(value, Uri.encode(str));
                        Logger3.d("UrlInnerTransOuterHelper", "getTransOuterUrl trans suc", str, result);
                        return result;
                    }
                }
            } catch (Throwable th) {
                Logger3.t("UrlInnerTransOuterHelper", "getTransOuterUrl new", th.getMessage());
                return result;
            }
        } else if (IEnterpriseMgr.get().isTencent() && urlMap.size() == 0) {
            String lowerCase2 = Uri.parse(str).getHost().toLowerCase();
            try {
                result = (lowerCase2.startsWith("wiki.intranet.example") || lowerCase2.startsWith("forum.intranet.example")) ? "https://gateway.example/url?link=" + Uri.encode(str) : str;
                Logger3.d("UrlInnerTransOuterHelper", "getTransOuterUrl trans ios old", str, result);
                return result;
            } catch (Throwable th2) {
                Logger3.t("UrlInnerTransOuterHelper", "getTransOuterUrl ios old", th2.getMessage());
                return result;
            }
        }
        return result;
    }
}

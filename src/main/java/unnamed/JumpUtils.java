package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class JumpUtils {
    /**
     * WeChat domains.
     */
    public static final String[] WECHAT_DOMAINS = new String[] { "weixin.qq.com", "wx.tenpay.com", "login.weixin.qq.com" };
    public static final String[] QQ_DOMAINS = new String[] { "qm.qq.com", "vac.qq.com" };

    /**
     * Builds the extra string for a common url jump.
     */
    public static String buildUrl(String title, String url, int authType, long id, String separator) {
        title = StringUtils.nullToEmpty(title);
        url = StringUtils.nullToEmpty(url);
        separator = StringUtils.nullToEmpty(separator);
        // Key names, values and separator fill the string resource in this order; the auth type
        // and id are formatted as decimal text.
        String result = AppContext.getString(R.string.work_wx_url_jump_extra, "extra_web_title", title, "extra_web_url", url, "extra_auth_type", authType + "", "extra_id", id + "", separator);
        Logger.debug("JumpUtils", "formatCommonUrlJumpIntent", result);
        return result;
    }

    public static String getWebUrl(Intent intent) {
        String result = "";
        if (intent != null) {
            // The extra may be absent, so the result is turned into an empty string below.
            result = intent.getStringExtra("extra_web_url");
        }

        return StringUtils.nullToEmpty(result);
    }

    public static String getWebTitle(Intent intent) {
        String result = "";
        if (intent != null) {
            // Unlike the web url, this returns null when the extra is absent.
            result = intent.getStringExtra("extra_web_title");
        }

        return result;
    }

    public static int getAuthType(Intent intent) {
        int result = 0;
        if (intent != null) {
            // Returns 0 when the intent is null or has no auth type.
            result = intent.getIntExtra("extra_auth_type", 0);
        }

        return result;
    }

    public static String buildUrl(String title, String url, int authType, String separator) {
        // Passes id 0.
        return buildUrl(title, url, authType, 0L, separator);
    }

    public static String buildUrl(String url) {
        // The argument is used as the separator, with title and url set to "0" and auth type and
        // id to 0.
        return buildUrl("0", "0", 0, 0, url);
    }

    /**
     * Returns false and shows an alert when the url matches a listed domain; true means the url
     * may be opened. The first list is checked first.
     */
    public static boolean checkBlockedDomain(Context context, String apiUrl, DialogInterface.OnClickListener confirmListener) {
        if (AppContext.matchDomain(WECHAT_DOMAINS, apiUrl, true)) {
            DialogUtil.showAlert(context,
                    null,
                    AppContext.getString(R.string.info_not_support_wchat_tips),
                    AppContext.getString(R.string.confirm),
                    null,
                    confirmListener);
            // The confirm listener runs from the alert button; the caller must not open the url.
            return false;
        }

        if (AppContext.matchDomain(QQ_DOMAINS, apiUrl, true)) {
            // Unlike the first alert, this one has a title as well as a message.
            DialogUtil.showAlert(context,
                    AppContext.getString(R.string.transfer_text_cannot_handle, "QQ"),
                    AppContext.getString(R.string.third_party_cannot_handle_tips, "QQ"),
                    AppContext.getString(R.string.ok),
                    null,
                    confirmListener);
            return false;
        }

        return true;
    }
}

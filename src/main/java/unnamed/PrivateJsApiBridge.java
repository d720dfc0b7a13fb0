/*
 * Supplies a fixed JS web environment whose getters return constant strings, such as bridge scheme
 * URLs and javascript: snippets that call functions on the page's MiJSBridge object. It returns
 * null for the permission wrapper, bridge request and extras, and setBridge ignores its argument.
 * The static helpers accept file URLs outright and otherwise match the start of a URL against a
 * host and path pattern, extended with trusted URLs from the system config.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.web.JsApiPermissionWrapper;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateJsApiBridge implements JsWebEnvironment {

    public static final PrivateJsApiBridge create() {
        return new PrivateJsApiBridge();
    }

    @Override
    public void setBridge(WebViewPermission bridge) {
    }

    @Override
    public String getWebUrl() {
        return "mi://dispatch_message/";
    }

    @Override
    public JsApiPermissionWrapper getPermissionWrapper() {
        return null;
    }

    @Override
    public WebViewPermission getBridgeRequest() {
        return null;
    }

    @Override
    public String getReferer() {
        return "javascript:MiJSBridge._fetchQueue()";
    }

    @Override
    public String getUserAgent() {
        return "jsapi/wxjs-private.js";
    }

    @Override
    public String getCookie() {
        return "utf-8";
    }

    @Override
    public String getOrigin() {
        return "mi://private/setresult/";
    }

    @Override
    public String getAppVersion() {
        return "javascript:MiJSBridge._continueSetResult()";
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public String encodeParam(Object _arg) {
        // The argument is joined through its toString with no quoting, so it must already be a
        // valid JavaScript expression, such as a JSON object literal.
        return "javascript:MiJSBridge._handleMessageFromMi(" + _arg + ")";
    }

  public static boolean isFileUrl(String useUrl) {
    if (useUrl == null) return false;
    return useUrl.startsWith("file://");
  }

  public static boolean isAcceptedUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (isFileUrl(url)) {
      return true;
    }
    // The %s slot sits just inside the outer group, so each trusted entry added as |(url) becomes
    // a whole alternative matched from the URL start and read as a regex, not literal text.
    String jsRegex = "((http)|(https))(://)(((apptest\\.wework)|(app\\.work\\.weixin)|(work\\.weixin))(\\.qq\\.com/wework_admin/)(approval_|hongbao_|shenpi_|worknote_|ww_mt|guide)%s)";
    WwAllconfig.systemconfig systemconfig = ISetting.get().getSystemConfig();
    if (systemconfig == null) {
      jsRegex = String.format(jsRegex, "");
    } else if (systemconfig.trusturl == null || systemconfig.trusturl.length == 0) {
      jsRegex = String.format(jsRegex, "");
    } else {
      StringBuilder sub = new StringBuilder();
      for (WwAllconfig.JsTrustedUrlConfig jsTrustedUrlConfig : systemconfig.trusturl) {
        // Entries of one character or fewer are skipped.
        if (jsTrustedUrlConfig.url != null && jsTrustedUrlConfig.url.length() > 1) {
          sub.append("|(").append(jsTrustedUrlConfig.url).append(")");
        }
      }
      jsRegex = String.format(jsRegex, sub.toString());
    }

    Logger3.d("WxPrivateJsApi", "WxPrivateJsApi.acceptUrl", jsRegex);
    Pattern REGEX_WHITE_LIST_HOST = PatternFactory.compile(jsRegex);
    Matcher m = REGEX_WHITE_LIST_HOST.matcher(url);
    // lookingAt needs a match only at the start, so anything may follow the prefix; the nonempty
    // check rejects a zero-length match.
    if (m.lookingAt()) {
      Logger3.v("WxPrivateJsApi", "WxPrivateJsApi.acceptUrl", m.groupCount());
      if (!StringUtil2.isEmpty(m.group())) {
        return true;
      }
    }
    return false;
  }
}

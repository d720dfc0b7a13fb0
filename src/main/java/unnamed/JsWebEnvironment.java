/*
 * Describes the hosting page for JS API calls: permission objects, URL, cookie, referer, origin,
 * user agent, app version, parameter encoding and extra values.
 */
package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.Map;

public interface JsWebEnvironment {
    WebViewPermission getBridgeRequest();

    // 更新WebRequest对象
    void setBridge(WebViewPermission request);

    String encodeParam(Object param);

    // Cookie
    String getCookie();

    // referer
    String getReferer();

    String getWebUrl();

    // 原始Origin
    String getOrigin();

    // UA
    String getUserAgent();

    // 调用JsApi所需的权限
    JsApiPermissionWrapper getPermissionWrapper();

    // App版本号
    String getAppVersion();

    Map<String, Object> getExtras();
}

/*
 * Lets a web page get login tickets. It first checks the page's host. It then requests a cst
 * string, and inside that callback asks the current profile's login service to exchange an st. The
 * cst, st and vid go back to the page under its callback id. The two requests are nested, so the
 * exchange starts only after the first callback fires. A shared result map collects values from
 * both stages. Failure is reported when the host is rejected, when there is no login service, or
 * when no login keys come back.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.util.HashMap;
import java.util.Map;

public class JsExchangeStFunction extends JsApiHandler {
    /**
     * Callback id of the latest run. Each call overwrites it, and the synchronous failure paths
     * read it.
     */
    private String mCallbackId;

    public JsExchangeStFunction(JsApiHandler2 api,String event) {
        super(api, event);
    }

    /**
     * Matches the domain itself or any subdomain. The dot before the suffix means
     * "a.work.weixin.qq.com" passes but "xwork.weixin.qq.com" does not. The host must not be null.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public void run(final JsApiHandler2 api, String callbackId, Bundle bundle) {
        if (api == null) {
            return;
        }
        mCallbackId = callbackId;
        // Host of the page loaded in the web view. It is lower-cased so the suffix match ignores
        // case. A URL with no host becomes "", which matches no domain.
        String host = Uri.parse(api.getWebView().getUrl()).getHost();
        if (host == null) {
            host = "";
        } else {
            host = host.toLowerCase();
        }
        // Unless the debug flag is set, only pages on the allowed host may exchange tickets
        if (!FeatureFlags.debugEnabled && (host == null || !isHostOrSubdomain(host, "work.weixin.qq.com") && !isHostOrSubdomain(host, "work.weixin.qq.com") && !isHostOrSubdomain(host, "work.weixin.qq.com"))) {
            notifyFail(mCallbackId, "not valid url");
        } else {
            final LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();

            // Filled by both nested callbacks: "cst" in the first stage, then "st" and "vid" in
            // the second.
            final Map<String,Object> result = new HashMap<>();

            if (loginService != null) {
                UrlAuthHelper.requestCst(new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String cst) {
                        Logger3.d("JSFuncExchangeST", "RequestCST onResult", errCode);
                        // The cst is stored whatever errCode the first request returned, so the
                        // exchange still runs after a failed first stage.
                        result.put("cst", cst);
                        loginService.ExchangeSt(new IExchangeStCallback() {
                            @Override
                            public void onResult(int errCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                                Logger3.d("JSFuncExchangeST", "ExchangeSt onResult", errCode);
                                if (loginKeys != null) {
                                    // The st bytes become a string, and vid is sent as decimal
                                    // text, e.g. 12345 becomes "12345".
                                    String st = StringUtils.bytesToString(loginKeys.st);
                                    long vid = loginKeys.vid;
                                    result.put("st", st);
                                    result.put("vid", String.valueOf(vid));
                                    JsExchangeStFunction.this.notifySuccess(callbackId, result);
                                    return;
                                }
                                // With no login keys, the page gets only the error code as text,
                                // e.g. -1 becomes "-1". The collected cst is not sent.
                                JsExchangeStFunction.this.notifyFail(callbackId, "" + errCode);

                            }
                        });
                    }
                });
            } else {
                notifyFail(mCallbackId);
            }
        }
    }
}

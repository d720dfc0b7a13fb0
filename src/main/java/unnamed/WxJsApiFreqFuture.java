/*
 * Asks the open API service whether a page may call a script API, and converts the reply into a
 * promise. The promise resolves to 0 to allow the call or rejects with out_of_limit. Only error
 * 45009 blocks the call; success and every other error code allow it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class WxJsApiFreqFuture implements JsApiHandler2.PreCallChecker {
    @Override
    public Promise<Integer, String, Void> checkFreq(final WebView webView, final String jsApiName, Bundle requestData) {
        final Deferred<Integer, String, Void> deferred = new DeferredObject<>();

        String appId;
        if (requestData == null) {
            appId = "";
        } else {
            // A missing verifyAppId key gives null, which leaves the request's appid unset. An
            // empty id is only logged, and the request is still sent.
            appId = requestData.getString("verifyAppId");
        }

        String url = webView.getUrl();

        if (TextUtils.isEmpty(appId)) {
            Logger3.w("WxJsApiCheckJSAPIFreqFuture", "empty appid, url=", url);
        }

        WwOpenapi.CheckJsAPIFreqReq req = new WwOpenapi.CheckJsAPIFreqReq();
        if (appId != null) {
            req.appid = appId.getBytes();
        }
        // Strings are sent as bytes in the platform default charset; jsApiName and webView must
        // not be null.
        req.jsapi = jsApiName.getBytes();
        if (url != null) {
            req.url = url.getBytes();
        }

        OpenApiService.getService().CheckJSAPIFreq(req)
                .done(new DoneCallback<WwOpenapi.CheckJsAPIFreqRsp>() {
                    @Override
                    public void onDone(WwOpenapi.CheckJsAPIFreqRsp rsp) {
                        deferred.resolve(0);
                    }
                })
                .fail(new FailCallback<Integer>() {
                    @Override
                    public void onFail(Integer errCode) {
                        if (45009 == errCode) { // 接口调用超频
                            deferred.reject("out_of_limit");
                        } else {
                            deferred.resolve(0);
                        }
                    }
                });

        // Returned at once; the service callbacks settle it later.
        return deferred.promise();
    }
}

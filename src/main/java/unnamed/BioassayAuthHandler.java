/*
 * Exposes a biometric authentication JS API. It hands the page's URL and the JS parameters to the
 * settings module and turns that module's deferred result into the page callback.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.setting.api.ISetting;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class BioassayAuthHandler extends JsApiHandler {

    private SuperActivity lifecycleActivity;

    public BioassayAuthHandler(SuperActivity lifecycleActivity, JsApiHandler2 page) {
        super(page, "bioassayAuthentication");
        this.lifecycleActivity = lifecycleActivity;
    }

    public static void runBioassayAuthentication(SuperActivity lifecycleActivity, Deferred<Map<String, Object>, CgiError, Void> deferred, String url, String controlGroupName, Bundle bundle) {
        ISetting.get().run_JsFuncBioassayAuthentication(lifecycleActivity, deferred, url, controlGroupName, bundle);
    }

    /**
     * Returns true to put this API under the JS API call-frequency check.
     */
    @Override
    public boolean needCheckJSAPIFreq() {
        return true;
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, final Bundle params) {
        // Callbacks are attached before the settings module receives the deferred, so a resolution
        // reaches the page whenever it happens.
        Deferred<Map<String, Object>, CgiError, Void> deferred = new DeferredImpl<Map<String, Object>, CgiError, Void>();
        deferred.done(new DoneCallback<Map<String, Object>>() {
            @Override
            public void onDone(Map<String, Object> result) {
                notifySuccess(callbackId, result);
            }
        }).fail(new FailCallback<CgiError>() {
            @Override
            public void onFail(CgiError error) {
                // Failures are reported with the server error message as err_detail and its code
                // as debug_code.
                Map<String, Object> failParams = new LinkedHashMap<>();
                failParams.put("err_detail", error.errMsg);
                failParams.put("debug_code", error.errCode);
                notifyFail(callbackId, failParams);
            }
        });
        String url;
        // The URL is null when no page or web view is attached, and the control group name is
        // passed as null.
        if (api != null && api.getWebView() != null) {
            url = api.getWebView().getUrl();
        } else {
            url = null;
        }
        runBioassayAuthentication(lifecycleActivity, deferred, url, null, params);
    }

}

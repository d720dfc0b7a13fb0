/*
 * Runs the face liveness comparison flow for a web page and reports its outcome back to the page.
 * run stores the callback id and registers this object for activity results on the SuperActivity.
 * It then starts either the direct comparison screen or its guide screen with request code 1152.
 * onActivityResult decodes the returned protobuf bytes into code, err_msg and errcode and answers
 * the stored callback. A missing or failed result answers with fail, and a non-OK result code
 * answers with cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwIdVerify;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.LiveCompareParam;

import java.util.LinkedHashMap;
import java.util.Map;

public class LivenessCompareJsApi extends JsApiHandler implements ActivityResultCallback {
    /**
     * Set by run and read later by onActivityResult; a second run before the first result arrives
     * overwrites it, so only the latest call gets an answer.
     */
    private String callbackId;
    private SuperActivity activity;
    public LivenessCompareJsApi(SuperActivity activity , JsApiHandler2 handler) {
        super(handler, "bioassayFaceCompare");
        this.activity = activity;
    }

    @Override
    public boolean needCheckJSAPIFreq() {
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code used in run is claimed; every other code returns false so other
        // registered callbacks can handle it.
        if (requestCode == 1152) {
            if (resultCode == Activity.RESULT_OK) {
                Map<String, Object> resultData = new LinkedHashMap<String, Object>();
                if (data != null) {
                    byte[] bytes = data.getByteArrayExtra("liveness_compare_reusltdata");
                    if (bytes != null && bytes.length > 0) {
                        try {
                            // A parse failure is caught below and falls through to the
                            // "nodataback" fail answer rather than a success.
                            WwIdVerify.LivenessCompareResp resp = WwIdVerify.LivenessCompareResp.parseFrom(bytes);

                            Logger3.info("JsFuncGetTcntDocRefreshUrl", new Object[]{"StartLivenessCompareSilent result", resp.errcode});
                            String err_msg = resp.errmsg;
                            // An errcode of 0 replaces the server message with the fixed ok text
                            // the page expects; any other errcode keeps the server's errmsg.
                            if (resp.errcode == 0) {
                                err_msg = "bioassayFaceCompare:ok";
                            }
                            resultData.put("code", resp.authCode);
                            resultData.put("err_msg", err_msg);
                            resultData.put("errcode", resp.errcode);
                            notifySuccess(this.callbackId, resultData);
                            return true;
                        } catch (Throwable e) {
                            Logger3.info("JsFuncGetTcntDocRefreshUrl", new Object[]{"StartLivenessCompareSilent ", e.getMessage()});
                        }
                    } else {
                        int errCode = data.getIntExtra("liveness_compare_localerrcode", 0);
                        resultData.put("errcode", errCode);
                        notifyFail(this.callbackId, resultData);
                        return true;
                    }
                }
                // Reached when the intent is null or when the payload bytes could not be parsed.
                resultData.put("err_msg", "nodataback");
                notifyFail(this.callbackId, resultData);
                return true;
            } else {
                notifyCancel(callbackId);
                return true;
            }
        }
        return false;
    }

    @Override
    public void run(JsApiHandler2 impl, String callbackId, Bundle params) {
        this.callbackId = callbackId;
        // Registration must happen before the launch below, or the result would not be routed to
        // onActivityResult.
        this.activity.addActivityCallbacks(this);
        String silenceMode = params.getString("photoSource");
        String authCode = params.getString("mediaId");
        String isSkipPermission = params.getString("skipUserAgreement");
        Logger3.info("JsFuncGetTcntDocRefreshUrl", new Object[]{"JsFuncGetTcntDocRefreshUrl run", silenceMode, authCode, isSkipPermission});


        LiveCompareParam param = new LiveCompareParam(silenceMode, authCode, isSkipPermission);
        // Only the exact value "1" skips the user agreement and opens the comparison screen
        // directly; empty, null or any other value goes through the guide screen.
        if(!StringUtils.isEmpty(isSkipPermission) && StringUtils.equals("1", isSkipPermission)){
            ISetting.get().startLivenessCompareActivity(this.activity, 1152, param);
        } else {
            ISetting.get().startLivenessCompareGuideActivity(this.activity, 1152, param);
        }
    }
}

/*
 * Handles wwapp.voiceprintAuth by registering an activity-result callback on the held activity,
 * then starting the voiceprint record activity with request code 1151. An OK result returns the
 * auth code read from the result intent. After handling request 1151, the callback unregisters
 * itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.setting.api.ISetting;

import java.util.HashMap;
import java.util.Map;

public class JsFuncVoiceprintAuth extends JsApiHandler {
    private SuperActivity activity;
    /**
     * Holds the listener created by the latest run.
     */
    ActivityResultCallback activityResultListener = null;

    public JsFuncVoiceprintAuth(JsApiHandler2 jsApiHandler, SuperActivity activity) {
        super(jsApiHandler, "wwapp.voiceprintAuth");
        this.activity = activity;
    }

    @Override
    public void run(final JsApiHandler2 handler, final String callbackId, Bundle data) {
        this.activityResultListener = new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results for other request codes are left unhandled by returning false, and the
                // listener stays registered.
                if (1151 != requestCode) {
                    return false;
                }
                Logger3.v("JsFuncVoiceprintAuth", "JsFuncVoiceprintAuth", "onActivityResult", resultCode);
                // Any other result reports cancel.
                if (Activity.RESULT_OK == resultCode) {
                    String code = ISetting.get().getAuthCodeFromIntentData(data);
                    Map<String, Object> params = new HashMap<>();
                    params.put("code", code);
                    Logger3.v("JsFuncVoiceprintAuth", "JsFuncVoiceprintAuth", "onActivityResult");
                    notifySuccess(callbackId, params);
                } else {
                    notifyCancel(callbackId, new HashMap());
                }
                activity.removeActivityCallbacks(this);
                return true;
            }
        };
        // Registering before the record activity starts ensures the listener is in place when its
        // result comes back.
        this.activity.addActivityCallbacks(this.activityResultListener);

        ISetting.get().startVoiceprintAuthRecordActivity(this.activity, 1151);
    }
}

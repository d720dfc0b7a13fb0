/*
 * Sends the user from the web page to the moments feature and closes the hosting activity. It
 * first starts a corp-info refresh whose result is only logged. It then picks one of three
 * destinations from the moments service state. Success is reported only if the activity is still
 * reachable.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.setting.api.ISetting;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JumpToWxTimelineHandler extends JsApiHandler {
    /**
     * Held weakly so this handler does not keep the activity in memory. Once the activity has been
     * collected, run does nothing beyond the refresh.
     */
    private WeakReference<SuperActivity> activityRef;

    public JumpToWxTimelineHandler(JsApiHandler2 api, SuperActivity sa) {
        super(api, "wwapp.jumpToWXTimeline");
        this.activityRef = new WeakReference<>(sa);
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle args) {
        // The callback only logs the error code and whether data was null, and nothing below
        // depends on it.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
            @Override // com.tencent.wework.foundation.callback.ICommonResultDataCallback
            public void onResult(int errCord, byte[] data) {
                Logger.i("JSFuncJumpToWxTimeLine", "refreshCorpInfo()", Integer.valueOf(errCord), Boolean.valueOf(data == null));
            }
        });
        SuperActivity activity = this.activityRef.get();
        // When the activity has been collected, no reply is sent for callbackId.
        if (activity != null) {
            // The checks are ordered: the configured H5 page wins over the welcome page, which
            // wins over the moments index.
            if (IMoments.get().isMomentsNeedShowTencentApplyH5()) {
                JsWebLauncher.open(activity, "", ISetting.get().getConfigOption("tencent_apply_for_customer_sns_h5"));
            } else if (IMoments.get().isNeedToEnterWelcomePage()) {
                IMoments.get().startMomentsWelcomeActivity(activity);
            } else {
                AppContext2.startActivity(activity, IMoments.get().obtainIntent_MomentsIndexActivity(activity));
            }
            // The web page's activity is finished after the destination is launched and before the
            // reply is sent.
            activity.finish();
            notifySuccess(callbackId, new HashMap());
        }
    }
}

/*
 * Handles wwapp.jumpToWXTimelineTrial by turning on the beta moments flag, opening the moments
 * index activity and finishing the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.moments.api.IMoments;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class JsFuncJumpToWxTimelineTrial extends JsApiHandler {
    /**
     * Held weakly so this handler does not keep the activity alive.
     */
    private WeakReference<SuperActivity> activityRef;

    public JsFuncJumpToWxTimelineTrial(JsApiHandler2 handler, SuperActivity activity) {
        super(handler, "wwapp.jumpToWXTimelineTrial");
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        SuperActivity activity = activityRef.get();
        // If the activity is already gone, the call returns without any callback, so the page gets
        // neither success nor failure.
        if(activity == null) {
            return ;
        }
        IMoments.get().MomentsManagerEngine_setBetaMoment(true);
        Intent intent = IMoments.get().obtainIntent_MomentsIndexActivity(activity);
        AppContext2.startActivity(activity, intent);
        // The hosting activity is finished after the moments index starts, which closes the web
        // page.
        activity.finish();
        notifySuccess(callbackId, new HashMap());
    }
}

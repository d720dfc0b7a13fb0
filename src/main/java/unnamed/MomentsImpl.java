package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.moments.api.MomentsComposeActivity_Params;

import serverstub.ServerStore;

/**
 * The customer moments, answered from the server's store, kind {@link #KIND}: whether the enterprise must apply
 * first ({@link #NEED_APPLY}, true), whether the member has seen the welcome screen ({@link #WELCOMED}, true),
 * whether the member uses the trial version ({@link #BETA}), may post ({@link #PERMIT}, true) and may post web pages
 * ({@link #H5_ENABLED}, true).
 */
public class MomentsImpl implements IMoments {

    public static final String KIND = "moments";
    public static final String NEED_APPLY = "needApply";
    public static final String WELCOMED = "welcomed";
    public static final String BETA = "beta";
    public static final String PERMIT = "permit";
    public static final String H5_ENABLED = "h5Enabled";

    @Override
    public void MomentsManagerEngine_setBetaMoment(boolean beta) {
        // Stored as a Boolean under BETA; the other getters here do not read it.
        ServerStore.put(KIND, BETA, beta);
    }

    @Override
    public Intent obtainIntent_MomentsIndexActivity(Context context) {
        // The class is named by a string, so there is no compile-time check. The name must match a
        // declared activity, or the start fails.
        return new Intent().setClassName(context, "unnamed.MomentsIndexActivity");
    }

    @Override
    public boolean isMomentsNeedShowTencentApplyH5() {
        // Only a stored Boolean TRUE counts; unset or any other type reads as false. The same
        // holds for PERMIT and H5_ENABLED below.
        return Boolean.TRUE.equals(ServerStore.get(KIND, NEED_APPLY));
    }

    @Override
    public boolean isNeedToEnterWelcomePage() {
        // Unset means the welcome screen is still needed.
        return !Boolean.TRUE.equals(ServerStore.get(KIND, WELCOMED));
    }

    /** Shows the welcome screen, which the member then has seen. */
    @Override
    public void startMomentsWelcomeActivity(Activity activity) {
        // Marked as seen before the screen starts, so it counts as seen even if the screen closes
        // at once.
        ServerStore.put(KIND, WELCOMED, true);
        activity.startActivity(new Intent().setClassName(activity, "unnamed.MomentsWelcomeActivity"));
    }

    @Override
    public boolean MomentsUtil_checkMomentsPermitAuth() {
        return Boolean.TRUE.equals(ServerStore.get(KIND, PERMIT));
    }

    @Override
    public boolean MomentsUtils_enableH5AndLocation() {
        return Boolean.TRUE.equals(ServerStore.get(KIND, H5_ENABLED));
    }

    @Override
    public Intent obtainIntent_MomentsComposeActivity(Context context, MomentsComposeActivity_Params.Param param) {
        return new Intent().setClassName(context, "unnamed.MomentsComposeActivity").putExtra("extra_param", param);
    }

    @Override
    public int getPriority() {
        return 1;
    }
}

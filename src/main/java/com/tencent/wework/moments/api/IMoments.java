package com.tencent.wework.moments.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

/**
 * The customer moments (the posts members share with their customers): its screens and the member's access.
 */
public interface IMoments extends Service {

    /**
     * Each call asks MK for the implementation, and the interface holds no instance.
     */
    static IMoments get() {
        return MK.service(IMoments.class);
    }

    /** Lets the member into the moments' trial (beta) version, or not. */
    void MomentsManagerEngine_setBetaMoment(boolean beta);

    /** The screen of the moments' posts. */
    Intent obtainIntent_MomentsIndexActivity(Context context);

    /** True when the enterprise must apply (on a web page) before its members may use the moments. */
    boolean isMomentsNeedShowTencentApplyH5();

    /** True until the member has seen the moments' welcome screen. */
    boolean isNeedToEnterWelcomePage();

    /**
     * This starts the screen directly, unlike the obtainIntent_ methods, which only build intents.
     */
    void startMomentsWelcomeActivity(Activity activity);

    /** True when the member may post to the customer moments. */
    boolean MomentsUtil_checkMomentsPermitAuth();

    /** True when the moments take posts of web pages (and of places). */
    boolean MomentsUtils_enableH5AndLocation();

    /** The screen that writes a moments post, with its parameters. */
    Intent obtainIntent_MomentsComposeActivity(Context context, MomentsComposeActivity_Params.Param param);
}

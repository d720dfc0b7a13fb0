package com.tencent.wework.homeschool.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * The home-school service: the customer-service pages of a school (education corp), whose customers are parents.
 */
public interface IHomeSchool {

    /**
     * Each call asks MK for the implementation, and nothing is kept here.
     */
    static IHomeSchool get() {
        return MK.service(IHomeSchool.class);
    }

    /**
     * This starts the screen itself, unlike the intent builder below.
     */
    void startHomeSchoolMainActivity(Context context);

    /**
     * This only builds the intent, and starting the screen is left to the caller.
     */
    Intent obtainIntent_HomeSchoolNoticeWelcomeActvity(Context context);

    boolean isButtonClicked_HomeSchoolNoticeWelcomeActvity();

    /** Opens the class notice screen with the page's link as the notice. */
    void startHomeSchoolClassNoticeSendActivityWithLinkMsg(Activity activity, WwRichmessage.LinkMessage linkMessage);
}

package com.tencent.wework.homeschool.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;

/**
 * The home-school service: the customer-service pages of a school (education corp), whose customers are parents.
 */
public interface IHomeSchool {

    static IHomeSchool get() {
        return MK.service(IHomeSchool.class);
    }

    void startHomeSchoolMainActivity(Context context);

    Intent obtainIntent_HomeSchoolNoticeWelcomeActvity(Context context);

    boolean isButtonClicked_HomeSchoolNoticeWelcomeActvity();
}

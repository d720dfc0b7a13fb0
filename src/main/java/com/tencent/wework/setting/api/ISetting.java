package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;

/** The settings the enterprise and the server give the app. */
public interface ISetting extends Service {

    /**
     * This is static on the interface, so it is called as ISetting.get(). Implementations neither
     * inherit nor override it.
     */
    static ISetting get() {
        return MK.service(ISetting.class);
    }

    /** The settings of the login profile (its corp info is refreshed through them). */
    default ProfileSettings getProfileSetting() {
        // Nothing is cached here. The profile manager is asked on every call, so after a profile
        // switch the new profile's settings come back. Every step of the chain is dereferenced, so
        // a current profile must exist when this runs.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
    }

    /** The enterprise's configuration, fetched from the server again when refresh is set; null without a corp. */
    default com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig getCorpInfo(boolean refresh) {
        // The profile is looked up once and used by both branches. A single call therefore reads
        // from one profile, even if the current profile changes meanwhile.
        com.tencent.wework.foundation.logic.Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        // With refresh set, the configuration is fetched from the server again. Otherwise the
        // profile's held copy is returned, which costs no request. Pass false wherever the held
        // copy is enough.
        return refresh ? profile.refreshCorpInfo() : profile.getCorpInfo();
    }

    /** The value of a configuration option from the server, or "" when it has none. */
    String getConfigOption(String name);

    /** The value of one of the enterprise's configuration options, or "" when it has none. */
    String getCorpConfigOption(String name);

    /** True when the enterprise lets its members edit the user information field (attribute) themselves. */
    boolean isItemEditable(int attrField);

    /** The app's font size as the user set it (1 the smallest; 2 normal). */
    int getFontEngineFontSize();

    /** The system configuration the server gave the app, or null before it has given one. */
    WwAllconfig.systemconfig getSystemConfig();

    /** The screen that confirms a change of the account's phone number. */
    Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context, int from);

    /** Starts the screen that records the user's voiceprint, for a result under the request code. */
    void startVoiceprintAuthRecordActivity(Activity activity, int requestCode);

    /** The authorization code in the voiceprint screen's result, or null. */
    String getAuthCodeFromIntentData(Intent data);
    /**
     * Checks the real name against the identity card number (of the credential type) on the server; the callback
     * gets 3 when they match, 4 when the number is known under another name, 5 when it is not known.
     */
    void CheckCredName(int credType, String name, String credNumber, ISuccessCallback callback);

    /** Names show in English-name mode: a user's English name (alias) first. */
    boolean isEngNameMode();

    /** The login user has turned the rest mode on. */
    boolean isInRestMode();

    /** Ends the login user's rest; the callback (may be null) gets 0. */
    void stopRest(ISuccessCallback callback);

    /** Turns the rest (relax) mode feature on or off for the login user. */
    void setRelaxModeEnabled(boolean enabled);

    /** Opens the face liveness compare for a result under the request code. */
    void startLivenessCompareActivity(android.app.Activity activity, int requestCode, LiveCompareParam param);

    /** The same, after the user agreement is shown. */
    void startLivenessCompareGuideActivity(android.app.Activity activity, int requestCode, LiveCompareParam param);


    /** Tells the user, once, what starring a contact does. */
    void doCheckNotifyFavoriteInfo(android.content.Context context);

    /** The login user's privacy settings. */
    unnamed.PrivacySettingHelper initPrivacySettingHelper();


    /** The login user lets others call them through their general number. */
    boolean isAllowGeneralNumber();

    /** Whether the corp may use the customer-service pages: it has the customer-service tools on. */
    boolean canStartCustomerService();

    /** The calendar is on for the user (its to-do list is a tab of it). */
    boolean calendarEnabled();

    /** The red point of the setting item is to be shown. */
    boolean ShouldDisplayRedPoint(String key);

    /** The red point of the setting item was seen: it is not shown any more (no statistics are reported). */
    void setItemRedClickedNoReport(String key);


    /** The page the corp set for a third-party (OA) system's type to open, "" when none. */
    String getConfigThirdJumpPageByOaType(String oaType);

    /**
     * Runs the face liveness check for a page (its url; the control group's name, or null) and settles the deferred
     * with the result's fields, or rejects it with the error.
     */
    void run_JsFuncBioassayAuthentication(com.tencent.wework.common.controller.SuperActivity activity,
            org.jdeferred.Deferred<java.util.Map<String, Object>, com.tencent.wework.foundation.callback.CgiError, Void> deferred,
            String url, String controlGroupName, android.os.Bundle bundle);

    /** How the maker's own corps show a group's photo: 2 one default picture, 1 the default past four members, 0 the members'. */
    int getTencentGroupHeadMode();

    /** The corp app of the details. */
    unnamed.AppModel transform(com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail detail);

    /** Opens the page of the corp app (its detail in the app store) for the request code. */
    void jumpToAppPage(Activity activity, unnamed.AppModel app, int requestCode);
}

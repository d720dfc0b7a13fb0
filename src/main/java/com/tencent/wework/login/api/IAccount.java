package com.tencent.wework.login.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.User;

import unnamed.ContactUserHelper;
import unnamed.EnterpriseEntity;

/**
 * The logged-in account: who is logged in, in which enterprise, and with which role there. Until an account is
 * logged in, the ids are 0 and the checks answer false.
 */
public interface IAccount extends Service {

    /**
     * Each call asks MK for the implementation, and the interface holds no instance.
     */
    static IAccount get() {
        return MK.service(IAccount.class);
    }

    /** True when a profile (an account that logged in on this device) is present, logged in or not. */
    boolean isProfileExist();

    /** True when the account is logged in on this device. */
    boolean isGrandLogin();

    /** True when the current profile is logged in. */
    boolean isCurrentProfileLogin();

    /** The vid of the current profile's user, or 0. */
    long getVid();

    /** The vid of the current profile's user, or 0. */
    long getCurrentVid();

    /** The vid of the logged-in user, or 0 when nobody is logged in. */
    long getLoginUserId();

    /** The logged-in user, or null when nobody is logged in. */
    User getLoginUser();

    /** The logged-in user's information; the callback, when given, is told when it is at hand. */
    ContactUserHelper getLoginUserInfo(ContactUserHelper.UserInfoCallback callback);

    /**
     * This is 0 until an account is logged in.
     */
    long getCorpId();

    /**
     * This is 0 until an account is logged in.
     */
    long getGid();

    /**
     * This is 0 until an account is logged in.
     */
    long getRootDepartmentId();

    /** The root of the department tree that the maker's partners see. */
    long getTencentPartnerRootDepartmentId();

    /** True when the user belongs to the current enterprise. */
    boolean isCurrentEnterpriseUser(User user);

    /**
     * This answers false before login, like the other role checks.
     */
    boolean isCurrentUserEnterpriseAdmin();

    /** The current enterprise and whether it is verified; null when there is none. */
    EnterpriseEntity getCurrentEnterpriseEntity();

    boolean isCurrentUserEnterpriseSubAdmin();

    boolean isCurrentUserEnterpriseCreator();

    boolean isCurrentLoginUserTencentPartner();

    /** True when the enterprise's contacts are managed through the open API, so the app may not edit them. */
    boolean isEnterpriseOpenApiModeForbiddenEdit();

    /** True when the enterprise's contacts are managed by a third-party app, so the app may not edit them. */
    boolean isEnterpriseOpen3rdApiModeForbiddenEdit();

    /** The logged-in user's English name (english) or real name; "" when nobody is logged in. */
    String getLoginUserName(boolean english);

    /** The logged-in user's real name. */
    default String getLoginUserName() {
        // Passing false selects the real name, never the English one.
        return getLoginUserName(false);
    }

    /** The logged-in user's avatar url; "" when nobody is logged in. */
    String getLoginUserHeadUrl();
    /** The organisation lists users in the order the enterprise set, not sorted A to Z. */
    boolean isFrameworkSortNoAZ();

    /** True when the enterprise's contacts are synchronised from its own RTX server. */
    boolean isEnterpriseOpenRtxMode();

    /** Refreshes the login user's messenger information after the account was bound to messenger. */
    void updateWxInfo();
    /** Whether disk files show thumbnails of their images. */
    boolean isCloudDiskThumbEnable();

    /**
     * Acts on a QR code found in a picture (its text and kind): a web address opens in the web page, other text is
     * shown. The callbacks may be null.
     */
    void handleQrRecognized(String content, String type, android.app.Activity activity, Runnable onHandled,
                            Runnable onFailed);


    /** Acts on a code a scan screen read (as handleQrRecognized); when nothing acts on it, the scan restarts. */
    default void handleQrStr(String content, android.app.Activity activity,
                             com.mining.app.zxing.decoding.CaptureActivityHandler handler, unnamed.ScanRegistry.ScanView view) {
        // No type is passed, and a successful scan gets no callback. On failure the scanner
        // restarts, but only when a handler was given.
        handleQrRecognized(content, null, activity, null, handler == null ? null : handler::restartScan);
    }

    /**
     * Whether the code's url needs an action code from the server before it is opened; the server here gives no
     * action codes, so none does.
     */
    default boolean needGetUrlActionCode(android.content.Context context, String code, String type,
                                         unnamed.UrlActionCode.Callback callback) {
        // This answers a constant false, and the callback is never called here.
        return false;
    }

    /** The login user has a mobile number (which calls through the corp's lines ring back). */
    boolean isMobilePhoneAvailable();

    /** The QR code scanner screen (scan type bits: 1 QR code, 2 bar code); the listener hears what it finds. */
    android.content.Intent obtainQRScannerIntent(int scanType, String desc, unnamed.ScanResultListener listener);

    /** The helper that acts on a scanned code's text for the screen. */
    unnamed.ScanHelper initScanHelper(android.app.Activity activity);

    /** Keeps the intent of the screen that sent the user to log in, to be opened again afterwards. */
    void setsCurrent(android.content.Intent intent);

    /** Sends the user to log in (the program has no login screen of its own: its start screen). */
    void startLoginActivity(android.app.Activity activity, boolean clearTop, boolean newTask);
}

/*
 * Answers the app's account questions from the server store: each getter reads one entry of kind
 * ACCOUNT through number or flag, so an absent entry reads as 0 or false. The enterprise ids and
 * settings are given once a profile exists, the login user and role flags also need the login, and
 * the vid and cloud disk thumb flag need neither. The login user's record is looked up by vid in
 * kind USER, and the name, head url and phone answers read from it. The rest hands QR results to a
 * web page or dialog and builds scanner and login intents.
 */
package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import serverstub.Corp;
import serverstub.ServerStore;

/**
 * The login account, answered from the server's store: entries of kind {@link ServerStore#ACCOUNT} under the ids
 * below. No account is logged in until the login puts one in: a profile exists when a vid is stored, and it is
 * logged in when "loggedIn" is stored as true besides.
 */
public class AccountImpl implements IAccount {

    /**
     * Keys of kind ACCOUNT; the ids read through number hold a Number, the rest a Boolean.
     */
    public static final String VID = "vid";
    public static final String LOGGED_IN = "loggedIn";
    public static final String CORP_ID = "corpId";
    public static final String GID = "gid";
    public static final String ROOT_DEPARTMENT_ID = "rootDepartmentId";
    public static final String TENCENT_PARTNER_ROOT_DEPARTMENT_ID = "tencentPartnerRootDepartmentId";
    public static final String ADMIN = "admin";
    public static final String SUB_ADMIN = "subAdmin";
    public static final String CREATOR = "creator";
    public static final String TENCENT_PARTNER = "tencentPartner";
    public static final String OPEN_API_MODE_FORBIDDEN_EDIT = "openApiModeForbiddenEdit";
    public static final String OPEN_3RD_API_MODE_FORBIDDEN_EDIT = "open3rdApiModeForbiddenEdit";
    public static final String OPEN_RTX_MODE = "openRtxMode";
    public static final String FRAMEWORK_SORT_NO_AZ = "frameworkSortNoAZ";
    public static final String CLOUD_DISK_THUMB_ENABLE = "cloudDiskThumbEnable";

    private static long number(String id) {
        Number value = ServerStore.get(ServerStore.ACCOUNT, id);
        // A missing entry reads as 0, so a vid of 0 means no profile.
        return value == null ? 0 : value.longValue();
    }

    private static boolean flag(String id) {
        // Only a stored Boolean true counts; null or anything else is false.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, id));
    }

    /** A flag of the login user's enterprise role: false while nobody is logged in. */
    private boolean loginFlag(String id) {
        // Role flags are gated on login; a stored admin flag reads false while loggedIn is absent.
        return isCurrentProfileLogin() && flag(id);
    }

    @Override
    public boolean isProfileExist() {
        return number(VID) != 0;
    }

    @Override
    public boolean isGrandLogin() {
        // Example: vid 5 with loggedIn absent gives isProfileExist true and this false.
        return isProfileExist() && flag(LOGGED_IN);
    }

    @Override
    public boolean isCurrentProfileLogin() {
        // Same answer as isGrandLogin.
        return isGrandLogin();
    }

    @Override
    public long getVid() {
        return number(VID);
    }

    @Override
    public long getCurrentVid() {
        // Not gated: the stored vid comes back even when logged out, unlike getLoginUserId.
        return number(VID);
    }

    @Override
    public long getLoginUserId() {
        // With vid 5 and loggedIn absent, getVid is 5 but this is 0.
        return isCurrentProfileLogin() ? number(VID) : 0;
    }

    /** The user of kind {@link ServerStore#USER} under the login user's vid. */
    @Override
    public User getLoginUser() {
        long vid = getLoginUserId();
        // 0 means logged out, so the USER store is only asked for a real vid.
        return vid == 0 ? null : (User) ServerStore.get(ServerStore.USER, vid);
    }

    @Override
    public ContactUserHelper getLoginUserInfo(ContactUserHelper.UserInfoCallback callback) {
        // getLoginUser may be null here when logged out.
        return ContactUserHelper.from(getLoginUser(), callback);
    }

    @Override
    public long getCorpId() {
        // Enterprise ids need only a profile, not the login.
        return isProfileExist() ? number(CORP_ID) : 0;
    }

    @Override
    public long getGid() {
        return isProfileExist() ? number(GID) : 0;
    }

    @Override
    public long getRootDepartmentId() {
        return isProfileExist() ? number(ROOT_DEPARTMENT_ID) : 0;
    }

    @Override
    public long getTencentPartnerRootDepartmentId() {
        return isProfileExist() ? number(TENCENT_PARTNER_ROOT_DEPARTMENT_ID) : 0;
    }

    @Override
    public boolean isCurrentEnterpriseUser(User user) {
        // Without a profile this is false, so a user whose corp id is 0 never matches the 0 that
        // getCorpId gives.
        return user != null && isProfileExist() && user.getCorpId() == getCorpId();
    }

    @Override
    public boolean isCurrentUserEnterpriseAdmin() {
        return loginFlag(ADMIN);
    }

    @Override
    public EnterpriseEntity getCurrentEnterpriseEntity() {
        // With no profile the CORP store is asked under 0.
        Corp corp = ServerStore.get(ServerStore.CORP, getCorpId());
        return corp == null ? null : new EnterpriseEntity(corp.id, corp.verified);
    }

    @Override
    public boolean isCurrentUserEnterpriseSubAdmin() {
        return loginFlag(SUB_ADMIN);
    }

    @Override
    public boolean isCurrentUserEnterpriseCreator() {
        return loginFlag(CREATOR);
    }

    @Override
    public boolean isCurrentLoginUserTencentPartner() {
        return loginFlag(TENCENT_PARTNER);
    }

    @Override
    public boolean isEnterpriseOpenApiModeForbiddenEdit() {
        // Enterprise settings are gated on the profile like the ids.
        return isProfileExist() && flag(OPEN_API_MODE_FORBIDDEN_EDIT);
    }

    @Override
    public boolean isEnterpriseOpen3rdApiModeForbiddenEdit() {
        return isProfileExist() && flag(OPEN_3RD_API_MODE_FORBIDDEN_EDIT);
    }

    @Override
    public boolean isFrameworkSortNoAZ() {
        return isProfileExist() && flag(FRAMEWORK_SORT_NO_AZ);
    }

    @Override
    public boolean isEnterpriseOpenRtxMode() {
        return isProfileExist() && flag(OPEN_RTX_MODE);
    }

    @Override
    public boolean isCloudDiskThumbEnable() {
        // Not gated on profile or login.
        return flag(CLOUD_DISK_THUMB_ENABLE);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void handleQrRecognized(String content, String type, android.app.Activity activity, Runnable onHandled,
                                   Runnable onFailed) {
        // Bad input runs only onFailed; onHandled is skipped.
        if (activity == null || content == null || content.isEmpty()) {
            if (onFailed != null) {
                onFailed.run();
            }
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            com.tencent.wework.common.web.JsWebLauncher.open(activity, "", content);
        } else {
            // Shows the raw content with a single OK button.
            DialogUtil.showMessageDialog(activity, null, content, activity.getString(android.R.string.ok), null, null);
        }
        // Runs after either branch, so each valid call ends in exactly one callback.
        if (onHandled != null) {
            onHandled.run();
        }
    }

    @Override
    public boolean isMobilePhoneAvailable() {
        User user = getLoginUser();
        return user != null && !android.text.TextUtils.isEmpty(user.getMobilePhone());
    }

    @Override
    public String getLoginUserName(boolean english) {
        User user = getLoginUser();
        // The english flag picks the English name; a missing user or name gives "".
        String name = user == null ? null : english ? user.getEnglishName() : user.getRealName();
        return name == null ? "" : name;
    }

    @Override
    public String getLoginUserHeadUrl() {
        User user = getLoginUser();
        String url = user == null ? null : user.getHeadUrl();
        return url == null ? "" : url;
    }

    /** The store holds the account's messenger information as it is: there is nothing to fetch again. */
    @Override
    public void updateWxInfo() {
    }

    @Override
    public android.content.Intent obtainQRScannerIntent(int scanType, String desc, ScanResultListener listener) {
        // Built with the app context, not an activity.
        return QrScannerActivity.obtainIntent(AppContext2.context, scanType, desc, listener);
    }

    @Override
    public ScanHelper initScanHelper(android.app.Activity activity) {
        return new ScanHelper(activity);
    }

    /** The intent that a check kept before sending the user to log in (see setsCurrent). */
    static android.content.Intent sCurrent;

    @Override
    public void setsCurrent(android.content.Intent intent) {
        // Static, so every instance shares it and each call replaces it.
        sCurrent = intent;
    }

    @Override
    public void startLoginActivity(android.app.Activity activity, boolean clearTop, boolean newTask) {
        // With both flags true the intent carries CLEAR_TOP and NEW_TASK.
        android.content.Intent intent = new android.content.Intent(activity, LauncherActivity.class);
        if (clearTop) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (newTask) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
}

/*
 * Keeps per-account banner and demo-click state behind a lazily created singleton. At construction
 * the singleton records whether an account profile exists. Its getters and setters read or write
 * int and boolean entries in the current profile's settings under fixed keys. Every settings
 * access first asks the account service whether a profile exists, and does nothing, or returns 0,
 * when there is none. profileLoaded and attendanceBannerDismissed are written only in init, so
 * they reflect the moment getInstance first built the instance, not later logins.
 */
package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.login.api.IAccount;

public class BannerStateManager {
    /**
     * volatile pairs with the double-checked locking in getInstance, so another thread cannot see
     * a partly constructed instance.
     */
    private static volatile BannerStateManager instance;

    /**
     * Public and also written by setHasShowWorkLogBanner; it is never stored in profile settings.
     */
    public boolean workLogBannerShown;
    private boolean attendanceBannerDismissed;
    private boolean profileLoaded;

    private BannerStateManager() {
        init();
    }

    public static BannerStateManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (BannerStateManager.class) {
                if (instance == null) {
                    instance = new BannerStateManager();
                }
            }
        }
        return instance;
    }

    private void init() {
        // With no profile at first access, all three flags stay false, so isProfileMissing and
        // isShowAttendanceBanner both return true for the life of this instance.
        if (MK.service(IAccount.class).isProfileExist()) {
            profileLoaded = true;
            workLogBannerShown = true;
            attendanceBannerDismissed = true;
        }
    }

    /**
     * 获取对应标识的用户点击状态
     *
     * @param iFlag 标识id
     *              1：审批demo
     *              2：日志demo
     *              3：考勤demo
     * @return int  0：未点击
     */
    public int GetAppDemoExperienceFlag(int iFlag) {
        //判断是否登录了账号
        IAccount iUser = MK.service(IAccount.class);
        // Example: with a profile, GetAppDemoExperienceFlag(2) returns the int stored under the
        // worklog click key; a flag outside 1 to 3, or no profile, returns 0, the same as the
        // documented not-clicked value.
        if (iUser.isProfileExist()) {
            //登录了则获取对应标识的状态并返回
            ProfileSettings profileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            switch (iFlag) {
                case 1: {
                    return profileSettings.getInt("KEY_BOOL_APPLY_BANNER_HAS_CLICK");
                }
                case 2: {
                    return profileSettings.getInt("KEY_BOOL_WORKLOG_BANNER_HAS_CLICK");
                }
                case 3: {
                    return profileSettings.getInt("KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK");
                }
            }
        }
        return 0;
    }

    /**
     * 设置某标识的demo已点击
     *
     * @param iFlag  标识id
     *               1：审批demo
     *               2：日志demo
     *               3：考勤demo
     * @param bState 0：未点击
     */
    public void SetAppDemoExperienceFlag(int iFlag, int bState) {
        //判断是否登录了账号
        IAccount iUser = MK.service(IAccount.class);
        if (iUser.isProfileExist()) {
            //登录了则设置对应标识的状态
            ProfileSettings profileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            // A flag outside 1 to 3 matches no case and writes nothing; bState is stored as given,
            // with no range check.
            switch (iFlag) {
                case 1: {
                    profileSettings.setInt("KEY_BOOL_APPLY_BANNER_HAS_CLICK", bState);
                    break;
                }
                case 2: {
                    profileSettings.setInt("KEY_BOOL_WORKLOG_BANNER_HAS_CLICK", bState);
                    break;
                }
                case 3: {
                    profileSettings.setInt("KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK", bState);
                    break;
                }
            }
        }
    }

    /**
     * Inverts the snapshot taken in init; the account service is not consulted again.
     */
    public boolean isProfileMissing() {
        return !profileLoaded;
    }

    public boolean isShowAttendanceBanner() {
        return !attendanceBannerDismissed;
    }

    /**
     * These boolean setters persist to profile settings, and their value is dropped when no
     * profile exists.
     */
    public void setApplyBannerShown(boolean b) {
        IAccount iUser = MK.service(IAccount.class);
        if (iUser.isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_APPLY_BANNER_HAS_SHOW", b);
        }
    }

    /**
     * Changes only the in-memory field; setShowWorkLogBanner is the variant that writes the
     * persisted worklog HAS_SHOW key.
     */
    public void setHasShowWorkLogBanner(boolean b) {
        workLogBannerShown = b;
    }

    public void setShowAttendanceBanner(boolean b) {
        IAccount iUser = MK.service(IAccount.class);
        if (iUser.isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_ATTENDANCE_BANNER_HAS_SHOW", b);
        }
    }

    public void setShowWorkLogBanner(boolean b) {
        IAccount iUser = MK.service(IAccount.class);
        if (iUser.isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_WORKLOG_BANNER_HAS_SHOW", b);
        }
    }
}

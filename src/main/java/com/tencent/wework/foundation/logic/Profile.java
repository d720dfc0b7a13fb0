package com.tencent.wework.foundation.logic;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;

/** One account's profile on this device, with the services of the native core that work for it. */
public class Profile {

    private final ServiceManager serviceManager = new ServiceManager();
    private final ProfileSettings settings = new ProfileSettings();

    /** The current profile. */
    public static Profile getInstance() {
        // Goes through the application's profile manager, so all callers share one Profile and its
        // services.
        return Application.getInstance().GetProfileManager().GetCurrentProfile();
    }

    /** The native core's handle of the profile; there is no native core here, so it is 0. */
    public long getNativeHandle() {
        return 0L;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public ProfileSettings getSettings() {
        return settings;
    }

    /** The enterprise's configuration. */
    public Corpinfo.CorpConfig getCorpInfo() {
        return IEnterpriseMgr.get().getCurrentCorpInfo();
    }

    /** The server's system setting of the key as text; null when it has none. */
    public String GetSystemInfoStringValueByKey(String key) {
        Object value = IEnterpriseMgr.get().getSystemInfo(key);
        // Any stored type becomes text via String.valueOf; for example, the number 7 becomes "7".
        return value == null ? null : String.valueOf(value);
    }

    /** The server's system setting of the key as a number; 0 when it has none, NumberFormatException when it is no number. */
    public int GetSystemInfoIntValueByKey(String key) {
        String value = GetSystemInfoStringValueByKey(key);
        // trim allows surrounding spaces, so " 42 " gives 42. A missing key gives 0, the same as a
        // stored 0.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /** The login user's information (the attributes of its user record); null before a login. */
    public Common.UserInfo getUserInfo() {
        User user = IAccount.get().getLoginUser();
        if (user == null || user.getInfo() == null) {
            return null;
        }
        Common.UserInfo userInfo = new Common.UserInfo();
        // Only attr is copied; every other field of the new UserInfo keeps its default.
        userInfo.attr = user.getInfo().attr;
        return userInfo;
    }

    /** Fetches the enterprise's configuration from the server again and answers it. */
    public Corpinfo.CorpConfig refreshCorpInfo() {
        return IEnterpriseMgr.get().getCurrentCorpInfo();
    }
}

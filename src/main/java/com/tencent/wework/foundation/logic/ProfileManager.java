package com.tencent.wework.foundation.logic;

import com.tencent.wework.login.api.IAccount;

/** The profiles on this device; the current one is the account's (see IAccount for whether it is logged in). */
public class ProfileManager {

    /**
     * One profile object lives as long as the manager; a change of account does not replace it.
     */
    private final Profile currentProfile = new Profile();

    public Profile GetCurrentProfile() {
        return currentProfile;
    }

    /** The account has a profile on this device. */
    public boolean checkCurrentProfileExist() {
        return IAccount.get().isProfileExist();
    }
}

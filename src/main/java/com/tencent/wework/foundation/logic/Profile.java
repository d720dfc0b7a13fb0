package com.tencent.wework.foundation.logic;

/** One account's profile on this device, with the services of the native core that work for it. */
public class Profile {

    private final ServiceManager serviceManager = new ServiceManager();

    /** The current profile. */
    public static Profile getInstance() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile();
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }
}

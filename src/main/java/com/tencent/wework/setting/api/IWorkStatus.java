package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

/**
 * The users' work status as the lists show it.
 */
public interface IWorkStatus {

    /**
     * This is static on the interface, so it is reached as IWorkStatus.get() and is not inherited
     * by implementations.
     */
    static IWorkStatus get() {
        return MK.service(IWorkStatus.class);
    }

    /** The corp uses the newer work status (rest, PC online) instead of the plain online status. */
    boolean isEnableNewWorkStatus_InVersion_2_5();

    /** The list icon (a drawable) of the work condition; 0 for none. */
    int workConditionToListIcon(int condition);

    /** The icon's address of the work status; "" for none. */
    String getIconUrl(int workStatus);
}

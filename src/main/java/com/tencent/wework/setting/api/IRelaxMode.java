package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.User;

/**
 * The rest (relax) mode: whether the login user is resting, and how a user rests.
 */
public interface IRelaxMode {

    static IRelaxMode get() {
        return MK.service(IRelaxMode.class);
    }

    /**
     * True while the login user is resting. getRelaxModeType tells which kind of rest it is.
     */
    boolean isInRest();

    /** 1 off work, 2 on leave, 3 on holiday; 0 when the user has set none. */
    int getRelaxModeType(User user);
}

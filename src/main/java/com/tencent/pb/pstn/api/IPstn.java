package com.tencent.pb.pstn.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

/**
 * The phone-call (PSTN) service: whether calls can be made, the checks and the call screen.
 */
public interface IPstn {

    /**
     * Looks the service up on every call; nothing is kept here.
     */
    static IPstn get() {
        return MK.service(IPstn.class);
    }

    /** Calls are enabled for the account and its corp. */
    boolean isPstnEnabled();

    /** A call is going on, so no other can start. */
    boolean isPstnBusyOnly();

    /** The place and operator of the number, "" when not known. */
    String getDetailLocation(String number);

    /** Calls the user's number of the call type (0 mobile, 1 general number, 2 telephone). */
    void doCallPstn(Activity activity, User user, UserSceneType userSceneType, int callType, String fallbackNumber);

    /** Checks the user's general number and runs the call when it can be dialled. */
    void checkGeneralNumberStatus(Activity activity, User user, Runnable call);

    /** Opens the call screen for the callee. */
    void openPstnCallActivity(Context context, String name, String headUrl, String number, String title, long vid,
                              long attr, long attr2, int type, UserSceneType userSceneType, PstnExtension extension);
}

package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.ISuccessCallback;

/** The settings the enterprise and the server give the app. */
public interface ISetting extends Service {

    static ISetting get() {
        return MK.service(ISetting.class);
    }

    /** The value of a configuration option from the server, or "" when it has none. */
    String getConfigOption(String name);

    /** The value of one of the enterprise's configuration options, or "" when it has none. */
    String getCorpConfigOption(String name);

    /** True when the enterprise lets its members edit the user information field (attribute) themselves. */
    boolean isItemEditable(int attrField);

    /**
     * Checks the real name against the identity card number (of the credential type) on the server; the callback
     * gets 3 when they match, 4 when the number is known under another name, 5 when it is not known.
     */
    void CheckCredName(int credType, String name, String credNumber, ISuccessCallback callback);

    /** The login user has turned the rest mode on. */
    boolean isInRestMode();

    /** Opens the face liveness compare for a result under the request code. */
    void startLivenessCompareActivity(android.app.Activity activity, int requestCode, LiveCompareParam param);

    /** The same, after the user agreement is shown. */
    void startLivenessCompareGuideActivity(android.app.Activity activity, int requestCode, LiveCompareParam param);
}

/*
 * Handles wwapp.jumpToOutFriendAuthSetting by opening the enterprise manager's outside-friend
 * authorization page from the held activity, then reporting success with an empty map.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.HashMap;

public class JsFuncJumpToOutFriendAuthSetting extends JsApiHandler {
    private static final String TAG = "JsFuncJumpToOutFriendAuthSetting";

    private SuperActivity activity;

    public JsFuncJumpToOutFriendAuthSetting(JsApiHandler2 jsApiHandler, SuperActivity superActivity) {
        super(jsApiHandler, "wwapp.jumpToOutFriendAuthSetting");
        this.activity = superActivity;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.d(TAG, "wwapp.jumpToOutFriendAuthSetting");
        // Success is reported right after this navigation call, without waiting for anything from
        // the opened page.
        IEnterpriseMgr.get().goOutFriendAuthPage(this.activity);
        notifySuccess(callbackId, new HashMap());
    }
}

/*
 * Starts the friends module's real-name check for the logged-in user from the held activity,
 * passing mode 0 and two string resources.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;

//登录用户实名认证检查
public class JsFuncRealNameCheck implements JsCommandHandler {

    private SuperActivity activity = null;

    public JsFuncRealNameCheck(SuperActivity superActivity){
        activity = superActivity;
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        ContactUserHelper info = MK.service(IAccount.class).getLoginUserInfo(null);
        IFriends.get().realNameCheck(activity, info, 0, R.string.a8i, R.string.a7z);
    }
}

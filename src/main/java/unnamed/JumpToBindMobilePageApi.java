/*
 * Opens the phone-number change confirmation page on the held activity when the page calls
 * wwapp.jumpToBindMobile; it passes the argument 0 and sends no result back to the page.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.setting.api.ISetting;

public class JumpToBindMobilePageApi implements JsCommandHandler {
    private SuperActivity activity;

    public JumpToBindMobilePageApi(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        Logger3.debug("JsFuncJumpToBindWxPage", "wwapp.jumpToBindMobile");
        activity.startActivity(ISetting.get().obtainIntent_PhoneNumberModifyConfirmActivity(activity, 0));
    }
}

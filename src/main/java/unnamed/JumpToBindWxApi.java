/*
 * Starts WeChat binding from a JS call when WeChat Pay is supported. The binding result comes
 * through a login callback: cmd 0 shows a success toast and reports code 0, and any other cmd
 * shows a failure toast and reports code 2.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;

public class JumpToBindWxApi implements JsCommandHandler {
    private SuperActivity activity;

    public JumpToBindWxApi(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        Logger3.debug("JsFuncJumpToBindWxPage", "wwapp.jumpToBindWx");
        // When WeChat Pay is not supported, nothing is started and no result is reported.
        if (WxPayManager.getInstance().isWxPaySupported()) {
            IEnterpriseMgr.get().doBindWeixin(activity, false, new ILoginCallback() {
                @Override
                public void onLogin(int cmd, int error, int subError) {
                    if (cmd == 0) {
                        ToastUtil.show(R.string.setting_bind_wx_success, 0);
                        api.onResult(callbackId, 0, null);
                    } else {
                        ToastUtil.show(R.string.setting_bind_wx_fail, 0);
                        api.onResult(callbackId, 2, null);
                    }
                }
            });
        }
    }
}

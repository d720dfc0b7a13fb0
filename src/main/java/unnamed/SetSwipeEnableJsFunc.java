/*
 * Turns the activity's swipe-back gesture on or off from the "enable" arg, under whatever event
 * name the handler was registered with. Only "false", in any letter case, turns it off. A missing,
 * empty or unrecognized value turns it on. Success is reported after the setting is applied, and
 * any throwable reports failure instead.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

public class SetSwipeEnableJsFunc extends JsApiHandler {

    private SuperActivity activity;

    public SetSwipeEnableJsFunc(SuperActivity curActivity, JsApiHandler2 icmgr, String event) {
        super(icmgr, event);
        activity = curActivity;
    }

    @Override
    public void run(JsApiHandler2 mgr, String callbackId, Bundle args) {
        Logger.d("JsSetSwipeEnable", event);
        try {
            String enable = args.getString("enable");
            boolean bEnable = true;
            if (StringUtils.isEmpty(enable)) {
                bEnable = true;
            } else {
                // Lowercasing first lets "TRUE" and "False" match, while values such as "no" or
                // "0" still turn the gesture on.
                if (StringUtils.equals(enable.toLowerCase(), "true")) {
                    bEnable = true;
                } else if (StringUtils.equals(enable.toLowerCase(), "false")) {
                    bEnable = false;
                } else {
                    bEnable = true;
                }
            }
            activity.setSwipeBackEnabled(bEnable);
            Logger.i("JsSetSwipeEnable", "ConstantsJSAPIFunc.JSFunc_SetWebSwipeEnable", enable);
            notifySuccess(callbackId, null);
        } catch (Throwable t) {
            Logger.i("JsSetSwipeEnable", "ConstantsJSAPIFunc.JSFunc_SetWebSwipeEnable", t.getMessage());
            notifyFail(callbackId);
        }
    }
}

/*
 * Shows the "tip_msg" argument in an alert dialog with a confirm button from inside checkArgs. It
 * returns false without showing anything when the text is missing or empty, and true once the
 * dialog has been requested.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * JS接口：废弃
 * 
 */
@Deprecated
public class ShowTipMessage extends JsBooleanRunnable{
    private final SuperActivity activity;

    public ShowTipMessage(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean checkArgs(Bundle args) {
        String tipMsg = args.getString("tip_msg");
        if (TextUtils.isEmpty(tipMsg)) {
            return false;
        }

        DialogUtil.showAlertDialog(activity, null, tipMsg, AppContext2.getString(R.string.confirm), null);
        return true;
    }
}

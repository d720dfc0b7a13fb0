/*
 * Shows a one-button confirmation dialog about the colleague board. The message names the
 * enterprise's board when IEnterpriseMgr supplies a name and uses a generic text otherwise, and
 * the given listener receives the button click.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

public class BbsDialogHelper {

    public static interface OperationCallback {

        public void onComplete();

        public void onCancel();

        public void onError(int errCode, int errType);

    }

    private static Boolean cachedFlag = null;
    private static long cachedTime;

    public static void showBbsConfirm(Activity activity, DialogInterface.OnClickListener clickListener) {
        if (activity == null) {
            return;
        }

        String bbsName = IEnterpriseMgr.get().getBbsName();
        String tip;
        // An empty or missing name selects the text without a placeholder, so the dialog never
        // shows a blank name.
        if (StringUtil2.isEmpty(bbsName)) {
            tip = AppContext2.getString(R.string.bbs_label_confim_wework);
        } else {
            tip = AppContext2.getString(R.string.bbs_label_confim, bbsName);
        }
        DialogUtil.showDialog(activity, null, tip,
                AppContext2.getString(R.string.bbs_label_to_bbs),
                null, clickListener);
    }
}

/*
 * Shows a confirmation dialog through DialogUtil.showDialog, with fixed string resources for the
 * message and button, and forwards the click to a listener the caller passes in.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 包含基本的DialogUtil.showDialog函数能力，提供一些快捷的调用封装
 */
public class ConfirmDialogs {

    public static void showConfirmDialog(final Context mContext, final DialogInterface.OnClickListener confirmListener) {
        DialogUtil.showDialog(mContext, null, AppContext2.getString(R.string.meet_cancel_meeting), AppContext2.getString(R.string.Back), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null confirmListener is allowed, and the click is then ignored.
                if (confirmListener != null)
                    confirmListener.onClick(dialog, which);
            }
        });
    }
}

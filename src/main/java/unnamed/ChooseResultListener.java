/*
 * Combines usage-report and dialog list-click callbacks with a notice when a contact item's
 * checked state changes.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IReportUsageCallback;

public interface ChooseResultListener extends IReportUsageCallback, ChoiceDialog.ListItemClickListener {
    void onItemChecked(ContactUserHelper itemHelper, boolean isChecked);
}

/*
 * Builds the checkable install-option rows for an app install screen and mirrors each option's
 * state into the host's id set, then schedules a delayed statistics report of the options shown.
 * appendInstallItems gets the entries from AppInstallEntry.getInstallOptions, using the host's
 * install info and its checked-id set. It writes each entry's state into that same set and wraps
 * each entry in an InstallItemAction whose callbacks keep the set current and delegate to the
 * host. The pending report Runnable lives in the static AppInstallEntry.refreshCallback, so a
 * later call cancels the earlier one. reportInstallSkips reads the negative ids of that encoding
 * to log declined options.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppInstallHelper {

    /**
     * Appends one row per option to resultList, so the caller owns the list and must clear it
     * beforehand if it wants no duplicates. The host's checked-id set is both read, to build the
     * entries, and rewritten here.
     */
    public static void appendInstallItems(ArrayList<InstallItem> resultList,
                                          final AppInstallEntry.AppInstallEntryHost host) {
        final List<AppInstallEntry> entries = AppInstallEntry.getInstallOptions(host.getInstallInfoList()
                , host.getCheckedIds());

        // the set keeps +val for a checked interface and -val for an unchecked one
        for (final AppInstallEntry entry : entries) {
            if (entry.checked) {
                // Removing the opposite sign first keeps at most one of +val and -val in the set.
                // For example, a checked entry with val 4 leaves 4 in the set and drops any -4.
                host.getCheckedIds().remove(-entry.option.val);
                host.getCheckedIds().add(entry.option.val);
            } else {
                host.getCheckedIds().remove(entry.option.val);
                host.getCheckedIds().add(-entry.option.val);
            }
            // Each row's onCheckedChanged applies the same sign update, so the set follows the
            // user's toggles after the initial sync above.
            resultList.add(new InstallItemAction(entry) {
                @Override
                protected void onCheckedChanged(boolean checked) {
                    if (checked) {
                        host.getCheckedIds().remove(-entry.option.val);
                        host.getCheckedIds().add(entry.option.val);
                    } else {
                        host.getCheckedIds().remove(entry.option.val);
                        host.getCheckedIds().add(-entry.option.val);
                    }
                }

                @Override
                protected void onFooterClick(View entryView) {
                    host.onViewClick(entryView);
                }

                @Override
                protected String getAppName() {
                    return host.getAppName();
                }
            });
        }

        // replace any pending report of shown entries with a new one after 5 s
        if (AppInstallEntry.refreshCallback != null) {
            // Cancelling the previous Runnable means a rebuild within 5 s reports only the latest
            // entries, not both lists.
            ThreadUtil.removeCallbacks(AppInstallEntry.refreshCallback);
        }
        AppInstallEntry.refreshCallback = new Runnable() {
            @Override
            public void run() {
                // Iterates the entries list captured when this call ran. Values 1 to 5 each log
                // one common record and one corp record; any other value logs nothing.
                for (AppInstallEntry entry : entries) {
                    if (entry.option.val == 1) {
                        SS.addCommonRecordByVid(78503081, "install_user_read_show", "1");
                        SS.addCorpRecordByVid(78503081, "install_user_read_show_corp", "1",
                                IAccount.get().getCorpId());
                    }
                    if (entry.option.val == 2) {
                        SS.addCommonRecordByVid(78503081, "install_contacts_read_show", "1");
                        SS.addCorpRecordByVid(78503081, "install_contacts_read_show_corp", "1",
                                IAccount.get().getCorpId());
                    }
                    if (entry.option.val == 3) {
                        SS.addCommonRecordByVid(78503081, "install_external_contacts_needs_show", "1");
                        SS.addCorpRecordByVid(78503081, "install_external_contacts_needs_show_corp", "1",
                                IAccount.get().getCorpId());
                    }
                    if (entry.option.val == 4) {
                        SS.addCommonRecordByVid(78503081, "install_paid_call_show", "1");
                        SS.addCorpRecordByVid(78503081, "install_paid_call_show_corp", "1",
                                IAccount.get().getCorpId());
                    }
                    if (entry.option.val == 5) {
                        SS.addCommonRecordByVid(78503081, "install_contact_show", "1");
                        SS.addCorpRecordByVid(78503081, "install_contact_show_corp", "1",
                                IAccount.get().getCorpId());
                    }
                }

            }
        };

        // The report fires 5000 ms after the last appendInstallItems call, through ThreadUtil.
        ThreadUtil.postDelayed(AppInstallEntry.refreshCallback, 5000);
    }

    /**
     * Expects ids in the sign encoding above, where -4 means option 4 was left unchecked. For -7
     * it logs a common record and no corp record.
     */
    public static void reportInstallSkips(Set<Integer> skips) {
        if (skips.contains(-4)) {
            SS.addCommonRecordByVid(78503081, "install_no_paid_call", "1");
            SS.addCorpRecordByVid(78503081, "install_no_paid_call_corp", "1",
                    IAccount.get().getCorpId());
        }
        if (skips.contains(-5)) {
            SS.addCommonRecordByVid(78503081, "install_nocontact", "1");
            SS.addCorpRecordByVid(78503081, "install_nocontact_corp", "1",
                    IAccount.get().getCorpId());
        }
        if (skips.contains(-7)) {
            SS.addCommonRecordByVid(78503081, "install_nocontant_nocall", "1");
        }

    }
}

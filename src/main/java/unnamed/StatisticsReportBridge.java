/*
 * Passes each report to StatisticsUtil and returns true whatever that call does. It reports
 * priority 1.
 */
package unnamed;

import com.tencent.wework.api.account.StatisticsReport;

public class StatisticsReportBridge implements StatisticsReport {
    public StatisticsReportBridge() {
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean report(int logId, String itemName, String value) {
        StatisticsUtil.report(logId, itemName, value);
        return true;
    }
}

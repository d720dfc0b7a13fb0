/*
 * Only logs the report's id, item name and value, then returns false to say nothing was reported.
 * Its priority is 0, below the bridge's 1.
 */
package unnamed;

import com.tencent.wework.api.account.StatisticsReport;

public class StatisticsReportLogger implements StatisticsReport {
    public StatisticsReportLogger() {
    }

    @Override
    public boolean report(int logId, String itemName, String value) {
        Logger3.log("StatisticsReportDummy", new Object[]{"ossLog iLogId=", logId, " itemName=", itemName, " iVal=", value});
        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

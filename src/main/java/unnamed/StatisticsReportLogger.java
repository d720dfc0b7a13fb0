package unnamed;

import com.tencent.wework.api.account.StatisticsReport;

/**
 * Only logs the report and returns false. Nothing is sent.
 */
public class StatisticsReportLogger implements StatisticsReport {
    public StatisticsReportLogger() {
    }

    @Override
    public boolean report(int i, String str, String str2) {
        Logger3.log("StatisticsReportDummy", new Object[]{"ossLog iLogId=", i, " itemName=", str, " iVal=", str2});
        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}

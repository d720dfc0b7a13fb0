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
    public boolean report(int i, String str, String str2) {
        // Returns true whatever StatisticsUtil does with the report.
        StatisticsUtil.report(i, str, str2);
        return true;
    }
}

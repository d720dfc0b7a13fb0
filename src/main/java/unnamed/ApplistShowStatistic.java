/*
 * Builds one comma-separated stat line from three constructor arguments and has no setters. The
 * constructor also reads vid, platform, OS, version and corp id from StatisticsUtil. toString
 * joins them behind a fixed event id and the creation time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ApplistShowStatistic extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String accountId;
    private long corpId;
    private long enabled;

    private String detail;

    public ApplistShowStatistic(String stepOne, boolean stepTwo, String stepThree) {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.accountId = stepOne;
        this.corpId = StatisticsUtil.getCorpId();
        // The flag prints as 1 for true and 0 for false.
        this.enabled = stepTwo ? 1 : 0;
        this.detail = stepThree;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%d,%d,%s",
                80000449,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                accountId,
                corpId,
                enabled,
                detail);
    }
}

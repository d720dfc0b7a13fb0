/*
 * Builds one comma-separated stat line with two steps, a label and two numbers. The constructor
 * reads vid, platform, OS and version from StatisticsUtil, and defaults strings to "-1" and
 * numbers to 0. Chained setters update the label and numbers, and toString joins them behind a
 * fixed event id and the creation time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ExposureReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private String labelA;
    private long valueA;
    private long total;

    public ExposureReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.labelA = "-1";
        this.valueA = 0;
        this.total = 0;
    }

    public ExposureReport setValueA(long val) {
        this.valueA = val;
        return this;
    }

    public ExposureReport setTotal(long val) {
        this.total = val;
        return this;
    }

    public ExposureReport setLabelA(String val) {
        // Commas become underscores so the label stays a single column.
        this.labelA = val.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%s,%d,%d",
                80000590,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                labelA,
                valueA,
                total);
    }
}

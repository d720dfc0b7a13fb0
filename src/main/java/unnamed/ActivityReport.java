/*
 * Builds one comma-separated stat line with two steps, two labels and three numbers. The
 * constructor pulls vid, platform, OS and version from StatisticsUtil and sets every string to
 * "-1" and every number to 0, so unset columns still print. Chained setters change single fields,
 * and toString joins them behind a fixed event id and the creation time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ActivityReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private long flags;
    private long total;
    private long countA;
    private String labelA;
    private String labelB;

    public ActivityReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.flags = 0;
        this.total = 0;
        this.countA = 0;
        this.labelA = "-1";
        this.labelB = "-1";
    }

    public ActivityReport setFlags(long flag) {
        this.flags = flag;
        return this;
    }

    public ActivityReport setTotal(long total) {
        this.total = total;
        return this;
    }

    public ActivityReport setCountA(long countA) {
        this.countA = countA;
        return this;
    }

    public ActivityReport setLabelA(String la) {
        // Commas become underscores so one label stays one column.
        this.labelA = la.replace(',', '_');
        return this;
    }

    public ActivityReport setLabelB(String lb) {
        this.labelB = lb.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        // The platform column takes StatisticsUtil.getPlatformName() as a string when this runs,
        // not the m_iPlatform number read in the constructor.
        return String.format("%d,%d,%d,%s,%s,%s,%s,%s,%d,%d,%d,%s,%s",
                80000631,
                date_.getTime() / 1000,
                m_iVid,
                StatisticsUtil.getPlatformName(),
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                flags,
                total,
                countA,
                labelA,
                labelB);
    }
}

/*
 * Builds one comma-separated stat line with four string steps, each starting at "-1". The
 * constructor reads vid, platform, OS and version from StatisticsUtil. Chained setters change the
 * third and fourth steps, and toString joins everything behind a fixed event id and the creation
 * time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ResultReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private String stepFour;

    public ResultReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.stepThree = "-1";
        this.stepFour = "-1";
    }

    public ResultReport setStepThree(String s) {
        // Commas become underscores so the step stays one column; a null argument throws
        // NullPointerException.
        this.stepThree = s.replace(',', '_');
        return this;
    }

    public ResultReport setStepFour(String s) {
        this.stepFour = s.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%s,%s",
                80000720,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                stepThree,
                stepFour);
    }
}

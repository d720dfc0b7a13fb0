/*
 * Builds one comma-separated stat line with four string steps. The constructor reads vid,
 * platform, OS and version from StatisticsUtil and starts each step at "-1", so unset steps still
 * print. Chained setters replace commas with underscores so each step stays one column. toString
 * joins a fixed event id, the creation time in seconds, the shared fields and the steps.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ClickReport extends BaseReport {
    /**
     * Fixed at construction; toString divides its milliseconds by 1000, so 1,234,567 ms prints as
     * 1234.
     */
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private String stepFour;

    public ClickReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.stepThree = "-1";
        this.stepFour = "-1";
    }

    public ClickReport setStepOne(String s) {
        this.stepOne = s.replace(',', '_');
        return this;
    }

    public ClickReport setStepTwo(String s) {
        this.stepTwo = s.replace(',', '_');
        return this;
    }

    public ClickReport setStepThree(String s) {
        this.stepThree = s.replace(',', '_');
        return this;
    }

    public ClickReport setStepFour(String s) {
        this.stepFour = s.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%s,%s",
                80000369,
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

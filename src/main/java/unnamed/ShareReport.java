/*
 * Builds one comma-separated stat line with three string steps and three numbers. The constructor
 * reads vid, platform, OS and version from StatisticsUtil, and defaults the steps to "-1" and the
 * numbers to 0. Chained setters update the first two steps. toString prints twelve columns,
 * starting with a fixed event id and the creation time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ShareReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private long countA;
    private long countB;
    private long countC;

    public ShareReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.stepThree = "-1";
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
    }


    public ShareReport setStepOne(String s) {
        // Commas become underscores so the step stays one column.
        this.stepOne = s.replace(',', '_');
        return this;
    }

    public ShareReport setStepTwo(String s) {
        this.stepTwo = s.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%s,%d,%d,%d",
                80000164,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                stepThree,
                countA,
                countB,
                countC);
    }
}

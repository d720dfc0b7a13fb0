/*
 * Builds one comma-separated stat line with three string steps that start at "-1", after vid,
 * platform, OS and version read from StatisticsUtil. setStepThree changes the third step with its
 * commas turned into underscores. toString puts a fixed event id and the creation time in seconds
 * first.
 */
package unnamed;

import java.util.Date;

public class StatusReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private String stepThree;

    public StatusReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.stepThree = "-1";
    }
    public StatusReport setStepThree(String s){
        this.stepThree = s.replace(',', '_');
        return this;
    }
    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%s",
                80000746,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                stepThree);
    }
}

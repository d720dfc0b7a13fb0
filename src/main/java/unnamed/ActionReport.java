/*
 * Builds one comma-separated stat line for a step event with a count. The constructor reads vid,
 * platform, OS and version from StatisticsUtil, sets both steps to "-1" and the count to 0.
 * Chained setters override these values. toString joins a fixed event id, the creation time in
 * seconds, the shared fields and these values.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class ActionReport extends BaseReport {
    /**
     * Set when the object is built, so the reported time is construction time, not the time
     * toString runs.
     */
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private long count;

    public ActionReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.count = 0;
    }

    public ActionReport setCount(long count) {
        this.count = count;
        return this;
    }

    public ActionReport setStepOne(String s) {
        // Commas become underscores so the value cannot split into extra columns; a null argument
        // throws NullPointerException.
        this.stepOne = s.replace(',', '_');
        return this;
    }

    public ActionReport setStepTwo(String s) {
        this.stepTwo = s.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%d",
                80000189,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                count);
    }
}

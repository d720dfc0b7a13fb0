/*
 * Builds one comma-separated stat line from a scene and a detail string passed to the constructor,
 * together with vid, platform, OS and version read from StatisticsUtil. toString puts them behind
 * a fixed event id and the creation time in seconds, and prints both strings as given.
 */
package unnamed;

import java.util.Date;

public class SearchEmptyReporter extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String scene;
    private String detail;

    public SearchEmptyReporter(String stepOne, String stepTwo) {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.scene = stepOne;
        this.detail = stepTwo;
    }

    @Override
    public String toString() {
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s",
                80000452,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                scene,
                detail);
    }
}

package unnamed;

import java.util.Date;

//上报打点RPT
public class JsReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private long flags;
    private long total;
    private String labelA;
    private String labelB;

    public JsReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();
        // Numbers default to 0 and labels to "-1".
        this.flags = 0;
        this.total = 0;
        this.labelA = "-1";
        this.labelB = "-1";
    }

    public JsReport setFlags(long flags) {
        this.flags = flags;
        return this;
    }

    public JsReport setTotal(long total) {
        this.total = total;
        return this;
    }

    public JsReport setLabelA(String label) {
        // Commas become underscores to keep the column count. A null argument throws
        // NullPointerException.
        this.labelA = label.replace(',', '_');
        return this;
    }

    public JsReport setLabelB(String label) {
        this.labelB = label.replace(',', '_');
        return this;
    }

    /** The report's category goes in the flags column. */
    public JsReport setCategory(long category) {
        return setFlags(category);
    }

    /** The report's action goes in the total column. */
    public JsReport setAction(long action) {
        return setTotal(action);
    }

    /** The JS API's name goes in label A; a null name leaves it as it is. */
    public JsReport setEvent(String event) {
        return event == null ? this : setLabelA(event);
    }

    /** The page's url goes in label B; a null url leaves it as it is. */
    public JsReport setUrl(String url) {
        return url == null ? this : setLabelB(url);
    }

    @Override
    public String toString() {
        // The fourth column is the platform name from StatisticsUtil, read at format time rather
        // than the numeric platform, so its slot is %s.
        return String.format("%d,%d,%d,%s,%s,%s,%d,%d,%s,%s",
                80000650,
                date_.getTime() / 1000,
                m_iVid,
                StatisticsUtil.getPlatformName(),
                m_sOS,
                m_sVersion,
                flags,
                total,
                labelA,
                labelB
        );
    }
}

/*
 * Builds one comma-separated stat line with two steps, flags, total, five counts and two labels.
 * The constructor reads vid, platform, OS and version from StatisticsUtil, and sets strings to
 * "-1" and numbers to 0 so every column prints. Chained setters change single fields, and the
 * label setters turn commas into underscores. toString prints seventeen columns, starting with a
 * fixed event id and the creation time in seconds.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class TaskReport extends BaseReport {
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
    private long countB;
    private long countC;
    private long countD;
    private String labelA;
    private long countE;
    private String labelB;

    public TaskReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.flags = 0;
        this.total = 0;
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
        this.countD = 0;
        this.labelA = "-1";
        this.countE = 0;
        this.labelB = "-1";
    }

    /**
     * Replaces the vid read in the constructor.
     */
    public TaskReport setVid(long lv) {
        this.m_iVid = lv;
        return this;
    }

    public TaskReport setFlags(long flag) {
        this.flags = flag;
        return this;
    }

    public TaskReport setCountA(long countA) {
        this.countA = countA;
        return this;
    }

    public TaskReport setCountB(long countB) {
        this.countB = countB;
        return this;
    }

    public TaskReport setCountC(long countC) {
        this.countC = countC;
        return this;
    }

    public TaskReport setCountD(long countD) {
        this.countD = countD;
        return this;
    }

    public TaskReport setCountE(long countE) {
        this.countE = countE;
        return this;
    }
    public TaskReport setLabelA(String la) {
        // Commas become underscores so the label stays a single column; a null argument throws
        // NullPointerException.
        this.labelA = la.replace(',', '_');
        return this;
    }
    public TaskReport setLabelB(String lb) {
        this.labelB = lb.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        // Column order after the version: both steps, flags, total, countA to countD, labelA,
        // countE, then labelB, so countE sits between the two labels.
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%d,%d,%d,%d,%d,%d,%s,%d,%s",
                80000618,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                flags,
                total,
                countA,
                countB,
                countC,
                countD,
                labelA,
                countE,
                labelB);
    }
}

/*
 * Builds and sends one comma-separated stat line of five numbers after two string steps. The
 * constructor reads vid, platform, OS and version from StatisticsUtil and zeroes the numbers.
 * Named setters such as setScene forward to the generic ones, so each named value lands in a fixed
 * column. report formats the line once, passes it to Logger3.t under a fixed tag, then to
 * StatisticsUtil.reportLog.
 */
package unnamed;

import java.util.Date;

public class PstnStatReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private String stepOne;
    private String stepTwo;
    private long flags;
    private long countA;
    private long countB;
    private long countC;
    private long countD;

    public PstnStatReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();

        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.flags = 0;
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
        this.countD = 0;
    }

    /**
     * Overrides the vid read in the constructor; the new value prints in the third column.
     */
    public PstnStatReport setVid(long lv) {
        this.m_iVid = lv;
        return this;
    }

    /** The corp, the scene, the permission, the success and the action fill the columns after the vid. */
    public PstnStatReport setCorpId(long corpId) {
        return setFlags(corpId);
    }

    /**
     * Scene goes to countA, has-perm to countB, succeeded to countC and action to countD.
     */
    public PstnStatReport setScene(long scene) {
        return setCountA(scene);
    }

    public PstnStatReport setHasPerm(long hasPerm) {
        return setCountB(hasPerm);
    }

    public PstnStatReport setSucceeded(long succeeded) {
        return setCountC(succeeded);
    }

    public PstnStatReport setAction(long action) {
        return setCountD(action);
    }

    public PstnStatReport setFlags(long flag) {
        this.flags = flag;
        return this;
    }

    public PstnStatReport setCountA(long countA) {
        this.countA = countA;
        return this;
    }

    public PstnStatReport setCountB(long countB) {
        this.countB = countB;
        return this;
    }

    public PstnStatReport setCountC(long countC) {
        this.countC = countC;
        return this;
    }

    public PstnStatReport setCountD(long countD) {
        this.countD = countD;
        return this;
    }

    @Override
    public void report() {
        // Formatting once means the logged line and the sent line carry the same text.
        String s = toString();
        Logger3.t("OSSLOG_WeWorkMobileContactAuthWrite", s);
        StatisticsUtil.reportLog(s);
    }

    @Override
    public String toString() {
        // Thirteen columns: the event id, creation time in seconds, vid, platform, OS, version,
        // the two steps, then flags and countA to countD.
        return String.format("%d,%d,%d,%d,%s,%s,%s,%s,%d,%d,%d,%d,%d",
                80000622,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                stepOne,
                stepTwo,
                flags,
                countA,
                countB,
                countC,
                countD);
    }
}

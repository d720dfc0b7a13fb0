/*
 * Builds one comma-separated stat line with a numeric flags column and seven string steps. The
 * constructor reads vid, platform, OS and version from StatisticsUtil, and sets flags to 0 and
 * each step to "-1". Chained setters change single fields, and the string setters turn commas into
 * underscores. toString places flags right after the version, ahead of the steps.
 */
package unnamed;

import java.util.Date;

//上报打点RPT
public class DetailReport extends BaseReport {
    private Date date_ = new Date();
    private int m_iPlatform;
    private long m_iVid;
    private String m_sOS;
    private String m_sVersion;

    private long flags;
    private String stepOne;
    private String stepTwo;
    private String stepThree;
    private String stepFour;
    private String stepFive;
    private String stepSix;
    private String stepSeven;

    public DetailReport() {
        m_iVid = StatisticsUtil.getVid();
        m_iPlatform = StatisticsUtil.getPlatform();
        m_sOS = StatisticsUtil.getOs();
        m_sVersion = StatisticsUtil.getAppVersion();
        // The defaults keep every column present even when the caller sets only a few.
        this.flags = 0;
        this.stepOne = "-1";
        this.stepTwo = "-1";
        this.stepThree = "-1";
        this.stepFour = "-1";
        this.stepFive = "-1";
        this.stepSix = "-1";
        this.stepSeven = "-1";

    }

    public DetailReport setFlags(long s) {
        this.flags = s;
        return this;
    }

    public DetailReport setStepOne(String s) {
        // A null argument throws NullPointerException from replace before the field changes.
        this.stepOne = s.replace(',', '_');
        return this;
    }

    public DetailReport setStepTwo(String s) {
        this.stepTwo = s.replace(',', '_');
        return this;
    }

    public DetailReport setStepThree(String s) {
        this.stepThree = s.replace(',', '_');
        return this;
    }

    public DetailReport setStepFive(String s) {
        this.stepFive = s.replace(',', '_');
        return this;
    }

    public DetailReport setStepSix(String s) {
        this.stepSix = s.replace(',', '_');
        return this;
    }

    public DetailReport setStepSeven(String s) {
        this.stepSeven = s.replace(',', '_');
        return this;
    }

    @Override
    public String toString() {
        // Fourteen columns: the event id, seconds from date_, vid, platform, OS, version, flags,
        // then steps one to seven in order.
        return String.format("%d,%d,%d,%d,%s,%s,%d,%s,%s,%s,%s,%s,%s,%s",
                80000502,
                date_.getTime() / 1000,
                m_iVid,
                m_iPlatform,
                m_sOS,
                m_sVersion,
                flags,
                stepOne,
                stepTwo,
                stepThree,
                stepFour,
                stepFive,
                stepSix,
                stepSeven
        );
    }

}

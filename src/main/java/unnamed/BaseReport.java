package unnamed;

/**
 * A report row: a subclass formats its columns in toString(); report() sends the row.
 */
public abstract class BaseReport {

    /** Logs the row and sends it to the statistics server. */
    public void report() {
        // The row is built once so that the log and the report carry the same text.
        String row = toString();
        Logger3.t("OSSLOG", row);
        StatisticsUtil.reportLog(row);
    }
}

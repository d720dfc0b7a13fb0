/*
 * Logs content and reports it under a fixed id, counted once.
 */
package unnamed;

public final class StatisticsReporter
{
    public static void report(final String content) {
        Logger3.t("AppStoreStat", new Object[] { "report: ", content });
        StatisticsUtil.report(78503081, content, 1L);
    }
}

/*
 * Builds key strings by appending a number to a fixed prefix: buildPushGapKey(42) gives
 * "push_gap_max_seq42". The StatKeyNames keys end with the app version code, so each app version
 * gets its own keys.
 */
package unnamed;

public class StatKeys
{
  public static String buildPushGapKey(long seq)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("push_gap_max_seq");
    sb.append(seq);
    return sb.toString();
  }

  public static abstract interface StatKeyNames
  {
    /**
     * These are computed once, when the interface is initialized, so they keep the version code
     * read at that moment.
     */
    public static final String statisticsMemoryMaxKey = buildMemoryMaxKey();
    public static final String statisticsMemoryAvgKey = buildMemoryAvgKey();
    public static final String statisticsReportLastTimeKey = buildReportLastTimeKey();
    public static final String statisticsNetflowUploadInitKey = buildNetflowUploadInitKey();
    public static final String statisticsNetflowDownloadInitKey = buildNetflowDownloadInitKey();

    /**
     * Each builder below follows the same prefix plus AppContext2.getVersionCode() pattern; only
     * the prefix differs.
     */
    static String buildMemoryMaxKey()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("statistics_memory_max");
      sb.append(AppContext2.getVersionCode());
      return sb.toString();
    }

    static String buildMemoryAvgKey()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("statistics_memory_avg");
      sb.append(AppContext2.getVersionCode());
      return sb.toString();
    }

    static String buildNetflowDownloadInitKey()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("statistics_netflow_download_init");
      sb.append(AppContext2.getVersionCode());
      return sb.toString();
    }

    static String buildNetflowUploadInitKey()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("statistics_netflow_upload_init");
      sb.append(AppContext2.getVersionCode());
      return sb.toString();
    }

    static String buildReportLastTimeKey()
    {
      StringBuilder sb = new StringBuilder();
      sb.append("statistics_report_lasttime");
      sb.append(AppContext2.getVersionCode());
      return sb.toString();
    }
  }
}

/*
 * Callback receiving a channel type id and a recentMsgJson string to report.
 */
package unnamed;

public interface ReportCallback {
  void onReport(long channelTypeId, String recentMsgJson);
}

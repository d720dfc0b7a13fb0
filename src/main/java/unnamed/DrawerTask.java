/*
 * One pool slot pairing a fixed activity class with an Android task id and the report id it
 * currently holds; report id 0 marks the slot free, and release clears only that id, keeping the
 * task id.
 */
package unnamed;

import android.app.Activity;

public class DrawerTask {
  private final Class<? extends Activity> mUIClass;
  private long reportId;
  private int mTaskId = 0;

  public DrawerTask(Class<? extends Activity> uiClass) {
    this.reportId = 0;
    this.mUIClass = uiClass;
  }

  public void setTaskId(int taskId) {
    this.mTaskId = taskId;
  }

  public boolean isAvailable() {
    return this.reportId == 0;
  }

  public void release() {
    this.reportId = 0;
  }

  public long getReportId() {
    return this.reportId;
  }

  public int getTaskId() {
    return this.mTaskId;
  }

  public Class<? extends Activity> getUIClass() {
    return this.mUIClass;
  }

  public void setReportId(long reportId) {
    this.reportId = reportId;
  }

  public boolean matchesReportId(long reportId) {
    return this.reportId == reportId;
  }

}

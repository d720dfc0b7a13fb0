/*
 * Declares setters for a cloud disk request, ending with sendToTarget to dispatch it.
 */
package unnamed;

public interface CloudDiskParamsSetter {
  void setActivityRef(ActivityCallbackRef activityRef);

  void setTitle(String title);

  void setMaxSize(long size);

  void setResultCallback(ResultCallback callback);

  void setCallback(Runnable callback);

  void sendToTarget();
}

package unnamed;

/**
 * Setters for a cloud disk action, ending with sendToTarget.
 */
public interface CloudDiskParamsSetter {
  void setActivityRef(ActivityCallbackRef activityRef);

  void setPath(String path);

  void setMaxSize(long size);

  void setCallback(ResultCallback callback);

  void setCompletion(Runnable completion);

  void sendToTarget();
}

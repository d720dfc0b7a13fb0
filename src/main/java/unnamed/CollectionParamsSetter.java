package unnamed;

/**
 * Same setters as CloudDiskParamsSetter plus mode, offset, indices and an enabled flag.
 */
public interface CollectionParamsSetter {
  void setActivityRef(ActivityCallbackRef activityRef);

  void setMode(int mode);

  void setOffset(int offset);

  void setIndices(int[] indices);

  void setEnabled(boolean enabled);

  void setPath(String path);

  void setMaxSize(long size);

  void setCallback(ResultCallback callback);

  void setCompletion(Runnable completion);

  void sendToTarget();
}

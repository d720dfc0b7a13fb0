package unnamed;

/**
 * Same setters as CloudDiskParamsSetter plus request code, report scene, file ids and multi-select.
 */
public interface CollectionParamsSetter {
  void setActivityRef(ActivityCallbackRef activityRef);

  void setRequestCode(int requestCode);

  void setReportScene(int reportScene);

  void setFileIds(int[] fileIds);

  void setAllowMultiSelect(boolean allowMultiSelect);

  void setTitle(String title);

  void setMaxSize(long size);

  void setResultCallback(ResultCallback callback);

  void setCallback(Runnable callback);

  void sendToTarget();
}

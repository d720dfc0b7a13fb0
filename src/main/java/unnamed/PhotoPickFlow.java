/*
 * Opens the custom camera in photo-only mode, uploads the photo that is taken through UploadUtil,
 * and reports the path and returned id to a ResultCallback. The constructor creates one executor
 * and one params factory, and every PhotoPickItem built by create() shares both. dispatch
 * registers a one-shot listener matched on requestCode before launching the camera. handleResult
 * then turns the reply into cancel, error code 4 or an upload. The progress indicator is scheduled
 * 750 ms out and is cancelled when the upload answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.foundation.utils.UploadUtil;
import com.tencent.wework.foundation.utils.UploadUtil.IBatchUploadImageCallback;
import com.tencent.wework.foundation.utils.UploadUtil.UploadImageResult;

import unnamed.ActionParams.ParamsFactory;
import unnamed.MenuItemAction.MenuItemFactory;

public class PhotoPickFlow
implements MenuItemFactory<PhotoPickFlow.PhotoPickParams> {

  // ctor
  public PhotoPickFlow() {
    // One executor serves every dispatch from this factory. Its activityCallback field keeps only
    // the most recently registered listener.
    this.flowTask = new ActionExecutor<PhotoPickParams, PhotoPickResult>() {
      // fields
      private ActivityResultCallback activityCallback; // activity onResult 事件回调

      // method
      @Override
      public void dispatch(final PhotoPickParams params, final ResultCallback<PhotoPickResult> callback) {
        // Without an activity the flow stops with code 3, before any listener is registered or
        // onStart is sent.
        if (params.activityRef.get() == null) {
          callback.onError(
              3,
              new RequiredParameterException("activityRef MUST be NonNull") // 参数非法
          );
          return;
        }

        // 注册 activity onActivityResult 回调
        this.activityCallback = new ActivityResultCallback() {
          // Results with other request codes return false and are left alone. A matching result
          // always returns true from the finally block, even when handleResult throws.
          @Override
          public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // 判断 request code 是否匹配
            if (params.requestCode != requestCode) {
              // 不匹配则直接返回 false
              return false;
            }

            // 处理结果
            try {
              // Exceptions thrown while handling the reply are reported as onError code 1.
              handleResult(resultCode, params.activityRef, data, callback);
            } catch (Exception e) {
              callback.onError(1, e);
            } finally {
              // After the first matching result the listener removes itself, so it is used only
              // once.
              params.activityRef.removeActivityCallbacks(this); // 移除此次回调
              // The field is cleared only if a later dispatch has not already replaced it.
              if (activityCallback == this) {
                activityCallback = null;
              }
              return true;
            }
          }
        };
        // The listener is attached before the camera starts, so it is in place when the result
        // returns.
        params.activityRef.addActivityCallbacks(this.activityCallback);

        // 流程开始
        callback.onStart();

        // 启动自定义相机
        CustomCameraActivity_Param cameraParam = new CustomCameraActivity_Param();
        // Parameters are always built fresh here: photo only, with the album shown. Unlike the
        // media flow, there is no caller override and no duration setting.
        cameraParam.enableVideo = false;
        cameraParam.enablePhoto = true;
        cameraParam.adjustPreview = false;
        cameraParam.showAlbum = true;
        cameraParam.previewImageUrl =  "";
        cameraParam.previewRotatable = false;

        // set intent data
        Intent intent = new Intent();
        // The camera activity is named by a class-name string, so a missing class surfaces as
        // ActivityNotFoundException at launch time.
        intent.setClassName(params.activityRef.get(), "com.tencent.wework.msg.controller.CustomCameraActivity");
        intent.putExtra("param", cameraParam);

        // 启动Activity并取回结果
        params.activityRef.get().startActivityForResult(intent, params.requestCode);
      }

      // A non-OK result code or a missing intent is reported as cancel, and nothing is uploaded.
      private void handleResult(int resultCode, final ActivityCallbackRef<Activity> activityRef,
                                Intent intent, ResultCallback<PhotoPickResult> callback) {
        if (Activity.RESULT_OK != resultCode || intent == null) {
          callback.onCancel();

          return;
        }

        // Only the photo extra is read. A reply that carries only a video path therefore ends in
        // error code 4.
        String uploadFilePath = intent.getStringExtra("extra_photo_url");
        if (uploadFilePath != null) { // 拍图成功
          // The type check runs when the delayed task fires, because the activity reference is
          // read again at that point.
          Runnable progressTask = () -> {
            if (activityRef.get() instanceof SuperActivity) {
              final SuperActivity superActivity = (SuperActivity) activityRef.get();
              superActivity.showProgress("");
            }
          };

          if (activityRef.get() instanceof SuperActivity) {
            // Progress appears only if the upload takes longer than 750 ms. Every upload answer
            // removes this pending task and calls dismissProgress.
            ThreadUtil.postDelayed(progressTask, 750L);
          }

          ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
              UploadUtil.uploadImage(new String[]{uploadFilePath},
                      new IBatchUploadImageCallback() {
                        @Override
                        public void onComplete(String[] filePaths, String[] fileIds) {
                          String uploadFileId = "";
                          // Both arrays must be non-empty for success. localPath is taken from the
                          // uploader's filePaths[0], not from uploadFilePath, and url holds
                          // fileIds[0].
                          if (filePaths != null && filePaths.length > 0 && fileIds != null && fileIds.length > 0) {
                            uploadFileId = fileIds[0];
                            callback.onComplete(
                                    new PhotoPickResult(filePaths[0], uploadFileId)
                            );
                          } else {
                            callback.onError(1, null);
                          }

                          // 取消进度
                          if (activityRef.get() instanceof SuperActivity) {
                            final SuperActivity superActivity = (SuperActivity) activityRef.get();
                            superActivity.dismissProgress();
                            ThreadUtil.removeCallbacks(progressTask);
                          }
                        }

                        @Override
                        public void onError(int retCode, UploadImageResult[] results) {
                          // The uploader's retCode is passed on unchanged, and the per-file
                          // results are dropped.
                          callback.onError(retCode, null);
                          // 取消进度
                          if (activityRef.get() instanceof SuperActivity) {
                            final SuperActivity superActivity = (SuperActivity) activityRef.get();
                            superActivity.dismissProgress();
                            ThreadUtil.removeCallbacks(progressTask);
                          }
                        }
                      });
            }
          });
        } else {
          // No photo path came back, so the error has code 4 and no exception.
          callback.onError(4, null);
        }
      }
    };

    // Each call to create() returns a new PhotoPickParams, so per-click settings never carry over.
    this.paramsFactory = new ParamsFactory<PhotoPickParams>() {
      @Override
      public PhotoPickParams create() {
        return this.newParams();
      }

      public PhotoPickParams newParams() {
        return new PhotoPickParams();
      }
    };
  }

  public static class PhotoPickParams extends ActionParams<PhotoPickParams, String> {
    public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null);
    /**
     * The request code 1001 differs from the media flow's 1002. A listener from one flow returns
     * false for the other flow's results.
     */
    public int requestCode = 1001;

    @Override
    public void setCallback(ResultCallback callback) {
      super.setCallback(callback);
    }
  }

  /**
   * This item is always clickable and reports icon 0. It runs the shared flowTask with params from
   * the shared factory.
   */
  class PhotoPickItem extends MenuItemAction<PhotoPickParams> {
    public PhotoPickItem(ParamsFactory<PhotoPickParams> paramsFactory, MenuItemHost<PhotoPickParams> host, ActionExecutor<PhotoPickParams, PhotoPickResult> executor) {
      super(paramsFactory, host, executor);
    }

    @Override
    public int getItemId() {
      return MenuIds.emojiMenuSpec.menuId;
    }

    @Override
    public String getTitle() {
      return AppContext2.getString(R.string.jz0);
    }

    @Override
    public int getIcon() {
      return 0;
    }

    @Override
    public boolean canPerformClick() {
      return true;
    }
  }

  // fields
  private ParamsFactory<PhotoPickParams> paramsFactory;
  /**
   * This field and paramsFactory are assigned once in the constructor and shared by every item
   * from create().
   */
  private ActionExecutor<PhotoPickParams, PhotoPickResult> flowTask;

  /**
   * localPath is the path reported by the uploader, and url is the first file id returned for it.
   */
  public static class PhotoPickResult {
    public PhotoPickResult(String path, String u) {
      this.localPath = path;
      this.url = u;
    }
    public String localPath = "";
    public String url = "";
  }

  // method
  @Override
  public MenuItemAction<PhotoPickParams> create(MenuItemHost<PhotoPickParams> host) {
    // Every item created shares this factory's executor, so the items also share one
    // activityCallback field.
    return new PhotoPickItem(this.paramsFactory, host, this.flowTask);
  }
}

/*
 * Opens the custom camera activity so the user can take or choose a photo or video, uploads the
 * file that comes back, and reports cancel, error or completion to a ResultCallback. The
 * constructor builds one executor and one params factory, and every MediaPickItem made by create()
 * shares them. dispatch registers a listener for the activity result, matched on requestCode,
 * before it launches the camera. When the reply arrives, handleResult checks size limits,
 * schedules a delayed progress indicator and posts the upload. A video goes to the CDN uploader
 * first, and then a thumbnail is generated and uploaded as an image before onComplete fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.foundation.utils.UploadUtil;
import com.tencent.wework.foundation.utils.UploadUtil.IBatchUploadImageCallback;
import com.tencent.wework.foundation.utils.UploadUtil.UploadImageResult;

import unnamed.ActionParams.ParamsFactory;
import unnamed.MenuItemAction.MenuItemFactory;

import java.io.File;
import java.io.FileOutputStream;

public class MediaPickFlow
implements MenuItemFactory<MediaPickFlow.MediaPickParams> {

  // ctor
  public MediaPickFlow() {
    // One executor instance serves every dispatch from this factory. Its activityCallback field
    // therefore holds only the most recently registered listener, and a second dispatch overwrites
    // the first one's reference.
    this.flowTask = new ActionExecutor<MediaPickParams, MediaPickResult>() {
      // fields
      private ActivityResultCallback activityCallback; // activity onResult 事件回调

      // method
      @Override
      public void dispatch(final MediaPickParams params, final ResultCallback<MediaPickResult> callback) {
        // With no activity there is nothing to launch the camera from. The flow fails with code 3
        // before any listener is registered or onStart is sent.
        if (params.activityRef.get() == null) {
          callback.onError(
              3,
              new RequiredParameterException("activityRef MUST be NonNull") // 参数非法
          );
          return;
        }

        // 注册 activity onActivityResult 回调
        this.activityCallback = new ActivityResultCallback() {
          // A result with a different request code returns false and is left unclaimed. A matching
          // result always returns true, even when handleResult throws, because the return sits in
          // the finally block.
          @Override
          public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // 判断 request code 是否匹配
            if (params.requestCode != requestCode) {
              // 不匹配则直接返回 false
              return false;
            }

            // 处理结果
            try {
              // Any exception thrown while reading the reply or checking sizes is reported as
              // onError code 1 with that exception attached.
              handleResult(resultCode, params.activityRef, data, params, callback);
            } catch (Exception e) {
              callback.onError(1, e);
            } finally {
              // Removing the listener after the first matching result makes it one-shot. A later
              // result with the same request code will not reach this flow again.
              params.activityRef.removeActivityCallbacks(this); // 移除此次回调
              // The shared field is cleared only when it still points at this listener, so a newer
              // dispatch's listener is not dropped.
              if (activityCallback == this) {
                activityCallback = null;
              }
              return true;
            }
          }
        };
        // The listener is registered before startActivityForResult, so it is already attached when
        // the result comes back.
        params.activityRef.addActivityCallbacks(this.activityCallback);

        // 流程开始
        callback.onStart();

        // 启动自定义相机
        CustomCameraActivity_Param cameraParam = params.cameraParam;
        // With no caller parameters, the defaults allow both photo and video, show the album and
        // start recording directly. A parameter object supplied by the caller is used as it is,
        // apart from the duration below.
        if (cameraParam == null) {
          cameraParam = new CustomCameraActivity_Param();
          cameraParam.enableVideo = true;
          cameraParam.enablePhoto = true;
          cameraParam.adjustPreview = false;
          cameraParam.showAlbum = true;
          cameraParam.previewImageUrl = "";
          cameraParam.previewRotatable = false;
          cameraParam.recordDirectly = true;
        }

        // durationLimit always overwrites maxRecordDuration, including on a caller-supplied
        // object. This means the default of 0 is also written into the camera parameters.
        cameraParam.maxRecordDuration = params.durationLimit;

        // set intent data
        Intent intent = new Intent();
        // The camera is addressed by class name in a string. If no such activity exists, the
        // failure shows up at launch time as ActivityNotFoundException rather than at compile
        // time.
        intent.setClassName(params.activityRef.get(), "com.tencent.wework.msg.controller.CustomCameraActivity");
        intent.putExtra("param", cameraParam);

        // 启动Activity并取回结果
        params.activityRef.get().startActivityForResult(intent, params.requestCode);
      }

      // A non-OK result code or a missing intent counts as cancel. A photo path takes precedence
      // over a video path, and when neither extra is present the flow fails with code 4.
      private void handleResult(int resultCode, final ActivityCallbackRef<Activity> activityRef,
                                Intent intent, MediaPickParams params, ResultCallback<MediaPickResult> callback) {
        if (Activity.RESULT_OK != resultCode || intent == null) {
          callback.onCancel();

          return;
        }

        String imageUploadFilePath = intent.getStringExtra("extra_photo_url");
        String videoUploadFilePath = intent.getStringExtra("extra_video_url");

        // The same Runnable instance is both scheduled and later passed to removeCallbacks. A
        // pending show can only be cancelled through that same instance.
        Runnable progressTask = () -> showActivityProgress(activityRef);

        if (imageUploadFilePath != null) {
          // A limit of 0 or less turns the check off. When the file is over the limit, the dialog
          // is posted, the optional action runs, and the callback gets cancel.
          if (params.imageSizeLimit > 0
                  && checkFileSizeLimit(activityRef.get(), imageUploadFilePath, params.imageSizeLimit, params.imageSizeMessage)) {
            if (params.imageOverLimitAction != null) {
              params.imageOverLimitAction.run();
            }
            callback.onCancel();
            return;
          }

          // 延迟显示进度
          if (activityRef.get() instanceof SuperActivity) {
            // The indicator appears only if the upload has not answered within 750 ms. An earlier
            // answer removes the pending task, and dismissProgress is called in both cases.
            ThreadUtil.postDelayed(progressTask, 750L);
          }

          ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
              // When useLocalUpload is true, the image goes through CdnUploadManager with the same
              // type code as the video branch, and the first remote URL is kept. Otherwise
              // UploadUtil is used, and the first entry of fileIds becomes remoteImageUrl.
              if (params.useLocalUpload) {
                CdnUploadManager.getInstance().upload(101, new String[] {imageUploadFilePath},
                        new CdnUploadManager.BatchUploadListener() {

                          @Override
                          public void onResult(int errCode, String[] remoteUrls, String[] aesKeys, String[] extras) {
                            // A non-zero errCode or an empty URL list is passed on as onError with
                            // errCode itself. For example, errCode 0 with an empty list is
                            // reported as onError(0, null).
                            if (errCode != 0 || AppContext2.isEmpty(remoteUrls)) {
                              callback.onError(errCode, null);

                              // 取消进度
                              if (activityRef.get() instanceof SuperActivity) {
                                final SuperActivity superActivity = (SuperActivity) activityRef.get();
                                superActivity.dismissProgress();
                                ThreadUtil.removeCallbacks(progressTask);
                              }

                              return;
                            }

                            String uploadUrl = "";
                            if (!AppContext2.isEmpty(remoteUrls)) {
                              // Only one path was uploaded, so only the first returned URL is
                              // used.
                              uploadUrl = remoteUrls[0];
                              callback.onComplete(
                                      new MediaPickResult(imageUploadFilePath, uploadUrl)
                              );
                            } else {
                              callback.onError(1, null);
                            }

                            // 取消进度
                            if (activityRef.get() instanceof SuperActivity) {
                              // Progress is dismissed after the callback has run. For an activity
                              // that is not a SuperActivity, no progress task was scheduled, so
                              // there is nothing to cancel.
                              final SuperActivity superActivity = (SuperActivity) activityRef.get();
                              superActivity.dismissProgress();
                              ThreadUtil.removeCallbacks(progressTask);
                            }
                          }
                        });
              } else {
                // If the returned fileIds array is empty, the result is error code 1 even though
                // the upload itself reported completion.
                UploadUtil.uploadImage(new String[]{imageUploadFilePath},
                        new IBatchUploadImageCallback() {
                          @Override
                          public void onComplete(String[] filePaths, String[] fileIds) {
                            String uploadUrl = "";
                            if (!AppContext2.isEmpty(fileIds)) {
                              uploadUrl = fileIds[0];
                              callback.onComplete(
                                      new MediaPickResult(imageUploadFilePath, uploadUrl)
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
                            // The upload's retCode is passed through unchanged, and the per-file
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
            }
          });
        } else if (videoUploadFilePath != null) {
          // 视频大小限制
          if (params.videoSizeLimit > 0 && checkFileSizeLimit(activityRef.get(), videoUploadFilePath, params.videoSizeLimit, params.videoSizeMessage)) {
            // 视频超过大小
            if (params.videoOverLimitAction != null) {
              params.videoOverLimitAction.run();
            }
            callback.onCancel();
            return;
          }

          // 延迟显示进度
          if (activityRef.get() instanceof SuperActivity) {
            // This uses the same 750 ms delayed progress as the image branch. It is cancelled by
            // every exit of the upload callbacks below.
            ThreadUtil.postDelayed(progressTask, 750L);
          }

          ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
              // Videos always use the CDN uploader, whatever the value of useLocalUpload.
              CdnUploadManager.getInstance().upload(101, new String[]{videoUploadFilePath},
                      new CdnUploadManager.BatchUploadListener() {

                        @Override
                        public void onResult(int errCode, String[] remoteUrls, String[] aesKeys, String[] extras) {
                          // A non-zero errCode or empty URL list ends the flow here, before any
                          // thumbnail is generated, and reports errCode as it is.
                          if (errCode != 0 || AppContext2.isEmpty(remoteUrls)) {
                            callback.onError(errCode, null);

                            // 取消进度
                            if (activityRef.get() instanceof SuperActivity) {
                              final SuperActivity superActivity = (SuperActivity) activityRef.get();
                              superActivity.dismissProgress();
                              ThreadUtil.removeCallbacks(progressTask);
                            }

                            return;
                          }

                          // 上传视频缩略图
                          final String thumbImagePath = getVideoThumbnailPath(ImageCache.hashKeyForDisk(videoUploadFilePath), videoUploadFilePath);
                          // The thumbnail is built synchronously inside onResult and keyed by the
                          // disk-cache hash of the local video path. A repeated upload of the same
                          // path reuses the thumbnail file already on disk.
                          UploadUtil.uploadImage(new String[]{thumbImagePath},
                                  new IBatchUploadImageCallback() {
                                    @Override
                                    public void onComplete(String[] filePaths, String[] fileIds) {
                                      if (!AppContext2.isEmpty(fileIds)) {
                                        // The result combines both uploads. remoteImageUrl
                                        // receives the video's first CDN URL, remoteVideoUrl
                                        // receives the thumbnail's first file id, and aeskey is
                                        // the first CDN key, or an empty string when none was
                                        // returned.
                                        MediaPickResult result = new MediaPickResult(
                                                videoUploadFilePath,
                                                remoteUrls[0],
                                                thumbImagePath,
                                                fileIds[0],
                                                AppContext2.isEmpty(aesKeys) ? "": aesKeys[0]);
                                        // Only this path sets isVideo, so image results keep the
                                        // default of false.
                                        result.isVideo = true;
                                        callback.onComplete(result);
                                      } else {
                                        callback.onError(1, null);
                                      }
                                      if (activityRef.get() instanceof SuperActivity) {
                                        final SuperActivity superActivity = (SuperActivity) activityRef.get();
                                        superActivity.dismissProgress();
                                        ThreadUtil.removeCallbacks(progressTask);
                                      }
                                    }

                                    @Override
                                    public void onError(int errCode, UploadImageResult[] results) {
                                      // A thumbnail upload failure reports onError for the whole
                                      // flow, even though the video upload had already succeeded.
                                      callback.onError(errCode, null);
                                      if (activityRef.get() instanceof SuperActivity) {
                                        final SuperActivity superActivity = (SuperActivity) activityRef.get();
                                        superActivity.dismissProgress();
                                        ThreadUtil.removeCallbacks(progressTask);
                                      }
                                    }
                                  });
                        }
                      });
            }
          });
        } else {
          // Neither a photo nor a video path came back, so the error has code 4 and no exception.
          callback.onError(4, null);
        }
      }

      // The type check runs again when the delayed task fires, because the activity reference is
      // read at that moment and not when the task was scheduled.
      private void showActivityProgress(ActivityCallbackRef<Activity> activityRef) {
        if (activityRef.get() instanceof SuperActivity) {
          final SuperActivity superActivity = (SuperActivity) activityRef.get();
          superActivity.showProgress("");
        }
      }
    };

    // Each call to create() returns a new MediaPickParams, so settings from one click never carry
    // over to the next.
    this.paramsFactory = new ParamsFactory<MediaPickParams>() {
      @Override
      public MediaPickParams create() {
        return this.newParams();
      }

      public MediaPickParams newParams() {
        return new MediaPickParams();
      }
    };
  }

  /**
   * Defaults are request code 1002, size limits of 0 (checks off), a duration of 0, default camera
   * settings and UploadUtil for images. Because the request code differs from the photo flow's
   * 1001, the two flows' listeners on one activity do not claim each other's results.
   */
  public static class MediaPickParams extends ActionParams<MediaPickParams, String> {
    /**
     * The reference starts empty, and dispatch fails with code 3 unless the caller sets an
     * activity.
     */
    public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null);
    public int requestCode = 1002;
    /**
     * This value is compared with FileUtil.getFileSize of the picked video. A value of 0 or less
     * skips the check.
     */
    public long videoSizeLimit = 0L;
    public String videoSizeMessage = "";

    public long imageSizeLimit = 0L;
    public String imageSizeMessage = "";

    /**
     * This value is copied into the camera's maxRecordDuration on every dispatch.
     */
    public long durationLimit = 0L; //录像最大时长

    public Runnable imageOverLimitAction; // 图片大小超过自定义限制,触发的事件
    public Runnable videoOverLimitAction; // 视频大小超过自定义限制,触发的事件

    public CustomCameraActivity_Param cameraParam = null; // 自定义相机参数

    /**
     * When true, images are sent through CdnUploadManager. Videos use it in either case.
     */
    public boolean useLocalUpload = false;
    @Override
    public void setCallback(ResultCallback callback) {
      super.setCallback(callback);
    }
  }

  /**
   * Image results fill only localPath and remoteImageUrl through the two-argument constructor.
   * Video results use the five-argument constructor.
   */
  public static class MediaPickResult {
    public boolean isVideo;// 是否是视频文件

    public MediaPickResult(String mediaPath, String mediaUrl) {
      this.localPath = mediaPath;
      this.remoteImageUrl = mediaUrl;
    }

    public MediaPickResult(String mediaPath, String mediaUrl, String thumbnailPath, String videoUrl, String aeskey) {
      this.localPath = mediaPath;
      this.remoteImageUrl = mediaUrl;
      this.localThumbPath = thumbnailPath;
      this.remoteVideoUrl = videoUrl;
      this.aeskey = aeskey;
    }

    public String localPath = ""; // 本地文件路径 -- 图片，视频
    public String remoteImageUrl = ""; // 上传后的远端地址 -- 图片，视频
    public String localThumbPath = ""; // 缩略图本地地址 -- 视频
    public String remoteVideoUrl = ""; // 缩略图上传后的地址 -- 视频
    public String aeskey = ""; // 视频的aes密钥
  }

  /**
   * This item is always clickable and reports icon 0. It runs the shared flowTask with params from
   * the shared factory.
   */
  class MediaPickItem extends MenuItemAction<MediaPickParams> {
    public MediaPickItem(ParamsFactory<MediaPickParams> paramsFactory, MenuItemHost<MediaPickParams> host,
                         ActionExecutor<MediaPickParams, MediaPickResult> executor) {
      super(paramsFactory, host, executor);
    }

    @Override
    public int getItemId() {
      return MenuIds.stickerMenuSpec.menuId;
    }

    @Override
    public String getTitle() {
      return AppContext2.getString(R.string.jz1);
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
  private ParamsFactory<MediaPickParams> paramsFactory;
  /**
   * This field and paramsFactory are set once in the constructor and handed to every item returned
   * by create().
   */
  private ActionExecutor<MediaPickParams, MediaPickResult> flowTask;

  // method
  @Override
  public MenuItemAction<MediaPickParams> create(MenuItemHost<MediaPickParams> host) {
    // Each call builds a new item for the given host, but all items share one executor and
    // therefore one activityCallback field.
    return new MediaPickItem(this.paramsFactory, host, this.flowTask);
  }

  /**
   * Returns true only when the file is strictly larger than limit. With a limit of 1000, a size of
   * 1000 passes and a size of 1001 posts the error dialog and returns true. The caller decides
   * what happens after a true result.
   */
  private boolean checkFileSizeLimit(final Context context, final String mediaPath, long limit, final String message) {
    long actualSize = FileUtil.getFileSize(mediaPath);
    if(actualSize > limit) {
      ThreadUtil.post(() -> showErrorDialog(context, message));

      return true;
    }

    return false;
  }

  /**
   * The alert has no title, shows the given message, and has a single button labelled with
   * R.string.p0 that has no click action.
   */
  private static void showErrorDialog(Context context, String message) {
    DialogUtil.showAlert(context, null, message,
            AppContext2.getString(R.string.p0), null);
  }

  // 获取视频缩略图存储目录。
  public static String getThumbnailDir() {
    // The path is rebuilt on every call from FileUtil.PathConst.baseDir, a fixed segment and the
    // video_thumb folder. Because it ends with a slash, File can join a file name directly to it.
    StringBuilder sb = new StringBuilder();
    sb.append(FileUtil.PathConst.baseDir);
    sb.append("12543534");
    sb.append("/video_thumb/");
    return sb.toString();
  }

  /**
   * Checks for a cached .jpg and then a .wwdata file, both named from key. Only when neither
   * exists does it decode a frame and write it as JPEG into the .wwdata file. It returns an empty
   * string on any failure.
   */
  public static String getVideoThumbnailPath(String key, String videoPath) {
    final String cacheFileName = key + "_thumb.jpg";
    final File vigileCacheFile = new File(getThumbnailDir(), cacheFileName);
    if (vigileCacheFile.exists()) {
      return vigileCacheFile.getPath();
    }

    final String dataFileName = key + "_thumb.wwdata";
    final File dataFile = new File(getThumbnailDir(), dataFileName);
    if (dataFile.exists()) {
      return dataFile.getPath();
    }

    Bitmap bitmap = null;
    FileOutputStream fos = null;
    try {
      // A false result from checkAndCreateFile aborts with an empty path before any decoding is
      // done.
      if (!FileUtil.checkAndCreateFile(dataFile)) {
        Logger3.log("GetMediaFromCustomCameraBuilder", "getVideoThumbnailPath checkAndCreadFile false");
        return "";
      }

      // FULL_SCREEN_KIND requests the larger of the standard video thumbnail sizes, not the micro
      // size.
      bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
      if (bitmap == null) {
        Logger3.log("GetMediaFromCustomCameraBuilder", "getVideoThumbnailPath bitmap is null");
        // The file created above is deleted here. Otherwise a later call would find it through
        // exists() and return an empty file as a cached thumbnail.
        dataFile.delete();
        return "";
      }

      fos = new FileOutputStream(dataFile);
      // The JPEG is written at quality 30 out of 100, into the .wwdata name. This method only ever
      // reads the .jpg name, never writes it.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
      fos.flush();
      return dataFile.getPath();
    } catch (Throwable e) {
      // Catching Throwable also covers errors raised while decoding the bitmap. The partial file
      // is deleted so that a later call retries instead of returning a broken cache hit.
      Logger3.log("GetMediaFromCustomCameraBuilder", e);
      dataFile.delete();
    } finally {
      // This close runs after the return value has already been chosen. A close failure is only
      // logged and does not change the returned path.
      if (fos != null) {
        try {
          fos.close();
        } catch (Throwable e) {
          Logger3.log("GetMediaFromCustomCameraBuilder", e);
        }
      }
    }
    // Execution reaches this line only after an exception has been caught above.
    return "";
  }

}

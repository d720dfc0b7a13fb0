/*
 * Builds menu items that let the user pick images or videos, upload them and report an
 * UploadResult array through a ResultCallback. dispatch validates the params and opens
 * ImageSelectHelper.selectMedia, and the album callback then picks an upload route: video through
 * CdnUploadManager plus a thumbnail upload, video or images through UploadUtil, or images through
 * CdnUploadManager when uploadAsBatch is set. A delayed progress runnable is created per
 * selection, and each upload route ends with dismissAndRun to clear it. UploadResult turns the
 * parallel path, URL, key and hash arrays returned by the uploaders into per-file results.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.FileUtil.FileType;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.foundation.utils.UploadUtil;
import com.tencent.wework.foundation.utils.UploadUtil.IBatchUploadImageCallback;
import com.tencent.wework.foundation.utils.UploadUtil.UploadImageResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * 图片选择并发送
 */
public class ImageSendController implements MenuItemAction.MenuItemFactory<ImageSendController.ImageSendParams> {
    /**
     * Each create() returns a fresh ImageSendParams, so option changes made for one run stay with
     * that run.
     */
    private ActionParams.ParamsFactory<ImageSendParams> paramsFactory = new ActionParams.ParamsFactory<ImageSendParams>() {
        @Override
        public ActionParams create() {
            return newParams();
        }

        public ImageSendParams newParams() {
            return new ImageSendParams();
        }
    };

    /**
     * Acts only when needProgress is set and the activity is a SuperActivity, the same condition
     * under which the delayed show was posted; removing the runnable stops the dialog from
     * appearing afterwards when the upload ends within 750 ms. The runnable is only removed here,
     * not run.
     */
    private void dismissAndRun(ImageSendParams params, Runnable dismissRun) {
        if (params.needProgress && (params.activityRef.get() instanceof SuperActivity)) {
            ((SuperActivity) params.activityRef.get()).dismissProgress();
            ThreadUtil.removeCallbacks(dismissRun);
        }
    }

    public static class ImageSendParams extends ActionParams<ImageSendParams, UploadResult[]> {
        /**
         * dispatch fails with error 3 while this is empty; progress is shown and dismissed only
         * when it holds a SuperActivity.
         */
        public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null); //NonNull!

        public String title = ""; // 选择照片页面标题
        public String subtitle = ""; // 选择照片页面子标题
        /**
         * Zero or less skips the picker and reports cancel.
         */
        public int maxCount = 9;
        public int mediaType = 1;
        public boolean allowEdit = false;
        public boolean allowSelect = true;
        public boolean allowOriginal = true;
        public boolean compress = true;
        public boolean keepOriginal = true; // 是否保持原图不被压缩掉？
        public boolean autoSend = true; // 是否自动点击发送按钮?
        /**
         * When false, the chosen paths are returned at once through UploadResult.fromPaths with no
         * URLs, so every result has an empty url and uploadFailed set.
         */
        public boolean showProgressOnStart = true; // 是否上传所选文件（否则直接返回本地路径）
        public boolean autoRetry = true; // UploadUtil.uploadImage使用
        public boolean uploadAsBatch = false;// 是否打包上传
        public boolean useVideoTranscode = false;// 是否对视频文件进行转码
        /**
         * Gates both the 750 ms delayed show and dismissAndRun; it only takes effect when
         * showProgressOnStart is also true and the activity is a SuperActivity.
         */
        public boolean needProgress = false;// 是否需要显示进度对话框
        /**
         * 1024 * 1024 * 100 = 104,857,600 bytes, computed in long and passed to selectMedia.
         */
        public long maxFileSizeBytes = 1024L * 1024 * 100; // 100M
        /**
         * Applied only to non-video selections: with a limit of 1000, files of 800 and 1000 bytes
         * are kept and one of 1200 bytes is dropped.
         */
        public long minFileSize = -1; // 大于该大小的文件不上传（<=0 时不限制）
        public String errorPrefix = ""; // 用作错误提醒的内容
        /**
         * Runs directly, not posted, when at least one file was dropped by the size filter, before
         * any upload starts or cancel is reported.
         */
        public Runnable beforeUpload; // 有文件被过滤掉时回调
        /**
         * Run from the second selectMedia callback, independently of the upload result.
         */
        public Runnable onFinished; // 选择结果回调时执行
    }

    /**
     * ActivityRef ==> UploadUtil ==> IBatchUploadImageCallback
     * FinishedPaths[], uploadedURLs[]
     */
    private ActionExecutor<ImageSendParams, UploadResult[]> uploadTask = new ActionExecutor<ImageSendParams, UploadResult[]>() {

        // Checks run in order: a missing activity gives error 3, a non-positive maxCount gives
        // cancel, and only then does onStart fire and the picker open. Every later outcome is
        // reported from the album callback.
        @Override
        public void dispatch(final ImageSendParams params, final ResultCallback<UploadResult[]> callback) {

            if (params.activityRef.get() == null) {
                callback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
                return;
            }

            if (params.maxCount <= 0) {
                // 不需要选择照片
                callback.onCancel();
                return;
            }

            final Activity activity = params.activityRef.get();
            callback.onStart();
            // All picker options are passed straight from params; the first callback receives the
            // chosen paths and the second runs onFinished.
            ImageSelectHelper.selectMedia(activity, params.maxCount, params.mediaType, params.allowOriginal,
                    params.allowEdit, params.allowSelect, params.maxFileSizeBytes,
                    params.compress, params.keepOriginal, params.autoSend, params.subtitle,
                    null, params.title, new ImageSelectHelper.AlbumCallback() {

                        public void onPathsSelected(final String[] paths) {
                            // A null or empty selection counts as a cancel, and no progress
                            // runnable has been posted yet at this point.
                            if (paths == null || paths.length <= 0) {
                                callback.onCancel();
                                return;
                            }

                            if (params.showProgressOnStart) {
                                final Runnable progressRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (params.activityRef.get() instanceof SuperActivity) {
                                            ((SuperActivity) params.activityRef.get()).showProgress("");
                                        }
                                    }
                                };

                                // The progress dialog appears only if the upload is still running
                                // 750 ms later; each route ends with dismissAndRun, which removes
                                // this pending show.
                                if (params.needProgress && (params.activityRef.get() instanceof SuperActivity)) {
                                    ThreadUtil.postDelayed(progressRunnable, 750L);
                                }
                                // Only paths[0] picks the route: if it is a video, every selected
                                // path is sent the video way, even images that follow it.
                                if (isVideoPath(paths[0])) {
                                    //开启转码
                                    if (params.useVideoTranscode) {
                                        //批量上传 video 资源
                                        CdnUploadManager.getInstance().upload(101, paths, new CdnUploadManager.BatchUploadListener() {
                                            // With transcoding on, all paths are uploaded to the
                                            // CDN with 101, then only the thumbnail of paths[0] is
                                            // uploaded through UploadUtil, so the result describes
                                            // the first file only.
                                            @Override
                                            public void onResult(int errorCode, String[] fileIds, String[] aesKeys, String[] fileMd5s) {
                                                if (errorCode == 0 && !AppContext.isArrayEmpty(fileIds)) {
                                                    final String videoThumbPath = MediaPickFlow.getVideoThumbnailPath(ImageCache.hashKeyForDisk(paths[0]), paths[0]);
                                                    IBatchUploadImageCallback callback1 = new IBatchUploadImageCallback() {
                                                        @Override
                                                        public void onComplete(String[] finishedPaths, String[] uploadedURLs) {
                                                            // imageUrl takes the thumbnail's uploaded URL while
                                                            // url, aeskey and md5 come from the CDN arrays;
                                                            // fileIds was already checked non-empty, and the
                                                            // other two fall back to empty strings.
                                                            if (!AppContext.isArrayEmpty(uploadedURLs)) {
                                                                UploadResult result = new UploadResult();
                                                                result.imageUrl = uploadedURLs[0];
                                                                result.thumbPath = videoThumbPath;
                                                                result.path = paths[0];
                                                                result.url = AppContext.isArrayEmpty(fileIds) ? "" : fileIds[0];
                                                                result.aeskey = AppContext.isArrayEmpty(aesKeys) ? "" : aesKeys[0];
                                                                result.md5 = AppContext.isArrayEmpty(fileMd5s) ? "" : fileMd5s[0];
                                                                callback.onComplete(new UploadResult[]{result});
                                                            } else {
                                                                // A thumbnail upload that returns no URLs is
                                                                // reported as error 1.
                                                                callback.onError(1, null);
                                                            }
                                                            dismissAndRun(params, progressRunnable);
                                                        }

                                                        @Override
                                                        public void onError(int errorCode, UploadUtil.UploadImageResult[] results) {
                                                            callback.onError(errorCode, null);
                                                            dismissAndRun(params, progressRunnable);
                                                        }
                                                    };
                                                    // Uploads only the thumbnail; the video files
                                                    // themselves went through the CDN call above.
                                                    UploadUtil.uploadImage(new String[]{videoThumbPath}, callback1);
                                                } else {
                                                    callback.onError(errorCode, null);
                                                    dismissAndRun(params, progressRunnable);
                                                }
                                            }
                                        });

                                    } else {
                                        //批量上传
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Without transcoding, video paths skip the size
                                                // filter and are uploaded as they are, from a posted
                                                // runnable.
                                                UploadUtil.uploadImage(paths, new UploadUtil.IBatchUploadImageCallback() {
                                                    @Override
                                                    public void onComplete(String[] finishedPaths, String[] uploadedURLs) {
                                                        // finishedPaths and uploadedURLs are paired by
                                                        // index; see fromPaths for missing or short URL
                                                        // arrays.
                                                        callback.onComplete(UploadResult.fromPaths(finishedPaths, uploadedURLs));
                                                        dismissAndRun(params, progressRunnable);
                                                    }

                                                    @Override
                                                    public void onError(int errorCode, UploadUtil.UploadImageResult[] results) {
                                                        callback.onError(errorCode, null);
                                                        dismissAndRun(params, progressRunnable);
                                                    }
                                                }, params.autoRetry);
                                            }
                                        });


                                    }
                                } else {

                                    final List<String> fileList = new ArrayList<>();

                                    // Keeps files whose size is at most minFileSize; a limit of
                                    // zero or less keeps all paths.
                                    if (params.minFileSize > 0) {
                                        for (String path : paths) {
                                            if (FileUtil.getFileSize(path) <= params.minFileSize) {
                                                fileList.add(path);
                                            }
                                        }
                                    } else {
                                        fileList.addAll(AppContext.asList(paths));
                                    }

                                    // Every file was dropped. The warning is shown, beforeUpload
                                    // runs, progress is dismissed and the callback gets cancel.
                                    if (AppContext.isEmpty(fileList)) {
                                        // Here errorPrefix is the whole alert message; in the
                                        // partial case below another string is put in front of it.
                                        ThreadUtil.post(() -> {
                                            DialogUtil.showAlert(params.activityRef.get(), null,
                                                    params.errorPrefix, AppContext.getString(2131823885), null);
                                        });
                                        if (params.beforeUpload != null) params.beforeUpload.run();
                                        dismissAndRun(params, progressRunnable);
                                        callback.onCancel();
                                        return;
                                    } else if (fileList.size() < paths.length) {
                                        ThreadUtil.post(() -> {
                                            DialogUtil.showAlert(params.activityRef.get(), null,
                                                    AppContext.getString(2131824005) + params.errorPrefix,
                                                    AppContext.getString(2131823885),
                                                    null);
                                        });
                                        if (params.beforeUpload != null) params.beforeUpload.run();
                                    }
                                    // With uploadAsBatch, the filtered list goes to the CDN and
                                    // comes back with file ids, AES keys and MD5s; otherwise
                                    // UploadUtil returns URLs only.
                                    if (params.uploadAsBatch) {//批量上传接口
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CdnUploadManager.getInstance().upload(101, AppContext.toStringArray(fileList),
                                                        new CdnUploadManager.BatchUploadListener() {

                                                            @Override
                                                            public void onResult(int retCode, String[] fileIds, String[] aesKeys, String[] fileMd5s) {
                                                                if (retCode == 0 && !AppContext.isArrayEmpty(fileIds)) {
                                                                    // Each fileList entry is paired with the returned
                                                                    // arrays by index.
                                                                    callback.onComplete(UploadResult.fromUploadResults(AppContext.toStringArray(fileList), fileIds, aesKeys, fileMd5s));
                                                                    dismissAndRun(params, progressRunnable);
                                                                } else {
                                                                    // A non-zero code or an empty id array is reported
                                                                    // with the returned code, which is 0 when only the
                                                                    // ids were empty.
                                                                    callback.onError(retCode, null);
                                                                    dismissAndRun(params, progressRunnable);
                                                                }
                                                            }
                                                        });
                                            }
                                        });

                                    } else {//UploadUtil 批量上传
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same UploadUtil route as for untranscoded video,
                                                // but on the filtered list.
                                                UploadUtil.uploadImage(AppContext.toStringArray(fileList),
                                                        new IBatchUploadImageCallback() {
                                                            @Override
                                                            public void onComplete(String[] finishedPaths, String[] uploadedURLs) {
                                                                callback.onComplete(UploadResult.fromPaths(finishedPaths, uploadedURLs));
                                                                dismissAndRun(params, progressRunnable);
                                                            }

                                                            @Override
                                                            public void onError(int retCode, UploadImageResult[] results) {
                                                                callback.onError(retCode, null);
                                                                dismissAndRun(params, progressRunnable);
                                                            }
                                                        }, params.autoRetry);
                                            }
                                        });

                                    }
                                }
                            } else {
                                // Reached when showProgressOnStart is false: no upload runs and no
                                // progress runnable exists.
                                callback.onComplete(UploadResult.fromPaths(paths, null));
                            }
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                        }

                        @Override
                        public void onResults(Object[] records) {
                            // records must be a String[]; the cast hands them to onPathsSelected.
                            onPathsSelected((String[]) records);
                            return;
                        }
                    }, new ObjectCallback() {
                        // Runs params.onFinished when it is set; the id only goes through the Long
                        // cast in onResult.
                        public void onFinished(Long conversationId) {
                            if (params.onFinished != null)
                                params.onFinished.run();
                        }

                        @Override
                        public void onResult(Object conversationId) {
                            onFinished((Long) conversationId);

                        }
                    });

        }
    };

    /**
     * The upload route is decided from FileUtil.getFileType alone.
     */
    private boolean isVideoPath(String path) {
        return FileType.video == FileUtil.getFileType(path);
    }

    @Override
    public MenuItemAction<ImageSendParams> create(MenuItemHost<ImageSendParams> host) {
        return new ImageSendMenuItem(paramsFactory, host, uploadTask);
    }

    /**
     * One selected file's result; which fields get filled depends on the route: imageUrl and
     * thumbPath only in the transcoded-video route, aeskey and md5 only in the CDN routes.
     */
    public static class UploadResult {
        public String imageUrl;
        public String path = "";
        public String url = "";
        public boolean uploadFailed = false;
        public String aeskey = "";
        public String md5 = "";
        public String thumbPath;

        /**
         * Pairs paths and urls by index. Example: paths [a, b, c] with urls [u, null] gives a with
         * url u, b with url null and uploadFailed, and c with an empty url and uploadFailed,
         * because urls[2] throws and the catch marks it.
         */
        public static UploadResult[] fromPaths(String[] paths, String[] urls) {
            // Null or empty paths give an empty array rather than null.
            if (paths == null || paths.length == 0) return new UploadResult[0];
            UploadResult[] results = new UploadResult[paths.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = new UploadResult();
                try {
                    results[i].path = paths[i];
                    results[i].url = urls == null ? "" : urls[i];
                    results[i].uploadFailed = (urls == null || urls[i] == null);
                } catch (Exception ex) {
                    results[i].uploadFailed = true;
                }
            }
            return results;
        }

        /**
         * Same pairing as fromPaths plus keys and hashes; a short aesKeys or fileMd5s array marks
         * an entry failed even after its url was set. Example: 2 paths, 2 ids and 1 key give the
         * second entry its url but uploadFailed true.
         */
        public static UploadResult[] fromUploadResults(String[] paths, String[] urls, String[] aesKeys, String[] fileMd5s) {
            if (paths == null || paths.length == 0) return new UploadResult[0];
            UploadResult[] results = new UploadResult[paths.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = new UploadResult();
                try {
                    results[i].path = paths[i];
                    results[i].url = urls == null ? "" : urls[i];
                    results[i].uploadFailed = (urls == null || urls[i] == null);
                    results[i].aeskey = aesKeys == null ? "" : aesKeys[i];
                    results[i].md5 = fileMd5s == null ? "" : fileMd5s[i];
                } catch (Exception ex) {
                    results[i].uploadFailed = true;
                }
            }
            return results;
        }

        /**
         * Walks results lazily, yielding each path in order; a null array yields nothing, and each
         * iterator() call starts again from index 0.
         */
        public static Iterable<String> pathsOf(final UploadResult[] results) {
            return new Iterable<String>() {
                @Override
                public Iterator<String> iterator() {
                    return new Iterator<String>() {
                        final UploadResult[] items = results;

                        int index = 0;

                        @Override
                        public boolean hasNext() {
                            if (items == null) return false;
                            return index < items.length;
                        }

                        @Override
                        public String next() {
                            return items[index++].path;
                        }

                        @Override
                        public void remove() {
                            // remove() does nothing, so the array is not changed through this
                            // iterator.
                            return;
                        }
                    };
                }
            };
        }
    }
}

/*
 * Provides a menu action that lets the user pick local files with the system content picker,
 * uploads them to the CDN, and reports them as PickedFile entries. dispatch registers an
 * activity-result listener on the params' activity holder, signals onStart and starts the picker
 * with the params' request code. The listener hands the matching result to handleFileResult and
 * then unregisters itself. Results reach the caller through onComplete, onError or onCancel.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.menu.RequiredParameterException;

import java.util.ArrayList;
import java.util.List;

public class LocalFilePicker implements MenuItemAction.MenuItemFactory<LocalFilePicker.LocalFilePickerParams> {
    private ActionParams.ParamsFactory<LocalFilePickerParams> paramsFactory = new ActionParams.ParamsFactory<LocalFilePickerParams>() {
        @Override
        public LocalFilePickerParams newParams() {
            return new LocalFilePickerParams();
        }
    };
    private ActionExecutor<LocalFilePickerParams, PickedFile[]> pickExecutor;

    public LocalFilePicker() {
        this.pickExecutor = new ActionExecutor<LocalFilePickerParams, PickedFile[]>() {
            // Listener from the latest dispatch. That listener clears this field after handling
            // its result, but only while the field still points to it.
            private ActivityResultCallback resultListener;

            @Override
            public void dispatch(final LocalFilePickerParams params, final ResultCallback<PickedFile[]> resultCallback) {
                // Without an activity nothing can be started, so the request fails with code 3.
                if (params.activityHolder.get() != null) {
                    resultListener = new ActivityResultCallback() {
                        @Override
                        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                            // Results for other request codes are left to other callbacks.
                            // Matching uses params.requestCode, which is 1003 unless the caller
                            // changes it.
                            if (params.requestCode != requestCode) {
                                return false;
                            }
                            // Any exception during handling becomes onError(1). The finally block
                            // unregisters this listener on every path, including exceptions.
                            try {
                                handleFileResult(resultCode, params.activityHolder, data, params, resultCallback);
                            } catch (Exception ex) {
                                resultCallback.onError(1, ex);
                            } finally {
                                params.activityHolder.removeActivityCallbacks(this);
                                // The shared field is cleared only if it still holds this
                                // listener, so a listener from a later dispatch stays in place.
                                if (resultListener == this) {
                                    resultListener = null;
                                }
                            }
                            return true;
                        }
                    };
                    // Registered before the picker starts, so a listener is already in place when
                    // the result arrives.
                    params.activityHolder.addActivityCallbacks(resultListener);
                    resultCallback.onStart();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setType("*/*");
                    params.activityHolder.get().startActivityForResult(intent, params.requestCode);
                    return;
                }
                resultCallback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
            }

            // Turns the picker result into local paths, applies the size check and starts the
            // upload. A non-OK result code is a cancel. A null intent, or a selection where no
            // resolved file exists, ends in onError(4).
            private void handleFileResult(int resultCode, final ActivityCallbackRef<Activity> activityRef, Intent data, final LocalFilePickerParams params, final ResultCallback<PickedFile[]> resultCallback) {
                if (Activity.RESULT_OK == resultCode) {
                    Uri clip;
                    if (data != null) {
                        Uri uriFile = data.getData();
                        ClipData clipData = data.getClipData();
                        final List<String> pickedFiles = new ArrayList<>();

                        // A single pick arrives in getData; otherwise the ClipData URIs are used.
                        // Each URI is resolved through MediaFileUtil with FileUtil's temp dir, and
                        // the path is kept only if it is non-empty and the file exists.
                        if (uriFile == null && clipData != null) {
                            for (int i = 0, count = clipData.getItemCount(); i < count; i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                if (item != null) {
                                    clip = item.getUri();
                                    if (clip != null) {
                                        String path = MediaFileUtil.getFilePathByUri(AppContext2.context, clip, FileUtil.getTempDir());
                                        if (!Util.isNullOrNil(path) && FileUtil.isFileExist(path)) {
                                            pickedFiles.add(path);
                                        }
                                    }
                                }
                            }
                        } else if (uriFile != null) {
                            Logger3.log("GetFileFromLocalBuilder", "onFileSelected data", data);
                            Logger3.log("GetFileFromLocalBuilder", "onFileSelected uriFile", uriFile);

                            String path = MediaFileUtil.getFilePathByUri(AppContext2.context, uriFile, FileUtil.getTempDir());
                            if (FileUtil.isFileExist(path)) {
                                pickedFiles.add(path);
                            }
                        }

                        // Reject the selection when a file exceeds the size limit
                        if (params.minFileSize > 0 && hasFileLargerThan(pickedFiles, params.minFileSize)) {
                            // A minFileSize of 0 turns the check off. With minFileSize 1000, one
                            // picked file of 1001 bytes rejects the whole selection. The dialog is
                            // posted to the UI thread, onDone runs, and the caller gets onCancel
                            // rather than an error.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showRequiredDialog(activityRef, params);
                                }
                            });
                            if (params.onDone != null) {
                                params.onDone.run();
                            }
                            resultCallback.onCancel();
                            return;
                        }

                        // start upload file
                        final Runnable loadingTask = new Runnable() {
                            @Override
                            public void run() {
                                showLoading(activityRef);
                            }
                        };
                        // Loading shows only if the upload is still running after 750 ms and the
                        // activity is a SuperActivity. The upload listener removes that pending
                        // task when the batch finishes.
                        if (!AppContext2.isEmpty(pickedFiles)) {
                            if (activityRef.get() instanceof SuperActivity) {
                                ThreadUtil.postDelayed(loadingTask, 750L);
                            }

                            // The array's order matches pickedFiles, which lets results be paired
                            // back to paths by index.
                            final String[] cdnFiles = AppContext2.toStringArray(pickedFiles);
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CdnUploadManager.getInstance().upload(101, cdnFiles, new CdnUploadManager.BatchUploadListener() {
                                        @Override
                                        public void onResult(int errCode, String[] fileIds, String[] aesKey, String[] fileMd5) {
                                            // A zero error code that comes with no file ids still
                                            // goes to onError, carrying that zero code.
                                            if (errCode == 0 && !AppContext2.isArrayEmpty(fileIds)) {
                                                List<PickedFile> pickedFileList = new ArrayList<>();
                                                // Pairs paths, file ids and checksums by index and
                                                // stops at the shortest: 3 paths, 3 ids and 2
                                                // checksums give 2 PickedFile entries. aesKey is not
                                                // used.
                                                int count = Math.min(Math.min(pickedFiles.size(), fileIds.length), fileMd5.length);
                                                for (int i = 0; i < count; i++) {
                                                    pickedFileList.add(new PickedFile(pickedFiles.get(i), fileIds[i], fileMd5[i]));
                                                }
                                                resultCallback.onComplete(pickedFileList.toArray(new PickedFile[pickedFileList.size()]));
                                            } else {
                                                resultCallback.onError(errCode, null);
                                            }

                                            // Runs after either outcome: progress is dismissed and
                                            // the delayed loading task is cancelled, so no loading
                                            // indicator appears after the result has been
                                            // delivered.
                                            if (activityRef.get() instanceof SuperActivity) {
                                                ((SuperActivity) activityRef.get()).dismissProgress();
                                                ThreadUtil.removeCallbacks(loadingTask);
                                            }
                                        }
                                    });
                                }
                            });
                            return;
                        }
                    }
                    // Reached when data is null or no picked path existed.
                    resultCallback.onError(4, null);
                } else {
                    resultCallback.onCancel();
                }
            }

            // Uses a strict comparison, so a file of exactly minFileSize bytes passes. Returns on
            // the first match; an empty list gives false.
            private boolean hasFileLargerThan(List<String> files, long minFileSize) {
                for (String filePath : files) {
                    if (FileUtil.getFileSize(filePath) > minFileSize) {
                        return true;
                    }
                }
                return false;
            }

            // Shows params.dialogMessage with one button, whose label comes from a string
            // resource, and no click handler.
            private void showRequiredDialog(final ActivityCallbackRef<Activity> activityRef, LocalFilePickerParams params) {
                DialogUtil.showAlert(activityRef.get(), null, params.dialogMessage, AppContext2.getString(2131823885), null);
            }

            // Only a SuperActivity gets a progress indicator; for other activities this does
            // nothing.
            private void showLoading(final ActivityCallbackRef<Activity> activityRef) {
                if (activityRef.get() instanceof SuperActivity) {
                    ((SuperActivity) activityRef.get()).showProgress("");
                }
            }
        };
    }

    @Override
    public MenuItemAction<LocalFilePickerParams> create(MenuItemHost<LocalFilePickerParams> itemHost) {
        return new LocalFilePickerTask(this.paramsFactory, itemHost, this.pickExecutor);
    }

    /**
     * Result for one uploaded file: the local path it was read from, its CDN file id and its
     * checksum.
     */
    public static class PickedFile {
        public String localPath = "";
        public String fileId = "";
        public String md5 = "";

        public PickedFile(String localPath, String fileId, String md5) {
            this.localPath = localPath;
            this.fileId = fileId;
            this.md5 = md5;
        }
    }

    /**
     * Always clickable, has no icon, and reuses the video menu spec's id as its item id.
     */
    class LocalFilePickerTask extends MenuItemAction<LocalFilePickerParams> {
        public LocalFilePickerTask(ActionParams.ParamsFactory<LocalFilePickerParams> paramsFactory, MenuItemHost<LocalFilePickerParams> actionParam, ActionExecutor<LocalFilePickerParams, PickedFile[]> actionExucutor) {
            super(paramsFactory, actionParam, actionExucutor);
        }

        @Override
        public boolean canPerformClick() {
            return true;
        }

        @Override
        public int getIcon() {
            return 0;
        }

        @Override
        public int getItemId() {
            return MenuIds.videoMenuSpec.menuId;
        }

        @Override
        public String getTitle() {
            return AppContext2.getString(2131823757);
        }
    }

    /**
     * Per-request settings. The activity holder receives result callbacks, and requestCode ties
     * the picker result to this request. onDone runs only when the size check rejects a selection.
     * A minFileSize of 0 disables that check, and dialogMessage is the text shown when it rejects.
     */
    public static class LocalFilePickerParams extends ActionParams<LocalFilePickerParams, String> {
        public ActivityCallbackRef<Activity> activityHolder = new ActivityCallbackRef<>(null);
        public int requestCode = 1003;
        public Runnable onDone;

        public long minFileSize = 0;
        public String dialogMessage = "";

        public LocalFilePickerParams() {
        }

        @Override
        public void setCallback(ResultCallback<String> resultCallback) {
            super.setCallback(resultCallback);
        }
    }
}

/*
 * Lets the user pick one cloud-disk file from a menu and reports it as a FileEntry through a
 * ResultCallback. The params factory makes a fresh settings object for each action, and the single
 * shared executor handles the request. dispatch checks its preconditions, registers a one-shot
 * activity-result listener and then opens the picker with a request object. That request's done
 * callback stores the first chosen item in selectedFile. When the matching result arrives,
 * handleResult reads and clears selectedFile and applies the size limit, so the done callback has
 * to run before the result is handled or the pick ends in error 4.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.views.menu.RequiredParameterException;

import org.jdeferred.DoneCallback;

import java.util.List;

public class CloudDiskFileSelector implements MenuItemAction.MenuItemFactory<CloudDiskFileSelector.CloudDiskSelectParams> {
    /**
     * Each create call returns a new CloudDiskSelectParams, so settings made for one menu action
     * do not leak into the next.
     */
    private ActionParams.ParamsFactory<CloudDiskSelectParams> paramsFactory = new ActionParams.ParamsFactory() {
        @Override
        public ActionParams create() {
            return newParams();
        }

        public CloudDiskSelectParams newParams() {
            return new CloudDiskSelectParams();
        }
    };

    /**
     * setResultCallback and setCallback store two different things: the first goes to
     * ActionParams' own callback slot, and the second is a Runnable that handleResult runs only
     * when a file is rejected for size.
     */
    public static class CloudDiskSelectParams extends ActionParams<CloudDiskFileSelector.CloudDiskSelectParams, FileEntry> implements CloudDiskParamsSetter {
        /**
         * Starts out wrapping null, so dispatch fails with error 3 until setActivityRef supplies a
         * live activity.
         */
        public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null);
        public Runnable callback;
        public String title;
        /**
         * Used both to start the picker and to filter results, so results carrying any other code
         * pass through untouched.
         */
        public int requestCode = 1000;
        /**
         * Long.MAX_VALUE means no size limit unless setMaxSize lowers it.
         */
        public long maxSize = Long.MAX_VALUE;

        public CloudDiskSelectParams() {
            title = AppContext2.getString(2131832015);
        }

        @Override
        public void setResultCallback(ResultCallback callback) {
            super.setCallback(callback);
        }

        @Override
        public void setActivityRef(ActivityCallbackRef activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void setMaxSize(long maxSize) {
            this.maxSize = maxSize;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setCallback(Runnable callback) {
            this.callback = callback;
        }
    }

    /**
     * One executor instance serves every dispatch from this selector, so selectedFile and
     * activityResultCallback are shared across calls.
     */
    private ActionExecutor<CloudDiskSelectParams, FileEntry> executor = new ActionExecutor<CloudDiskSelectParams, FileEntry>() {
        private FileEntry selectedFile = null;
        private ActivityResultCallback activityResultCallback;

        // Outcomes: a non-OK result cancels, and no stored file gives error 4. An oversized file
        // shows an alert, gives error 4 and runs params.callback. Anything else completes; for
        // example, with maxSize 1024 a 2048-byte file is rejected.
        private void handleResult(int resultCode, ResultCallback<FileEntry> callback, CloudDiskSelectParams params) {
            if (Activity.RESULT_OK != resultCode) {
                callback.onCancel();
                return;
            }

            FileEntry file = this.selectedFile;
            // Clearing here means a later result without a fresh selection reports error 4 instead
            // of returning the stale file.
            this.selectedFile = null;

            if (file != null) {
                // The test is a strict greater-than, so a file exactly at maxSize is accepted.
                if (file.getFileMessage().size > params.maxSize) {
                    DialogUtil.showAlert(params.activityRef.get(), null, params.title, AppContext2.getString(2131823885), null);
                    callback.onError(4, null);
                    if (params.callback != null) {
                        params.callback.run();
                    }
                } else {
                    callback.onComplete(file);
                }
            } else {
                callback.onError(4, null);
            }
        }

        @Override
        public void dispatch(CloudDiskSelectParams params, ResultCallback<FileEntry> callback) {
            // Each precondition fails before the listener is registered, so an early return leaves
            // nothing to unregister.
            if (params.activityRef.get() == null) {
                callback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
                return;
            }

            if (!ICloudDisk.get().isCloudDiskAppEnabled()) {
                callback.onError(1, new RequiredParameterException("cloud disk not enabled"));
                return;
            }

            if (EncryptUtil.IsEncryptEnable()) {
                //不支持加密会话
                callback.onError(1, new RequiredParameterException("encrypt not support"));
                return;
            }

            activityResultCallback = new ActivityResultCallback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Returning false tells the activity dispatcher that this listener did not
                    // consume the result.
                    if (params.requestCode != requestCode) {
                        return false;
                    }

                    // Exceptions from handleResult become error 1. The outer catch drops anything
                    // else, including a throw from onError itself. The finally block always
                    // unregisters the listener, so it handles at most one matching result.
                    try {
                        try {
                            handleResult(resultCode, callback, params);
                        } catch (Exception ex) {
                            callback.onError(1, ex);
                        }
                    } catch (Throwable ignored) {
                        // anything else thrown while handling the result is dropped
                    } finally {
                        params.activityRef.removeActivityCallbacks(this);
                        // The field is cleared only if it still holds this listener, so a newer
                        // dispatch's listener is kept.
                        if (activityResultCallback == this) {
                            activityResultCallback = null;
                        }
                    }

                    return true;
                }
            };

            // Registering before the activity starts ensures its result cannot arrive unobserved.
            params.activityRef.addActivityCallbacks(activityResultCallback);
            callback.onStart();
            CloudDiskFileRequest req = new CloudDiskFileRequest();
            req.done(new DoneCallback<List<ChatMessageItem>>() {
                @Override
                public void onDone(List<ChatMessageItem> items) {
                    // Only the first item is kept; an empty list leaves selectedFile unchanged.
                    if (AppContext2.sizeOf(items)> 0) {
                        ChatMessageItem first = items.get(0);
                        selectedFile = FileEntry.fromMessage(first);
                    }
                }
            });
            Intent intent = ICloudDisk.get().obtainIntentForResult_CloudDiskFragmentActivity(8, req, null);
            params.activityRef.get().startActivityForResult(intent, params.requestCode);
        }
    };

    @Override
    public MenuItemAction<CloudDiskSelectParams> create(MenuItemHost<CloudDiskSelectParams> menuItemHost) {
        // Each menu item gets its own host but shares this selector's params factory and executor.
        return new CloudDiskMenuItem(paramsFactory, menuItemHost, executor);
    }
}

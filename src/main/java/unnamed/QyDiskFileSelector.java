/*
 * Lets the user pick one file from the enterprise disk from a menu and reports it as a FileEntry
 * through a ResultCallback. The params factory makes a fresh QyDiskSelectParams for each action,
 * and the single shared executor handles the request. dispatch checks the activity, the
 * disk-enabled flag and the encryption setting, then registers a one-shot activity-result
 * listener. It starts the picker in choose-file mode with a request whose done callback stores the
 * first chosen item in selectedFile. handleResult later reads and clears that field, so a missing
 * done call ends in error 4.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params;

import org.jdeferred.DoneCallback;

import java.util.List;

public class QyDiskFileSelector implements MenuItemAction.MenuItemFactory<QyDiskFileSelector.QyDiskSelectParams> {
    /**
     * Each create call returns a new QyDiskSelectParams, so a size limit or title set for one
     * action does not carry into the next.
     */
    private ActionParams.ParamsFactory<QyDiskSelectParams> paramsFactory = new ActionParams.ParamsFactory() {
        @Override
        public ActionParams create() {
            return newParams();
        }

        public QyDiskSelectParams newParams() {
            return new QyDiskSelectParams();
        }
    };

    /**
     * setResultCallback goes to ActionParams' own callback slot through super. The other setters
     * assign the fields that dispatch and handleResult read.
     */
    public static class QyDiskSelectParams extends ActionParams<QyDiskFileSelector.QyDiskSelectParams, FileEntry> implements CloudDiskParamsSetter {
        /**
         * Starts out wrapping null, so dispatch reports error 3 until setActivityRef supplies a
         * live activity.
         */
        public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null);
        public Runnable callback;
        public String title;
        /**
         * Used both to start the picker and to filter results; results with other codes go to
         * other listeners.
         */
        public int requestCode = 1000;
        /**
         * Long.MAX_VALUE disables the size check unless setMaxSize lowers it.
         */
        public long maxSize = Long.MAX_VALUE;

        public QyDiskSelectParams() {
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

        }
    }

    private ActionExecutor<QyDiskSelectParams, FileEntry> executor = new ActionExecutor<QyDiskSelectParams, FileEntry>() {
        // Written by the request's done callback and read once by handleResult, shared by every
        // dispatch through this executor.
        private FileEntry selectedFile = null;
        private ActivityResultCallback activityResultCallback;

        // Outcomes: a non-OK result cancels, and no stored file gives error 4. A file over maxSize
        // shows an alert, gives error 4 and runs params.callback if set. Otherwise it completes;
        // for example, with maxSize 500 a 501-byte file is rejected.
        private void handleResult(int resultCode, ResultCallback<FileEntry> callback, QyDiskSelectParams params) {
            if (Activity.RESULT_OK != resultCode) {
                callback.onCancel();
                return;
            }

            FileEntry file = this.selectedFile;
            // Clearing prevents a later result with no fresh selection from returning this file
            // again.
            this.selectedFile = null;

            if (file != null) {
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
        public void dispatch(QyDiskSelectParams params, ResultCallback<FileEntry> callback) {
            // The checks run in order and each returns early before the listener exists, so a
            // failed dispatch leaves no listener behind.
            if (params.activityRef.get() == null) {
                callback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
                return;
            }

            if (!IQyDisk.get().isCloudDiskAppEnabled()) {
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
                    // Returning false marks the result as not consumed by this listener.
                    if (params.requestCode != requestCode) {
                        return false;
                    }

                    // Exceptions from handleResult become error 1, other throwables are dropped,
                    // and the finally block always unregisters the listener so it fires for one
                    // matching result only.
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
                        // The field is reset only if no newer dispatch has replaced it in the
                        // meantime.
                        if (activityResultCallback == this) {
                            activityResultCallback = null;
                        }
                    }

                    return true;
                }
            };

            // Registering before launch guarantees the listener is in place when the result
            // returns.
            params.activityRef.addActivityCallbacks(activityResultCallback);
            callback.onStart();
            QyDiskFileRequest req = new QyDiskFileRequest();
            req.done(new DoneCallback<List<ChatMessageItem>>() {
                @Override
                public void onDone(List<ChatMessageItem> items) {
                    // Only the first item becomes selectedFile; an empty list leaves the field as
                    // it was.
                    if (AppContext2.sizeOf(items) > 0) {
                        ChatMessageItem first = items.get(0);
                        selectedFile = FileEntry.fromMessage(first);
                    }
                }
            });
            QyDiskFragmentActivity_Params QyDiskFragmentActivity_Params = new QyDiskFragmentActivity_Params();
            // Choose-file mode is set on the picker's params object before the intent is built
            // from it.
            QyDiskFragmentActivity_Params.chooseFileMode = true;
            Intent intent = IQyDisk.get().obtainIntentForChooseFile(8, req, QyDiskFragmentActivity_Params);
            params.activityRef.get().startActivityForResult(intent, params.requestCode);
        }
    };

    @Override
    public MenuItemAction<QyDiskSelectParams> create(MenuItemHost<QyDiskSelectParams> menuItemHost) {
        // Each menu item gets its own host but shares this selector's params factory and executor.
        return new QyDiskMenuItem(paramsFactory, menuItemHost, executor);
    }
}

/*
 * Lets the user pick a file from the collection screen from a menu and reports it as a FileEntry
 * through a ResultCallback. The params factory makes a fresh CollectionFileParams for each action,
 * and its setters shape both the picker intent and the request code. The single shared executor's
 * dispatch checks for an activity, registers a one-shot activity-result listener and starts the
 * picker. When the result with the matching request code arrives, handleResult asks the collection
 * service for the selected entity instead of reading state kept by the executor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.views.menu.RequiredParameterException;

public class CollectionFileSelector implements MenuItemAction.MenuItemFactory<CollectionFileSelector.CollectionFileParams> {
    /**
     * Each create call returns a new CollectionFileParams, so one action's file ids or flags never
     * carry into the next.
     */
    private ActionParams.ParamsFactory<CollectionFileParams> paramsFactory = new ActionParams.ParamsFactory() {
        @Override
        public ActionParams create() {
            return newParams();
        }

        public CollectionFileParams newParams() {
            return new CollectionFileParams();
        }
    };


    /**
     * setResultCallback sets ActionParams' result callback. setCallback stores a separate Runnable
     * that runs whenever the picker's ObjectCallback fires.
     */
    public static class CollectionFileParams extends ActionParams<CollectionFileSelector.CollectionFileParams, FileEntry> implements CollectionParamsSetter {
        public ActivityCallbackRef<Activity> activityRef = new ActivityCallbackRef<>(null);
        public Runnable callback;
        /**
         * When null, dispatch passes ChatMessageItem.DEFAULT_IDS to the picker instead.
         */
        public int[] fileIds = null;
        /**
         * Used both to start the picker and to filter results; setRequestCode lets callers avoid
         * clashing with other results the same activity receives.
         */
        public int requestCode = 1000;
        public int reportScene = 0;
        /**
         * Passed straight to the picker intent; this class applies no size check of its own.
         */
        public long maxSize = 0;
        public String title;
        /**
         * Defaults to true in the constructor, so multi-select stays on unless
         * setAllowMultiSelect(false) is called.
         */
        public boolean allowMultiSelect;

        public CollectionFileParams() {
            title = AppContext2.getString(2131832015);
            allowMultiSelect = true;
        }

        @Override
        public void setFileIds(int[] fileIds) {
            this.fileIds = fileIds;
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
        public void setAllowMultiSelect(boolean allowMultiSelect) {
            this.allowMultiSelect = allowMultiSelect;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setCallback(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void setReportScene(int reportScene) {
            this.reportScene = reportScene;
        }
    }

    private ActionExecutor<CollectionFileParams, FileEntry> executor = new ActionExecutor<CollectionFileParams, FileEntry>() {
        private ActivityResultCallback activityResultCallback;

        // A non-OK result cancels. Otherwise the collection service's selected entity must exist
        // and carry a message item, or the result is error 4.
        private void handleResult(int resultCode, ResultCallback<FileEntry> callback) {
            if (Activity.RESULT_OK != resultCode) {
                callback.onCancel();
                return;
            }

            CollectionItem item = ICollectionFile.get().getSelectedMessageEntity();
            if (item != null) {
                // If the message item is not a FileEntry, the cast throws and the listener's catch
                // turns that into error 1.
                FileEntry entry = (FileEntry)item.getMessageItem();
                if (entry != null) {
                    callback.onComplete(entry);
                    return;
                }
            }

            callback.onError(4, null);
        }

        @Override
        public void dispatch(CollectionFileParams params, ResultCallback<FileEntry> callback) {
            // This is the only precondition; failing it returns before any listener is registered.
            if (params.activityRef.get() == null) {
                callback.onError(3, new RequiredParameterException("activityRef MUST be NonNull"));
                return;
            }

            activityResultCallback = new ActivityResultCallback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Returning false lets other listeners on the activity handle results with
                    // foreign request codes.
                    if (params.requestCode != requestCode) {
                        return false;
                    }

                    // Exceptions from handleResult become error 1, anything else thrown is
                    // dropped, and the finally block always unregisters the listener so it handles
                    // one matching result at most.
                    try {
                        try {
                            handleResult(resultCode, callback);
                        } catch (Exception ex) {
                            callback.onError(1, ex);
                        }
                    } catch (Throwable ignored) {
                        // anything else thrown while handling the result is dropped
                    } finally {
                        params.activityRef.removeActivityCallbacks(this);
                        // The shared field is cleared only if a later dispatch has not already
                        // replaced it with its own listener.
                        if (activityResultCallback == this) {
                            activityResultCallback = null;
                        }
                    }

                    return true;
                }
            };
            // Registration has to happen before startActivityForResult, or an immediate result
            // would be missed.
            params.activityRef.addActivityCallbacks(activityResultCallback);
            callback.onStart();

            Intent intent = ICollectionFile.get().obtainIntent_MyFavoriteActivity(
                    params.activityRef.get(),
                    params.fileIds != null ? params.fileIds : ChatMessageItem.DEFAULT_IDS,
                    AppContext2.getString(2131832016),
                    AppContext2.getString(2131832014),
                    params.allowMultiSelect,
                    params.maxSize,
                    params.title,
                    AppContext2.getString(2131824089),
                    params.reportScene,
                    0,
                    false,
                    0L,
                    new ObjectCallback() {
                        // Runs params.callback, if set, every time the picker reports a selection;
                        // the id itself is not used.
                        public void onSelected(Long fileId) {
                            if (params.callback != null) {
                                params.callback.run();
                            }
                        }

                        @Override
                        public void onResult(Object result) { onSelected((Long) result); }
                    });

            // The activity was checked non-null at the start of dispatch, and this call reads it
            // again.
            params.activityRef.get().startActivityForResult(intent, params.requestCode);
        }
    };

    /**
     * Every menu item built here shares this selector's params factory and executor.
     */
    @Override
    public MenuItemAction<CollectionFileParams> create(MenuItemHost<CollectionFileParams> menuItemHost) {
        return new CollectionFileMenuItem(paramsFactory, menuItemHost, executor);
    }
}

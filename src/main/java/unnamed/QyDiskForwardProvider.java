/*
 * Builds menu item actions that forward one file entry through IQyDisk. Each request gets fresh
 * params from the factory. The executor passes the params' activity and file to forwardToCloudDisk
 * on the UI thread, and the shown dispatch never invokes the result callback.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.qydisk.api.IQyDisk;

import java.lang.ref.WeakReference;

public class QyDiskForwardProvider implements MenuItemAction.MenuItemFactory<QyDiskForwardProvider.QyDiskForwardParams> {
    private ActionParams.ParamsFactory<QyDiskForwardParams> paramsFactory = new ActionParams.ParamsFactory<QyDiskForwardParams>() {
        @Override
        public QyDiskForwardParams newParams() {
            return new QyDiskForwardParams();
        }
    };

    private ActionExecutor<QyDiskForwardParams, Void> forwardExecutor;

    public QyDiskForwardProvider() {
        this.forwardExecutor = new ActionExecutor<QyDiskForwardParams, Void>() {
            @Override
            public void dispatch(final QyDiskForwardParams params, ResultCallback<Void> resultCallback) {
                // Posting to the UI thread lets dispatch run from any thread. The weakly held
                // activity is read only when the post runs, and it may already be null by then.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IQyDisk.get().forwardToCloudDisk(params.activityRef.get(), params.cloudFile);
                    }
                });
            }
        };
    }

    @Override
    public MenuItemAction<QyDiskForwardParams> create(MenuItemHost<QyDiskForwardParams> itemHost) {
        return new QyDiskMenuItem2(this.paramsFactory, itemHost, forwardExecutor);
    }

    public static class QyDiskForwardParams extends ActionParams<QyDiskForwardParams, Void> {
        /**
         * Starts as an empty weak reference, so get() returns null rather than throwing when no
         * activity was assigned.
         */
        public WeakReference<Activity> activityRef = new WeakReference<>(null);
        public FileEntry cloudFile;
    }
}

/*
 * Builds menu item actions that forward one file entry to the cloud disk. Each request gets its
 * own params from the factory. The executor then hands the params' activity and file to ICloudDisk
 * on the UI thread. The shown dispatch never calls the result callback.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk;

import java.lang.ref.WeakReference;

public class CloudDiskForwardProvider implements MenuItemAction.MenuItemFactory<CloudDiskForwardProvider.CloudDiskForwardParams> {
    /**
     * Creates a new, empty CloudDiskForwardParams on every call, so each request holds its own
     * activity and file.
     */
    private ActionParams.ParamsFactory<CloudDiskForwardParams> paramsFactory = new ActionParams.ParamsFactory<CloudDiskForwardParams>() {
        @Override
        public CloudDiskForwardParams newParams() {
            return new CloudDiskForwardParams();
        }
    };

    private ActionExecutor<CloudDiskForwardParams, Void> forwardExecutor;

    public CloudDiskForwardProvider() {
        this.forwardExecutor = new ActionExecutor<CloudDiskForwardParams, Void>() {
            @Override
            public void dispatch(final CloudDiskForwardParams params, ResultCallback<Void> resultCallback) {
                // Posting to the UI thread lets dispatch be called from any thread. The activity
                // is read from the weak reference only when the post runs, and it can already be
                // null by then.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ICloudDisk.get().forwardToCloudDisk(params.activityRef.get(), params.cloudFile);
                    }
                });
            }
        };
    }

    @Override
    public MenuItemAction<CloudDiskForwardParams> create(MenuItemHost<CloudDiskForwardParams> itemHost) {
        return new CloudDiskMenuItem2(this.paramsFactory, itemHost, forwardExecutor);
    }

    public static class CloudDiskForwardParams extends ActionParams<CloudDiskForwardParams, Void> {
        /**
         * Starts as an empty weak reference rather than null, so get() returns null instead of
         * throwing when no activity was assigned.
         */
        public WeakReference<Activity> activityRef = new WeakReference<>(null);
        public FileEntry cloudFile;
    }
}

package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params;

import serverstub.ServerStore;

/**
 * The disk service, answered from the server's store: the disk app is on when the setting (kind
 * {@link ServerStore#SETTING}) {@link #APP_ENABLED} holds true.
 */
public class QyDiskImpl implements IQyDisk, Service {

    public static final String APP_ENABLED = "qyDiskAppEnabled";

    @Override
    public boolean isCloudDiskAppEnabled() {
        // A setting that is missing or not a Boolean reads as off.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, APP_ENABLED));
    }

    /** The app's one disk screen. */
    @Override
    public Class<? extends Activity> getQyDiskMainActivityClass() {
        return CloudDiskFragmentActivity.class;
    }

    /** Opens the disk screen (the app's one disk screen) to choose the folder the message's file is saved in. */
    @Override
    public void forwardToCloudDisk(Activity activity, ChatMessageItem item) {
        activity.startActivity(CloudDiskFragmentActivity.createSaveIntent(item));
    }

    /** The app's one disk screen picks the file: in file-picking mode when the params ask for it. */
    @Override
    public Intent obtainIntentForChooseFile(int mode, QyDiskFileRequest request, QyDiskFragmentActivity_Params params) {
        // A null params keeps the caller's mode. When chooseFileMode is set, the passed mode is
        // ignored.
        int screenMode = params != null && params.chooseFileMode ? CloudDiskFragmentActivity.MODE_PICK_FILE : mode;
        // The intent carries only the id that register returns, not the request itself. Both roots
        // are HOME.
        return CloudDiskFragmentActivity.createIntent(CloudDiskFragmentActivity.HOME, CloudDiskFragmentActivity.HOME,
                null, null, screenMode)
                .putExtra(CloudDiskFileRequest.EXTRA_REQUEST_ID, CloudDiskFileRequest.register(request));
    }
}

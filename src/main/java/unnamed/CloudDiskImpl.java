package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.api.Service;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

import serverstub.ServerStore;

/**
 * The disk service, answered from the server's store: the disk app is on when the setting (kind
 * {@link ServerStore#SETTING}) {@link #APP_ENABLED} holds true.
 */
public class CloudDiskImpl implements ICloudDisk, Service {

    public static final String APP_ENABLED = "cloudDiskAppEnabled";

    @Override
    public boolean isCloudDiskAppEnabled() {
        // A missing, null or non-Boolean setting counts as off.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, APP_ENABLED));
    }

    @Override
    public Class<? extends Activity> getCloudDiskFragmentActivityClass() {
        return CloudDiskFragmentActivity.class;
    }

    /** Kind of the store's entries: the local path of a disk object's downloaded file, by its object id. */
    public static final String LOCAL_PATH = "cloudDiskLocalPath";

    @Override
    public void resetObjectLocalPath(String objectId, String localPath) {
        // Stored under the kind LOCAL_PATH, keyed by the object id.
        ServerStore.put(LOCAL_PATH, objectId, localPath);
    }

    /** A file can be chosen from the disk while the disk app is on. */
    @Override
    public boolean isSelectFileFromCloudDiskSupport() {
        return isCloudDiskAppEnabled();
    }

    /** Opens the disk screen to choose the folder that the message's file is saved in. */
    @Override
    public void forwardToCloudDisk(Activity activity, ChatMessageItem item) {
        // Starts the save screen directly; no result comes back.
        activity.startActivity(CloudDiskFragmentActivity.createSaveIntent(item));
    }

    @Override
    public Intent obtainIntentForResult_CloudDiskFragmentActivity(int mode, CloudDiskFileRequest request,
            Bundle extras) {
        // The request is registered and its id put in the intent, so the disk screen can take it.
        // Both paths start at HOME.
        Intent intent = CloudDiskFragmentActivity.createIntent(CloudDiskFragmentActivity.HOME,
                CloudDiskFragmentActivity.HOME, null, null, mode)
                .putExtra(CloudDiskFileRequest.EXTRA_REQUEST_ID, CloudDiskFileRequest.register(request));
        // The extras are added after the id, so an extras key equal to EXTRA_REQUEST_ID would
        // overwrite it.
        return extras == null ? intent : intent.putExtras(extras);
    }

    @Override
    public ChatMessageItem buildFileMessageItem(String fileId,
            com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file, int contentType) {
        // Builds a temporary message item from the file and the content type.
        return com.tencent.wework.msg.api.IMsg.get().buildTemp(contentType, file);
    }
}

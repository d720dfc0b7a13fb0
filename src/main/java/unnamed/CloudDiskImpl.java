package unnamed;

import android.app.Activity;

import com.tencent.wework.api.Service;
import com.tencent.wework.clouddisk.api.ICloudDisk;

import serverstub.ServerStore;

/**
 * The disk service, answered from the server's store: the disk app is on when the setting (kind
 * {@link ServerStore#SETTING}) {@link #APP_ENABLED} holds true.
 */
public class CloudDiskImpl implements ICloudDisk, Service {

    public static final String APP_ENABLED = "cloudDiskAppEnabled";

    @Override
    public boolean isCloudDiskAppEnabled() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, APP_ENABLED));
    }

    /** A file can be chosen from the disk while the disk app is on. */
    @Override
    public boolean isSelectFileFromCloudDiskSupport() {
        return isCloudDiskAppEnabled();
    }

    /** The app has no disk folder chooser: none of its files declares the disk's screens. */
    @Override
    public void forwardToCloudDisk(Activity activity, ChatMessageItem item) {
        throw new UnsupportedOperationException("no disk folder chooser in this app");
    }
}

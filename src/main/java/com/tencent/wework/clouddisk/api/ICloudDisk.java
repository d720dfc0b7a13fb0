package com.tencent.wework.clouddisk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;

import unnamed.ChatMessageItem;
import unnamed.CloudDiskFileRequest;

public interface ICloudDisk {

    /**
     * Looks the implementation up through MK.service on each call; nothing is cached in this
     * interface.
     */
    static ICloudDisk get() {
        return MK.service(ICloudDisk.class);
    }

    /** The disk's screen. */
    Class<? extends Activity> getCloudDiskFragmentActivityClass();

    /** Whether the enterprise has the disk app on. */
    boolean isCloudDiskAppEnabled();

    /** Whether a file can be chosen from the disk (for a page or a message). */
    boolean isSelectFileFromCloudDiskSupport();

    /** Records where the disk object's file was downloaded to. */
    void resetObjectLocalPath(String objectId, String localPath);

    /** Opens the disk's folder chooser to save the message's file there. */
    void forwardToCloudDisk(Activity activity, ChatMessageItem item);

    /**
     * Opens the disk screen in the mode (8: pick one file) for the request, which the screen
     * resolves with the picked files; the extras, if any, go along in the intent.
     */
    Intent obtainIntentForResult_CloudDiskFragmentActivity(int mode, CloudDiskFileRequest request, Bundle extras);

    /** A message item of the file (of the content type) to keep on the disk. */
    unnamed.ChatMessageItem buildFileMessageItem(String fileId,
            com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage file, int contentType);
}

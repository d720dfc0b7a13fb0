package com.tencent.wework.clouddisk.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;

import unnamed.ChatMessageItem;

public interface ICloudDisk {

    static ICloudDisk get() {
        return MK.service(ICloudDisk.class);
    }

    /** Whether the enterprise has the disk app on. */
    boolean isCloudDiskAppEnabled();

    /** Whether a file can be chosen from the disk (for a page or a message). */
    boolean isSelectFileFromCloudDiskSupport();

    /** Opens the disk's folder chooser to save the message's file there. */
    void forwardToCloudDisk(Activity activity, ChatMessageItem item);
}

package com.tencent.wework.qydisk.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;

import unnamed.ChatMessageItem;

public interface IQyDisk {

    static IQyDisk get() {
        return MK.service(IQyDisk.class);
    }

    /** Whether the enterprise has the disk app on. */
    boolean isCloudDiskAppEnabled();

    /** Opens the disk's folder chooser to save the message's file there. */
    void forwardToCloudDisk(Activity activity, ChatMessageItem item);
}

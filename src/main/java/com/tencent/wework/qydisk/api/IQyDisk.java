package com.tencent.wework.qydisk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.MK;

import unnamed.ChatMessageItem;
import unnamed.QyDiskFileRequest;

/**
 * The enterprise disk service, reached through get(). It covers its screens, whether it is on, and
 * the files sent to it or picked from it.
 */
public interface IQyDisk {

    static IQyDisk get() {
        return MK.service(IQyDisk.class);
    }

    /** The disk's main screen. */
    Class<? extends Activity> getQyDiskMainActivityClass();

    /** Whether the enterprise has the disk app on. */
    boolean isCloudDiskAppEnabled();

    /** Opens the disk's folder chooser to save the message's file there. */
    void forwardToCloudDisk(Activity activity, ChatMessageItem item);

    /** Opens the disk screen to pick files for the request, in the mode and as the params say. */
    Intent obtainIntentForChooseFile(int mode, QyDiskFileRequest request, QyDiskFragmentActivity_Params params);
}

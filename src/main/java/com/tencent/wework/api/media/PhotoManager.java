package com.tencent.wework.api.media;

import android.app.Activity;

import com.tencent.wework.api.Service;

/**
 * The image viewer service, looked up by this interface once registered.
 */
public interface PhotoManager extends Service {

    /** Shows the images (paths or urls) in a pager, starting at index; true when the pager opened. */
    boolean viewImages(Activity activity, String[] images, int index);
}

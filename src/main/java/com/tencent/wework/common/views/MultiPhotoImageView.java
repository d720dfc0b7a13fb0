package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PhotoImageView for avatars made of several photos (group avatars), with its own default
 * avatar.
 */
public class MultiPhotoImageView extends PhotoImageView {
    private int defaultAvatarRes;

    public MultiPhotoImageView(Context context) {
        super(context);
    }

    public MultiPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiPhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The avatar shown while there is no photo; shown at once if the view shows nothing yet. */
    public void setDefaultAvataRes(int resId) {
        defaultAvatarRes = resId;
        if (getDrawable() == null && resId != 0) {
            setImageResource(resId);
        }
    }
}

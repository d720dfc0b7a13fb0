package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.R;

/** A member row of a disk object's share list: avatar, name, detail, role and divider. */
public class CloudDiskMemberItemView extends FrameLayout {

    public CloudDiskMemberItemView(Context context) {
        super(context);
        // With attachToRoot true the layout becomes this frame's child, so getRoot returns the
        // frame itself.
        LayoutInflater.from(context).inflate(R.layout.clouddisk_member_item, this, true);
    }

    public View getRoot() {
        return this;
    }
}

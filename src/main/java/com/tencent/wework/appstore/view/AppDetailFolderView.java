package com.tencent.wework.appstore.view;

import android.content.Context;

/** A fold line between the sections of the app's detail. */
public class AppDetailFolderView extends AppRowView {

    public AppDetailFolderView(Context context) {
        // No lines are added, so the row has nothing to fill in.
        super(context);
    }
}

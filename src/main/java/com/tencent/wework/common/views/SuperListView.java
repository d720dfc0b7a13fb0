package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's list view. Its adapters and rows keep a callback of the list.
 */
public class SuperListView extends ListView {

    public SuperListView(Context context) {
        super(context);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list's callback kept by its adapters. */
    public interface ListCallback {
    }

    /** The list's callback kept by its row holders. */
    public interface Callback {
    }
}

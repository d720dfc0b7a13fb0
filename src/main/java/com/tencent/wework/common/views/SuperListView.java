package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The app's list view. Its adapters and rows keep a callback of the list.
 */
public class SuperListView extends ListView {

    /**
     * This constructor is for lists built in code.
     */
    public SuperListView(Context context) {
        super(context);
    }

    /**
     * This constructor is for lists declared in a layout, whose attributes reach ListView.
     */
    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list's callback kept by its adapters. */
    public interface ListCallback {
    }

    /** The list's callback kept by its row holders. */
    public interface Callback {

        /** An image of the row of the message (and content type) starts loading. */
        void onImageLoadStart(long messageId, int contentType, Object view, Object holder);

        /** An image of the row of the message has loaded (or failed). */
        void onImageLoadEnd(long messageId, int contentType, Object view, Object holder);
    }
}

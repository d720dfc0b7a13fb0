package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The empty state of a list: an image over a description (the empty-state view's image and detail text).
 */
public class EmptyView extends EmptyViewStub {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub shows the offline note with its text by default; the list's empty state never
        // shows it.
        setVisible(ID_OFFLINE_TEXT, false);
    }

    /**
     * The detail text sits below the image.
     */
    public void setDescText(CharSequence text) {
        ((TextView) findViewById(ID_DETAIL_TEXT)).setText(text);
    }

    public void setEmptyImage(Drawable drawable) {
        ((ImageView) findViewById(ID_IMAGE)).setImageDrawable(drawable);
    }
}

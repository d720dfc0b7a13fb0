package com.tencent.wework.enterprise.comments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A row frame that, once setDownAsPressed is called, shows its pressed state as soon as a finger
 * goes down on it.
 */
public class StatedFrameLayout extends FrameLayout {

    private boolean downAsPressed;

    public StatedFrameLayout(Context context) {
        super(context);
    }

    public StatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once set, there is no way to turn it off.
     */
    public void setDownAsPressed() {
        downAsPressed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downAsPressed && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressed is shown on the down itself, without waiting; super still handles release
            // and clicks.
            setPressed(true);
        }
        return super.onTouchEvent(event);
    }
}

package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A horizontal bar of a transfer's progress (0 to 1). A tap on it asks its listener to pause
 * the transfer.
 */
public class DownloadProgressBar extends ProgressBar {

    /** Asked to pause the transfer the bar shows. */
    public interface ProgressBarListener {
        void pauseDownload();
    }

    /**
     * Progress is kept in thousandths so a fraction maps to an int step; for example, 0.4567
     * becomes 457.
     */
    private static final int MAX = 1000;
    private ProgressBarListener listener;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style as the default style makes this draw as a bar rather than
        // as a spinning circle.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.pauseDownload();
                }
            }
        });
    }

    /** The progress as a fraction of the whole. */
    public void setProgress(float fraction) {
        // The fraction is clamped to 0..1 before scaling, so 1.5 shows full and -0.2 shows empty.
        setProgress(Math.round(Math.max(0f, Math.min(1f, fraction)) * MAX));
    }

    /** The drawable that fills the done part. */
    public void setProgressBarColor(int drawableRes) {
        setProgressDrawable(getResources().getDrawable(drawableRes));
    }

    public void setProgressBarListener(ProgressBarListener listener) {
        this.listener = listener;
    }
}

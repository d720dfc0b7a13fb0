/*
 * A four-stop slider (0 to 3) padded 24 dp on each side, where setSliderIndex moves it silently
 * and only the user's own drags reach the one listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A slider of the page's font sizes, from the smallest (0) to the largest (3); the listener hears each size the
 * user moves it to.
 */
public class FontChooserView extends LinearLayout {

    /** Hears the size (the slider's index) the user chose. */
    public interface OnChangeListener {
        void onChange(int index);
    }

    private final SeekBar slider;
    private OnChangeListener listener;

    public FontChooserView(Context context) {
        this(context, null);
    }

    public FontChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        slider = new SeekBar(context);
        // A max of 3 gives the four positions 0, 1, 2 and 3, so the progress value is the size
        // index itself.
        slider.setMax(3);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moves made through setSliderIndex arrive with fromUser false and are dropped
                // here, so a caller never hears its own change back.
                if (fromUser && listener != null) {
                    listener.onChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * ProgressBar clamps the value to 0..3, so an index of 5 shows as 3.
     */
    public void setSliderIndex(int index) {
        slider.setProgress(index);
    }
}

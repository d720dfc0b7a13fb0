package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The speaker sign of a voice message: shown selected (its playing state) while the voice plays. */
public class VoiceAnimComponetView extends ImageView {

    public VoiceAnimComponetView(Context context) {
        super(context);
    }

    public VoiceAnimComponetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Only the selected state changes. Any playing look comes from how the image shows that
        // state.
        setSelected(true);
    }

    public void stopAnim() {
        setSelected(false);
    }

    /**
     * The same as startAnim, just as stopPlayAnim is the same as stopAnim.
     */
    public void startPlayAnim() {
        startAnim();
    }

    public void stopPlayAnim() {
        stopAnim();
    }
}

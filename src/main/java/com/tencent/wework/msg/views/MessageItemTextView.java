package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of a message: its text may hold face codes, and its link detection can be set.
 * The face images are not part of this app, so the codes show as their text.
 */
public class MessageItemTextView extends TextView {

    public MessageItemTextView(Context context) {
        super(context);
    }

    public MessageItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithFace(CharSequence text) {
        setText(text);
    }

    /** The Linkify mask of the links to detect; 0 detects none. */
    public void setAutoLinkMaskCompat(int mask) {
        // The mask applies to text set after it, so call this before setTextWithFace.
        setAutoLinkMask(mask);
    }

    private com.tencent.wework.common.model.UserSceneType userSceneType;

    /** The scene (conversation) the text is shown in, for the names it mentions. */
    public void setUserSceneType(com.tencent.wework.common.model.UserSceneType sceneType) {
        userSceneType = sceneType;
    }
}

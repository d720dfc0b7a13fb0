package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

/** A rating of the app: score and title, text, who wrote it and from which corp, the reply and tags; long text folds. */
public class AppRankDetailView extends AppRowView {

    final TextView score;
    final TextView content;
    final TextView rightText1;
    final TextView rightText2;
    final TextView reply;
    final TextView tags;

    public AppRankDetailView(Context context) {
        super(context);
        score = addLine();
        content = addLine();
        rightText1 = addLine();
        rightText2 = addLine();
        reply = addLine();
        tags = addLine();
    }

    public void setScore(int value, String title) {
        // Score and title share one line, as "4 Great". A null title shows as "null".
        score.setText(value + " " + title);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setRightText1(String text) {
        rightText1.setText(text);
    }

    public void setRightText2Visible(int visibility) {
        // This takes a View visibility constant (VISIBLE, INVISIBLE or GONE), unlike the boolean
        // setters.
        rightText2.setVisibility(visibility);
    }

    public void setRightText2(String text) {
        rightText2.setText(text);
    }

    public void setReply(String text) {
        reply.setText(text);
    }

    public void setTagContent(String text) {
        tags.setText(text);
    }

    /** Unfolded, the text shows whole; folded, three lines. */
    public void setIsToggled(boolean toggled) {
        // Integer.MAX_VALUE lifts the limit. Only the content line folds; the reply does not.
        content.setMaxLines(toggled ? Integer.MAX_VALUE : 3);
    }
}

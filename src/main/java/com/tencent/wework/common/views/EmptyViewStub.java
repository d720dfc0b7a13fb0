package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * The view a screen shows in place of its content when there is none or it failed: an image, a title, a detail
 * text (below the image, or below the title when a caller sets it so), an offline note and extra text or view,
 * each shown or hidden by its id.
 */
public class EmptyViewStub extends RelativeLayout {

    public static final int ID_IMAGE = R.id.empty_view_image;
    public static final int ID_TITLE_TEXT = R.id.empty_view_title;
    public static final int ID_DETAIL_TEXT = R.id.empty_view_detail;
    public static final int ID_OFFLINE_TEXT = R.id.empty_view_offline;
    public static final int ID_EXTRA_TEXT = R.id.empty_view_extra_text;
    public static final int ID_EXTRA_VIEW = R.id.empty_view_extra;

    public EmptyViewStub(Context context) {
        this(context, null);
    }

    public EmptyViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; at density 2 this is 32 px of side padding and 128 px of top padding.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad * 4, pad, pad);
        ImageView image = new ImageView(context);
        image.setId(ID_IMAGE);
        // Anchor 0 adds no BELOW rule, so the image is the top row.
        addView(image, below(0));
        // The title and the detail both hang directly below the image.
        addText(ID_TITLE_TEXT, ID_IMAGE, null);
        addText(ID_DETAIL_TEXT, ID_IMAGE, null);
        // Only the offline note has text from the start; the other texts are empty until a caller
        // sets them.
        addText(ID_OFFLINE_TEXT, ID_DETAIL_TEXT, context.getString(R.string.web_offline));
        addText(ID_EXTRA_TEXT, ID_OFFLINE_TEXT, null);
        View extra = new View(context);
        extra.setId(ID_EXTRA_VIEW);
        addView(extra, below(ID_EXTRA_TEXT));
    }

    private void addText(int id, int belowId, CharSequence text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view, below(belowId));
    }

    /**
     * Every row spans the full width and is centred; an anchorId of 0 means no anchor.
     */
    private static LayoutParams below(int anchorId) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (anchorId != 0) {
            params.addRule(BELOW, anchorId);
        }
        params.addRule(CENTER_HORIZONTAL);
        return params;
    }

    public void setImage(int id, int drawableRes) {
        ((ImageView) findViewById(id)).setImageResource(drawableRes);
    }

    public void setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setText(int id, int textRes) {
        ((TextView) findViewById(id)).setText(textRes);
    }
}

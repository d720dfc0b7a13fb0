/*
 * Lays out one app row of a list: a square icon on the left and, beside it, a column with the name
 * over a grey description. All sizes come from one 12dp padding, and the views are public final so
 * a holder can fill them.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * An app of the app store's lists: its icon, name and description.
 */
public class AppInfoItemView extends LinearLayout {

    public final PhotoImageView iconView;
    public final TextView nameView;
    public final TextView descriptionView;

    public AppInfoItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12dp to pixels with the screen density, e.g. density 2.0 gives 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new PhotoImageView(context);
        // The icon is a square four paddings wide, 48dp.
        addView(iconView, new LayoutParams(padding * 4, padding * 4));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Only left padding, which keeps the text column one padding away from the icon.
        texts.setPadding(padding, 0, 0, 0);
        nameView = new TextView(context);
        texts.addView(nameView);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xFF888888);
        texts.addView(descriptionView);
        // Zero width with weight 1 makes the text column take all the width the icon leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}

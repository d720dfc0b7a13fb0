package com.tencent.wework.appstore.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of the app detail list (AppListAdapter2): its lines of text, one under the other. */
public class AppRowView extends LinearLayout {

    public AppRowView(Context context) {
        super(context);
        // The layout is vertical, so each added line goes under the ones before it.
        setOrientation(VERTICAL);
    }

    /** A new line of text under the others. */
    protected TextView addLine() {
        TextView line = new TextView(getContext());
        addView(line);
        return line;
    }

    protected static void show(View view, boolean shown) {
        // GONE rather than INVISIBLE, so a hidden line leaves no gap.
        view.setVisibility(shown ? VISIBLE : GONE);
    }
}

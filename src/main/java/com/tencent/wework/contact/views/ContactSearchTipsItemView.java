package com.tencent.wework.contact.views;

import android.content.Context;
import android.widget.TextView;

import unnamed.R;

/** The row of a select list that tells how to search it; its mode picks the tip (1: search more, else: search). */
public class ContactSearchTipsItemView extends TextView {

    public ContactSearchTipsItemView(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        // A new row shows the plain search tip until setMode is called.
        setMode(0);
    }

    public void setMode(int mode) {
        // Any mode other than 1 gives the plain tip.
        setText(mode == 1 ? R.string.contact_search_tips_more : R.string.contact_search_tips);
    }
}

package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that shows a mail being read, in the row of its mail. */
public class ReadMailView extends FrameLayout {

    private String mailId;

    /**
     * No constructor takes attributes, so this view cannot be inflated from XML.
     */
    public ReadMailView(Context context) {
        super(context);
    }

    public String getMailId() {
        return mailId;
    }
}

/*
 * Shows the vendor's phone number as a single text line.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

/** The vendor's phone number. */
public class AppServerTelView extends AppRowView {

    final TextView tel;

    public AppServerTelView(Context context) {
        super(context);
        tel = addLine();
    }

    public void setData(String number) {
        tel.setText(number);
    }
}

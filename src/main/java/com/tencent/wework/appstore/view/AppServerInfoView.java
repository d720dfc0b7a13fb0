/*
 * Shows the vendor's name and summary in two lines, both filled from one group object.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.AppGroupData;

/** The app's vendor: its name and summary. */
public class AppServerInfoView extends AppRowView {

    final TextView name;
    final TextView summary;

    public AppServerInfoView(Context context) {
        super(context);
        name = addLine();
        summary = addLine();
    }

    /**
     * The group must not be null; both lines are overwritten on each call.
     */
    public void setData(AppGroupData data) {
        name.setText(data.getName());
        summary.setText(data.getSummary());
    }
}

/*
 * Shows the vendor's name over one line listing the names of the vendor's apps.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGroupData;

/** The vendor's other apps: the vendor's name and the apps' names (recommendStyle as the list sets it). */
public class AppServerRecommendInfoView2 extends AppRowView {

    /**
     * Not read in this view; the list sets it and reads it back.
     */
    public int recommendStyle;
    final TextView header;
    final TextView apps;

    public AppServerRecommendInfoView2(Context context) {
        super(context);
        header = addLine();
        apps = addLine();
    }

    public void setData(List<App> list, AppGroupData group) {
        // A null group gives an empty header, but the app list itself must not be null.
        header.setText(group == null ? "" : group.getName());
        List<String> names = new ArrayList<>();
        for (App app : list) {
            names.add(app.getName());
        }
        // Names are joined with commas, e.g. two apps "A" and "B" show as "A, B"; an empty list
        // clears the line.
        apps.setText(TextUtils.join(", ", names));
    }
}

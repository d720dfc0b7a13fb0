/*
 * Shows an app's version over the text of what changed, whose height follows the line limit
 * carried by the bound item.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.AppStoreModels;
import unnamed.ExpandableItem;

/** The app's update: its version and what changed. */
public class AppUpdateInfoView extends AppRowView {

    final TextView version;
    final TextView description;

    public AppUpdateInfoView(Context context) {
        super(context);
        version = addLine();
        description = addLine();
    }

    public void bind(ExpandableItem item) {
        AppStoreModels.AppDetailModel model = item.getModel();
        // A missing model clears both lines instead of failing.
        version.setText(model == null ? "" : model.version);
        description.setText(model == null ? "" : model.description);
        // The limit is applied on every bind, so a recycled row takes the item's folded or
        // unfolded height.
        description.setMaxLines(item.maxLine);
    }
}

/*
 * Shows one line with the app's paid status, read from the bound detail item and formatted into a
 * string resource.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.AppDetailItem;
import unnamed.AppStoreModels;

/** The app's payment: its paid status (0: unpaid). */
public class AppPaymentView extends AppRowView {

    final TextView status;

    public AppPaymentView(Context context) {
        super(context);
        status = addLine();
    }

    public void bind(AppDetailItem item) {
        AppStoreModels.AppInfo info = item.getData().getAppInfo();
        // A missing app info or paid info counts as status 0, so bind never fails on them.
        int paid = info == null || info.paidAppInfo == null ? 0 : info.paidAppInfo.paidStatus;
        status.setText(getContext().getString(unnamed.R.string.app_store_paid_status, paid));
    }
}

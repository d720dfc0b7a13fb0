package com.tencent.wework.appstore.view;

import android.view.ViewGroup;

import unnamed.AppInfoViewHolder;
import unnamed.AppStoreModels;
import unnamed.InstallItem;
import unnamed.ViewHolderBase;

/**
 * A recommended app in the app store's lists: its row shows the app, and each bind reports the
 * app as shown (after a delay, once per row). withBackground and showType tell how the list
 * places it.
 */
public class RecommendAppViewItem extends InstallItem<ViewHolderBase> {

    public final AppStoreModels.AppInfo appInfo;
    public final boolean withBackground;
    public final int showType;

    public RecommendAppViewItem(AppStoreModels.AppInfo appInfo, boolean withBackground, int showType) {
        this.appInfo = appInfo;
        this.withBackground = withBackground;
        this.showType = showType;
    }

    public RecommendAppViewItem(AppStoreModels.AppInfo appInfo, int showType) {
        // This constructor gives the row no background.
        this(appInfo, false, showType);
    }

    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        return createAppInfoHolder(parent);
    }

    public AppInfoViewHolder createAppInfoHolder(ViewGroup parent) {
        AppInfoItemView view = new AppInfoItemView(parent.getContext());
        AppInfoViewHolder holder = new AppInfoViewHolder(view);
        // The holder listens for the icon's url loads.
        view.iconView.setOnUrlLoadListener(holder);
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewHolderBase holder) {
        // The cast holds because createViewHolder always makes an AppInfoViewHolder.
        AppInfoViewHolder appHolder = (AppInfoViewHolder) holder;
        appHolder.appItemView.iconView.setContact(appInfo.logo);
        appHolder.appItemView.nameView.setText(appInfo.appName);
        appHolder.appItemView.descriptionView.setText(appInfo.description);
        // Called on every bind, including when a row is reused for another app. thirdappId names
        // the app in the report.
        appHolder.report(appInfo.thirdappId);
    }
}

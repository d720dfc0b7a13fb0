/*
 * Lists the apps of one vendor, named by the Params its launcher carried. AppActionPresenter loads
 * them into showAppList or showEmptyCorpInfo, and both set the title from the vendor's brand. The
 * apps field mirrors the rows, so a tap at a position opens that app's detail through the
 * presenter.
 */
package com.tencent.wework.appstore.presenter.vendorpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.ParamLauncher;
import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppActionPresenter;
import unnamed.AppInstallContract;
import unnamed.AppStoreModels;

/**
 * A vendor's page (IAppStore.obtainIntent_AppStoreVendorPageActivity): its apps, loaded by AppActionPresenter; a
 * tap opens the app's detail.
 */
public class AppStoreVendorPageActivity extends SuperActivity implements AppInstallContract.AppInstallView {

    /**
     * Public so other code can launch it directly; makeIntent builds the intent without a context.
     */
    public static final ParamLauncher<AppStoreVendorPageActivity_Params> launcher =
            new ParamLauncher<>(AppStoreVendorPageActivity.class);

    public static Intent makeIntent(AppStoreVendorPageActivity_Params params) {
        return launcher.makeIntent(params);
    }

    AppInstallContract.AppActionListener listener;
    ListView list;
    /**
     * Same order as the rows: showAppList fills this list and the names from one list.
     */
    final List<AppStoreModels.AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows such as the error line have no app behind them, since apps is empty then; the
            // check drops those taps.
            if (position < apps.size()) {
                // Opens the app's detail, passing 0 as the second argument.
                listener.openAppDetail(apps.get(position).thirdappId, 0);
            }
        });
        // The listener must be set before loadCorpInfo below and before any tap.
        accept(new AppActionPresenter(this));
        AppStoreVendorPageActivity_Params params = ParamLauncher.param(this);
        // The JS API names the vendor by its corp id, the search by its vendor id.
        listener.loadCorpInfo(params == null ? null : params.serviceCorpId != null ? params.serviceCorpId : params.vendorId);
    }

    @Override
    public void accept(AppInstallContract.AppActionListener listener) {
        this.listener = listener;
    }

    private void show(List<String> lines) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void showAppList(AppStoreModels.ServiceCorpModel corpModel, List<AppStoreModels.AppInfo> appList) {
        // Read before any check, so the presenter must supply a corpModel.
        setTitle(corpModel.brandName);
        apps.clear();
        apps.addAll(appList);
        List<String> names = new ArrayList<>();
        for (AppStoreModels.AppInfo app : appList) {
            names.add(app.appName);
        }
        show(names);
    }

    @Override
    public void showEmptyCorpInfo(AppStoreModels.ServiceCorpModel corpModel) {
        setTitle(corpModel.brandName);
        apps.clear();
        show(new ArrayList<String>());
    }

    @Override
    public void showError(int errorCode) {
        // Emptied, so the single error row at position 0 has no app behind it.
        apps.clear();
        List<String> lines = new ArrayList<>();
        lines.add(getString(unnamed.R.string.app_store_load_error, errorCode));
        show(lines);
    }

    @Override
    public void showLoading() {
        // Only the rows are emptied; apps keeps the last list until the next result replaces it.
        show(new ArrayList<String>());
    }
}

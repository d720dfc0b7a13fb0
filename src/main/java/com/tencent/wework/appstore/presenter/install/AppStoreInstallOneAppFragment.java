/*
 * Builds one install button for the app whose id newInstance put in the arguments. The button
 * shows the install's progress and outcome. A tap fetches the app's information from
 * AppStoreService and passes it, wrapped as an App with its vendor, to AppStoreUtil.installApp.
 * The fragment serves as both the view and the install callback of the AppStoreInstallPresenter it
 * creates in onCreateView. The presenter drives the button through the loading, result, error and
 * installed callbacks.
 */
package com.tencent.wework.appstore.presenter.install;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AppStoreService;

import java.util.List;

import unnamed.AppStoreInstallPresenter;
import unnamed.AppStoreModels;
import unnamed.AppStoreUtil;
import unnamed.VendorPageContract;

/**
 * The install of one app, on its detail screen: its button goes through AppStoreUtil.installApp, which installs the
 * app for the corp through AppStoreInstallPresenter for an admin (the button then tells the outcome) and recommends it
 * to an admin for another member.
 */
public class AppStoreInstallOneAppFragment extends Fragment
        implements VendorPageContract.SearchBaseView, VendorPageContract.InstallPresenter {

    /**
     * The arguments key under which newInstance stores the app id that the tap and installForCorp
     * read.
     */
    private static final String ARG_APP_ID = "appId";

    AppStoreInstallPresenter presenter;
    Button install;

    /**
     * Fragment arguments survive the fragment being re-created, so the id is kept there rather
     * than in a field.
     */
    public static AppStoreInstallOneAppFragment newInstance(String appId) {
        AppStoreInstallOneAppFragment fragment = new AppStoreInstallOneAppFragment();
        Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is passed twice: once as the view and once as the install callback.
        presenter = new AppStoreInstallPresenter(this, this, false);
        install = new Button(inflater.getContext());
        install.setId(unnamed.R.id.app_store_install);
        install.setText(unnamed.R.string.app_store_install);
        // The app is fetched again on each tap. The callback uses only app and vendor, builds an
        // App with no recommending message, and passes 0 as installApp's last argument.
        install.setOnClickListener(v -> AppStoreService.getService().GetAppInfo(getArguments().getString(ARG_APP_ID),
                (errorCode, isLocalData, app, vendor, vendorApps, pathValues, blockOrderInfo) ->
                        AppStoreUtil.installApp(getActivity(), new App(app, null, vendor), 0)));
        return install;
    }

    /** Installs the app for the corp (AppStoreUtil.installApp's way for an admin, through AppStoreEngine). */
    public void installForCorp() {
        // Wraps a single request naming this fragment's app id in an ErrorInfo and hands it to the
        // presenter's onLoadError with code 0; what happens next is up to the presenter.
        AppStoreModels.InstallRequest request = new AppStoreModels.InstallRequest();
        request.thirdappId = getArguments().getString(ARG_APP_ID);
        AppStoreModels.ErrorInfo errorInfo = new AppStoreModels.ErrorInfo();
        errorInfo.requests = new AppStoreModels.InstallRequest[] {request};
        presenter.onLoadError(0, errorInfo);
    }

    @Override
    public void hideLoadingView() {
        install.setEnabled(true);
    }

    @Override
    public void showLoadingView() {
        // Disabled while loading, so a second tap cannot start another request; hideLoadingView
        // and showError enable it again.
        install.setEnabled(false);
    }

    @Override
    public void showResults(String sourceId, List<AppStoreModels.AppInfo> results, List<AppStoreModels.AppInfo> list) {
        // Shows how many results came back; sourceId and the second list are not read.
        install.setText(getString(unnamed.R.string.app_store_installed_count, results.size()));
    }

    @Override
    public void showError(int code, String errorMsg) {
        install.setEnabled(true);
        // Re-enables the button so the user can try again, and shows the code and message
        // together.
        install.setText(getString(unnamed.R.string.app_store_install_error, code, errorMsg));
    }

    @Override
    public void showInstalledApps(boolean installed, List<AppStoreModels.AppInfo> apps) {
        // Shows the installed label when installed is true, and the install label otherwise.
        install.setText(installed ? unnamed.R.string.app_store_installed : unnamed.R.string.app_store_install);
    }
}

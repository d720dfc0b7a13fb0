package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.AppStoreService;

import java.util.Arrays;

import unnamed.AppContext2;
import unnamed.AppStoreModels;
import unnamed.VendorPageContract;

/** Starts installs of the app store: one app on its detail screen (where it installs), or a solution's apps. */
public class AppStoreEngine {

    /**
     * One shared instance; the class holds no state.
     */
    public static final AppStoreEngine INSTANCE = new AppStoreEngine();

    /**
     * Installs the app on the screen that shows its install (AppStoreInstallOneAppFragment); from elsewhere, opens the
     * app's detail screen, whose install button installs it (for the request code when not -1).
     */
    public void installApp(Context context, AppStoreInstallOneAppActivity_Params params,
                           VendorPageContract.InstallPresenter callback, int requestCode) {
        // Only a FragmentActivity can hold the install fragment; any other context goes straight
        // to the detail screen.
        Fragment shown = context instanceof FragmentActivity
                ? ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(android.R.id.list) : null;
        // The detail screen keeps its install fragment under android.R.id.list, so a shown one
        // installs in place and the request code goes unused.
        if (shown instanceof AppStoreInstallOneAppFragment) {
            ((AppStoreInstallOneAppFragment) shown).installForCorp();
            return;
        }
        // Only the app's id and the source go to the detail screen, which loads the rest itself.
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = params.installInfo.appInfo.thirdappId;
        param.sourceInfo.fromSource = params.from;
        AppContext2.startActivityForResult(context, requestCode, AppDetailActivity.createIntent(context, param));
    }

    /** Installs the solution's apps; the callback hears the apps installed, the view an error. */
    public void installSolution(SuperActivity activity, AppStoreInstallSolutionActivity_Params params,
                                final VendorPageContract.InstallPresenter callback,
                                final VendorPageContract.SearchBaseView view, int from) {
        AppStoreModels.ErrorInfo request = new AppStoreModels.ErrorInfo();
        AppStoreModels.AppInfo[] apps = params.promotionCase.apps;
        // One install request per app, in the solution's order; a solution with no apps sends an
        // empty request.
        request.requests = new AppStoreModels.InstallRequest[apps.length];
        for (int i = 0; i < apps.length; i++) {
            request.requests[i] = new AppStoreModels.InstallRequest();
            request.requests[i].thirdappId = apps[i].thirdappId;
        }
        AppStoreService.getService().InstallApp(request, (errorCode, errmsg, selectedApps) -> {
            // On error only the view hears, and on success only the callback; either may be null.
            if (errorCode != 0) {
                if (view != null) {
                    view.showError(errorCode, errmsg);
                }
            } else if (callback != null) {
                callback.showInstalledApps(true, Arrays.asList(selectedApps.primaryRecords));
            }
        });
    }
}

/*
 * Drives the app-store install flow after a load attempt. onLoadError first checks the network,
 * the corp licence and whether an upgrade URL applies, and may ask the user to upgrade before
 * installing. installApps sends the install request and splits the reply into three lists with
 * collectApps. It then reports statistics and either hands the installed apps to the callback or
 * shows a results screen. The scene and fromCard flag, set from outside, only change which
 * statistics and events are posted.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.AppStoreScene;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.appstore.controller.RecommendAppListActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppStoreInstallPresenter implements VendorPageContract.SearchListView {
    /**
     * Optional receiver of the installed-app list; it is null-checked before use.
     */
    private final VendorPageContract.InstallPresenter callback;
    /**
     * When true, event 202 is posted after every install reply, whether it succeeded or failed.
     */
    private final boolean fromCard;
    List<AppStoreModels.AppInfo> installedApps;
    List<AppStoreModels.AppInfo> recommendApps;
    private final VendorPageContract.SearchBaseView view;
    /**
     * Changed through setSelectedIndex. collectApps takes its index as a parameter, which shadows
     * this field.
     */
    private int selectedIndex;
    /**
     * When set, a successful install also reports whether the source was a card (fromSource 2) or
     * a recommendation (any other value).
     */
    public AppStoreScene scene = null;

    public AppStoreInstallPresenter(VendorPageContract.SearchBaseView view, VendorPageContract.InstallPresenter callback, boolean fromCard) {
        this.selectedIndex = 0;
        this.recommendApps = new ArrayList();
        this.installedApps = new ArrayList();
        this.view = view;
        this.callback = callback;
        this.fromCard = fromCard;
    }

    /**
     * Converts a lighter entry into an AppInfo: the template id becomes thirdappId and the icon
     * URL becomes logo. Every converted item gets the same fixed resultCode, which sets it apart
     * from records copied directly.
     */
    private AppStoreModels.AppInfo toAppItem(AppStoreModels.Entry2 app) {
        AppStoreModels.AppInfo item = new AppStoreModels.AppInfo();
        item.appName = app.name;
        item.thirdappId = app.templateId;
        item.logo = app.iconUrl;
        item.appType = app.type;
        item.resultCode = -20182019;
        return item;
    }

    /**
     * Picks one slice of the reply by index. Index 0 takes primaryRecords. Index 1 takes
     * tertiaryRecords followed by converted extraEntries, and index 2 takes secondaryRecords
     * followed by converted entries. A null reply or any other index gives an empty list, never
     * null. For example, index 1 with 2 tertiary records and 3 extra entries returns 5 items, with
     * the records first.
     */
    private List<AppStoreModels.AppInfo> collectApps(AppStoreModels.SyncResponse response, int selectedIndex) {
        List<AppStoreModels.AppInfo> result = new ArrayList<>();
        if (response == null) {
            return result;
        }
        if (selectedIndex == 0 && response.primaryRecords != null) {
            result.addAll(Arrays.asList(response.primaryRecords));
        }
        if (selectedIndex == 1) {
            if (response.tertiaryRecords != null) {
                result.addAll(Arrays.asList(response.tertiaryRecords));
            }
            if (response.extraEntries != null) {
                for (AppStoreModels.Entry2 entry2 : response.extraEntries) {
                    result.add(toAppItem(entry2));
                }
            }
        }
        if (selectedIndex == 2) {
            if (response.secondaryRecords != null) {
                result.addAll(Arrays.asList(response.secondaryRecords));
            }
            if (response.entries != null) {
                for (AppStoreModels.Entry2 entry22 : response.entries) {
                    result.add(toAppItem(entry22));
                }
            }
        }
        return result;
    }

    private void installApps(AppStoreModels.ErrorInfo errorInfo) {
        IOpenApi.get().markInstalledAppIds();
        AppStoreService.getService().InstallApp(errorInfo, new IAppStoreService.BatchInstallAppsCallBack() {
            public void callback(int errorCode, String errmsg, AppStoreModels.SyncResponse selectedApps) {
                // All three slices are built before errorCode is checked. This is possible because
                // collectApps tolerates a null reply.
                List<AppStoreModels.AppInfo> callbackApps = AppStoreInstallPresenter.this.collectApps(selectedApps, 0);
                List<AppStoreModels.AppInfo> finalApps = AppStoreInstallPresenter.this.collectApps(selectedApps, 1);
                List<AppStoreModels.AppInfo> sameApps = AppStoreInstallPresenter.this.collectApps(selectedApps, 2);
                Logger3.d("AppStoreInstallPresneter", "installApp callback", Integer.valueOf(errorCode), errmsg);
                // Statistics run inside a try block so that a failure while reporting cannot skip
                // the view update that follows.
                try {
                    // A single-app install fragment as the view selects the "One" event names; any
                    // other view selects the "Multi" names.
                    boolean isInstallNotice = AppStoreInstallPresenter.this.view instanceof AppStoreInstallOneAppFragment;
                    if (errorCode == 0) {
                        SS.e(78503081, isInstallNotice ? "InstallOneAppSucc" : "InstallMultiAppSucc", 1);
                        if (MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin()) {
                            SS.f(79503292, "mobile_otherapp_create", 1);
                        }
                        if (AppStoreInstallPresenter.this.scene != null) {
                            if (AppStoreInstallPresenter.this.scene.fromSource != 2) {
                                StatisticsReporter.report("InstallOneAppSucc_Rec");
                            } else {
                                StatisticsReporter.report("InstallOneAppSucc_Card");
                            }
                        }
                    } else {
                        SS.e(78503081, isInstallNotice ? "InstallOneAppFail" : "InstallMultiAppFail", 1);
                    }
                } catch (Exception e) {
                }
                if (errorCode == 0) {
                    // The results screen appears only when both slice 1 and slice 2 are non-empty.
                    // For example, 2 apps in slice 1 and 0 in slice 2 takes the loading path and
                    // passes slice 0 to the callback.
                    if (finalApps.size() <= 0 || sameApps.size() <= 0) {
                        AppStoreInstallPresenter.this.view.showLoadingView();
                        boolean installed = false;
                        // callbackApps is never null here, so installed is true exactly when slice
                        // 0 has at least one app.
                        if (callbackApps != null && !callbackApps.isEmpty()) {
                            installed = true;
                        }
                        if (AppStoreInstallPresenter.this.callback != null) {
                            AppStoreInstallPresenter.this.callback.showInstalledApps(installed, callbackApps);
                        }
                        // Event 200 on the app-store topic tells other listeners that the install
                        // completed.
                        AppContext2.getEventCenter().post("topic_appstore", 200, 0, 0, null);
                    } else {
                        AppStoreInstallPresenter.this.view.showResults(errmsg, finalApps, sameApps);
                    }
                } else {
                    AppStoreInstallPresenter.this.view.showError(errorCode, errmsg);
                }
                if (AppStoreInstallPresenter.this.fromCard) {
                    AppContext2.getEventCenter().post("topic_appstore", 202, 0, 0, null);
                }
            }
        });
    }

    @Override
    public void onLoadError(int errorCode, AppStoreModels.ErrorInfo errorInfo) {
        String url;
        // Final copies let the dialog's anonymous listener reach the error info and URL.
        final AppStoreModels.ErrorInfo errorInfo2 = errorInfo;
        WwAllconfig.systemconfig systeminfo = Application.getInstance().GetSettingManager().readSystemInfo();
        // Missing system info is treated as no upgrade URL, which rules out the dialog.
        if (systeminfo == null) {
            url = "";
        } else {
            url = systeminfo.upgradeUrl;
        }
        final String url2 = url;
        final int i = errorCode;
        Logger3.d("AppStoreInstallPresneter", "installApp", Integer.valueOf(errorCode), url2);
        if (!NetworkUtil.isNetworkConnected()) {
            this.view.showError(2, AppContext2.getString(2131830537));
        } else if (!AppStoreUtil.isCurrentCorpAuthLicence()) {
            this.view.showError(3, AppContext2.getString(2131821662));
        } else if (i > 0 && !TextUtils.isEmpty(url2)) {
            SS.addCommonRecordByVid(78503081, "install_update_show", "1");
            DialogUtil.showDialog(this.view.getContext(), (String) null, AppContext2.getString(2131821725), AppContext2.getString(2131821928), AppContext2.getString(2131821925), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // -1 is the positive button: open the upgrade page instead of installing
                        if (-1 == which) {
                            // Choosing to upgrade abandons the install, so loading is hidden
                            // before the browser opens the URL.
                            AppStoreInstallPresenter.this.view.hideLoadingView();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url2));
                            AppContext2.startActivity(intent);
                            SS.addCommonRecordByVid(78503081, "install_update_update", "1");
                            return;
                        }
                        // Any other button continues the install with the error info captured when
                        // the dialog opened.
                        AppStoreInstallPresenter.this.installApps(errorInfo2);
                        SS.addCommonRecordByVid(78503081, "install_update_noupdate", "1");
                    } catch (Throwable e) {
                    }
                }
            });
        } else {
            Logger3.d("AppStoreInstallPresneter", "installApp out", Integer.valueOf(errorCode));
            installApps(errorInfo);
        }
    }

    /**
     * A null argument keeps the current list. The lists passed in are stored as given, so callers
     * share them.
     */
    public void setAppLists(List<AppStoreModels.AppInfo> recommend, List<AppStoreModels.AppInfo> install) {
        if (recommend != null) {
            this.recommendApps = recommend;
        }
        if (install != null) {
            this.installedApps = install;
        }
    }

    @Override
    public void showVendorApps(AppStoreModels.ServiceCorpModel corp, List<AppStoreModels.AppInfo> apps) {
        // A null or empty app list opens nothing. Otherwise the corp and apps are combined into
        // the recommended-list screen, which is marked as coming from a service corp.
        if (apps == null || apps.size() == 0) {
            return;
        }
        RecommendAppListActivity_Param params = new RecommendAppListActivity_Param();
        params.appList = AppStoreUtil.buildAppList(corp, apps);
        params.fromServiceCorp = true;
        AppContext2.startActivity(RecommendAppListActivity.createIntent(AppContext2.appContext, params));
    }

    @Override
    public void setActivity(SuperActivity activity) {
        // The given activity is finished before the main screen is started.
        activity.finish();
        AppContext2.startActivity(MainIntents.createMainIntentNoScan(false, true, 3));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}

/*
 * Presenter that asks the app store service for a service corp's details and turns the
 * asynchronous reply into one of the view's outcomes: error, app list or empty corp info. It also
 * opens the detail screen for one app. Its only state is the view passed in at construction.
 * loadCorpInfo shows loading first, and the service callback later replaces it with the chosen
 * outcome.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.List;

public class AppActionPresenter implements AppInstallContract.AppActionListener {
    private final AppInstallContract.AppInstallView view;

    public AppActionPresenter(AppInstallContract.AppInstallView view) {
        this.view = view;
    }

    @Override
    public void loadCorpInfo(String alias) {
        this.view.showLoading();
        // The callback branches in a fixed order. A non-zero errorCode always wins. Otherwise a
        // list with at least one app is shown, and a zero-size list falls back to the corp-only
        // view.
        AppStoreService.getService().GetServiceCorpInfo(alias, new IAppStoreService.GetServerCorpInfoCallBack() {
            public void callback(int errorCode, boolean isAuth, List<AppStoreModels.AppInfo> appList, AppStoreModels.ServiceCorpModel serviceCorp) {
                if (errorCode != 0) {
                    AppActionPresenter.this.view.showError(errorCode);
                } else if (appList.size() > 0) {
                    AppActionPresenter.this.view.showAppList(serviceCorp, appList);
                } else {
                    AppActionPresenter.this.view.showEmptyCorpInfo(serviceCorp);
                }
            }
        });
    }

    @Override
    public void openAppDetail(String appId, int scene) {
        // The app id and scene travel to the detail screen in a parameter object, which is started
        // from the application-wide context rather than from an activity.
        AppDetailActivity_Param params = new AppDetailActivity_Param();
        params.appId = appId;
        params.scene = scene;
        AppContext2.startActivity(AppContext2.appContext, AppDetailActivity.createIntent(AppContext2.appContext, params));
    }
}

/*
 * Drives the home page: it asks the app store service for the home apps, reports the outcome to
 * the view, and turns category or recommended-app clicks into either an open-parameter action or a
 * new screen. The only state is the view passed in at construction. loadHomePage shows loading
 * before the request, and the view later gets either showHomePage or showError from the callback.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.presenter.categorypage.AppStoreCategoryPageActivity;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.statistics.SS;

public class HomePresenter implements HomeContract.Presenter {

    private final HomeContract.HomeView view;

    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void loadHomePage() {
        // Called before the request so the view is in its loading state whatever the callback
        // later reports.
        view.showLoading();
        AppStoreService.getService().GetHomePageApps(new IAppStoreService.GetAppsCallBack() {
            @Override
            public void callback(int errorcode, boolean isLocalData, AppStoreModels.HomePageApps resp) {
                // isLocalData is only logged; cached and fresh responses are handled the same way.
                Logger.log("AppStoreHomePagePresenter", "callback errorcode=", Integer.valueOf(errorcode), " isLocalData=", Boolean.valueOf(isLocalData));
                if (errorcode != 0) {
                    view.showError(errorcode);
                } else if (resp == null || resp.apps.length <= 0) {
                    view.showError(errorcode);
                } else {
                    view.showHomePage(resp);
                }
            }
        });
    }

    @Override
    public void onCategoryClicked(AppStoreModels.CategoryModel item) {
        // When openPara returns true the click is handled there and nothing below runs, so no
        // category page opens and no count is reported.
        if (!AppStoreUtil.openPara(view.getContext(), item.openParam)) {
            AppStoreCategoryPageActivity.Params params = new AppStoreCategoryPageActivity.Params();
            params.category = item;
            AppUtil.startActivity(AppUtil.appContext, AppStoreCategoryPageActivity.createIntent(params));
            // One count is reported per click for categoryType -3 and 0 through 10; any other type
            // still opens the page but reports nothing.
            switch (item.categoryType) {
                case -3:
                    SS.report(SS.EmCountReportItem.WORKSPACE_MINIPRGM_CLICK, 1);
                    return;
                case 0:
                    SS.report(SS.EmCountReportItem.WORKSPACE_TMWORK_CLICK, 1);
                    return;
                case 1:
                    SS.report(SS.EmCountReportItem.WORKSPACE_MOBILEWORK_CLICK, 1);
                    return;
                case 2:
                    SS.report(SS.EmCountReportItem.WORKSPACE_CLIENT_CLICK, 1);
                    return;
                case 3:
                    SS.report(SS.EmCountReportItem.WORKSPACE_CULTUREBUILD_CLICK, 1);
                    return;
                case 4:
                    SS.report(SS.EmCountReportItem.WORKSPACE_HR_CLICK, 1);
                    return;
                case 5:
                    SS.report(SS.EmCountReportItem.WORKSPACE_CORPTRAIN_CLICK, 1);
                    return;
                case 6:
                    SS.report(SS.EmCountReportItem.WORKSPACE_FORMFLOW_CLICK, 1);
                    return;
                case 7:
                    SS.report(SS.EmCountReportItem.WORKSPACE_SCM_CLICK, 1);
                    return;
                case 8:
                    SS.report(SS.EmCountReportItem.WORKSPACE_CORPSERVICE_CLICK, 1);
                    return;
                case 9:
                    SS.report(SS.EmCountReportItem.WORKSPACE_FINANICAL_REIMBURSE_CLICK, 1);
                    return;
                case 10:
                    SS.report(SS.EmCountReportItem.WORKSPACE_ECONTRACT_CLICK, 1);
                    return;
            }
        }
    }

    @Override
    public void onRecommendAppClicked(AppStoreModels.AppInfo item) {
        Logger.log("AppStoreHomePagePresenter", "openRecommendAppDetail appId=", item.thirdappId);
        // Same fallback rule as onCategoryClicked: the detail page, keyed by thirdappId, opens
        // only when openPara returns false.
        if (!AppStoreUtil.openPara(view.getContext(), item.openParam)) {
            AppDetailActivity_Param param = new AppDetailActivity_Param();
            param.appId = item.thirdappId;
            AppUtil.startActivity(AppUtil.appContext, AppDetailActivity.createIntent(AppUtil.appContext, param));
        }
    }
}

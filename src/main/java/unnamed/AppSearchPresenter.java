/*
 * Runs the app store search screen. A TextWatcher posts each edit to a main-looper Handler with a
 * 200 ms delay, replacing any edit still pending. The Handler drops a null or repeated keyword,
 * shows loading and calls searchApp. searchApp records the keyword and statistics, queries
 * AppStoreService and passes the results, or an error code, to the view. The HomeContract.Listener
 * callbacks open a solution detail, vendor or app detail screen and log click statistics split by
 * admin and member. The shared state is keyword, the last text sent to the service.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.SolutionDetailActivity_Param;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.controller.AppSolutionDetailFragment;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

public class AppSearchPresenter implements HomeContract.Listener {
    private final HomeContract.CategoryView view;
    /**
     * Last keyword handed to searchApp, set when the request starts rather than when it answers.
     * It is null until the first search.
     */
    private String keyword;

    private TextWatcher textWatcher;

    public AppSearchPresenter(HomeContract.CategoryView view) {
        // The watcher uses handler, a field initializer; field initializers run before this
        // constructor body, so handler already exists here.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: the search runs 200 ms after the last edit
                handler.removeMessages(1000);
                // Every search message uses what 1000, so removeMessages(1000) discards an earlier
                // edit still waiting. For example, typing "a" then "ab" within 200 ms delivers
                // only "ab".
                Message message = handler.obtainMessage();
                message.what = 1000;
                // Converts to a String now, because the Editable keeps changing after this
                // callback.
                message.obj = s.toString();
                handler.sendMessageDelayed(message, 200);
            }
        };

        this.view = view;
    }

    /**
     * Opens the solution detail screen for the tapped brand, started from the view's context.
     */
    @Override
    public void onCategoryLoaded(AppStoreModels.BrandModel category) {
        // init a solutionDetail activity_param
        SolutionDetailActivity_Param activity_param = new SolutionDetailActivity_Param();
        activity_param.brandModel = category;

        AppContext2
                .startActivity(view.getContext(), AppSolutionDetailFragment.Companion.makeIntent(view.getContext(), activity_param));
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj == null) {
                return;
            }

            String newKeyword = msg.obj.toString();
            // Compares against the last searched keyword. If "ab" was searched and the user types
            // "c" then deletes it within 200 ms, the single message carries "ab" and no request is
            // sent.
            if (StringUtil2.isEqual(keyword, newKeyword)) {
                return;
            }
            // Loading shows only for a search that is sent, whose answer then replaces it.
            AppSearchPresenter.this.view.showLoading();
            searchApp(newKeyword);
        }
    };


    @Override
    public void onRecommendLoaded(AppStoreModels.ServiceCorpModel data) {
        // Opens the vendor page, using the tapped corp's corpId as vendorId and its brandName,
        // from the global AppContext2 context. It then logs common, corp and role-split records.
        AppStoreVendorPageActivity_Params appStoreVendorPageActivity_params = new AppStoreVendorPageActivity_Params();
        StatisticsReporter.report("SearchClickVendor");
        appStoreVendorPageActivity_params.vendorId = data.corpId;
        appStoreVendorPageActivity_params.brandName = data.brandName;
        AppContext2.startActivity(AppContext2.context,
                AppStoreVendorPageActivity.makeIntent(appStoreVendorPageActivity_params));
        SS.addCommonRecordByVid(78503081, "app_search_provider", "1");

        SS.addCorpRecordByVid(78503081, "app_search_provider_corp", "1",
                IAccount.get().getCorpId());
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            SS.addCommonRecordByVid(78503081, "app_search_provider_admin", "1");
        } else {
            SS.addCommonRecordByVid(78503081, "app_search_provider_member", "1");
        }
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    @Override
    public void onAppOpened(String appId) {
        // Opens the detail screen for appId, then logs the same three-part statistics as the other
        // click handlers.
        Logger3.log("AppStoreHomePageSearchPresenter", new Object[]{"openRecommendAppDetail appId=", appId});
        StatisticsReporter.report("SearchClickApp");

        AppDetailActivity_Param activity_param = new AppDetailActivity_Param();
        activity_param.appId = appId;
        AppContext2.startActivity(AppContext2.context,
                AppDetailActivity.makeIntent(AppContext2.context, activity_param));
        SS.addCommonRecordByVid(78503081, "app_search_app", "1");

        SS.addCorpRecordByVid(78503081, "app_search_app_corp", "1",
                IAccount.get().getCorpId());
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            SS.addCommonRecordByVid(78503081, "app_search_app_admin", "1");
        } else {
            SS.addCommonRecordByVid(78503081, "app_search_app_member", "1");
        }
    }

    /**
     * Public entry point that skips the debounce and the showLoading call made by the handler. It
     * still updates keyword, so a later identical typed keyword is ignored.
     */
    public void searchApp(String keyword) {
        StatisticsReporter.report("SearchClickKeyType");
        Logger3.log("AppStoreHomePageSearchPresenter", new Object[]{"searchApp keyword=", keyword});
        this.keyword = keyword;
        SS.addCommonRecordByVid(78503081, "app_search", "1");

        SS.addCorpRecordByVid(78503081, "app_search_corp", "1",
                IAccount.get().getCorpId());
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            SS.addCommonRecordByVid(78503081, "app_search_admin", "1");
        } else {
            SS.addCommonRecordByVid(78503081, "app_search_member", "1");
        }
        AppStoreService.getService().SearchApp(keyword, new IAppStoreService.SearchAppCallBack() {
            @Override
            public void callback(int errCode, List<AppStoreModels.AppInfo> apps, ArrayList<AppStoreModels.BrandModel> brandModels,
                                 List<AppStoreModels.ServiceCorpModel> dockingCorpInfoList) {
                // A non-zero errCode goes straight to the view with no statistics logged.
                if (errCode != 0) {
                    AppSearchPresenter.this.view.showError(errCode);
                    return;
                }
                // Results are shown when any one of the three lists is non-empty. For example, no
                // apps but one brand still shows a list.
                if (apps.size() > 0 || dockingCorpInfoList.size() > 0 || brandModels.size() > 0) {
                    AppSearchPresenter.this.view.showCategoryList(apps, brandModels, dockingCorpInfoList);
                } else {
                    SS.addCommonRecordByVid(78503081, "app_search_none", "1");

                    SS.addCorpRecordByVid(78503081, "app_search_none_corp", "1",
                            IAccount.get().getCorpId());
                    if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                        SS.addCommonRecordByVid(78503081, "app_search_none_admin", "1");
                    } else {
                        SS.addCommonRecordByVid(78503081, "app_search_none_member", "1");
                    }
                    // Reports the empty-result keyword only when it has text, so an empty search
                    // logs just the counters.
                    if (!TextUtils.isEmpty(keyword)) {
                        SearchEmptyReporter reporter = new SearchEmptyReporter(keyword, "app_search_none_content");
                        reporter.report();
                    }
                    // Here errCode is 0, so the empty result reaches the view as showError(0).
                    AppSearchPresenter.this.view.showError(errCode);
                }
            }
        });
    }
}

/*
 * Declares the interfaces for the vendor page's search and install screens. Every presenter here
 * extends BaseContract over SearchListView. SearchResultView and SearchDetailView add nothing to
 * SearchBaseView, so both screens share its loading, results and error methods.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.List;

public class VendorPageContract {
    public interface SearchPresenter extends BaseContract<SearchListView> {
    }

    public interface SearchListView {
        void setActivity(SuperActivity activity);

        void showVendorApps(AppStoreModels.ServiceCorpModel corp, List<AppStoreModels.AppInfo> list);

        void onLoadError(int i, AppStoreModels.ErrorInfo errorInfo);
    }

    public interface SearchBaseView extends BaseContract<SearchListView> {
        void hideLoadingView();

        void showLoadingView();

        /**
         * Takes the source id, the result list and a second app list together.
         */
        void showResults(String source_id, List<AppStoreModels.AppInfo> result_list, List<AppStoreModels.AppInfo> list);

        Context getContext();

        void showError(int code, String error_msg);
    }

    public interface SearchResultView extends SearchBaseView {
    }

    public interface SearchDetailView extends SearchBaseView {
    }

    public interface InstallPresenter extends BaseContract<SearchListView> {
        /**
         * Gives installed-app presenters a way to show the installed apps, along with a flag.
         */
        void showInstalledApps(boolean used, List<AppStoreModels.AppInfo> result_list);
    }
}

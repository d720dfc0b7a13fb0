/*
 * Declares the home page's presenter and two views, plus a listener that a category view receives
 * through accept, while the home view receives its presenter the same way. Both views expose a
 * Context and show loading, error codes and loaded content; the presenter loads the page and
 * handles category and recommended-app clicks.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public interface HomeContract {
    public interface Listener {
        void onCategoryLoaded(AppStoreModels.BrandModel brandInfo);

        void onRecommendLoaded(AppStoreModels.ServiceCorpModel appGroupInfo);

        void onAppOpened(String appId);
    }

    public interface Presenter {
        void loadHomePage();

        void onCategoryClicked(AppStoreModels.CategoryModel receiptData);

        void onRecommendAppClicked(AppStoreModels.AppInfo appItem);
    }

    public interface CategoryView extends Callback2<Listener> {
        Context getContext();

        void showCategoryList(List<AppStoreModels.AppInfo> apps, ArrayList<AppStoreModels.BrandModel> brands, List<AppStoreModels.ServiceCorpModel> serviceCorps);

        void showError(int errorCode);

        void showLoading();
    }

    public interface HomeView extends Callback2<Presenter> {
        Context getContext();

        void showError(int errorCode);

        void showHomePage(AppStoreModels.HomePageApps homeAppsResponse);

        void showLoading();
    }
}

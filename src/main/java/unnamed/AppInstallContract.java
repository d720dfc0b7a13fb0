/*
 * Pairs an action listener, which loads corp info and opens an app detail, with a view that shows
 * loading, error, empty-corp or app-list states. AppActionPresenter implements the listener side.
 */
package unnamed;

import java.util.List;

public interface AppInstallContract {

    public interface AppActionListener {
        void loadCorpInfo(String corpId);

        void openAppDetail(String appId, int scene);
    }

    public interface AppInstallView extends Callback2<AppActionListener> {
        void showAppList(AppStoreModels.ServiceCorpModel corpModel, List<AppStoreModels.AppInfo> apps);

        void showEmptyCorpInfo(AppStoreModels.ServiceCorpModel corpModel);

        void showError(int errorCode);

        void showLoading();
    }
}

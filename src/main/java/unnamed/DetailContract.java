/*
 * Pairs a detail-page presenter with a view; the view receives its presenter through the inherited
 * accept method.
 */
package unnamed;

import java.util.List;

public interface DetailContract {
    public interface Presenter {
        void onAppLoaded(AppStoreModels.CategoryModel receiptData);

        void openAppDetail(String str);
    }

    public interface View2 extends Callback2<Presenter> {
        void showApps(List<AppStoreModels.CategoryModel> list);

        void showEmpty();
    }
}

/*
 * Turns one loaded category into view calls and opens the app detail screen for a chosen app id;
 * it keeps only the view given at construction.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.controller.AppDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPresenter implements DetailContract.Presenter {

    private final DetailContract.View2 view;

    public DetailPresenter(DetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void onAppLoaded(AppStoreModels.CategoryModel data) {
        // A null model, null items or a zero-length items array all count as empty, so showApps
        // never gets a category without items.
        if (data == null ||
                data.items == null ||
                data.items.length == 0) {
            view.showEmpty();
        } else {
            List<AppStoreModels.CategoryModel> receipts = new ArrayList<>();
            receipts.add(data);
            view.showApps(receipts);
        }
    }

    @Override
    public void openAppDetail(String appId) {
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = appId;
        AppUtil.startActivity(AppUtil.appContext, AppDetailActivity.createIntent(AppUtil.appContext, param));
    }
}

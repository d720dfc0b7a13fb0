package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;

/** The app store's screens for other parts (IAppStore), registered at the start. */
public class AppStoreImpl implements IAppStore {

    @Override
    public Intent obtainIntent_AppDetailActivity(Context context, AppDetailActivity_Param param) {
        return AppDetailActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_AppStoreVendorPageActivity(AppStoreVendorPageActivity_Params params) {
        return AppStoreVendorPageActivity.makeIntent(params);
    }
}

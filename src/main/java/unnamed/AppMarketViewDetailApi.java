/*
 * Handles a JS call that opens an app-store page, but first walks a chain of account checks.
 * Login, an existing profile and a logged-in current profile are checked in that order; the first
 * one that fails saves the activity intent on the account service, sends the user to login or
 * enterprise selection, finishes the activity and answers OK. A user who is not an admin of the
 * current enterprise only gets an access dialog. Only when every check passes does the bundle's
 * appid or servicecorpid decide which page opens.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;

import java.util.Map;

public class AppMarketViewDetailApi extends JsApi3rdHandler {

    private static String TAG = "JsAppmarketViewDetail";
    /**
     * Used both to start the target page and to be finished when the user is sent to login or
     * enterprise selection.
     */
    private Activity mActivity;

    public AppMarketViewDetailApi(Activity activity, JsApiHandler2 api, String event) {
        super(api, event);
        mActivity = activity;
    }

    @Override
    protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle json) {
        // Starts as cancel and stays so only when neither id is given, or when a throw happens
        // before a branch sets OK.
        Map<String, Object> result = RESULT_CANCEL;
        try {
            if (!MK.service(IAccount.class).isGrandLogin()) {
                Logger3.warn(TAG, "appmarketViewDetail isGrandLogin is false");
                // The launching intent is stored on the account service before the activity
                // finishes.
                IAccount.get().setsCurrent(mActivity.getIntent());

                MK.service(IAccount.class).startLoginActivity(mActivity, true, true);
                mActivity.finish();
                result = RESULT_OK;
            } else if (!MK.service(IAccount.class).isProfileExist()) {
                Logger3.warn(TAG, "appmarketViewDetail isProfileExist is false");
                IAccount.get().setsCurrent(mActivity.getIntent());
                IEnterpriseMgr.get().jumpToEnterpriseView(mActivity, false);
                mActivity.finish();
                result = RESULT_OK;
            } else if (!MK.service(IAccount.class).isCurrentProfileLogin()) {
                Logger3.warn(TAG, "appmarketViewDetail isCurrentProfileLogin is false");
                IAccount.get().setsCurrent(mActivity.getIntent());
                IEnterpriseMgr.get().jumpToEnterpriseView(mActivity, false);
                mActivity.finish();
                result = RESULT_OK;
            } else if (!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                Logger3.warn(TAG, "appmarketViewDetail isCurrentEnterpriseAdmin is false");
                DialogUtil.showDialog(mActivity, AppContext2.getString(R.string.app_store_check_access_dialog_title), AppContext2.getString(R.string.app_store_no_access_access_dialog_message), AppContext2.getString(R.string.app_store_no_access_access_dialog_action), null);
                result = RESULT_OK;
            } else {
                // appid takes precedence: with appid "a1" and servicecorpid "c1" both present,
                // only the detail page for "a1" opens.
                String appId = json.getString("appid");
                String servicecorpid = json.getString("servicecorpid");
                if (!TextUtils.isEmpty(appId)) {
                    final AppDetailActivity_Param param = new AppDetailActivity_Param();
                    param.appId = appId;
                    param.sourceInfo.fromSource = 4;
                    mActivity.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(mActivity, param));
                    Logger3.debug(TAG, "appmarketViewDetail start appid: ", appId);
                    result = RESULT_OK;
                } else if (!TextUtils.isEmpty(servicecorpid)) {
                    final AppStoreVendorPageActivity_Params vendorParams = new AppStoreVendorPageActivity_Params();
                    vendorParams.serviceCorpId = servicecorpid;
                    mActivity.startActivity(IAppStore.get().obtainIntent_AppStoreVendorPageActivity(vendorParams));
                    Logger3.debug(TAG, "appmarketViewDetail start serviceCorpId: ", servicecorpid);
                    result = RESULT_OK;
                } else {
                    Logger3.warn(TAG, "appmarketViewDetail param is null");
                }
            }
        } catch (Throwable e) {
            // Any throw, including one from a missing bundle, is logged, and the result set so far
            // is returned.
            Logger3.warn(TAG, "appmarketViewDetail", e);
        }
        return result;
    }
}

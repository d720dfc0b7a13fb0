/*
 * Handles wwapp.openCustomerStaffConfig by choosing between the customer service group management
 * screen and an automatic setup path. Only an enterprise admin whose welcome setting reports type
 * 2 has the existing customer server list checked. If no servers are configured, the first child
 * department from the contact service is registered as a server. Otherwise the management screen
 * opens. The page gets a callback only when automatic setup succeeds; every management-screen
 * path, including the fallbacks after a failed setup, sends nothing back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.Map;

public class JsFuncOpenCustomerStaffConfig extends JsApiHandler {
    private static final String TAG = "JsFuncOpenCustomerStaffConfig";
    private SuperActivity activity;

    public JsFuncOpenCustomerStaffConfig(JsApiHandler2 handler, SuperActivity activity) {
        super(handler, "wwapp.openCustomerStaffConfig");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 handler, final String callbackId, Bundle data) {
        Logger3.v(TAG, "JsFuncOpenCustomerStaffConfig", "run", callbackId, data);
        // The admin check short-circuits, so the welcome-setting query runs only for admins.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() &&
                isNewCorpSetting()) {
            CustomerServiceToolService.getService().
                GetCustomerServerList(new ITwoLongArrCallback() {
                    @Override
                    public void onResult(long[] types, long[] ids) {
                        Logger3.v(TAG, "onResult", "types", AppContext2.getLength(types),
                            "ids", AppContext2.getLength(ids));
                        // Setup runs only when both arrays are empty. For example, 0 types plus 3
                        // ids sums to 3 and opens the management screen instead.
                        if (AppContext2.getLength(types) + AppContext2.getLength(ids) <= 0) {
                            setupCustomerServerForDepartment(callbackId);
                        } else {
                            openServerGroupManage();
                        }
                    }
                });
        } else {
            openServerGroupManage();
        }
    }

    /**
     * Opens the group management activity with the three trailing arguments null and records a
     * report item, without notifying the page.
     */
    private void openServerGroupManage(){
        Intent intent = ICustomerService.get().obtainIntent_EnterpriseCustomerServerGroupManageActivity(
            this.activity, ICustomerService.get().getEnterpriseCustomerServerGroupManageActivityClass(),
            null, null, null);
        AppContext2.startActivity(this.activity, intent);
        ICustomerService.get().setReportItem_EnterpriseCustomerServerManageFragment(
            79503205,
            "succed_apply_server", 1);
    }

    /**
     * Returns true only when a welcome-setting response exists and its settingType is 2. A null
     * response counts as not new.
     */
    private boolean isNewCorpSetting() {
        final WwCustomer.GetWelComeSettingResp resp =
            CustomerServiceToolService.getService().GetWelComeSetting(1);
        boolean isNewCorp = false;
        if (resp != null) {
            Logger3.v(TAG, "isNewCorp()", resp.settingType);
            isNewCorp = resp.settingType == 2;
        }
        Logger3.v(TAG, "isNewCorp()", isNewCorp);
        return isNewCorp;
    }

    /**
     * The payload flag auto_set_customer_success=1 tells the page that automatic setup happened.
     */
    private void notifyAutoSetCustomerSuccess(String callbackId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("auto_set_customer_success", Integer.valueOf(1));
        notifySuccess(callbackId, params);
    }

    /**
     * Records the click, then fetches child departments with a null first argument and registers
     * the first department returned as a customer server.
     */
    private void setupCustomerServerForDepartment(final String callbackId) {
        SS.reportItem(79503205, "click_new_corp_page", 1);

        IContact.get().getChildDepartments(null, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errCode, Department[] departments) {
                // A nonzero error, a null array or an empty array all show the failure toast and
                // fall back to the management screen.
                if(errCode == 0 && departments != null  && departments.length > 0) {
                    Department department = departments[0];
                    // A null first element is treated the same way as a failed lookup.
                    if (department == null) {
                        ToastUtil.showToast(AppContext2.getString(R.string.dm4), 0);
                        openServerGroupManage();
                        return;
                    }
                    final long remoteId = department.getRemoteId();
                    // The call passes an empty first array, a one-element second array holding the
                    // department's remote id, and mode 2. Only a zero result counts as success.
                    CustomerServiceToolService.getService().
                        UpdateCustomerServerList(new long[0], new long[] {remoteId},
                            2, new ICommonResultCallback() {
                        @Override
                            public void onResult(int errCode) {
                                Logger3.d(TAG, "onClick_newCorp_noStaff.UpdateCustomerServerList onResult errorCode", errCode);
                                if (errCode == 0) {
                                    // The toast and page notification below run right away, before
                                    // this stats callback fires. The callback ignores its error
                                    // code and data and only decides which screen to open next.
                                    CustomerServiceToolService.getService().FetchMyCustomerStat(new ICommonCallback2() {
                                        @Override
                                        public void onResult(int errorCode, int data) {
                                            // When the H5 flag is set, the URL stored under the
                                            // tencent_apply_for_customer_h5 option opens in a web
                                            // page instead of the main activity.
                                            if (ICustomerService.get().isCustomerServiceNeedShowTencentApplyH5()) {
                                                JsWebLauncher.launch(JsFuncOpenCustomerStaffConfig.this.activity, "",
                                                    ISetting.get().getConfigOption("tencent_apply_for_customer_h5"));
                                                return ;
                                            }
                                            ICustomerService.get().startCustomerServiceMainActivity(JsFuncOpenCustomerStaffConfig.this.activity);
                                        }
                                    });
                                    ToastUtil.showToast(AppContext2.getString(R.string.do4), 0);
                                    notifyAutoSetCustomerSuccess(callbackId);
                                } else {
                                    ToastUtil.showToast(AppContext2.getString(R.string.dm4), 0);
                                    openServerGroupManage();
                                }
                            }
                    });
                } else {
                    ToastUtil.showToast(AppContext2.getString(R.string.dm4), 0);
                    openServerGroupManage();
                    return;
                }
            }
        });
    }
}

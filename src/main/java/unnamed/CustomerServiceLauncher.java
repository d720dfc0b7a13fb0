/*
 * Sends the user to one of three customer-service destinations: a configured H5 apply page, the
 * main page or a welcome page. The checks run in a fixed order: the apply-page test first, then
 * the permission from settings, then whether the welcome button was clicked. For
 * education-industry corps, the main and welcome pages are replaced by their home-school
 * counterparts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.controller.CustomerServiceMainActivity;
import com.tencent.wework.customerservice.controller.CustomerServiceWelcomeActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

public abstract class CustomerServiceLauncher {

    public static void startCustomerService(Context context,
                                            CustomerServiceMainActivity.Params params,
                                            WwOpenapi.WSNewCorpAppDetail appDetail,
                                            int triggerType) {

        // This test wins over everything else, so a user who qualifies never reaches the main or
        // welcome pages, even when allowed to start customer service.
        if (CustomerServiceLauncher.isCustomerServiceNeedShowTencentApplyH5()) {
            String tencent_apply_for_customer_h5_link = ISetting.get().getConfigOption("tencent_apply_for_customer_h5");
            JsWebLauncher.openUrl(context, "", tencent_apply_for_customer_h5_link);
            return;
        }
        // Without permission the welcome page opens whatever the clicked flag says; with it, the
        // welcome page opens only until its button has been clicked.
        if (ISetting.get().canStartCustomerService()) {
            if (!CustomerServiceLauncher.isNeedShowWelcomePage()) {
                startMainPage(context, params);
            } else {
                goWelcomePage(context);
            }
        } else {
            goWelcomePage(context);
        }
    }

    private static void startMainPage(Context context, CustomerServiceMainActivity.Params params) {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            IHomeSchool.get().startHomeSchoolMainActivity(context);
        } else {
            CustomerServiceMainActivity.start(context, params);
        }
    }

    public static void goWelcomePage(Context context) {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            Intent intent = IHomeSchool.get().obtainIntent_HomeSchoolNoticeWelcomeActvity(context);
            AppContext2.startActivity(context, intent);
        } else {
            CustomerServiceWelcomeActivity.start(context);
        }
    }

    public static boolean isCustomerServiceNeedShowTencentApplyH5() {
        // Enterprise admins and customer-service staff are excluded before the config option is
        // read.
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            return false;
        }

        if (CustomerServiceToolService.getService().isCustomerServiceStaff()) {
            return false;
        }


        String tencent_apply_for_customer_h5_link = ISetting.get().getConfigOption("tencent_apply_for_customer_h5");
        // A non-empty link makes any other user qualify; an empty one routes them through the
        // normal flow.
        if (!tencent_apply_for_customer_h5_link.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isNeedShowWelcomePage() {
        // Education corps track their own clicked flag, separate from the customer-service welcome
        // flag.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            return !IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity();
        }

        return !CustomerServiceWelcomeActivity.isWelcomeButtonClicked();
    }
}

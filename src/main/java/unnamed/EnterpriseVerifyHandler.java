/*
 * Exposes a JS API that, for enterprise admins, opens the mobile admin auth center page in the
 * in-app browser and reports success. Other users get a failure.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;

public class EnterpriseVerifyHandler extends JsApiHandler {

    public EnterpriseVerifyHandler(JsApiHandler2 page) {
        super(page, "enterpriseVerify");
    }

    /**
     * Returns false when there is no current enterprise entity.
     */
    private boolean isEnterpriseVerified() {
        IAccount account = MK.service(IAccount.class);
        EnterpriseEntity entity = account.getCurrentEnterpriseEntity();
        return entity != null && entity.isVerified();
    }

    /**
     * Opens a fixed admin URL with an empty title, using the current web view's context.
     */
    private void openAuthCenter() {
        String url = "https://admin.example/wework_admin/auth_center_for_mobile";
        JsWebLauncher.openUrl(api.getWebView().getContext(), "", url);
    }

    /**
     * Returns false when no current corp config is available.
     */
    private boolean isCorpVerified() {
        Corpinfo.CorpConfig config = IEnterpriseMgr.get().getCurrentCorpInfo();
        return config != null && config.isCorpVerify;
    }

    @Override
    public void run(JsApiHandler2 page, String callbackId, Bundle params) {
        Logger3.d("I3rdJsInterface", "enterpriseVerify");
        try {
            IAccount account = MK.service(IAccount.class);
            // Non-admins fail with a permission message before any verification lookup.
            boolean isAdmin = account.isCurrentUserEnterpriseAdmin();
            if (isAdmin) {
                if (isEnterpriseVerified() && isCorpVerified()) {
                    openAuthCenter();
                } else {
                    openAuthCenter();
                }
                notifySuccess(callbackId, null);
            } else {
                notifyFail(callbackId, "no manage permission");
            }
        } catch (Throwable e) {
            // Any throwable from the account or enterprise services is logged and reported as a
            // failure with no message.
            Logger3.error("I3rdJsInterface", e);
            notifyFail(callbackId);
        }
    }
}

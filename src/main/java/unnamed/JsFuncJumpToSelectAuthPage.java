/*
 * Handles wwapp.jumpToSelectAuthPage by starting the enterprise pre-auth activity, which carries
 * select-auth parameters. Those parameters are flagged as coming from the JS API, with select-auth
 * shown.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import com.tencent.wework.enterprisemgr.api.EnterpriseSelectAuthActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

public class JsFuncJumpToSelectAuthPage extends JsApiHandler  {
    private static final String TAG = "JsFuncJumpToBindWxPage";

    public JsFuncJumpToSelectAuthPage(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "wwapp.jumpToSelectAuthPage");
    }

    @Override
    public void run(JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.d(TAG, "wwapp.jumpToSelectAuthPage", callbackId, data);

        // The select-auth parameters are nested inside the pre-auth parameters, so the pre-auth
        // activity is the one started.
        EnterpriseSelectAuthActivity_Param selectAuthParam = new EnterpriseSelectAuthActivity_Param();
        selectAuthParam.fromJsApi = true;
        selectAuthParam.showSelectAuth = true;

        EnterprisePreAuthActivity_Param preAuthParam = new EnterprisePreAuthActivity_Param();
        preAuthParam.selectAuthParam = selectAuthParam;

        // The web view's context launches the activity, and success with a null payload is
        // reported immediately afterwards.
        IEnterpriseMgr.get().startEnterprisePreAuthActivity(handler.getWebView().getContext(), preAuthParam);
        notifySuccess(callbackId, null);
    }
}

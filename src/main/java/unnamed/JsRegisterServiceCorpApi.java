/*
 * Opens the service corp info screen from a page request, passing two numeric arguments that the
 * page sends as strings.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.appstore.api.IAppStore;

public class JsRegisterServiceCorpApi extends JsApiBase
{
    public JsRegisterServiceCorpApi(final JsApiHandler2 api) {
        super(api, "wwapp.registerServiceCorp");
    }
    
    @Override
    public void run(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) {
        Logger3.d("I3rdJsInterface", new Object[] { "init3rdJsApi addJsInterface run", this.event });
        final String registerFrom = bundle.getString("register_from", "");
        final String typeFlag = bundle.getString("type_flag", "");
        try {
            // Both strings must parse as longs; the default empty string throws
            // NumberFormatException, which the catch turns into a failure reply. type_flag is
            // passed before register_from.
            IAppStore.get().openServiceCorpInfo(jsPage.getWebView().getContext(), Long.parseLong(typeFlag), Long.parseLong(registerFrom), -1, 1);
            this.notifySuccess(callbackId, null);
        }
        catch (Throwable t) {
            Logger3.d("I3rdJsInterface", new Object[] { "run", this.event, t });
            this.notifyFail(callbackId);
        }
    }
}

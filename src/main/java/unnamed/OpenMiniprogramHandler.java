/*
 * Launches a mini program from the appId, enterPath and userName arguments, each defaulting to an
 * empty string, and then reports success.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.api.FailFutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;

public class OpenMiniprogramHandler extends JsApiHandler {
    public OpenMiniprogramHandler(JsApiHandler2 api) {
        super(api, "wwapp.openMiniprogram");
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle args) {
        Logger3.debug("I3rdJsInterface", "init3rdJsApi addJsInterface run", event);
        String appId = args.getString("appId", "");
        String enterPath = args.getString("enterPath", "");
        String userName = args.getString("userName", "");
        // The reply below is sent right after this call and does not depend on the launch outcome,
        // because onError takes no action.
        IWxAppApi.get().AppBrandLauncher_launch(AppContext2.context, userName, appId, enterPath, 0, 0, 1123, IdKey_78503230.FromScene.NULL, new FailFutureCallback() {
            @Override // com.tencent.mm.api.FailFutureCallback
            public void onError(int code, String errMsg) {
            }
        });
        notifySuccess(callbackId, null);
    }
}

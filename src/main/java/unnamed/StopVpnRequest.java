/*
 * Stops a VPN for sfminiconnect requests. It fetches a login code from VpnSubscription; when the
 * error code is 0 and the code is non-empty, it passes the context, url and code to the manager's
 * e method and reports success. Otherwise it reports an error with an empty message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sangfor.ssl.vpn.minisdk.DTSangforConnectManager;
import com.tencent.wework.common.rpc.RPCResponseObserver;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

public class StopVpnRequest extends RpcComponent implements VpnHandler {

    @Override
    public void handle(final VpnRequest request, final RpcCallback<VpnStateResponse> callback) {

        getHost().getComponent(VpnSubscription.class)
                .subscribe(new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String s) {
                        Logger.d("StopVPNImplDefault", "onResult", errorCode, s);
                        if ((errorCode == 0)
                                && (!TextUtils.isEmpty(s))) {

                            // Success follows right after this call, with no observer registered
                            // and no wait for a later event, unlike the start path.
                            DTSangforConnectManager.Ud().e(getHost().service(Context.class), request.url, s);
                            RPCResponseObserver.notifySuccess(callback);
                        } else {
                            RPCResponseObserver.notifyError(callback,"");
                        }


                    }
                });
    }


    @Override
    public boolean accept(String scheme) {
        return "sfminiconnect".equals(scheme);
    }
}

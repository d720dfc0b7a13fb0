/*
 * Stops a VPN for cmgshield requests by fetching a login code from VpnSubscription and then
 * launching the same intent as StartVpnResponse, but with start=false. Because stopVpn reuses
 * startVpnWithFlag, a missing context, empty input or an unresolvable intent report their errors
 * there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.common.rpc.RPCResponseObserver;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

public class StopVpnResponse extends RpcComponent implements VpnHandler {

    private static boolean stopVpn(Context context, String scheme, String loginCode, RpcCallback<VpnStateResponse> callback) {
        return StartVpnResponse.startVpnWithFlag(context, scheme, loginCode, false, "com.cmgshield.mobile.wxwork.stop", callback);
    }

    @Override
    public void handle(final VpnRequest request, final RpcCallback<VpnStateResponse> callback) {

        getHost().getComponent(VpnSubscription.class)
                .subscribe(new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String s) {
                        Logger.d("StopVPNImplCmgshield", "onResult", errorCode, s);
                        if ((errorCode == 0)
                                && (!TextUtils.isEmpty(s))) {

                            stopVpn(getHost().service(Context.class), request.url, s, callback);
                            // No observer is registered, so the stop's later result is not
                            // awaited.
                            RPCResponseObserver.notifySuccess(callback);
                        } else {
                            // An empty message is sent whatever s held.
                            RPCResponseObserver.notifyError(callback, "");
                        }


                    }
                });
    }


    @Override
    public boolean accept(String scheme) {
        return "cmgshield".equals(scheme);
    }
}

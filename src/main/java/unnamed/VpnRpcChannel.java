package unnamed;

import com.sangfor.ssl.vpn.minisdk.DTSangforConnectManager;

/**
 * isVPNOnline for the "sfminiconnect" scheme: the VPN SDK tells whether the address is connected (state 1).
 */
public class VpnRpcChannel extends RpcComponent implements VpnHandler {

    @Override
    public void handle(VpnRequest request, RpcCallback<VpnStateResponse> callback) {
        VpnStateResponse response = new VpnStateResponse();
        // Answers on the calling thread before handle returns: 1 for true, 0 otherwise.
        response.state = DTSangforConnectManager.Ud().eR(request.url) ? 1 : 0;
        callback.onResponse(response);
    }

    @Override
    public boolean accept(String scheme) {
        return "sfminiconnect".equals(scheme);
    }
}

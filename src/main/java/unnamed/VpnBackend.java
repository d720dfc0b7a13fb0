/*
 * accept returns true for any scheme, including null, and handle replies "unsupported scheme"
 * without reading the request.
 */
package unnamed;

import com.tencent.wework.common.rpc.RPCResponseObserver;

/**
 * Fallback handler that rejects every scheme.
 */
public class VpnBackend extends RpcComponent implements VpnHandler {
    @Override
    public boolean accept(String scheme) {
        return true;
    }

    @Override
    public void handle(VpnRequest request, RpcCallback<VpnStateResponse> callback) {
        RPCResponseObserver.notifyError(callback, "unsupported scheme");
    }
}

/*
 * Answers the page's "isVPNOnline" call by checking its scheme and vpnUrl, asking a VPN RPC client
 * for the connection state, and sending back a boolean. The constructor builds an RPC component
 * from the page's context, web view and a page-bound OAuth code provider, then creates the client
 * from three component-made parts. run validates, logs, builds a VpnRequest and hands it to the
 * client, whose observer answers the same callbackId through notifySuccess or notifyFail.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.rpc.RPCResponseObserver;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * 检查vpn是否已连接上
 *
 */
public class IsVpnOnlineApi extends JsApiHandler {
    /**
     * Built once in the constructor and reused by every run call on this handler.
     */
    private final VpnRpcService<VpnRequest, VpnStateResponse> vpnRpc;

    public IsVpnOnlineApi(JsApiHandler2 page) {
        super(page, "isVPNOnline");

        RpcComponent.ComponentBuilder rpcComponent = new RpcComponent.ComponentBuilder(
                new RpcComponentConfig.ConfigBuilder()
                        .context(page.getContext())
                        .webView(page.getWebView())
                        .oauthCodeProvider(new OAuthCodeProvider(page))
                        .build()
        );
        vpnRpc = new VpnRpcClient(
                rpcComponent.create(VpnBackend.class),
                rpcComponent.create(VpnRpcChannel.class),
                rpcComponent.create(VpnRpcTransport.class)
        );
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle data) {
        // Runs before validation, so rejected calls are reported too.
        report();

        String scheme = data.getString("scheme");
        String vpnUrl = data.getString("vpnUrl");

        // vpnUrl is checked before scheme, so if both are missing the page sees "missing vpnUrl";
        // isEmpty treats an absent key (null) and "" alike.
        if (TextUtils.isEmpty(vpnUrl)) {
            notifyFail(callbackId, "missing vpnUrl");
            return;
        }
        if (TextUtils.isEmpty(scheme)) {
            notifyFail(callbackId, "missing scheme");
            return;
        }
        try {
            if (URI.create(vpnUrl) == null) {
                notifyFail(callbackId, "unsupported vpnUrl");
                return;
            }
        } catch (Throwable e) {
            notifyFail(callbackId, "unsupported vpnUrl");
            return;
        }

        Logger3.d("IsVPNOnline", "run", scheme, vpnUrl);

        VpnRequest request = new VpnRequest();
        request.scheme = scheme;
        request.url = vpnUrl;

        // The answer arrives asynchronously after run has returned, so callbackId is final and
        // captured to reach the right JS callback.
        vpnRpc.execute(request, new RPCResponseObserver<VpnStateResponse>() {
            public void onResponse(Object o) {
                onResult((VpnStateResponse) o);
            }

            protected void onResult(VpnStateResponse result) {
                Map<String, Object> map = new HashMap<>();
                // state 1 means the VPN is online
                map.put("is_online", result.state == 1);
                notifySuccess(callbackId, map);
            }

            @Override
            public void onError(Throwable e) {
                // The exception's message is passed through as the failure reason and may be null.
                notifyFail(callbackId, e.getMessage());
            }
        });
    }
}

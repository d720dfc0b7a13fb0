/*
 * Answers the page's "stopVPN" call by checking scheme and vpnUrl and asking a stop-VPN RPC
 * service to act, replying with plain success or the error message. The constructor wires an RPC
 * component from the page's context, web view and a page-bound OAuth code provider. run reports
 * the call, validates, logs, builds a VpnRequest and executes it with an observer that answers the
 * captured callbackId.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.rpc.RPCResponseObserver;

import java.net.URI;

/**
 * 关闭VPN
 *
 */
public class StopVpnApi extends JsApiHandler {
    private final VpnRpcService<VpnRequest, VpnStateResponse> vpnRpc;

    public StopVpnApi(JsApiHandler2 page) {
        super(page, "stopVPN");

        RpcComponent.ComponentBuilder rpcComponent = new RpcComponent.ComponentBuilder(
                new RpcComponentConfig.ConfigBuilder()
                        .context(page.getContext())
                        .webView(page.getWebView())
                        .oauthCodeProvider(new OAuthCodeProvider(page))
                        .build()
        );
        // Built from the shared backend plus stop-specific request and response components.
        vpnRpc = new StopVpnService(
                rpcComponent.create(VpnBackend.class),
                rpcComponent.create(StopVpnRequest.class),
                rpcComponent.create(StopVpnResponse.class)
        );
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle data) {
        report();

        String scheme = data.getString("scheme");
        String vpnUrl = data.getString("vpnUrl");

        // vpnUrl is checked before scheme; TextUtils.isEmpty rejects both null and "".
        if (TextUtils.isEmpty(vpnUrl)) {
            notifyFail(callbackId, "missing vpnUrl");
            return;
        }
        if (TextUtils.isEmpty(scheme)) {
            notifyFail(callbackId, "missing scheme");
            return;
        }
        // Any exception from parsing the URL is turned into "unsupported vpnUrl" so the call still
        // gets an answer.
        try {
            if (URI.create(vpnUrl) == null) {
                notifyFail(callbackId, "unsupported vpnUrl");
                return;
            }
        } catch (Throwable e) {
            notifyFail(callbackId, "unsupported vpnUrl");
            return;
        }

        Logger3.d("StopVPN", "run", scheme, vpnUrl);

        VpnRequest request = new VpnRequest();
        request.scheme = scheme;
        request.url = vpnUrl;

        // The result arrives after run returns; callbackId is captured final for the observer.
        vpnRpc.execute(request, new RPCResponseObserver<VpnStateResponse>() {
            public void onResponse(Object o) {
                onResult((VpnStateResponse) o);
            }

            protected void onResult(VpnStateResponse result) {
                // Any response, whatever its state, is treated as success with null data.
                notifySuccess(callbackId, null);
            }

            @Override
            public void onError(Throwable e) {
                notifyFail(callbackId, e.getMessage());
            }
        });
    }
}

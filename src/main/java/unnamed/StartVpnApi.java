/*
 * Answers the page's "startVPN" call: it checks scheme and vpnUrl, asks a start-VPN RPC service to
 * act, and reports plain success or the error message. The constructor differs from the other VPN
 * handlers in picking the Context from the web view first. run follows the same order as its
 * siblings: report, validate, log, build a VpnRequest, then execute with an observer that answers
 * the captured callbackId.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.rpc.RPCResponseObserver;

import java.net.URI;

/**
 * 启动Vpn
 *
 */
public class StartVpnApi extends JsApiHandler {
    private final VpnRpcService<VpnRequest, VpnStateResponse> vpnRpc;

    public StartVpnApi(JsApiHandler2 page) {
        super(page, "startVPN");

        // Context comes from the web view when one exists; if the web view is null or gives no
        // context, page.getContext() is used. The config still receives webView even when it is
        // null.
        WebView webView = page.getWebView();
        Context context = null;
        if (webView != null) {
            context = page.getWebView().getContext();
        }
        if (context == null) {
            context = page.getContext();
        }

        RpcComponent.ComponentBuilder rpcComponent = new RpcComponent.ComponentBuilder(
                new RpcComponentConfig.ConfigBuilder()
                        .context(context)
                        .webView(webView)
                        .oauthCodeProvider(new OAuthCodeProvider(page))
                        .build()
        );
        // The service is built from the shared backend plus start-specific request and response
        // components.
        vpnRpc = new StartVpnService(
                rpcComponent.create(VpnBackend.class),
                rpcComponent.create(StartVpnRequest.class),
                rpcComponent.create(StartVpnResponse.class)
        );
    }

    @Override
    public void run(JsApiHandler2 page, final String callbackId, Bundle data) {
        report();

        String scheme = data.getString("scheme");
        String vpnUrl = data.getString("vpnUrl");

        // vpnUrl is checked first, so with both fields empty the failure reads "missing vpnUrl";
        // null and "" are treated the same.
        if (TextUtils.isEmpty(vpnUrl)) {
            notifyFail(callbackId, "missing vpnUrl");
            return;
        }
        if (TextUtils.isEmpty(scheme)) {
            notifyFail(callbackId, "missing scheme");
            return;
        }
        // A malformed URL that makes URI.create throw is reported as "unsupported vpnUrl".
        try {
            if (URI.create(vpnUrl) == null) {
                notifyFail(callbackId, "unsupported vpnUrl");
                return;
            }
        } catch (Throwable e) {
            notifyFail(callbackId, "unsupported vpnUrl");
            return;
        }

        Logger3.d("StartVPN", "run", scheme, vpnUrl);

        VpnRequest request = new VpnRequest();
        request.scheme = scheme;
        request.url = vpnUrl;

        // Runs asynchronously; the page hears back only through the observer below.
        vpnRpc.execute(request, new RPCResponseObserver<VpnStateResponse>() {
            public void onResponse(Object o) {
                onResult((VpnStateResponse) o);
            }

            protected void onResult(VpnStateResponse result) {
                // The response is not read: any response counts as success and the page gets null
                // data.
                notifySuccess(callbackId, null);
            }

            @Override
            public void onError(Throwable e) {
                notifyFail(callbackId, e.getMessage());
            }
        });
    }
}

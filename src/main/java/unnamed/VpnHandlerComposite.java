package unnamed;

/**
 * Hands a VPN request to the first delegate that accepts its scheme, else to the default handler.
 */
public class VpnHandlerComposite implements VpnRpcService<VpnRequest, VpnStateResponse> {

    private final VpnHandler vpnHandlerDefault;
    private final VpnHandler[] delegates;

    public VpnHandlerComposite(VpnHandler vpnHandlerDefault, VpnHandler... delegates) {
        this.vpnHandlerDefault = vpnHandlerDefault;
        this.delegates = delegates;
    }

    @Override
    public void execute(VpnRequest request, RpcCallback<VpnStateResponse> callback) {
        // Delegates are asked in the order given; the first that accepts wins, even if a later one
        // would too.
        for (VpnHandler delegate : delegates) {
            if (delegate.accept(request.scheme)) {
                delegate.handle(request, callback);
                return;
            }
        }
        // With no delegates, or none accepting the scheme, the default handler answers.
        vpnHandlerDefault.handle(request, callback);
    }
}

/*
 * Groups VPN stop handlers by passing a default handler and any delegates to VpnHandlerComposite.
 */
package unnamed;

public class StopVpnService extends VpnHandlerComposite {
    public StopVpnService(VpnHandler vpnHandlerDefault, VpnHandler... delegates) {
        super(vpnHandlerDefault, delegates);
    }
}

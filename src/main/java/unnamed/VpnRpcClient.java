package unnamed;

/**
 * isVPNOnline's handlers: the default one and one per scheme.
 */
public class VpnRpcClient extends VpnHandlerComposite {
    public VpnRpcClient(VpnHandler vpnHandlerDefault, VpnHandler... delegates) {
        // Adds nothing; the order of delegates decides which scheme handler wins.
        super(vpnHandlerDefault, delegates);
    }
}

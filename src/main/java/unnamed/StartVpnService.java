package unnamed;

/**
 * startVPN's handlers: the default one and one per scheme.
 */
public class StartVpnService extends VpnHandlerComposite {
    /**
     * The default handler and the scheme handlers go to VpnHandlerComposite unchanged.
     */
    public StartVpnService(VpnHandler vpnHandlerDefault, VpnHandler... delegates) {
        super(vpnHandlerDefault, delegates);
    }
}

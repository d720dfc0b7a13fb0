/*
 * A VPN request handler that also reports, through accept, whether it serves a given scheme.
 */
package unnamed;

public interface VpnHandler extends RpcHandler<VpnRequest, VpnStateResponse>  {
    boolean accept(String scheme);
}

/*
 * Result type for VPN handler callbacks, carrying a state value that starts at 0.
 */
package unnamed;

public class VpnStateResponse {
    public int state = 0;
}

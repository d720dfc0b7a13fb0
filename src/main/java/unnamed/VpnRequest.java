/*
 * url is read by every handler here; scheme matches the strings their accept methods compare.
 */
package unnamed;

public class VpnRequest {
    public String url;
    public String scheme;
}

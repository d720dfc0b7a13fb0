package unnamed;

import android.net.Uri;

/**
 * Tells which pages need the login account's authorization (its tickets as cookies) before they load.
 */
public class AuthUrlUtils {

    /** The app's own pages: those on its host or a subdomain of it. */
    public static boolean isAuthRequired(String url) {
        // A url with no host, such as a relative one, gives false.
        String host = url == null ? null : Uri.parse(url).getHost();
        // Exact host or a dot-prefixed suffix, so "xwork.weixin.qq.com" does not match.
        return host != null && (host.equals("work.weixin.qq.com") || host.endsWith(".work.weixin.qq.com"));
    }
}

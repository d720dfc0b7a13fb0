/*
 * Splits route strings and hands the parts to a RouteHandler.
 */
package unnamed;

import android.os.Bundle;

public class JsRouteUtils {
    public static interface RouteHandler {
        boolean onRoute(String route, String params);
    }

    public static boolean dispatchBundleRoute(Bundle bundle, RouteHandler handler) {
        // Bundle routes pass only "key"; params is always null.
        String key = bundle.getString("key");
        return handler.onRoute(key, null);
    }

    //路由拆包
    public static void dispatchRoute(String url, String scheme, RouteHandler handler) {
        int beginIndex = scheme.length();
        String route = url.substring(beginIndex);
        int firstSlashIndex = route.indexOf("/");
        String firstSlash = route.substring(0, firstSlashIndex);
        String otherSlashes = route.substring(firstSlash.length() + 1); // +1 drop the '/'

        handler.onRoute(firstSlash, otherSlashes);
    }
}

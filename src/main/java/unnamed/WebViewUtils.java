/*
 * Static helpers for running script in a WebView and reading loosely typed values from a Bundle.
 * evaluateScript tries evaluateJavascript, and if that throws it falls back to loadUrl with the
 * same string, swallowing any second failure. getBoolean and getInteger never throw, and they
 * return the default when the key is absent or its value cannot be read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class WebViewUtils {

    @SuppressLint("NewApi")
    public static void evaluateScript(WebView webV, String javascript, ValueCallback<String> callback) {
        // A null view is ignored, and the callback is never invoked in that case.
        if (webV == null) return;
        try {
            webV.evaluateJavascript(javascript, callback);
        } catch (Throwable e) {
            try {
                webV.loadUrl(javascript);
            } catch (Exception e2) {
            }
        }
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultBool) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultBool;
        }
        Object value = bundle.get(key);
        try {
            if (value instanceof String) {
                try {
                    // Numeric strings are tried first: "0" gives false, and "2" or "-1" give true.
                    // After that, "true" and "false" are matched ignoring case, and anything else,
                    // such as "yes", gives the default.
                    int valInt = Integer.parseInt((String) value);
                    return (valInt != 0) ? true : false;
                } catch (Exception e) {
                }
                if ("true".equalsIgnoreCase((String) value)) {
                    return true;
                }
                if ("false".equalsIgnoreCase((String) value)) {
                    return false;
                }
            } else if (int.class.isInstance(value) ||
                    value instanceof Integer) {
                int valInt = (Integer) value;
                return (valInt != 0) ? true : false;
            } else if (boolean.class.isInstance(value) || value instanceof Boolean) {
                return (Boolean) value;
            }
        } catch (Exception e) {
        }
        return defaultBool;
    }

    public static Integer getInteger(Bundle bundle, String key, int defInt) {
        try {
            // Only String values are read. getString returns null for other types, and parseInt
            // rejects null, so an Integer stored under the key yields defInt. A null bundle also
            // yields defInt through the catch.
            return Integer.parseInt(bundle.getString(key));
        } catch (Exception e) {
            return defInt;
        }
    }
}

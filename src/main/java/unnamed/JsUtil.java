/*
 * Helpers for the in-app web view: parsing typed values out of Bundle and JSONObject arguments,
 * running scripts, extending the user agent, and keeping a few JavaScript files cached on disk.
 * The cache flow runs from checkAllJsUpdates or interceptJsRequest into checkJsUpdate, which
 * throttles by per-name timestamps in the app cache store, asks a check endpoint for a newer file
 * URL on a background thread and writes the download to getJsFilePath(name). clearWWperfCache
 * resets cache-store entries and deletes the wwperf file from both locations getWwperfPath can
 * return. The remaining methods are stateless lookups that turn bad input into a caller-supplied
 * default or an empty result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.json.JSONArray;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.setting.api.ISetting;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class JsUtil
{
    /**
     * Only read by isWhitelistedSuffix, which matches lowercased 5-, 4- and 3-character URL
     * endings against it.
     */
    private static HashSet<String> whitelistedSuffixes = new HashSet<>();

    /**
     * Builds a map from alternating key, value arguments: toMap("a", 1, "b", 2) gives {a=1, b=2}.
     * An odd count or empty input gives an empty map, a pair whose key is not a String is skipped
     * together with its value, and a repeated key keeps the later value.
     */
    public static Map<String, Object> toMap(Object... keyValues) {
        Map map = new HashMap();
        if(!AppContext2.isEmpty(keyValues) && keyValues.length % 2 == 0) {
            int pairCount = keyValues.length / 2;
            int i;
            for(i = 0; i < pairCount; ++i) {
                Object key = keyValues[i * 2];
                if(key instanceof String) {
                    map.put(((String)key), keyValues[i * 2 + 1]);
                }
            }
        }

        return ((Map)map);
    }

    /**
     * Reads the value only through getString, so a value stored as a number rather than text fails
     * to parse and gives the default, as do a missing key, a null bundle and unparsable text.
     */
    public static Double getDouble(Bundle bundle, String key, double defaultValue) {
        try {
            return Double.valueOf(Double.parseDouble(bundle.getString(key)));
        }
        catch(Exception e) {
            return Double.valueOf(defaultValue);
        }
    }

    /**
     * Same rules as getDouble: only string values parse, and every failure returns the default.
     */
    public static Float getFloat(Bundle bundle, String key, float defaultValue) {
        try {
            return Float.valueOf(Float.parseFloat(bundle.getString(key)));
        }
        catch(Exception e) {
            return Float.valueOf(defaultValue);
        }
    }

    /**
     * Tries evaluateJavascript first; if that throws (for example where the method is not
     * available), the script is passed to loadUrl instead, and a failure there is ignored. A null
     * view does nothing and the callback is not invoked.
     */
    @SuppressLint(value={"NewApi"}) public static void evaluateJs(WebView view, String script, ValueCallback<String> callback) {
        if(view == null) {
            return;
        }

        try {
            view.evaluateJavascript(script, callback);
            return;
        }
        catch(Throwable e) {
            try {
                view.loadUrl(script);
                return;
            }
            catch(Exception e1) {
            }

            return;
        }
    }

    /**
     * Appends the network type and a language tag. The tag is "en" only when the current locale
     * equals Locale.ENGLISH and "zh" for every other locale. For example "UA" becomes "UA
     * NetType/<type> Language/en", and a null agent yields just the "NetType/... Language/..."
     * part. If anything throws, the input is returned unchanged, or "" when it was null.
     */
    public static String appendUserAgent(String userAgent) {
        try {
            String netType = NetworkUtil.getNetTypeString(AppContext2.context);
            String language = "zh";
            if(Locale.ENGLISH.equals(LocaleUtils.getCurrentLocale())) {
                language = "en";
            }

            if(userAgent == null) {
                return String.format("NetType/%s Language/%s", netType, language);
            }

            return String.format("%s NetType/%s Language/%s", userAgent, netType, language);
        }
        catch(Throwable e) {
            if(userAgent == null) {
                userAgent = "";
            }

            return userAgent;
        }
    }

    /**
     * The open-data scripts are checked whenever that build flag is set. The wwperf script is
     * checked only when web performance is enabled and the system config reports
     * isReportWebPerformance; a missing config or a false flag only logs.
     */
    public static void checkAllJsUpdates() {
        if(BuildConfig.openDataEnabled) {
            JsUtil.checkJsUpdate("wwopendata");
            JsUtil.checkJsUpdate("wwsandbox");
        }

        if(!BuildConfig.webPerfEnabled) {
            return;
        }

        WwAllconfig.systemconfig systemConfig = ISetting.get().getSystemConfig();
        if(systemConfig != null) {
            if(!systemConfig.isReportWebPerformance) {
            }
            else {
                // Non-forced, so the cached wwperf state is wiped at most once until
                // js_update_force_clear_flag is reset below 1.
                JsUtil.clearWWperfCache(false);
                JsUtil.checkJsUpdate("wwperf");
                return;
            }
        }

        Logger.info("JsUtil", new Object[]{"checkJsUpdate isReportWebPerformance null/false"});
    }

    /**
     * With useLocalWwperf set, the path comes from FileUtil.getLocalFilePath; otherwise it is the
     * cache-directory file that checkJsUpdate("wwperf") writes.
     */
    public static String getWwperfPath() {
        if(BuildConfig.useLocalWwperf) {
            return FileUtil.getLocalFilePath("wwperf.js");
        }

        return JsUtil.getJsFilePath("wwperf");
    }

    public static String getWwopendataPath() {
        return JsUtil.getJsFilePath("wwopendata");
    }

    public static String getWwsandboxPath() {
        return JsUtil.getJsFilePath("wwsandbox");
    }

    /**
     * Returns one size per upload entry, in the same order. Null or empty input gives an empty
     * array, and any exception (such as a null entry) discards the sizes gathered so far and also
     * gives an empty array.
     */
    public static Long[] getFileSizes(ImageSendController.UploadResult[] entries) {
        int i = 0;
        try {
            if(entries != null) {
                if(entries.length != 0) {
                    Long[] sizes = new Long[entries.length];
                    while(i < entries.length) {
                        sizes[i] = FileUtil.getFileSize(entries[i].path);
                        ++i;
                    }

                    return sizes;
                }
            }
        }
        catch(Exception e) {
        }

        return new Long[0];
    }

    /**
     * Unless forced, returns without changes once js_update_force_clear_flag is 1 or more, and
     * setting that flag here makes a later non-forced call a no-op. Exceptions are swallowed, so a
     * failure can leave only some entries reset.
     */
    public static void clearWWperfCache(boolean force) {
        try {
            if(!force && AppEnvironment.getInstance().getCacheStore().getInt("js_update_force_clear_flag", 0) >= 1) {
                return;
            }

            AppEnvironment.getInstance().getCacheStore().setLong("js_update_time", 0);
            AppEnvironment.getInstance().getCacheStore().setString("js_update_url", "");
            AppEnvironment.getInstance().getCacheStore().setInt("js_update_force_clear_flag", 1);
            // getWwperfPath chooses its location from BuildConfig.useLocalWwperf, so the flag is
            // set to true and then to false to delete the file at both paths, then restored so
            // later callers see the original setting.
            boolean useLocalWwperf = BuildConfig.useLocalWwperf;
            BuildConfig.useLocalWwperf = true;
            FileUtil.deleteFile(JsUtil.getWwperfPath());
            BuildConfig.useLocalWwperf = false;
            FileUtil.deleteFile(JsUtil.getWwperfPath());
            BuildConfig.useLocalWwperf = useLocalWwperf;
            Logger.debug("JsUtil", new Object[]{"clearWWperfCache force=", Boolean.valueOf(force)});
        }
        catch(Exception e) {
        }
    }

    // Accepts the string values "true" and "false" or any integer string
    // Or any int value and any boolean value
    // @param defaultValue: It will be returned when the value cannot be parsed
    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        if(bundle == null) {
            return defaultValue;
        }

        if(!bundle.containsKey(key)) {
            return defaultValue;
        }

        Object value = bundle.get(key);
        try {
            // Numeric parsing is tried before the word check, so "0" is false, "7" and "-1" are
            // true, "TRUE" is true and "yes" returns the default.
            boolean result = true;
            if(value instanceof String) {
                String text = ((String)value);
                try {
                    if(Integer.parseInt(text) == 0) {
                        result = false;
                    }

                    return result;
                }
                catch(Exception e) {
                }

                if("true".equalsIgnoreCase(text)) {
                    return true;
                }

                if("false".equalsIgnoreCase(text)) {
                    return false;
                }

                return defaultValue;
            }

            // A boxed Integer is true unless it is 0; a Boolean is returned as is, and any other
            // type such as a Long or a Double gives the default.
            if(int.class.isInstance(value) || value instanceof Integer) {
                if(((Integer)value) == 0) {
                    result = false;
                }

                return result;
            }

            if(!boolean.class.isInstance(value) && !(value instanceof Boolean)) {
                return defaultValue;
            }

            return ((Boolean)value);
        }
        catch(Exception e) {
            return defaultValue;
        }
    }

    /**
     * Same rules as the Bundle overload, but a missing key or a JSON null both give the default,
     * since opt returns null for a missing key.
     */
    public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        if(object == null) {
            return defaultValue;
        }

        Object value = object.opt(key);
        if(value == null) {
            return defaultValue;
        }

        try {
            boolean result = true;
            if(value instanceof String) {
                String text = ((String)value);
                try {
                    if(Integer.parseInt(text) == 0) {
                        result = false;
                    }

                    return result;
                }
                catch(Exception e) {
                }

                if("true".equalsIgnoreCase(text)) {
                    return true;
                }

                if("false".equalsIgnoreCase(text)) {
                    return false;
                }

                return defaultValue;
            }

            if(int.class.isInstance(value) || value instanceof Integer) {
                if(((Integer)value) == 0) {
                    result = false;
                }

                return result;
            }

            if(boolean.class.isInstance(value) || value instanceof Boolean) {
                return ((Boolean)value);
            }

            return defaultValue;
        }
        catch(Exception e) {
            return defaultValue;
        }
    }

    /**
     * Only string values are parsed; a missing key, non-string value or a number out of int range
     * returns the default.
     */
    public static Integer getInteger(Bundle bundle, String key, int defaultValue) {
        try {
            return Integer.valueOf(Integer.parseInt(bundle.getString(key)));
        }
        catch(Exception e) {
            return Integer.valueOf(defaultValue);
        }
    }

    /**
     * Only string values are parsed; any failure returns the default.
     */
    public static Long getLong(Bundle bundle, String key, long defaultValue) {
        try {
            return Long.valueOf(Long.parseLong(bundle.getString(key)));
        }
        catch(Exception e) {
            return Long.valueOf(defaultValue);
        }
    }

    /**
     * The first attempt reads a string array and parses each element. If that throws, the key is
     * read as JSON text instead, so ["1","2"] gives {1, 2}. When both attempts fail, the result is
     * an empty array, never null.
     */
    public static long[] getLongArray(Bundle bundle, String key) {
        try {
            String[] strings = bundle.getStringArray(key);
            long[] values = new long[strings.length];
            int i;
            for(i = 0; i != strings.length; ++i) {
                values[i] = Long.parseLong(strings[i]);
            }

            return values;
        }
        catch(Throwable e) {
            try {
                JSONArray array = new JSONArray(bundle.getString(key));
                long[] values = new long[array.length()];
                int i;
                for(i = 0; i < array.length(); ++i) {
                    values[i] = Long.parseLong(array.getString(i));
                }

                return values;
            }
            catch(Throwable e1) {
                return new long[0];
            }
        }
    }

    /** The JSON text of an array argument, which the page gives as a list (a string array here) or as JSON text. */
    public static String getArrayText(Bundle bundle, String key) {
        Object value = bundle.get(key);
        // Bundle.getString returns null when the key is missing or holds a non-String value, so
        // callers may get null here.
        return value instanceof String[] ? JsonUtils.toJSONString(value) : bundle.getString(key);
    }

    private static void checkJsUpdate(final String name) {
        Logger.info("JsUtil", new Object[]{"checkJsUpdate", name});
        // The new time is stored before any check runs, so a failed or skipped check still counts
        // toward the throttle window.
        long lastUpdateTime = AppEnvironment.getInstance().getCacheStore().getLong("js_update_time" + name);
        AppEnvironment.getInstance().getCacheStore().setLong("js_update_time" + name, System.currentTimeMillis());
        // jweixin is downloaded directly at most every 4 hours; the other scripts go through the check api
        // at most once a day, except wwopendata which is checked every time
        if("jweixin".equals(name)) {
            // Setting BuildConfig.webPerfEnabled skips the time limit and forces the download on
            // every call.
            if(System.currentTimeMillis() - lastUpdateTime >= 14400000 || BuildConfig.webPerfEnabled) {
                Logger.info("JsUtil", new Object[]{"checkJsUpdate download", name});
                FileDownloader.download(0, "https://res.wx.qq.com/wwopen/js/jsapi/jweixin-1.0.0.js", new File(JsUtil.getJsFilePath(name)), 5000L, new FileDownloader.ProgressListener() {
                    @Override
                    public void onProgress(int id, int state, float progress) {
                        Logger.info("JsUtil", new Object[]{"checkJsUpdate onDownloadProgress", name, Integer.valueOf(state), Float.valueOf(progress)});
                        // When the listener reports state 4, the partly written cache file is
                        // deleted, so interception later serves a fresh copy of the bundled asset.
                        if(state == 4) {
                            FileUtil.deleteFile(JsUtil.getJsFilePath(name));
                        }
                    }
                });
            }

            return;
        }

        // With webPerfEnabled the 24-hour limit is ignored for every name.
        if(!TextUtils.equals("wwopendata", name)) {
            if(System.currentTimeMillis() - lastUpdateTime < 86400000) {
                if(!BuildConfig.webPerfEnabled) {
                    return;
                }
            }
        }

        // The URL of the last successful download is passed to the check endpoint, which answers
        // with the URL to use. It is empty until the first success.
        String oldUrl = AppEnvironment.getInstance().getCacheStore().getString("js_update_url" + name, "");
        final String checkUrl = "https://open.work.weixin.qq.com/wwopen/jssdk/check?target=jsapi%2f" + name + ".js&url=" + Uri.encode(oldUrl);
        Logger.info("JsUtil", new Object[]{"checkJsUpdate oldurl", name, oldUrl});
        // Skips starting another check when HttpClient reports this exact check URL through
        // exists.
        if(HttpClient.getInstance().exists(checkUrl)) {
            Logger.info("JsUtil", new Object[]{"checkJsUpdate exist"});
            return;
        }

        // The network work runs off the calling thread, so this method returns before any file is
        // written.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse checkResponse = null;
                HttpResponse downloadResponse = null;
                try {
                    checkResponse = HttpClient.getInstance().request(checkUrl);
                    checkResponse.connect();
                    if(200 != checkResponse.getStatusCode()) {
                        return;
                    }

                    String body = StringUtils.decodeString(checkResponse.getBody());
                    Logger.info("JsUtil", new Object[]{"checkJsUpdate", body});
                    JSONObject result = new JSONObject(body);
                    String newUrl = result.getString("url");
                    // The returned URL must contain the script name, so a reply pointing at a
                    // different file is not written under this name.
                    if(TextUtils.isEmpty(((CharSequence)newUrl)) || !newUrl.contains(name)) {
                        return;
                    }

                    downloadResponse = HttpClient.getInstance().request(newUrl);
                    downloadResponse.connect();
                    if(200 != downloadResponse.getStatusCode()) {
                        return;
                    }

                    byte[] data = downloadResponse.getBody();
                    if(data == null) {
                        return;
                    }

                    // A null or empty body is never written, so an existing cached file is not
                    // replaced by nothing.
                    if(data.length <= 0) {
                        return;
                    }

                    // The stored URL and time are updated only after the file is written, so the
                    // next check compares against the file that is actually on disk.
                    if(FileUtil.writeFile(JsUtil.getJsFilePath(name), data)) {
                        AppEnvironment.getInstance().getCacheStore().setLong("js_update_time" + name, System.currentTimeMillis());
                        AppEnvironment.getInstance().getCacheStore().setString("js_update_url" + name, newUrl);
                        Logger.info("JsUtil", new Object[]{"checkopenDataJsUpdate suc"});
                    }
                }
                catch(Throwable e) {
                    Logger.info("JsUtil", new Object[]{"checkopenDataJsUpdate", e});
                }
                finally {
                    // Both responses are released on every path, including early returns; either
                    // may still be null here.
                    HttpClient.getInstance().release(checkResponse);
                    HttpClient.getInstance().release(downloadResponse);
                }
            }
        });
    }

    /**
     * Plain concatenation: "wwperf" becomes the cache directory path followed by "wwperf.js", with
     * no separator added here.
     */
    private static String getJsFilePath(String name) {
        return FileUtil.getCacheDirPath() + name + ".js";
    }

    /**
     * Matches the URL's last five, then four, then three characters, lowercased. For "a/b.PNG" the
     * checked endings are "b.png", ".png" and "png". A null, empty or five-character-or-shorter
     * URL is rejected.
     */
    public static boolean isWhitelistedSuffix(String url) {
        boolean result = false;
        if(TextUtils.isEmpty(((CharSequence)url))) {
            return false;
        }

        if(url.length() <= 5) {
            return false;
        }

        String suffix = url.substring(url.length() - 5).toLowerCase();
        if(JsUtil.whitelistedSuffixes.contains(suffix)) {
            result = true;
        }
        else {
            suffix = suffix.substring(suffix.length() - 4);
            if(JsUtil.whitelistedSuffixes.contains(suffix)) {
                result = true;
            }
            else if(JsUtil.whitelistedSuffixes.contains(suffix.substring(suffix.length() - 3))) {
                result = true;
            }
        }

        return result;
    }

    /**
     * A request is a hit when it matches the fixed host with a path that starts with
     * /open/js/jweixin and ends in .js, or when the URL contains "jweixin" and UrlWhitelist
     * accepts it. Any other request, or a parse failure, returns null so the web view loads it
     * normally.
     */
    public static WebResourceResponse interceptJsRequest(String url) {
        if(TextUtils.isEmpty(((CharSequence)url))) {
            return null;
        }

        if(url.contains("jweixin")) {
            Logger.debug("JsUtil", new Object[]{"shouldInterceptJs url=", url});
        }

        try {
            Uri uri = Uri.parse(url);
            String authority = uri.getAuthority();
            boolean hit = false;
            String path = uri.getPath().toLowerCase();
            if("res.wx.qq.com".equalsIgnoreCase(authority) && path.startsWith("/open/js/jweixin") && path.endsWith(".js")
                    || url.contains("jweixin") && UrlWhitelist.getInstance().matches(url)) {
                hit = true;
            }

            if(!hit) {
                return null;
            }

            Logger.debug("JsUtil", new Object[]{"shouldInterceptJs hit, url=", url});
        }
        catch(Exception e) {
            Logger.debug("JsUtil", new Object[]{"shouldInterceptJs err, url=", url});
            return null;
        }

        try {
            String filePath = JsUtil.getJsFilePath("jweixin");
            FileUtil.copyAssetToFile(filePath, "js/jweixin.js", false);
            return new WebResourceResponse("text/javascript", "UTF-8", new FileInputStream(filePath));
        }
        catch(Throwable e) {
            Logger.info("JsUtil", new Object[]{"shouldInterceptJs", e});
            return null;
        }
        finally {
            // Runs only for hits, including failed reads, because misses return earlier. The
            // throttled check may then refresh the cached copy for later requests.
            JsUtil.checkJsUpdate("jweixin");
        }
    }

    /**
     * Maps error codes -1 through -15 to their own string resources; any other code gets the same
     * text as -1.
     */
    public static String getErrorString(int code) {
        switch(code) {
            case -15: {
                return AppContext2.getString(2131820555);
            }
            case -14: {
                return AppContext2.getString(2131820549);
            }
            case -13: {
                return AppContext2.getString(2131820548);
            }
            case -12: {
                return AppContext2.getString(2131820545);
            }
            case -11: {
                return AppContext2.getString(2131820547);
            }
            case -10: {
                return AppContext2.getString(2131820558);
            }
            case -9: {
                return AppContext2.getString(2131820553);
            }
            case -8: {
                return AppContext2.getString(2131820554);
            }
            case -7: {
                return AppContext2.getString(2131820551);
            }
            case -6: {
                return AppContext2.getString(2131820546);
            }
            case -5: {
                return AppContext2.getString(2131820552);
            }
            case -4: {
                return AppContext2.getString(2131820544);
            }
            case -3: {
                return AppContext2.getString(2131820557);
            }
            case -2: {
                return AppContext2.getString(2131820550);
            }
            case -1: {
                return AppContext2.getString(2131820556);
            }
        }

        return AppContext2.getString(2131820556);
    }

    /**
     * Maps status values 0 through 5 to their own strings; any other value falls back to the same
     * resource used for error code -1.
     */
    public static String getStatusString(int status) {
        switch(status) {
            case 0: {
                return AppContext2.getString(2131820571);
            }
            case 1: {
                return AppContext2.getString(2131820568);
            }
            case 2: {
                return AppContext2.getString(2131820569);
            }
            case 3: {
                return AppContext2.getString(2131820572);
            }
            case 4: {
                return AppContext2.getString(2131820567);
            }
            case 5: {
                return AppContext2.getString(2131820570);
            }
        }

        return AppContext2.getString(2131820556);
    }

    /**
     * Code -8 always counts as offline; code -1 counts only when NetworkUtil reports no
     * connection, and every other code is false.
     */
    public static boolean isOfflineError(int code) {
        boolean result = false;
        if(code == -1) {
            if(!NetworkUtil.isNetworkConnected()) {
                result = true;
            }

            return result;
        }

        if(code == -8) {
            result = true;
        }

        return result;
    }
}

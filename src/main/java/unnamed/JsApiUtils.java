/*
 * Supplies the fixed strings, menu id table and permission-dependent event list for a web view's
 * script bridge. Static initializers fill the lookup tables and add the config key names to
 * JsMessage.keywords when the class loads, before any instance exists. An instance keeps the
 * WebViewPermission given to setBridge, and getPermissionWrapper and getExtras read it; until one
 * is given they fall back to the shared basic permission set. encodeParam wraps an outgoing
 * message as a javascript: URL that calls the page-side bridge handler.
 */
package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class JsApiUtils implements JsWebEnvironment{

    /**
     * Share action names in two spellings, the plain name and the menu:share: event name, eight
     * entries in total.
     */
    public static final Set<String> shareMenuIds = new HashSet<>();
    static {
        shareMenuIds.add("shareTimeline");
        shareMenuIds.add("menu:share:timeline");
        shareMenuIds.add("shareQQ");
        shareMenuIds.add("menu:share:qq");
        shareMenuIds.add("shareQZone");
        shareMenuIds.add("menu:share:QZone");
        shareMenuIds.add("shareWeiboApp");
        shareMenuIds.add("menu:share:weiboApp");
    }

    public final static String[] configKeys = new String[] {"verifyJsApiList", "jsApiList", "urls", "sourceType", "localIds", "menuList"};

    static {
        // Runs once, at class initialization, so the keywords are registered even if create is
        // never called.
        for (String k : configKeys) {
            JsMessage.keywords.add(k);
        }
    }

    /**
     * Both spellings of a share action map to one id: menuItem:share:timeline and
     * menu:share:timeline both give 2002. The two open-with entries also share 3001.
     */
    public final static Map<String, Integer> menuItemIds;

    static {

        menuItemIds = new HashMap<>();
        menuItemIds.put("menuItem:setFont", 1000);
        menuItemIds.put("menuItem:refresh", 1001);
        menuItemIds.put("menuItem:share:appMessage", 2000);
        menuItemIds.put("menuItem:share:forum", 2007);
        menuItemIds.put("menuItem:share:wechat", 2001);
        menuItemIds.put("menuItem:share:timeline", 2002);
        menuItemIds.put("menuItem:share:qq", 2004);
        menuItemIds.put("menuItem:share:QZone", 2005);
        menuItemIds.put("menuItem:share:weiboApp", 2006);
        menuItemIds.put("menuItem:favorite", 2003);

        menuItemIds.put("menu:share:appmessage", 2000);
        menuItemIds.put("menu:share:wechat", 2001);
        menuItemIds.put("menu:share:timeline", 2002);
        menuItemIds.put("menu:share:qq", 2004);
        menuItemIds.put("menu:share:QZone", 2005);
        menuItemIds.put("menu:share:weiboApp", 2006);

        menuItemIds.put("menuItem:copyUrl", 3002);
        menuItemIds.put("menuItem:openWithQQBrowser", 3001);
        menuItemIds.put("menuItem:openWithSafari", 3001);
    }



    /**
     * Stays null until setBridge is called, and while it is null getPermissionWrapper returns the
     * basic set.
     */
    private WebViewPermission webViewPermission;

    public static final JsApiUtils create() {
        return new JsApiUtils();
    }

    /**
     * Looks up each name in menuItemIds, keeps the input order, and writes -1 for any name it does
     * not find. If any id is 2000, exactly one extra pair, 2008 and 2009, is appended:
     * ("menuItem:share:appMessage", "x") gives [2000, -1, 2008, 2009]. No arguments give an empty
     * array.
     */
    public static int[] getMenuIds(String ... args) {

        int[] ids = new int[args.length];

        for (int i = 0; i != args.length; ++i) {
            Integer id = menuItemIds.get(args[i]);
            if (id == null) {
                ids[i] = -1;
            } else {
                ids[i] = id;
            }
        }

        boolean hasAppMessage = false;

        for (int idx : ids) {
            if (idx == 2000) {
                hasAppMessage = true;
                break;
            }
        }

        if (hasAppMessage) {
            int[] nIds = new int[args.length + 2];
            System.arraycopy(ids, 0, nIds, 0, ids.length);
            nIds[args.length] = 2008;
            nIds[args.length + 1] = 2009;
            return nIds;
        } else {
            return ids;
        }

    }

    @Override
    public void setBridge(WebViewPermission bridge) {
        webViewPermission = bridge;
    }

    /**
     * This getter and the five below return constants whatever the instance state: a dispatch URL
     * here, a javascript: queue fetch, a script path, a charset name, a setresult URL and a
     * javascript: continuation call.
     */
    @Override
    public String getWebUrl() {
        return "weixin://dispatch_message/";
    }

    @Override
    public String getReferer() {
        return "javascript:WeixinJSBridge._fetchQueue()";
    }

    @Override
    public String getUserAgent() {
        return "jsapi/wxjs-3rd.js";
    }

    @Override
    public String getCookie() {
        return "utf-8";
    }

    @Override
    public String getOrigin() {
        return "weixin://private/setresult/";
    }

    @Override
    public String getAppVersion() {
        return "javascript:WeixinJSBridge._continueSetResult()";
    }

    /**
     * With a bridge set, the answer depends on the URL its web view shows at the moment of the
     * call.
     */
    @Override
    public JsApiPermissionWrapper getPermissionWrapper() {

        if (webViewPermission == null) {
            return WebViewPermission.basicPermission;
        } else {
            return webViewPermission.getCurrentJsPermission();
        }
    }

    @Override
    public WebViewPermission getBridgeRequest() {
        return this.webViewPermission;
    }

    @Override
    public Map<String, Object> getExtras() {

        Map<String, Object> map = new HashMap<>();

        JsApiPermissionWrapper wrapper = getPermissionWrapper();

        List<String> list = new LinkedList<>();
        // A null wrapper leaves the list empty, so the extras then carry an empty JSON array.
        if (wrapper != null) {
            // The app-message share event is listed only with permission 89; every other event is
            // added whenever a wrapper exists.
            if (wrapper.hasPermission(89)) {
                list.add("menu:share:appmessage");
            }

            list.add("menu:share:wechat");
            list.add("onVoiceRecordEnd");
            list.add("onVoicePlayBegin");
            list.add("onVoicePlayEnd");
            list.add("onLocalImageUploadProgress");
            list.add("onImageDownloadProgress");
            list.add("onVoiceUploadProgress");
            list.add("onVoiceDownloadProgress");
            list.add("menu:setfont");
            list.add("menu:share:weibo");
            list.add("menu:share:email");
            list.add("wxdownload:state_change");
            list.add("hdOnDeviceStateChanged");
            list.add("activity:state_change");
            list.add("onWXDeviceBluetoothStateChange");
            list.add("onWXDeviceBindStateChange");
            list.add("onReceiveDataFromWXDevice");
            list.add("onScanWXDeviceResult");
            list.add("onWXDeviceStateChange");
            list.add("onNfcTouch");
            list.add("onBeaconMonitoring");
            list.add("onBeaconsInRange");
        }

        // Events go under this single key as a JSON array, in insertion order.
        map.put("__runOn3rd_apis", new JSONArray(list));

        return map;
    }

    /**
     * The message's string form goes between the parentheses with no escaping, so it must already
     * be a valid script expression. A null message becomes the text null.
     */
    @Override
    public String encodeParam(Object message) {

        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("WeixinJSBridge._handleMessageFromWeixin(");
        builder.append(message);
        builder.append(")");

        return builder.toString();
    }
}

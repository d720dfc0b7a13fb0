/*
 * Reports the device's network type to a page and, when built with monitor set, pushes
 * onNetworkStatusChange events when the type changes. queryNetworkType maps NetworkUtil checks to
 * none, 2g, 3g, 4g, wifi or a fallback string. The type field holds the last value seen and is
 * shared by the receiver and run, so a call to run also moves the baseline the receiver compares
 * against. The receiver is registered on the app context and is unregistered when the web view's
 * lifecycle listener reports finish.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class JsApiGetNetworkType extends JsApiHandler {

    /**
     * Starts as none; with monitoring it is set at construction, so the first broadcast only sends
     * an event on a real change.
     */
    private String type = "none";

    public JsApiGetNetworkType(final JsApiHandler2 api, boolean monitor) {
        super(api, "getNetworkType");

        if (monitor) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//wifi连接上与否
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi打开与否
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络连接的变化
            filter.setPriority(Integer.MAX_VALUE);

            type = queryNetworkType();

            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String tmp = queryNetworkType();
                    // Several of the filtered actions may arrive for one change; comparing with
                    // the stored type sends at most one event for each new value.
                    if (!TextUtils.equals(tmp, type)) {
                        type = tmp;

                        Map<String, Object> arg = new HashMap<>();
                        // The payload queries the type a second time; if that throws, the map
                        // stays partly or fully empty but the event is still sent.
                        try {
                            arg.put("isConnected", NetworkUtil.isNetworkConnected());
                            arg.put("networkType", queryNetworkType());
                        } catch (Exception e) {

                        }

                        Logger.log("JSFuncGetNetworkType", new Object[]{"network change", arg.toString()});
                        JsApiGetNetworkType.this.api.sendJsEvent("onNetworkStatusChange", arg);
                    }
                }
            };

            // Registered on the application context, so it stays registered until onFinish removes
            // it.
            AppContext.context.registerReceiver(receiver, filter);

            ActivityLifecycleListener.register(api.getWebView(), new ActivityLifecycleListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    AppContext.context.unregisterReceiver(receiver);
                }
            });
        }
    }

    private String queryNetworkType() {
        // The checks run in order and the first match wins, so a connection that counts as both 4g
        // and wifi reports 4g; connected but matching none of them gives this fallback.
        String subtype = "unkown";

        if (!NetworkUtil.isNetworkConnected()) {
            subtype = "none";
        } else if (NetworkUtil.is2G(AppContext.context)) {
            subtype = "2g";
        } else if (NetworkUtil.is3G(AppContext.context)) {
            subtype = "3g";
        } else if (NetworkUtil.is4G(AppContext.context)) {
            subtype = "4g";
        } else if (NetworkUtil.isWifi(AppContext.context)) {
            subtype = "wifi";
        }

        return subtype;
    }

    @Override
    public void run(final JsApiHandler2 api, final String callbackId,
                    Bundle data) {
        report();
        // Refreshes the shared type, so a monitoring receiver's next broadcast compares against
        // this value.
        type = queryNetworkType();
        // The fallback type answers network_type:fail with no data.
        if (type == "unkown") {
            api.onResult(callbackId, "network_type:fail", null);
        } else {
            Map<String, Object> arg = new HashMap<String, Object>();
            arg.put("subtype", type);

            // Every other type, none included, is a success: wifi gives network_type:wifi and the
            // rest give network_type:wwan, with the exact value under subtype; for example 3g
            // yields network_type:wwan with subtype 3g.
            api.onResult(callbackId, "network_type:"
                    + (StringUtil.isEqual(type, "wifi") ? "wifi" : "wwan"),
                arg);
        }
    }
}

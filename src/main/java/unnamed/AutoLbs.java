/*
 * Exposes two web JS APIs that start and stop continuous location reporting to a page, with
 * per-host user consent that lasts 30 days. Starting reads the consent time stored for the page's
 * host and asks the user when it is stale. It then checks location permission and begins updates,
 * and each non-null fix is pushed to the page as two JS events. The location manager, request,
 * listener, active flag and activity are static, so one tracking session is shared by all pages.
 * Pausing or finishing the page's activity tears that session down.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.WindowManager;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.map.qywxgeolocation.TencentLocationManager;
import com.tencent.map.qywxgeolocation.TencentLocationRequest;
import com.tencent.wework.launch.api.ILaunch;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AutoLbs {

    /**
     * Handles startAutoLBS. It skips the consent dialog when this host was authorized less than 30
     * days ago and otherwise asks first. Success is reported as soon as startup is requested,
     * before permission is settled or the first fix arrives.
     */
    public static class StartAutoLbsHandler extends JsApiHandler {

        public StartAutoLbsHandler(JsApiHandler2 page, Activity activity) {
            super(page, "startAutoLBS");
            // Overwrites the shared static activity, so the most recently constructed start or
            // stop handler decides which window gets the keep-screen-on flag.
            sActivity = activity;
        }

        @Override
        public void run(JsApiHandler2 page, final String callbackId, final Bundle bundle) {
            report();
            final long lastAuthTime = AutoLbs.getLastAuthTime(page.getWebView().getUrl());
            long now = System.currentTimeMillis();
            // Example: consent saved 10 days ago gives a difference under 30 days, so tracking
            // starts with no dialog. An empty URL yields time 0, so the difference is huge and the
            // dialog is shown.
            if (now - lastAuthTime < 30 * DateUtils.DAY_IN_MILLIS) {
                AutoLbs.checkPermissionAndStart(page, callbackId, bundle);
                notifySuccess(callbackId, null);
            } else {
                final String info = AppContext2.getString(2131829085, page.getWebView().getTitle());
                DialogUtil.showDialog(page.getWebView().getContext(), null,
                        info, AppContext2.getString(2131823769), AppContext2.getString(2131823988),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The consent time is saved only on the positive button and is
                                // keyed by the page's host, so other pages on that host skip the
                                // dialog for 30 days.
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    checkPermissionAndStart(page, callbackId, bundle);
                                    notifySuccess(callbackId, null);
                                    // auth store
                                    AutoLbs.saveAuthTime(page.getWebView().getUrl(), System.currentTimeMillis());
                                } else {
                                    notifyFail(callbackId, "user deny");
                                }
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without pressing a button counts as a refusal, so
                        // the page still gets an answer.
                        notifyFail(callbackId, "user deny");
                    }
                });
            }
        }

    }

    /**
     * Handles stopAutoLBS. It drops keep-screen-on, then unregisters and clears the shared
     * location state, and it reports success even when nothing was running.
     */
    public static class StopAutoLbsHandler extends JsApiHandler {

        public StopAutoLbsHandler(JsApiHandler2 page, Activity activity) {
            super(page, "stopAutoLBS");
            sActivity = activity;
        }

        @Override
        public void run(JsApiHandler2 page, String callbackId, Bundle bundle) {
            if (sActivity != null) {
                sActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            report();
            stopLocationUpdates();
            notifySuccess(callbackId, null);
        }

    }

    /**
     * Shared session state, set by startLocation and cleared by stopLocationUpdates. The active
     * flag lets the delayed start and resumeLocationUpdates tell whether a session is still
     * wanted.
     */
    private static TencentLocationListener locationListener = null;
    private static TencentLocationManager locationManager = null;
    private static TencentLocationRequest locationRequest = null;
    private static boolean locationActive = false;

    private static Activity sActivity = null;

    /**
     * Re-registers the existing listener and request only while a session is active. After
     * stopLocationUpdates has run, the flag and objects are cleared, so this returns false and
     * does nothing.
     */
    public static boolean resumeLocationUpdates() {
        if (locationActive && locationListener != null && locationRequest != null && locationManager != null) {
            locationManager.requestLocationUpdates(locationRequest, locationListener);
            return true;
        }
        return false;
    }

    /**
     * Can be called repeatedly, because the null checks make later calls only reset the request
     * and the flag. The coordinate type is reset while the manager reference is still held, before
     * it is dropped.
     */
    private static void stopLocationUpdates() {
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                // 恢复为 gcj02 坐标
                locationManager.setCoordinateType(1);
                locationListener = null;
            }
            locationManager = null;
        }
        locationRequest = null;
        locationActive = false;
    }

    /**
     * Starts tracking at once when the permission check returns true; otherwise the start is
     * deferred to the permission callback.
     */
    private static void checkPermissionAndStart(final JsApiHandler2 page, final String callbackId, final Bundle bundle) {
        if (LocationPermissionDialog.checkLocationPermission(page.getWebView().getContext(), new PermissionCallback2() {
            @Override
            public void onPermissionResult(boolean granted) {
                // 权限申请结果不影响后续
                startLocation(page, callbackId, bundle);
            }
        })) {
            startLocation(page, callbackId, bundle);
        }
    }

    /**
     * Builds a fresh session. Any previous listener is removed first so only one listener gets
     * updates. The request asks for a fix every 1000 ms and allows cached fixes, and registration
     * itself waits 2000 ms.
     */
    private static void startLocation(final JsApiHandler2 page, String callbackId, Bundle bundle) {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(AppContext2.appContext);
        }

        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }

        // A null bundle gives an empty string, which matches neither name, so it is logged and the
        // type stays 0.
        String coordType = bundle == null ? "" : bundle.getString("type");

        int type = 0;
        // Example: type "gcj02" sets 1, while "wgs84" or any other value sets 0.
        if (StringUtil2.equals(coordType, "wgs84")) {
            type = 0;
        } else if (StringUtil2.equals(coordType, "gcj02")) {
            type = 1;
        } else {
            Logger3.d("JsAutoLbs", "bad coord type, wgs84 and gcj02 supported only");
        }

        locationManager.setCoordinateType(type);

        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setAllowCache(true);

        locationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                Logger3.d("JsAutoLbs", "onLocationChanged", location, error, reason);
                if (location == null) {
                    return;
                }
                // The page event and the report event each get their own map holding the same four
                // values.
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("latitude", location.getLatitude());
                param.put("longitude", location.getLongitude());
                param.put("speed", location.getSpeed());
                param.put("accuracy", location.getAccuracy());
                page.sendJsEvent("onLocationChange", param);

                Map<String, Object> reportParams = new HashMap<String, Object>();
                reportParams.put("latitude", location.getLatitude());
                reportParams.put("longitude", location.getLongitude());
                reportParams.put("speed", location.getSpeed());
                reportParams.put("accuracy", location.getAccuracy());
                page.sendJsEvent("auto:location:report", reportParams);
            }

            @Override
            public void onStatusUpdate(String name, int status, String des) {
                Logger3.d("JsAutoLbs", "onStatusUpdate", name, status, des);
            }
        };

        // Set before the delayed task is posted. A stop within the 2000 ms clears it, and the task
        // then returns without registering.
        locationActive = true;

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!locationActive || locationManager == null) {
                    return;
                }
                locationManager.requestLocationUpdates(locationRequest, locationListener);
                // The screen is kept on only once updates are actually requested, and the stop
                // handler clears the flag again.
                if (sActivity != null) {
                    sActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }, 2000);

        // Registered on every start, so pausing or finishing the page's activity stops updates and
        // clears the shared state. A later resumeLocationUpdates call then returns false.
        ActivityLifecycleListener listener = new ActivityLifecycleListener() {
            @Override
            public void onPause() {
                stopLocationUpdates();
            }

            @Override
            public void onFinish() {
                stopLocationUpdates();
            }

        };

        ActivityLifecycleListener.register(page.getWebView(), listener);

    }

    /**
     * Lazily created persistent store that maps a page host to the epoch-millisecond time of its
     * last location consent.
     */
    private static CacheStore cacheStore;

    /**
     * 获取该页面域名上次授权定位的时间
     */
    public static long getLastAuthTime(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return 0;
        }
        // Consent is keyed by host, so all paths on one host share it.
        String host = extractHost(webUrl);
        return getCacheStore().getLong(host);
    }

    /**
     * Creates the store on first use. On every access it removes entries that are 30 days old or
     * more, so reads never see expired consent. The background-process check only logs a warning.
     */
    private static CacheStore getCacheStore() {
        if (cacheStore == null) {
            cacheStore = new PersistentCache(AppContext2.appContext, "wework.weblbs", false);
        }
        if (ILaunch.get().isBackProcess()) {
            Logger3.warn("IConfigManager", "getCommonConfig_SingleProcess");
        }
        // 清理超过 30 天的授权记录
        for (String key : (Set<String>) (Set) cacheStore.keySet()) {
            long time = cacheStore.getLong(key);
            if (System.currentTimeMillis() - time >= 30 * DateUtils.DAY_IN_MILLIS) {
                cacheStore.remove(key);
            }
        }
        return cacheStore;
    }

    /**
     * Returns the input unchanged when it is null or empty; otherwise returns the parsed host,
     * which Uri gives as null when the URL has no authority part.
     */
    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    /**
     * 保存该页面域名授权定位的时间
     */
    public static void saveAuthTime(String webUrl, long authTime) {
        // Does nothing for an empty URL, so such pages never store consent and are asked each
        // time.
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        String host = extractHost(webUrl);
        getCacheStore().setLong(host, authTime);
    }

}

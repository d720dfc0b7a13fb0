/*
 * Runs one getLocation request for a page. It reads the wanted coordinate type from the bundle,
 * posts a 15-second timeout, and starts a location request whose listener reports the result.
 * reportLocation builds the success reply and is called by both the listener and the timeout. The
 * callbackId and jsApi fields tie every reply back to the page call that started the task.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.map.qywxgeolocation.TencentLocation;

import java.util.HashMap;
import java.util.Map;

class GeoLocationTask implements Runnable {
    static final String TAG = ".jsapi3rd.JSFuncGetGeoLocation";

    final String callbackId;
    final JsApiGetLocation jsApi;
    final Bundle bundle;

    GeoLocationTask(JsApiGetLocation jsApi, String callbackId, Bundle bundle) {
        this.jsApi = jsApi;
        this.callbackId = callbackId;
        this.bundle = bundle;
    }

    /**
     * Builds the success map from latitude, longitude, speed and accuracy; any throwable here
     * becomes a failure reply instead, and a null location from the timeout path would throw and
     * end up here.
     */
    final void reportLocation(TencentLocation tencentLocation) {
        try {
            Map<String, Object> ret = new HashMap<String, Object>();
            ret.put("latitude", tencentLocation.getLatitude());
            ret.put("longitude", tencentLocation.getLongitude());
            ret.put("speed", tencentLocation.getSpeed());
            ret.put("accuracy", tencentLocation.getAccuracy());

            jsApi.notifySuccess(callbackId, ret);
        } catch (Throwable e) {
            Logger3.d(TAG, new Object[]{"onLocationGot", e});

            jsApi.notifyFail(callbackId, "getLocation fail");
        }
    }

    @Override
    public void run() {
        // A missing bundle gives an empty type, which matches neither name and so keeps the
        // default below.
        String type = bundle == null ? "" : bundle.getString("type");
        // coordinate type: 0 = wgs84, 1 = gcj02
        int[] coordType = new int[]{0};
        if (StringUtil.isEqual(type, "wgs84")) {
            coordType[0] = 0;
        } else if (StringUtil.isEqual(type, "gcj02")) {
            coordType[0] = 1;
        } else {
            // An unrecognised type is only logged; the request still goes ahead with wgs84 (0).
            Logger3.d(TAG, new Object[]{"bad coord type, wgs84 and gcj02 supported only"});
        }

        try {
            // Shared by the timeout and the listener so that either one can mark the request as
            // finished.
            final boolean[] done = new boolean[]{false};
            // 15秒超时
            Runnable timeoutRunnable = new TimeoutRunnable(GeoLocationTask.this, done);
            // If no result arrives within 15000 ms, TimeoutRunnable reports the last known
            // location instead.
            ThreadUtil.postDelayed(timeoutRunnable, 15000);

            Logger3.v(TAG + ":kross", new Object[]{"start request location..."});

            LocationProvider.requestLocationWithType(coordType[0], new GeoLocationListener(GeoLocationTask.this, done, timeoutRunnable));
        } catch (Throwable e) {
            // Failing to post the timeout or to start the request answers the page with a request
            // failure.
            Logger3.error(TAG, new Object[]{"requestLocationUpdates err: ", e});

            jsApi.notifyFail(callbackId, "getLocation request fail");
        }
    }
}

/*
 * Handles the result of a location request started by GeoLocationTask and answers the page through
 * the task's JsApiGetLocation. It shares a one-element done array with the task's TimeoutRunnable,
 * so a result that arrives after done is set is ignored. Each path that handles a result sets
 * done, resumes AutoLbs updates and cancels the posted timeout before replying.
 */
package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;

class GeoLocationListener implements TencentLocationListener {
    final GeoLocationTask task;
    final boolean[] done;
    final Runnable timeout;

    GeoLocationListener(GeoLocationTask task, boolean[] done, Runnable timeout) {
        this.task = task;
        this.done = done;
        this.timeout = timeout;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        try {
            // Location updates are stopped on every callback, even one that is then ignored; the
            // stop runs as a posted task after 1 ms instead of inline.
            ThreadUtil.postDelayed(new StopLocationRunnable(this), 1L);

            // Done may already have been set by an earlier callback or by the timeout, in which
            // case this result is dropped.
            if (done[0]) {
                return;
            }

            // Any non-zero error code fails the request with a generic message, and reason is not
            // passed on to the page.
            if (error != 0) {
                done[0] = true;
                AutoLbs.resumeLocationUpdates();
                ThreadUtil.removeCallbacks(timeout);

                task.jsApi.notifyFail(task.callbackId, "getLocation fail");
                return;
            }

            Logger3.d(GeoLocationTask.TAG, new Object[]{"onLocationChanged ret: ", tencentLocation.getAccuracy(), tencentLocation.getSpeed()});

            done[0] = true;
            AutoLbs.resumeLocationUpdates();
            ThreadUtil.removeCallbacks(timeout);

            task.reportLocation(tencentLocation);
        } catch (Exception e) {
            // An exception while logging or reporting still finishes the request and sends a
            // failure instead of a location.
            done[0] = true;
            AutoLbs.resumeLocationUpdates();
            ThreadUtil.removeCallbacks(timeout);

            Logger3.error(GeoLocationTask.TAG, new Object[]{"onLocationChanged err: ", e});

            task.jsApi.notifyFail(task.callbackId, "getLocation response error");
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }
}

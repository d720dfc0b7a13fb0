/*
 * Runs when a location request times out: it reports the service's last known location through the
 * task, then sets the shared done flag and resumes AutoLbs updates.
 */
package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;

class TimeoutRunnable implements Runnable {
    final boolean[] done;
    final GeoLocationTask task;

    TimeoutRunnable(GeoLocationTask task, boolean[] done) {
        this.task = task;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            TencentLocation tmpLocation = LocationService.getInstance().getLastLocation();
            task.reportLocation(tmpLocation);
            done[0] = true;

            AutoLbs.resumeLocationUpdates();
        } catch (Throwable e) {
            // A failure before done is set leaves it false, so a later listener result can still
            // answer the page.
            Logger3.d(GeoLocationTask.TAG, new Object[]{"run", e});
        }
    }
}

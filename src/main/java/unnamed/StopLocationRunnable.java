/*
 * Posted by GeoLocationListener to stop the shared LocationService's location updates, ignoring
 * any throwable.
 */
package unnamed;

class StopLocationRunnable implements Runnable {
    final GeoLocationListener listener;

    StopLocationRunnable(GeoLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            LocationService.getInstance().stopLocationUpdates();
        } catch (Throwable e) {

        }
    }
}

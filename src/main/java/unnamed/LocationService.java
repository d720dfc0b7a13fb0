package unnamed;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.map.qywxgeolocation.TencentLocationManager;
import com.tencent.map.qywxgeolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's location service: one stream of fixes from the location SDK, shared by its listeners. The newest fix
 * is kept for {@link #getLastLocation}; when no provider can give fixes, each listener is told error 1.
 */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    private final List<TencentLocationListener> listeners = new ArrayList<>();
    private TencentLocation lastLocation;
    private boolean running;

    private final TencentLocationListener relay = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Only error-free fixes are kept, but listeners get every fix, errors included.
            if (error == 0) {
                lastLocation = location;
            }
            // Iterates a copy taken under the lock, so a listener may add others or stop the
            // updates during the callback.
            for (TencentLocationListener listener : snapshot()) {
                listener.onLocationChanged(location, error, reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            for (TencentLocationListener listener : snapshot()) {
                listener.onStatusUpdate(name, status, desc);
            }
        }
    };

    public static LocationService getInstance() {
        return INSTANCE;
    }

    private TencentLocationManager manager() {
        return TencentLocationManager.getInstance(AppContext2.appContext);
    }

    private synchronized List<TencentLocationListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void setCoordinateType(int coordinateType) {
        manager().setCoordinateType(coordinateType);
    }

    public synchronized void addListener(TencentLocationListener listener) {
        // A listener is held once, however often it is added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Adds the listener and starts the updates if they are not running. */
    public void requestUpdates(TencentLocationListener listener) {
        addListener(listener);
        synchronized (this) {
            if (running) {
                return;
            }
            // Updates count as running only when the SDK returns 0; the request interval is 1000.
            running = manager().requestLocationUpdates(TencentLocationRequest.create().setInterval(1000), relay) == 0;
        }
        // Only the listener just passed is told error 1. It stays in the list, so a later
        // successful start reaches it.
        if (!running) {
            listener.onLocationChanged(null, 1, "no location provider");
        }
    }

    /** Stops the updates and drops the listeners. */
    public synchronized void stopUpdates() {
        manager().removeUpdates(relay);
        running = false;
        // Listeners must register again after a stop.
        listeners.clear();
    }

    public void stopLocationUpdates() {
        stopUpdates();
    }

    /** The newest fix of the updates, else the newest that a provider keeps, or null. */
    public TencentLocation getLastLocation() {
        // lastLocation survives stopUpdates, so it may be older than the provider's fix.
        return lastLocation != null ? lastLocation : manager().getLastKnownLocation();
    }
}

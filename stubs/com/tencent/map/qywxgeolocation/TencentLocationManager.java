package com.tencent.map.qywxgeolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map vendor's location SDK (outside code, not served), handing on to Android's
 * {@link LocationManager}: updates come from the enabled GPS and network providers. Coordinate type 0 gives the
 * device's WGS84 fixes, 1 the same converted to GCJ02 (the offset datum that maps in China use).
 */
public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager system;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();
    private int coordinateType = 1;

    private TencentLocationManager(Context context) {
        this.context = context;
        system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The manager of the application that the context belongs to. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    @SuppressLint("MissingPermission")
    public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(wrap(location), 0, "OK");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusUpdate(provider, status, null);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, "disabled");
            }
        };
        int providers = 0;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (system.isProviderEnabled(provider)) {
                system.requestLocationUpdates(provider, request.interval, 0, relay, Looper.getMainLooper());
                providers++;
            }
        }
        if (providers == 0) {
            return 1;
        }
        listeners.put(listener, relay);
        if (request.allowCache) {
            TencentLocation last = getLastKnownLocation();
            if (last != null) {
                listener.onLocationChanged(last, 0, "OK");
            }
        }
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        LocationListener relay = listeners.remove(listener);
        if (relay != null) {
            system.removeUpdates(relay);
        }
    }

    /** The newest fix that a provider keeps, or null. */
    @SuppressLint("MissingPermission")
    public TencentLocation getLastKnownLocation() {
        Location best = null;
        for (String provider : system.getProviders(true)) {
            Location location = system.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best == null ? null : wrap(best);
    }

    private TencentLocation wrap(final Location location) {
        final double[] latLng = coordinateType == 1
                ? toGcj02(location.getLatitude(), location.getLongitude())
                : new double[]{location.getLatitude(), location.getLongitude()};
        return new TencentLocation() {
            public double getLatitude() { return latLng[0]; }
            public double getLongitude() { return latLng[1]; }
            public float getSpeed() { return location.getSpeed(); }
            public float getAccuracy() { return location.getAccuracy(); }
        };
    }

    /** The published WGS84 to GCJ02 transform (Krasovsky ellipsoid); points outside China stay as they are. */
    static double[] toGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double a = 6378245.0, ee = 0.00669342162296594323, x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}

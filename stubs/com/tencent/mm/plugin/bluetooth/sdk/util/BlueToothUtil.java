package com.tencent.mm.plugin.bluetooth.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BleScanCallback;

/**
 * Stand-in for the Bluetooth SDK's helper, which is not here: Bluetooth LE scans over Android's own
 * BluetoothLeScanner. A scan (by its id) looks for the given service UUIDs for {@link #SCAN_PERIOD_MS}, tells each
 * find with its raw advertisement, then stops and tells that it finished.
 */
public final class BlueToothUtil {

    public static final long SCAN_PERIOD_MS = 10000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Integer, ScanCallback> SCANS = new HashMap<>();

    private BlueToothUtil() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isBlueToothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public static void scan(final int id, UUID[] serviceUuids, final BleScanCallback callback) {
        stopScan(id);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanError(-1, "no scanner");
            callback.onScanFinished(-1);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : serviceUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] advertisement = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                String name = null;
                try {
                    name = result.getDevice().getName();
                } catch (SecurityException e) {
                    // no permission to read the name: the advertisement's own name is left
                }
                callback.onScanFound(result.getDevice().getAddress(), name, result.getDevice().getType(),
                        result.getRssi(), advertisement);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanError(errorCode, "scan failed");
            }
        };
        try {
            scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        } catch (SecurityException e) {
            callback.onScanError(-1, e.getMessage());
            callback.onScanFinished(-1);
            return;
        }
        SCANS.put(id, scanCallback);
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SCANS.get(id) == scanCallback) {
                    stopScan(id);
                    callback.onScanFinished(0);
                }
            }
        }, SCAN_PERIOD_MS);
    }

    @SuppressWarnings("deprecation")
    public static void stopScan(int id) {
        ScanCallback scanCallback = SCANS.remove(id);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            } catch (SecurityException e) {
                // the scan stops with the app's permission gone
            }
        }
    }
}

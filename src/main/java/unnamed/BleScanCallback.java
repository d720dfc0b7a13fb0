package unnamed;

/** Told of a Bluetooth LE scan's finds, its errors and its end. */
public interface BleScanCallback {

    void onScanError(int errorCode, String message);

    /** A device advertised: its address, name, type, signal strength and raw advertisement. */
    void onScanFound(String deviceId, String deviceName, int type, int rssi, byte[] advertisement);

    void onScanFinished(int errorCode);
}

/*
 * Static helpers for beacon handling: a shared map of beacon records keyed by string, hex
 * formatting of bytes, a distance estimate from signal strength, and a per-handler session key.
 * The map is created on first getBeaconInfo call, and clearBeaconInfo drops it so the next call
 * starts with an empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class BeaconUtil {
    private static Map<String, JSONObject> beaconInfo;

    public static void clearBeaconInfo() {
        if (beaconInfo != null) {
            beaconInfo = null;
        }
    }

    /**
     * Null or empty input returns null, and a printLength longer than the array is cut down to the
     * array's length.
     */
    public static String byteArray2HexString(byte[] bytes, int printLength) {
        if ((bytes == null) || (bytes.length == 0)) {
            return null;
        }
        int i = bytes.length;
        int j = 0;
        if (i < printLength) {
            Logger.m("MicroMsg.JsApiBeaconUtil", new Object[]{"data length is shorter then print command length"});
            printLength = bytes.length;
        }
        StringBuilder builder = new StringBuilder();
        while (j < printLength) {
            // Masking turns the signed byte into 0..255, and values below 16 get a leading zero,
            // so {0x0A, 0xFF} becomes "0AFF".
            i = bytes[j] & 0xFF;
            if (i < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(i));
            j++;
        }
        return builder.toString().toUpperCase(Locale.US);
    }

    // Estimates the distance from the ratio of the measured signal to the reference power.
    public static double calculateAccuracy(int txPower, double rssi) {
        // A zero reading returns -1, meaning no estimate.
        if (rssi == 0.0D) {
            return -1.0D;
        }
        double d = txPower;
        Double.isNaN(d);
        rssi = rssi * 1.0D / d;
        // A ratio below 1 is raised to the 10th power; otherwise a fitted curve is used, so a
        // ratio of 1 gives 0.92093 + 0.54992 = 1.47085.
        if (rssi < 1.0D) {
            return Math.pow(rssi, 10.0D);
        }
        return Math.pow(rssi, 9.9476D) * 0.92093D + 0.54992D;
    }

    public static Map<String, JSONObject> getBeaconInfo() {
        if (beaconInfo == null) {
            beaconInfo = new HashMap<>();
        }
        return beaconInfo;
    }

    /**
     * The id is a fixed prefix plus the handler's hashCode.
     */
    public static String getBeaconSessionId(JsApiHandler2 handler) {
        StringBuilder builder = new StringBuilder();
        builder.append("JsApi#BeaconSessionId");
        builder.append(handler.hashCode());
        return builder.toString();
    }
}

/*
 * Keeps three lazily created static containers, a JSON object cache and two JSON arrays for
 * pending writes and pending records. Each is made on its first get and dropped to null by its
 * clear method, so a get after a clear returns a new empty container. The class also formats byte
 * arrays as uppercase hex and maps any object to a per-session key-value store.
 * getSessionDataStore and releaseSessionDataStore build the same key from the object, so the same
 * object must be passed to both.
 */
package unnamed;

import com.tencent.mm.model.DataCenter;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BluetoothSessionUtil {

    private static JSONArray pendingWrites;
    public static boolean debugLog = false;
    private static Map<String, JSONObject> jsonCache;

    private static JSONArray pendingRecords;

    public static Map<String, JSONObject> getJsonCache() {
        if (jsonCache == null) {
            jsonCache = new ConcurrentHashMap<>();
        }
        return jsonCache;
    }

    public static void clearJsonCache() {
        if (jsonCache != null) {
            jsonCache.clear();
            jsonCache = null;
        }
    }

    public static void clearPendingRecords() {
        if (pendingRecords != null) {
            pendingRecords = null;
        }
    }

    public static JSONArray getPendingRecords() {
        if (pendingRecords == null) {
            pendingRecords = new JSONArray();
        }
        return pendingRecords;
    }

    public static JSONArray getPendingWrites() {
        if (pendingWrites == null) {
            pendingWrites = new JSONArray();
        }
        return pendingWrites;
    }

    public static void clearPendingWrites() {
        if (pendingWrites != null) {
            pendingWrites = null;
        }
    }

    /**
     * Returns null for null or empty data, otherwise hex for at most printLength bytes, clamped to
     * the data length. For example, {0x0A, 0xFF} with printLength 5 gives "0AFF", and a
     * printLength of zero or less gives an empty string.
     */
    public static String byteArray2HexString(byte[] data, int printLength) {
        if (data != null && data.length != 0) {
            int end = printLength;
            byte start = 0;
            if (data.length < printLength) {
                DebugLog.info("MicroMsg.JsApiBluetoothUtil", new Object[]{"data length is shorter then print command length"});
                end = data.length;
            }

            StringBuilder hex = new StringBuilder();

            for(printLength = start; printLength < end; ++printLength) {
                // The mask turns signed bytes into 0 to 255, so (byte) -1 becomes 255 and prints
                // as "FF".
                int value = data[printLength] & 255;
                if (value < 16) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(value));
            }

            return hex.toString().toUpperCase(Locale.US);
        } else {
            return null;
        }
    }

    /**
     * Equal hash codes give equal keys, so two objects whose hash codes match share one session
     * store.
     */
    public static String buildSessionId(Object object) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("JsApi#BluetoothSessionId");
        stringBuilder.append(object.hashCode());
        return stringBuilder.toString();
    }

    /**
     * Returns the store already held under this key, and otherwise the one from the overload
     * called with true.
     */
    public static DataCenter.KeyValueSet getSessionDataStore(Object object) {
        String sessionId = buildSessionId(object);
        DataCenter.KeyValueSet dataStore = DataCenter.getImpl().getDataStore(sessionId);
        if (dataStore == null) {
            DebugLog.debug("MicroMsg.JsApiBluetoothUtil", new Object[]{"getDataStore true!"});
            dataStore = DataCenter.getImpl().getDataStore(sessionId, true);
        }
        return dataStore;
    }

    /**
     * Recycles only a store that was actually removed, so a second release or a release with no
     * store under the key does nothing more.
     */
    public static void releaseSessionDataStore(Object object) {
        String sessionId = buildSessionId(object);
        final DataCenter.KeyValueSet keyValueSet = DataCenter.getImpl().removeDataStore(sessionId);
        if (keyValueSet != null) {
            keyValueSet.recycle();
            DebugLog.debug("MicroMsg.JsApiBluetoothUtil", new Object[]{"removeDataKeyValueSet!"});
        }
    }
}

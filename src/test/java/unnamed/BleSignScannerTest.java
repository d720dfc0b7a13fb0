/*
 * Drives BleSignScanner through Robolectric's shadow Bluetooth adapter. Fake scan results are
 * handed straight to every registered LE scan callback, and each report from the scanner is
 * recorded into codes and signs. The tests cover three cases: Bluetooth off (-1), a wanted id
 * reported with code 0 and its sign, and a scan period that ends with no match (-2).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-in device scan: the marker EE 02 in the manufacturer data, then an 8-byte id and an 8-byte sign. */
@RunWith(RobolectricTestRunner.class)
public class BleSignScannerTest {

    /**
     * codes and signs each gain one entry per report, so the same index in both lists belongs to
     * the same report.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<WwAttendance.kjqInfo> signs = new ArrayList<>();
    private final BleSignScanner.ScanCallback callback = (errorCode, sign) -> {
        codes.add(errorCode);
        signs.add(sign);
    };

    /** An advertisement: flags, the service UUID FCE7, and manufacturer data with the marker, id and sign. */
    private static byte[] advertisement(int id, int sign) {
        // The manufacturer-data length 23 counts its type byte and 22 data bytes: four leading
        // bytes, the two marker bytes, then the 8-byte id and the 8-byte sign, each with its value
        // in the last byte.
        byte[] ad = {2, 1, 6, 3, 3, (byte) 0xE7, (byte) 0xFC, 23, (byte) 0xFF, 0x4C, 0, 9, 9,
                (byte) 0xEE, 2, 0, 0, 0, 0, 0, 0, 0, (byte) id, 0, 0, 0, 0, 0, 0, 0, (byte) sign};
        return ad;
    }

    @SuppressWarnings("deprecation")
    private static void advertise(byte[] advertisement) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The RSSI of -60 is the value checked later on the reported sign.
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advertisement), -60, 0);
        // The scanner's callback is reached through the shadow scanner, so every scan it has
        // started sees the result.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Idling runs anything the scanner posted to the main looper before the assertions look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void bluetoothOffGivesMinusOne() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // With the adapter off, -1 and a null sign are reported before startScan returns, with no
        // looper idling needed.
        new BleSignScanner().startScan(new String[]{"1"}, callback);
        assertEquals(Integer.valueOf(-1), codes.get(0));
        assertNull(signs.get(0));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aWantedIdAfterTheMarkerIsReportedWithItsSignAndARoundWithoutOneGivesMinusTwo() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleSignScanner scanner = new BleSignScanner();
        scanner.startScan(new String[]{"1"}, callback);
        // Id 2 is not in the wanted list and gives no report; only the id-1 advertisement that
        // follows is reported.
        advertise(advertisement(2, 0x11));
        advertise(advertisement(1, 0xFF));
        assertEquals(1, codes.size());
        assertEquals(Integer.valueOf(0), codes.get(0));
        assertEquals("1", new String(signs.get(0).deviceId));
        // The id comes back as the text "1", and the sign byte 0xFF comes back as lowercase hex,
        // "ff".
        assertEquals("ff", new String(signs.get(0).sign));
        assertEquals(-60, signs.get(0).rssi);

        // Idling past one scan period plus a second ends the round that found id 1. The next round
        // sees only the unwanted id 2, and its end is reported as -2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BlueToothUtil.SCAN_PERIOD_MS + 1000));
        advertise(advertisement(2, 0x11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BlueToothUtil.SCAN_PERIOD_MS));
        scanner.stopScan();
        // Only the last code is checked, since more reports may have arrived after the first.
        assertEquals(Integer.valueOf(-2), codes.get(codes.size() - 1));
    }
}

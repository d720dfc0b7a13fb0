/*
 * Scans Bluetooth LE advertisements and reports each one whose manufacturer data carries a wanted
 * beacon id, together with its signature. startScan builds a callback that parses each
 * advertisement, finds a two-byte marker in the manufacturer data and compares the 8 bytes after
 * it with the wanted ids. Results reach the caller through ThreadUtil.post with code 0 for a
 * match, -1 when Bluetooth is off, and -2 for a scan error or a round with no match. While stop is
 * false, each finished round schedules another after a delay of 1000, until stopScan cancels the
 * pending restart.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.UUID;

public class BleSignScanner {

    /**
     * Marker searched for in the manufacturer data; the beacon id and the signature follow
     * directly after it.
     */
    private static final byte[] SPECIFIC_BLE_BROADCASET_FLAG = new byte[]{(byte) 0xee, (byte) 0x02};

    private BleScanCallback scanCallback;
    /**
     * onScanFinished schedules a new round only while this is false.
     */
    private boolean stop = true;
    private Runnable restartTask;
    /**
     * Whether the current round has posted a match; reset at start and before each restart, and
     * checked in onScanFinished to decide on the -2 report.
     */
    private boolean found = false;

    public interface ScanCallback {
        void onResult(int errorCode, WwAttendance.kjqInfo sign);
    }

    /**
     * Fields parsed from one advertisement; an absent record type leaves its field at the default,
     * so manufacturerData stays null without a manufacturer record.
     */
    static class AdvertisingData {
        public byte flags;
        public HashSet<UUID> serviceUuids = new HashSet<>();
        public short manufacturerId;
        public byte[] manufacturerData;
        public String localName;

        private AdvertisingData() {
        }
    }

    /**
     * Walks the payload as length-prefixed records: the length byte counts the type byte plus the
     * data, so a length of 5 means one type byte and 4 data bytes. Parsing stops at a zero length
     * or when a record claims more data than remains. Each case subtracts what it reads from
     * dataLength, and the rest, including all data of unknown types, is skipped after the switch.
     */
    private static AdvertisingData parseAdvertisement(byte[] bluetoothAdvertisement) {
        final AdvertisingData result = new AdvertisingData();
        // wrap starts at offset 0, so buffer positions equal indexes into the source array, which
        // the manufacturer case relies on.
        final ByteBuffer buffer = ByteBuffer.wrap(bluetoothAdvertisement).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            final int length = buffer.get() & 0xFF;
            if (length == 0) {
                break;
            }

            final byte type = buffer.get();
            int dataLength = length - 1;
            if (dataLength > buffer.remaining()) {
                break;
            }
            switch (type) {
                case (byte) 0x01: /* Flags */
                    if (dataLength >= 1) {
                        result.flags = buffer.get();
                        dataLength--;
                    }
                    break;
                case (byte) 0x02: /* Partial list of 16-bit UUIDs */
                case (byte) 0x03: /* Complete list of 16-bit UUIDs */
                case (byte) 0x14: /* List of 16-bit Service Solicitation UUIDs */
                    // Each 16-bit value is widened into the base UUID text, e.g. 0x1234 becomes
                    // 00001234-0000-1000-8000-00805f9b34fb.
                    while (dataLength >= 2) {
                        result.serviceUuids.add(
                                UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort() & 0xFFFF)));
                        dataLength -= 2;
                    }
                    break;
                case (byte) 0x15: /* List of 128-bit Service Solicitation UUIDs */
                case (byte) 0x06: /* Partial list of 128-bit UUIDs */
                case (byte) 0x07: /* Complete list of 128-bit UUIDs */
                    while (dataLength >= 16) {
                        // The low half comes first in the little-endian stream, so it is read
                        // before the high half.
                        final long lsb = buffer.getLong();
                        final long msb = buffer.getLong();
                        result.serviceUuids.add(
                                new UUID(msb, lsb));
                        dataLength -= 16;
                    }
                    break;
                case (byte) 0x04: /* Partial list of 32 bit service UUIDs */
                case (byte) 0x05: /* Complete list of 32 bit service UUIDs */
                    while (dataLength >= 4) {
                        result.serviceUuids.add(
                                UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getInt())));
                        dataLength -= 4;
                    }
                    break;
                case (byte) 0x08: /* Short local device name */
                case (byte) 0x09: /* Complete local device name */
                    // The name takes all remaining data of the record, decoded with the platform
                    // default charset and then trimmed.
                    final byte[] nameBytes = new byte[dataLength];
                    buffer.get(nameBytes, 0, dataLength);
                    result.localName = new String(nameBytes).trim();
                    dataLength = 0;
                    break;
                case (byte) 0xFF: /* Manufacturer Specific data */
                    if (dataLength >= 2) {
                        result.manufacturerId = buffer.getShort();
                        dataLength -= 2;
                        result.manufacturerData = new byte[dataLength];
                        // Copies without moving the buffer, so dataLength stays as it is and the
                        // skip after the switch moves past the copied bytes.
                        System.arraycopy(
                                bluetoothAdvertisement, buffer.position(),
                                result.manufacturerData, 0, dataLength);
                    }
                    break;
            }
            if (dataLength > 0) {
                buffer.position(buffer.position() + dataLength);
            }
        }
        return result;
    }

    public void startScan(String[] targetIds, ScanCallback callback) {
        // Bluetooth off: report -1 and put the scanner in the stopped state before returning.
        if (!BlueToothUtil.isBlueToothEnabled()) {
            if (callback != null) {
                callback.onResult(-1, null);
            }
            stopScan();
            return;
        }

        stop = false;

        // A null targetIds gives an empty set, so nothing can match and each round ends with -2.
        final HashSet<String> wantedIds = new HashSet<>();
        if (targetIds != null) {
            for (String id : targetIds) {
                wantedIds.add(id);
            }
        }

        Logger3.debug("BlueToothChecker", "start", wantedIds);
        final UUID[] uuids = new UUID[1];
        uuids[0] = UUID.fromString("0000FCE7-0000-1000-8000-00805F9B34FB");
        // Drops a restart left from an earlier startScan so it does not start an extra round.
        if (restartTask != null) {
            ThreadUtil.removeCallbacks(restartTask);
        }
        found = false;
        scanCallback = new BleScanCallback() {
            @Override
            public void onScanError(int errorCode, String message) {
                if (callback != null) {
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(-2, null);
                        }
                    });
                }
            }

            @Override
            public void onScanFound(String deviceId, String deviceName, int type, int rssi, byte[] advertisement) {
                if (advertisement == null) {
                    return;
                }
                AdvertisingData adData = parseAdvertisement(advertisement);
                if (adData == null || adData.manufacturerData == null) {
                    return;
                }
                Logger3.info("BlueToothChecker", "scanFound ", deviceId, deviceName, adData.localName, adData.manufacturerId, adData.serviceUuids, BytesUtil.toHexString(adData.manufacturerData));
                int index = BytesUtil.indexOf(adData.manufacturerData, SPECIFIC_BLE_BROADCASET_FLAG);
                // The marker plus the 16 bytes after it must lie inside manufacturerData, and
                // index + 20 must lie inside the raw advertisement; otherwise the advertisement is
                // ignored.
                if (index == -1 || index + 20 > advertisement.length
                        || index + SPECIFIC_BLE_BROADCASET_FLAG.length + 16 > adData.manufacturerData.length) {
                    return;
                }

                try {
                    byte[] bytes = new byte[8];
                    System.arraycopy(adData.manufacturerData, index + SPECIFIC_BLE_BROADCASET_FLAG.length, bytes, 0, bytes.length);
                    // ByteBuffer.wrap reads big-endian here, so bytes 00 00 00 00 00 00 01 2C give
                    // the id "300", which must equal a target id string exactly.
                    String beaconId = "" + ByteBuffer.wrap(bytes).getLong();
                    Logger3.info("BlueToothChecker", "onScanFound 11", beaconId);
                    if (wantedIds.contains(beaconId)) {
                        final WwAttendance.kjqInfo kjq = new WwAttendance.kjqInfo();
                        if (!TextUtils.isEmpty(deviceName)) {
                            kjq.kjqName = StringUtil.utf8Bytes(deviceName);
                        } else if (!TextUtils.isEmpty(adData.localName)) {
                            kjq.kjqName = StringUtil.utf8Bytes(adData.localName);
                        }
                        kjq.deviceId = beaconId.getBytes();
                        kjq.rssi = rssi;

                        byte[] data = new byte[8];
                        System.arraycopy(adData.manufacturerData, index + SPECIFIC_BLE_BROADCASET_FLAG.length + 8, data, 0, data.length);
                        // Hex text without leading zeros: a value of 0xab gives "ab".
                        String sign = Long.toHexString(ByteBuffer.wrap(data).getLong());
                        kjq.sign = sign.getBytes();

                        Logger3.debug("BlueToothChecker", "alden, scanFound ", deviceId, beaconId, sign);
                        // found is set only when there is a callback; every matching advertisement
                        // posts its own result, so one round can report several times.
                        if (callback != null) {
                            found = true;
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(0, kjq);
                                }
                            });
                        }
                    }
                } catch (Throwable t) {
                    Logger3.error("BlueToothChecker", "onScanFound", t);
                }
            }

            @Override
            public void onScanFinished(int errorCode) {
                // A round without a match reports -2 even after earlier rounds succeeded, because
                // found is reset for every round.
                if (!found && callback != null) {
                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(-2, null);
                        }
                    });
                }
                if (!stop) {
                    if (restartTask != null) {
                        ThreadUtil.removeCallbacks(restartTask);
                    }
                    // The task resets found and starts a new round with the scanCallback field as
                    // it is when the task runs.
                    restartTask = new Runnable() {
                        @Override
                        public void run() {
                            found = false;
                            BlueToothUtil.scan(0, uuids, scanCallback);
                        }
                    };
                    ThreadUtil.postDelayed(restartTask, 1000);
                }
            }
        };
        BlueToothUtil.scan(0, uuids, scanCallback);
    }

    /**
     * Cancels any pending restart, then sets stop so a later onScanFinished no longer reschedules,
     * and finally stops the platform scan.
     */
    public void stopScan() {
        Logger3.debug("BlueToothChecker", "stopScan", stop);
        if (restartTask != null) {
            ThreadUtil.removeCallbacks(restartTask);
        }
        scanCallback = null;
        stop = true;
        BlueToothUtil.stopScan(0);
    }
}

/*
 * Serializes device and system details into one record and passes it to the inherited encode. A
 * fixed run of length-prefixed and fixed-width fields comes first, then a count byte and seven
 * tagged fields, each a tag byte, a length byte and a value. Offsets are tracked by hand, so
 * packetLength and every write must stay in step when a field is added or resized.
 */
package oicq.wlogin_sdk.packet;

import android.os.Build;

import oicq.wlogin_sdk.request.AsyncContextPool;
import oicq.wlogin_sdk.tools.util;

public class SystemInfoPacket extends PacketEncoder {
    public SystemInfoPacket() {
        this.commandType = 10;
        this.headerSize = 2;
    }

    /**
     * macAddress and signature may be null and are then sent as empty, and ip may be null or of
     * any length other than 4 and is then sent as zero. Every other array is dereferenced and must
     * be non-null, and variable lengths are written into single bytes.
     */
    public byte[] buildPacket(byte[] deviceId, byte[] deviceName, byte[] deviceType, int osType, int osVersion, int networkType, long screenWidth, long screenHeight, byte[] ip, byte[] carrier, byte[] simCard, byte[] macAddress, long channelFlag, byte[] deviceTag, byte[] imei, byte[] signature) {
        String buildInfo = Build.VERSION.RELEASE;
        if (macAddress == null) {
            macAddress = new byte[0];
        }
        if (signature == null) {
            signature = new byte[0];
        }
        // With every array and the release string empty this comes to 52 bytes. The 6 and 10 are
        // the screenHeight and channelFlag tagged fields, and signature.length + 5 covers its tag,
        // length byte, mode byte and 2-byte length.
        this.packetLength = deviceId.length + 1 + 1 + 1 + buildInfo.length() + 1 + deviceName.length + 1 + deviceType.length + 1 + 1 + 1 + 4 + 4 + 1 + carrier.length + 1 + simCard.length + 1 + (macAddress.length + 2) + 6 + 10 + (deviceTag.length + 2) + (imei.length + 2) + (signature.length + 5) + 6;
        byte[] encodedData = new byte[this.packetLength];
        util.int8_to_buf(encodedData, 0, deviceId.length);
        System.arraycopy(deviceId, 0, encodedData, 1, deviceId.length);
        int pos = deviceId.length + 1;
        util.int8_to_buf(encodedData, pos, this.packetVersion);
        pos++;
        util.int8_to_buf(encodedData, pos, buildInfo.length());
        pos++;
        // The char count of the release string is also used as the byte count, which matches
        // getBytes() only when each character encodes to one byte.
        System.arraycopy(buildInfo.getBytes(), 0, encodedData, pos, buildInfo.length());
        int pos2 = pos + buildInfo.length();
        util.int8_to_buf(encodedData, pos2, deviceName.length);
        pos2++;
        System.arraycopy(deviceName, 0, encodedData, pos2, deviceName.length);
        int pos3 = pos2 + deviceName.length;
        util.int8_to_buf(encodedData, pos3, deviceType.length);
        pos3++;
        System.arraycopy(deviceType, 0, encodedData, pos3, deviceType.length);
        int pos4 = pos3 + deviceType.length;
        util.int8_to_buf(encodedData, pos4, osType);
        int pos5 = pos4 + 1;
        util.int8_to_buf(encodedData, pos5, osVersion);
        pos5++;
        util.int8_to_buf(encodedData, pos5, networkType);
        pos5++;
        // A long written into a 4-byte slot, as screenHeight is later under tag 13.
        util.int64_to_buf32(encodedData, pos5, screenWidth);
        pos5 += 4;
        // a 4-byte address, or zero when none was given
        if (ip != null && ip.length == 4) {
            System.arraycopy(ip, 0, encodedData, pos5, 4);
        } else {
            util.int32_to_buf(encodedData, pos5, 0);
        }
        pos5 += 4;
        util.int8_to_buf(encodedData, pos5, carrier.length);
        pos5++;
        System.arraycopy(carrier, 0, encodedData, pos5, carrier.length);
        int pos6 = pos5 + carrier.length;
        util.int8_to_buf(encodedData, pos6, simCard.length);
        pos6++;
        System.arraycopy(simCard, 0, encodedData, pos6, simCard.length);
        int pos7 = pos6 + simCard.length;
        // tagged fields follow: count, then tag byte, length byte and value
        util.int8_to_buf(encodedData, pos7, 7);
        pos7++;
        util.int8_to_buf(encodedData, pos7, 1);
        pos7++;
        util.int8_to_buf(encodedData, pos7, macAddress.length);
        pos7++;
        System.arraycopy(macAddress, 0, encodedData, pos7, macAddress.length);
        int pos8 = pos7 + macAddress.length;
        util.int8_to_buf(encodedData, pos8, 2);
        pos8++;
        util.int8_to_buf(encodedData, pos8, 8);
        pos8++;
        util.int64_to_buf(encodedData, pos8, channelFlag);
        pos8 += 8;
        util.int8_to_buf(encodedData, pos8, 3);
        pos8++;
        util.int8_to_buf(encodedData, pos8, deviceTag.length);
        pos8++;
        System.arraycopy(deviceTag, 0, encodedData, pos8, deviceTag.length);
        int pos9 = pos8 + deviceTag.length;
        util.int8_to_buf(encodedData, pos9, 4);
        pos9++;
        util.int8_to_buf(encodedData, pos9, imei.length);
        pos9++;
        System.arraycopy(imei, 0, encodedData, pos9, imei.length);
        int pos10 = pos9 + imei.length;
        util.int8_to_buf(encodedData, pos10, 13);
        pos10++;
        util.int8_to_buf(encodedData, pos10, 4);
        pos10++;
        util.int64_to_buf32(encodedData, pos10, screenHeight);
        int pos11 = pos10 + 4;
        util.int8_to_buf(encodedData, pos11, 6);
        pos11++;
        // The length byte covers the mode byte, the 2-byte signature length and the signature
        // itself, hence + 3; the mode is 1 for an empty signature and 2 otherwise.
        util.int8_to_buf(encodedData, pos11, signature.length + 3);
        pos11++;
        int signatureMode;
        if (signature.length == 0) {
            signatureMode = 1;
        } else {
            signatureMode = 2;
        }
        util.int8_to_buf(encodedData, pos11, signatureMode);
        pos11++;
        util.int16_to_buf(encodedData, pos11, signature.length);
        pos11 += 2;
        System.arraycopy(signature, 0, encodedData, pos11, signature.length);
        int pos12 = pos11 + signature.length;
        util.int8_to_buf(encodedData, pos12, 7);
        util.int8_to_buf(encodedData, pos12 + 1, 4);
        int extendedMode;
        // extendedMode is 3 when AsyncContextPool.extendedFlag is set and 1 otherwise, and it is
        // written as 4 bytes under tag 7 with length 4. This is the last field, so pos12 + 6 ends
        // exactly at packetLength.
        if (true == AsyncContextPool.extendedFlag) {
            extendedMode = 3;
        } else {
            extendedMode = 1;
        }
        util.int32_to_buf(encodedData, pos12 + 2, extendedMode);
        return encode(encodedData);
    }
}

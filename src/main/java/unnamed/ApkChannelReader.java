/*
 * Reads a block appended to the end of an APK file and parses it as an AppUpdateInfo message. The
 * last 8 bytes are a little-endian trailer. Its upper 32 bits must equal Header.SIGN and its lower
 * 32 bits give the block length. parseFile checks the trailer through Header.parse, then reads the
 * block lying just before it. A missing file, a bad trailer, a negative length or a parse error
 * yields null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ApkChannelReader {
    private Header header;
    private AppUpdateProto.AppUpdateInfo body = null;

    public static class Header {
        // Magic value expected in the upper 32 bits of the trailer
        private static final long SIGN = "Micromsg".hashCode();
        int dataLen = 0;

        public Header(int dataLen) {
            this.dataLen = dataLen;
        }

        /**
         * Assembles the bytes little-endian: byte i fills bits i*8 upward, so {0x10, 0, 0, 0, ...}
         * gives a low 32-bit value of 16. The 0xff mask stops negative bytes from sign-extending
         * into higher bits.
         */
        private static long bytesToLong(byte[] bytes) {
            long value = 0l;
            for (int i = 0; i < bytes.length; i++) {
                value |= ((long) (bytes[i] & 0xff)) << (i * 8);
            }
            return value;
        }

        public static Header parse(byte[] bytes) {
            if (bytes.length != 8) {
                return null;
            }
            long value = bytesToLong(bytes);
            // The shift is arithmetic and SIGN is an int hash widened to long, so both sides carry
            // the same sign extension.
            if (value >> 32 != SIGN) {
                return null;
            }
            // Keeps only the low 32 bits. A length with its top bit set becomes negative and is
            // rejected by parseFile.
            return new Header((int) value);
        }
    }

    public static ApkChannelReader parseFile(String path) {
        try {
            int fileLength = readFileLength(path);
            // Shorter than a trailer, or readFileLength returned 0 for a null path or a missing
            // file.
            if (fileLength < 8) {
                Logger3.info("test", new Object[]{"getChannelId fileSize < 8"});
                return null;
            }
            byte[] trailer = readFromFileV2(path, fileLength - 8, 8);
            Header header = Header.parse(trailer);
            if (header == null) {
                Logger3.info("test", new Object[]{"getChannelId header == null"});
                return null;
            }
            if (header.dataLen >= 0) {
                // The block sits directly before the trailer: for a 1000-byte file with dataLen
                // 100 this reads offsets 892 to 991.
                byte[] data = readFromFileV2(path, (fileLength - header.dataLen) - 8, header.dataLen);
                AppUpdateProto.AppUpdateInfo info = AppUpdateProto.AppUpdateInfo.parseFrom(data);
                ApkChannelReader reader = new ApkChannelReader(info);
                reader.header = header;
                return reader;
            } else {
                Logger3.info("test", new Object[]{"getChannelId header.dataLen < 0"});
                return null;
            }
        } catch (Exception e) {
            Logger3.info("test", new Object[]{"getChannelId getInfo", e});
        }
        return null;
    }

    public ApkChannelReader(AppUpdateProto.AppUpdateInfo body) {
        this.body = body;
    }

    public AppUpdateProto.AppUpdateInfo getBody() {
        return this.body;
    }

    private static int readFileLength(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        Long len = file.length();
        return len.intValue();
    }

    // Reads len bytes starting at seek; len == -1 reads the whole file length.
    private static byte[] readFromFileV2(String path, int seek, int len) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (len == -1) {
            len = (int) file.length();
        }
        if (seek < 0) {
            return null;
        }
        if (len <= 0) {
            return null;
        }
        // Clamps the read to the end of the file: for a 50-byte file with seek 40 and len 20, only
        // 10 bytes are read.
        if (seek + len > (int) file.length()) {
            len = (int) file.length() - seek;
        }
        RandomAccessFile raf = null;
        byte[] bytes = null;
        try {
            raf = new RandomAccessFile(path, "r");
            // The array is allocated before reading, so if the read throws, the zero-filled array
            // is still returned rather than null.
            bytes = new byte[len];
            raf.seek((long) seek);
            raf.readFully(bytes);
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }
}

/*
 * Persists per-type sync keys and sequence numbers in named files through FileUtil. It also hands
 * out increasing sequence numbers from a shared SYNC_SEQ_CONFIG counter.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

public class SyncKeys {

    /**
     * Highest sequence number seen by loadSeq in this process. allocSeqNo starts above it when it
     * exceeds the stored counter.
     */
    private static long lastSeq = 0;

    /**
     * Types without a named file use the fallback names, e.g. type 4 deletes ServerSk4 and
     * ClientSk4. The shared SYNC_SEQ_CONFIG counter is left alone.
     */
    public static void clearAllKeys() {
        for (int i = 1; i <= 8; ++i) {
            final String keyFileName = getKeyFileName(i);
            final String seqFileName = getSeqFileName(i);
            FileUtil.deleteFile(keyFileName);
            FileUtil.deleteFile(seqFileName);
        }
    }

    public static long allocSeqNo(int client) {
        synchronized (SyncKeys.class) {
            long old = FileUtil.readLong("SYNC_SEQ_CONFIG");
            // Example: with stored 10, lastSeq 5 and client 0, it writes 11 and returns 11; with
            // lastSeq 20, it writes 22 and returns 22. A client above 0 leaves a gap, e.g. client
            // 2 from 10 returns 11 but stores 13.
            long seqNo = lastSeq > old ? (lastSeq + 1L) : old;
            FileUtil.writeLong("SYNC_SEQ_CONFIG", client + 1 + seqNo);
            return seqNo + 1L;
        }
    }

    public static final String getKeyFileName(int type) {
        switch (type) {
            case 1:
                return "NewContactSSyncKey.dat";
            case 2:
                return "FavorMsgSSyncKey.dat";
            case 8:
                return "FreeCallContactSSyncKey.dat";
            case 3:
                return "ConfigSSyncKey.dat";
            case 7:
                return "FILE_PQCMSG_SSK";
        }
        // Unlisted types fall back to "ServerSk" plus the number.
        return "ServerSk" + String.valueOf(type);
    }

    public static final String getSeqFileName(int type) {
        switch (type) {
            case 1:
                return "CONTACT_SYNC_SEQ";
            case 2:
                return "FAVORSMS_SYNC_SEQ";
            case 3:
                return "PROFILE_SYNC_SEQ";
            case 8:
                return "WECALL_CONTACT_SYNC_SEQ";
            case 7:
                return "PQCMSG_SYNC_SEQ";
        }
        return "ClientSk" + String.valueOf(type);
    }

    public static long loadSeq(int client) {
        long seqNo = FileUtil.readLong(getSeqFileName(client));
        if (lastSeq < seqNo) {
            lastSeq = seqNo;
        }
        return seqNo;
    }

    public static void saveSeq(int client, long seqNo) {
        FileUtil.writeLong(getSeqFileName(client), seqNo);
    }

    public static void saveSyncKey(int client, byte[] key) {
        FileUtil.writeBytes(getKeyFileName(client), key);
    }

    public static byte[] loadSyncKey(int client) {
        return FileUtil.readBytes(getKeyFileName(client));
    }

    public static long nextSeqNo() {
        return allocSeqNo(0);
    }
}

/*
 * Writes login and configuration data as raw protobuf bytes to files under CacheFilePaths and
 * loads them back into holders supplied by the caller. The loaders change the holders only after a
 * successful parse. saveAccount writes the file that both loadAccount and loadConfig read.
 * saveSession and deleteSession manage the file that loadSession reads.
 */
package unnamed;

import android.util.SparseArray;

import com.tencent.wework.common.utils.FileUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AppSessionStore {
    /**
     * Results come back through the atomic holders rather than a return value. They stay untouched
     * when the file is absent or fails to parse.
     */
    public static void loadAccount(AtomicInteger uuid, AtomicReference<String> sessionKey) {
        byte[] data = FileUtil.readFile(CacheFilePaths.getAllNormal1Path());
        CsCmdProtos.SessionInfo info = null;
        if (data != null) {
            try {
                info = CsCmdProtos.SessionInfo.parseFrom(data);
            } catch (Exception e) {
            }
        }
        if (info != null) {
            uuid.set(info.uuid);
            sessionKey.set(StringUtil.orEmpty(info.sessionKey));
        }
    }

    public static void loadSession(AtomicInteger uuid,
                                   AtomicReference<String> sessionKey,
                                   AtomicReference<String> sessionTicket) {
        // Defaults are set before reading, so the holders end with either the stored values or
        // these defaults.
        uuid.set(0);
        sessionKey.set("123456789012345612345678901234561234567890123456");
        sessionTicket.set("123456789012345612345678901234561234567890123456");

        byte[] data = FileUtil.readFile(CacheFilePaths.getNormalDataPath());
        CsCmdProtos.AccountInfo info = null;
        if (data != null) {
            try {
                info = CsCmdProtos.AccountInfo.parseFrom(data);
            } catch (Exception e) {
            }
        }

        if (info != null) {
            uuid.set(info.uuid);
            sessionKey.set(info.sessionKey);
            sessionTicket.set(info.rKey);
        }
    }

    /**
     * Removes the file that saveSession writes and loadSession reads.
     */
    public static void deleteSession() {
        FileUtil.deleteFile(CacheFilePaths.getNormalDataPath());
    }

    public static void saveAccount(byte[] data) {
        FileUtil.writeFile(CacheFilePaths.getAllNormal1Path(), data);
    }

    public static void saveSession(byte[] data) {
        FileUtil.writeFile(CacheFilePaths.getNormalDataPath(), data);
    }

    public static void saveChannelInfo(byte[] data) {
        FileUtil.writeFile(CacheFilePaths.getAllNormal2Path(), data);
    }

    /**
     * Each config item maps an int key to its value bytes decoded as UTF-8.
     */
    public static void loadConfig(SparseArray<String> config) {
        byte[] data = FileUtil.readFile(CacheFilePaths.getAllNormal1Path());
        CsCmdProtos.ConfigResponse response = null;
        if (data != null) {
            try {
                response = CsCmdProtos.ConfigResponse.parseFrom(data);
            } catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                builder.append("Exception parse onRespGetConfigReq");
                Logger3.info("getConfig", new Object[]{builder.toString(), e});
            }
        }

        if (response != null) {
            CsCmdProtos.ConfigItem2[] items = response.items;
            if (items != null && items.length > 0) {
                int count = items.length;
                for (int i = 0; i < count; i++) {
                    CsCmdProtos.ConfigItem2 item = items[i];
                    // SparseArray.put replaces an existing key, so when two items share a key the
                    // later one wins. A value that fails to decode is skipped and the loop
                    // continues.
                    int key = item.keyValue.key;
                    byte[] value = item.keyValue.fieldValue;
                    try {
                        config.put(key, new String(value, "utf-8"));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}

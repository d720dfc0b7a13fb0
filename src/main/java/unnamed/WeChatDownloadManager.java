package unnamed;

import com.tencent.wework.foundation.model.WeChatDownloadItem;

import serverstub.ServerStore;

/**
 * The downloads of the messenger's files, as the native core records them: here the store's records, under kind
 * {@link #KIND} and the file id.
 */
public class WeChatDownloadManager {

    public static final String KIND = "wechatDownload";

    /** The record of the file's download, or null when there is none. */
    public static WeChatDownloadItem QueryDownload(byte[] fileId) {
        // Keyed by the id as text, so equal byte contents find the same record.
        return ServerStore.get(KIND, StringUtils.bytesToString(fileId));
    }
}

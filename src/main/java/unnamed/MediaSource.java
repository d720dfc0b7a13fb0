/*
 * Abstract contract for one item that the media previewer shows. Subclasses supply where it lives
 * (local path, path, cover url, file id, object id), its sizes and play time, its image dimensions
 * and content type, its texts, and its encryption data (encrypt pack, AES key, auth key, md5).
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MsgEncryptPack;

/** A file that the media previewer shows: where it is, what it is and how it is encrypted. */
public abstract class MediaSource {

    public abstract MsgEncryptPack getEncryptPack();

    public abstract long getFileSize();

    public abstract long getTotalSize();

    public abstract long getPlayTime();

    public abstract String getSummary();

    public abstract WwRichmessage.FileMessage getFileMessage();

    public abstract CharSequence getDescription();

    public abstract Object getFileObject();

    public abstract String getExtraInfo();

    public abstract String getCoverUrl();

    public abstract String getAesKey();

    public abstract String getAuthKey();

    public abstract int getContentType();

    public abstract int getErrorCode();

    public abstract String getFileId();

    public abstract int getFromType();

    public abstract int getImageHeight();

    public abstract int getImageWidth();

    public abstract String getLocalPath();

    public abstract byte[] getMd5();

    public abstract String getObjectId();

    /**
     * MsgImpl.getBackUpIntent_ShowImageEngine opens the device's image viewer on this path of the
     * first item in its image list.
     */
    public abstract String getPath();

    public abstract String getTitle();
}

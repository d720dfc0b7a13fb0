/*
 * Adapts a cloud disk file to the MediaSource interface so that media code can show or open it.
 * Size, file id, object id and title come from the wrapped file, while the message-only properties
 * (encryption, mail, keys, image size, summary) return fixed empty values. The local path, the
 * load flag and the error code are set from outside after construction, while getPath asks the
 * download service for a path built from the object id, name and data size.
 */
package unnamed;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.MsgEncryptPack;

public class CloudDiskFileItem extends MediaSource {
    private int fromType;

    private String localPath;

    private ICloudDiskFile file;

    private boolean mIsLoadSuccess = true;

    private int fileStatus;

    private int mErrorCode = 0;


    /**
     * fromType and fileStatus are stored and returned as given; the file must be non-null, since
     * the size, id and title getters call it directly.
     */
    public CloudDiskFileItem(ICloudDiskFile file, int fromType, int fileStatus) {
        this.file = file;
        this.fromType = fromType;
        this.fileStatus = fileStatus;
    }

    /**
     * These files carry no message encryption: isEncrypted is false and getEncryptPack returns an
     * empty pack.
     */
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public MsgEncryptPack getEncryptPack() {
        return MsgEncryptPack.createEmptyPack();
    }

    public ICloudDiskFile getFile() {
        return file;
    }

    public Mail getMail() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    public boolean isLoadSuccess() {
        return mIsLoadSuccess;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    @Override
    public long getFileSize() {
        return file.getFileSize();
    }

    /**
     * Reports the same value as getFileSize; there is no separate partial size.
     */
    @Override
    public long getTotalSize() {
        return file.getFileSize();
    }

    @Override
    public long getPlayTime() {
        return 0;
    }


    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public WwRichmessage.FileMessage getFileMessage() {
        return null;
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    @Override
    public Object getFileObject() {
        return getFile();
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getCoverUrl() {
        return "";
    }

    public void setLoadSuccess(boolean isLoadSuccess) {
        this.mIsLoadSuccess = isLoadSuccess;
    }

    @Override
    public String getAesKey() {
        return null;
    }

    @Override
    public String getAuthKey() {
        return null;
    }

    @Override
    public int getContentType() {
        return 20;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getFileId() {
        return file.getFileId();
    }

    @Override
    public int getFromType() {
        return fromType;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    /**
     * Null until setLocalPath is called; getPath is worked out separately and does not read it.
     */
    @Override
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns a new empty array on each call rather than null.
     */
    @Override
    public byte[] getMd5() {
        return new byte[0];
    }

    @Override
    public String getObjectId() {
        return file.getObjectId();
    }

    /**
     * Computed on each call, so it follows the file's current name and data size.
     */
    @Override
    public String getPath() {
        return IFileDownload.get().getDownloadFilePath(this.file.getObjectId(), this.file.getName(), this.file.getDataSize());
    }

    @Override
    public String getTitle() {
        return file.getName();
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}

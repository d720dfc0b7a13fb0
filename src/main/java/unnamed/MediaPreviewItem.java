/*
 * Describes a linked file for media preview, filling the MediaSource contract from the link's
 * query parameters. The constructor reads fid, fname and size once, and getPath, getFileSize and
 * getContentLength build on them. Most other getters return fixed empty values such as null, 0 or
 * an empty array. localPath, mErrorCode and autoDownload change only through their setters.
 */
package unnamed;

import android.net.Uri;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.MsgEncryptPack;

public class MediaPreviewItem extends MediaSource {
  private String fileId;
  private String mFileName;
  private String size;
  private String localPath = "";
  private int type;
  private int fromType;
  private int mErrorCode = 0;
  private Uri mUri;
  private boolean autoDownload = true;

  /**
   * uri must be non-null. A missing query parameter leaves its field null.
   */
  public MediaPreviewItem(Uri uri, int type, int fromType) {
    this.mUri = uri;
    this.fileId = this.mUri.getQueryParameter("fid");
    this.mFileName = this.mUri.getQueryParameter("fname");
    this.size = this.mUri.getQueryParameter("size");
    this.type = type;
    this.fromType = fromType;
  }

  public boolean isEncrypted() {
    return false;
  }

  public MsgEncryptPack getEncryptPack() {
    // Returns a new empty pack on each call, matching isEncrypted returning false.
    return new MsgEncryptPack();
  }

  public ICloudDiskFile getCloudDiskFile() {
    return null;
  }

  public Mail getMail() {
    return null;
  }

  public int getSourceType() {
    return 0;
  }

  public boolean isAutoDownload() {
    return this.autoDownload;
  }

  public int getType() {
    return this.type;
  }

  public long getFileSize() {
    // The size parameter is parsed on every call, and a missing or non-numeric value makes
    // Long.valueOf throw.
    return Long.valueOf(this.size).longValue();
  }

  public long getContentLength() {
    return Long.valueOf(this.size).longValue();
  }

  public long getModifiedTime() {
    return 0;
  }

  public String getSource() {
    // The source is read from the src parameter on each call rather than stored.
    return this.mUri.getQueryParameter("src");
  }

  public WwRichmessage.FileMessage getFileMessage() {
    return null;
  }

  /**
   * Looks up the download path by file id and name. If that path reports size 0, the path is
   * rebuilt from a name that IFileDownload joins with the size, and the rebuilt path is returned
   * without a further check.
   */
  public String getPath() {
    String path = IFileDownload.get().getDownloadFilePath(this.fileId, this.mFileName);
    if (0 == FileUtil.getFileSize(path)) {
      path = IFileDownload.get().getDownloadFilePath(this.fileId, IFileDownload.get().joinFileSizeAndExtName(this.mFileName, Long.valueOf(this.size).longValue()));
    }
    return path;
  }

  public CharSequence getDescription() {
    return null;
  }

  public Object getExtra() {
    // getExtra and getFileObject both end at getCloudDiskFile, so both return null.
    return getCloudDiskFile();
  }

  public String getPreviewPath() {
    return null;
  }

  public String getThumbPath() {
    return null;
  }

  public String getTitle() {
    return this.mFileName;
  }

  public void setAutoDownload(boolean autoDownload) {
    this.autoDownload = autoDownload;
  }

  public String getAesKey() {
    return null;
  }

  public String getAuthKey() {
    return null;
  }

  public int getContentType() {
    return 0;
  }

  public int getErrorCode() {
    return this.mErrorCode;
  }

  public String getFileId() {
    return this.fileId;
  }

  public int getFromType() {
    return this.fromType;
  }

  public int getImageHeight() {
    return 0;
  }

  public int getImageWidth() {
    return 0;
  }

  public String getLocalPath() {
    return this.localPath;
  }

  /**
   * An empty array, not null, is returned for the MD5.
   */
  public byte[] getMd5() {
    return new byte[0];
  }

  public String getObjectId() {
    return null;
  }

  public void setErrorCode(int errorCode) {
    this.mErrorCode = errorCode;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  // The rest of MediaSource, for a previewed link

  public long getTotalSize() {
    // Same value as getFileSize, so the same parsing rules apply.
    return getFileSize();
  }

  public long getPlayTime() {
    return 0;
  }

  public String getSummary() {
    return null;
  }

  public Object getFileObject() {
    return getExtra();
  }

  public String getExtraInfo() {
    return null;
  }

  public String getCoverUrl() {
    return null;
  }
}

package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.google.common.base.Splitter;

import java.util.Iterator;

public class FileUriUtil
{
  private static MimeTypeMap mimeTypeMap;

  public static String buildFileUri(int paramInt, String paramString1, String paramString2, long paramLong, byte[] paramArrayOfByte)
  {
    FileUriUtil.FileUri localFileUri = new FileUriUtil.FileUri();
    localFileUri.fileType = paramInt;
    localFileUri.fileid = paramString1;
    localFileUri.fileName = paramString2;
    localFileUri.fileSize = paramLong;
    localFileUri.md5 = StringUtil2.encodeBytes(paramArrayOfByte);
    return localFileUri.buildUri();
  }

  public static String getFileExtFromMimeType(String paramString)
  {
    if (mimeTypeMap == null)
      mimeTypeMap = MimeTypeMap.getSingleton();
    if (paramString == null)
      return null;
    return mimeTypeMap.getExtensionFromMimeType(paramString);
  }

  /**
   * Returns the second piece after splitting, or "" if there is none: "a.pdf" gives "pdf", while
   * "a.b.pdf" gives "b".
   */
  public static String getSplitPart(String paramString1, String paramString2)
  {
    Iterator localIterator = Splitter.on(paramString2).split(paramString1).iterator();
    if (localIterator.hasNext())
      localIterator.next();
    if (localIterator.hasNext())
      return (String)localIterator.next();
    return "";
  }

  /**
   * Strips dots from the ends of both parts so exactly one dot joins them: ("a.", ".txt") gives
   * "a.txt".
   */
  public static String joinFileNameParts(String paramString1, String paramString2)
  {
    String str1 = trimChars(paramString1, ".");
    String str2 = trimChars(paramString2, ".");
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(str1);
    localStringBuilder.append(".");
    localStringBuilder.append(str2);
    return localStringBuilder.toString();
  }

  /**
   * Removes any characters found in paramString2 from both ends; on an exception such as null
   * input the original is returned.
   */
  public static String trimChars(String paramString1, String paramString2)
  {
    try
    {
      int i = 0;
      int j = paramString1.length();
      while ((i < j) && (paramString2.indexOf(paramString1.charAt(i)) >= 0))
        i++;
      while ((i < j) && (paramString2.indexOf(paramString1.charAt(j - 1)) >= 0))
        j--;
      // Returns the same instance when nothing was trimmed.
      if ((i <= 0) && (j >= paramString1.length()))
        return paramString1;
      return paramString1.substring(i, j);
    }
    catch (Exception localException)
    {
    }
    return paramString1;
  }

  public static class FileUri
  {
    private String extension;
    private long fileSize;
    private int fileType;
    private String fileid;
    private String fileName;
    private String md5;
    private String mimeType;

    FileUri()
    {
    }

    public FileUri(String paramString)
    {
      Uri localUri = Uri.parse(paramString);
      this.fileName = getUriParam(localUri, "fileName");
      this.fileid = getUriParam(localUri, "fileId");
      this.fileSize = parseLongParam(localUri, "fileSize");
      this.fileType = ((int)parseLongParam(localUri, "ftnType"));
      this.md5 = getUriParam(localUri, "md5");
      // The mime type is looked up from the extension by a method that maps extensions to
      // mime types.
      this.extension = this.fileName.contains(".") ? this.fileName.substring(this.fileName.lastIndexOf('.') + 1) : "";
      this.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension);
    }

    private static String getUriParam(Uri paramUri, String paramString)
    {
      try
      {
        String str = Uri.decode(paramUri.getQueryParameter(paramString));
        return str == null ? "" : str;
      }
      catch (Exception localException)
      {
      }
      // A missing or undecodable parameter gives "", and a missing or non-numeric number gives 0.
      return "";
    }

    private static long parseLongParam(Uri paramUri, String paramString)
    {
      try
      {
        long l = Long.parseLong(getUriParam(paramUri, paramString));
        return l;
      }
      catch (Exception localException)
      {
      }
      return 0L;
    }

    /**
     * Zero numbers and null strings are left out of the URI, so parsing it back gives 0 and "" for
     * them.
     */
    public String buildUri()
    {
      Uri.Builder localBuilder = new Uri.Builder();
      localBuilder.scheme("wwfile");
      localBuilder.authority("openDocument");
      if (this.fileType != 0)
        localBuilder.appendQueryParameter("ftnType", String.valueOf(this.fileType));
      if (this.fileid != null)
        localBuilder.appendQueryParameter("fileId", this.fileid);
      if (this.fileName != null)
        localBuilder.appendQueryParameter("fileName", this.fileName);
      if (0L != this.fileSize)
        localBuilder.appendQueryParameter("fileSize", String.valueOf(this.fileSize));
      if (this.md5 != null)
        localBuilder.appendQueryParameter("md5", this.md5);
      return localBuilder.toString();
    }

    public String getExtension()
    {
      return this.extension;
    }

    public String getExtensionWithDot()
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(".");
      localStringBuilder.append(this.extension);
      return localStringBuilder.toString();
    }

    public String getFileId()
    {
      return this.fileid;
    }

    public String getFileName()
    {
      return this.fileName;
    }

    public long getFileSize()
    {
      return this.fileSize;
    }

    public int getFileType()
    {
      return this.fileType;
    }

    public String getMimeType()
    {
      return this.mimeType;
    }
  }
}

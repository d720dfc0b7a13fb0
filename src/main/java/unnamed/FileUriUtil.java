package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.google.common.base.Splitter;

import java.util.Iterator;

public class FileUriUtil
{
  /**
   * Set lazily by getFileExtFromMimeType, its only user; the FileUri constructor fetches the
   * singleton itself.
   */
  private static MimeTypeMap mimeTypeMap;

  public static String buildFileUri(int fileType, String fileId, String fileName, long fileSize, byte[] md5)
  {
    FileUriUtil.FileUri fileUri = new FileUriUtil.FileUri();
    fileUri.fileType = fileType;
    fileUri.fileid = fileId;
    fileUri.fileName = fileName;
    fileUri.fileSize = fileSize;
    // The digest bytes are kept as text via StringUtil2.encodeBytes so they can travel as a query
    // parameter.
    fileUri.md5 = StringUtil2.encodeBytes(md5);
    return fileUri.buildUri();
  }

  public static String getFileExtFromMimeType(String mimeType)
  {
    // The map is fetched before the null check, so even a call with null leaves it set.
    if (mimeTypeMap == null)
      mimeTypeMap = MimeTypeMap.getSingleton();
    if (mimeType == null)
      return null;
    return mimeTypeMap.getExtensionFromMimeType(mimeType);
  }

  public static String getSplitPart(String text, String separator)
  {
    // Takes the second piece: "a.b.c" split on "." gives "b", while "abc" yields only one piece,
    // so the result is "".
    Iterator parts = Splitter.on(separator).split(text).iterator();
    if (parts.hasNext())
      parts.next();
    if (parts.hasNext())
      return (String)parts.next();
    return "";
  }

  public static String joinFileNameParts(String name, String extension)
  {
    // Dots are stripped from the ends of both parts so exactly one joins them: "report." and
    // ".pdf" give "report.pdf". A null part comes back null from trimChars, and StringBuilder
    // appends it as "null".
    String trimmedName = trimChars(name, ".");
    String trimmedExtension = trimChars(extension, ".");
    StringBuilder builder = new StringBuilder();
    builder.append(trimmedName);
    builder.append(".");
    builder.append(trimmedExtension);
    return builder.toString();
  }

  /**
   * Removes any characters found in chars from both ends; on an exception such as null
   * input the original is returned.
   */
  public static String trimChars(String text, String chars)
  {
    try
    {
      int start = 0;
      int end = text.length();
      while ((start < end) && (chars.indexOf(text.charAt(start)) >= 0))
        start++;
      while ((start < end) && (chars.indexOf(text.charAt(end - 1)) >= 0))
        end--;
      // When nothing was trimmed, the same instance is returned. If every character is in chars,
      // start meets end and the result is "". Example: "..a." with "." gives start 2 and end 3, so
      // "a".
      if ((start <= 0) && (end >= text.length()))
        return text;
      return text.substring(start, end);
    }
    catch (Exception e)
    {
    }
    return text;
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

    public FileUri(String uriString)
    {
      Uri uri = Uri.parse(uriString);
      this.fileName = getUriParam(uri, "fileName");
      this.fileid = getUriParam(uri, "fileId");
      // Missing or unparsable parameters become "" or 0, never null, so the fileName.contains call
      // below cannot fail on an absent name.
      this.fileSize = parseLongParam(uri, "fileSize");
      this.fileType = ((int)parseLongParam(uri, "ftnType"));
      this.md5 = getUriParam(uri, "md5");
      // The mime type is looked up from the extension by a method that maps extensions to
      // mime types.
      this.extension = this.fileName.contains(".") ? this.fileName.substring(this.fileName.lastIndexOf('.') + 1) : "";
      // getMimeTypeFromExtension returns null for an unknown extension, so mimeType can be null.
      this.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension);
    }

    private static String getUriParam(Uri uri, String name)
    {
      try
      {
        String value = Uri.decode(uri.getQueryParameter(name));
        // A null value or any exception yields "", which parseLongParam then fails to parse,
        // giving 0.
        return value == null ? "" : value;
      }
      catch (Exception e)
      {
      }
      return "";
    }

    private static long parseLongParam(Uri uri, String name)
    {
      try
      {
        return Long.parseLong(getUriParam(uri, name));
      }
      catch (Exception e)
      {
      }
      return 0L;
    }

    public String buildUri()
    {
      Uri.Builder builder = new Uri.Builder();
      builder.scheme("wwfile");
      builder.authority("openDocument");
      // Zero numbers and null strings are left out, matching the parser's 0 defaults on the way
      // back in; empty strings, as the parser produces, are still appended.
      if (this.fileType != 0)
        builder.appendQueryParameter("ftnType", String.valueOf(this.fileType));
      if (this.fileid != null)
        builder.appendQueryParameter("fileId", this.fileid);
      if (this.fileName != null)
        builder.appendQueryParameter("fileName", this.fileName);
      if (0L != this.fileSize)
        builder.appendQueryParameter("fileSize", String.valueOf(this.fileSize));
      if (this.md5 != null)
        builder.appendQueryParameter("md5", this.md5);
      return builder.toString();
    }

    public String getExtension()
    {
      return this.extension;
    }

    public String getExtensionWithDot()
    {
      // With no extension this returns "." alone.
      StringBuilder builder = new StringBuilder();
      builder.append(".");
      builder.append(this.extension);
      return builder.toString();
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

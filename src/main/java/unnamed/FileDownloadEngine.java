/*
 * Resolves where downloaded and cached files live, works out how far a download has got as integer
 * state codes, runs downloads, and opens local files in a viewer chosen by file extension. Every
 * path is built from a file id and file name through the cache-directory helpers, so the download
 * methods, the state checks and the cache cleanup all look at the same files. Downloads go either
 * through the CDN manager or, when a debug switch is on, through a plain HTTP task that resumes
 * from the bytes already on disk. Download results and progress reach callers on the UI thread.
 * Extension and MIME tables are static and built the first time they are needed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.tencent.mm.api.IWxApp;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.PreviewFileUsingSDKActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.WeChatDownloadItem;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance, carries the instance methods; most helpers are
 * static and need no instance.
 */
public class FileDownloadEngine {
    /**
     * Created lazily by getInstance on the first call and kept for the life of the process.
     */
    private static FileDownloadEngine instance;
    /**
     * The platform extension-to-MIME map. It is set by the constructor and also by each static
     * getter that uses it, so static calls work even if no instance was ever made.
     */
    private static MimeTypeMap mimeTypeMap;
    /**
     * Filled on the first call to getImageExtensions. It holds lower-case extensions, and callers
     * lowercase before the lookup.
     */
    private static List<String> imageExtensions;
    private static List<String> extraExtensions;
    /**
     * Extension-to-type table built lazily by getQbMimeType. hasQbMimeType also relies on that
     * build step.
     */
    private static Map<String, String> qbMimeTypes;
    private static Set<String> supportedExtensions;
    /**
     * Posts the final result of an HTTP download to the UI thread, so the callback may touch
     * views. With a null callback nothing is posted. The codes sent by downloadFile are 0 on
     * success, -1 when writing the body fails, -2 for a refused response and -3 when an exception
     * is thrown.
     */
    private void notifyDownloadResult(final IFtnDownloadCallback completeCallback, final int errorCode, final String fileId) {
        if (completeCallback == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (completeCallback != null) {
                    completeCallback.onResult(errorCode, fileId);
                }
            }
        });
    }
    /**
     * Posts each progress step to the UI thread with the file id and the URL that actually served
     * the bytes. That URL can differ from the requested one after a redirect. With no listener
     * nothing is posted.
     */
    private void notifyDownloadProgress(final CdnUploadManager.DownloadListener2 listener, final int offset, final int totalSize, final String fileId, final String url) {
        if (listener == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(fileId, url, offset, totalSize);
                }
            }
        });
    }
    /**
     * Opens a mail attachment as a mail only if its saved copy exists, has the extension "eml" and
     * is not empty. In every other case it returns false and shows nothing, so the caller can fall
     * back to another previewer.
     */
    public static boolean previewEmlAttachment(Activity activity, Mail mail, int attachIndex) {
        final MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        String attachPath = mailService.GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);
        if (!TextUtils.isEmpty(attachPath) && FileUtil.isFileExist(attachPath)) {
            if (StringUtils.isBlank(attachPath)) {
                return false;
            }
            String fileExtName = FileUtil.getFileExtension(attachPath);
            // isEmlFile also checks that the file size is above zero. A zero-byte .eml file
            // therefore returns false here instead of going to the mail parser.
            if (isEmlFile(fileExtName, attachPath)) {
                return openEmlFile(attachPath, activity, -1L, -1L);
            }
            return false;
        }
        return false;
    }
    /**
     * Starts the SDK-based preview screen unless one is already open. In that case it returns true
     * without a second launch, so callers cannot tell a new preview from an existing one.
     */
    private static boolean previewFileUsingSdk(final Activity activity, final String filePath,final long messageId, final int fileType, final long conversationId, boolean showFileName, boolean showTopBar) {
        if (null != PreviewFileUsingSDKActivity.activeInstance) {
            Logger3.v("FileDownloadEngine", "FileDownloadEngine.previewKnownFile_usingNewActivity", "activity is exists");
            return true;
        }
        PreviewFileUsingSDKActivity.Param param = new PreviewFileUsingSDKActivity.Param();
        param.filePath = filePath;
        param.messageId = messageId;
        param.fileType = fileType;
        param.conversationId = conversationId;
        param.showFileName = showFileName;
        param.showTopBar = showTopBar;
        Intent newIntent = PreviewFileUsingSDKActivity.createIntent(activity, param);
        activity.startActivity(newIntent);
        return true;
    }
    /**
     * Returns true at once. The real result arrives later in the callback once the mail service
     * has parsed the file: on an error it shows a dialog and counts a failure, otherwise it opens
     * the mail reader with the parsed mail.
     */
    static public boolean readEmlMail(final String emlPath,
                                      final long messageId, final Context context,
                                      int mode, final long conversationId) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailByEml(emlPath,
                new IReadMailCallback() {
                    @Override
                    public void onResult(int errCode, Mail mail) {
                        if (errCode != 0) {
                            Logger3.error("FileDownloadEngine", "GetMailByEml err", errCode);
                            showEmlOpenFailDialog(context);
                            SS.reportCount(78502205, "eml_open_fail", 1);
                            return;
                        }
                        SS.reportCount(78502205, "eml_open", 1);
                        // The pair callback ignores its values. The reader is opened for viewing
                        // only, and nothing comes back to this class.
                        IMail.get().startReadMailActivity(mail, messageId, new StringPairCallback() {
                            @Override
                            protected void handlePair(String key, String value) {}
                        }, context, mode, emlPath, conversationId);
                    }
                });
        return true;
    }
    /**
     * Opens an .eml file in mode -1. Callers with no message context, such as
     * previewEmlAttachment, pass -1 for both ids.
     */
    static public boolean openEmlFile(String path, Context context, long messageId, long conversationId) {
        return readEmlMail(path, messageId, context, -1, conversationId);
    }
    /**
     * Built on first use. The lookup in isImageTypeCanPreview lowercases its argument, so "JPG"
     * and "jpg" both match.
     */
    private static List<String> getImageExtensions() {
        if (imageExtensions == null) {
            imageExtensions = new ArrayList();
            imageExtensions.add("png");
            imageExtensions.add("gif");
            imageExtensions.add("jpg");
            imageExtensions.add("jpeg");
            imageExtensions.add("png");
            imageExtensions.add("bmp");
        }
        return imageExtensions;
    }
    /**
     * Private so that getInstance controls creation. It only makes sure the shared MIME map is
     * loaded.
     */
    private FileDownloadEngine() {
        if (mimeTypeMap == null) {
            mimeTypeMap = MimeTypeMap.getSingleton();
        }
    }
    /**
     * Lazy creation: the first caller builds the instance and later callers get the same object.
     */
    public static FileDownloadEngine getInstance() {
        if (instance == null) {
            instance = new FileDownloadEngine();
        }
        return instance;
    }
    /**
     * Copies a local file into the download location for the given id and name. Later state checks
     * such as isDownloadComplete and getFileState then find it as if it had been downloaded. The
     * copy result is returned; the source file stays where it is.
     */
    public static boolean addFileToDiskCache(String fileId, String fileName, String filePath) {
        boolean ret = FileUtil.copyFile(filePath, getDownloadFilePath(fileId, fileName));
        Logger3.d("FileDownloadEngine", "sendFileMessage addFileToDiskCache fileId: ", fileId, " fileName: ", fileName, " filePath: ", filePath);
        return ret;
    }
    /**
     * The download path for the id and name plus a fixed suffix. getFileState tests whether this
     * file exists: when neither the final file nor this one is on disk, the state is 256.
     */
    public static String getCdnTempFilePath(String fileId, String fileName) {
        StringBuilder tempPath = new StringBuilder();
        tempPath.append(getDownloadFilePath(fileId, fileName));
        tempPath.append(".cdncomtdl");
        return tempPath.toString();
    }
    /**
     * Promotes a file from the cache directory of fileId to its named download path. This happens
     * only when that directory holds exactly one entry; with zero or several entries, or on any
     * exception while listing, nothing moves and false is returned.
     */
    public static boolean moveCachedFileToDownloadPath(String fileId, String fileName) {
        String cacheFilePath = null;
        String dir = FileDownloadEngine.getCacheDir(fileId);
        try {
            File file = new File(dir);
            if (file.exists() && file.isDirectory()){
                String[] children = file.list();
                if (children != null && children.length == 1){
                    // The directory string is joined directly to the entry name with no separator
                    // added, the same way getDownloadFilePath(String) builds its paths.
                    cacheFilePath = dir + children[0];
                }
            }
        } catch (Exception e){
        }
        if (cacheFilePath == null) {
            Logger3.d("FileDownloadEngine", "touchFileToDiskCache fileId=", fileId, " cacheDir=", dir, " NOT has and only has one file");
            return false;
        }
        final String newFilePath = FileDownloadEngine.getDownloadFilePath(fileId, fileName);
        // If the single cached file already sits at the target path, no move is needed and the
        // call counts as success.
        if (StringUtil2.isEqual(newFilePath, cacheFilePath)) {
            return true;
        }
        boolean ret = FileUtil.moveFile(cacheFilePath, newFilePath);
        Logger3.d("FileDownloadEngine", "touchFileToDiskCache old=", cacheFilePath, " new=" , fileName, " succ=", ret);
        return ret;
    }
    /**
     * Case-sensitive match on "eml" plus a non-empty file on disk. Callers that accept "EML" must
     * lowercase first, as the long previewKnownFile overload does.
     */
    static public boolean isEmlFile(String ext, String path) {
        if (!StringUtils.isBlank(ext)
                && ext.equals("eml")
                && FileUtil.getFileSize(path) > 0) {
            return true;
        }
        return false;
    }
    /**
     * Hands the file to whichever installed app handles ACTION_VIEW for the given MIME type. The
     * return value reports whether an activity could be started; a missing or empty path gives
     * false before any intent is built.
     */
    static public boolean openFileWithViewer(String filePath, String mimeType) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return false;
        }
        Intent intent = FileUtil.getViewIntent(filePath, mimeType);
        intent.setAction(Intent.ACTION_VIEW);
        Logger3.error("FileDownloadEngine", "previewUnknownFile uri: ", intent, " mimeType: ", mimeType);
        return AppContext2.startActivitySafely(intent);
    }
    /**
     * Only paths starting with "/data" are copied, into the hashed download cache under the file's
     * own name. Any other path is returned unchanged. Example: "/data/x/a.doc" becomes the cache
     * path for "a.doc", while "/sdcard/a.doc" comes back as given.
     */
    static public String copyFileToFileCache(String path) {
        if (path.indexOf("/data") == 0) {
            String dstPath = FileDownloadEngine.getDownloadFilePath(FileUtil.getFileName(path));
            FileUtil.copyFile(path, dstPath);
            path = dstPath;
        }
        return path;
    }
    /**
     * Shows a single-button notice that the attachment cannot be viewed. The button's listener
     * does nothing, so the dialog simply closes.
     */
    private static void showEmlOpenFailDialog(Context context) {
        DialogUtil.showDialog(context, null, AppContext2.getString(R.string.emllist_attachlist_cannotview),
                AppContext2.getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }
    /**
     * Complete means the file at the download path is exactly fileTotalSize bytes long. A total of
     * zero or less always gives false, so an empty expected file never counts as done.
     */
    public static boolean isDownloadComplete(String fileId, String fileName, long fileTotalSize) {
        String downloadFileName = FileDownloadEngine.getDownloadFilePath(fileId, fileName);
        if (FileUtil.isFileExist(downloadFileName) && fileTotalSize > 0) {
            long fileCacheSize = FileUtil.getFileSize(downloadFileName);
            if (fileCacheSize == fileTotalSize) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only files with a previewable image extension are looked up. Every media-store image row
     * whose DATA column equals the path is deleted, and any failure is logged and swallowed.
     */
    public static void deleteImageMedia(String path) {
        if (!isImageTypeCanPreview(FileUtil.getFileExtension(path))) {
            return;
        }
        Logger3.info("FileDownloadEngine", "deleteImageMedia", "path", path);
        try {
            AppContext2.appContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Throwable ex) {
            Logger3.error("FileDownloadEngine", "deleteImageMedia", "path", path, ex);
        }
    }
    /**
     * Returns a state code plus whether the tracked item came from sending a message; that flag is
     * false when there is no tracked item. With no tracked item the code comes from the file size
     * on disk, otherwise from the item's flags, and 259 stays when no branch matches.
     */
    public static Pair<Integer, Boolean> getWechatDownloadStatus(String fileId, String fileName, long fileTotalSize) {
        int ret = 259;
        WeChatDownloadItem wcItem = WeChatDownloadManager.QueryDownload(StringUtils.toBytes(fileId));
        if (wcItem == null) {
            String downloadFilePath = FileDownloadEngine.getWechatFileDownloadPath(fileId, fileName);
            long fileExistSize = FileUtil.getFileSize(downloadFilePath);
            // Worked cases with no tracked item and a total of 1000: size 0 gives 256, size 1000
            // gives 257, size 1200 gives 256, size 500 keeps the starting 259.
            if (fileExistSize < 1) {
                ret = 256;
            } else if (fileExistSize >= fileTotalSize) {
                if (fileExistSize != fileTotalSize) {
                    ret = 256;
                } else {
                    ret = 257;
                }
            }
        } else {
            // Order matters. An error code wins over completion. A manually stopped item that is
            // neither failed nor completed skips the last branch and keeps 259; otherwise running
            // gives 258 and stopped gives 256.
            if (wcItem.errorCode != 0) {
                ret = 256;
            } else if (wcItem.isCompleted == true) {
                ret = 257;
            } else if (!wcItem.isManualStopped) {
                if (wcItem.isRunning == true) {
                    ret = 258;
                } else {
                    ret = 256;
                }
            }
        }
        boolean isFromSendMsg =  wcItem != null && wcItem.isFromSendMsg == true;
        return new Pair<>(Integer.valueOf(ret), Boolean.valueOf(isFromSendMsg));
    }
    /**
     * Reached through the current profile on every call, so it always uses the profile that is
     * active at the time of the call.
     */
    private ConversationService getConversationService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }
    /**
     * The directory is picked by hashing the file name, not an id. Two calls with the same name
     * therefore resolve to the same path, and the second copy replaces the first.
     */
    public static String getDownloadFilePath(String fileName) {
        return getCacheDir(ImageCache.hashKeyForDisk(fileName)).concat(StringUtils.encodeFileName(fileName).toString());
    }
    public static String getDownloadFilePath(String fileId, String fileName) {
        return CdnUploadManager.getDownloadFilePath(fileId, fileName);
    }
    /**
     * Prefers the size-prefixed variant written by downloads that had a referer, and falls back to
     * the plain name. Example: for "a.pdf" with size 2048 it first checks the path for
     * "2048/a.pdf".
     */
    public static String getDownloadFilePath(String fileId, String fileName, long fileSize) {
        String pathWithFileSize = FileDownloadEngine.getDownloadFilePath(fileId, FileDownloadEngine.joinFileSizeAndExtName(fileName, fileSize));
        if (FileUtil.isFileExist(pathWithFileSize)) {
            return pathWithFileSize;
        }
        return FileDownloadEngine.getDownloadFilePath(fileId, fileName);
    }
    /**
     * With needEscape set, the name is escaped before the path is built. The same original name
     * can then map to a different file than the unescaped call gives.
     */
    public static String getDownloadFilePath(String fileId, String fileName, boolean needEscape) {
        if (needEscape) {
            return getDownloadFilePath(fileId, StringUtils.escape(fileName));
        }
        return getDownloadFilePath(fileId, fileName);
    }
    /**
     * A null type returns null without asking the platform map. Otherwise the platform map's
     * answer is returned as is, which may also be null.
     */
    public static String getFileExtFromMimeType(String mimeType) {
        if (mimeTypeMap == null) {
            mimeTypeMap = MimeTypeMap.getSingleton();
        }
        if (mimeType == null) {
            return null;
        }
        return mimeTypeMap.getExtensionFromMimeType(mimeType);
    }
    /**
     * Returns an empty string when the mail has no info or no attachments. Otherwise it asks the
     * mail service where the attachment at attachIndex is saved; the file need not exist yet.
     */
    public static String getMailAttachmentPath(Mail mail, int attachIndex) {
        if (mail == null
                || mail.getInfo() == null
                || mail.getInfo().attachList == null
                || mail.getInfo().attachList.length <= 0) {
            return "";
        }
        final MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        String attachPath = mailService.GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);
        return attachPath;
    }
    /**
     * Every temp file of the same name lands at the same path in the shared "temp" directory, so a
     * later copy replaces an earlier one. getUniqueTempFilePath avoids that.
     */
    public static String getTempDownloadFilePath(String fileName) {
        return getCacheDir("temp").concat(StringUtils.encodeFileName(fileName).toString());
    }
    /**
     * The video's file name comes from the message module for this id. The path then follows the
     * same rule as any other download.
     */
    public static String getVideoDownloadPath(String fileId) {
        String videoName = IMsg.get().getVideoName(fileId);
        return FileDownloadEngine.getDownloadFilePath(fileId, videoName);
    }
    public static String getWechatFileDownloadPath(String fileId, String fileName) {
        return CdnUploadManager.getWechatFileDownloadPath(fileId, fileName);
    }
    /**
     * Just the state code from getWechatDownloadStatus, without the message-origin flag.
     */
    public static int getWechatFileDownloadState(String fileId, String fileName, long fileTotalSize){
        int ret = (int)(getWechatDownloadStatus(fileId, fileName, fileTotalSize)).first;
        return ret;
    }
    /**
     * extName must be non-null, because it is lowercased before the lookup.
     */
    public static boolean isImageTypeCanPreview(String extName) {
        return getImageExtensions().contains(extName.toLowerCase());
    }
    /**
     * Builds the name segment for size-keyed downloads. With an extension the result is
     * "<size>/<name>", for example 1024 and "a.pdf" give "1024/a.pdf". With no extension the
     * result is just the size, for example 1024 and "README" give "1024".
     */
    public static String joinFileSizeAndExtName(String fileName, long fileSize) {
        String extName = FileUtil.getFileExtension(fileName);
        if (StringUtil2.isEmpty(extName)) {
            return String.valueOf(fileSize);
        } else {
            return String.format("%1$d/%2$s", fileSize, fileName);
        }
    }
    /**
     * Built on the first call and reused afterwards. Keys are lower-case and the lookup is exact,
     * so "PDF" finds nothing. A null result means the extension is not listed, and getFileOpenType
     * relies on that.
     */
    private static String getQbMimeType(String ext) {
        if (qbMimeTypes == null) {
            qbMimeTypes = new HashMap<>();
            qbMimeTypes.put("gz", "mtt/gz");
            qbMimeTypes.put("tar", "mtt/tar");
            qbMimeTypes.put("bz2", "mtt/bz2");
            qbMimeTypes.put("zip", "mtt/zip");
            qbMimeTypes.put("rar", "mtt/rar");
            qbMimeTypes.put("7z", "mtt/7z");
            qbMimeTypes.put("doc", "mtt/doc");
            qbMimeTypes.put("xls", "mtt/xls");
            // "csv" shares the type value of "xls".
            qbMimeTypes.put("csv", "mtt/xls");
            qbMimeTypes.put("ppt", "mtt/ppt");
            qbMimeTypes.put("docx", "mtt/docx");
            qbMimeTypes.put("xlsx", "mtt/xlsx");
            qbMimeTypes.put("pptx", "mtt/pptx");
            qbMimeTypes.put("txt", "mtt/txt");
            qbMimeTypes.put("epub", "mtt/epub");
            qbMimeTypes.put("pdf", "mtt/pdf");
            qbMimeTypes.put("chm", "mtt/chm");

            qbMimeTypes.put("html", "mtt/html");
            qbMimeTypes.put("htm", "mtt/htm");
            qbMimeTypes.put("mht", "mtt/mht");
            qbMimeTypes.put("xml", "mtt/xml");
            qbMimeTypes.put("url", "mtt/url");
            qbMimeTypes.put("ini", "mtt/ini");
            qbMimeTypes.put("log", "mtt/log");
            qbMimeTypes.put("bat", "mtt/bat");
            qbMimeTypes.put("php", "mtt/php");
            qbMimeTypes.put("js", "mtt/js");
            qbMimeTypes.put("lrc", "mtt/lrc");

            qbMimeTypes.put("jpg", "mtt/jpg");
            qbMimeTypes.put("jpeg", "mtt/jpeg");
            qbMimeTypes.put("png", "mtt/png");
            qbMimeTypes.put("gif", "mtt/gif");
            qbMimeTypes.put("bmp", "mtt/bmp");
            qbMimeTypes.put("wepg", "mtt/wepg");
            qbMimeTypes.put("tif", "mtt/tif");
            qbMimeTypes.put("tiff", "mtt/tiff");
            qbMimeTypes.put("webp", "mtt/webp");

            qbMimeTypes.put("mp3", "mtt/mp3");
            qbMimeTypes.put("m4a", "mtt/m4a");
            qbMimeTypes.put("acc", "mtt/acc");
            qbMimeTypes.put("amr", "mtt/amr");
            qbMimeTypes.put("wav", "mtt/wav");
            qbMimeTypes.put("ogg", "mtt/ogg");
            qbMimeTypes.put("mid", "mtt/mid");
            qbMimeTypes.put("ra", "mtt/ra");
            qbMimeTypes.put("wma", "mtt/wma");
            qbMimeTypes.put("mpga", "mtt/mpga");
            qbMimeTypes.put("ape", "mtt/ape");
            qbMimeTypes.put("flac", "mtt/flac");

            qbMimeTypes.put("torrent", "mtt/torrent");
            qbMimeTypes.put("rtsp", "mtt/rtsp");
            qbMimeTypes.put("rtp", "mtt/rtp");
            qbMimeTypes.put("sdp", "mtt/sdp");
            qbMimeTypes.put("rtmp", "mtt/rtmp");
            qbMimeTypes.put("m3u8", "mtt/m3u8");

            qbMimeTypes.put("mp4", "mtt/mp4");
            qbMimeTypes.put("flv", "mtt/flv");
            qbMimeTypes.put("avi", "mtt/avi");
            qbMimeTypes.put("3gp", "mtt/3gp");
            qbMimeTypes.put("3gpp", "mtt/3gpp");
            qbMimeTypes.put("webm", "mtt/webm");
            qbMimeTypes.put("ts", "mtt/ts");
            qbMimeTypes.put("ogv", "mtt/ogv");
            qbMimeTypes.put("asf", "mtt/asf");
            qbMimeTypes.put("wmv", "mtt/wmv");
            qbMimeTypes.put("rmvb", "mtt/rmvb");
            qbMimeTypes.put("rm", "mtt/rm");
            qbMimeTypes.put("f4v", "mtt/f4v");
            qbMimeTypes.put("dat", "mtt/dat");
            qbMimeTypes.put("mov", "mtt/mov");
            qbMimeTypes.put("mpg", "mtt/mpg");
            qbMimeTypes.put("mkv", "mtt/mkv");
            qbMimeTypes.put("mpeg", "mtt/mpeg");
            qbMimeTypes.put("mpeg1", "mtt/mpeg1");
            qbMimeTypes.put("mpeg2", "mtt/mpeg2");
            qbMimeTypes.put("xvid", "mtt/xvid");
            qbMimeTypes.put("dvd", "mtt/dvd");
            qbMimeTypes.put("vcd", "mtt/vcd");
            qbMimeTypes.put("vod", "mtt/vod");
            qbMimeTypes.put("divx", "mtt/divx");
        }
        return qbMimeTypes.get(ext);
    }
    /**
     * Checks only the extension, unlike isEmlFile, so an empty file still matches. getFileOpenType
     * uses this form.
     */
    static public boolean isEml(String extName) {
        if (!StringUtils.isBlank(extName)
                && extName.equals("eml")) {
            return true;
        }
        return false;
    }
    /**
     * Calls getQbMimeType first when the table is not built yet, so the containsKey below always
     * has a table to read. The match is case-sensitive.
     */
    public static boolean hasQbMimeType(String ext) {
        if (qbMimeTypes == null) {
            getQbMimeType(ext);
        }
        return qbMimeTypes.containsKey(ext);
    }
    /**
     * Lowercases the extension, then asks FileUtil's list of code-file extensions. This decides
     * whether a file opens in the highlighted code viewer.
     */
    public static boolean isSupportedDocument(String extName) {
        return FileUtil.getCodeFileExtensions().contains(extName.toLowerCase());
    }
    /**
     * ext must be non-null because it is lowercased first. Two extensions get fixed answers before
     * the platform map is asked: "wxapkg" gets the type from the app API and "dwg" gets an AutoCAD
     * type. Anything else may come back null.
     */
    public static String getMimeType(String ext) {
        if(mimeTypeMap == null){
            mimeTypeMap = MimeTypeMap.getSingleton();
        }
        ext = ext.toLowerCase();
        if ("wxapkg".equals(ext)) {
            return IWxAppApi.get().AppBrandWxapkgViewer_MimeType();
        } else if ("dwg".equals(ext)) {
            return "application/x-autocad";
        }
        return mimeTypeMap.getMimeTypeFromExtension(ext);
    }
    /**
     * Same "/data" rule as copyFileToFileCache, but the copy goes to the shared temp directory,
     * where a later file of the same name replaces it.
     */
    public static String copyFileToTempCache(String path) {
        if (path.indexOf("/data") == 0) {
            String dstPath = FileDownloadEngine.getTempDownloadFilePath(FileUtil.getFileName(path));
            FileUtil.copyFile(path, dstPath);
            path = dstPath;
        }
        return path;
    }
    /**
     * The file is opened with a generic video type, so any installed video viewer may take it. The
     * result of the launch is not passed on.
     */
    public static void playVideo(String path) {
        Logger3.d("FileDownloadEngine", "playVideo path", path);
        openFileWithViewer(path, "video/*");
    }
    /**
     * Per-id directory used by moveCachedFileToDownloadPath, clearCacheDir and the download path
     * helpers.
     */
    public static String getCacheDir(String fileId) {
        return CdnUploadManager.getCacheDir(fileId);
    }
    /**
     * Deletes the direct children of the id's directory but leaves the directory itself. A missing
     * or empty directory gives true.
     */
    public static boolean clearCacheDir(String fileId) {
        boolean ret = true;
        File cacheDir = new File(FileDownloadEngine.getCacheDir(fileId));
        if (cacheDir.exists()) {
            File[] children = cacheDir.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (child != null) {
                        ret = FileUtil.deleteFile(child.getAbsolutePath());
                    }
                }
            }
        }
        return ret;
    }
    /**
     * Example: "a.txt" becomes the temp directory, then the encoded millisecond time, then
     * "/a.txt". Two calls within the same millisecond still share a folder.
     */
    public static String getUniqueTempFilePath(String fileName) {
        final String uPath = getCacheDir("temp");
        // a timestamp-named subfolder keeps files with the same name apart
        return uPath.concat(StringUtils.encodeFileName("" + System.currentTimeMillis()).toString())
                .concat("/").concat(StringUtils.encodeFileName(fileName).toString());
    }
    public static String getCacheDirForFileId(String fileId) {
        return CdnUploadManager.getCacheDirForFileId(fileId);
    }
    /**
     * Dispatch by extension: images go to the image viewer, code-like documents to the highlight
     * viewer, and everything else is copied out of "/data" if needed and sent to the SDK preview.
     * A missing or empty path returns false before any check.
     */
    public static boolean previewKnownFile(Activity activity, String filePath) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return false;
        }
        String fileExtName = FileUtil.getFileExtension(filePath);
        if (isImageTypeCanPreview(fileExtName)) {
            // Images return true as soon as the viewer is asked to open, without a metric report;
            // only the document branch reports a preview.
            ShowImageController.startActivityByImagePath(filePath, "", true);
            return true;
        } else if (FileDownloadEngine.isSupportedDocument(fileExtName)) {
            ShowHighLightCodeActivity.HighLightCodeEntry entry = new ShowHighLightCodeActivity.HighLightCodeEntry();
            entry.fileUrl = filePath;
            Intent intent = ShowHighLightCodeActivity.createIntent(activity, entry);
            AppContext2.startActivitySafely(intent);
            SS.reportFilePreview(fileExtName, 0);
            return true;
        }else{
            String cachedPath = FileDownloadEngine.copyFileToFileCache(filePath);
            return previewFileUsingSdk(activity, cachedPath, 0, 0, 0, false, false);
        }
    }
    /**
     * Message-aware preview. It carries conversation and message ids into each viewer and adds an
     * .eml branch. Unlike the two-argument form it does not copy the file into the cache before
     * the SDK preview.
     */
    public static boolean previewKnownFile(Activity activity, String fileId, String filePath, long conversationId, long msgId, long msgRemoteId, long subId, int fromType, Intent extra) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            Logger3.error("FileDownloadEngine", "previewKnownFile fail isFileExist is not exist: ", filePath);
            return false;
        }
        String fileExtName = FileUtil.getFileExtension(filePath);
        // A path without an extension is not rejected here. The empty extension matches neither
        // the image nor the eml check and then goes through the document check, falling to the SDK
        // preview if that also fails.
        if (TextUtils.isEmpty(fileExtName)) {
            Logger3.error("FileDownloadEngine", "previewKnownFile fail fileExtName is null filePath: ", filePath);
            fileExtName = "";
        }
        fileExtName = fileExtName.toLowerCase();
        if (isImageTypeCanPreview(fileExtName)) {
            ShowImageController.startActivityByImagePath(activity, filePath, conversationId, msgId, msgRemoteId, subId, fromType, extra);
            Logger3.d("FileDownloadEngine", "previewKnownFile isImageTypeCanPreview fileExtName: ", fileExtName, filePath);
            return true;
        } else if (isEmlFile(fileExtName, filePath)) {
            // The open result is ignored and true is returned, because readEmlMail reports failure
            // later through its own dialog.
            openEmlFile(filePath, activity, msgId, conversationId);
            return true;
        } else if (FileDownloadEngine.isSupportedDocument(fileExtName)) {
            ShowHighLightCodeActivity.HighLightCodeEntry entry = new ShowHighLightCodeActivity.HighLightCodeEntry();
            entry.fileUrl = filePath;
            entry.convId = conversationId;
            entry.messageId = msgId;
            entry.remoteMessageId = msgRemoteId;
            entry.subId = (int) subId;
            entry.fromType = fromType;
            entry.fileId = fileId;
            // Size, name and icon resource come from the optional extra intent. Without it they
            // keep the entry's defaults.
            if (extra != null) {
                entry.fileSize = extra.getLongExtra("extra_key_file_size", 0);
                entry.fileName = extra.getStringExtra("extra_key_file_name");
                entry.fileTypeResource = extra.getIntExtra("extra_key_file_type_resource", 0);
            }
            Intent intent = ShowHighLightCodeActivity.createIntent(activity, entry);
            AppContext2.startActivitySafely(intent);
            SS.reportFilePreview(fileExtName, 0);
            return true;
        }
        return previewFileUsingSdk(activity, filePath, msgId, (int) subId, conversationId, false, true);
    }
    /**
     * Like previewKnownFile, but the image viewer is started for a result so the caller gets it
     * back under requestCode. A missing extension returns false here, and any exception thrown
     * along the way is caught and also gives false.
     */
    public static boolean previewKnownFileForResult(Activity activity, int requestCode, String filePath, long conversationId, long msgId, long msgRemoteId, long subId, int fromType, Intent extra) {
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            Logger3.error("FileDownloadEngine", "previewKnownFile fail isFileExist is not exist: ", filePath);
            return false;
        }
        String fileExtName = FileUtil.getFileExtension(filePath);
        if (TextUtils.isEmpty(fileExtName)) {
            Logger3.error("FileDownloadEngine", "previewKnownFile fail fileExtName is null filePath: ", filePath);
            return false;
        }
        try {
            fileExtName = fileExtName.toLowerCase();
            if (isImageTypeCanPreview(fileExtName)) {
                // The one-image list is registered with the preview data manager under mode 2, the
                // same value put in the launch_action_type extra, so the viewer and the manager
                // agree on where the images come from.
                List<PreviewImageData> images = new ArrayList();
                images.add(new PreviewImageData(filePath, conversationId, msgId, msgRemoteId, subId, fromType));
                PreviewImageDataManager.getInstance().updateImageDataList(images, 2);
                Intent intent = new Intent(activity, ShowImageController.class);
                intent.putExtra("image_message_local_url", filePath);
                intent.putExtra("image_conversation_id", conversationId);
                intent.putExtra("image_message_id", msgId);
                intent.putExtra("image_message_remote_id", msgRemoteId);
                intent.putExtra("image_message_subid", subId);
                intent.putExtra("launch_action_type", 2);
                intent.putExtra("image_message_from_type", fromType);
                intent.putExtra("has_top_bar", true);
                if (extra != null) {
                    intent.putExtra("extra_data", extra);
                }
                activity.startActivityForResult(intent,requestCode);
                Logger3.d("FileDownloadEngine", "previewKnownFileForResult isImageTypeCanPreview fileExtName: ", fileExtName, filePath);
                return true;
            } else if (FileDownloadEngine.isSupportedDocument(fileExtName)) {
                ShowHighLightCodeActivity.HighLightCodeEntry entry = new ShowHighLightCodeActivity.HighLightCodeEntry();
                entry.fileUrl = filePath;
                entry.convId = conversationId;
                entry.messageId = msgId;
                entry.remoteMessageId = msgRemoteId;
                entry.subId = (int) subId;
                entry.fromType = fromType;
                if (extra != null) {
                    // In this variant the file id is read from the extra intent, not from a
                    // parameter.
                    entry.fileId = extra.getStringExtra("extra_key_file_id");
                    entry.fileSize = extra.getLongExtra("extra_key_file_size", 0);
                    entry.fileName = extra.getStringExtra("extra_key_file_name");
                    entry.fileTypeResource = extra.getIntExtra("extra_key_file_type_resource", 0);
                }
                Intent intent = ShowHighLightCodeActivity.createIntent(activity, entry);
                AppContext2.startActivitySafely(intent);
                SS.reportFilePreview(fileExtName, 0);
                return true;
            }
            // The installed-package check only feeds the log line. The SDK preview below runs
            // either way.
            final boolean isApkExistQQBROWSER = AppContext2.isPackageInstalled("com.tencent.mtt");
            Logger3.error("FileDownloadEngine", "previewKnownFile fail fileExtName: ", fileExtName, " filePath: ", filePath, " isApkExistQQBROWSER: ", isApkExistQQBROWSER);

            return previewFileUsingSdk(activity, filePath, msgId, (int) subId, conversationId, false, true);
        } catch (Exception ex) {
            Logger3.error("FileDownloadEngine", "previewKnownFileForResult e: ", ex);
            return false;
        }
    }
    /**
     * A non-negative attachIndex replaces filePath with the mail service's saved path for that
     * attachment. A negative index keeps the filePath given by the caller.
     */
    public static boolean previewMailAttachment(Activity activity, Mail mail, int attachIndex, String filePath) {
        final MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        if (attachIndex >= 0) {
            filePath = mailService.GetMailAttachmentSavePath(mail.getInfo().attachList[attachIndex]);
        }

        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return false;
        }

        String fileExtName = FileUtil.getFileExtension(filePath);
        if (isImageTypeCanPreview(fileExtName)) {
            ShowImageController.startActivityByMailImageAttachment(activity, mail, attachIndex, filePath);
            return true;
        } else if (FileDownloadEngine.isSupportedDocument(fileExtName)) {
            ShowHighLightCodeActivity.HighLightCodeEntry entry = new ShowHighLightCodeActivity.HighLightCodeEntry();
            entry.fileUrl = filePath;
            Intent intent = ShowHighLightCodeActivity.createIntent(activity, entry);
            AppContext2.startActivitySafely(intent);
            SS.reportFilePreview(fileExtName, 0);
            return true;
        } else {
            String cachedPath = FileDownloadEngine.copyFileToFileCache(filePath);
            // Unlike the message previews, this SDK preview shows the file name and hides the top
            // bar.
            return previewFileUsingSdk(activity, cachedPath, 0, 0, 0, true, false);
        }
    }
    public static boolean previewUnknownFile(Activity activity, String filePath, long relatedMsgId, int relatedMsgSubId, final long conversationId) {
        try {
            if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
                return false;
            }
            boolean ret = true;
            String fileExtName = FileUtil.getFileExtension(filePath);
            String dataType = getMimeType(fileExtName);
            if (TextUtils.isEmpty(dataType)) {
                dataType = "*/*";
            }
            Intent intent = IWxAppApi.get().AppBrandWxapkgViewer_getIntent(filePath, dataType);
            final boolean hasQbMimeType = FileDownloadEngine.hasQbMimeType(fileExtName);
            // When the extension is in the type table and the package named here is installed, the
            // intent is aimed at that package. Otherwise the system chooses the handler.
            if (hasQbMimeType && AppContext2.isPackageInstalled("com.tencent.mtt")) {
                intent.setPackage("com.tencent.mtt");
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("extra_related_message_id", relatedMsgId);
            intent.putExtra("extra_related_message_sub_id", relatedMsgSubId);
            intent.putExtra("extra_related_conv_id", conversationId);
            // A live activity starts the intent directly and ret stays true. A null or destroyed
            // activity falls back to the app-context helper, whose own result becomes ret.
            if (activity != null && !activity.isDestroyed()) {
                activity.startActivity(intent);
            } else {
                ret = AppContext2.startActivitySafely(intent);
            }
            Logger3.error("FileDownloadEngine", "previewUnknownFile filePath: ", filePath, " ext:", fileExtName,
                    " mimeType: ", dataType, " ret: ", ret);
            return ret;
        } catch (Throwable important) {
            Logger3.error("FileDownloadEngine", "previewUnknownFile filePath: ", important);
            return false;
        }
    }
    /**
     * Opens a file in the in-app reader behind a debug switch. With the switch off or a null
     * activity it returns false at once, and the preview metric at the end is skipped. When the
     * reader starts, the metric reports 0; when it fails or throws, it reports -1.
     */
    public static boolean previewX5KnownFile(Activity activity, String filePath, final boolean needFinish) {
        boolean ret = false;
        final String fileExtName = FileUtil.getFileExtension(filePath);
        try {
            if (!DebugURLSwitches.enableX5FileReader) {
                return ret;
            }
            if (activity == null) {
                Logger3.d("FileDownloadEngine", "previewX5KnownFile activity is null");
                return ret;
            }
            Map<String, String> params = new HashMap<>();
            params.put("local", "true");
            params.put("style", "1");
            // The colour is sent as "#" plus the hex digits of the packed int, with alpha first.
            String topBarBgColor = "#" + Integer.toHexString(AppContext2.getColor(2131101669));
            params.put("topBarBgColor", topBarBgColor);
            StringBuilder isFileOk = new StringBuilder();
            // If the path does not end with the extension, the reader gets a JSON object with the
            // path and the lower-cased extension. If it does, the trailing extension is rewritten
            // in lower case: a path ending "Report.PDF" with ext "PDF" becomes "...Report.pdf". An
            // empty extension leaves the string empty.
            if (!StringUtil2.isNullOrEmpty(fileExtName)
                    && !filePath.endsWith(fileExtName)) {
                JSONObject json = new JSONObject();
                json.put("path", filePath);
                json.put("ext", fileExtName.toLowerCase());
                isFileOk.append(json.toString());
            } else {
                if (!StringUtil2.isNullOrEmpty(fileExtName)) {
                    final int index = filePath.lastIndexOf(fileExtName);
                    isFileOk.append(filePath.substring(0, index));
                    isFileOk.append(fileExtName.toLowerCase());
                }
            }
            int retValue = IWxApp.get().openFileReader(activity, isFileOk.toString(), params, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String newValue) {
                    Logger3.d("FileDownloadEngine", "previewX5KnownFile onReceiveValue value: ", newValue);
                    // Only close messages matter. The activity is told the reader closed and is
                    // finished when needFinish is set. Errors during that clean-up are dropped.
                    if (newValue != null && (newValue.contains("fileReaderClosed") || newValue.contains("TbsReaderDialogClosed"))){
                        try {
                            if (activity != null) {
                                if (activity instanceof FileReaderController.Callback) {
                                    FileReaderController.Callback dialogActivity = (FileReaderController.Callback) activity;
                                    dialogActivity.onFileReaderClosed();
                                }
                                if (needFinish){
                                    activity.finish();
                                }
                            }
                        } catch (Throwable tx){
                        }
                    }
                }
            });
            // A non-negative return from the reader counts as opened. The activity hears about it
            // through onFileReaderOpened when it implements the callback.
            ret = retValue >= 0;
            final boolean isApkExistQQBROWSER = AppContext2.isPackageInstalled("com.tencent.mtt");
            Logger3.d("FileDownloadEngine", "previewX5KnownFile retFinal: ", ret, " ret: ", retValue, topBarBgColor,
                    " filePath: ", filePath, " qb isApkExist: ", isApkExistQQBROWSER, isFileOk.toString());
            if (activity != null && activity instanceof FileReaderController.Callback) {
                FileReaderController.Callback dialogActivity = (FileReaderController.Callback) activity;
                dialogActivity.onFileReaderOpened(ret);
            }
        } catch (Throwable tx) {
            Logger3.error("FileDownloadEngine", "previewX5KnownFile t: ", tx);
        }

        int value = -1;
        if (ret){
            value = 0;
        }
        SS.reportFilePreview(fileExtName, value);

        return ret;
    }
    /**
     * Ready covers both state 257 and state 258, so a download that is still running also returns
     * true.
     */
    public boolean isFileReady(String fileId, String fileName, long fileTotalSize, String url) {
        int fileState = getFileState(fileId, fileId, fileName, fileTotalSize, url);
        if (fileState == 257
                || fileState == 258) {
            return true;
        }
        return false;
    }
    /**
     * Clears four caches for each non-empty id: the download cache directory, the file image
     * cache, contact heads and emoji files. Null, empty or unconvertible ids are skipped. An empty
     * or null array returns true, and any throwable returns false.
     */
    public boolean deteleDownloadFileByFileIds(byte[][] fileIds) {
        try {
            boolean ret = true;
            if (fileIds == null || fileIds.length == 0){
                Logger3.error("FileDownloadEngine", "deteleDownloadFileByFileIds is fileIds null");
                return ret;
            }
            List<Boolean> retValues = new ArrayList<>();
            StringBuffer fids = new StringBuffer();
            // The ids joined with "|" and the list of per-cache results only feed the debug log.
            for (byte[] fileId : fileIds) {
                if (fileId == null) {
                    continue;
                }
                if (fileId.length == 0) {
                    continue;
                }
                String strFileId = StringUtils.bytesToString(fileId);
                if (TextUtils.isEmpty(strFileId)) {
                    continue;
                }
                fids.append(strFileId);
                fids.append("|");

                boolean fRet = FileDownloadEngine.clearCacheDir(strFileId);
                retValues.add(fRet);

                boolean iRet = FileImageCache.getInstance().deleteByFileId(strFileId);
                retValues.add(iRet);

                boolean hRet = ContactHeadEngine.getInstance().deleteByFileId(strFileId);
                retValues.add(hRet);

                boolean eRet = EmojiFileCache.getInstance().deleteByFileId(strFileId);
                retValues.add(eRet);
                ret = eRet;
            }
            Logger3.d("FileDownloadEngine", "deteleDownloadFileByFileIds ret: ", retValues, fids.toString());
            return ret;
        } catch (Throwable tx){
            Logger3.error("FileDownloadEngine", "deteleDownloadFileByFileIds ", tx);
        }
        return false;
    }
    /**
     * CDN download to the id's plain path. On success the path is marked as downloaded in the disk
     * service; getFileState checks that mark and reports 257 even when the size on disk differs
     * from the expected total.
     */
    public void downloadFile(final String bizid, final String filename, int type, final long filesize, final String url, byte[] filekey, byte[] random_key, byte[] session_id, String check_code, String referUrl, final CdnUploadManager.FileDownloadListener listener) {
        Logger3.d("FileDownloadEngine", "downloadFile", bizid, filename, type, filesize, url);

        final String filePath = CdnUploadManager.getDownloadFilePath(bizid, filename, false);
        CdnUploadManager.getInstance().startDownload(bizid, type, filesize, filePath, url, filekey, random_key, session_id, check_code, referUrl, new CdnUploadManager.FileDownloadListener() {
            @Override
            public void onDownloadCompleted(String fileId, int retCode) {
                Logger3.d("FileDownloadEngine", "downloadFile", "onDownloadCompleted", retCode, filePath, fileId);
                if (retCode == 0) {
                    QyDiskService.getService().MarkFileDownloaded(filePath);
                }

                if (listener != null) {
                    listener.onDownloadCompleted(fileId, retCode);
                }
            }

            @Override
            public void onProgressChanged(String fileId, int offset, int total) {
                Logger3.d("FileDownloadEngine", "downloadFile", "onProgressChanged", offset, total, fileId);
                if (listener != null) {
                    listener.onProgressChanged(fileId, offset, total);
                }
            }
        });
    }
    /**
     * Downloads a file either over plain HTTP, when the debug switch is on, or through the CDN
     * manager. A non-empty referer switches the target to the size-prefixed name from
     * joinFileSizeAndExtName, which getDownloadFilePath(id, name, size) looks for first.
     */
    public void downloadFile(String ftnFileId,
                             final String filename,
                             String downloadUrl,
                             String cookie, String referer_url,
                             final long filesize,
                             byte[] sha1,
                             byte[] aes_key,
                             byte[] encode_downloadKey,
                             String ftn_key,
                             byte[] downloadFlag,
                             final IFtnDownloadCallback completeCallback,
                             final CdnUploadManager.DownloadListener2 listener) {
        Logger3.d("FileDownloadEngine", "downloadFile", "fileId: ", ftnFileId, " fileName: ", filename,
                " url: ", downloadUrl, " fileSize: ", filesize, " referer: ", referer_url);
        final String filePath;
        if (!StringUtil2.isNullOrEmpty(referer_url)) {
            filePath = CdnUploadManager.getDownloadFilePath(ftnFileId, FileDownloadEngine.joinFileSizeAndExtName(filename, filesize), false);
        } else {
            filePath = CdnUploadManager.getDownloadFilePath(ftnFileId, filename, false);
        }
        boolean useCfc = DebugURLSwitches.enableHttpDownload;
	    if (useCfc) {
            final String fileId = ftnFileId;
            final String url = downloadUrl;
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    Logger3.d("FileDownloadEngine", "downloadFile", "filePath: ", filePath, " fileId: ", fileId, " fileName: ", filename,
                            " url: ", url, " fileSize: ", filesize);
                    // A file already at the full expected size counts as done, and success is
                    // reported without any network request.
                    long fileExistSize = FileUtil.getFileSize(filePath);
                    if (fileExistSize == filesize) {
                        Logger3.error("FileDownloadEngine", "downloadFile equals size=", fileExistSize, filesize);
                        notifyDownloadResult(completeCallback, 0, fileId);
                        return;
                    }

                    DownloadTask task = null;
                    try {
                        task = DownloadManager.getInstance().createTask(url);
                        Map headers = new HashMap();
                        // The Range header asks for the bytes after what is already on disk.
                        // Example: 4096 bytes present gives "bytes=4096-".
                        headers.put("Range", "bytes=" + fileExistSize + "-");
                        // Cookie priority: the cookie passed in; otherwise the cookie manager's
                        // cookie for the referer, or for the URL when there is no referer. The
                        // header is left out when nothing is found.
                        String cookies = cookie;
                        if (StringUtil2.isNullOrEmpty(cookies)){
                            if (StringUtil2.isEmpty(referer_url)) {
                                cookies = CookieManager.getInstance().getCookie(url);
                            } else {
                                cookies = CookieManager.getInstance().getCookie(referer_url);
                            }
                        }
                        if (!StringUtil2.isEmpty(cookies)) {
                            headers.put("Cookie", cookies);
                        }
                        if (!StringUtil2.isEmpty(referer_url)) {
                            headers.put("Referer", referer_url);
                        }
                        task.connect(null, headers, 0, 0, true);
                        boolean ret = false;

                        final String finalUrl = task.getUrl();
                        int respCode = task.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == respCode
                                || HttpURLConnection.HTTP_PARTIAL == respCode
                                || HttpURLConnection.HTTP_CREATED == respCode) {
                            File file = new File(filePath);
                            int currentLength = 0;
                            // Only a 206 reply appends at the existing length. A 200 or 201 reply
                            // sends the whole body, so writing restarts at offset 0. The long size
                            // is narrowed to int here.
                            if (HttpURLConnection.HTTP_PARTIAL == respCode) {
                                currentLength = (int) fileExistSize;
                            }
                            DownloadTask.DownloadProgressListener downloadprogressingListener = new DownloadTask.DownloadProgressListener() {
                                @Override
                                public void onProgress(final int offset, final int total) {
                                    notifyDownloadProgress(listener, offset, total, fileId, finalUrl);
                                }
                            };
                            ret = task.downloadToFile(file, currentLength, downloadprogressingListener);
                            notifyDownloadResult(completeCallback, ret ? 0 : -1, fileId);
                        } else if (DownloadTask.isRedirectCode(respCode)) {
                            String redirectUrl = task.getRedirectUrl();
                            String newCookie = task.getRedirectCookie();

                            // follow the redirect with a new request
                            downloadFile(fileId, filename, redirectUrl, newCookie, referer_url, filesize, sha1, aes_key, encode_downloadKey, ftn_key, downloadFlag, completeCallback, listener);
                        } else {
                            // On a 416 reply the partial file is deleted, so the next attempt's
                            // Range starts at 0. The caller gets -2 for this and for any other
                            // refused status.
                            if (416 == respCode) {
                                FileUtil.deleteFile(filePath);
                            }
                            notifyDownloadResult(completeCallback, -2, fileId);
                        }
                        Logger3.error("FileDownloadEngine", "downloadFile respCode = ", respCode, " ret: ", ret, " startLength: ", fileExistSize, " hasCookies: ", !StringUtil2.isEmpty(cookies));
                    } catch (Throwable ex) {
                        Logger3.error("FileDownloadEngine", " downloadFile: ", ex);
                        notifyDownloadResult(completeCallback, -3, fileId);
                    } finally {
                        DownloadManager.getInstance().releaseTask(task);
                    }
                }
            });
        } else {
            // The CDN path uses type 100 and no URL. Completion goes straight to the callback on
            // the listener's thread, while progress is still posted to the UI thread.
            CdnUploadManager.getInstance().startDownload(ftnFileId, 100, filesize, filePath, null, sha1, aes_key, encode_downloadKey, ftn_key, StringUtils.bytesToString(downloadFlag), new CdnUploadManager.FileDownloadListener() {
                @Override
                public void onDownloadCompleted(String fileId, int retCode) {
                    completeCallback.onResult(retCode, fileId);
                }

                @Override
                public void onProgressChanged(String fileId, int offset, int total) {
                    notifyDownloadProgress(listener, offset, total, fileId, downloadUrl);
                }
            });
        }
    }
    /**
     * Like the first downloadFile, but the file is stored under the object id rather than the biz
     * id. On success the cloud disk is told the object's new local path. The listener must be
     * non-null.
     */
    public void downloadFileForCloudDisk(final String bizid, final String objectId, final String filename, int type, final long filesize, final String url, byte[] filekey, byte[] random_key, byte[] session_id, String check_code, byte[] downloadFlag, final CdnUploadManager.FileDownloadListener listener) {
        Logger3.d("FileDownloadEngine", "downloadFile", bizid, objectId, type, filesize, url);

        final String filePath = FileDownloadEngine.getDownloadFilePath(objectId, filename);
        CdnUploadManager.getInstance().startDownload(bizid, type, filesize, filePath, url, filekey, filekey, random_key, check_code, StringUtils.bytesToString(downloadFlag), new CdnUploadManager.FileDownloadListener() {
            @Override
            public void onDownloadCompleted(String fileId, int retCode) {
                if (retCode == 0) {
                    ICloudDisk.get().resetObjectLocalPath(objectId, filePath);
                }
                listener.onDownloadCompleted(fileId, retCode);
            }

            @Override
            public void onProgressChanged(String fileId, int offset, int total) {
                listener.onProgressChanged(fileId, offset, total);
            }
        });
    }
    /**
     * Fraction of the expected size already on disk. Example: 250 of 1000 bytes gives 0.25. With
     * no file or a total of zero or less it stays 0.
     */
    public float getDownloadFileProgress(String fileId, String fileName, long fileTotalSize) {
        String downloadFileName = FileDownloadEngine.getDownloadFilePath(fileId, fileName);
        float progress = 0;
        if (FileUtil.isFileExist(downloadFileName ) && fileTotalSize > 0) {
            long fileCacheSize = FileUtil.getFileSize(downloadFileName);
            progress = ((float)fileCacheSize)/fileTotalSize;
        }
        Logger3.d("FileDownloadEngine", "getFileState", fileId, fileName, "  progress: ", progress);
        return progress;
    }
    /**
     * The transmission service is queried only when there is no referer; referer downloads are
     * judged from the disk alone. Starting value 259 survives when a partial file is shorter than
     * the total, or when only the CDN temp file exists.
     */
    public int getFileState(String downloadUrl, String fileId, String fileName, long fileTotalSize, String referer_url) {
        Logger3.d("FileDownloadEngine", "getFileState", downloadUrl, fileId, fileName, fileTotalSize, referer_url);
        FtnTransmissionJob job = null;
        if (TextUtils.isEmpty(referer_url)) {
            job = this.getConversationService().FtnQueryDownload(downloadUrl);
        }
        int ret = 259;
        if (job == null) {
            String fileCachePath = FileDownloadEngine.getCdnTempFilePath(fileId, fileName);
            String downloadFileName = FileDownloadEngine.getDownloadFilePath(fileId, fileName);
            if (FileUtil.isFileExist(downloadFileName)) {
                long fileExistSize = FileUtil.getFileSize(downloadFileName);
                // The disk service's downloaded mark overrides the size check, so a file marked by
                // downloadFile counts as 257 even if fileTotalSize is wrong.
                if (fileExistSize == fileTotalSize || QyDiskService.getService().IsFileDownloaded(downloadFileName)) {
                    ret = 257;
                } else if (fileExistSize < fileTotalSize) {
                    ret = 259;
                } else if (fileExistSize > fileTotalSize) {
                    FileUtil.deleteFile(downloadFileName);
                    ret = 256;
                    Logger3.error("FileDownloadEngine", "delete error file getFileState fileExistSize: ", fileExistSize, " fileTotalSize: ", fileTotalSize);
                }
                Logger3.d("FileDownloadEngine", "job is null isFileExist getFileState", ret, fileExistSize, fileTotalSize, downloadFileName);
            } else if (!FileUtil.isFileExist(fileCachePath)) {
                Logger3.d("FileDownloadEngine", "job is null else getFileState", 256, downloadFileName);
                ret = 256;
            }
        } else {
            // A manually stopped job keeps 259. Otherwise a running job gives 258 and a stopped
            // one gives 256.
            if (!job.isManualStopped) {
                if (job.isRunning) {
                    ret = 258;
                } else {
                    ret = 256;
                }
            }
            Logger3.d("FileDownloadEngine", "has job getFileState", ret);
        }
        return ret;
    }
    /**
     * Maps a path to an opening mode: 0 for no usable extension or no known type, 1 for in-app
     * viewers, 2 when the reader or the named package can take the file, 3 for other known MIME
     * types. The checks run in a fixed order, and that order decides overlaps: "jpg" is in the
     * type table but always returns 1 from the image check first.
     */
    public int getFileOpenType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            Logger3.error("FileDownloadEngine", "getFileOpenType fail isFilePath is null filePath: ", filePath);
            return 0;
        }

        final String fileExtName = FileUtil.getFileExtension(filePath);
        if (TextUtils.isEmpty(fileExtName)) {
            Logger3.error("FileDownloadEngine", "getFileOpenType fail fileExtName is null filePath: ", filePath);
            return 0;
        }

        final String fileExtNameLower = fileExtName.toLowerCase();
        if (FileDownloadEngine.isImageTypeCanPreview(fileExtNameLower)) {
            return 1;
        }
        if (isEml(fileExtNameLower)) {
            return 1;
        }
        // Mode 2 needs the extension in the type table and either the reader switch on or the
        // named package installed. Without either, a listed extension goes on to the document and
        // MIME checks.
        if (FileDownloadEngine.hasQbMimeType(fileExtNameLower)
                && (DebugURLSwitches.enableX5FileReader || AppContext2.isPackageInstalled("com.tencent.mtt"))) {
            return 2;
        }
        if (FileDownloadEngine.isSupportedDocument(fileExtNameLower)) {
            return 1;
        }
        // Mode 0 only when neither the platform map nor the type table knows the extension. Any
        // other extension falls through to mode 3.
        if (FileDownloadEngine.getMimeType(fileExtNameLower) == null
                && FileDownloadEngine.getQbMimeType(fileExtNameLower) == null) {
            return 0;
        }

        return 3;
    }
    /**
     * Hands the pause to the CDN manager with the url, id and type it was given. HTTP tasks
     * started by downloadFile are not stopped here.
     */
    public void suspendDownload(String url, String fileId, int fileType) {
        Logger3.d("FileDownloadEngine", "suspendDownload", url, fileId, fileType);
        CdnUploadManager.getInstance().suspendDownload(url, fileId, fileType);
    }
}

/*
 * Manages native libraries whose loading waits until a copy has been downloaded. delaySoParams is
 * a flat table of triples (name, md5, download URL); the lookups scan it three entries at a time
 * and reject it when its length is not a multiple of three. Each library's local file lives in
 * cacheDir under a name hashed from its URL, so isExistSo, downloadSo and getLocalSoPath all find
 * the same file. downloadSo resumes a partial file with an HTTP Range request on a background
 * thread and loads the library through SoLoader once the download succeeds.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoLoadDelayUtil {


    /**
     * 延迟加载so参数列表，每三项依次为：名字、md5、下载地址
     */
    public static String[] delaySoParams = new String[]{
    };

    /**
     * Read once at class initialization, so every local path uses the directory FileUtil reported
     * then.
     */
    public static final String cacheDir = FileUtil.getSoCacheDir();

    /**
     * 读取延迟加载so列表，要求参数个数是3的倍数
     * @return so名字列表，方便查找
     */
    private static List<String> getDelaySoNameList() {
        // Rebuilt from the table on each call; for a table of two triples the names at indexes 0
        // and 3 come back in order, and an empty or malformed table gives an empty list.
        List<String> nameList = new ArrayList<>();
        if (AppContext2.sizeOf(delaySoParams) == 0 || delaySoParams.length % 3 != 0) {
            Logger3.w("SoLoadDelayUtil", "getDelaySoNameList SO_LOAD_DELAY is param error");
            return nameList;
        }

        for (int i = 0; i < delaySoParams.length; i = i + 3) {
            String name = delaySoParams[i];
            nameList.add(name);
        }
        return nameList;
    }

    /**
     * 查询so是否被延迟加载管理
     *
     * @return 如果包含需要延迟加载的Name返回true，否则返回false
     */
    public static boolean isContainBySoName(final String soName) {
        if (TextUtils.isEmpty(soName)) {
            Logger3.w("SoLoadDelayUtil", "isContainBySoName name is null");
            return false;
        }


        List<String> nameList = getDelaySoNameList();
        if (nameList == null || nameList.size() == 0) {
            Logger3.w("SoLoadDelayUtil", "isContainBySoName nameList is null ", soName);
            return false;
        }

        // Exact, case-sensitive match against the table names.
        return nameList.contains(soName);
    }

    /**
     * 查询so是否已下载到本地且md5一致
     *
     * @return 本地文件存在且md5匹配返回true
     */
    public static boolean isExistSo(final String soName) {
        if (TextUtils.isEmpty(soName)) {
            Logger3.w("SoLoadDelayUtil", "isExistSo name is null");
            return false;
        }

        // Unknown names have no URL and count as not downloaded.
        String url = getUrlBySoName(soName);
        if (TextUtils.isEmpty(url)) {
            Logger3.w("SoLoadDelayUtil", "isExistSo url is null", " name: " ,soName);
            return false;
        }

        final String downloadFileName = getLocalSoFilePath(url);
        // A size of zero or below counts as no local copy, and no hash is computed.
        long startLength = FileUtil.getFileSize(downloadFileName);

        if (startLength <= 0) {
            Logger3.w("SoLoadDelayUtil", "isExistSo getFileSize is 0 ", downloadFileName, soName, url);
            return false;

        } else {
            // A non-empty file can still fail here, for example a partial download whose md5
            // differs from the table entry.
            String downloadFileMd5 = Base64Util.getMD5(new File(downloadFileName));
            String srcMd5 = getMd5BySoName(soName);
            boolean ret = StringUtils.isEqual(downloadFileMd5, srcMd5);
            Logger3.d("SoLoadDelayUtil", "isExistSo ret: ", ret, " name: ", soName
            , " downloadFileMd5: " ,downloadFileMd5, " srcMd5: ", srcMd5);
            return ret;
        }
    }

    /**
     * 在后台线程下载so，下载成功后加载
     *
     * @param soName 下载的so名字
     */
    public static void downloadSo(final String soName) {

        // Input is checked on the caller's thread; the network work runs in the background, so the
        // only visible result is the later SoLoader call.
        if (TextUtils.isEmpty(soName)) {
            Logger3.w("SoLoadDelayUtil", "downloadSo name is null");
            return;
        }

        final String url = getUrlBySoName(soName);
        if (TextUtils.isEmpty(url)) {
            Logger3.w("SoLoadDelayUtil", "downloadSo url is null ", soName);
            return;
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                DownloadManager mgr = DownloadManager.getInstance();
                // Skips the download when DownloadManager already holds a task for this URL, so
                // repeated calls do not start parallel downloads of the same file.
                if (mgr.isContainUrl(url)) {
                    Logger3.w("SoLoadDelayUtil", "downloadSo isContainUrl is true, ", soName, url);
                    return;
                }

                DownloadTask task = null;
                try {
                    task = DownloadManager.getInstance().createTask(url);

                    final String downloadFileName = getLocalSoFilePath(url);
                    long startLength = FileUtil.getFileSize(downloadFileName);
                    Map<String, String> extraRequestHeaders = new HashMap<String, String>();
                    // Asks only for the bytes after what is already on disk, e.g. a 4096-byte
                    // partial file requests bytes=4096-.
                    extraRequestHeaders.put("Range", "bytes=" + startLength +"-");
                    task.connect(null, extraRequestHeaders, 0, 0, true);
                    int respCode = task.getResponseCode();
                    boolean ret = false;
                    // 206 means the server honoured the range, so new bytes are written from
                    // offset startLength; 200 means it sent the whole file, so writing starts at
                    // 0.
                    if (200 == respCode || 206 == respCode) {
                        ret = task.downloadToFile(new File(downloadFileName), (206 == respCode) ? (int) startLength : 0, new DownloadTask.DownloadProgressListener() {
                            @Override
                            public void onProgress(int currentSize, int totalSize) {
                            }
                        });

                    } else if (416 == respCode) {
                        // 416 means the requested range lies past the end of the server's file,
                        // e.g. a local file already as long as the remote one, so the local copy
                        // is deleted and the next call starts from zero; ret stays false and
                        // nothing is loaded.
                        FileUtil.deleteFile(downloadFileName);
                    }

                    Logger3.d("SoLoadDelayUtil", "downloadSo respCode = ", respCode, " ret: ", ret
                    , " startLength: ", startLength, " url: ", url, " name: ", soName);

                    // The library is loaded only after a successful write; this path does not
                    // compare the md5.
                    if (ret) {
                        SoLoader.loadLibrary(soName, AppContext2.sContext);
                    }
                } catch (Throwable t) {
                    Logger3.w("SoLoadDelayUtil", " downloadSo: ", t);
                } finally {
                    // Runs on every path, including failures thrown by connect or downloadToFile.
                    DownloadManager.getInstance().releaseTask(task);
                }
            }
        });
    }


    /**
     * Resolves the name to its URL first, so the path is the same one downloadSo writes to.
     */
    public static String getLocalSoPath(String soName) {
        return getLocalSoFilePath(getUrlBySoName(soName));
    }

    private static String hashSoName(String soName) {
        return FileUtil.hashKeyForDisk(soName);
    }

    private static String getSoFileName(String soName) {
        return "lib" + hashSoName(soName) +".so";
    }

    /**
     * The argument is a URL: the file name is lib, then FileUtil.hashKeyForDisk of that URL, then
     * .so.
     */
    private static String getLocalSoFilePath(String url) {
        return cacheDir + "/" + getSoFileName(url);
    }

    /**
     * Returns the md5 of the first triple whose name matches, or an empty string for an empty
     * name, a malformed table or no match.
     */
    private static String getMd5BySoName(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger3.w("SoLoadDelayUtil", "getMd5BySoName name is null");
            return "";
        }

        if (delaySoParams == null || delaySoParams.length % 3 != 0) {
            Logger3.w("SoLoadDelayUtil", "getMd5BySoName SO_LOAD_DELAY is param error ", name);
            return "";
        }

        String md5 = "";
        for (int i = 0; i < delaySoParams.length; i = i + 3) {
            if (name.equals(delaySoParams[i])) {
                md5 = delaySoParams[i + 1];
                break;
            }
        }
        return md5;
    }

    /**
     * Same scan as getMd5BySoName, reading the third entry of the matching triple.
     */
    private static String getUrlBySoName(String name) {
        if (TextUtils.isEmpty(name)) {
            Logger3.w("SoLoadDelayUtil", "getUrlBySoName name is null");
            return "";
        }

        if (delaySoParams == null || delaySoParams.length % 3 != 0) {
            Logger3.w("SoLoadDelayUtil", "getUrlBySoName SO_LOAD_DELAY is param error ", name);
            return "";
        }

        String url = "";
        for (int i = 0; i < delaySoParams.length; i = i + 3) {
            if (name.equals(delaySoParams[i])) {
                url = delaySoParams[i + 2];
                break;
            }
        }
        return url;
    }
}

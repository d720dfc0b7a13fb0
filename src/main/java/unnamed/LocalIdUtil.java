package unnamed;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.wework.common.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class LocalIdUtil extends WebResourceResponse {

    private final static String TAG = "WebImageResponse";
    private static final String WEB_IMAGE_PREFIX = "img://";
    /**
     * Maps a suffix to a MIME type; keys include the leading dot and are case-sensitive. Several
     * suffixes are put twice and the later put wins, so .jpg ends as image/pjpeg and .bmp as
     * image/x-windows-bmp.
     */
    private static final Map<String, String> mimeTypeMap = new HashMap<>();
    static {
        mimeTypeMap.put(".bm", "image/bmp");
        mimeTypeMap.put(".bmp", "image/bmp");
        mimeTypeMap.put(".ras", "image/cmu-raster");
        mimeTypeMap.put(".rast", "image/cmu-raster");
        mimeTypeMap.put(".fif", "image/fif");
        mimeTypeMap.put(".flo", "image/florian");
        mimeTypeMap.put(".turbot", "image/florian");
        mimeTypeMap.put(".g3", "image/g3fax");
        mimeTypeMap.put(".gif", "image/gif");
        mimeTypeMap.put(".ief", "image/ief");
        mimeTypeMap.put(".iefs", "image/ief");
        mimeTypeMap.put(".jfif", "image/jpeg");
        mimeTypeMap.put(".jfif-tbnl", "image/jpeg");
        mimeTypeMap.put(".jpe", "image/jpeg");
        mimeTypeMap.put(".jpeg", "image/jpeg");
        mimeTypeMap.put(".jpg", "image/jpeg");
        mimeTypeMap.put(".jut", "image/jutvision");
        mimeTypeMap.put(".nap", "image/naplps");
        mimeTypeMap.put(".naplps", "image/naplps");
        mimeTypeMap.put(".pic", "image/pict");
        mimeTypeMap.put(".pict", "image/pict");
        mimeTypeMap.put(".jfif", "image/pjpeg");
        mimeTypeMap.put(".jpe", "image/pjpeg");
        mimeTypeMap.put(".jpeg", "image/pjpeg");
        mimeTypeMap.put(".jpg", "image/pjpeg");
        mimeTypeMap.put(".png", "image/png");
        mimeTypeMap.put(".x-png", "image/png");
        mimeTypeMap.put(".tif", "image/tiff");
        mimeTypeMap.put(".tiff", "image/tiff");
        mimeTypeMap.put(".mcf", "image/vasa");
        mimeTypeMap.put(".dwg", "image/vnd.dwg");
        mimeTypeMap.put(".dxf", "image/vnd.dwg");
        mimeTypeMap.put(".svf", "image/vnd.dwg");
        mimeTypeMap.put(".fpx", "image/vnd.fpx");
        mimeTypeMap.put(".fpx", "image/vnd.net-fpx");
        mimeTypeMap.put(".rf", "image/vnd.rn-realflash");
        mimeTypeMap.put(".rp", "image/vnd.rn-realpix");
        mimeTypeMap.put(".wbmp", "image/vnd.wap.wbmp");
        mimeTypeMap.put(".xif", "image/vnd.xiff");
        mimeTypeMap.put(".xbm", "image/xbm");
        mimeTypeMap.put(".ras", "image/x-cmu-raster");
        mimeTypeMap.put(".dwg", "image/x-dwg");
        mimeTypeMap.put(".dxf", "image/x-dwg");
        mimeTypeMap.put(".svf", "image/x-dwg");
        mimeTypeMap.put(".ico", "image/x-icon");
        mimeTypeMap.put(".art", "image/x-jg");
        mimeTypeMap.put(".jps", "image/x-jps");
        mimeTypeMap.put(".nif", "image/x-niff");
        mimeTypeMap.put(".niff", "image/x-niff");
        mimeTypeMap.put(".pcx", "image/x-pcx");
        mimeTypeMap.put(".pct", "image/x-pict");
        mimeTypeMap.put(".xpm", "image/xpm");
        mimeTypeMap.put(".pnm", "image/x-portable-anymap");
        mimeTypeMap.put(".pbm", "image/x-portable-bitmap");
        mimeTypeMap.put(".pgm", "image/x-portable-graymap");
        mimeTypeMap.put(".pgm", "image/x-portable-greymap");
        mimeTypeMap.put(".ppm", "image/x-portable-pixmap");
        mimeTypeMap.put(".qif", "image/x-quicktime");
        mimeTypeMap.put(".qti", "image/x-quicktime");
        mimeTypeMap.put(".qtif", "image/x-quicktime");
        mimeTypeMap.put(".rgb", "image/x-rgb");
        mimeTypeMap.put(".tif", "image/x-tiff");
        mimeTypeMap.put(".tiff", "image/x-tiff");
        mimeTypeMap.put(".bmp", "image/x-windows-bmp");
        mimeTypeMap.put(".xbm", "image/x-xbitmap");
        mimeTypeMap.put(".xbm", "image/x-xbm");
        mimeTypeMap.put(".pm", "image/x-xpixmap");
        mimeTypeMap.put(".xpm", "image/x-xpixmap");
        mimeTypeMap.put(".xwd", "image/x-xwd");
        mimeTypeMap.put(".xwd", "image/x-xwindowdump");
        mimeTypeMap.put(".0", "image/pjpeg");
    }



    /**
     * The response takes the stream as given; nothing in this class closes it.
     */
    public LocalIdUtil(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    public static String fromLocalId(String wwLocalId) {

        if (wwLocalId == null) {
            return null;
        }
        try {
            if (wwLocalId.startsWith(WEB_IMAGE_PREFIX)) {
                return wwLocalId.substring(WEB_IMAGE_PREFIX.length());
            }
            return wwLocalId;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * locaId must not be null, because startsWith is called on it directly; an id without the
     * prefix gives null.
     */
    public static LocalIdUtil createFromLocalId(String locaId) {
        if (!locaId.startsWith(WEB_IMAGE_PREFIX)) {
            return null;
        }

        String uri = locaId;

        // Removes one trailing slash so that the suffix lookup and the file path both see the bare
        // name.
        if (locaId.endsWith("/")) {
            uri = locaId.substring(0, locaId.length() - 1);
        }

        String suffix = getSuffix(uri);

        String mimeType = null;

        // Without a dot there is no suffix and the type falls back to image/pjpeg below; a suffix
        // missing from the table rejects the id.
        if (suffix != null) {
            if ((mimeType = mimeTypeMap.get(suffix)) == null) {
                Logger3.w(TAG, "from uri:", uri, " bad suffix:", suffix);
                return null;
            }
        }

        if (mimeType == null) {
            mimeType = "image/pjpeg";
        }

        try {
            URI locURI = URI.create(uri.replaceFirst(WEB_IMAGE_PREFIX, "file://").replace(" ", "%20"));
            File locFile = new File(locURI);
            // Missing paths, directories and unreadable files are refused before any stream is
            // opened.
            if (!locFile.exists() || locFile.isDirectory() || !locFile.canRead()) {
                Logger3.w(TAG, "from uri:", uri, " bad file:", locFile.getPath());
                return null;
            }

            // Reads through a 4096-byte buffer; UTF-8 is only the encoding reported in the
            // response and is not used to read the bytes.
            InputStream inputStream = new BufferedInputStream(new FileInputStream(locFile.getPath()), 4096);
            return new LocalIdUtil(mimeType, "UTF-8", inputStream);

        } catch (Exception e) {
            Logger3.w(TAG, "from uri:", uri, " read InputStream fail:", e);
            return null;
        }
    }

    /**
     * Returns the text from the last dot to the end, dot included, or null when there is no dot:
     * a/b.jpg gives .jpg.
     */
    public static String getSuffix(String s) {
        if (s == null) {
            return null;
        }
        int li = s.lastIndexOf('.');
        if (li < 0) {
            return null;
        } else {
            return s.substring(li);
        }
    }

    /**
     * file to LocalId
     */
    public static String toLocalId(String file) {
        return file == null ? null : WEB_IMAGE_PREFIX + file;
    }

    /**
     * files to LocalIds
     */
    public static String[] toLocalIds(String[] files) {
        if (files == null) {
            return null;
        }
        String[] localIds = new String[files.length];
        // Keeps the input order, and null elements stay null.
        for (int i = 0; i != files.length; ++i) {
            localIds[i] = toLocalId(files[i]);
        }
        return localIds;
    }

    /**
     * localIds to URLs
     */
    public static String[] resolveUrls(String[] localIds) {
        if (localIds == null) {
            return null;
        }
        String[] urls = new String[localIds.length];
        for (int i = 0; i != localIds.length; ++i) {
            urls[i] = fromLocalId(localIds[i]);
            if (urls[i] != null && !urls[i].startsWith("http")) {
                if (!FileUtil.isFileExist(urls[i])) {
                    urls[i] = "http:" + urls[i];
                }
            }
        }
        return urls;
    }

}

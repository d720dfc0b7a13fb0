package unnamed;

import android.webkit.MimeTypeMap;

/**
 * The MIME type of a url by its file extension (Android's table), "text/html" for none known.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    public static String getMimeType(String url) {
        // A null url is read as "". It has no extension, so the result is "text/html".
        String extension = MimeTypeMap.getFileExtensionFromUrl(url == null ? "" : url);
        // The table is keyed by lower-case extensions, so "a/b.PNG" gives "image/png". An empty or
        // unknown extension maps to null, which gives "text/html".
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "text/html" : type;
    }
}

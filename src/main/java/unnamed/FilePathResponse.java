/*
 * A WebResourceResponse that also offers static conversions between file paths and local ids, both
 * delegated to LocalIdUtil.
 */
package unnamed;

import android.webkit.WebResourceResponse;

import java.io.InputStream;

public class FilePathResponse extends WebResourceResponse {
    public FilePathResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    public static String toFilePath(String localId) {
        return LocalIdUtil.fromLocalId(localId);
    }

    public static String toLocalId(String path) {
        return LocalIdUtil.toLocalId(path);
    }
}

package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Paths of picked media: a file Uri is its own path; a content Uri is copied into a directory of the app.
 */
public class MediaFileUtil {

    /** A new path for a picture that the app exports, of the extension, in the app's pictures directory. */
    public static String getExportImagePath(String extension) {
        // getExternalFilesDir returns null when shared storage is not available. The pictures
        // directory under the internal files directory is used then.
        File dir = AppContext2.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(AppContext2.context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result of mkdirs is not checked; a directory that already exists is fine.
        dir.mkdirs();
        // The name comes from the current milliseconds, e.g. "IMG_<millis>.jpg" for "jpg". Two
        // calls in the same millisecond get the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + "." + extension).getPath();
    }

    /** Has the media store take in the file, so that galleries show it. */
    public static void refreshMediaScanner(String path, Context context) {
        // No MIME type and no callback are given: the scan runs in the background and is not
        // awaited.
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }

    /** The local path of the Uri's file, copying content into dir under its display name; null when it can't be read. */
    public static String getFilePathByUri(Context context, Uri uri, String dir) {
        if (uri == null) {
            return null;
        }
        // A file Uri is returned as its path with no copy; every other scheme is copied into dir.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A file of the same name already in dir is overwritten.
        File target = new File(dir, displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // When the resolver gives no stream, null is returned. The empty target file that
            // FileOutputStream created stays.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // With a non-empty buffer, read gives at least one byte or -1 at the end, so the loop
            // stops only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // On any failure, null is returned and any partly written file stays in dir.
            Logger3.w("MediaFileUtil", "getFilePathByUri", uri, e);
            return null;
        }
        return target.getAbsolutePath();
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The display name may be missing or null. Then the Uri's last path segment names the
            // file.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return FileUtil.getFileName(cursor.getString(0));
            }
        } catch (Exception e) {
            Logger3.w("MediaFileUtil", "displayName", uri, e);
        }
        String name = uri.getLastPathSegment();
        // With no last segment, the Uri's hash becomes the name, so a name is always returned.
        return name == null ? String.valueOf(uri.hashCode()) : FileUtil.getFileName(name);
    }
}

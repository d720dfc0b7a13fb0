package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads a picture's EXIF data. */
public class ExifUtil {
    /** The clockwise turn (0, 90, 180 or 270) that the picture's orientation tag asks for; 0 when it has none. */
    public static int readPictureDegreeFromPath(String path) {
        // An unreadable file or a bad tag is logged and read as 0, so callers never get an
        // exception. Mirrored orientations fall to the default branch and also give 0.
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            Logger3.w("ExifUtil", "readPictureDegreeFromPath", path, e);
            return 0;
        }
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import moai.ocr.OcrNative;

/**
 * The scan's image steps: camera data to bitmaps, rotation, and the search for a document's region (four
 * corners as eight ints) through the native OCR library. Without the library nothing is found.
 */
public class RoiImageUtil {

    /** Decodes a JPEG picture, or a YUV preview frame (NV21 or YUY2), as an ARGB_8888 bitmap. */
    public static Bitmap yuvToBitmap(byte[] data, int width, int height, int format) {
        // Any format other than JPEG goes through YuvImage, which accepts only NV21 and YUY2.
        // Other formats throw here.
        if (format != ImageFormat.JPEG) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The whole frame is encoded at quality 100, so the decoded bitmap stays as close to
            // the frame as JPEG allows.
            new YuvImage(data, format, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, jpeg);
            data = jpeg.toByteArray();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** A new mutable bitmap, the source turned clockwise by degree; the source is left as it is. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Any multiple of 360, 0 and -360 included, still returns a copy, so the caller always
        // owns a new bitmap.
        if (degree % 360 == 0) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the turned pixels. At 90 or 270 degrees the width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Finds the region in a bitmap (within region, the whole bitmap when null); true when one is found. */
    public static boolean detectBitmapRoi(Bitmap bitmap, int[] points, float[] region) {
        try {
            // The corners are written into points. Only a result above 0 counts as found.
            return OcrNative.findRoi(bitmap, 1, points, region) > 0;
        } catch (LinkageError e) {
            Logger3.warn("RoiImageUtil", "no OCR library", e.toString());
            return false;
        }
    }

    /** Finds the region in a camera frame of the given ImageFormat; true when one is found. */
    public static boolean detectFrameRoi(byte[] data, int width, int height, int format, int[] points) {
        try {
            // Passes no region, as a null region does in detectBitmapRoi.
            return OcrNative.findRoiFromBytes(data, width, height, format, 1, points, null) > 0;
        } catch (LinkageError e) {
            Logger3.warn("RoiImageUtil", "no OCR library", e.toString());
            return false;
        }
    }
}

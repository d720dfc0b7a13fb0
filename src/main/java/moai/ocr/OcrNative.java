/*
 * Wraps a native OCR image library behind argument checks. The static initializer loads a
 * CPU-specific build of the library. Each public method validates its input through the check
 * helpers, throwing IllegalArgumentException when the input is bad, and only then calls the
 * matching native method. Bitmap inputs must be non-recycled ARGB_8888. Two-bitmap filters also
 * need a mutable dst of the same size as src. Native return values come back to the caller
 * unchanged.
 */
package moai.ocr;

import android.graphics.Bitmap;

import com.tencent.wework.hotload.so.HotLoadSoLibUtil;

import moai.ocr.utils.CpuArch;

import unnamed.AppEnv;
import unnamed.Logger;
import unnamed.LoggerFactory;

public final class OcrNative {
    protected static Logger log = LoggerFactory.create("ocr");

    /**
     * These are the native entry points; callers reach them only through the validating public
     * wrappers below.
     */
    private static native int nativeBinaryImage(Bitmap src, Bitmap dst);

    private static native int nativeBrightImage(Bitmap src, Bitmap dst, float f, float f2);

    private static native int nativeFindROI(Bitmap bitmap, int scale, int[] points, float[] region, boolean debug);

    private static native int nativeFindROI(byte[] data, int width, int height, int format, int scale, int[] points, float[] region, boolean debug);

    private static native int nativeGrayImage(Bitmap src, Bitmap dst);

    private static native int[] nativePerspectiveTransform(Bitmap bitmap, int[] points);

    private static native int[] nativePerspectiveTransform(byte[] data, int width, int height, int format, int[] points);

    private static native int[] nativePerspectiveTransform(int[] points);

    private static native int nativeSharpenImage(Bitmap src, Bitmap dst, float sharpness);

    private static native int nativeWhitenImage(Bitmap src, Bitmap dst, float f, float f2);

    static {
        // Runs once, when the class is first used. It picks the ocr_v7a build on armeabi-v7 CPUs
        // and the ocr build on any other CPU, and loads nothing when AppEnv.skipLoadLibrary is
        // set.
        if (!AppEnv.skipLoadLibrary) {
            if (CpuArch.isArmeabiV7()) {
                log.i("OcrNative", "cpuArch support amreabi_v7");
                HotLoadSoLibUtil.loadLibrary("ocr_v7a");
            } else {
                log.i("OcrNative", "cpuArch not support amreabi_v7 ");
                HotLoadSoLibUtil.loadLibrary("ocr");
            }
        }
    }

    /**
     * Requires exactly eight ints, and a null array or any other length throws.
     */
    private static void checkPoints(int[] points) {
        if (points == null || points.length != 8) {
            throw new IllegalArgumentException("points need 8 int");
        }
    }

    /**
     * Rejects a null bitmap, a recycled one, or any config other than ARGB_8888.
     */
    private static void checkBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("bitmap invalid");
        }
    }

    /**
     * A size mismatch is reported first with both widths and both heights, for example
     * "width[640,320], height[480,240]". Only after sizes match is dst checked for mutability.
     */
    private static void checkBitmapPair(Bitmap src, Bitmap dst) {
        checkBitmap(src);
        checkBitmap(dst);
        if (src.getWidth() != dst.getWidth() || src.getHeight() != dst.getHeight()) {
            throw new IllegalArgumentException(String.format("width[%d,%d], height[%d,%d]", Integer.valueOf(src.getWidth()), Integer.valueOf(dst.getWidth()), Integer.valueOf(src.getHeight()), Integer.valueOf(dst.getHeight())));
        } else if (!dst.isMutable()) {
            throw new IllegalArgumentException("dst need mutable");
        }
    }

    /**
     * The int array returned comes straight from the native transform.
     */
    public static int[] transformPerspective(Bitmap bitmap, int[] points) {
        checkBitmap(bitmap);
        checkPoints(points);
        return nativePerspectiveTransform(bitmap, points);
    }

    /**
     * scale must be from 1 to 10000 inclusive. A null region defaults to the full unit rectangle
     * {0,0,1,1}. The native debug flag is true only when AppEnv.on and AppEnv.debugOutput are both
     * set.
     */
    public static int findRoi(Bitmap bitmap, int scale, int[] points, float[] region) {
        checkBitmap(bitmap);
        if (scale < 1 || scale > 10000) {
            throw new IllegalArgumentException("scale: " + scale);
        }
        checkPoints(points);
        if (region == null) {
            region = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
        }
        return nativeFindROI(bitmap, scale, points, region, AppEnv.on && AppEnv.debugOutput);
    }

    /**
     * Takes no image, so only the eight-int rule applies.
     */
    public static int[] transformPoints(int[] points) {
        checkPoints(points);
        return nativePerspectiveTransform(points);
    }

    /**
     * Scale is checked before format, and only five format codes are accepted; any other code
     * throws. The buffer, width and height reach native code as given.
     */
    public static int findRoiFromBytes(byte[] data, int width, int height, int format, int scale, int[] points, float[] region) {
        if (scale < 1 || scale > 10000) {
            throw new IllegalArgumentException("scale: " + scale);
        } else if (format == 17 || format == 842094169 || format == 256 || format == 41 || format == 42) {
            checkPoints(points);
            if (region == null) {
                region = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
            }
            return nativeFindROI(data, width, height, format, scale, points, region, AppEnv.on && AppEnv.debugOutput);
        } else {
            throw new IllegalArgumentException("image format " + format + " not supposed");
        }
    }

    public static int binarizeImage(Bitmap src, Bitmap dst) {
        checkBitmapPair(src, dst);
        return nativeBinaryImage(src, dst);
    }

    public static int grayscaleImage(Bitmap src, Bitmap dst) {
        checkBitmapPair(src, dst);
        return nativeGrayImage(src, dst);
    }

    public static int sharpenImage(Bitmap src, Bitmap dst, float sharpness) {
        checkBitmapPair(src, dst);
        // Accepts sharpness from 5.0 to 6.0 inclusive; 5.5 passes, while 4.9 or 6.1 throws.
        if (!(sharpness < 5.0f) && !(sharpness > 6.0f)) {
            return nativeSharpenImage(src, dst, sharpness);
        }
        throw new IllegalArgumentException("sharpness: " + sharpness);
    }

    /**
     * Only the bitmap pair is checked; f and f2 go to native code as given.
     */
    public static int brightenImage(Bitmap src, Bitmap dst, float f, float f2) {
        checkBitmapPair(src, dst);
        return nativeBrightImage(src, dst, f, f2);
    }
}

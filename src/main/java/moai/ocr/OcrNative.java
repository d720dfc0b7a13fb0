package moai.ocr;

import android.graphics.Bitmap;

import com.tencent.wework.hotload.so.HotLoadSoLibUtil;

import moai.ocr.utils.CpuArch;

import unnamed.AppEnv;
import unnamed.Logger;
import unnamed.LoggerFactory;

public final class OcrNative {
    protected static Logger log = LoggerFactory.create("ocr");

    private static native int nativeBinaryImage(Bitmap bitmap, Bitmap bitmap2);

    private static native int nativeBrightImage(Bitmap bitmap, Bitmap bitmap2, float f, float f2);

    private static native int nativeFindROI(Bitmap bitmap, int i, int[] iArr, float[] fArr, boolean z);

    private static native int nativeFindROI(byte[] bArr, int i, int i2, int i3, int i4, int[] iArr, float[] fArr, boolean z);

    private static native int nativeGrayImage(Bitmap bitmap, Bitmap bitmap2);

    private static native int[] nativePerspectiveTransform(Bitmap bitmap, int[] iArr);

    private static native int[] nativePerspectiveTransform(byte[] bArr, int i, int i2, int i3, int[] iArr);

    private static native int[] nativePerspectiveTransform(int[] iArr);

    private static native int nativeSharpenImage(Bitmap bitmap, Bitmap bitmap2, float f);

    private static native int nativeWhitenImage(Bitmap bitmap, Bitmap bitmap2, float f, float f2);

    static {
        // With skipLoadLibrary set, no library loads and any native call will fail to link.
        if (!AppEnv.skipLoadLibrary) {
            // The ARMv7 build is chosen when supported; otherwise the generic library is loaded.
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
     * Point arrays must hold exactly 8 ints; null or any other length throws.
     */
    private static void checkPoints(int[] iArr) {
        if (iArr == null || iArr.length != 8) {
            throw new IllegalArgumentException("points need 8 int");
        }
    }

    /**
     * Native code is only given live ARGB_8888 bitmaps.
     */
    private static void checkBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException("bitmap invalid");
        }
    }

    /**
     * Source and destination must both be valid and the same size, and the destination must be
     * mutable because the native code writes into it.
     */
    private static void checkBitmapPair(Bitmap bitmap, Bitmap bitmap2) {
        checkBitmap(bitmap);
        checkBitmap(bitmap2);
        if (bitmap.getWidth() != bitmap2.getWidth() || bitmap.getHeight() != bitmap2.getHeight()) {
            throw new IllegalArgumentException(String.format("width[%d,%d], height[%d,%d]", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap2.getWidth()), Integer.valueOf(bitmap.getHeight()), Integer.valueOf(bitmap2.getHeight())));
        } else if (!bitmap2.isMutable()) {
            throw new IllegalArgumentException("dst need mutable");
        }
    }

    public static int[] transformPerspective(Bitmap bitmap, int[] iArr) {
        checkBitmap(bitmap);
        checkPoints(iArr);
        return nativePerspectiveTransform(bitmap, iArr);
    }

    /**
     * Scale must be between 1 and 10000. A null region defaults to 0,0,1,1. Native debug output is
     * enabled only when both AppEnv.on and AppEnv.debugOutput are set.
     */
    public static int findRoi(Bitmap bitmap, int i, int[] iArr, float[] fArr) {
        checkBitmap(bitmap);
        if (i < 1 || i > 10000) {
            throw new IllegalArgumentException("scale: " + i);
        }
        checkPoints(iArr);
        if (fArr == null) {
            fArr = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
        }
        return nativeFindROI(bitmap, i, iArr, fArr, AppEnv.on && AppEnv.debugOutput);
    }

    public static int[] transformPoints(int[] iArr) {
        checkPoints(iArr);
        return nativePerspectiveTransform(iArr);
    }

    public static int findRoiFromBytes(byte[] bArr, int i, int i2, int i3, int i4, int[] iArr, float[] fArr) {
        if (i4 < 1 || i4 > 10000) {
            throw new IllegalArgumentException("scale: " + i4);
        } else if (i3 == 17 || i3 == 842094169 || i3 == 256 || i3 == 41 || i3 == 42) {
            checkPoints(iArr);
            if (fArr == null) {
                fArr = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
            }
            return nativeFindROI(bArr, i, i2, i3, i4, iArr, fArr, AppEnv.on && AppEnv.debugOutput);
        } else {
            throw new IllegalArgumentException("image format " + i3 + " not supposed");
        }
    }

    public static int binarizeImage(Bitmap bitmap, Bitmap bitmap2) {
        checkBitmapPair(bitmap, bitmap2);
        return nativeBinaryImage(bitmap, bitmap2);
    }

    public static int grayscaleImage(Bitmap bitmap, Bitmap bitmap2) {
        checkBitmapPair(bitmap, bitmap2);
        return nativeGrayImage(bitmap, bitmap2);
    }

    public static int sharpenImage(Bitmap bitmap, Bitmap bitmap2, float f) {
        checkBitmapPair(bitmap, bitmap2);
        // Accepts sharpness only from 5 to 6, inclusive.
        if (!(f < 5.0f) && !(f > 6.0f)) {
            return nativeSharpenImage(bitmap, bitmap2, f);
        }
        throw new IllegalArgumentException("sharpness: " + f);
    }

    /**
     * Only the bitmap pair is checked; both float arguments go to native code unvalidated.
     */
    public static int brightenImage(Bitmap bitmap, Bitmap bitmap2, float f, float f2) {
        checkBitmapPair(bitmap, bitmap2);
        return nativeBrightImage(bitmap, bitmap2, f, f2);
    }
}

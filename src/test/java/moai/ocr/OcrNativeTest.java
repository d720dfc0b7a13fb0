/*
 * Robolectric tests of the OCR native wrapper and the ROI helpers. Each argument check is expected
 * to throw IllegalArgumentException with an exact message, so changing a message's text breaks
 * these tests. With the library load skipped, the ROI detectors return false instead of finding a
 * region.
 */
package moai.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppEnv;
import unnamed.RoiImageUtil;

/** The native library is not here: its Java side checks every argument before a native call. */
@RunWith(RobolectricTestRunner.class)
public class OcrNativeTest {

    @Before
    public void skipLibrary() {
        // Set before each test so that nothing tries to load the native library in the test JVM.
        AppEnv.skipLoadLibrary = true;
    }

    @Test
    public void pointsAndScaleAndFormatAreChecked() {
        // A 7-int array and null both fail with the same message, so exactly 8 ints are required.
        assertMessage("points need 8 int", () -> OcrNative.transformPoints(new int[7]));
        assertMessage("points need 8 int", () -> OcrNative.transformPoints(null));
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Scales of 0 and 10001 are both rejected, and the message carries the rejected value.
        assertMessage("scale: 0", () -> OcrNative.findRoi(bitmap, 0, new int[8], null));
        // Format 17 passes the format check here, since the failure comes from the scale; format 1
        // in the next call does not.
        assertMessage("scale: 10001", () -> OcrNative.findRoiFromBytes(new byte[4], 2, 2, 17, 10001, new int[8], null));
        assertMessage("image format 1 not supposed", () -> OcrNative.findRoiFromBytes(new byte[4], 2, 2, 1, 1, new int[8], null));
    }

    @Test
    public void bitmapPairsMustMatchAndSharpnessStayWithinFiveToSix() {
        Bitmap a = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Sharpness values of 4.0 and 6.5 are rejected, and the message carries the value.
        assertMessage("sharpness: 4.0", () -> OcrNative.sharpenImage(a, b, 4f));
        assertMessage("sharpness: 6.5", () -> OcrNative.sharpenImage(a, b, 6.5f));
        // An RGB_565 destination beside an ARGB_8888 source counts as invalid.
        assertMessage("bitmap invalid", () -> OcrNative.grayscaleImage(a, Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565)));
        // The message lists the source and destination widths, then the two heights.
        assertMessage("width[8,4], height[8,8]", () -> OcrNative.binarizeImage(a, Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888)));
        // An immutable copy is rejected as the destination, because the result is written into it.
        assertMessage("dst need mutable", () -> OcrNative.brightenImage(a, b.copy(Bitmap.Config.ARGB_8888, false), 1f, 1f));
    }

    @Test
    public void withoutTheLibraryNoRegionIsFound() {
        int[] points = new int[8];
        // Without the library, both detectors return false rather than throwing.
        assertEquals(false, RoiImageUtil.detectFrameRoi(new byte[6], 2, 2, 17, points));
        assertEquals(false, RoiImageUtil.detectBitmapRoi(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), points, null));
    }

    /**
     * Asserts that the call throws IllegalArgumentException and that its message equals the given
     * text exactly.
     */
    private static void assertMessage(String message, org.junit.function.ThrowingRunnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }
}

package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Finds a QR code (or another barcode) in a picture, off the main thread, with the barcode library. */
public final class QrCodeDetector {

    /** Told on the main thread of the code found: its kind (as "QR_CODE") and its text. */
    public interface QrCallback {
        void onResult(String type, String content);
    }

    private QrCodeDetector() {
    }

    /** The callback hears the code of the picture; it is not told when the picture holds none. */
    public static void decode(final Bitmap bitmap, final QrCallback callback) {
        // Decoding works on every pixel, so it runs off the main thread; only the callback goes
        // back to the main thread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(bitmap);
                // With no code found, the callback is never called, so the caller gets no signal
                // at all.
                if (result == null) {
                    return;
                }
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result.getBarcodeFormat().name(), result.getText());
                    }
                });
            }
        });
    }

    /** The code in the picture, or null. */
    static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000x1000 picture takes 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }
}

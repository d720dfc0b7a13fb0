package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.InputStream;

/**
 * The QR code scanner screen in its plainest form: it has the user pick a picture holding the code and reads the
 * code in it (QrCodeDetector). Its listener hears the code's text, or a cancel when the user leaves or the picture
 * holds no code of the kinds asked for (scan type bits: 1 QR code, 2 bar code; 0 any).
 */
public class QrScannerActivity extends Activity {

    static final String EXTRA_SCAN_TYPE = "scan_type";
    static final String EXTRA_DESC = "desc";
    private static final int REQUEST_PICTURE = 1;
    /** The listener of the scan that the last intent started. */
    static ScanResultListener listener;

    public static Intent obtainIntent(android.content.Context context, int scanType, String desc,
                                      ScanResultListener resultListener) {
        listener = resultListener;
        return new Intent(context, QrScannerActivity.class).putExtra(EXTRA_SCAN_TYPE, scanType).putExtra(EXTRA_DESC, desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_DESC));
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String text = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                Result result = bitmap == null ? null : QrCodeDetector.decode(bitmap);
                // 0 accepts any kind. Otherwise a QR code needs bit 1 and any other format needs
                // bit 2, so scan type 3 accepts both.
                int scanType = getIntent().getIntExtra(EXTRA_SCAN_TYPE, 0);
                boolean qr = result != null && result.getBarcodeFormat() == BarcodeFormat.QR_CODE;
                if (result != null && (scanType == 0 || (scanType & (qr ? 1 : 2)) != 0)) {
                    text = result.getText();
                }
            } catch (IOException e) {
                // A picture that cannot be read ends as a cancel.
                Logger3.w("QrScannerActivity", "picture", e);
            }
        }
        // Cleared before the call, so the listener is told once, and a listener set from inside
        // the callback is kept.
        ScanResultListener resultListener = listener;
        listener = null;
        if (resultListener != null) {
            if (text != null) {
                resultListener.onScanned(text);
            } else {
                resultListener.onCancel();
            }
        }
        // Finishes on every result, whether scanned or cancelled.
        finish();
    }
}

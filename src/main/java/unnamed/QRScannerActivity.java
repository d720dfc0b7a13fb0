package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.Result;

import java.io.InputStream;

/**
 * The code scanner in its plainest working form (the camera's live scan is not here): it asks for a picture, finds
 * the code in it (QrCodeDetector) and tells the scan's listener its text; a picture without a code, or none, is a
 * cancel. One scan at a time.
 */
public class QRScannerActivity extends Activity {

    private static final int REQUEST_PICTURE = 1;
    private static ScanResultListener pendingListener;

    /** The scanner titled desc; the listener hears the text it reads. */
    static Intent obtainIntent(android.content.Context context, String desc, ScanResultListener listener) {
        pendingListener = listener;
        return new Intent(context, QRScannerActivity.class).putExtra(Intent.EXTRA_TITLE, desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Result code = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                code = picture == null ? null : QrCodeDetector.decode(picture);
            } catch (Exception e) {
                Logger3.d("QRScannerActivity", "picture", e);
            }
        }
        ScanResultListener listener = pendingListener;
        pendingListener = null;
        finish();
        if (listener == null) {
            return;
        }
        if (code == null) {
            listener.onCancel();
        } else {
            listener.onScanned(code.getText());
        }
    }
}

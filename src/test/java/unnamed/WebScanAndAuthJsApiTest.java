/*
 * Tests the scanQRCode and bioassayAuthentication handlers on a JsBridgePage bound to an activity.
 * A call starts a screen from that activity, and the test feeds that screen's result back before
 * reading the page's last script. For scans, a generated code image is served through the content
 * resolver and picked on the scanner screen. For the face check, the result is either the one the
 * check screen produced or a server response built here. Native graphics mode is used, so that
 * bitmaps hold real pixels and can be encoded as PNG.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwIdVerify;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The page's code scan and face check APIs, registered as the JS API registry registers them for a page's screen,
 * called through the page's queue; the screens they open answer as their stand-ins do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebScanAndAuthJsApiTest {

    private SuperActivity activity;
    private JsBridgePage page;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        page = new JsBridgePage(activity, "scanQRCode", "bioassayAuthentication");
        page.page.addHandler(new ScanQRCodeJsApi(activity, page.page));
        page.page.addHandler(new BioassayAuthHandler(activity, page.page));
    }

    /** Opens the scanner screen that the page's call started and gives it the picture the user picks. */
    private void pickPicture(Uri picture) {
        // The scan call starts QrScannerActivity from the page's activity, and that screen is
        // built here to act on the pick.
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScannerActivity.class.getName(), scanner.getComponent().getClassName());
        QrScannerActivity screen = Robolectric.buildActivity(QrScannerActivity.class, scanner).setup().get();
        // The scanner asks the system for content, and its result goes back to the scanner screen.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A null picture is answered as a cancelled pick, with an empty data Uri.
        shadowOf(screen).receiveResult(chooser, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().setData(picture));
    }

    private Uri codePicture(BitMatrix matrix, String name) {
        // Paints one pixel per matrix cell, black when the cell is set and white otherwise.
        Bitmap code = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                code.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Quality 100 is ignored for PNG, which is lossless, so the decoder gets the exact
        // pattern.
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://pictures/" + name);
        // The content resolver serves these PNG bytes for the Uri, so the scanner can read it like
        // any picked picture.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        return picture;
    }

    @Test
    public void aScannedCodesTextGoesBackToThePageAndLeavingTheScannerCancels() throws Exception {
        // Encodes the URL as a 200-pixel QR code.
        Uri picture = codePicture(new QRCodeWriter().encode("https://page.example/code", BarcodeFormat.QR_CODE, 200, 200), "code.png");

        page.send("scanQRCode", "1", "{\"needResult\":1,\"scanType\":[\"qrCode\",\"barCode\"]}");
        pickPicture(picture);
        String script = page.lastScript();
        // The decoded text returns inside JSON, with its slashes escaped.
        assertTrue(script, script.contains("scanQRCode:ok") && script.contains("https:\\/\\/page.example\\/code"));

        // Without a scanType, this call only checks the cancel path.
        page.send("scanQRCode", "2", "{\"needResult\":1}");
        pickPicture(null);
        assertTrue(page.lastScript().contains("scanQRCode:cancel"));

        // a bar code is read too where the page asks for QR and bar codes
        page.send("scanQRCode", "3", "{\"needResult\":1,\"scanType\":[\"qrCode\",\"barCode\"]}");
        // A 13-digit Code 128 image, 400 by 120 pixels, which is read because scanType lists
        // barCode.
        pickPicture(codePicture(new Code128Writer().encode("6901234567892", BarcodeFormat.CODE_128, 400, 120), "bar.png"));
        script = page.lastScript();
        assertTrue(script, script.contains("scanQRCode:ok") && script.contains("6901234567892"));
    }

    @Test
    public void theFaceCheckAnswersTheServersCodeOrTheDevicesError() throws Exception {
        page.send("bioassayAuthentication", "1", "{}");
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The check screen is built from the started intent, and the result it sets is relayed
        // back to the activity as its answer.
        LivenessCompareActivity screen = Robolectric.buildActivity(LivenessCompareActivity.class, check).setup().get();
        shadowOf(activity).receiveResult(check, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        String script = page.lastScript();
        // The screen's own result maps to a failure carrying debug_code -1.
        assertTrue(script, script.contains("bioassayAuthentication:fail") && script.contains("\"debug_code\":-1"));

        page.send("bioassayAuthentication", "2", "{}");
        check = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The answer below still has to reach the page after a garbage collection.
        System.gc(); // memory collected while the face check is open
        WwIdVerify.LivenessCompareResp resp = new WwIdVerify.LivenessCompareResp();
        resp.authCode = "code1";
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, new Intent()
                .putExtra("liveness_compare_reusltdata", WwIdVerify.LivenessCompareResp.toByteArray(resp)));
        script = page.lastScript();
        // The server's authCode is returned to the page as "code".
        assertTrue(script, script.contains("bioassayAuthentication:ok") && script.contains("\"code\":\"code1\""));
    }
}

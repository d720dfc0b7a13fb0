/*
 * Drives NameCardScanActivity through one or more card scans. The activity starts the OCR camera
 * screen for result; the test returns a picture saved in the "ocr" disk cache, and the activity
 * uploads it as a JPEG. The JPEG's md5 keys the server's OCR text and business card. A phone
 * number found in the text is searched among contacts: a match opens the friend search results and
 * is added to the contact's remark phones, otherwise the screen shows an error and opens the
 * camera again. Each test logs in Wang, whose mobile the first card's text carries.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.controller.FriendSearchResultActivity;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.namecard.controller.NameCardScanActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;

import moai.ocr.activity.imagescan.ScanRegionCameraActivity;
import moai.ocr.model.RoiBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import serverstub.ServerStore;

/**
 * The business card scan: the picture from the OCR part's scan screen is read (the server's text of it, its card)
 * and its number searched; a found contact gets the card's number in its remark and is shown, else the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NameCardScanTest {

    private User wang;

    @Before
    public void setUp() {
        // The user with id 100 and mobile 13800000000 is the only contact a first scan can match.
        wang = TestLogin.withUser(100L, "Wang", "13800000000");
    }

    /** Opens the scan, lets the OCR screen return a card picture that the server reads as the text, and waits. */
    private NameCardScanActivity scanCardReading(String text) throws Exception {
        NameCardScanActivity scan = Robolectric.buildActivity(NameCardScanActivity.class).setup().get();
        returnCard(scan, Color.WHITE, text);
        return scan;
    }

    /** Lets the OCR screen that the scan opened return a card picture of the colour, read as the text (null: none). */
    private void returnCard(NameCardScanActivity scan, int color, String text) throws Exception {
        // The scan must already have started the camera screen for result; this takes that
        // request.
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(ScanRegionCameraActivity.class.getName(), camera.getComponent().getClassName());

        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        DiskCache cache = new DiskCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr"));
        // flush writes the picture to disk so the activity can read it by the key "card".
        cache.saveBitmap("card", picture);
        cache.flush();
        // The server knows the picture by the md5 of the file the scan screen uploads (the picture as a JPEG).
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The md5 is taken over a JPEG at quality 90; if the activity compressed it differently,
        // the server lookups would miss, which the md5 check at the end catches.
        cache.getBitmap("card").compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String md5 = BytesUtil.toHexString(MessageDigest.getInstance("MD5").digest(jpeg.toByteArray()));
        // Null text leaves no OCR text stored for this picture.
        if (text != null) {
            ServerStore.put(DepartmentService.OCR_TEXT, md5, text);
        }
        // An empty business card is stored for every picture, with or without text.
        ServerStore.put(NameCardImpl.BUSINESS_CARD, md5, new BusinessCard(null));

        // The RoiBitmap names the cache key "card" and the four corners of the whole 40x20
        // picture.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ROIBITMAP_SIGNLE",
                new RoiBitmap("card", new Point[]{new Point(0, 0), new Point(40, 0), new Point(40, 20), new Point(0, 20)})));
        // Uploading and reading run off the main thread, so the loop sleeps and drains the main
        // looper 100 times, about a second in all.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirms the uploaded file hashes to the same md5 the server entries were keyed by.
        assertEquals(md5, FileUtil.getFileMd5(new File(scan.getCacheDir(), "name_card.jpg").getPath()));
    }

    @Test
    public void aCardWithAContactsNumberShowsTheContactAndNotesTheNumberInItsRemark() throws Exception {
        NameCardScanActivity scan = scanCardReading("Wang Lei\nTel 138 0000 0000\nExample Ltd");
        Intent shown = shadowOf(scan).getNextStartedActivity();
        assertEquals(FriendSearchResultActivity.class.getName(), shown.getComponent().getClassName());
        // "Tel 138 0000 0000" loses its spaces to become 13800000000, which is the search key and
        // matches only user 100.
        assertEquals("13800000000", shown.getStringExtra(FriendSearchResultActivity.EXTRA_KEY));
        assertArrayEquals(new long[]{100L}, shown.getLongArrayExtra(FriendSearchResultActivity.EXTRA_USER_IDS));
        assertArrayEquals(new String[]{"13800000000"}, wang.getInfo().remarkPhones);
    }

    @Test
    public void aCardWhoseNumberNoContactHasSaysSoAndScansAgain() throws Exception {
        // 13911112222 belongs to no contact at this point, so the error text is shown.
        NameCardScanActivity scan = scanCardReading("Li Si\nMobile 139 1111 2222");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_contact_error),
                ((TextView) scan.findViewById(R.id.name_card_scan_state)).getText().toString());
        assertEquals(ScanRegionCameraActivity.class.getName(),
                shadowOf(scan).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aLaterCardWhoseTextIsNotReadSearchesNoNumberOfTheCardBefore() throws Exception {
        // The server answers with the card after the picture's text.
        MK.register(INameCard.class, new NameCardImpl() {
            @Override
            public void uploadImage(String path, boolean readCard, UploadResultCallback uploadCallback,
                                    IGetBusinessCardCallback cardCallback) {
                new Handler(Looper.getMainLooper()).post(
                        () -> super.uploadImage(path, readCard, uploadCallback, cardCallback));
            }
        });
        NameCardScanActivity scan = scanCardReading("Li Si\nMobile 139 1111 2222");
        WwUser.User li = new WwUser.User();
        li.remoteId = 200L;
        li.mobile = "13911112222";
        // Li, holding the earlier card's number, is added only now, so a search reusing that
        // number would find him.
        ServerStore.put(ServerStore.USER, 200L, new User(li));

        // A black picture has a different md5 and no OCR text, so there is no number to search.
        returnCard(scan, Color.BLACK, null);
        // Drains every started activity; none may be the friend search results.
        for (Intent shown; (shown = shadowOf(scan).getNextStartedActivity()) != null; ) {
            assertNotEquals(FriendSearchResultActivity.class.getName(), shown.getComponent().getClassName());
        }
    }
}

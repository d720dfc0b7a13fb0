/*
 * Drives the pick-and-upload menu flows end to end under Robolectric. Each test builds a menu item
 * from a MenuIds spec's factory, fills its params in the lambda (activity ref, callback, limits),
 * sends them and clicks the item. The flow then starts an activity for result on the shared
 * SuperActivity. answer() takes the oldest pending request, feeds back a result code and intent,
 * and drains the main looper so callbacks have landed before the asserts. Outcome records the
 * callback sequence as text, and stored() reads uploaded bytes back from ServerStore, which setUp
 * clears so every test starts empty. Tests that queue several clicks answer them in click order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.views.menu.RequiredParameterException;
import com.tencent.wework.msg.controller.CustomCameraActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import serverstub.ServerStore;

/**
 * The pick-and-upload actions of MenuIds' entries, each clicked as a menu row, answered through the activity's
 * result callbacks and uploaded to the server's file store.
 */
@RunWith(RobolectricTestRunner.class)
public class PickFlowsTest {

    /**
     * Host for every flow in a test: each flow's activity ref points here, so results delivered
     * through this activity's shadow reach the waiting flows.
     */
    private SuperActivity activity;

    /** What a flow reported, in order: "start", "cancel", "error N", or "complete" with the result kept. */
    static class Outcome extends EmptyCallback {
        /**
         * Compared through toString, so order and spelling matter, e.g. a finished flow reads
         * "[start, complete]".
         */
        final List<String> heard = new ArrayList<>();
        /**
         * Last onComplete payload; each test casts it to the result type of the flow it drove.
         */
        Object result;
        Throwable error;

        @Override public void onStart() { heard.add("start"); }
        @Override public void onCancel() { heard.add("cancel"); }
        /**
         * The code is folded into the text so asserts can match e.g. "error 3", while the
         * throwable is kept for type checks.
         */
        @Override public void onError(int code, Throwable t) { heard.add("error " + code); error = t; }
        @Override public void onComplete(Object r) { heard.add("complete"); result = r; }
    }

    @Before
    public void setUp() {
        // ServerStore is static and outlives a test, so uploads from earlier tests would otherwise
        // still be readable by stored().
        ServerStore.clear();
        // setup() takes the activity through create, start and resume, so flows can start
        // activities for result from it.
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    /**
     * A fresh temp directory per call lets tests reuse names without collisions; the UTF-8 bytes
     * make the file size equal the text length, e.g. "four" gives 4 bytes.
     */
    private static File file(String name, String text) throws Exception {
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Takes the oldest pending request (FIFO), delivers the result to the same intent and idles
     * the main looper so posted callbacks and uploads finish. The request is returned so callers
     * can check its request code or component. With nothing pending, started is null and the call
     * fails.
     */
    private ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private static String stored(String fileId) {
        // The stored value is cast to byte[] and decoded as UTF-8, so it reads back the exact text
        // written by file().
        return new String((byte[]) ServerStore.get(CdnUploadManager.CDN_FILE, fileId), StandardCharsets.UTF_8);
    }

    @Test
    public void aKeptActivityRefLetsItsDestroyedActivityBeCollected() {
        // Only the ref keeps the destroyed activity; no strong reference survives this line.
        ActivityCallbackRef<SuperActivity> ref = new ActivityCallbackRef<>(Robolectric.buildActivity(SuperActivity.class).setup().destroy().get());
        System.gc();
        // Null here shows the ref does not keep its activity reachable once nothing else does.
        assertNull(ref.get());
    }

    @Test
    public void aPickedLocalFileIsUploadedAndReported() throws Exception {
        final Outcome outcome = new Outcome();
        // The lambda fills the params before sendToTarget hands them on; the click then starts the
        // picker on the activity.
        MenuIds.videoMenuSpec.factory.create(params -> {
            params.activityHolder = new ActivityCallbackRef<>(activity);
            params.setCallback(outcome);
            params.sendToTarget();
        }).performItemClick();
        File picked = file("report.txt", "report");

        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals("[start, complete]", outcome.heard.toString());
        LocalFilePicker.PickedFile[] files = (LocalFilePicker.PickedFile[]) outcome.result;
        assertEquals(picked.getPath(), files[0].localPath);
        // fileId is the key under which the upload landed in the CDN file table.
        assertEquals("report", stored(files[0].fileId));
    }

    @Test
    public void localFilePickerFailsWithoutActivityCancelsAndRejectsAnEmptyOrTooLargePick() throws Exception {
        final Outcome noActivity = new Outcome();
        // No activityHolder is set, so the flow fails on click without ever reporting start.
        MenuIds.videoMenuSpec.factory.create(p -> {
            p.setCallback(noActivity);
            p.sendToTarget();
        }).performItemClick();
        assertEquals("[error 3]", noActivity.heard.toString());
        assertTrue(noActivity.error instanceof RequiredParameterException);

        final List<Outcome> outcomes = new ArrayList<>();
        final List<String> done = new ArrayList<>();
        // Three identical flows are queued, each with minFileSize 3 and an onDone hook; they are
        // answered below in click order.
        for (int i = 0; i < 3; i++) {
            final Outcome outcome = new Outcome();
            outcomes.add(outcome);
            MenuIds.videoMenuSpec.factory.create(p -> {
                p.activityHolder = new ActivityCallbackRef<>(activity);
                p.minFileSize = 3;
                p.onDone = () -> done.add("done");
                p.setCallback(outcome);
                p.sendToTarget();
            }).performItemClick();
        }
        // First flow: the user backed out, so it cancels.
        answer(Activity.RESULT_CANCELED, null);
        // Second flow: OK without a URI gives "error 4".
        answer(Activity.RESULT_OK, new Intent());
        // Third flow: "four" is 4 bytes against minFileSize 3, and this flow ends in cancel.
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("big.txt", "four"))));

        assertEquals("[start, cancel]", outcomes.get(0).heard.toString());
        assertEquals("[start, error 4]", outcomes.get(1).heard.toString());
        assertEquals("[start, cancel]", outcomes.get(2).heard.toString());
        // Exactly one onDone ran across the three answers.
        assertEquals("[done]", done.toString());
    }

    @Test
    public void aCameraPhotoIsUploadedAndReportedAndAResultWithoutOneFails() throws Exception {
        final Outcome photo = new Outcome();
        final Outcome none = new Outcome();
        // Two camera flows are queued; the first gets a photo path, the second an empty result.
        for (final Outcome outcome : new Outcome[] {photo, none}) {
            MenuIds.emojiMenuSpec.factory.create(params -> {
                params.activityRef = new ActivityCallbackRef<>(activity);
                params.setCallback(outcome);
                params.sendToTarget();
            }).performItemClick();
        }
        File shot = file("shot.jpg", "shot");

        // The camera screen answers with the photo's path in "extra_photo_url"; no image data
        // travels in the intent.
        ShadowActivity.IntentForResult started = answer(Activity.RESULT_OK, new Intent().putExtra("extra_photo_url", shot.getPath()));
        answer(Activity.RESULT_OK, new Intent());

        // The flow opens the camera screen itself, with request code 1001.
        assertEquals("com.tencent.wework.msg.controller.CustomCameraActivity", started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
        PhotoPickFlow.PhotoPickResult result = (PhotoPickFlow.PhotoPickResult) photo.result;
        assertEquals(shot.getPath(), result.localPath);
        // The result's url is the store key of the uploaded photo.
        assertEquals("shot", stored(result.url));
        assertEquals("[start, error 4]", none.heard.toString());
    }

    @Test
    public void theCameraScreenKeepsTheCameraAppsPhotoAndAnswersItsPath() {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        // Both flags are set on the param passed under the "param" extra that the camera screen
        // reads.
        param.enablePhoto = true;
        param.enableVideo = true;
        CustomCameraActivity camera = Robolectric.buildActivity(CustomCameraActivity.class,
                new Intent(activity, CustomCameraActivity.class).putExtra("param", param)).setup().get();
        // On setup the camera screen starts the system image capture itself, so the test answers
        // that request.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // The capture app's answer is a 4x4 bitmap in the "data" extra, not a file.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The screen wrote the bitmap to a non-empty file and returned its path under the same
        // extra the pick flows read.
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("extra_photo_url")).length() > 0);
    }

    @Test
    public void aCameraMediaPhotoIsUploadedAndOneOverTheSizeLimitRunsItsActionAndCancels() throws Exception {
        final Outcome photo = new Outcome();
        final Outcome tooLarge = new Outcome();
        final List<String> overLimit = new ArrayList<>();
        for (final Outcome outcome : new Outcome[] {photo, tooLarge}) {
            MenuIds.stickerMenuSpec.factory.create(params -> {
                params.activityRef = new ActivityCallbackRef<>(activity);
                // "media" is 5 bytes, so the limit of 2 trips for tooLarge; with 0 the same file
                // uploads.
                params.imageSizeLimit = outcome == tooLarge ? 2 : 0;
                params.imageOverLimitAction = () -> overLimit.add("over");
                params.setCallback(outcome);
                params.sendToTarget();
            }).performItemClick();
        }
        File shot = file("media.jpg", "media");
        Intent taken = new Intent().putExtra("extra_photo_url", shot.getPath());

        // The same intent answers both flows; the first request carries code 1002.
        assertEquals(1002, answer(Activity.RESULT_OK, taken).requestCode);
        answer(Activity.RESULT_OK, taken);

        MediaPickFlow.MediaPickResult result = (MediaPickFlow.MediaPickResult) photo.result;
        assertEquals("media", stored(result.remoteImageUrl));
        assertEquals("[start, cancel]", tooLarge.heard.toString());
        // The over-limit action ran exactly once, for the flow that also cancelled.
        assertEquals("[over]", overLimit.toString());
    }

    @Test
    public void aVideoWithNoFrameLeavesNoThumbnailThatALaterCallWouldTake() throws Exception {
        // A text file named .mp4 gives the thumbnailer no frame to decode.
        String video = file("clip.mp4", "no frames").getPath();
        assertEquals("", MediaPickFlow.getVideoThumbnailPath("clip", video));
        // The second call also returns "", so the first left no thumbnail file behind for it to
        // pick up.
        assertEquals("", MediaPickFlow.getVideoThumbnailPath("clip", video));
    }

    @Test
    public void galleryImagesAreUploadedAndReported() throws Exception {
        final Outcome outcome = new Outcome();
        MenuIds.mainMenuSpec.factory.create(params -> {
            params.activityRef = new ActivityCallbackRef<>(activity);
            params.setCallback(outcome);
            params.sendToTarget();
        }).performItemClick();
        File first = file("a.jpg", "first");
        File second = file("b.jpg", "second");
        Intent picked = new Intent();
        // The clip's label is empty; its first item is the first file and the second is added
        // after it.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        picked.setClipData(clip);

        assertEquals(ImageSelectHelper.REQUEST_SELECT_MEDIA, answer(Activity.RESULT_OK, picked).requestCode);

        assertEquals("[start, complete]", outcome.heard.toString());
        ImageSendController.UploadResult[] results = (ImageSendController.UploadResult[]) outcome.result;
        // Results keep the clip's order, so index 1 is the second file.
        assertEquals(second.getPath(), results[1].path);
        assertEquals("second", stored(results[1].url));
    }

    @Test
    public void imageSendCancelsWithoutCountReturnsPathsWithoutUploadAndDropsTooLargeFiles() throws Exception {
        final Outcome noCount = new Outcome();
        final Outcome noUpload = new Outcome();
        final Outcome allTooLarge = new Outcome();
        final List<String> beforeUpload = new ArrayList<>();
        for (final Outcome outcome : new Outcome[] {noCount, noUpload, allTooLarge}) {
            MenuIds.mainMenuSpec.factory.create(params -> {
                params.activityRef = new ActivityCallbackRef<>(activity);
                // maxCount 0 makes that flow cancel on click without starting a picker, so only
                // two requests are pending for the two answers below.
                params.maxCount = outcome == noCount ? 0 : 9;
                // With showProgressOnStart false, the flow returns local paths without uploading,
                // marked as failed uploads with an empty url.
                params.showProgressOnStart = outcome != noUpload;
                // "large" is 5 bytes, above minFileSize 2.
                params.minFileSize = 2;
                params.beforeUpload = () -> beforeUpload.add("before");
                params.setCallback(outcome);
                params.sendToTarget();
            }).performItemClick();
        }
        // One intent is reused for both answers; both flows get the same 5-byte file.
        Intent picked = new Intent().setData(Uri.fromFile(file("c.jpg", "large")));

        answer(Activity.RESULT_OK, picked);
        answer(Activity.RESULT_OK, picked);

        // No "start" comes before the cancel, since this flow never opened a picker.
        assertEquals("[cancel]", noCount.heard.toString());
        ImageSendController.UploadResult[] local = (ImageSendController.UploadResult[]) noUpload.result;
        assertTrue(local[0].uploadFailed);
        assertEquals("", local[0].url);
        assertEquals("[start, cancel]", allTooLarge.heard.toString());
        // beforeUpload ran exactly once across the two answered flows.
        assertEquals("[before]", beforeUpload.toString());
    }
}

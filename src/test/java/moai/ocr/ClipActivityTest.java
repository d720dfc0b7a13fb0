/*
 * Robolectric tests of the corner-cropping screen, each working on the 200x300 picture that the
 * setup method saves in the disk cache. From the edit screen, ClipActivity is opened for that
 * picture and its confirmed corners come back to the edit screen. A dragged edge moves without
 * changing its corners' x. Corners dragged across each other make the shape illegal, so Done shows
 * a toast and keeps the screen open. The screen refuses to be created without its RoiBitmap extra.
 */
package moai.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.activity.imageedit.ClipActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.clip.ClipView;
import unnamed.DiskCache;
import unnamed.ImageScale;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ClipActivityTest {
    /**
     * These are the corners of a 160x260 rectangle inside the 200x300 picture, in the order
     * left-top, right-top, right-bottom, left-bottom.
     */
    private static final Point[] CORNERS = {new Point(20, 20), new Point(180, 20), new Point(180, 280), new Point(20, 280)};

    @Before
    public void storePicture() {
        // The static is set before each test so that no value left by another test carries over.
        ImageScale.takePictureSampleSize = 1;
        DiskCache cache = new DiskCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr"));
        // The picture is saved under the id that the RoiBitmaps below refer to. flush writes it
        // out before any activity reads it.
        cache.saveBitmap("s_roi_process_image_0", Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        cache.flush();
    }

    @Test
    public void editScreenOpensClipAndKeepsTheConfirmedCorners() {
        ArrayList<RoiBitmap> rois = new ArrayList<>();
        rois.add(new RoiBitmap("s_roi_process_image_0", CORNERS));
        Intent editIntent = BitmapEditActivity.createIntent(RuntimeEnvironment.getApplication(), rois, true);
        BitmapEditActivity edit = Robolectric.buildActivity(BitmapEditActivity.class, editIntent).setup().get();

        // The test relies on the first child of the layout root being the control that opens the
        // clip screen.
        ViewGroup root = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        // The clip screen is started for a result, which is why the edit screen can later take it
        // back through receiveResult.
        Intent clipIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(ClipActivity.class.getName(), clipIntent.getComponent().getClassName());

        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, clipIntent).setup().get();
        // Done is pressed without moving any corner, so the original corners are confirmed.
        clip.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        Intent result = shadowOf(clip).getResultIntent();
        assertTrue(clip.isFinishing());

        // Robolectric does not pass results between these separately built activities, so the clip
        // result is handed to the edit screen here.
        shadowOf(edit).receiveResult(clipIntent, Activity.RESULT_OK, result);
        // The edit screen's current RoiBitmap now holds the corners that were confirmed unchanged.
        assertArrayEquals(CORNERS, edit.current().getPoints());
    }

    @Test
    public void crossedCornersAreRefusedAndAnEdgeDragsStraight() {
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class,
                ClipActivity.createIntent(RuntimeEnvironment.getApplication(), new RoiBitmap("s_roi_process_image_0", CORNERS)))
                .setup().get();
        ClipView clipView = (ClipView) ((ViewGroup) clip.findViewById(R.id.clipView)).getChildAt(0);
        // Laying out and drawing once gives the view the picture rectangle that toView maps onto.
        clipView.layout(0, 0, 400, 600);
        clipView.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));

        // The top edge, taken in its middle and dragged straight down, keeps its corners' x.
        Point top = toView(clipView, new Point(100, 20));
        touch(clipView, MotionEvent.ACTION_DOWN, top.x, top.y);
        // The drag is 40 view pixels straight down from the middle of the top edge.
        touch(clipView, MotionEvent.ACTION_MOVE, top.x, top.y + 40);
        assertEquals(20, clipView.getResultPoints()[0].x);
        assertEquals(180, clipView.getResultPoints()[1].x);
        // The assertion only requires y to grow, because 40 view pixels map to 40 divided by the
        // scale in picture pixels.
        assertTrue(clipView.getResultPoints()[0].y > 20);
        clip.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

        // The left-top corner dragged past the right-bottom one crosses the edges.
        clip = Robolectric.buildActivity(ClipActivity.class, clip.getIntent()).setup().get();
        // A fresh activity from the same intent starts again from CORNERS, so the earlier drag
        // does not carry over.
        clipView = (ClipView) ((ViewGroup) clip.findViewById(R.id.clipView)).getChildAt(0);
        clipView.layout(0, 0, 400, 600);
        clipView.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        Point from = toView(clipView, CORNERS[0]);
        // The point (195, 295) lies past the right-bottom corner (180, 280) but still inside the
        // 200x300 picture.
        Point to = toView(clipView, new Point(195, 295));
        touch(clipView, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(clipView, MotionEvent.ACTION_MOVE, to.x, to.y);
        assertTrue(!clipView.getisLegelShape());
        clip.findViewById(R.id.btn_done).performClick();
        // With an illegal shape, Done shows this toast and sets no result, so the screen stays
        // open.
        assertEquals(clip.getString(R.string.ocr_sdk_clip_take_a_rect), ShadowToast.getTextOfLatestToast());
        assertTrue(!clip.isFinishing());
    }

    @Test
    public void withoutExtrasTheScreenRefusesToStart() {
        ActivityController<ClipActivity> controller = Robolectric.buildActivity(ClipActivity.class);
        // create throws at once when the intent has no RoiBitmap, and the exact message is
        // checked.
        assertEquals("You must pass roibitmap into here",
                assertThrows(IllegalArgumentException.class, controller::create).getMessage());
    }

    /**
     * Maps a picture point to view coordinates by scaling it by the width of the drawn rectangle
     * over the picture width of 200 and then adding the rectangle's offset. For example, a
     * 400-wide rectangle gives a scale of 2, so (100, 20) becomes (200 + left, 40 + top).
     */
    private static Point toView(ClipView view, Point p) {
        float scale = view.getBmpDstRect().width() / 200f;
        return new Point((int) (p.x * scale + view.getBmpDstRect().left), (int) (p.y * scale + view.getBmpDstRect().top));
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event uses the same down time and event time, and is recycled back to its pool
        // after being dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

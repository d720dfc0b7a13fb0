/*
 * Covers two view helpers under native graphics. ListViewSnapshot renders every row of a ListView
 * into one image, saved at a shared path and reported through a callback. With a logged-in account
 * whose corp asks for chat watermarks, the same snapshot must carry more opaque pixels.
 * ImageZoomHelper fits an oversized bitmap to the screen; one double tap doubles that scale and
 * the next restores it. The account, corp and user are seeded into ServerStore and cleared after
 * each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import serverstub.Corp;
import serverstub.ServerStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapshotAndZoomTest {

    @After
    public void clearStore() {
        // ServerStore is shared static state, so seeded accounts would otherwise leak into later
        // tests.
        ServerStore.clear();
    }

    /**
     * Counts pixels whose alpha is non-zero; `>>> 24` isolates the alpha byte of the ARGB colour.
     */
    private static int inkedPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                n += (b.getPixel(x, y) >>> 24) != 0 ? 1 : 0;
            }
        }
        return n;
    }

    private static Bitmap snapshot(ListView list) {
        final String[] saved = new String[1];
        ListViewSnapshot snapshot = new ListViewSnapshot();
        // The snapshot is written asynchronously, so the path arrives only through the callback.
        snapshot.setCallback(path -> saved[0] = path);
        snapshot.prepareSnapshot(list);
        // Advancing the looper by two seconds lets delayed and posted snapshot work finish before
        // the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ListViewSnapshot.sharedDataPath, saved[0]);
        return BitmapFactory.decodeFile(saved[0]);
    }

    @Test
    public void aListSnapshotStacksEveryRowAndCarriesTheWatermarkWhenTheCorpAsks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"one", "two", "three"}));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Taken after idling the looper, so the rows are laid out and have real heights.
        int rowHeight = list.getChildAt(0).getHeight();

        Bitmap plain = snapshot(list);
        assertEquals(list.getWidth(), plain.getWidth());
        // All three rows are stacked without gaps, so the height is exactly three row heights.
        assertEquals(3 * rowHeight, plain.getHeight());

        // Seeds a logged-in account with VID 1688 in corp 9, a corp with chatWatermark set, and
        // the user record the watermark text can come from.
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.VID, 1688L);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.LOGGED_IN, true);
        ServerStore.put(ServerStore.ACCOUNT, AccountImpl.CORP_ID, 9L);
        Corp corp = new Corp(9L, "Acme Holdings", "Acme");
        corp.chatWatermark = true;
        ServerStore.put(ServerStore.CORP, 9L, corp);
        WwUser.User info = new WwUser.User();
        info.remoteId = 1688L;
        info.name = "Han Meimei";
        ServerStore.put(ServerStore.USER, 1688L, new User(info));
        // Transparent areas of the plain snapshot gain ink from the watermark, so the opaque pixel
        // count must rise.
        assertTrue(inkedPixels(snapshot(list)) > inkedPixels(plain));
    }

    @Test
    public void theZoomHelperFitsThePictureAndADoubleTapDoublesItAndTheNextRestoresIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        activity.setContentView(view);
        ImageZoomHelper zoom = new ImageZoomHelper(view);
        // Twice the larger screen side makes the square bitmap overflow the screen in both
        // directions, so fitting must shrink it.
        int side = 2 * Math.max(AppContext2.getScreenWidth(), AppContext2.getScreenHeight());
        Bitmap big = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        zoom.setBitmapScaled(new BitmapDrawable(activity.getResources(), big), false);
        zoom.applyBitmap();
        shadowOf(Looper.getMainLooper()).idle();
        float fit = scale(view);
        // The fit is limited by the shorter side: on a 320×480 screen the side is 960 and the
        // scale is 320 / 960 ≈ 0.333.
        assertEquals(Math.min(AppContext2.getScreenWidth(), AppContext2.getScreenHeight()) / (float) side, fit, 1e-4);

        doubleTap(view);
        assertEquals(2 * fit, scale(view), 1e-4);
        doubleTap(view);
        assertEquals(fit, scale(view), 1e-4);
    }

    private static float scale(ImageView view) {
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        // With no rotation, MSCALE_X of the image matrix is the horizontal scale actually applied.
        return m[Matrix.MSCALE_X];
    }

    private static void doubleTap(ImageView view) {
        long t = SystemClock.uptimeMillis();
        // Two down-up pairs 80 ms apart at the same point; the gap is short enough for them to
        // count as a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 80, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 80, t + 100, MotionEvent.ACTION_UP, 50, 50, 0));
        // One second of looper time lets any zoom animation reach its final matrix before the
        // scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

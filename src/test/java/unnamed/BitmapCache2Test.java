/*
 * Checks the asynchronous path of the bitmap cache. A miss returns null at once, and the result is
 * reported later through the callback, which runs on the main looper. A readable PNG file reports
 * code 0 with a drawable, and a URL that cannot be fetched reports code 1 with none. After a
 * successful load, the cache hands back the same drawable object straight away.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BitmapCache2Test {

    @Test
    public void aMissReportsLaterThenTheCacheAnswersAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is used only after AppContext2 has been given the application.
        AppContext2.init(RuntimeEnvironment.getApplication());
        File file = new File(context.getCacheDir(), "icon.png");
        // Writes a real 2×2 PNG, so the local load has something to decode.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", file);
        final List<Object[]> calls = new ArrayList<>();
        ImageCallback callback = new ImageCallback() {
            @Override
            public void onCallBack(Object key, int code, BitmapDrawable drawable) {
                calls.add(new Object[] {key, code, drawable});
            }
        };

        assertNull(BitmapCache2.getInstance().loadBitmap(file.getPath(), null, callback));
        // The reserved .invalid domain never resolves, so this load can only fail.
        assertNull(BitmapCache2.getInstance().loadBitmap("https://example.invalid/x.png", null, callback));
        // Polls for at most 100 × 20 ms = 2 s, idling the main looper each time so that posted
        // callbacks run, and stops as soon as both have arrived.
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, calls.size());
        for (Object[] call : calls) {
            // The two callbacks may arrive in either order, so each one is matched by its key
            // rather than by its position.
            boolean local = file.getPath().equals(call[0]);
            assertEquals(local ? 0 : 1, call[1]);
            if (local) {
                // assertSame proves that the second call was answered from the cache with the very
                // drawable the callback delivered.
                assertSame(call[2], BitmapCache2.getInstance().loadBitmap(file.getPath(), null, callback));
            } else {
                assertNull(call[2]);
            }
        }
    }
}

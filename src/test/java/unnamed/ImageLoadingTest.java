/*
 * Checks image loading from files in the app cache directory, from CDN files held in ServerStore
 * and from a local HTTP server. Result records what a load told its callback, and await pumps the
 * main looper until that arrives, so asynchronous loads can be asserted step by step. png and file
 * write real encoded images to disk for the loaders to read. clearStore empties ServerStore after
 * each test so stored CDN files do not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;

import com.tencent.wework.common.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import serverstub.ServerStore;

/**
 * NATIVE graphics mode makes Bitmap encode and decode real pixels, which the size, content-type
 * and EXIF rotation checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadingTest {

    /** What a load told its callback. */
    static class Result implements ImageCallback {
        /**
         * Volatile because the callback can run on a loader thread while await polls on the test
         * thread; code and drawable are written before done, so once done reads true they are
         * visible too.
         */
        volatile boolean done;
        int code;
        BitmapDrawable drawable;

        @Override
        public void onCallBack(Object key, int code, BitmapDrawable drawable) {
            this.code = code;
            this.drawable = drawable;
            done = true;
        }

        /**
         * Polls at most 500 times with a 10 ms sleep, about five seconds, idling the main looper
         * each round so callbacks posted there can run; the assertion fails the test if the
         * callback never came.
         */
        Result await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(done);
            return this;
        }
    }

    @After
    public void clearStore() {
        ServerStore.clear();
    }

    static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The colour is never checked; tests read back only width, height and the PNG signature.
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String file(String name, byte[] data) {
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), name).getPath();
        FileUtil.writeFile(path, data);
        return path;
    }

    @Test
    public void anAvatarLoadsFromItsFileThenFromMemoryUntilItsCacheIsDeleted() throws Exception {
        String path = file("head.png", png(30, 20));
        ContactHeadEngine engine = ContactHeadEngine.getInstance();
        Result result = new Result();
        // Nothing is in memory yet, so the load returns null and hands the decoded drawable to the
        // callback; the repeat load of the same path returns it at once.
        assertNull(engine.loadDrawable(path, false, true, null, result));
        assertEquals(30, result.await().drawable.getBitmap().getWidth());
        assertNotNull(engine.loadDrawable(path, false, true, null, null));

        // After the cache entry is deleted the load is asynchronous again and returns null.
        engine.deleteCache(path);
        assertNull(engine.loadDrawable(path, false, true, null, new Result()));
        // The key is "avatar:" followed by each non-empty name and a ';', the empty name being
        // skipped.
        assertEquals("avatar:a;b;", ContactHeadEngine.buildAvatarKey(java.util.Arrays.asList("a", "", "b")));
    }

    @Test
    public void anEncryptedCdnImageIsDownloadedAndCachedEncryptedAndAMissingOneFails() throws Exception {
        // Only file-1 is stored, so the file-2 load below takes the not-found path.
        ServerStore.put(CdnUploadManager.CDN_FILE, "file-1", png(8, 6));
        ImageWorker worker = new ImageWorker("cdn-test");
        Result loaded = new Result();
        worker.loadImage("file-1", "", 0L, null, null, null, null, null, null, loaded, false, false, true, ThreadUtil.imageExecutor);
        assertEquals(0, loaded.await().code);
        assertEquals(6, loaded.drawable.getBitmap().getHeight());
        byte[] stored = FileUtil.readFile(worker.getImageCache().getCacheFilePath("file-1"));
        // The cached file is non-empty but no longer reads as PNG, which is how the test sees it
        // stored encrypted; reading it through getBitmapFromDiskCache still gives the 8-pixel
        // width.
        assertTrue(stored.length > 0 && !FileUtil.isPng(stored));
        assertEquals(8, worker.getImageCache().getBitmapFromDiskCache(true, "file-1").getWidth());

        Result missing = new Result();
        worker.loadImage("file-2", "", 0L, null, null, null, null, null, null, missing, false, false, true, ThreadUtil.imageExecutor);
        // A missing CDN file reports ERROR_NOT_FOUND and delivers no drawable.
        assertEquals(CdnUploadManager.ERROR_NOT_FOUND, missing.await().code);
        assertNull(missing.drawable);
    }

    @Test
    public void bitmapHelpersScaleTurnByExifAndTellTypesByContent() throws Exception {
        // Scaling 400x200 to 100 keeps the 2:1 ratio, giving 100x50.
        Point size = ImageUtils.computeScaledSize(400, 200, 100, true);
        assertEquals(new Point(100, 50), size);

        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        wide.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String photo = file("photo.jpg", jpeg.toByteArray());
        ExifInterface exif = new ExifInterface(photo);
        // Tagging the 40x20 JPEG as rotated 90 degrees means loadRotatedBitmap must swap its sides
        // to 20x40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ImageUtils.loadRotatedBitmap(photo);
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());

        // The type is judged by the bytes, not the name: PNG data in named.jpg gives png, and text
        // in text.png gives null.
        assertEquals("jpg", ImageUtils.getImageFileType(photo));
        assertEquals("png", ImageUtils.getImageFileType(file("named.jpg", png(2, 2))));
        assertNull(ImageUtils.getImageFileType(file("text.png", "hello".getBytes())));
    }

    @Test
    public void anAvatarUrlIsDownloadedOverHttpAndAMissingOneGivesNone() throws Exception {
        final byte[] head = png(12, 10);
        HttpServer server = serve("/head.png", head);
        try {
            String base = "http://localhost:" + server.getAddress().getPort();
            Result found = new Result();
            ContactHeadEngine.getInstance().loadDrawable(base + "/head.png", false, true, null, found);
            assertEquals(12, found.await().drawable.getBitmap().getWidth());
            Result missing = new Result();
            // The server only has a handler for /head.png, so /none.png gets HttpServer's default
            // 404 and the callback gets no drawable.
            ContactHeadEngine.getInstance().loadDrawable(base + "/none.png", false, true, null, missing);
            assertNull(missing.await().drawable);
        } finally {
            // Stopping with no delay frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    /** A started localhost server that answers the path (and those under it) with the bytes. */
    static HttpServer serve(String path, byte[] body) throws java.io.IOException {
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext(path, exchange -> {
            // The exact body length must go in the headers before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}

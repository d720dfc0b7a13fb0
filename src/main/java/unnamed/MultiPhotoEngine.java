/*
 * Renders lists of image paths into square bitmaps sized to the contact head-image dimension,
 * either through a queue or at once. Queued requests sit in pendingPaths and are drawn one at a
 * time in the offscreen photoView, while currentKey marks the one in progress, with 0 meaning
 * idle. A load ends only after both the layout callback and the URL-load callback have fired. Its
 * drawing cache then goes to the callback registered for that key, and the next entry starts.
 * renderCollage uses a separate measureView, so it never touches the queue's view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MultiPhotoEngine
        implements MultiPhotoImageView.OnLayoutListener, PhotoImageView.OnUrlLoadListener {

    private static final String cacheDir = FileUtil.getDirPath("multiphoto");
    /**
     * Created lazily by getInstance under the class lock; the constructor reads
     * AppUtil.appContext, so that must already be set.
     */
    private static MultiPhotoEngine instance;

    private HashMap<Long, List<String>> pendingPaths = null;
    private HashMap<Long, BitmapReadyCallback> callbacks = null;

    private MultiPhotoImageView photoView, measureView;
    private Long currentKey;
    /**
     * Key source for enqueueLoad, seeded from the current time in milliseconds so keys are
     * positive and pass putPending's check, then raised by one per call: a seed of 1000 gives keys
     * 1000, 1001 and so on.
     */
    private long nextKey;
    /**
     * Both flags are cleared when a load starts and must both be true before tryFinishLoad hands
     * over the bitmap.
     */
    private boolean urlLoaded;
    private boolean layoutDone;

    private MultiPhotoEngine() {
        photoView = null;
        currentKey = 0L;
        nextKey = System.currentTimeMillis();
        urlLoaded = false;
        layoutDone = false;

        measureView = null;

        pendingPaths = new HashMap<Long, List<String>>(10);
        callbacks = new HashMap<Long, BitmapReadyCallback>();

        photoView = new MultiPhotoImageView(AppUtil.appContext, null);

        int size = AppUtil.getDimen(R.dimen.contact_head_image_size);

        TextHighlighter.setSize(photoView, size, size);

        // The drawing cache is what finishCurrentLoad reads as the rendered result.
        photoView.setDrawingCacheEnabled(true);
        photoView.setOnUrlLoadListener(this);
        photoView.setOnLayoutListener(this);

        measureView = new MultiPhotoImageView(AppUtil.appContext, null);
        TextHighlighter.setSize(measureView, size, size);
        measureView.setDrawingCacheEnabled(true);
    }

    public static MultiPhotoEngine getInstance() {
        synchronized (MultiPhotoEngine.class) {
            if (instance == null) {
                instance = new MultiPhotoEngine();
            }
            return instance;
        }
    }

    /**
     * Called from both listeners; whichever of the two arrives second finishes the load.
     */
    private void tryFinishLoad() {
        Logger.info("MultiPhotoImageEngine", new Object[]{"handleLoaded",
                Boolean.valueOf(layoutDone), Boolean.valueOf(urlLoaded)});

        if ((layoutDone) && (urlLoaded)) {
            finishCurrentLoad();
        }
    }

    private void finishCurrentLoad() {
        Bitmap bmp = photoView.getDrawingCache();

        Logger.info("MultiPhotoImageEngine", new Object[]{"doLoaded", this.currentKey,
                Boolean.valueOf(this.photoView.willNotCacheDrawing()),
                bmp == null ? "(null)" : Integer.valueOf(bmp.hashCode())});

        // A null cache or an idle key skips the callback, but the entry is still removed below so
        // the queue keeps moving.
        if ((bmp != null) && (this.currentKey > 0L)) {

            BitmapReadyCallback callback = callbacks.get(this.currentKey);

            if (callback != null) {
                // Hands over Bitmap.createBitmap(bmp) rather than the cache object itself, which
                // destroyDrawingCache discards at the next load.
                callback.onBitmapReady(this.currentKey, Bitmap.createBitmap(bmp));
            }
        }

        pendingPaths.remove(this.currentKey);
        callbacks.remove(this.currentKey);
        // Setting currentKey back to 0 before startLoad is what lets startLoad pick the next
        // entry.
        this.currentKey = 0L;
        startLoad();
    }

    private void startLoad() {
        // A positive currentKey means a load is in flight; new entries wait until
        // finishCurrentLoad calls back in.
        if (this.currentKey > 0L) {
            return;
        }

        if (pendingPaths.keySet().size() < 1) {
            return;
        }

        // Takes whichever key HashMap iteration yields first, so entries are not served in
        // insertion order.
        Iterator<Long> iter = pendingPaths.keySet().iterator();
        if (iter.hasNext()) {
            this.currentKey = iter.next();

            List<String> paths = pendingPaths.get(this.currentKey);

            int size = AppUtil.getDimen(R.dimen.contact_head_image_size);

            this.urlLoaded = false;
            this.layoutDone = false;

            // Drops the old cache so the next getDrawingCache renders the new paths.
            this.photoView.destroyDrawingCache();
            // When setPhotoUrls returns false no layout pass is run, so layout counts as done and
            // only the URL-load callback is awaited.
            this.layoutDone = (!this.photoView.setPhotoUrls(paths));

            if (this.layoutDone) {
                tryFinishLoad();
            } else {
                // The view is never added to a window here, so measure and layout are called
                // directly with an exact size on both axes.
                this.photoView.measure(
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));

                this.photoView.layout(0, 0, size, size);
            }
        }
    }

    /**
     * A null callback is ignored; a key without a callback still renders, but its bitmap is
     * dropped.
     */
    public void registerCallback(long key, BitmapReadyCallback callback) {
        if (callback == null) {
            return;
        }

        callbacks.put(key, callback);
    }

    public void enqueueLoad(List<String> paths, BitmapReadyCallback callback) {
        // The callback is registered before queuing because putPending may start the load right
        // away.
        registerCallback(nextKey, callback);
        putPending(nextKey, paths);
        nextKey++;
    }

    public void onMultiPhotoImageLayouted() {
        Logger.info("MultiPhotoImageEngine", new Object[]{"onMultiPhotoImageLayouted", this.currentKey});
        this.layoutDone = true;
        tryFinishLoad();
    }

    public void onUrlLoadStart() {
    }

    public void putPending(long key, List<String> paths) {
        // Keys below 1 are refused because 0 is the idle value of currentKey; a repeated key
        // replaces the queued paths.
        if (key < 1L) {
            return;
        }

        if (paths == null) {
            return;
        }

        pendingPaths.put(key, paths);
        startLoad();
    }

    public Bitmap renderCollage(List<String> paths) {
        // Synchronous path: returns null for null or empty paths, otherwise lays out measureView
        // at once and returns its own drawing cache, which the next call destroys.
        if (AppUtil.isEmpty(paths)) {
            return null;
        }

        measureView.setPhotoUrls(paths);
        measureView.destroyDrawingCache();

        int size = AppUtil.getDimen(R.dimen.contact_head_image_size);

        measureView.setPhotoUrls(paths);

        measureView.measure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));

        measureView.layout(0, 0, size, size);

        Bitmap bmp = measureView.getDrawingCache();

        Logger.info("MultiPhotoImageEngine", new Object[]{"getMultiPhotoImage", ImageUtils.getBitmapDimensions(bmp)});

        return bmp;
    }

    public void onUrlLoadEnd(boolean isSuccess) {
        Logger.info("MultiPhotoImageEngine", new Object[]{"onUrlLoadEnd", this.currentKey, "isSuccesss", Boolean.valueOf(isSuccess)});

        // 不管是否发生加载失败的错误，都直接通知渲染。
        this.urlLoaded = true;

        tryFinishLoad();
    }

    public interface BitmapReadyCallback {

        /**
         * key is the queue key the bitmap was rendered for.
         */
        void onBitmapReady(long key, Bitmap bmp);
    }
}

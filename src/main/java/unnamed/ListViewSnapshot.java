/*
 * Renders every row of a ListView's adapter into one tall bitmap, saves it as a PNG at a fixed
 * path and passes that path to a callback. prepareSnapshot inflates and measures a view for each
 * adapter item at the list's width, sums their heights, resizes the list and schedules the
 * snapshot 2 seconds later on the main looper. onKeyAdded and onKeyRemoved track message ids that
 * are still pending and reschedule the same delayed snapshot once none remain. createSnapshot
 * relies on the views, width and total height that prepareSnapshot stored, so prepareSnapshot must
 * run first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListViewSnapshot implements Handler.Callback, PendingKeyListener {
    /**
     * Every snapshot overwrites this one file.
     */
    public static final String sharedDataPath = AlbumManagerHolder.basePath + ".shared_data";

    private int totalHeight;
    /**
     * Message ids still pending; held in a Set, so adding the same id twice counts once.
     */
    private Set<Long> pendingKeys = new HashSet<>();
    private List<View> snapshotViews = new ArrayList<>();
    private SnapshotCallback callback;
    /**
     * Bound to the main looper, so createSnapshot runs on the UI thread, where the row views are
     * drawn.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private ListView mListView;

    private int mWidth = 0;

    /**
     * Stacks the stored row views top to bottom into an ARGB_8888 bitmap of mWidth by totalHeight,
     * then writes it out in the finally block.
     */
    private void createSnapshot() {
        Bitmap b = null;
        try {
            b = BitmapUtil.createBitmap(mWidth, totalHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            int h = 0;
            // h is the running top offset of each row; with row heights 120 and 80, the second row
            // is drawn at y=120 and the bitmap ends at 200, which matches totalHeight.
            for (int i = 0; i < snapshotViews.size(); i++) {
                View v = snapshotViews.get(i);
                // Row backgrounds are made transparent, so only the row content lands on the
                // bitmap.
                v.setBackgroundColor(AppContext2.getColor(R.color.transparent));
                int height = v.getMeasuredHeight();
                Bitmap bp = ImageUtils.viewToBitmap(v, mWidth, height);
                // When viewToBitmap gives nothing, the view draws itself straight onto the canvas,
                // shifted down by h.
                if (bp != null) {
                    c.drawBitmap(bp, 0, h, null);
                    bp.recycle();
                } else {
                    // save and restore keep the translate from carrying over to the next row.
                    c.save();
                    c.translate(0, h);
                    v.draw(c);
                    c.restore();
                }
                h += height;
            }

            // 保存图片时是否开启水印
            if (IEnterpriseMgr.get().isChatWatermarkEnabled()) {
                // The watermark covers the full bitmap and is drawn after all rows, so it lies on
                // top of them.
                TextWatermarkDrawer drawer = new TextWatermarkDrawer(mWidth, totalHeight);
                drawer.setText(IEnterpriseMgr.get().getTextWatermark());
                drawer.draw(c);
            }

            c.save();
            c.restore();
        } catch (Throwable e1) {
            // On any failure the bitmap is recycled and nulled, so the finally block neither saves
            // nor calls back.
            Logger3.t("ListViewSnapshotHelper", "doCreateBitmap", e1);
            if (b != null) {
                b.recycle();
                b = null;
            }
        } finally {
            // onSnapshotSaved is called only when drawing completed and the new PNG was written.
            try {
                // With no callback set, the bitmap is neither saved nor recycled.
                if (callback != null) {
                    if (b != null) {
                        // PNG is lossless, so the quality value 100 has no effect.
                        ImageUtils.saveBitmapTo(sharedDataPath, Bitmap.CompressFormat.PNG, 100, b);
                        b.recycle();

                        callback.onSnapshotSaved(sharedDataPath);
                    }
                }
            } catch (Throwable e) {
                // Errors from saving or from the callback are logged and not rethrown.
                Logger3.e("ListViewSnapshotHelper", "doCreateBitmap1", e);
            }
        }
    }

    @Override
    public void onKeyAdded(long chatId, long messageId, String messageSvrId, Object message) {
        pendingKeys.add(messageId);
    }

    @Override
    public void onKeyRemoved(long chatId, long messageId, String messageSvrId, Object message) {
        // Removing an id that was never added still schedules a snapshot if the set is then empty.
        pendingKeys.remove(messageId);
        if (AppContext2.isEmpty(pendingKeys)) {
            // mListView stays null until prepareSnapshot runs, so keys removed before then never
            // schedule anything.
            if (mListView != null) {
                // Clearing the queued message first merges repeated triggers into one snapshot,
                // 2000 ms after the last one.
                mHandler.removeMessages(MSG_CREATE_SNAPSHOT_BITMAP);
                mHandler.sendEmptyMessageDelayed(MSG_CREATE_SNAPSHOT_BITMAP, 2000);
            }
        }
    }

    private static final int MSG_CREATE_SNAPSHOT_BITMAP = 100;

    @Override
    public boolean handleMessage(Message msg) {
        // Any other message returns false, so the Handler's own handleMessage gets it.
        switch (msg.what) {
            case MSG_CREATE_SNAPSHOT_BITMAP: {
                createSnapshot();
                return true;
            }
        }

        return false;
    }

    public void setCallback(SnapshotCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("deprecation")
    public void prepareSnapshot(ListView listView) {
        mListView = listView;
        // getWidth is 0 until the list has been laid out, and every row is measured against this
        // width.
        mWidth = listView.getWidth();

        int h = 0;
        snapshotViews.clear();
        ListAdapter la = listView.getAdapter();
        int c = la.getCount();
        for (int i = 0; i < c; i++) {
            // A null convertView gives each item its own view, so the views kept in snapshotViews
            // are not reused by the adapter.
            View v = la.getView(i, null, listView);
            // Items whose view is null are skipped and add no height.
            if (v == null) {
                continue;
            }
            TextHighlighter.applyLayoutParams(listView, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Exact width and unspecified height, so each row measures to its full content height.
            v.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.setDrawingCacheEnabled(true);
            snapshotViews.add(v);
            h += v.getMeasuredHeight();
        }
        // The list is resized to the summed height of all rows, and the same sum becomes the
        // bitmap height.
        listView.getLayoutParams().height = h;
        totalHeight = h;
        listView.setMinimumHeight(h);
        listView.setBackgroundColor(AppContext2.getColor(R.color.transparent));
        listView.setLayoutParams(listView.getLayoutParams());
        // Reschedules rather than adds, so calling prepareSnapshot again cancels the earlier
        // pending snapshot.
        mHandler.removeMessages(MSG_CREATE_SNAPSHOT_BITMAP);
        mHandler.sendEmptyMessageDelayed(MSG_CREATE_SNAPSHOT_BITMAP, 2000);
    }
}

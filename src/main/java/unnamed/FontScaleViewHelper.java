/*
 * Keeps a view's layout width and height scaled by the current font scale. The constructor records
 * the view's starting layout size, registers for the font-level-changed topic and applies the
 * scale at once. Each later event of that topic with sub-type 100 rescales from the recorded size,
 * not the current one. The view is held weakly; once it is gone, the next update unregisters the
 * listener.
 */
package unnamed;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class FontScaleViewHelper implements TpfEventListener {

    private static final String[] TOPICS = new String[] {
            "event_topic_font_level_changed"
    };

    private PointF originalSize = null;
    private WeakReference<View> mViewRef = null;

    public FontScaleViewHelper(View v) {
        this.mViewRef = new WeakReference<>(v);
        originalSize = new PointF();
        if (mViewRef.get() != null && mViewRef.get().getLayoutParams() != null) {
            originalSize.x = mViewRef.get().getLayoutParams().width;
            originalSize.y = mViewRef.get().getLayoutParams().height;
        }
        AppContext2.getEventCenter().registerListener(this, TOPICS);
        updateViewSize();
    }

    private void updateViewSize() {
        if (mViewRef.get() == null) {
            AppContext2.getEventCenter().unregisterListener(TOPICS, this);
            return;
        }

        if (mViewRef.get().getLayoutParams() != null) {
            // Always scaled from the recorded size: e.g. width 40 at scale 1.5 becomes 60, and a
            // later scale of 1.0 gives 40 again.
            mViewRef.get().getLayoutParams().width = Math.round(originalSize.x * FontEngine.getInstance().getFontScale());
            mViewRef.get().getLayoutParams().height = Math.round(originalSize.y * FontEngine.getInstance().getFontScale());
        }
    }

    @Override
    public void onTPFEvent(String topic, int subType, int seqKey, int code, Object epk) {
        if (TextUtils.equals(topic, "event_topic_font_level_changed") && subType == 100) {
            updateViewSize();
        }
    }
}

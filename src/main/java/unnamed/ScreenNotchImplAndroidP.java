/*
 * Detects a notch on API 28 and later from the window's display cutout. Below that level, or when
 * no notch is found, it defers to an optional vendor delegate. The cutout is read asynchronously:
 * a call with an Activity posts a read of the root window insets, and until that read succeeds,
 * answers come from the count stored by an earlier read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public class ScreenNotchImplAndroidP implements NotchDetector {
    private final Rect safeInsets = new Rect();
    /**
     * Last read cutout count, default 0, used before the in-memory fields are filled.
     */
    private final StoredValue<Integer> notchCountCache = new StoredValue("notch_count_last_measured", 0);
    private final NotchDetector delegate;
    private int boundingRectCount = 0;
    /**
     * Set once insets are non-null, even when there is no cutout, so later calls use the fields
     * and stop posting reads.
     */
    private boolean insetsMeasured = false;

    public ScreenNotchImplAndroidP() {
        this.delegate = null;
    }

    public ScreenNotchImplAndroidP(NotchDetector delegate) {
        this.delegate = delegate;
    }

    @TargetApi(28)
    private void measureNotch(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();

            if (decorView != null) {
                // Root window insets are null until the view is attached, so the read is posted; a
                // null result returns early and the next call posts again.
                decorView.post(new Runnable() {
                    public void run() {
                        try {
                            WindowInsets windowInsets = decorView.getRootWindowInsets();
                            if (windowInsets == null) {
                                return;
                            }

                            insetsMeasured = true;

                            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                            if (displayCutout == null) {
                                return;
                            }

                            safeInsets.left = displayCutout.getSafeInsetLeft();
                            safeInsets.right = displayCutout.getSafeInsetRight();
                            safeInsets.top = displayCutout.getSafeInsetTop();
                            safeInsets.bottom = displayCutout.getSafeInsetBottom();
                            List<Rect> cutouts = displayCutout.getBoundingRects();

                            boundingRectCount = cutouts.size();
                            notchCountCache.set(cutouts.size());
                        } catch (Throwable e) {
                            Logger.warn("ScreenNotchImplEMUI", "measureNotch2 err:", e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Logger.warn("ScreenNotchImplEMUI", "measureNotch1 err:", e);
        }
    }

    @TargetApi(28)
    private boolean hasNotchOnAndroidP(Context context) {
        if (insetsMeasured) {
            // A cutout with no bounding rects still counts when its top safe inset is positive: 0
            // rects with a top inset of 80 give true.
            return boundingRectCount > 0 ? true : safeInsets.top > 0;
        } else if (context instanceof Activity) {
            // This call cannot wait for the posted read, so it answers from the stored count; a
            // stored 0 gives false now.
            measureNotch((Activity) context);

            int notchCount;
            try {
                Integer logicNotchCount = notchCountCache.value();
                if (logicNotchCount == null) {
                    return false;
                }

                notchCount = logicNotchCount.intValue();
            } catch (Throwable e) {
                Logger.warn("ScreenNotchImplEMUI", "hasNotchAndroidP notchCountLastMeasured err");
                return false;
            }

            return notchCount > 0;
        } else {
            return false;
        }
    }

    public boolean hasNotch(Context context) {
        // A false or skipped platform check still lets the delegate answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean r = this.hasNotchOnAndroidP(context);
            if (r) {
                return r;
            }
        }

        if (this.delegate != null) {
            return this.delegate.hasNotch(context);
        } else {
            return false;
        }
    }
}

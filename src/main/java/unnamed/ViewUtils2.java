package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/** View helpers of the board's lists: backgrounds, heights and a background colour animation. */
public final class ViewUtils2 {

    private ViewUtils2() {
    }

    /** Whether the user's font scale differs from the normal one (rows then pull their texts closer). */
    public static boolean isFontOffsetEnabled() {
        // An exact float compare, so any scale other than exactly 1 counts.
        return AppContext2.getResources().getConfiguration().fontScale != 1f;
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    public static void setBackgroundResource(View view, int backgroundRes) {
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /** Grows the area where the view takes touches by the given pixels on each side (through its parent). */
    public static void expandTouchArea(final View view, final int extra) {
        // A view with no parent gets no delegate.
        final View parent = view == null ? null : (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posted so the hit rect is read later, once the view has been laid out.
        parent.post(new Runnable() {
            @Override
            public void run() {
                android.graphics.Rect area = new android.graphics.Rect();
                view.getHitRect(area);
                // A negative inset grows the rect; extra 10 turns 0,0,40,40 into -10,-10,50,50.
                area.inset(-extra, -extra);
                // A parent holds only one touch delegate, so this replaces any earlier one,
                // including one made for another child.
                parent.setTouchDelegate(new android.view.TouchDelegate(area, view));
            }
        });
    }

    /** Sets the view's height in pixels. */
    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet gets MATCH_PARENT width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Fades the view's background from one colour to the other over the duration, repeated the
     * given times (back and forth); the animator is kept as the view's tag under the id.
     */
    public static ValueAnimator animateBackgroundColor(final View view, int fromColor, int toColor, int durationMs,
            int repeatCount, int tagId, Animator.AnimatorListener listener) {
        // ofArgb needs API 21 and blends each channel, unlike ofInt.
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(durationMs);
        // With REVERSE, repeatCount 1 runs from, to, and back to from; ValueAnimator.INFINITE
        // never ends.
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        // Lets a caller find and cancel the animator by tagId; the view keeps it until the tag is
        // cleared.
        view.setTag(tagId, animator);
        animator.start();
        return animator;
    }
}

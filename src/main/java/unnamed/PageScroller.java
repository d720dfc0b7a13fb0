/*
 * Drives a paged view along one axis: touch drags, fling and snap animations move an offset that
 * is pushed into a PagedHost as scroll deltas. Touch events feed a velocity tracker; once a move
 * passes the slop the offset follows the finger, and on release the velocity chooses the previous,
 * next or nearest screen to animate to. Animations run through ScrollerBase and report each frame
 * to onScrollProgress, which applies the value, updates the current screen and, once finished,
 * notifies the overscroll effect and the host. Overshoot settings replace the interpolator with an
 * overshoot curve whose tension comes from a small table.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

public class PageScroller extends ScrollerBase {

    protected int currentScreen;
    protected int xVelocity;
    protected int yVelocity;
    /**
     * Release velocity along the axis; startAnimation uses it once to cap a duration and then
     * clears it.
     */
    protected int pendingFlingVelocity;
    /**
     * Last touch coordinate along the scroll axis, used to compute each drag delta.
     */
    protected int touchAxisPos;
    protected int touchDownX;
    protected int touchDownY;
    protected int touchDownOffset;
    /**
     * Axis coordinate the slop is measured from; moved to the crossing point when a drag starts.
     */
    protected int touchDownScroll;
    protected int targetScreen;
    protected int startScreen;

    protected float snapThreshold;
    protected int currentOvershoot;
    protected int maxOvershoot;
    boolean overshootEnabled;
    protected Interpolator baseInterpolator;
    protected int animationDuration;
    protected int snapDuration;
    protected int previousScroll;
    /**
     * Multiplier applied to finger movement while dragging.
     */
    private float dragScale;
    protected int mLastTouchX;
    protected int mLastTouchY;
    protected MotionVelocityTracker velocityTracker;
    protected boolean overshooting;
    protected PagedHost screen;
    protected Interpolator mInterpolator;
    protected OverscrollEffect overscrollEffect;

    public PageScroller(final Context context, final PagedHost screen) {
        this(context, screen, null);
    }

    public PageScroller(final Context context, final PagedHost screen, MotionVelocityTracker velocityTracker) {
        super(context);
        this.snapThreshold = 0.5f;
        this.animationDuration = 1000;
        this.snapDuration = 500;
        this.overshootEnabled = true;
        // 49 is the largest overshoot the tension table in overshootTensionFor covers.
        this.maxOvershoot = 49;
        this.dragScale = 1.0f;
        this.baseInterpolator = ScrollerBase.sDecelerateInterpolator;
        this.mInterpolator = this.baseInterpolator;
        this.screen = screen;
        if (velocityTracker == null) {
            velocityTracker = new MotionVelocityTracker();
        }
        this.velocityTracker = velocityTracker;
    }

    // Interpolates the overshoot tension from a table sampled every 5 steps
    private static float overshootTensionFor(final int n) {
        // Example: 12 gives index 2 and fraction 0.4, so 1.7015402 + 0.4 × (2.1642938 − 1.7015402)
        // ≈ 1.8866; clamping to 0..49 keeps index + 1 within the 11 entries.
        final float[] array = { 0.0f, 1.1652954f, 1.7015402f, 2.1642938f, 2.5923889f, 3.0f, 3.3940518f, 3.7784798f, 4.155745f, 4.5274878f, 4.8948593f };
        final int max = Math.max(0, Math.min(n, 49));
        final int n2 = max / 5;
        return array[n2] + (array[n2 + 1] - array[n2]) * (max / 5.0f - n2);
    }

    public void setOverscrollEffect(final OverscrollEffect overscrollEffect) {
        final OverscrollEffect overscrollEffect2 = this.overscrollEffect;
        // The old effect is detached only when replaced by a different one; the new effect is
        // attached on every call, even when it is the same.
        if ((this.overscrollEffect = overscrollEffect) != overscrollEffect2 && overscrollEffect2 != null) {
            overscrollEffect2.onDetach();
        }
        if (this.overscrollEffect != null) {
            this.overscrollEffect.attach(this.screen);
        }
    }

    protected boolean animateToScreen(final int targetScreen, final int duration, final Interpolator interpolator) {
        Interpolator sDecelerateInterpolator;
        if (interpolator != null) {
            sDecelerateInterpolator = interpolator;
        }
        else {
            sDecelerateInterpolator = ScrollerBase.sDecelerateInterpolator;
        }
        this.mInterpolator = sDecelerateInterpolator;
        // targetScreen must be set before getScrollOffsetForPage, which reads this field and
        // ignores its arguments.
        this.targetScreen = targetScreen;
        this.startAnimation(this.getScrollOffsetForPage(this.current, this.targetScreen), duration, interpolator);
        return true;
    }

    /**
     * Values above 1 mean an overshoot interpolator has carried the offset past the target;
     * overshooting is true only while time remains.
     */
    @Override
    protected void onScrollProgress(final float n) {
        final float interpolation = this.mInterpolator.getInterpolation(n);
        int n2;
        // Once the duration is reached the exact final value is used, so rounding of distance ×
        // interpolation cannot leave the offset short.
        if (this.isDurationReached()) {
            n2 = this.finalValue;
        }
        else {
            n2 = this.startValue + Math.round(this.distance * interpolation);
        }
        this.overshooting = !this.isDurationReached() && interpolation > 1.0f;
        this.applyValue(n2);
        // On finish the effect hears of it first, then the host is told which screen was targeted.
        if (this.isFinished()) {
            if (this.overscrollEffect != null) {
                this.overscrollEffect.onAnimationFinished();
            }
            this.screen.onPageSettled(this.getTargetScreen());
        }
    }

    /**
     * Only a running animation, state 1, is aborted; progress 1.0 is then fed through
     * onScrollProgress.
     */
    @Override
    public void abortAnimation() {
        if (this.mState == 1) {
            super.abortAnimation();
            this.onScrollProgress(1.0f);
        }
    }

    /**
     * Sets the offset to 0 and scrolls the host back to 0 on the current axis without screen or
     * scroll callbacks.
     */
    protected void resetScroll() {
        this.current = 0;
        if (this.mOrientation == 0) {
            this.screen.scrollBy(-this.screen.getScrollX(), 0);
        }
        else {
            this.screen.scrollBy(0, -this.screen.getScrollY());
        }
    }

    public boolean snapToCurrentScreen() {
        // The host hears a scroll start before the animation, and the current screen becomes both
        // the target and the start screen.
        this.screen.onScrollStart();
        final int targetScreen = this.currentScreen;
        this.targetScreen = targetScreen;
        this.startScreen = this.currentScreen;
        // Animates the offset to the current screen's page start and records that screen as the target.
        return this.startAnimation(this.screen.getPageStart(this.targetScreen) - this.current, this.snapDuration, ScrollerBase.sDecelerateInterpolator);
    }

    public int getTargetScreen() {
        return this.targetScreen;
    }

    public final int getOffsetFromCurrent() {
        return this.screen.getPageStart(this.currentScreen) - this.current;
    }

    /**
     * A positive offset from the current screen's page start means the position lies before that
     * page, so the previous screen is one lower; otherwise it is the current screen.
     */
    public int getPreviousScreen() {
        final int currentScreen = this.currentScreen;
        int currentScreen2 = currentScreen;
        if (this.getOffsetFromCurrent() > 0) {
            currentScreen2 = currentScreen - 1;
        }
        return currentScreen2;
    }

    public int getNextScreen() {
        final int currentScreen = this.currentScreen;
        int currentScreen2 = currentScreen;
        if (this.getOffsetFromCurrent() < 0) {
            currentScreen2 = currentScreen + 1;
        }
        return currentScreen2;
    }

    public int getPageLength() {
        return this.screen.getPageSize(this.screen.getPageIndexAt(this.current));
    }

    public int getStartScreen() {
        return this.startScreen;
    }

    /**
     * Zero distance with no spring progress starts nothing: a non-idle state is reset to 0 and the
     * host gets onPageSettled, returning true, while an already idle scroller returns false.
     * Otherwise a pending fling velocity, unless the scroll interpolator is in use, shortens the
     * duration to the fling duration and is then consumed.
     */
    protected boolean startAnimation(int n, final int n2, final Interpolator interpolator) {
        Interpolator mInterpolator;
        if (interpolator == null) {
            mInterpolator = ScrollerBase.sDecelerateInterpolator;
        }
        else {
            mInterpolator = interpolator;
        }
        this.mInterpolator = mInterpolator;
        int n3;
        if (n == 0 && 0.0f == this.getSpringProgress()) {
            n3 = this.mState;
            if (this.mState != 0) {
                this.mState = 0;
                this.screen.onPageSettled(this.getTargetScreen());
            }
            if (n3 == 0) {
                return false;
            }
        }
        else {
            n3 = n2;
            if (this.pendingFlingVelocity != 0) {
                n3 = n2;
                if (this.mInterpolator != ScrollerBase.sScrollInterpolator) {
                    n3 = Math.min(n2, this.getFlingDuration(n, this.pendingFlingVelocity));
                    this.pendingFlingVelocity = 0;
                }
            }
            this.startScroll(this.current, n, n3);
            this.screen.onAnimationStarted();
        }
        return true;
    }

    protected boolean snapToScreen(final int n, final int n2) {
        final Interpolator baseInterpolator = this.baseInterpolator;
        return this.animateToScreen(n, n2, baseInterpolator);
    }

    protected int getScrollOffsetForPage(final int n, final int n2) {
        return this.screen.getPageStart(this.targetScreen) - this.current;
    }

    /**
     * The interpolator's slope at the start is estimated from its value at 1e-6; the duration is
     * distance × slope × 1000 / velocity in ms. Example: slope 2, 540 px and 2160 px/s give 500
     * ms.
     */
    protected int getFlingDuration(final int n, final int n2) {
        return (int)Math.abs(n * (1000000.0f * this.mInterpolator.getInterpolation(1.0E-6f)) * 1000.0f / n2);
    }

    public void setOvershootEnabled(final boolean overshootEnabled) {
        this.overshootEnabled = overshootEnabled;
        this.applyOvershoot(this.maxOvershoot);
    }

    public final int getCurrentScreen() {
        return this.currentScreen;
    }

    /**
     * Action codes 0 to 3 follow MotionEvent's down, up, move and cancel; other values return
     * false without touching state.
     */
    @Override
    public boolean handleTouch(final MotionEvent motionEvent, int actionIndex) {
        this.mLastTouchX = (int)motionEvent.getX();
        this.mLastTouchY = (int)motionEvent.getY();
        int n;
        if (this.mOrientation == 0) {
            n = this.mLastTouchX;
        }
        else {
            n = this.mLastTouchY;
        }
        final int touchAxisPos = this.touchAxisPos;
        this.touchAxisPos = n;
        switch (actionIndex) {
            case 2: {
                this.velocityTracker.addMovement(motionEvent);
                // A drag starts once movement along the axis from touchDownScroll reaches
                // reserved; the slop origin and down point move to where it crossed.
                if (this.mState != 2 && Math.abs(this.touchAxisPos - this.touchDownScroll) >= this.reserved) {
                    this.touchDownScroll = this.touchAxisPos;
                    this.touchDownX = this.mLastTouchX;
                    this.touchDownY = this.mLastTouchY;
                    this.onScrollStart();
                    this.screen.onScrollStart();
                }
                if (this.mState == 2) {
                    // Example: moving from 300 to 280 scrolls by 20 × dragScale, so the offset
                    // grows as the finger moves toward lower coordinates.
                    this.scrollBy((int)((touchAxisPos - n) * this.dragScale));
                    break;
                }
                break;
            }
            case 3:
            case 1: {
                this.velocityTracker.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000, this.mMaxFlingVelocity);
                this.xVelocity = (int)this.velocityTracker.getXVelocity();
                this.yVelocity = (int)this.velocityTracker.getYVelocity();
                if (this.mOrientation == 0) {
                    actionIndex = this.xVelocity;
                }
                else {
                    actionIndex = this.yVelocity;
                }
                this.pendingFlingVelocity = actionIndex;
                this.velocityTracker.clear();
                // State 3 is set by a down that interrupted an animation; a scroll start is
                // reported again before snapping.
                if (this.mState == 3) {
                    this.onScrollStart();
                    this.screen.onScrollStart();
                }
                // A fast positive fling goes to the screen before the one the gesture started on,
                // but only if the finger ended at or beyond its down point in that direction; a
                // fast negative fling goes to the next screen under the mirror rule.
                if (this.pendingFlingVelocity > this.mMinFlingVelocity && this.touchDownScroll <= n) {
                    this.snapToScreen(this.startScreen - 1, this.animationDuration);
                }
                else if (this.pendingFlingVelocity < -this.mMinFlingVelocity && this.touchDownScroll >= n) {
                    this.snapToScreen(this.startScreen + 1, this.animationDuration);
                }
                else {
                    // A slow release snaps to the screen nearest the offset, with the minimum
                    // fling velocity stored so its duration is still derived from a velocity.
                    this.pendingFlingVelocity = this.mMinFlingVelocity;
                    return this.snapToScreen(this.getScreenForOffset(this.current), this.animationDuration);
                }
                break;
            }
            case 0: {
                actionIndex = 0;
                // The slop applies only when the event really is a down; any other event passed as
                // action 0 starts with zero slop.
                if ((motionEvent.getAction() & 0xFF) == 0) {
                    actionIndex = this.mTouchSlop;
                }
                this.reserved = actionIndex;
                this.velocityTracker.addMovement(motionEvent);
                this.touchDownScroll = this.touchAxisPos;
                this.touchDownX = this.mLastTouchX;
                this.touchDownY = this.mLastTouchY;
                this.touchDownOffset = this.current;
                this.startScreen = this.currentScreen;
                // A down during a running animation stops treating it as running and tells the
                // host it was cancelled.
                if (this.mState == 1) {
                    this.mState = 3;
                    this.screen.onAnimationCancelled();
                    break;
                }
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void invalidate() {
        this.screen.invalidate();
    }

    @Override
    @SuppressLint("WrongCall")
    public boolean draw(final Canvas canvas) {
        // Returns false when no overscroll effect is set.
        this.clearUpdateFlag();
        return this.overscrollEffect != null && this.overscrollEffect.draw(canvas);
    }

    @Override
    public void scrollBy(final int n) {
        if (n == 0) {
            return;
        }
        super.scrollBy(n);
    }

    /**
     * When the offset changes, the host is scrolled by the delta on the current axis, the screen
     * is recomputed and announced if different, then onScrollChanged reports the new and old
     * offsets; an unchanged value goes to ScrollerBase.
     */
    @Override
    protected void applyValue(final int current) {
        this.previousScroll = this.current;
        if ((this.current = current) != this.previousScroll) {
            if (this.mOrientation == 0) {
                this.screen.scrollBy(this.current - this.previousScroll, 0);
            }
            else {
                this.screen.scrollBy(0, this.current - this.previousScroll);
            }
            final int currentScreen = this.currentScreen;
            final int currentScreen2 = this.getScreenForOffset(this.current);
            if ((this.currentScreen = currentScreen2) != currentScreen) {
                this.screen.onScreenChanged(currentScreen2, currentScreen);
            }
            this.screen.onScrollChanged(this.current, this.previousScroll);
        }
        else {
            super.applyValue(current);
        }
    }

    /**
     * Jumps without animation: with target 0 at offset 0 only the screen index is updated,
     * otherwise the offset moves to the target's page start.
     */
    public void setCurrentScreen(final int targetScreen) {
        this.abortAnimation();
        this.targetScreen = targetScreen;
        if (this.targetScreen == 0 && this.current == 0) {
            final int currentScreen = this.currentScreen;
            if ((this.currentScreen = 0) != currentScreen) {
                this.screen.onScreenChanged(this.currentScreen, currentScreen);
            }
        }
        else {
            this.applyValue(this.screen.getPageStart(this.targetScreen));
        }
    }

    /**
     * A screen counts each half page: example, page 2 starting at 2000 with size 1000 gives screen
     * 2 at offset 2400 (0.8 truncates to 0) and screen 3 at 2600 (1.2 truncates to 1); offset 0 is
     * screen 0 without asking the host.
     */
    protected int getScreenForOffset(final int n) {
        if (n == 0) {
            return 0;
        }
        final int pageIndexAt = this.screen.getPageIndexAt(n);
        return (int)((n - this.screen.getPageStart(pageIndexAt)) / (this.screen.getPageSize(pageIndexAt) / 2.0f)) + pageIndexAt;
    }

    /**
     * While overshoot is disabled, only a call with maxOvershoot gets past the first check; while
     * enabled, that value is further capped by the effect's limit. A result of 0 or less restores
     * the decelerate curve, and an unchanged result does nothing.
     */
    public void applyOvershoot(final int n) {
        if (!this.overshootEnabled && n != this.maxOvershoot) {
            return;
        }
        int n2;
        if (this.overshootEnabled && n == this.maxOvershoot && this.overscrollEffect != null) {
            n2 = Math.min(n, this.overscrollEffect.getOvershootLimit());
        }
        else {
            n2 = n;
        }
        final int min = Math.min(n2, this.maxOvershoot);
        if (this.currentOvershoot == min) {
            return;
        }
        if ((this.currentOvershoot = min) <= 0) {
            this.setInterpolator(ScrollerBase.sDecelerateInterpolator);
        }
        else {
            this.setInterpolator(new OvershootInterpolator(overshootTensionFor(min)));
        }
    }

    public void setMaxOvershoot(final int n) {
        this.applyOvershoot(this.maxOvershoot = Math.max(0, Math.min(n, 49)));
    }

    /**
     * Duration for snaps after release and for snapToScreen callers; at least 1 ms.
     */
    public void setDuration(final int n) {
        this.animationDuration = Math.max(1, n);
    }

    /**
     * Also replaces the base interpolator that snapToScreen uses.
     */
    public void setInterpolator(final Interpolator interpolator) {
        Interpolator baseInterpolator;
        if (interpolator == null) {
            baseInterpolator = ScrollerBase.sDecelerateInterpolator;
        }
        else {
            baseInterpolator = interpolator;
        }
        this.mInterpolator = baseInterpolator;
        this.baseInterpolator = this.mInterpolator;
    }

    /**
     * Switching orientation aborts any animation, zeroes the offset and clears the host's scroll
     * on both axes; the same orientation only aborts.
     */
    @Override
    public void setOrientation(final int mOrientation) {
        this.abortAnimation();
        if (mOrientation == this.mOrientation) {
            return;
        }
        this.current = 0;
        if (mOrientation == 0) {
            this.screen.scrollBy(0, -this.screen.getScrollY());
        }
        else {
            this.screen.scrollBy(-this.screen.getScrollX(), 0);
        }
        this.mOrientation = mOrientation;
        this.resetScroll();
    }
}

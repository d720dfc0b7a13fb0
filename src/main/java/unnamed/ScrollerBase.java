/*
 * Drives an integer scroll value through the states in mState. State 0 is idle, state 1 is a timed
 * scroll that reports fractional progress, state 2 eases current toward finalValue frame by frame,
 * and state 3 makes computeScrollOffset return false. Callers enter a state with startScroll or
 * onScrollStart, shift the target with scrollBy, and poll computeScrollOffset each frame. A new
 * step is computed only after clearUpdateFlag, startScroll or onScrollStart resets the update
 * flag. A spring value counts down in state 1 and up in state 2, and subclasses react through the
 * empty hooks such as invalidate and applyValue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class ScrollerBase {
  protected static final Interpolator sScrollInterpolator;
  protected static final Interpolator sFlingInterpolator;
  protected static final Interpolator sDecelerateInterpolator;

  private static final float DECELERATION_FACTOR;
  private static final float inverseDecelerationFactor;

  protected int mState = 0;
  protected int current;
  protected int distance;
  private long startTime;
  private int duration;
  private float invDuration;
  private int elapsed;
  private float progress;
  private long lastFrameTime;
  private boolean pendingHalfSpeed;

  protected float springProgress;
  protected long lastTime;
  protected boolean springEnabled = false;
  private boolean updatePending;
  protected int reserved;
  protected boolean useFrameBasedAnimation = true;
  protected int mMinFlingVelocity;
  protected int mMaxFlingVelocity;
  protected int startValue;
  protected int finalValue;
  protected int mTouchSlop;
  protected int mOrientation;

  protected ScrollerBase(Context context) {
    if (context != null) {
      ViewConfiguration configuration = ViewConfiguration.get(context);
      mTouchSlop = configuration.getScaledTouchSlop();
      // The minimum fling velocity is four times the platform value; a null context falls back to
      // the unscaled static values.
      mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
      mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    } else {
      mTouchSlop = ViewConfiguration.getTouchSlop();
      mMinFlingVelocity = ViewConfiguration.getMinimumFlingVelocity() * 4;
      mMaxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    }
  }

  /**
   * The second argument is added to startValue, so it acts as an offset: startScroll(100, 50, 300)
   * ends at 150 with invDuration 1/300.
   */
  protected void startScroll(int startValue, int endValue, int duration) {
    mState = 1;
    progress = 0.0F;
    this.duration = duration;
    // -1 tells getElapsedTime to take the first polled time as the start, so elapsed counts from
    // the first frame rather than from this call.
    startTime = -1L;
    this.startValue = startValue;
    this.distance = endValue;
    finalValue = startValue + endValue;
    invDuration = 1.0F / this.duration;
    // Putting lastTime 100 ms ahead holds off spring decay, which runs only once the frame time
    // reaches lastTime.
    lastTime = AnimationUtils.currentAnimationTimeMillis() + 100L;
    clearUpdateFlag();
    invalidate();
  }

  protected void onScrollProgress(float f) {
  }

  public void abortAnimation() {
    // Only the timed state is stopped; state 2 keeps running.
    if (mState == 1) {
      mState = 0;
    }
  }

  protected final boolean isDurationReached() {
    return elapsed >= duration;
  }

  protected void onSpringUpdate() {
  }

  public void clearUpdateFlag() {
    updatePending = false;
  }

  /**
   * Eases the linear value: a springProgress of 0.5 returns 1 - 0.25 = 0.75.
   */
  public float getSpringProgress() {
    if (springEnabled) {
      float remaining = 1.0F - springProgress;
      return 1.0F - remaining * remaining;
    } else {
      return 0.0F;
    }
  }

  public final int getCurrentValue() {
    return current;
  }

  public boolean computeScrollOffset() {
    // After a computed step, later polls only invalidate, returning true while not idle, until the
    // flag is cleared.
    if (updatePending) {
      if (mState != 0) {
        invalidate();
        return true;
      } else {
        return false;
      }
    } else {
      updatePending = true;
      long time;
      switch (mState) {
        case 0:
        case 3:
          return false;
        case 1:
          time = AnimationUtils.currentAnimationTimeMillis();
          elapsed = getElapsedTime(time);
          if (elapsed >= duration) {
            elapsed = duration;
            // At full duration the scroll ends only if no spring is pending; otherwise it stays in
            // state 1 while the spring decays.
            if (!springEnabled || springProgress <= 0.0F) {
              mState = 0;
            }
          }

          if (springEnabled && time >= lastTime) {
            int i = (int)(time - lastTime);
            lastTime = time;
            // Decays at 1/200 per ms, so a full spring empties in 200 ms; for example, 1.0 becomes
            // 0.5 after 100 ms.
            springProgress = Math.max(0.0F, springProgress - (float)i / 200.0F);
            onSpringUpdate();
          }
          progress = invDuration * (float)elapsed;
          onScrollProgress(progress);
          return true;
        case 2:
          boolean handled = false;
          if (useFrameBasedAnimation) {
            int delta = finalValue - current;
            if (delta <= 1 && delta >= -1) {
              handled = false;
            } else {
              long now = System.nanoTime();
              // inverseDecelerationFactor equals ln(0.75)/0.016, so a 16 ms frame gives a scale of
              // 0.75. Moving from current 0 toward 100, that lands on 75, or on 38 when a pending
              // scrollBy halves the scale.
              float velocityScale = (float)Math.exp((double)(now - lastFrameTime) * 1.0E-9 * inverseDecelerationFactor);
              if (pendingHalfSpeed) {
                pendingHalfSpeed = false;
                velocityScale *= 0.5F;
              }

              int newValue = Math.round((float)current + (float)delta * velocityScale);
              // In this class applyValue only invalidates and leaves current unchanged, so the
              // step reaches current only through an override.
              applyValue(newValue);
              lastFrameTime = now;
              handled = true;
            }
          }

          if (springEnabled && springProgress < 1.0F) {
            time = AnimationUtils.currentAnimationTimeMillis();
            int elapsedMs = (int) (time - this.lastTime);
            this.lastTime = time;
            this.springProgress = Math.min(1.0F, this.springProgress + ((float) elapsedMs / 200.0F));
            this.onSpringUpdate();
            if (!handled) {
              this.invalidate();
              handled = true;
            }
          }

          return handled;
        default:
          return false;
      }
    }
  }

  public final int getElapsedTime(long time) {
    if (startTime == -1L) {
      startTime = time;
      return 0;
    }
    return (int)(time - startTime);
  }

  public final int getOrientation() {
    return mOrientation;
  }

  public boolean handleTouch(MotionEvent e, int orientation) {
    return false;
  }

  protected void invalidate() {
  }

  public final boolean isFinished() {
    return mState == 0;
  }

  protected void onScrollStart() {
    // lastTime resets only when starting from idle, so a spring already in progress keeps its
    // clock.
    if (mState == 0) {
      lastTime = AnimationUtils.currentAnimationTimeMillis();
    }

    mState = 2;
    // With the target equal to the current value nothing moves until scrollBy shifts finalValue;
    // several calls before a frame add up.
    finalValue = current;
    lastFrameTime = System.nanoTime();
    updatePending = false;
    invalidate();
  }

  public boolean draw(Canvas canvas) {
    return false;
  }

  protected void scrollBy(int finalDelta) {
    finalValue += finalDelta;
    if (useFrameBasedAnimation) {
      // The next frame's step is halved, and lastFrameTime restarts so that the first gap is
      // measured from this call.
      pendingHalfSpeed = true;
      lastFrameTime = System.nanoTime();
      invalidate();
    } else {
      applyValue(finalValue);
    }
  }

  protected void applyValue(int itemIndex) {
    invalidate();
  }

  public void setOrientation(int mOrientation) {
    this.mOrientation = mOrientation;
  }

  static {
    sScrollInterpolator = new ScrollInterpolator();
    sFlingInterpolator = new SineInterpolator();
    sDecelerateInterpolator = new DecelerateInterpolator(1.5F);
    DECELERATION_FACTOR = (float)(0.016 / Math.log(0.75));
    inverseDecelerationFactor = 1.0F / DECELERATION_FACTOR;
  }
}

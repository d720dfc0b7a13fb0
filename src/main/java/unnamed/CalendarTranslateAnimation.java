/*
 * Moves a view by a translation from (fromX, fromY) toward (toX, toY) that can be redirected
 * mid-run. applyTransformation stores each interpolated time it is given. advance uses the last
 * one to fold the progress already made into currentX/currentY, sets a shortened duration, then
 * swaps in the new target. The next run of the animation therefore continues from the offset
 * already reached.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CalendarTranslateAnimation extends Animation
{
  /**
   * Offset already covered, relative to fromX/fromY; only advance changes it.
   */
  private float currentX = 0.0F;
  private float currentY = 0.0F;
  private float fromX;
  private float fromY;
  private float interpolatedTime;
  /**
   * Full length from the constructor; setDuration in advance never updates this copy.
   */
  private long mDuration = 0L;
  private float toX;
  private float toY;

  public CalendarTranslateAnimation(float fromX, float toX, float fromY, float toY, long duration)
  {
    this.fromX = fromX;
    this.toX = toX;
    this.fromY = fromY;
    this.toY = toY;
    this.mDuration = duration;
  }

  private void setTarget(float toX, float toY)
  {
    this.toX = toX;
    this.toY = toY;
  }

  // keeps the position reached so far and continues towards the new target
  public void advance(float newToX, float newToY)
  {
    long duration;
    float fraction = this.interpolatedTime;
    if (fraction >= 1.0F)
    {
      duration = this.mDuration;
      fraction = 1.0F;
    }
    else
    {
      // The new duration is the covered share of the full length: mDuration 300 and fraction 0.4
      // give 120 ms.
      duration = (long)(this.mDuration * fraction);
    }
    // Example: fromX 0, currentX 0, toX 100, fraction 0.4 moves currentX to 40; this must run
    // before setTarget replaces toX.
    this.currentX = (this.currentX + (this.toX - (this.fromX + this.currentX)) * fraction);
    this.currentY = (this.currentY + (this.toY - (this.fromY + this.currentY)) * fraction);
    setDuration(duration);
    setTarget(newToX, newToY);
  }

  public float getToY()
  {
    return this.toY;
  }

  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    this.interpolatedTime = interpolatedTime;
    // When start and target already match within 1e-7, this near-zero remainder is used instead of
    // interpolating.
    float dx = this.toX - (this.fromX + this.currentX);
    float dy = this.toY - (this.fromY + this.currentY);
    if (Math.abs(this.fromX + this.currentX - this.toX) > 0.0000001D)
      dx = this.currentX + interpolatedTime * (this.toX - (this.fromX + this.currentX));
    if (Math.abs(this.fromY + this.currentY - this.toY) > 0.0000001D)
      dy = this.currentY + interpolatedTime * (this.toY - (this.fromY + this.currentY));
    t.getMatrix().setTranslate(dx, dy);
  }
}

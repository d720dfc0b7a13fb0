package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Translation whose target can change mid-run through advance, continuing from the offset already
 * reached.
 */
public class CalendarTranslateAnimation extends Animation
{
  private float currentX = 0.0F;
  private float currentY = 0.0F;
  private float fromX;
  private float fromY;
  private float interpolatedTime;
  private long mDuration = 0L;
  private float toX;
  private float toY;

  public CalendarTranslateAnimation(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, long paramLong)
  {
    this.fromX = paramFloat1;
    this.toX = paramFloat2;
    this.fromY = paramFloat3;
    this.toY = paramFloat4;
    this.mDuration = paramLong;
  }

  private void setTarget(float paramFloat1, float paramFloat2)
  {
    this.toX = paramFloat1;
    this.toY = paramFloat2;
  }

  // keeps the position reached so far and continues towards the new target
  public void advance(float paramFloat1, float paramFloat2)
  {
    long l;
    // The last fraction passed to applyTransformation, which is 0 before the first frame.
    float f = this.interpolatedTime;
    if (f >= 1.0F)
    {
      l = this.mDuration;
      f = 1.0F;
    }
    else
    {
      l = (long)(this.mDuration * f);
    }
    // Adds the distance covered so far. From 0 to 100 at fraction 0.25 with no prior offset, this
    // adds 25.
    this.currentX = (this.currentX + (this.toX - (this.fromX + this.currentX)) * f);
    this.currentY = (this.currentY + (this.toY - (this.fromY + this.currentY)) * f);
    // The duration becomes the elapsed share. 300 ms at fraction 0.25 gives 75.
    setDuration(l);
    setTarget(paramFloat1, paramFloat2);
  }

  public float getToY()
  {
    return this.toY;
  }

  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    this.interpolatedTime = paramFloat;
    float f1 = this.toX - (this.fromX + this.currentX);
    float f2 = this.toY - (this.fromY + this.currentY);
    // When an axis is already within 1e-7 of its target, the near-zero remaining distance is used
    // as is.
    if (Math.abs(this.fromX + this.currentX - this.toX) > 0.0000001D)
      f1 = this.currentX + paramFloat * (this.toX - (this.fromX + this.currentX));
    if (Math.abs(this.fromY + this.currentY - this.toY) > 0.0000001D)
      f2 = this.currentY + paramFloat * (this.toY - (this.fromY + this.currentY));
    paramTransformation.getMatrix().setTranslate(f1, f2);
  }
}

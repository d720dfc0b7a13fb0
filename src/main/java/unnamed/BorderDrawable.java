/*
 * Draws an oval outline whose stroke is shaded by a vertical gradient and can be rotated about its
 * center. Four gradient colors are each composited over a base color picked from a ColorStateList
 * for the current state. The shader is built lazily: changes to bounds, width, color list or state
 * set dirty, and draw rebuilds the gradient only then. The stroke is inset by half its width so it
 * stays inside the bounds.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;
import android.support.v4.graphics.ColorUtils;

/**
 * A Drawable that draws a rotatable oval border filled with a vertical color gradient.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BorderDrawable extends Drawable {
  /**
   * Its newDrawable hands back this very drawable instead of a new one, and it reports no changing
   * configurations.
   */
  class BorderConstantState extends ConstantState {
    private BorderConstantState() {}

    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @Override
    public Drawable newDrawable() {
      return BorderDrawable.this;
    }
  }

  final BorderConstantState constantState = new BorderConstantState();
  private int lowerColor;
  private int upperColor;
  private int topColor;
  private ColorStateList colorList;
  float borderWidth;
  private int currentColor;
  private int bottomColor;
  private boolean dirty = true;
  private float rotation;
  final Paint paint;
  final RectF rectF = new RectF();
  final Rect rect = new Rect();

  public BorderDrawable() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
  }

  private Shader createGradient() {
    Rect bounds = this.rect;
    copyBounds(bounds);
    // Fraction of the height taken by the border band. For example, borderWidth 4 over a height of
    // 100 gives 0.04. The top color runs to 4%, the upper color fades out by the middle, and the
    // hard break sits at 50%. The bottom color returns at 96%, before the lower color at the end.
    float translate = borderWidth / (float) bounds.height();
    int[] colors =
        new int[] {
          ColorUtils.compositeColors(topColor, currentColor),
          ColorUtils.compositeColors(upperColor, currentColor),
          ColorUtils.compositeColors(ColorUtils.setAlphaComponent(upperColor, 0), currentColor),
          ColorUtils.compositeColors(ColorUtils.setAlphaComponent(bottomColor, 0), currentColor),
          ColorUtils.compositeColors(bottomColor, currentColor),
          ColorUtils.compositeColors(lowerColor, currentColor),
        };
    return new LinearGradient(
        0.0f,
        (float) bounds.top,
        0.0f,
        (float) bounds.bottom,
        colors,
        new float[] {0.0f, translate, 0.5f, 0.5f, 1f - translate, 1f},
        Shader.TileMode.CLAMP);
  }

  /**
   * These colors reach the shader only when draw next rebuilds it after dirty is set.
   */
  public void setGradientColors(int topColor, int upperColor, int lowerColor, int bottomColor) {
    this.topColor = topColor;
    this.upperColor = upperColor;
    this.lowerColor = lowerColor;
    this.bottomColor = bottomColor;
  }

  public void setColorList(ColorStateList colors) {
    if (colors != null) {
      // The state's color replaces the base color, with the old base color as the fallback when
      // the list has no match.
      currentColor = colors.getColorForState(getState(), currentColor);
    }
    this.colorList = colors;
    dirty = true;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    if (dirty) {
      paint.setShader(createGradient());
      dirty = false;
    }

    // The stroke is centered on the oval's path, so insetting by half the stroke keeps it inside
    // the bounds. For example, width 3 gives a stroke of about 4.0 and an inset of about 2.0.
    float borderWidth = paint.getStrokeWidth() / 2f;
    RectF rectF = this.rectF;
    copyBounds(rect);

    rectF.set(rect);
    rectF.left += borderWidth;
    rectF.top += borderWidth;
    rectF.right -= borderWidth;
    rectF.bottom -= borderWidth;

    // Save and restore keep the rotation from carrying over into later drawing on the same canvas.
    canvas.save();
    canvas.rotate(rotation, rectF.centerX(), rectF.centerY());
    canvas.drawOval(rectF, paint);
    canvas.restore();
  }

  @Override
  public ConstantState getConstantState() {
    return constantState;
  }

  @Override
  public int getOpacity() {
    return borderWidth > 0 ? PixelFormat.TRANSLUCENT : PixelFormat.TRANSPARENT;
  }

  @Override
  public boolean getPadding(Rect padding) {
    // Math.round makes the padding whole pixels; for example, 2.5 becomes 3 on each side.
    int borderWidth = Math.round(this.borderWidth);
    padding.set(borderWidth, borderWidth, borderWidth, borderWidth);
    return true;
  }

  @Override
  public boolean isStateful() {
    return (colorList != null && colorList.isStateful()) || super.isStateful();
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    dirty = true;
  }

  @Override
  protected boolean onStateChange(int[] state) {
    if (colorList != null) {
      int newColor = colorList.getColorForState(state, currentColor);
      if (newColor != currentColor) {
        dirty = true;
        currentColor = newColor;
      }
    }
    if (dirty) {
      invalidateSelf();
    }
    // Returns true also when dirty was already set by an earlier change, not only when the color
    // changed here.
    return dirty;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
    invalidateSelf();
  }

  public void setBorderWidth(float width) {
    if (borderWidth != width) {
      borderWidth = width;
      paint.setStrokeWidth(width * 1.3333f);
      dirty = true;
      invalidateSelf();
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  public final void setRotation(float rotation) {
    if (rotation != this.rotation) {
      this.rotation = rotation;
      invalidateSelf();
    }
  }
}

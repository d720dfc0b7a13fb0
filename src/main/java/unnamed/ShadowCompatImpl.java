/*
 * Drives a floating button's shadow through platform elevation and translationZ, with a
 * RippleDrawable background. updateBackground builds the tinted shape, the optional border and the
 * ripple. updateShadowAnimators installs a per-state StateListAnimator; on API 21 it refreshes
 * drawable state instead, so onStateChanged sets the values directly. With compat padding on,
 * getShadowPadding reserves room for the largest shadow and the background is inset by it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.widget.VisibilityAwareImageButton;
import android.view.View;

import java.util.ArrayList;

public class ShadowCompatImpl
  extends FloatingButtonImpl
{
  private InsetDrawable insetBackground;
  
  public ShadowCompatImpl(VisibilityAwareImageButton paramVisibilityAwareImageButton, ShadowConfig paramShadowConfig)
  {
    super(paramVisibilityAwareImageButton, paramShadowConfig);
  }
  
  /**
   * Jumps elevation to the first value at once, with duration 0, and at the same time animates
   * translationZ to the second value over 100 ms, using the shared interpolator.
   */
  private Animator createElevationAnimator(float paramFloat1, float paramFloat2)
  {
    AnimatorSet localAnimatorSet = new AnimatorSet();
    localAnimatorSet.play(ObjectAnimator.ofFloat(view, "elevation", new float[] { paramFloat1 }).setDuration(0L))
      .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] { paramFloat2 }).setDuration(100L));
    localAnimatorSet.setInterpolator(animInterpolator);
    return localAnimatorSet;
  }
  
  @Override
  void applyInsetBackground(Rect paramRect)
  {
    if (shadowConfig.isCompatPaddingEnabled())
    {
      insetBackground = new InsetDrawable(rippleDrawable, paramRect.left, paramRect.top, paramRect.right, paramRect.bottom);
      shadowConfig.setBackgroundDrawable(insetBackground);
      return;
    }
    shadowConfig.setBackgroundDrawable(rippleDrawable);
  }
  
  @Override
  ShadowDelegate createShadowDelegate()
  {
    return new ShadowDelegateImpl();
  }
  
  @Override
  GradientDrawable createShapeDrawable()
  {
    return new StatefulGradientDrawable();
  }
  
  @Override
  public float getElevation()
  {
    return view.getElevation();
  }
  
  @Override
  void getShadowPadding(Rect paramRect)
  {
    if (shadowConfig.isCompatPaddingEnabled())
    {
      float f1 = shadowConfig.getRadius();
      // Padding is sized for the pressed state, elevation plus pressed translationZ, so the
      // largest shadow fits. Values are rounded up, so a computed 3.2 becomes 4, and each value is
      // used for both sides of its axis.
      float f3 = getElevation() + pressedTranslationZ;
      int i = (int)Math.ceil(ShadowHelper.calculateHorizontalPadding(f3, f1, false));
      int j = (int)Math.ceil(ShadowHelper.calculateVerticalPadding(f3, f1, false));
      paramRect.set(i, j, i, j);
      return;
    }
    paramRect.set(0, 0, 0, 0);
  }
  
  @Override
  void onCompatPaddingUpdated() {}
  
  @Override
  void onStateChanged(int[] paramArrayOfInt)
  {
    // API 21 has no working StateListAnimator support here, so elevation is set by hand
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
    {
      // Pressed takes priority over focused or hovered. An enabled view in none of these states
      // rests at its plain elevation.
      if (view.isEnabled())
      {
        view.setElevation(elevation);
        if (view.isPressed()) {
          view.setTranslationZ(pressedTranslationZ);
        } else if ((!view.isFocused()) && (!view.isHovered())) {
          view.setTranslationZ(0.0F);
        } else {
          view.setTranslationZ(hoveredFocusedTranslationZ);
        }
      }
      else
      {
        view.setElevation(0.0F);
        view.setTranslationZ(0.0F);
      }
    }
  }
  
  @Override
  void refreshShadow()
  {
    updatePadding();
  }
  
  @Override
  boolean requiresCompatPadding()
  {
    return false;
  }
  
  @Override
  void setRippleColor(ColorStateList paramColorStateList)
  {
    // Only a RippleDrawable gets its color set directly; any other background falls back to the
    // base class.
    if ((rippleDrawable instanceof RippleDrawable))
    {
      ((RippleDrawable)rippleDrawable).setColor(ColorStateListUtil.toRippleColors(paramColorStateList));
      return;
    }
    super.setRippleColor(paramColorStateList);
  }
  
  @Override
  void updateBackground(ColorStateList paramColorStateList1, PorterDuff.Mode paramMode, ColorStateList paramColorStateList2, int paramInt)
  {
    shapeDrawable = DrawableUtil.wrap(newShapeDrawable());
    DrawableUtil.setTintList(shapeDrawable, paramColorStateList1);
    if (paramMode != null) {
      DrawableUtil.setTintMode(shapeDrawable, paramMode);
    }
    Drawable localDrawable;
    // With a positive border width the border is layered under the shape, since a LayerDrawable
    // draws its first layer first. Otherwise any old border is dropped.
    if (paramInt > 0)
    {
      borderDrawable = createBorderDrawable(paramInt, paramColorStateList1);
      localDrawable = new LayerDrawable(new Drawable[] { borderDrawable, shapeDrawable });
    }
    else
    {
      borderDrawable = null;
      localDrawable = shapeDrawable;
    }
    // With no mask the ripple is bounded by its content drawable. It becomes both the content
    // background and the view background.
    rippleDrawable = new RippleDrawable(ColorStateListUtil.toRippleColors(paramColorStateList2), localDrawable, null);
    contentBackground = rippleDrawable;
    shadowConfig.setBackgroundDrawable(rippleDrawable);
  }
  
  @Override
  void updateShadowAnimators(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
    {
      view.refreshDrawableState();
    }
    else
    {
      StateListAnimator localStateListAnimator = new StateListAnimator();
      // A StateListAnimator uses the first state set that matches, so pressed is added before the
      // focus and hover sets, and the enabled and empty sets come last. The third argument is the
      // pressed translationZ and the second is the hovered/focused one.
      localStateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(paramFloat1, paramFloat3));
      localStateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(paramFloat1, paramFloat2));
      localStateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(paramFloat1, paramFloat2));
      localStateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(paramFloat1, paramFloat2));
      AnimatorSet localAnimatorSet = new AnimatorSet();
      ArrayList<Animator> localArrayList = new ArrayList<>();
      localArrayList.add(ObjectAnimator.ofFloat(view, "elevation", new float[] { paramFloat1 }).setDuration(0L));
      // On API 22 to 24 an extra 100 ms step holds translationZ at its current value before it
      // animates to zero.
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)) {
        localArrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] { view.getTranslationZ() }).setDuration(100L));
      }
      localArrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] { 0.0F }).setDuration(100L));
      localAnimatorSet.playSequentially((Animator[])localArrayList.toArray(new Animator[0]));
      localAnimatorSet.setInterpolator(animInterpolator);
      localStateListAnimator.addState(ENABLED_STATE_SET, localAnimatorSet);
      // Matches whatever state is left, such as disabled, and removes both elevation and
      // translationZ.
      localStateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0F, 0.0F));
      view.setStateListAnimator(localStateListAnimator);
    }
    // Padding depends on elevation, so it is recomputed after new values are set.
    if (shadowConfig.isCompatPaddingEnabled()) {
      updatePadding();
    }
  }
  
  static class StatefulGradientDrawable
    extends GradientDrawable
  {
    /**
     * Reporting itself stateful makes the drawable receive the view's state changes, so a tint
     * list set on it can follow the pressed, focused and other states.
     */
    @Override
    public boolean isStateful()
    {
      return true;
    }
  }
}

/*
 * Builds StateListDrawables for pressable views, from either a drawable resource or a plain color.
 * The default state shows the item as is. The pressed state is faded (alpha mode) or tinted with a
 * resource color (color mode). The disabled state is drawn at half alpha. The public getters
 * choose the mode, and the static overloads replace alpha with a fixed default when bit 4 of n is
 * set. On API 19 and below, non-color drawables are rendered into a new bitmap with the effect
 * baked in, instead of the drawable itself being changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

@Keep
public final class DrawableFactory {

    /**
     * Shared singleton. The static overloads take the factory explicitly, and getDefaultDrawable
     * and getDefaultDisabledDrawable pass this.
     */
    public static final DrawableFactory instance = new DrawableFactory();

    private DrawableFactory() {
    }


    /**
     * StateListDrawable uses the first state set that matches, so pressed is tested before
     * not-enabled. The empty set added last matches everything and acts as the fallback.
     */
    private final StateListDrawable buildStateList(Drawable defaultBd, Drawable pressedBd, Drawable disabledBd) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBd);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledBd);
        stateListDrawable.addState(new int[]{}, defaultBd);
        return stateListDrawable;
    }


    /**
     * Maps 0..1 to 0..255 by truncation: 0.6f gives 153 and 0.5f gives 127.
     */
    private final int alphaToInt(float alpha) {
        return (int) (alpha * 255);
    }

    /**
     * Keeps the color's red, green and blue and replaces its alpha, which gives the tint used by
     * color mode.
     */
    private final int alphaColor(int color, int alpha) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }


    private final int ALPHA_MODE = 0;
    private final int COLOR_MODE = 1;

    private final Drawable applyAlpha(Context context, int mode, float alpha, Drawable drawable) {
        // ColorDrawables are always changed in place here. drawToBitmap sizes its bitmap from the
        // intrinsic width and height, which Bitmap.createBitmap needs to be positive.
        if (isLegacyApi() && !(drawable instanceof ColorDrawable)) {
            return drawToBitmap(context, drawable, mode, alpha);
        }

        switch (mode) {
            case ALPHA_MODE: {
                drawable.setAlpha(alphaToInt(alpha));
                break;
            }
            case COLOR_MODE: {
                // SRC_ATOP paints the tint only where the drawable already has pixels, so its
                // shape is kept; the tint's alpha decides how strongly it covers them.
                drawable.setColorFilter(alphaColor(AppContext2.getColor(2131231836), alphaToInt(alpha)), PorterDuff.Mode.SRC_ATOP);
                break;
            }
            default: {
                drawable.setAlpha(alphaToInt(alpha));
                break;
            }
        }

        return drawable;
    }


    /**
     * Renders the drawable once into an ARGB_8888 bitmap at its intrinsic size, with the alpha or
     * tint applied first, so the returned BitmapDrawable carries the effect in its pixels. An
     * unknown mode draws the drawable unchanged, unlike the default branch in applyAlpha.
     */
    private final Drawable drawToBitmap(Context context, Drawable drawable, int mode, float alpha) {
        Bitmap drawableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawableBitmap);

        switch (mode) {
            case ALPHA_MODE: {
                drawable.setAlpha(alphaToInt(alpha));
                break;
            }
            case COLOR_MODE: {
                drawable.setColorFilter(alphaColor(AppContext2.getColor(2131231836), alphaToInt(alpha)), PorterDuff.Mode.SRC_ATOP);
                break;
            }

            default: {
                // DO NOTHING
                break;
            }
        }

        // Bounds must be set before draw; a drawable with empty bounds draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return new BitmapDrawable(context.getResources(), drawableBitmap);
    }


    private final Drawable buildPressedDrawable(Context context, int drawableId, int mode, float alpha) {
        // Three separate loads give each state its own drawable object.
        Drawable defaultBd = AppContext2.getDrawable(drawableId);
        Drawable pressedBd = AppContext2.getDrawable(drawableId);
        Drawable disabledBd = AppContext2.getDrawable(drawableId);

        // mutate gives these two their own state, so the alpha or color filter set on them does
        // not leak into the default drawable or into other drawables loaded from the same
        // resource.
        pressedBd.mutate();
        disabledBd.mutate();//独立出来, 避免状态影响

        pressedBd = applyAlpha(context, mode, alpha, pressedBd);
        disabledBd = buildDisabledDrawable(context, disabledBd);

        return buildStateList(defaultBd, pressedBd, disabledBd);
    }


    private final boolean isLegacyApi() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT;
    }


    public final Drawable getDrawable(Context context, int drawableId, float alpha) {
        return buildPressedDrawable(context, drawableId, ALPHA_MODE, alpha);
    }

    public final Drawable getDefaultDrawable(Context context, int drawableId) {
        // Passes n = 4, so the static overload substitutes 0.6; the 0.0f given here is discarded.
        return getDrawable(this, context, drawableId, 0.0f, 4, null);
    }

    public static Drawable getDrawable(DrawableFactory drawableFactory, Context context, int drawableId, float alpha, int n, Object object) {
        // Bit 4 of n selects the default alpha: 0.6 here, so the pressed state draws at alpha 153.
        if ((n & 4) != 0) {
            alpha = 0.6f;
        }
        return drawableFactory.getDrawable(context, drawableId, alpha);
    }


    public final Drawable getPressedDrawable(Context context, int drawableId, float alpha) {
        return buildPressedDrawable(context, drawableId, COLOR_MODE, alpha);
    }

    public static Drawable getPressedDrawable(DrawableFactory drawableFactory, Context context, int drawableId, float alpha, int n, Object object) {
        // The default here is 1.0, so the pressed tint is fully opaque and covers the drawable's
        // pixels completely with the resource color.
        if ((n & 4) != 0) {
            alpha = 1.0f;
        }
        return drawableFactory.getPressedDrawable(context, drawableId, alpha);
    }

    /**
     * Three new ColorDrawables each have their own state, so no mutate is needed, and they never
     * take the bitmap path.
     */
    private final Drawable buildColorDrawable(Context context, int color, int mode, float alpha) {
        ColorDrawable defaultBd = new ColorDrawable();
        ColorDrawable pressedBd = new ColorDrawable();
        ColorDrawable disabledBd = new ColorDrawable();
        defaultBd.setColor(color);
        pressedBd.setColor(color);
        disabledBd.setColor(color);

        Drawable pressedResult = applyAlpha(context, mode, alpha, pressedBd);
        Drawable disabledResult = buildDisabledDrawable(context, disabledBd);

        return buildStateList(defaultBd, pressedResult, disabledResult);
    }

    public final Drawable getColorDrawable(Context context, int color, float alpha) {
        return buildColorDrawable(context, color, ALPHA_MODE, alpha);
    }

    public static Drawable getColorDrawable(DrawableFactory drawableFactory, Context context, int color, float alpha, int n, Object object) {
        if ((n & 4) != 0) {
            alpha = 0.6f;
        }
        return drawableFactory.getColorDrawable(context, color, alpha);
    }

    /**
     * alpha sets the color-mode tint of the pressed state; the disabled state, as everywhere in
     * this class, is fixed at half alpha.
     */
    public final Drawable getDisabledColorDrawable(Context context, int color, float alpha) {
        return buildColorDrawable(context, color, COLOR_MODE, alpha);
    }

    /**
     * The disabled look is fixed at 0.5 alpha (127). On old APIs, non-color drawables get it baked
     * into a bitmap instead.
     */
    private final Drawable buildDisabledDrawable(Context context, Drawable bd) {
        if (isLegacyApi() && !(bd instanceof ColorDrawable)) {
            return buildHalfAlphaBitmap(context, bd);
        } else {
            bd.setAlpha(alphaToInt(0.5f));
            return bd;
        }
    }

    public static Drawable getDisabledColorDrawable(DrawableFactory drawableFactory, Context context, int color, float alpha, int n, Object object) {
        if ((n & 4) != 0) {
            alpha = 1.0f;
        }
        return drawableFactory.getDisabledColorDrawable(context, color, alpha);
    }

    /**
     * Same bitmap rendering as drawToBitmap, but always at half alpha; it needs a positive
     * intrinsic size.
     */
    private final Drawable buildHalfAlphaBitmap(Context context, Drawable drawable) {
        Bitmap drawableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawableBitmap);
        drawable.setAlpha(alphaToInt(0.5f));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return new BitmapDrawable(context.getResources(), drawableBitmap);
    }


    public final Drawable getDefaultDisabledDrawable(Context context, int color) {
        // n = 4 makes the static overload use 1.0, which gives a fully opaque pressed tint.
        return getDisabledColorDrawable(this, context, color, 0.0f, 4, null);
    }


}

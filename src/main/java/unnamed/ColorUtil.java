/*
 * Static color helpers. They build a solid rounded-rectangle drawable, replace a color's alpha,
 * parse color strings with a black fallback, and invert RGB channels.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class ColorUtil {

    public static Drawable createRoundRectDrawable(int color, int r) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // The eight values are x and y radii for the four corners, all set from the same dp value
        // converted to pixels. The null inset and inner radii give a solid shape rather than a
        // ring.
        shapeDrawable.setShape(new RoundRectShape(new float[]{
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r),
                unnamed.AppContext2.dpToPx((float) r)
        }, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * 改变颜色透明度
     */
    public static int withAlpha(int aColor, float alpha) {
        // Alpha is clamped to 0..1 before scaling, so 0.5 gives (int)127.5 = 127 (0x7F), and 1.7
        // gives 255.
        int a = (int) (Math.min(Math.max(alpha, 0), 1) * 255);
        // The original alpha byte is dropped and replaced, while RGB is kept.
        return a << 24 | (aColor & 0x00FFFFFF);
    }

    /**
     * 给一个颜色的字符串转换为颜色
     */
    public static int parseColorSafe(String value) {
        if (StringUtil.isEmpty(value)) {
            return Color.parseColor("#000000");
        }
        try {
            // "0xFF0000" becomes "#FF0000" before parsing. Null, empty or unparseable input yields
            // opaque black.
            return Color.parseColor(value.replace("0x", "#"));
        } catch (Exception e) {
            return Color.parseColor("#000000");
        }
    }

    /**
     * 通过一个颜色，来获取一个反色
     */
    public static int invertColor(int color){
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Alpha is preserved and only RGB is flipped: 0xFF102030 becomes 0xFFEFDFCF.
        return Color.argb(a, 255 - r, 255 - g, 255 - b);
    }
}

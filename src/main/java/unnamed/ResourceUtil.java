/*
 * Static resource shortcuts resolved against the global application context, plus a color parser
 * and a dp-to-pixel conversion. Screen density and scaled density are read once from the system
 * display metrics when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ResourceUtil {
    private static final float density;
    private static final float fontScale;

    static {
        // Taken from Resources.getSystem(), which needs no app context.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        density = system.getDisplayMetrics().density;
        Resources system2 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
        fontScale = system2.getDisplayMetrics().scaledDensity;
    }

    public static final String toUtf8String(byte[] bArr) {
        String utf8String = StringUtil.utf8String(bArr);
        Intrinsics.checkExpressionValueIsNotNull(utf8String, "StringUtil.utf8String(this)");
        return utf8String;
    }

    public static final Drawable getDrawable(int i) {
        Drawable drawable = null;
        try {
            Context applicationContext = AppContext2.APPLICATION_CONTEXT;
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "APPLICATION_CONTEXT");
            // Any lookup failure, such as an unknown id, yields null instead of throwing.
            return applicationContext.getResources().getDrawable(i);
        } catch (Exception unused) {
            return drawable;
        }
    }

    public static final String getString(int i) {
        String string = AppContext2.APPLICATION_CONTEXT.getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "APPLICATION_CONTEXT.getString(this)");
        return string;
    }

    public static final int parseColor(String str) {
        Intrinsics.checkParameterIsNotNull(str, "$this$parseColor");
        // Empty input and unparsable input both give opaque black.
        if (StringUtil.isEmpty((CharSequence) str)) {
            return Color.parseColor("#000000");
        }
        try {
            // "0x" becomes "#", e.g. "0xFF8800" is parsed as "#FF8800".
            return Color.parseColor(CharSequenceUtil2.replace(str, "0x", "#", false));
        } catch (Exception unused) {
            return Color.parseColor("#000000");
        }
    }

    public static final int getPixelDimension(int i) {
        return AppContext2.APPLICATION_CONTEXT.getResources().getDimensionPixelSize(i);
    }

    public static final int getColor(int i) {
        return getColor(AppContext2.APPLICATION_CONTEXT, i);
    }

    public static final int getColor(Context context, int i) {
        // Theme-aware overload, so theme-dependent color resources resolve against the context's
        // theme.
        return context.getResources().getColor(i, context.getTheme());
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static final int dip2px(float dp) {
        // E.g. density 2.75 and 10dp give 27.5, which rounds to 28.
        return Math.round(dp * density);
    }
}

/*
 * Reads colors, drawables and text appearances from a styled attribute array. Resource references
 * are loaded through AppCompatResources, and for colors and drawables the array's own value is the
 * fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;
import android.support.design.resources.TextAppearance;
import android.support.v7.content.res.AppCompatResources;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ResourceUtils {
    /**
     * Lets a caller fall back to another attribute index when the first has no value.
     */
    static int getIndexOrDefault(TypedArray a, int index, int defaultIndex) {
        if (a.hasValue(index)) {
            return index;
        }
        return defaultIndex;
    }

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            // References go through AppCompatResources. Inline values give id 0 and, like a null
            // result, fall back to the array.
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList result = AppCompatResources.getColorStateList(context, id);
                if (result != null) {
                    return result;
                }
            }
        }
        return a.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                Drawable result = AppCompatResources.getDrawable(context, id);
                if (result != null) {
                    return result;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static TextAppearance getTintInfo(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                // Only a resource reference yields an appearance; anything else gives null.
                return new TextAppearance(context, id);
            }
        }
        return null;
    }

}

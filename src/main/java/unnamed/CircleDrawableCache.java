/*
 * Builds and caches circular bitmaps used as dot or ring drawables. getCircleDrawable hashes
 * color, size and style into an int key and returns the cached drawable unless it is missing or
 * stored under a different triple, in which case a new one is drawn and stored. Both caches are
 * static, so every caller asking for the same triple gets the same Drawable instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import java.util.Arrays;

public class CircleDrawableCache
{
  public static int DOT_SIZE = 9;
  public static int STROKE_SIZE = 5;
  private static SparseArray<Drawable> drawableCache = new SparseArray();
  /**
   * Holds the exact triple behind each hash key, since different triples can hash to the same int.
   */
  private static SparseArray<int[]> drawableKeys = new SparseArray();

  private static Bitmap createCircleBitmap(int size, int color, Paint.Style style)
  {
    Bitmap bitmap;
    if (style == Paint.Style.STROKE)
      bitmap = Bitmap.createBitmap(size, 4 + size, Bitmap.Config.ARGB_8888);
    else
      bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(color);
    paint.setStyle(style);
    // Integer division: size 9 gives radius 4.
    int radius = size / 2;
    if (style == Paint.Style.STROKE)
    {
      paint.setStrokeWidth(2.0F);
      // Radius shrinks by 1 so the 2-px stroke stays inside the bitmap width.
      canvas.drawCircle(radius, 4 + radius, radius - 1, paint);
    }
    else
    {
      float f = radius;
      canvas.drawCircle(f, f, f, paint);
    }
    return bitmap;
  }

  private static Drawable createCircleDrawable(Context context, int color, int sizeDp, Paint.Style style)
  {
    // The dp size is passed through AppContext2.dpToPx before drawing; bounds are set to the
    // bitmap's intrinsic size.
    Drawable drawable = new BitmapDrawable(context.getResources(), createCircleBitmap(AppContext2.dpToPx(sizeDp), color, style));
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    return drawable;
  }

  public static Drawable getCircleDrawable(Context context, int color, int sizeDp, Paint.Style style)
  {
    // cache key combines size, color and style
    int key = 31 * (31 * color + sizeDp) + style.ordinal();
    int[] keyParts = { color, sizeDp, style.ordinal() };
    Drawable drawable = drawableCache.get(key);
    // When two triples share a key, the newer one replaces the older, so such pairs keep evicting
    // each other.
    if (drawable == null || !Arrays.equals(keyParts, drawableKeys.get(key)))
    {
      drawable = createCircleDrawable(context, color, sizeDp, style);
      drawableCache.put(key, drawable);
      drawableKeys.put(key, keyParts);
    }
    return drawable;
  }
}

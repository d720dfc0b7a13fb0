package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import java.util.Arrays;

/**
 * Circles are cached statically, so a drawable reused from the cache is the same instance at every
 * call site.
 */
public class CircleDrawableCache
{
  public static int DOT_SIZE = 9;
  public static int STROKE_SIZE = 5;
  private static SparseArray<Drawable> drawableCache = new SparseArray();
  private static SparseArray<int[]> drawableKeys = new SparseArray();

  private static Bitmap createCircleBitmap(int paramInt1, int paramInt2, Paint.Style paramStyle)
  {
    Bitmap localBitmap;
    // Stroke bitmaps are 4 px taller and the circle is drawn 4 px lower. The radius is cut by 1 so
    // the 2 px stroke stays inside the width.
    if (paramStyle == Paint.Style.STROKE)
      localBitmap = Bitmap.createBitmap(paramInt1, 4 + paramInt1, Bitmap.Config.ARGB_8888);
    else
      localBitmap = Bitmap.createBitmap(paramInt1, paramInt1, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap);
    Paint localPaint = new Paint();
    localPaint.setAntiAlias(true);
    localPaint.setColor(paramInt2);
    localPaint.setStyle(paramStyle);
    int i = paramInt1 / 2;
    if (paramStyle == Paint.Style.STROKE)
    {
      localPaint.setStrokeWidth(2.0F);
      localCanvas.drawCircle(i, 4 + i, i - 1, localPaint);
    }
    else
    {
      // Radius is half the width by integer division. A 9 px bitmap gives centre and radius 4.
      float f = i;
      localCanvas.drawCircle(f, f, f, localPaint);
    }
    return localBitmap;
  }

  private static Drawable createCircleDrawable(Context paramContext, int paramInt1, int paramInt2, Paint.Style paramStyle)
  {
    // The size argument is in dp and is converted to px before drawing.
    Drawable localDrawable = new BitmapDrawable(paramContext.getResources(), createCircleBitmap(AppContext2.dpToPx(paramInt2), paramInt1, paramStyle));
    localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    return localDrawable;
  }

  public static Drawable getCircleDrawable(Context paramContext, int paramInt1, int paramInt2, Paint.Style paramStyle)
  {
    // cache key combines size, color and style
    int i = 31 * (31 * paramInt1 + paramInt2) + paramStyle.ordinal();
    int[] arrayOfInt = { paramInt1, paramInt2, paramStyle.ordinal() };
    Drawable localDrawable = (Drawable)drawableCache.get(i);
    if (localDrawable == null || !Arrays.equals(arrayOfInt, drawableKeys.get(i)))
    {
      localDrawable = createCircleDrawable(paramContext, paramInt1, paramInt2, paramStyle);
      drawableCache.put(i, localDrawable);
      drawableKeys.put(i, arrayOfInt);
    }
    return localDrawable;
  }
}

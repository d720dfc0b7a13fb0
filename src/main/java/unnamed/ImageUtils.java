/*
 * Decodes, scales, rotates and encodes Android bitmaps, and turns drawables, views and text into
 * bitmaps. The file decode paths first read only the bounds to choose inSampleSize, then decode,
 * rotate by the EXIF degree, and finally scale exactly, recycling each intermediate bitmap when a
 * different one replaced it. The compress-to-file methods chain decodeFileScaled or
 * decodeFileScaledShortSide into saveBitmapTo and then copyExifAttributes with orientation
 * cleared, because the pixels are already upright by then. One static Canvas is reused by every
 * drawableToBitmap call through bindToSharedCanvas, so all callers share its binding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tencent.wework.common.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageUtils {
  /**
   * Created on first use in bindToSharedCanvas and kept for the life of the process; each call
   * rebinds it to the bitmap being drawn.
   */
  private static Canvas sharedCanvas = null;

  /**
   * Outcome of saveQrCode: data holds the export path even when writing failed, and result tells
   * whether compression and the media scan finished without an exception.
   */
  public static class ImageSaveResult {
    public String data = null;
    public boolean result = true;

    public ImageSaveResult() {
    }
  }

  /**
   * Writes the bitmap as JPEG at quality 95 to a fresh export path, then asks the media scanner to
   * index the file. On any exception result becomes false, a toast is shown and the path is still
   * returned in data.
   */
  public static ImageSaveResult saveQrCode(Bitmap bitmap) {
    ImageSaveResult result = new ImageSaveResult();

    String path = MediaFileUtil.getExportImagePath("jpg");
    result.data = path;

    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(path);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
      // Reached only after compress returned, so the scanner is not asked to index a file whose
      // write threw.
      MediaFileUtil.refreshMediaScanner(path, AppContext2.context);
      result.result = true;
    } catch (Exception exception) {
      result.result = false;
      ToastUtil.show(AppContext2.getString(2131826798), 1);
      Logger.w("ImageUtils", new Object[] {"saveMyQRCode: ", exception});
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (Exception ex) {
        }
      }
    }
    return result;
  }

  /**
   * A null bitmap yields (0, 0) rather than null.
   */
  public static Point getBitmapDimensions(Bitmap bitmap) {
    Point point = new Point();
    if (bitmap != null) {
      point.x = bitmap.getWidth();
      point.y = bitmap.getHeight();
    }
    return point;
  }

  /**
   * Shrinks an icon so its long side is 48 dp, or 50 dp below SDK 11, converted to pixels with the
   * screen density; for example density 3 gives 144 px. Smaller bitmaps come back unchanged
   * because fitBitmapLongSide never enlarges.
   */
  public static Bitmap scaleToDensity(Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    float density = AppContext2.getDensity();
    float maxSide = AppContext2.getSdkVersion() < 11 ? 50.0f : 48.0f;
    return fitBitmapLongSide(bitmap, maxSide * density);
  }

  public static Bitmap fitBitmapLongSide(Bitmap bitmap, float maxSide) {
    return scaleBitmapLongSide(bitmap, maxSide, false);
  }

  /**
   * Scales uniformly so the longer side equals maxSide. Without allowUpscale the bitmap is
   * returned as is only when both sides are below maxSide; one side reaching it is enough to
   * scale, so 100x40 with maxSide 80 becomes 80x32. A failed createBitmap, including out of
   * memory, gives null. The input is never recycled here, so callers compare the result with the
   * input before recycling.
   */
  public static Bitmap scaleBitmapLongSide(Bitmap bitmap, float maxSide, boolean allowUpscale) {
    Bitmap output = null;
    if (bitmap == null) {
      return null;
    }
    int width1 = bitmap.getWidth();
    int height1 = bitmap.getHeight();
    // With allowUpscale even a bitmap smaller than maxSide is enlarged until its long side reaches
    // maxSide.
    if (allowUpscale || width1 >= maxSide || height1 >= maxSide) {
      int longest = width1 > height1 ? width1 : height1;
      float scale = maxSide / longest;
      try {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, true);
      } catch (Throwable e) {
        Logger.d("ivo", new Object[]{e});
        return output;
      }
    }
    return bitmap;
  }

  /**
   * Picks a display size whose width lies in [minWidth, maxWidth] and height in [minHeight,
   * maxHeight]. A zero side makes the input a maxWidth square. For a landscape 400x100 with
   * minHeight 150 the short side is raised: computeScaledSize gives 600x150, and with maxWidth 300
   * the final clamp makes it 300x150, so the aspect ratio is not kept when both limits bind.
   */
  public static Point getScaledImageSize(int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight) {
    int newHeight;
    int newWidth;
    if (width * height == 0) {
      newWidth = maxWidth;
      newHeight = maxWidth;
    } else {
      newWidth = width;
      newHeight = height;
    }
    Point size = new Point();
    // Landscape inputs test the short height against minHeight before the width against maxWidth;
    // portrait and square inputs test width against minWidth, then height against maxHeight, so
    // only one adjustment is made before clamping.
    if (newHeight < newWidth) {
      if (newHeight < minHeight) {
        size = computeScaledSize(newWidth, newHeight, minHeight, false);
      } else if (newWidth > maxWidth) {
        size = computeScaledSize(newWidth, newHeight, maxWidth, true);
      } else {
        size.x = newWidth;
        size.y = newHeight;
      }
    } else if (newWidth < minWidth) {
      size = computeScaledSize(newWidth, newHeight, minWidth, false);
    } else if (newHeight > maxHeight) {
      size = computeScaledSize(newWidth, newHeight, maxHeight, true);
    } else {
      size.x = newWidth;
      size.y = newHeight;
    }
    // Each axis is clamped on its own, after any proportional scaling.
    size.x = Math.max(size.x, minWidth);
    size.x = Math.min(size.x, maxWidth);
    size.y = Math.max(size.y, minHeight);
    size.y = Math.min(size.y, maxHeight);
    Logger.i("ImageUtils", new Object[] {"getScaledImageSize", Integer.valueOf(size.x), Integer.valueOf(size.y)});
    return size;
  }

  /**
   * Divides both sides by one common factor. With shrinkOnly, a side above maxDimension sets the
   * factor to the larger ratio, so the long side lands on it: 1000x500 with 200 gives factor 5 and
   * 200x100. Without shrinkOnly, a side below maxDimension sets it to the smaller ratio, so the
   * short side lands on it: 50x100 with 200 gives factor 0.25 and 200x400. A maxDimension below 1
   * returns the truncated input.
   */
  public static Point computeScaledSize(float width, float height, int maxDimension, boolean shrinkOnly) {
    float scale = 1.0f;
    Point result = new Point((int) width, (int) height);
    if (maxDimension >= 1) {
      // Sides below 1 cannot be shrunk meaningfully, so shrinkOnly leaves such input as is.
      if (shrinkOnly && (width < 1.0f || height < 1.0f)) {
        return result;
      }
      if (shrinkOnly && (width > maxDimension || height > maxDimension)) {
        scale = Math.max(width / maxDimension, height / maxDimension);
      } else if (!shrinkOnly && (width < maxDimension || height < maxDimension)) {
        scale = Math.min(width / maxDimension, height / maxDimension);
      }
      // Sides are kept at least 1 after division and then truncated to int.
      result.x = (int) Math.max(width / scale, 1.0f);
      result.y = (int) Math.max(height / scale, 1.0f);
      // Zero appears when the factor itself is zero: a zero width with shrinkOnly false gives
      // factor 0, 0/0 is NaN, Math.max keeps NaN and the cast yields 0, so the result falls back
      // to a maxDimension square.
      if (result.x * result.y == 0) {
        result.set(maxDimension, maxDimension);
      }
    }
    return result;
  }

  /**
   * Points the shared Canvas at the given bitmap and returns it. A null bitmap, or an exception
   * from setBitmap, leaves the canvas bound to whatever bitmap it drew on last.
   */
  public static Canvas bindToSharedCanvas(Bitmap bitmap) {
    if (sharedCanvas == null) {
      sharedCanvas = new Canvas();
    }
    if (bitmap != null) {
      try {
        sharedCanvas.save();
        sharedCanvas.setBitmap(bitmap);
        sharedCanvas.restore();
      } catch (Exception e) {
      }
    }
    return sharedCanvas;
  }

  /**
   * Turns any Throwable from Bitmap.createBitmap, out of memory included, into a logged null so
   * callers test for null instead of catching.
   */
  public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height) {
    try {
      return Bitmap.createBitmap(src, x, y, width, height);
    } catch (Throwable e) {
      Logger.w("log", new Object[]{e});
      return null;
    }
  }

  public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix m, boolean filter) {
    try {
      return Bitmap.createBitmap(src, x, y, width, height, m, filter);
    } catch (Throwable e) {
      Logger.w("log", new Object[]{e});
      return null;
    }
  }

  /**
   * Returns a new ARGB_8888 bitmap the size of source with source drawn at the origin and the
   * overlay on top, shrunk so its long side is at most the source width. A 400x300 source with a
   * 200x100 overlay puts the overlay at (100, 100). Null source, null overlay or a failed shrink
   * give null.
   */
  public static Bitmap overlayBitmapCentered(Bitmap source, Bitmap overlay) {
    if (source == null) {
      return null;
    }
    int width = source.getWidth();
    int height = source.getHeight();
    Bitmap scaledOverlay = fitBitmapLongSide(overlay, width);
    if (scaledOverlay == null) {
      return null;
    }
    int overlayWidth = scaledOverlay.getWidth();
    int overlayHeight = scaledOverlay.getHeight();
    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(source, 0.0f, 0.0f, null);
    canvas.drawBitmap(scaledOverlay, (float) (Math.abs(width - overlayWidth) / 2), (float) (Math.abs(height - overlayHeight) / 2), null);
    canvas.save();
    canvas.restore();
    return result;
  }

  /**
   * Renders one line of text onto a transparent bitmap as wide as the measured text and as tall as
   * the font's ascent-to-descent span plus 2 px. Empty or null text gives null; a null paint is
   * replaced by an anti-aliased default. A measured width that truncates to 0 makes
   * Bitmap.createBitmap throw.
   */
  public static Bitmap textToBitmap(String text, Paint paint) {
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    if (paint == null) {
      paint = new Paint();
      paint.setTypeface(Typeface.DEFAULT);
      paint.setAntiAlias(true);
      paint.setColor(AppContext2.getColor(2131100761));
      paint.setTextSize(AppContext2.dip2px(18.0f));
    }
    Paint.FontMetrics metrics = paint.getFontMetrics();
    // For ascent -14.1 and descent 3.7 the span is 17.8, ceil gives 18, plus 2 makes a height of
    // 20.
    int height = (int) (Math.ceil((double) (metrics.descent - metrics.ascent)) + 2.0d);
    int width = (int) paint.measureText(text);
    Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(textBitmap);
    canvas.drawColor(Color.TRANSPARENT);
    // Putting the baseline at height minus descent leaves room below it for descenders.
    canvas.drawText(text, 0.0f, ((float) height) - metrics.descent, paint);
    canvas.save();
    canvas.restore();
    return textBitmap;
  }

  /**
   * For a BitmapDrawable with both sizes given, returns a new BitmapDrawable over the same bitmap
   * with bounds (0, 0, width, height), so the caller's drawable keeps its own bounds. Any other
   * drawable, or a null size, comes back unchanged.
   */
  public static Drawable setDrawableBounds(Drawable drawable, Integer width, Integer height) {
    if (!(drawable instanceof BitmapDrawable) || width == null || height == null) {
      return drawable;
    }
    BitmapDrawable bitmapDrawable = new BitmapDrawable(AppContext2.getResources(), ((BitmapDrawable) drawable).getBitmap());
    bitmapDrawable.setBounds(0, 0, width.intValue(), height.intValue());
    return bitmapDrawable;
  }

  /**
   * A BitmapDrawable yields its own bitmap at its own size, ignoring width and height. Other
   * drawables are drawn at their intrinsic size, or at the requested size when the intrinsic size
   * is below 1 or allowEnlarge is set; a requested size of 0 or less becomes 1.
   */
  public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, boolean allowEnlarge) {
    Bitmap output;
    if (drawable == null) {
      return null;
    }
    if (drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    int width1 = drawable.getIntrinsicWidth();
    if (width1 < 1 || allowEnlarge) {
      width1 = width > 0 ? width : 1;
    }
    int height1 = drawable.getIntrinsicHeight();
    if (height1 < 1 || allowEnlarge) {
      height1 = height > 0 ? height : 1;
    }
    drawable.setBounds(0, 0, width1, height1);
    // -1 is PixelFormat.OPAQUE; only a fully opaque drawable gets the alpha-free RGB_565 config,
    // any other gets ARGB_8888.
    if (drawable.getOpacity() != -1) {
      output = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
    } else {
      output = Bitmap.createBitmap(width1, height1, Bitmap.Config.RGB_565);
    }
    // Drawing goes through the shared canvas, so the returned bitmap is also the one that canvas
    // is now bound to.
    drawable.draw(bindToSharedCanvas(output));
    return output;
  }

  /**
   * Callers treat 0 as no rotation needed and pass any other value straight to postRotate.
   */
  public static int getExifRotation(String path) {
    return ExifUtil.readPictureDegreeFromPath(path);
  }

  /**
   * Returns a new bitmap rotated by degrees, or null if createBitmap failed; src is left alone. A
   * null src throws on getWidth.
   */
  public static Bitmap rotateBitmap(int degrees, Bitmap src) {
    Matrix matrix = new Matrix();
    matrix.postRotate((float) degrees);
    return createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
  }

  /**
   * Like rotateBitmap, but recycles src when a distinct rotated bitmap comes back; on failure src
   * itself is returned, so the caller keeps one usable bitmap.
   */
  public static Bitmap rotateBitmapInPlace(int degrees, Bitmap src) {
    Matrix matrix = new Matrix();
    matrix.postRotate((float) degrees);
    Bitmap newBitmap = createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    if (newBitmap != null && newBitmap != src) {
      src.recycle();
      return newBitmap;
    }
    return src;
  }

  /**
   * Scales each axis on its own to newWidth x newHeight, so 200x100 to 100x100 uses factors 0.5
   * and 1.0 and squeezes the image. src is not recycled; null is returned on any error.
   */
  public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
    Bitmap scaled = null;
    if (src == null) {
      return null;
    }
    int width = src.getWidth();
    int height = src.getHeight();
    float scaleWidth = ((float) newWidth) / ((float) width);
    float scaleHeight = ((float) newHeight) / ((float) height);
    try {
      Matrix matrix = new Matrix();
      matrix.postScale(scaleWidth, scaleHeight);
      return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    } catch (Throwable e) {
      Logger.d("ivo", new Object[] {e.getMessage()});
      return scaled;
    }
  }

  /**
   * Round-trips the bitmap through JPEG at the given quality to bake in compression loss. The -1
   * maxSide makes longSide / maxSide negative, so sampleSize becomes 1 and decodeByteArrayScaled
   * skips its final fit. If encoding returned null, data.length throws inside
   * decodeByteArrayScaled, which catches it and returns null.
   */
  public static Bitmap recompressBitmap(Bitmap bitmap, boolean recycleSource, int quality) {
    byte[] result = bitmapToBytesWithQuality(Bitmap.CompressFormat.JPEG, bitmap, quality);
    if (recycleSource) {
      bitmap.recycle();
    }
    return decodeByteArrayScaled(result, -1.0f, null);
  }

  // Lowers the quality step by step, down to 0, until the encoded data fits in maxBits / 8 bytes.
  public static Bitmap compressBitmapToSize(Bitmap.CompressFormat compressFormat, Bitmap bitmap, int maxBits) {
    if (bitmap == null) {
      return bitmap;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(compressFormat, 100, byteArrayOutputStream);
    // maxBits counts bits, so 800000 allows 100000 bytes. After the first pass at 100 the loop
    // tries 80, 70 down to 0, skipping 90; if quality 0 is still too large those bytes are decoded
    // anyway.
    int quality = 80;
    while (byteArrayOutputStream.toByteArray().length > maxBits / 8 && quality >= 0) {
      byteArrayOutputStream.reset();
      bitmap.compress(compressFormat, quality, byteArrayOutputStream);
      quality -= 10;
    }
    return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
  }

  /**
   * Decodes a file so its long side is at most maxSide and upright per EXIF. The sample is
   * floor(longSide / maxSide), at least 1, then the bitmap is fitted exactly: 4000x3000 with 1280
   * gives sample 3, about 1333x1000, then 1280x960. The original long side goes to
   * originalLongSide. Any Throwable gives null.
   */
  public static Bitmap decodeFileScaled(String path, float maxSide, AtomicInteger originalLongSide) {
    try {
      Options opts = new Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);
      int longSide = opts.outWidth > opts.outHeight ? opts.outWidth : opts.outHeight;
      if (originalLongSide != null) {
        originalLongSide.set(longSide);
      }
      int ratio = (int) (((float) longSide) / maxSide);
      opts.inJustDecodeBounds = false;
      int sampleSize = ratio;
      if (sampleSize < 1) {
        sampleSize = 1;
      }
      opts.inSampleSize = sampleSize;
      Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
      // Rotation runs before fitting; if the rotated copy fails, the unrotated bitmap continues.
      int orientation = getExifRotation(path);
      if (!(orientation == 0 || bitmap == null)) {
        Bitmap rotated = rotateBitmap(orientation, bitmap);
        if (!(rotated == null || rotated == bitmap)) {
          bitmap.recycle();
          bitmap = rotated;
        }
      }
      // ratio is 0 only for images already within maxSide, which skip fitting; a ratio of 1, such
      // as 1500 with 1280, still fits down to 1280. A failed fit leaves the sampled bitmap as the
      // result.
      if (ratio >= 1 && bitmap != null) {
        Bitmap scaled = fitBitmapLongSide(bitmap, maxSide);
        if (!(scaled == null || scaled == bitmap)) {
          bitmap.recycle();
          return scaled;
        }
      }
      return bitmap;
    } catch (Throwable e) {
      Logger.w("getBitmap", new Object[]{"getBitmap error: ", e});
      return null;
    }
  }

  /**
   * Same pipeline keyed on the short side: 4000x3000 with maxSide 1080 gives sample 2, about
   * 2000x1500, then scaleBitmapShortSide makes it 1440x1080. The long side may stay above maxSide.
   */
  public static Bitmap decodeFileScaledShortSide(String path, float maxSide, AtomicInteger originalShortSide) {
    try {
      Options opts = new Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);
      int shortSide = opts.outWidth < opts.outHeight ? opts.outWidth : opts.outHeight;
      if (originalShortSide != null) {
        originalShortSide.set(shortSide);
      }
      int ratio = (int) (((float) shortSide) / maxSide);
      opts.inJustDecodeBounds = false;
      int sampleSize = ratio;
      if (sampleSize < 1) {
        sampleSize = 1;
      }
      opts.inSampleSize = sampleSize;
      Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
      int orientation = getExifRotation(path);
      if (!(orientation == 0 || bitmap == null)) {
        Bitmap rotated = rotateBitmap(orientation, bitmap);
        if (!(rotated == null || rotated == bitmap)) {
          bitmap.recycle();
          bitmap = rotated;
        }
      }
      if (ratio >= 1 && bitmap != null) {
        Bitmap scaled = scaleBitmapShortSide(bitmap, maxSide, false);
        if (!(scaled == null || scaled == bitmap)) {
          bitmap.recycle();
          return scaled;
        }
      }
      return bitmap;
    } catch (Throwable e) {
      Logger.w("getBitmap", new Object[]{"getBitmap error: ", e});
      return null;
    }
  }

  /**
   * Scales uniformly so the shorter side equals maxSide. Unlike scaleBitmapLongSide, without
   * allowUpscale it acts only when both sides reach maxSide, so 2000x800 with maxSide 1000 is
   * returned unchanged. Returns null if createBitmap throws; the input is not recycled.
   */
  public static Bitmap scaleBitmapShortSide(Bitmap bitmap, float maxSide, boolean allowUpscale) {
    Bitmap output = null;
    if (bitmap == null) {
      return null;
    }
    int width1 = bitmap.getWidth();
    int height1 = bitmap.getHeight();
    if (allowUpscale || (((float) width1) >= maxSide && ((float) height1) >= maxSide)) {
      int shortest = width1 < height1 ? width1 : height1;
      float scale = maxSide / ((float) shortest);
      try {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width1, height1, matrix, true);
      } catch (Throwable e) {
        Logger.d("ivo", new Object[]{e});
        return output;
      }
    }
    return bitmap;
  }

  /**
   * Loads the resource through the context's Resources and converts it at its intrinsic size.
   */
  public static Bitmap resourceIdToBitmap(int resId) {
    return drawableToBitmap(AppContext2.context.getResources().getDrawable(resId));
  }

  /**
   * Returns the intrinsic size, which Drawable reports as -1 when it has none; a null drawable
   * gives (0, 0).
   */
  public static Point getDrawableSize(int resId) {
    Drawable drawable = AppContext2.getDrawable(resId);
    Point size = new Point(0, 0);
    if (drawable != null) {
      size.x = drawable.getIntrinsicWidth();
      size.y = drawable.getIntrinsicHeight();
    }
    return size;
  }

  /**
   * The -1 sizes only come into play when the intrinsic size is below 1, and then fall back to 1.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    return drawableToBitmapSized(drawable, -1, -1);
  }

  public static Bitmap drawableToBitmapSized(Drawable drawable, int width, int height) {
    return drawableToBitmap(drawable, width, height, false);
  }

  /**
   * Decodes a file with a sample of at least max(calcInSampleSize, requestedSample), then applies
   * decodeFileAndScale. Each OutOfMemoryError requests a GC and retries with the sample raised by
   * 1, up to 32, after which null is returned. A requestedSample outside 1..32 throws
   * IllegalArgumentException; a null or empty path gives null.
   */
  public static Bitmap decodeFileWithRetry(String path, int requestedSample, float scale) {
    if (path == null || "".equals(path)) {
      return null;
    }
    if (requestedSample >= 1 && requestedSample <= 32) {
      Options opts = new Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);
      int minSample = calcInSampleSize(opts);
      int sample = minSample > requestedSample ? minSample : requestedSample;
      opts.inJustDecodeBounds = false;
      for (int i = sample; i <= 32; i++) {
        opts.inSampleSize = i;
        try {
          // Only OutOfMemoryError triggers a retry; a null result or any other outcome is returned
          // at once.
          return decodeFileAndScale(path, opts, scale);
        } catch (OutOfMemoryError e) {
          System.gc();
        }
      }
      return null;
    }
    throw new IllegalArgumentException("sample out of range: " + requestedSample);
  }

  /**
   * Returns 1 while height and width both stay below twice the screen width. Otherwise it divides
   * the shorter side by the screen width and rounds: on a 1080 px screen, 4000x3000 gives 3000 /
   * 1080 = 2.78, which rounds to 3. A 3000x500 image rounds to 0, which decodeFileWithRetry lifts
   * to at least 1.
   */
  public static int calcInSampleSize(Options opts) {
    int height = opts.outHeight;
    int width = opts.outWidth;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) AppContext2.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
    int reqHeight = displayMetrics.widthPixels;
    int reqWidth = displayMetrics.widthPixels;
    if (height < reqWidth * 2 && width < reqHeight * 2) {
      return 1;
    }
    if (width > height) {
      return Math.round(((float) height) / ((float) reqHeight));
    }
    return Math.round(((float) width) / ((float) reqWidth));
  }

  /**
   * Like decodeFileScaled for an in-memory image, without EXIF rotation, and the final fit happens
   * only when sampleSize is above 1: a 1500 px long side with maxSide 1000 gets sample 1 and stays
   * 1500. A null array throws on data.length and, like any Throwable here, yields null.
   */
  public static Bitmap decodeByteArrayScaled(byte[] data, float maxSide, AtomicInteger originalLongSide) {
    try {
      Options opts = new Options();
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, opts);
      int longSide = opts.outWidth > opts.outHeight ? opts.outWidth : opts.outHeight;
      if (originalLongSide != null) {
        originalLongSide.set(longSide);
      }
      int sampleSize = (int) (((float) longSide) / maxSide);
      if (sampleSize <= 0) {
        sampleSize = 1;
      }
      opts.inJustDecodeBounds = false;
      opts.inSampleSize = sampleSize;
      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
      if (sampleSize > 1 && bitmap != null) {
        Bitmap scaled = fitBitmapLongSide(bitmap, maxSide);
        if (!(scaled == null || scaled == bitmap)) {
          bitmap.recycle();
          return scaled;
        }
      }
      return bitmap;
    } catch (Throwable e) {
      Logger.w("getBitmap", new Object[]{e});
      return null;
    }
  }

  /**
   * Decodes with the caller's options, then rescales by scale. A null decode or a non-positive
   * size gives null, and a scale within 0.0001 of 1 returns the decoded bitmap as is.
   */
  public static Bitmap decodeFileAndScale(String path, Options opts, float scale) {
    Bitmap dst = BitmapFactory.decodeFile(path, opts);
    if (dst == null) {
      return null;
    }
    int width = dst.getWidth();
    int height = dst.getHeight();
    if (width <= 0 || height <= 0) {
      return null;
    }
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) AppContext2.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
    // Images of at least twice the screen size are scaled down to about twice the screen size.
    if (width >= displayMetrics.widthPixels * 2 || height >= displayMetrics.heightPixels * 2) {
      // On a 1080x1920 screen a decoded 3000x4000 gives min(2160/3000, 3840/4000) = min(0.72,
      // 0.96) = 0.72, so the caller's scale is replaced and the result is 2160x2880.
      scale = Math.min(1.0f, Math.min(displayMetrics.widthPixels * 2.0f / width, displayMetrics.heightPixels * 2.0f / height));
      Logger.i("mkl", new Object[]{"scale " + scale});
    }
    if (Math.abs(scale - 1.0f) < 0.0001) {
      return dst;
    }
    Matrix matrix = new Matrix();
    float scaledWidth = width * scale;
    float scaledHeight = height * scale;
    matrix.postScale(scaledWidth, scaledHeight);
    // A zero or negative scale leaves a non-positive size, which gives null instead of a resize.
    if (!(scaledWidth <= 0.0f) && !(scaledHeight <= 0.0f)) {
      Bitmap scaled = Bitmap.createScaledBitmap(dst, (int) scaledWidth, (int) scaledHeight, true);
      // The decoded bitmap is recycled only when createScaledBitmap produced a different one.
      if (dst != scaled) {
        dst.recycle();
      }
      return scaled;
    }
    return null;
  }

  /**
   * Re-encodes an existing image file to targetPath at scale, as PNG when the source extension is
   * png in any case, otherwise JPEG, at quality 85. A missing source or a failed decode writes
   * nothing, and the save result is not reported.
   */
  public static void copyScaledImage(String sourcePath, String targetPath, float scale) {
    if (new File(sourcePath).exists()) {
      Bitmap bitmap = decodeFileWithRetry(sourcePath, 1, scale);
      if (bitmap != null) {
        if ("png".equalsIgnoreCase(FileUtil.getFileExtension(sourcePath))) {
          saveBitmapToDisk(bitmap, Bitmap.CompressFormat.PNG, 85, targetPath);
        } else {
          saveBitmapToDisk(bitmap, Bitmap.CompressFormat.JPEG, 85, targetPath);
        }
        bitmap.recycle();
      }
    }
  }

  /**
   * Encodes into memory first, creates missing parent directories, then writes the bytes. Returns
   * false for a null or recycled bitmap or when anything up to the write throws, such as a path
   * with no parent directory; errors while closing are only logged and still return true.
   */
  public static boolean saveBitmapToDisk(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, String path) {
    if (bitmap == null || bitmap.isRecycled()) {
      Logger.w("ImageUtils", new Object[]{"saveBitmapToDisk bitmap isRecycled"});
      return false;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    FileOutputStream fileOutputStream = null;
    try {
      bitmap.compress(compressFormat, quality, byteArrayOutputStream);
      File file = new File(path);
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      fileOutputStream = new FileOutputStream(file);
      byteArrayOutputStream.writeTo(fileOutputStream);
      return true;
    } catch (Throwable e) {
      Logger.d("ivo", new Object[]{"saveBitmapToDisk ", e});
      return false;
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (Throwable e) {
          Logger.d("ivo", new Object[]{"saveBitmapToDisk ", e});
        }
      }
      try {
        byteArrayOutputStream.close();
      } catch (Throwable e) {
        Logger.d("ivo", new Object[]{"saveBitmapToDisk ", e});
      }
    }
  }

  /**
   * Encodes at quality 100 into a fresh array; null bitmap gives null.
   */
  public static byte[] bitmapToBytes(Bitmap.CompressFormat compressFormat, Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(compressFormat, 100, byteArrayOutputStream);
    byte[] bytes = byteArrayOutputStream.toByteArray();
    try {
      byteArrayOutputStream.close();
    } catch (Throwable th) {
    }
    return bytes;
  }

  /**
   * Returns the encoded bytes at the given quality, or null when encoding throws; a failing close
   * still returns the bytes already produced.
   */
  public static byte[] bitmapToBytesWithQuality(Bitmap.CompressFormat compressFormat, Bitmap bitmap, int quality) {
    if (bitmap == null) {
      return null;
    }
    byte[] output = null;
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      bitmap.compress(compressFormat, quality, byteArrayOutputStream);
      byte[] output2 = byteArrayOutputStream.toByteArray();
      try {
        byteArrayOutputStream.close();
        return output2;
      } catch (Throwable th) {
        output = output2;
        Logger.w("hbt", new Object[]{th});
        return output;
      }
    } catch (Throwable th2) {
      Logger.w("hbt", new Object[]{th2});
      return output;
    }
  }

  /**
   * Quality 30 applies only when the original long side exceeds 2560 px; otherwise quality is 100
   * at unchanged size.
   */
  public static void compressImageFile(String srcPath, String targetPath) {
    compressImageToFile(srcPath, targetPath, 30, 2560);
  }

  /**
   * Returns srcPath untouched when EXIF reports no rotation. Otherwise decodes at full resolution,
   * rotates, writes JPEG quality 97 to targetPath, copies EXIF with orientation cleared and
   * returns targetPath. An exception before the EXIF copy returns srcPath.
   */
  public static String rotateImageWithoutScale(String srcPath, String targetPath) {
    try {
      int degree = getExifRotation(srcPath);
      if (degree == 0) {
        return srcPath;
      }
      Options opts = new Options();
      opts.inJustDecodeBounds = false;
      Bitmap bitmap = BitmapFactory.decodeFile(srcPath, opts);
      Bitmap rotated = rotateBitmap(degree, bitmap);
      if (rotated != null && rotated != bitmap) {
        bitmap.recycle();
        bitmap = rotated;
      }
      // saveBitmapTo logs and swallows write errors, so reaching the next line does not prove the
      // file was written.
      saveBitmapTo(targetPath, Bitmap.CompressFormat.JPEG, 97, bitmap);
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    } catch (Throwable e) {
      Logger.w("ImageUtils", new Object[]{"rotateImageWithoutScale", e});
      return srcPath;
    }
    // A separate try keeps an EXIF failure from sending the caller back to srcPath once rotated
    // pixels were written.
    try {
      copyExifAttributes(srcPath, targetPath, true);
      return targetPath;
    } catch (Throwable e) {
      Logger.w("ImageUtils", new Object[]{"rotateImageWithoutScale", e});
      return targetPath;
    }
  }

  /**
   * Writes a JPEG whose long side is at most maxSide. Quality is 100 when the original long side
   * is at most maxSide, else scaleLevel: 4000x3000 with 2560 is written at 2560x1920 and quality
   * scaleLevel. EXIF is copied with orientation cleared even when decoding failed and nothing was
   * written; failures there are logged.
   */
  public static void compressImageToFile(String srcPath, String targetPath, int scaleLevel, int maxSide) {
    AtomicInteger originalLongSide = new AtomicInteger();
    Bitmap bmp = decodeFileScaled(srcPath, (float) maxSide, originalLongSide);
    if (bmp != null) {
      saveBitmapTo(targetPath, Bitmap.CompressFormat.JPEG, originalLongSide.get() <= maxSide ? 100 : scaleLevel, bmp);
    }
    if (!(bmp == null || bmp.isRecycled())) {
      bmp.recycle();
    }
    copyExifAttributes(srcPath, targetPath, true);
  }

  /**
   * Same as compressImageToFile, but scaling and the quality choice follow the short side.
   */
  public static void compressImageByShortSide(String srcPath, String targetPath, int scaleLevel, int maxSide) {
    AtomicInteger originalShortSide = new AtomicInteger();
    Bitmap bmp = decodeFileScaledShortSide(srcPath, (float) maxSide, originalShortSide);
    if (bmp != null) {
      saveBitmapTo(targetPath, Bitmap.CompressFormat.JPEG, originalShortSide.get() <= maxSide ? 100 : scaleLevel, bmp);
    }
    if (!(bmp == null || bmp.isRecycled())) {
      bmp.recycle();
    }
    copyExifAttributes(srcPath, targetPath, true);
  }

  /**
   * Lays the view out at (0, 0, width, height) without a measure pass, rebuilds its drawing cache
   * and returns that cache bitmap, which belongs to the view and is not copied. Without a usable
   * cache it draws the view into a new ARGB_8888 bitmap, which may be null.
   */
  public static Bitmap viewToBitmap(View view, int width, int height) {
    if (view == null) {
      return null;
    }
    view.layout(0, 0, width, height);
    view.destroyDrawingCache();
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache();
    Bitmap drawingCache = view.getDrawingCache();
    String state;
    // The logged text answers "is null?", so "true" means no cache was built.
    if (drawingCache == null) {
      state = "true";
    } else {
      state = "isRecycled " + drawingCache.isRecycled();
    }
    Logger.d("ImageUtils", new Object[]{"viewToBitmap bitmap is null?", state});
    if (drawingCache != null && !drawingCache.isRecycled()) {
      return drawingCache;
    }
    // Fall back to drawing the view onto a new bitmap.
    Bitmap bitmap = BitmapUtil.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    if (bitmap != null) {
      view.draw(new Canvas(bitmap));
    }
    return bitmap;
  }

  /**
   * Copies every ExifInterface attribute whose public constant name starts with TAG from srcPath
   * to targetPath and saves the target. Attributes absent in the source are left as they are in
   * the target. Any failure, such as a missing file, is logged and swallowed.
   */
  public static void copyExifAttributes(String srcPath, String targetPath, boolean clearOrientation) {
    try {
      ExifInterface srcExif = new ExifInterface(srcPath);
      if (clearOrientation) {
        // Changes only the in-memory source object, which is never saved, so the source file keeps
        // its orientation while the target receives 0.
        srcExif.setAttribute("Orientation", String.valueOf(0));
      }
      ExifInterface targetExif = new ExifInterface(targetPath);
      Field[] fields = ExifInterface.class.getFields();
      for (int i = 0; i < fields.length; i++) {
        String fieldName = fields[i].getName();
        if (!TextUtils.isEmpty(fieldName) && fieldName.startsWith("TAG")) {
          fields[i].setAccessible(true);
          // The fields are static, so the argument to get is ignored; the value is the attribute
          // name string.
          String attributeName = fields[i].get(ExifInterface.class).toString();
          String attributeValue = srcExif.getAttribute(attributeName);
          if (attributeValue != null) {
            targetExif.setAttribute(attributeName, attributeValue);
          }
        }
      }
      targetExif.saveAttributes();
    } catch (Throwable e) {
      Logger.d("ImageUtils", new Object[]{"copyExif", e});
    }
  }

  /**
   * Reads only the image bounds, so no pixels are allocated. A missing file gives (0, 0).
   */
  public static Point getImageDimensions(String path) {
    Point size = new Point();
    try {
      if (!FileUtil.isFileExist(path)) {
        return size;
      }
      Options opt = new Options();
      opt.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opt);
      size.x = opt.outWidth;
      size.y = opt.outHeight;
    } catch (Exception e) {
      Logger.w("ImageUtils", new Object[]{"getBitmapSize", e});
    }
    return size;
  }

  /**
   * Decodes at full resolution with no sampling and rotates per EXIF. A decode that throws, out of
   * memory included, gives null; a failure while rotating keeps the unrotated bitmap.
   */
  public static Bitmap loadRotatedBitmap(String path) {
    Bitmap bmp;
    try {
      bmp = BitmapFactory.decodeFile(path);
    } catch (Throwable th) {
      return null;
    }
    Bitmap result = bmp;
    try {
      int rotate = getExifRotation(path);
      if (!(rotate == 0 || bmp == null)) {
        Bitmap dst = rotateBitmap(rotate, bmp);
        if (!(dst == null || bmp == dst)) {
          bmp.recycle();
          result = dst;
        }
      }
    } catch (Throwable th) {
      result = bmp;
    }
    return result;
  }

  /**
   * Encodes into memory, makes sure the parent directory exists, then writes the file. It returns
   * the same bitmap rather than a success flag, or null for a null or recycled input; write errors
   * are only logged, and the bitmap is never recycled here.
   */
  public static Bitmap saveBitmapTo(String targetPath, Bitmap.CompressFormat compressFormat, int quality, Bitmap bmp) {
    if (bmp == null || bmp.isRecycled()) {
      return null;
    }
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    FileOutputStream fileOutputStream = null;
    try {
      bmp.compress(compressFormat, quality, byteArrayOutputStream);
      File file = new File(targetPath);
      File parentFile = file.getParentFile();
      if (!parentFile.exists()) {
        parentFile.mkdirs();
      } else if (parentFile.isFile()) {
        // A plain file is in the way of the target directory.
        parentFile.delete();
        parentFile.mkdirs();
      }
      fileOutputStream = new FileOutputStream(file);
      byteArrayOutputStream.writeTo(fileOutputStream);
    } catch (Throwable e) {
      Logger.d("ivo", new Object[]{"saveBitmapTo: ", e});
    } finally {
      if (fileOutputStream != null) {
        try {
          fileOutputStream.close();
        } catch (Throwable e) {
          Logger.d("ivo", new Object[]{"saveBitmapTo: ", e});
        }
      }
      try {
        byteArrayOutputStream.close();
      } catch (Throwable e) {
        Logger.d("ivo", new Object[]{"saveBitmapTo: ", e});
      }
    }
    return bmp;
  }

  /**
   * When the file's bytes identify it as BMP, cuts off as many trailing characters as
   * FileUtil.getFileExtension returns and appends jpg; other files, or ones that cannot be read,
   * keep their path.
   */
  public static String toNonBmpPath(String path) {
    if (!StringUtils.equals("bmp", getImageFileType(path))) {
      return path;
    }
    String bmpSuffix = FileUtil.getFileExtension(path);
    StringBuilder sb = new StringBuilder(path.substring(0, path.length() - bmpSuffix.length()));
    sb.append("jpg");
    Logger.w("ImageUtils", new Object[]{"getNotBmpPath", path, sb.toString()});
    return sb.toString();
  }

  /**
   * For BMP content, writes a re-encoded copy at the jpg path and returns that path whether or not
   * the copy succeeded; scale 1 still lets decodeFileAndScale shrink very large images. Other
   * types return path unchanged.
   */
  public static String convertBmpFileIfNeeded(String path) {
    String type = getImageFileType(path);
    Logger.w("ImageUtils", new Object[]{"transToNotBmpFormat type", type});
    if (!StringUtils.equals("bmp", type)) {
      return path;
    }
    String desFile = toNonBmpPath(path);
    copyScaledImage(path, desFile, 1.0f);
    return desFile;
  }

  /**
   * Reads the whole file into memory and checks its leading bytes in the order jpg, png, webp,
   * bmp. Returns null for a missing file, an unknown format or a read error.
   */
  public static String getImageFileType(String path) {
    if (!FileUtil.isFileExist(path)) {
      return null;
    }
    File file = new File(path);
    try {
      byte[] bts = FileUtil.readBytes(file);
      if (FileUtil.isJpeg(bts)) {
        return "jpg";
      }
      if (FileUtil.isPng(bts)) {
        return "png";
      }
      if (FileUtil.isWebp(bts)) {
        return "webp";
      }
      if (FileUtil.isBmp(bts)) {
        return "bmp";
      }
      return null;
    } catch (Throwable e) {
      Logger.e("ImageUtils", new Object[]{"getImageFileTypeFormPath", e});
      return null;
    }
  }
}

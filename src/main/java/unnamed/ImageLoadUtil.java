/*
 * Shows bitmaps from BitmapCache2 in ImageViews. Both loaders ask the cache for a URL and apply a
 * drawable it returns at once. They also hand the cache a callback that routes a later result
 * through applyBitmap, which skips missing or recycled bitmaps before setting the view and
 * notifying the caller.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageLoadUtil
{
  /**
   * Returns true only when the drawable was set; the caller's callback then gets the view as key
   * and 0 as code.
   */
  public static boolean applyBitmap(final ImageView imageView, final BitmapDrawable drawable, final ImageCallback callback) {
    if (imageView != null && drawable != null) {
      Bitmap bitmap = drawable.getBitmap();
      if (bitmap == null || bitmap.isRecycled())
      {
        return false;
      }
      imageView.setImageDrawable(drawable);
      if (callback != null)
        callback.onCallBack(imageView, 0, drawable);
      return true;
    } else {
      return false;
    }
  }

  public static void imageAsyncLoad(ImageView imageView, String imageUrl, ImageCallback callback)
  {
    // Key 3 matches what loadImageWithPlaceholder passes to the cache.
    loadImage(imageView, imageUrl, 3, callback);
  }
  public static void loadImage(final ImageView imageView, String imageUrl, int imageKey, final ImageCallback callback)
  {
    if (imageView == null || TextUtils.isEmpty(imageUrl))
      return;
    ImageCallback imageCallback = new ImageCallback() {

      @Override
      public void onCallBack(Object key, int code, BitmapDrawable bitmapDrawable)
      {
        ImageLoadUtil.applyBitmap(imageView, bitmapDrawable, callback);
      }
    };
    BitmapDrawable cached = BitmapCache2.getInstance().loadBitmap(imageUrl, imageKey, null, imageCallback);
    if (cached != null)
      applyBitmap(imageView, cached, callback);
  }

  /**
   * The placeholder is shown for an empty URL, for a cached bitmap that applyBitmap rejects, and
   * while nothing is cached, until cb applies the loaded result.
   */
  public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, Drawable placeholder, ImageCallback callback)
  {
    if (imageView == null)
      return;
    if (TextUtils.isEmpty(imageUrl))
    {
      imageView.setImageDrawable(placeholder);
      return;
    }
    ImageCallback cb = new ImageCallback()
    {
      @Override
      public void onCallBack(Object key, int code, BitmapDrawable bitmapDrawable)
      {
        ImageLoadUtil.applyBitmap(imageView, bitmapDrawable, callback);
      }
    };
    BitmapDrawable cached = BitmapCache2.getInstance().loadBitmap(imageUrl, 3, null, cb);
    if (cached != null)
    {
      if (!applyBitmap(imageView, cached, callback))
      {
        imageView.setImageDrawable(placeholder);
      }
      return;
    }
    imageView.setImageDrawable(placeholder);
  }
}

package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.msg.api.IMsg;

/**
 * Image view for favorited items. WeChat image messages are loaded through their source URL.
 */
public class ImageViewHolder extends CollectionImageItemView
{
  public ImageViewHolder(Context context)
  {
    super(context);
  }

  /**
   * Example: a 1080 px screen at density 3 gives a limit of 1080 - 240 = 840. A 1680 px wide image
   * gets scale 0.5, and a 600 px one gets 1.0. When the height is not positive, the parent's scale
   * is used.
   */
  @Override
  protected float computeScale(int imageWidth, int imageHeight)
  {
    float scale;
    if ((imageHeight > 0) && (imageHeight > 0))
    {
      // fit the width inside the screen minus 40dp on each side
      float maxWidth = AppContext.getScreenWidth() - AppContext.dpToPx(40.0F) * 2;
      float width = imageWidth;
      if (width > maxWidth)
        scale = maxWidth / width;
      else
        scale = 1.0F;
    }
    else
    {
      scale = super.computeScale(imageWidth, imageHeight);
    }
    return scale;
  }

  /**
   * Returns null unless the item is a WeChat image message. The key argument is not used. The
   * callback forwards the drawable with status 0 whatever int it received.
   */
  @Override
  protected BitmapDrawable loadCachedImage(String key)
  {
    BitmapDrawable result = null;
    if ((this.messageData != null) && (IMsg.get().isInstanceOfWechatImageMessageItem(this.messageData.firstItem)))
    {
      final ImageCallback callback = this.imageLoadCallback;
      BitmapDrawable drawable = IMsg.get().loadImageWithSrcUrl(this.messageData.firstItem, new ImageCallback()
      {
        @Override
        public void onCallBack(Object imageKey, int code, BitmapDrawable image)
        {
          Logger3.d("CollectionSingleItemDetailWechatImg", new Object[]{"loadSrcImage onCallBack key", imageKey});

          callback.onCallBack(imageKey, 0, image);
        }
      });
      result = drawable;
    }
    return result;
  }

  @Override
  protected BitmapDrawable loadFileDrawable(String path, byte[] md5)
  {
    // Ignores the path and key and goes through the same source-URL load.
    return loadCachedImage("");
  }

  @Override
  protected void openImage(ChatMessageItem messageItem, String thumbPath)
  {
    if (IMsg.get().isInstanceOfWechatImageMessageItem(messageItem))
      IMsg.get().showImagePagerForUrlShowImageData(this.mContext, messageItem, 3, messageItem.getUrl(), 0L, 0L, 0L, 0L, null, 2);
  }
}

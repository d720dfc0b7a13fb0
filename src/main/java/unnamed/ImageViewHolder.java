package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.msg.api.IMsg;

/**
 * Image view for favorited items. WeChat image messages are loaded through their source URL.
 */
public class ImageViewHolder extends CollectionImageItemView
{
  public ImageViewHolder(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Example: a 1080 px screen at density 3 gives a limit of 1080 - 240 = 840. A 1680 px wide image
   * gets scale 0.5, and a 600 px one gets 1.0. When paramInt2 is not positive, the parent's scale
   * is used.
   */
  @Override
  protected float computeScale(int paramInt1, int paramInt2)
  {
    float f;
    if ((paramInt2 > 0) && (paramInt2 > 0))
    {
      // fit the width inside the screen minus 40dp on each side
      float f1 = AppContext.getScreenWidth() - AppContext.dpToPx(40.0F) * 2;
      float f2 = paramInt1;
      if (f2 > f1)
        f = f1 / f2;
      else
        f = 1.0F;
    }
    else
    {
      f = super.computeScale(paramInt1, paramInt2);
    }
    return f;
  }

  /**
   * Returns null unless the item is a WeChat image message. The key argument is not used. The
   * callback forwards the drawable with status 0 whatever int it received.
   */
  @Override
  protected BitmapDrawable loadCachedImage(String paramString)
  {
    BitmapDrawable obj = null;
    if ((this.messageData != null) && (IMsg.get().isInstanceOfWechatImageMessageItem(this.messageData.firstItem)))
    {
      final ImageCallback localImageCallback = this.imageLoadCallback;
      BitmapDrawable localBitmapDrawable = IMsg.get().loadImageWithSrcUrl(this.messageData.firstItem, new ImageCallback()
      {
        @Override
        public void onCallBack(Object paramAnonymousObject, int paramAnonymousInt, BitmapDrawable paramAnonymousBitmapDrawable)
        {
          Logger3.d("CollectionSingleItemDetailWechatImg", new Object[]{"loadSrcImage onCallBack key", paramAnonymousObject});

          localImageCallback.onCallBack(paramAnonymousObject, 0, paramAnonymousBitmapDrawable);
        }
      });
      obj = localBitmapDrawable;
    }
    return obj;
  }

  @Override
  protected BitmapDrawable loadFileDrawable(String paramString, byte[] paramArrayOfByte)
  {
    // Ignores the path and key and goes through the same source-URL load.
    return loadCachedImage("");
  }

  @Override
  protected void openImage(ChatMessageItem paramChatMessageItem, String paramString)
  {
    if (IMsg.get().isInstanceOfWechatImageMessageItem(paramChatMessageItem))
      IMsg.get().showImagePagerForUrlShowImageData(this.mContext, paramChatMessageItem, 3, paramChatMessageItem.getUrl(), 0L, 0L, 0L, 0L, null, 2);
  }
}

/*
 * Loads a preview image from the message's file data into the inherited image view and ensures a
 * positive width. loadImage picks exactly one source: the wechatCdnLd fields when the main URL is
 * expired, else the mid image when it has a URL, else the main URL with its own md5 and AES key.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg;

import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteLocationHolder extends FavoriteVoiceHolder
{
  public FavoriteLocationHolder(Context context, int fromType, RelativeLayout rl)
  {
    super(context, fromType, rl);
  }
  
  @Override
  protected void loadImage()
  {
    // Without file data there is nothing to load, so the image view is left as it was.
    if (this.fileMessage == null) {
      return;
    }
    String sUrl = StringUtil.asString(this.fileMessage.url);
    if (IMsg.get().isExpiredImageUrl(sUrl))
    {
      this.imageView.setImage(StringUtil.asString(this.fileMessage.wechatCdnLdUrl), PhotoImageView.DEFAULT_IMAGE, true, true, this.fileMessage.wechatCdnLdMd5, StringUtil.asString(this.fileMessage.wechatAuthKey), StringUtil.asString(this.fileMessage.wechatCdnLdAeskey));
    }
    else if ((this.fileMessage.wechatMidImage != null) && (this.fileMessage.wechatMidImage.imgUri != null) && (!AppContext2.isNullOrEmpty(this.fileMessage.wechatMidImage.imgUri.url)))
    {
      this.imageView.setImage(StringUtil.asString(this.fileMessage.wechatMidImage.imgUri.url), PhotoImageView.DEFAULT_IMAGE, true, true, this.fileMessage.wechatMidImage.imgUri.md5, StringUtil.asString(this.fileMessage.wechatMidImage.imgUri.authkey), StringUtil.asString(this.fileMessage.wechatMidImage.imgUri.aeskey));
    }
    else
    {
      this.imageView.setImage(StringUtil.asString(this.fileMessage.url), PhotoImageView.DEFAULT_IMAGE, true, true, this.fileMessage.md5, StringUtil.asString(this.fileMessage.wechatAuthKey), StringUtil.asString(this.fileMessage.aesKey));
    }
  }
  
  @Override
  protected void computeImageSize(AtomicInteger nWidth, AtomicInteger nHeight)
  {
    super.computeImageSize(nWidth, nHeight);
    // When the parent leaves either dimension below 1, only the width is reset to 280 dp converted
    // to pixels; the height keeps the value the parent computed.
    if ((nWidth.get() < 1) || (nHeight.get() < 1)) {
      nWidth.set(AppContext2.dip2px(280.0F));
    }
  }
}

/*
 * Holder built on the expression holder that keeps the parent's operation menu and draws its
 * thumbnail from the video message's preview image URL, md5, auth key and AES key.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.PhotoImageView;

public class FavoriteVideoHolder
  extends FavoriteExpressionHolder
{
  public FavoriteVideoHolder(Context context, int fromType, RelativeLayout rl)
  {
    super(context, fromType, rl);
  }
  
  @Override
  protected void showOperationMenu()
  {
    super.showOperationMenu();
  }
  
  @Override
  protected void updateThumbnail()
  {
    this.photoView.setImage(StringUtil.asString(this.videoMessage.previewImgUrl), PhotoImageView.DEFAULT_IMAGE, true, true, this.videoMessage.previewImgMd5, StringUtil.asString(this.videoMessage.wechatAuthKey), StringUtil.asString(this.videoMessage.previewImgAesKey));
  }
}

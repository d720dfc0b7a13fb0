package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

/**
 * Row for a favorited video showing thumbnail, duration and size. Each is skipped when the item
 * has no video message.
 */
public class FavoriteLinkListHolder extends FavoriteListHolder
{
  private PhotoImageView photoView = null;
  private TextView sizeView = null;
  private TextView durationView = null;

  public FavoriteLinkListHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout)
  {
    super(paramContext, paramInt, paramRelativeLayout);
    inflateLayout(paramInt);
  }

  @Override
  public int getType()
  {
    return 4;
  }

  @Override
  protected View inflateLayout(int paramInt)
  {
    View localView = super.inflateLayout(paramInt);
    this.sizeView = ((TextView)this.layout.findViewById(2131303867));
    this.durationView = ((TextView)this.layout.findViewById(2131298969));
    this.photoView = ((PhotoImageView)this.layout.findViewById(2131302460));
    this.layout.setTag(this);
    return localView;
  }

  /**
   * Only the size is cleared here. Thumbnail and duration are replaced only when the next item has
   * a video message.
   */
  @Override
  public void reset()
  {
    this.sizeView.setText(null);
    this.sizeView.setVisibility(View.GONE);
  }

  @Override
  public void setData(Object paramObject)
  {
    super.setData(paramObject);
    ChatMessageItem localChatMessageItem = ((CollectionFileModel)paramObject).firstItem;
    WwRichmessage.VideoMessage localVideoMessage = IMsg.get().getPbVideoMessage(localChatMessageItem);
    String str;
    if ((this.photoView != null)&&(localVideoMessage != null))
    {
      str = StringUtils.bytesToString(localVideoMessage.previewImgUrl);
      this.photoView.setCenterFit(false);
      String videoId =  StringUtils.bytesToString(localVideoMessage.videoId);
      // Thumbnail sources in order: file-id mode (the thumbnail file id without an AES key, or the
      // video id with its AES key), then the WeChat video URL, then the preview image URL.
      if(IMsg.get().isFileIdModeVideoThumbnailPic(localChatMessageItem.getContentType())){
        if (IMsg.get().isFtnVideoThumbnailPic(localChatMessageItem.getContentType())) {
          this.photoView.setImageByFileId(2131233636, StringUtils.bytesToString(localVideoMessage.thumbnailFileId),

                  IMsg.get().getFileEncryptSize(localVideoMessage), null, 0,
                  localVideoMessage.encryptKey,
                  localVideoMessage.randomKey,
                  localVideoMessage.sessionId,
                  localVideoMessage.md5);
        }else{
        this.photoView.setImageByFileId(2131233636, videoId,
                  IMsg.get().getFileEncryptSize(localVideoMessage) , StringUtils.bytesToString(localVideoMessage.aesKey), 1,
                  localVideoMessage.encryptKey,
                  localVideoMessage.randomKey,
                  localVideoMessage.sessionId,
                  localVideoMessage.md5);
        }

      }else if(IMsg.get().isWechatVideo(localChatMessageItem)){

        String url = IMsg.get().getWechatVideoUrl(localChatMessageItem);


        try{

          if(IMsg.get().isWechatUrl(url)){
            this.photoView.setImage(url, 2131233636,true,true,StringUtils.stringToBytes(IMsg.get().getWechatVideoPreviewMd5(localChatMessageItem)),StringUtils.emptyIfNull(IMsg.get().getWechatVideoAuthKey(localChatMessageItem)),StringUtils.emptyIfNull(IMsg.get().getWechatVideoPreviewImgAesKey(localChatMessageItem)));
          }else{
            this.photoView.setImage(url,StringUtils.stringToBytes(IMsg.get().getWechatVideoPreviewMd5(localChatMessageItem)));
          }

        }
        catch (Exception localException)
        {
          // Any failure falls back to an empty image and is logged.
          this.photoView.setImage("", StringUtils.stringToBytes(""));
          Logger.log("CollectionVideoViewHolder", new Object[] { "refreshData", localException });
        }

      }else{
        this.photoView.setMiddleImage(str,2131233636,localVideoMessage.md5);
      }

      this.photoView.invalidate();
    }

    if ((this.durationView != null)&&(localVideoMessage != null))
    {
      this.durationView.setText(String.valueOf(IMsg.get().getVideoDurationDesc(localChatMessageItem)));
    }
    if ((this.sizeView != null)&&(localVideoMessage != null)){

      this.sizeView.setText(FileUtil.formatFileSize(localVideoMessage.size));
    }
  }
}

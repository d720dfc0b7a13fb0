/*
 * Fills a favorites list row for a video message: after the base setData it reads the first item's
 * VideoMessage, picks one of four ways to load the thumbnail into photoView, then writes a
 * duration and a formatted size. Each of the three parts is skipped when its view or the
 * VideoMessage is null. The thumbnail source is chosen by checks on IMsg, in this order: file-id
 * mode for the content type, then isWechatVideo, and otherwise the preview URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

public class FavoriteLinkListHolder extends FavoriteListHolder
{
  private PhotoImageView photoView = null;
  private TextView sizeView = null;
  private TextView durationView = null;

  public FavoriteLinkListHolder(Context context, int fromType, RelativeLayout layout)
  {
    super(context, fromType, layout);
    // The size, duration and photo views are found here; setData null-checks each before use.
    inflateLayout(fromType);
  }

  @Override
  public int getType()
  {
    return 4;
  }

  @Override
  protected View inflateLayout(int layoutId)
  {
    View view = super.inflateLayout(layoutId);
    this.sizeView = ((TextView)this.layout.findViewById(2131303867));
    this.durationView = ((TextView)this.layout.findViewById(2131298969));
    this.photoView = ((PhotoImageView)this.layout.findViewById(2131302460));
    this.layout.setTag(this);
    return view;
  }

  @Override
  public void reset()
  {
    // Only the size view is cleared and hidden here.
    this.sizeView.setText(null);
    this.sizeView.setVisibility(View.GONE);
  }

  @Override
  public void setData(Object data)
  {
    super.setData(data);
    ChatMessageItem item = ((CollectionFileModel)data).firstItem;
    WwRichmessage.VideoMessage videoMessage = IMsg.get().getPbVideoMessage(item);
    String previewUrl;
    if ((this.photoView != null)&&(videoMessage != null))
    {
      // previewUrl is read only by the last branch, setMiddleImage.
      previewUrl = StringUtils.bytesToString(videoMessage.previewImgUrl);
      this.photoView.setCenterFit(false);
      String videoId =  StringUtils.bytesToString(videoMessage.videoId);
      if(IMsg.get().isFileIdModeVideoThumbnailPic(item.getContentType())){
        // Inside file-id mode, this check picks the thumbnailFileId with no AES key and flag 0;
        // the other branch passes videoId with the message's aesKey and flag 1. Both pass the same
        // encrypt size, keys, session id and md5.
        if (IMsg.get().isFtnVideoThumbnailPic(item.getContentType())) {
          this.photoView.setImageByFileId(2131233636, StringUtils.bytesToString(videoMessage.thumbnailFileId),

                  IMsg.get().getFileEncryptSize(videoMessage), null, 0,
                  videoMessage.encryptKey,
                  videoMessage.randomKey,
                  videoMessage.sessionId,
                  videoMessage.md5);
        }else{
        this.photoView.setImageByFileId(2131233636, videoId,
                  IMsg.get().getFileEncryptSize(videoMessage) , StringUtils.bytesToString(videoMessage.aesKey), 1,
                  videoMessage.encryptKey,
                  videoMessage.randomKey,
                  videoMessage.sessionId,
                  videoMessage.md5);
        }

      }else if(IMsg.get().isWechatVideo(item)){

        // This URL comes from the item, not from videoMessage; isWechatUrl decides whether the
        // auth key and preview AES key, each turned to empty when null, go along with the preview
        // md5.
        String url = IMsg.get().getWechatVideoUrl(item);


        try{

          if(IMsg.get().isWechatUrl(url)){
            this.photoView.setImage(url, 2131233636,true,true,StringUtils.stringToBytes(IMsg.get().getWechatVideoPreviewMd5(item)),StringUtils.emptyIfNull(IMsg.get().getWechatVideoAuthKey(item)),StringUtils.emptyIfNull(IMsg.get().getWechatVideoPreviewImgAesKey(item)));
          }else{
            this.photoView.setImage(url,StringUtils.stringToBytes(IMsg.get().getWechatVideoPreviewMd5(item)));
          }

        }
        catch (Exception e)
        {
          // On any exception the photo gets an empty image and the error is logged, so setData
          // still goes on to the duration and size.
          this.photoView.setImage("", StringUtils.stringToBytes(""));
          Logger.log("CollectionVideoViewHolder", new Object[] { "refreshData", e });
        }

      }else{
        this.photoView.setMiddleImage(previewUrl,2131233636,videoMessage.md5);
      }

      // Redraws after the image source has changed in any of the branches.
      this.photoView.invalidate();
    }

    if ((this.durationView != null)&&(videoMessage != null))
    {
      // The duration text comes from IMsg's description of the item, not from a VideoMessage
      // field.
      this.durationView.setText(String.valueOf(IMsg.get().getVideoDurationDesc(item)));
    }
    if ((this.sizeView != null)&&(videoMessage != null)){

      // The size comes from videoMessage.size and is formatted by FileUtil.
      this.sizeView.setText(FileUtil.formatFileSize(videoMessage.size));
    }
  }
}

package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskCommentActivity;

public class CloudDiskCommentAction
  implements ClickAction
{
  private long commentId;
  private Context mContext = null;
  private String mObjectId = null;
  private String ownerId = null;
  
  public CloudDiskCommentAction(Context paramContext, CloudDiskProto.CardMessage paramCardMessage)
  {
    // commentId stays 0 when the card has no replied comment; otherwise the replied comment's id
    // is passed on.
    this.commentId = 0L;
    this.mContext = paramContext;
    // The headline is stored as the object id and the summary as the owner id; execute joins the
    // two.
    this.mObjectId = paramCardMessage.headline;
    this.ownerId = paramCardMessage.summary;
    if (paramCardMessage.repliedComment != null) {
      this.commentId = paramCardMessage.repliedComment.commentid;
    }
  }
  
  @Override
  public void execute()
  {
    Context localContext = this.mContext;
    AppContext2.startActivity(localContext, CloudDiskCommentActivity.createIntent(localContext, CloudDiskUtil.objectIdFrom(this.mObjectId, this.ownerId), this.commentId, 3));
  }
}

/*
 * Opens the cloud-disk comment screen for a card message. The card's headline and summary are
 * combined into one object id, and the replied comment's id is passed along when the card has one.
 */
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
  
  public CloudDiskCommentAction(Context context, CloudDiskProto.CardMessage cardMessage)
  {
    this.commentId = 0L;
    this.mContext = context;
    this.mObjectId = cardMessage.headline;
    this.ownerId = cardMessage.summary;
    if (cardMessage.repliedComment != null) {
      // Without a replied comment this stays 0.
      this.commentId = cardMessage.repliedComment.commentid;
    }
  }
  
  @Override
  public void execute()
  {
    Context context = this.mContext;
    AppContext2.startActivity(context, CloudDiskCommentActivity.createIntent(context, CloudDiskUtil.objectIdFrom(this.mObjectId, this.ownerId), this.commentId, 3));
  }
}

/*
 * Opens a cloud-disk folder screen for the owner id taken from a card's summary, using the card's
 * imageBig text, or an empty string, as subtitle.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

public class CloudDiskFolderAction
  implements ClickAction
{
  private Context mContext = null;
  private String ownerId = null;
  private String subtitle = "";
  
  public CloudDiskFolderAction(Context context, CloudDiskProto.CardMessage cardMessage)
  {
    this.mContext = context;
    this.ownerId = cardMessage.summary;
    this.subtitle = StringUtils.nullToEmpty(cardMessage.imageBig);
  }
  
  @Override
  public void execute()
  {
    String ownerId = this.ownerId;
    // The owner id fills both of the first two intent arguments, and no object id list is passed.
    AppContext2.startActivity(this.mContext, CloudDiskFragmentActivity.createIntent(ownerId, ownerId, this.subtitle, null, 2));
  }
}

package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

public class CloudDiskFolderAction
  implements ClickAction
{
  private Context mContext = null;
  private String ownerId = null;
  private String subtitle = "";
  
  public CloudDiskFolderAction(Context paramContext, CloudDiskProto.CardMessage paramCardMessage)
  {
    this.mContext = paramContext;
    this.ownerId = paramCardMessage.summary;
    this.subtitle = StringUtils.nullToEmpty(paramCardMessage.imageBig);
  }
  
  @Override
  public void execute()
  {
    Context localContext = this.mContext;
    String str = this.ownerId;
    // The owner id is passed both as owner and as object id, and no id list is given.
    AppContext2.startActivity(localContext, CloudDiskFragmentActivity.createIntent(str, str, this.subtitle, null, 2));
  }
}

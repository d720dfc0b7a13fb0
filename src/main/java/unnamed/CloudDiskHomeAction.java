package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

public class CloudDiskHomeAction
  implements ClickAction
{
  private Context mContext = null;
  
  public CloudDiskHomeAction(Context paramContext)
  {
    this.mContext = paramContext;
  }
  
  @Override
  public void execute()
  {
    Context localContext = this.mContext;
    // The home intent needs no card data, so only the context is kept.
    AppContext2.startActivity(localContext, CloudDiskFragmentActivity.createHomeIntent());
  }
}

/*
 * Opens the cloud-disk home screen from the stored context when executed; no card data is read.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;

public class CloudDiskHomeAction
  implements ClickAction
{
  private Context mContext = null;
  
  public CloudDiskHomeAction(Context context)
  {
    this.mContext = context;
  }
  
  @Override
  public void execute()
  {
    AppContext2.startActivity(this.mContext, CloudDiskFragmentActivity.createHomeIntent());
  }
}

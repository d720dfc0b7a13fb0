/*
 * Menu entry for forwarding to the cloud disk. It reports a fixed menu id, title string and icon
 * resource, and it takes part in the shared MenuItemAction flow with the params factory, host and
 * executor it is built with.
 */
package unnamed;

import com.tencent.wework.clouddisk.api.ICloudDisk;

class CloudDiskMenuItem2 extends MenuItemAction<CloudDiskForwardProvider.CloudDiskForwardParams> {
  public CloudDiskMenuItem2(ActionParams.ParamsFactory<CloudDiskForwardProvider.CloudDiskForwardParams> paramsFactory, MenuItemHost<CloudDiskForwardProvider.CloudDiskForwardParams> host, ActionExecutor<CloudDiskForwardProvider.CloudDiskForwardParams, Void> executor) {
    super(paramsFactory, host, executor);
  }

  @Override
  public int getItemId() {
    return dxw.listMenuSpec.menuId;
  }

  @Override
  public String getTitle() {
    return AppContext2.getString(R.string.cfq);
  }

  @Override
  public int getIcon() {
    return R.drawable.cvd;
  }

  @Override
  public boolean canPerformClick() {
    // The entry is clickable only while the cloud disk app reports itself enabled, and this is
    // checked again on every call.
    return ICloudDisk.get().isCloudDiskAppEnabled();
  }
}

/*
 * Menu entry for forwarding to the QyDisk target. It supplies a fixed menu id, title string and
 * icon resource, and passes its factory, host and executor to MenuItemAction.
 */
package unnamed;

import com.tencent.wework.qydisk.api.IQyDisk;

class QyDiskMenuItem2 extends MenuItemAction<QyDiskForwardProvider.QyDiskForwardParams> {
  public QyDiskMenuItem2(ActionParams.ParamsFactory<QyDiskForwardProvider.QyDiskForwardParams> paramsFactory, MenuItemHost<QyDiskForwardProvider.QyDiskForwardParams> host, ActionExecutor<QyDiskForwardProvider.QyDiskForwardParams, Void> executor) {
    super(paramsFactory, host, executor);
  }

  @Override
  public int getItemId() {
    return dxw.textMenuSpec.menuId;
  }

  @Override
  public String getTitle() {
    return AppContext2.getString(R.string.f7o);
  }

  @Override
  public int getIcon() {
    return R.drawable.cvm;
  }

  @Override
  public boolean canPerformClick() {
    // The entry can be clicked only while IQyDisk reports the app enabled, and this is read on
    // every call.
    return IQyDisk.get().isCloudDiskAppEnabled();
  }
}

/*
 * Narrows the ranged chooser to customer service staff. With no service group, or a group id of 0
 * or less, the range comes from the customer service list; otherwise it comes from the group's
 * service people, and tags are never part of it. The overrides turn off the selection limit check,
 * can block clicks on the current user and on fixed selected ids, and with checkUserState treat a
 * user without a real name, or one not activated, as disabled. Selecting all at the root with
 * fixed ids goes through the user ids of the listed rows.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomerServiceScopeChooseDataProvider extends CommonSpecifiedRangeChooseDataProvider {
    private boolean checkUserState = false;
    private boolean excludeSelfAndMembers = false;
    private WwCustomer.ServiceGroupData serviceGroupData;

    public CustomerServiceScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int maxSelectCount, WwCustomer.ServiceGroupData serviceGroupData, boolean excludeSelfAndMembers, boolean checkUserState) {
        super(activity, params, maxSelectCount, null, null, null);
        this.serviceGroupData = serviceGroupData;
        this.excludeSelfAndMembers = excludeSelfAndMembers;
        this.checkUserState = checkUserState;
    }

    @Override
    protected void loadIds3(final IdsCallback idsCallback) {
        if (this.serviceGroupData == null || this.serviceGroupData.groupId <= 0) {
            CustomerServiceToolService.getService().GetCustomerServerList(new ITwoLongArrCallback() {
                @Override
                public void onResult(long[] userIds, long[] departmentIds) {
                    Logger.info("CustomerServiceScopeChooseDataProvider", "loadIds()-->GetCustomerServerList():", Integer.valueOf(AppContext2.lengthOf(userIds)), Integer.valueOf(AppContext2.lengthOf(departmentIds)));
                    idsCallback.onIdsLoaded(userIds, new long[0], departmentIds);
                }
            });
        } else if (idsCallback != null) {
            idsCallback.onIdsLoaded(this.serviceGroupData.servicePeople.vids, null, this.serviceGroupData.servicePeople.partyIds);
        }
    }

    @Override
    public boolean shouldPreItemSelect(Activity activity, ChooseDataItem selectedItem, boolean selected, List<ChooseDataItem> list) {
        // Always returns false, so the base limit check is skipped here, and clearing a choice
        // does not remove it from the params' selected items.
        return false;
    }

    @Override
    public boolean handleAllItemSelectedInternal(Activity activity, ChooseDataItem selectedItem, List<ChooseDataItem> dataList, List<ChooseDataItem> selectedItems, DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        // The base handling runs first; only when it declines, the root case with fixed selected
        // ids is handled here.
        if (super.handleAllItemSelectedInternal(activity, selectedItem, dataList, selectedItems, dataLoadCallback)) {
            return true;
        }
        // Handled only at the root (null item) and only when there are fixed selected ids.
        if (selectedItem != null || this.mParams.fixedSelectedIds.length <= 0) {
            return false;
        }
        List userIds = new ArrayList();
        List departmentItems = new ArrayList();
        // User rows give their ids (getStartTime is the contact item id), department rows are
        // passed as items, and rows of other types are skipped.
        for (ChooseDataItem chooseDataItem : dataList) {
            if (chooseDataItem.getDataType() == 1) {
                userIds.add(Long.valueOf(chooseDataItem.getStartTime()));
            } else if (chooseDataItem.getDataType() == 2) {
                departmentItems.add(chooseDataItem);
            }
        }
        handleItemsSelectedByUserIds(dataLoadCallback, selectedItem, AppContext2.toLongArray(userIds), selectedItems, departmentItems);
        return true;
    }

    public boolean isItemDisabledInGroup(Activity activity, ChooseDataItem chooseDataItem, List<ChooseDataItem> list) {
        // Without checkUserState, or without a contact item, the base rule applies; otherwise a
        // user who fails the check is disabled, without a dialog.
        if (!this.checkUserState || chooseDataItem == null || chooseDataItem.getContactItem() == null) {
            return super.isItemDisabled(activity, chooseDataItem, list);
        }
        return !checkUserEnabled(activity, chooseDataItem.getContactItem().getUser(), false);
    }

    @Override
    public boolean shouldInterruptItemClick(Activity activity, ChooseDataItem chooseDataItem) {
        // With excludeSelfAndMembers, the current user and any fixed selected id are blocked, each
        // with its own alert, before the state check runs.
        if (this.excludeSelfAndMembers) {
            if (chooseDataItem != null && chooseDataItem.getItemId() == IAccount.get().getCurrentVid()) {
                DialogUtil.showAlert(activity, null, AppContext2.getString(2131824743), AppContext2.getString(2131823994), null);
                return true;
            } else if (chooseDataItem != null && AppContext2.contains(this.mParams.fixedSelectedIds, chooseDataItem.getItemId())) {
                DialogUtil.showAlert(activity, null, AppContext2.getString(2131824742), AppContext2.getString(2131823994), null);
                return true;
            }
        }
        if (!this.checkUserState || chooseDataItem == null || chooseDataItem.getContactItem() == null) {
            return super.shouldInterruptItemClick(activity, chooseDataItem);
        }
        return !checkUserEnabled(activity, chooseDataItem.getContactItem().getUser(), true);
    }

    @Override
    public boolean handleAllItemSelected(Activity activity, SelectableItem selectableItem, List dataList, List selectedItems, DataLoadCallback dataLoadCallback) {
        return handleAllItemSelectedInternal(activity, (ChooseDataItem) selectableItem, dataList, selectedItems, dataLoadCallback);
    }

    @Override
    public boolean isItemDisabled(Activity activity, SelectableItem selectableItem, List list) {
        return isItemDisabledInGroup(activity, (ChooseDataItem) selectableItem, list);
    }

    @Override
    public boolean onInterruptItemClick(Activity activity, SelectableItem selectableItem) {
        return shouldInterruptItemClick(activity, (ChooseDataItem) selectableItem);
    }

    @Override
    public boolean onPreItemSelected(Activity activity, SelectableItem selectableItem, boolean selected, List list) {
        return shouldPreItemSelect(activity, (ChooseDataItem) selectableItem, selected, list);
    }

    /**
     * Null user counts as enabled. A user is enabled only with a non-empty real name and an
     * activated account; otherwise the dialog, when asked for, picks its message by whether the
     * account is not activated.
     */
    private boolean checkUserEnabled(Activity activity, User user, boolean showDialog) {
        if (user == null) {
            return true;
        }
        boolean isUserActivated = user.isUserActivated();
        if (!StringUtil.isEmpty(user.getRealName()) && isUserActivated) {
            return true;
        }
        if (showDialog) {
            DialogUtil.showAlert(activity, null, AppContext2.getString(!isUserActivated ? 2131832043 : 2131832044), AppContext2.getString(2131823994), null);
        }
        return false;
    }
}

/*
 * Supplies items for a contact chooser in which ids in disabledIds appear greyed out and refuse
 * selection with a dialog. Each item gets a key built from its own id and its preselected
 * counterpart, and data type 2 items show a right indicator when they have child departments. The
 * SelectableItem overrides at the bottom cast to ChooseDataItem and forward to the typed methods
 * above them, so callers reach this logic through the base provider interface. Navigation starts
 * at buildInitialFolder and moves up through loadParentDepartment's asynchronous service lookup.
 * Selecting a type 2 item reports that item, plus any preselected parents that list it as a child,
 * through the same DataLoadCallback.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ContactBatchMoveDataChooseProvider extends BaseChooseDataProvider {

    /**
     * Item ids that may be shown but not picked. The constructor replaces this initial empty set
     * with whatever the caller passes, so it can be null, and shouldPreItemSelect checks for null
     * before using it.
     */
    private Set<Long> disabledIds = new HashSet<>();

    public ContactBatchMoveDataChooseProvider(Activity activity, ContactItemChooseDataProvider_Params params, Set<Long> disabledIds) {
        super(activity, params);
        this.disabledIds = disabledIds;
    }

    /**
     * Builds the key by joining the contact item id and, when present, the preselected item's id
     * with an underscore, then hashing the text. For example, ids 12 and 34 give the string 12_34,
     * whose String hashCode is widened to long, so the key always stays within int range.
     */
    private long buildItemKey(IContactItem contactItem, ChooseDataItem preSelectIntentData) {
        StringBuilder sb = new StringBuilder();
        sb.append(contactItem.getItemId());
        if (preSelectIntentData != null) {
            sb.append("_").append(preSelectIntentData.getId());
        }

        return sb.toString().hashCode();
    }

    @Override
    protected ChooseDataItem createChooseItem(IContactItem contactItem, ChooseDataItem preSelectIntentData, List<ChooseDataItem> intentData) {
        // The base class builds the item; the steps below only adjust its key, enabled state,
        // indicator and selection.
        ChooseDataItem newItem = super.createChooseItem(contactItem, preSelectIntentData, intentData);
        newItem.setKey(buildItemKey(contactItem, preSelectIntentData));

        // A disabled id keeps the item visible but swaps its icon resource and turns enable off,
        // so it cannot be picked.
        if (AppContext2.contains(disabledIds, newItem.getItemId())) {
            newItem.setIconResId(2131231612);
            newItem.setEnable(false);
        }

        // Only data type 2 items get a right indicator. With at least one child department the
        // indicator is an icon resource and hasChildren is true; otherwise the indicator is -1 and
        // hasChildren is false.
        if (newItem.getDataType() == 2) {
            boolean hasChildDepartment = false;
            if (newItem.getChildDepartmentsCount() > 0) {
                hasChildDepartment = true;
            }
            int secondaryIconRes = -1;
            if (hasChildDepartment) {
                secondaryIconRes = 2131236057;
            }

            newItem.setRightIndicatorIcon(secondaryIconRes);
            newItem.setHasChildren(hasChildDepartment);
        }

        // An item starts selected and checkable only when intentData is nonempty and its
        // preselected counterpart either appears in that list or is itself checked. A null
        // preSelectIntentData leaves the base selection state untouched.
        if (AppContext2.sizeOf(intentData) > 0 && preSelectIntentData != null && (intentData.contains(preSelectIntentData) || preSelectIntentData.isChecked())) {
            newItem.setSelected(true);
            newItem.setCheckable(true);
        }

        return newItem;
    }

    @Override
    public String resolveCurrentPageTitle(ChooseDataItem chooseDataItem, int selectableCount) {
        // The title comes from the chooser params alone and does not depend on the item or the
        // count.
        return mParams.chooseParams.title;

    }

    @Override
    protected void handleItemsSelectedByIds(DataLoadCallback<ChooseDataItem> callback, ChooseDataItem folderItem, long[] uids, List<ChooseDataItem> intentData) {
        // Without a folder there is nothing to report, so the callback is never called.
        if (folderItem == null) {
            return;
        }

        // The selected list always holds just the folder item itself.
        List<ChooseDataItem> selectedItems = new ArrayList<>();
        selectedItems.add(folderItem);
        List<ChooseDataItem> addedParentItems = new ArrayList<>();

        // Collects every preselected entry that lists the folder among its child items, matched by
        // id. An entry is added once per matching child, so a parent listing the same id twice
        // appears twice.
        if (AppContext2.sizeOf(intentData) > 0) {
            for (ChooseDataItem preselectIntentData : intentData) {
                List<ChooseDataItem> preselectChildItems = GenericListUtil.castList(preselectIntentData.getChildItems(), ChooseDataItem.class);
                if (AppContext2.sizeOf(preselectChildItems) > 0) {
                    for (ChooseDataItem childItem : preselectChildItems) {
                        if (childItem.getId() == folderItem.getId()) {
                            addedParentItems.add(preselectIntentData);
                        }
                    }
                }
            }
        }

        Logger.warn("ContactBatchMoveDataChooseProvider", "handleItemsSelectedByUserIds()", AppContext2.sizeOf(selectedItems), AppContext2.sizeOf(addedParentItems));

        // Reports the folder as the selection and the matching parents as added parents in a
        // single callback.
        callback.onDataLoaded(0, null, selectedItems, addedParentItems, false, false, null);
    }

    public void loadParentDepartment(final ChooseDataItem intentData, final DataLoadCallback<ChooseDataItem> callback) {
        // Only data type 2 items have a parent lookup; null and every other type return without
        // calling back.
        if (intentData == null || intentData.getDataType() != 2) {
            return;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetParentDepartment(intentData.getContactItem().getDepartment(), new IGetParentDepartmentCallback() {
            @Override
            public void onResult(int i, Department department) {
                Logger.debug("ContactBatchMoveDataChooseProvider", "errorCode", i, "isRoot", department == null);
                // A nonzero code or a null department, which the log treats as the root, ends
                // navigation without any callback. Otherwise the parent is wrapped as a type 2
                // folder item and delivered as the current item.
                if (i == 0 && department != null) {
                    ContactItem contactItem = new ContactItem(2, department, false);
                    ChooseDataItem departmentItem = new ChooseDataItem(contactItem);
                    departmentItem.setFolder(true);
                    callback.onDataLoaded(0, departmentItem, null, null, false, false, null);
                }
            }
        });
    }

    @Override
    public boolean handleSelectedItem(Activity context, ChooseDataItem thisIntentData, List<ChooseDataItem> parentItems,
                                      DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        // Type 2 items are handled here: the department's user ids are gathered and the selection
        // is reported, and returning true tells the caller the selection was consumed. Null, type
        // 1 and all other types return false and get default handling.
        if (thisIntentData != null && thisIntentData.getDataType() != 1) {
            if (thisIntentData.getDataType() == 2) {
                long departOrGroupId = thisIntentData.getId();
                long[] uids = ContactUserHelper.getDepartmentUserIds(departOrGroupId);
                handleItemsSelectedByIds(dataLoadCallback, thisIntentData, uids, parentItems);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldPreItemSelect(Activity context, ChooseDataItem item, boolean isCheck, List<ChooseDataItem> intentData) {
        // A disabled type 2 item shows a message dialog and returns true, which blocks the
        // pre-selection; every other item falls through to the base rule.
        if (item != null && item.getDataType() == 2 && disabledIds != null) {
            if (disabledIds.contains(Long.valueOf(item.getItemId()))) {
                DialogUtil.showMessageDialog(context, (String)null, AppContext2.getString(2131824165), AppContext2.getString(R.string.sns_i_know), null, null);
                return true;
            }
        }

        return super.shouldPreItemSelect(context, item, isCheck, intentData);
    }

    public String getItemSubtitle(ChooseDataItem intentData, int selectableCount) {
        if (intentData == null) {
            return "";
        }
        // Returns the item's name as the subtitle, or an empty string when the item is null or its
        // name is empty.
        return !StringUtils.isEmpty(intentData.getName()) ? intentData.getName().toString() : "";
    }

    public ChooseDataItem buildInitialFolder() {
        // With a department in the params, the initial folder is built from it. Its key combines
        // the department with the first entry of parentDepartmentIds, and its children are that
        // whole list cast to ChooseDataItem. Without a department the base folder is used.
        if (mParams.department != null) {
            ContactItem contactItem = new ContactItem(2, mParams.department, false);
            ChooseDataItem initDepartment = new ChooseDataItem(contactItem);
            initDepartment.setKey(buildItemKey(contactItem, (ChooseDataItem) AppContext2.firstOf(mParams.parentDepartmentIds)));
            //转换parentDepartmentIds为parentItems
            initDepartment.setChildren(GenericListUtil.castList(mParams.parentDepartmentIds, ChooseDataItem.class));

            return initDepartment;
        }
        return (ChooseDataItem) super.getInitFolder();
    }

    @Override
    public String getCurrentPageSubTitle(SelectableItem item, int selectedCount) {
        return getItemSubtitle((ChooseDataItem) item, selectedCount);
    }

    @Override
    public String getCurrentPageTitle(SelectableItem item, int selectedCount) {
        return resolveCurrentPageTitle((ChooseDataItem) item, selectedCount);
    }

    @Override
    public SelectableItem getInitFolder() {
        return buildInitialFolder();
    }

    @Override
    public void getParentDataItem(SelectableItem item, DataLoadCallback dataLoadCallback) {
        loadParentDepartment((ChooseDataItem) item, dataLoadCallback);
    }

    @Override
    public boolean handleItemSelected(Activity context, SelectableItem thisIntentData, List parentItems, DataLoadCallback dataLoadCallback) {
        return handleSelectedItem(context, (ChooseDataItem) thisIntentData, parentItems, dataLoadCallback);
    }

    @Override
    public boolean onPreItemSelected(Activity context, SelectableItem item, boolean isCheck, List intentData) {
        return shouldPreItemSelect(context, (ChooseDataItem) item, isCheck, intentData);
    }
}

/*
 * Builds a contact chooser limited to a preset range of users, tags and departments. A root load
 * runs loadItems: loadIds3 supplies the ids, loadMembers turns any tags into user ids,
 * loadUsersAndDepartments fetches the users, and UserDepartmentLoader fetches the departments and
 * builds the rows it hands to the DataLoadCallback. As rows load, the ids of their users and
 * departments, plus the child department ids of listed departments, are added to selectedIds, and
 * filterCorpContacts uses that set to narrow search results to the range. Choosing an item is
 * checked against maxSelectCount, and clearing one removes it from the params' selected items.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class CommonSpecifiedRangeChooseDataProvider extends BaseChooseDataProvider {
    /**
     * Receives the range ids; a subclass's loadIds3 may call it later, from another service's
     * result, instead of at once.
     */
    interface IdsCallback {
        void onIdsLoaded(long[] userIds, long[] tagIds, long[] departmentIds);
    }

    /**
     * Grows while rows load and is never cleared here, so a search only matches what has loaded so
     * far.
     */
    private Set<Long> selectedIds;
    private long[] presetDepartmentIds;
    private long[] presetTagIds;
    private long[] presetUserIds;
    private int maxSelectCount;

    /**
     * Each id array is deduplicated, and a null array becomes an empty one, so later code can read
     * the lengths without a null check.
     */
    public CommonSpecifiedRangeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int maxCount, long[] userIds, long[] departmentIds, long[] tagIds) {
        super(activity, params);
        this.selectedIds = new HashSet();
        this.maxSelectCount = 200;
        this.maxSelectCount = maxCount;
        this.presetUserIds = dedupeIds(userIds);
        this.presetDepartmentIds = dedupeIds(departmentIds);
        this.presetTagIds = dedupeIds(tagIds);
    }

    @Override
    public int resolveEmptyIconRes(ChooseDataItem chooseDataItem, boolean enabled, String str) {
        // A disabled list gets a fixed empty icon and tip; in every other case the base class
        // decides.
        if (!enabled) {
            return 2131234272;
        }
        return super.resolveEmptyIconRes(chooseDataItem, enabled, str);
    }

    @Override
    public String resolveEmptyTips(ChooseDataItem chooseDataItem, boolean enabled, String str) {
        if (!enabled) {
            return AppContext2.getString(2131834194);
        }
        return super.resolveEmptyTips(chooseDataItem, enabled, str);
    }

    @Override
    public int getEmptyIconResId(SelectableItem selectableItem, boolean enabled, String str) {
        return resolveEmptyIconRes((ChooseDataItem) selectableItem, enabled, str);
    }

    @Override
    public String getEmptyTips(SelectableItem selectableItem, boolean enabled, String str) {
        return resolveEmptyTips((ChooseDataItem) selectableItem, enabled, str);
    }

    @Override
    public void doSearchData(String searchKey) {
        this.mDataSearchHelper.searchByMode(searchKey, 103);
    }

    /**
     * Keeps an item whose own id is in selectedIds, or a user who belongs to any department in it.
     * For example, with selectedIds {10, 20} and a user 7 whose departments are {20, 30}, the
     * intersection is {20}, so user 7 is kept. An empty or null collection gives an empty list.
     */
    @Override
    protected List<IContactItem> filterCorpContacts(Collection<? extends IContactItem> collection) {
        List<IContactItem> filtered = new ArrayList();
        if (AppContext2.sizeOf(collection) <= 0) {
            return filtered;
        }
        for (IContactItem iContactItem : collection) {
            if (this.selectedIds.contains(Long.valueOf(iContactItem.getItemId()))) {
                filtered.add(iContactItem);
            } else if (iContactItem.getUser() != null) {
                // A user also matches when one of its departments is in range.
                Set departmentIds = ContactUserHelper.getUserDepartmentIds(iContactItem.getUser());
                if (AppContext2.sizeOf(departmentIds) > 0) {
                    // selectedIds is copied before retainAll, so the intersection never shrinks
                    // the shared set.
                    Set sharedIds = new HashSet();
                    sharedIds.addAll(this.selectedIds);
                    sharedIds.retainAll(departmentIds);
                    if (AppContext2.sizeOf(sharedIds) > 0) {
                        filtered.add(iContactItem);
                    }
                }
            }
        }
        return filtered;
    }

    @Override
    public void loadDataList(SelectableItem selectableItem, List dataList, List selectedList, int mode, DataLoadCallback dataLoadCallback) {
        loadDataListForItem((ChooseDataItem) selectableItem, dataList, selectedList, mode, dataLoadCallback);
    }

    @Override
    public void loadDataListForItem(final ChooseDataItem chooseDataItem, List<ChooseDataItem> dataList, List<ChooseDataItem> selectedList, int mode, final DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        // A null item means the root level, which is filled from the preset range and not from the
        // base loader.
        if (chooseDataItem == null) {
            loadItems(chooseDataItem, selectedList, dataLoadCallback);
        } else {
            // A sub level uses the base loader and passes its result on, with the params'
            // showAZIndex setting.
            loadDataNoneSearchModeSub(chooseDataItem, true, dataList, selectedList, new DataLoadCallback<ChooseDataItem>() {
                @Override
                public void onDataLoaded(int code, ChooseDataItem parentItem, List<ChooseDataItem> items, List<ChooseDataItem> checkedItems, boolean hasMore, boolean showIndexBar, List<String> indexList) {
                    List resultItems = new ArrayList<>();
                    if (chooseDataItem == null) {
                        List topItems = CommonSpecifiedRangeChooseDataProvider.this.buildSpecialFolders(items);
                        if (AppContext2.sizeOf(topItems) > 0) {
                            resultItems.addAll(topItems);
                        }
                    }
                    if (AppContext2.sizeOf(items) > 0 && AppContext2.sizeOf(resultItems) > 0) {
                        items.get(0).setHeaderText(AppContext2.getString(2131824169));
                    }
                    resultItems.addAll(items);
                    ArrayList sortSource = new ArrayList<>();
                    String[] sortByNameAndBuildAZIndex = IFriends.get().sortByNameAndBuildAZIndex(sortSource);
                    dataLoadCallback.onDataLoaded(code, parentItem, resultItems, checkedItems, hasMore, CommonSpecifiedRangeChooseDataProvider.this.mParams.chooseParams.showAZIndex, AppContext2.toList(sortByNameAndBuildAZIndex));
                }
            });
        }
    }

    /**
     * Starts the range load chain; the callback is called once, when the items are built.
     */
    public void loadItems(final ChooseDataItem chooseDataItem, final List<ChooseDataItem> list, final DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        loadIds3(new IdsCallback() {
            @Override
            public void onIdsLoaded(long[] userIds, long[] tagIds, long[] departmentIds) {
                CommonSpecifiedRangeChooseDataProvider.this.loadMembers(userIds, tagIds, departmentIds, chooseDataItem, list, dataLoadCallback);
            }
        });
    }

    /**
     * Hook for the range ids; the base version passes the deduplicated preset arrays at once,
     * while a subclass may fetch them first.
     */
    protected void loadIds3(IdsCallback idsCallback) {
        if (idsCallback != null) {
            idsCallback.onIdsLoaded(this.presetUserIds, this.presetTagIds, this.presetDepartmentIds);
        }
    }

    @Override
    public void onListsReady(List<ContactItem> userItems, List<ContactItem> groupItems, List<ContactItem> tencentContactItems) {
        Logger3.d("CommonSpecifiedRangeChooseDataProvider", "onDataSearchResultCallback()", Integer.valueOf(AppContext2.sizeOf(userItems)), Integer.valueOf(AppContext2.sizeOf(groupItems)), Integer.valueOf(AppContext2.sizeOf(tencentContactItems)));
        List emptyList = new ArrayList();
        // A search key that is empty or no longer the helper's current key gets an empty result,
        // so late answers from an older search don't show.
        if (this.mSearchKey == null || this.mSearchKey.isEmpty() || !this.mSearchKey.equals(this.mDataSearchHelper.getSearchKey())) {
            notifySearchResult(emptyList);
            return;
        }
        if (this.mLoadCallback != null) {
            notifySearchResult(buildItemList(filterCorpContacts(userItems), new ArrayList(), new ArrayList(), false));
        }
    }

    public void loadMembers(final long[] userIds, long[] tagIds, final long[] departmentIds, final ChooseDataItem chooseDataItem, final List<ChooseDataItem> list, final DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        // Tags are resolved only when there are any; with none, the chain goes straight to the
        // user and department load.
        if (AppContext2.lengthOf(tagIds) > 0) {
            // Resolve the tags to user ids and merge them with the preset users.
            AttendanceService.getService().fetchVidsWithTagIDAndDepartmentID(tagIds, new long[0], new AttendanceService.IFetchVidsWithTagIdAndDepartmentIdCallback() {
                public void onResult(int errorCode, long[] vids) {
                    // On an error or a null result the tags add no users and the preset user ids
                    // are loaded alone, so the chain still finishes.
                    if (errorCode != 0 || vids == null) {
                        CommonSpecifiedRangeChooseDataProvider.this.loadUsersAndDepartments(userIds, departmentIds, chooseDataItem, list, dataLoadCallback);
                        return;
                    }
                    // A set merges the tag users with the preset ones without duplicates; for
                    // example, vids {1, 2} and userIds {2, 3} give three ids. The array built from
                    // it follows the set's order, not the input order.
                    Set userIdSet = new HashSet();
                    for (long vid : vids) {
                        userIdSet.add(Long.valueOf(vid));
                    }
                    if (AppContext2.lengthOf(userIds) > 0) {
                        for (long userId : userIds) {
                            userIdSet.add(Long.valueOf(userId));
                        }
                    }
                    long[] mergedUserIds = new long[userIdSet.size()];
                    Iterator it = userIdSet.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        mergedUserIds[i] = ((Long) it.next()).longValue();
                        i++;
                    }
                    CommonSpecifiedRangeChooseDataProvider.this.loadUsersAndDepartments(mergedUserIds, departmentIds, chooseDataItem, list, dataLoadCallback);
                }
            });
        } else {
            loadUsersAndDepartments(userIds, departmentIds, chooseDataItem, list, dataLoadCallback);
        }
    }

    /**
     * Fetches the user objects before the departments, then gives both to one
     * UserDepartmentLoader, which calls the data callback.
     */
    private void loadUsersAndDepartments(long[] userIds, long[] departmentIds, ChooseDataItem chooseDataItem, List<ChooseDataItem> list, DataLoadCallback<ChooseDataItem> dataLoadCallback) {
        final UserDepartmentLoader userDepartmentLoader = new UserDepartmentLoader(chooseDataItem, list, dataLoadCallback);
        // With no users to fetch, the departments are loaded with a null user array.
        if (userIds == null || userIds.length <= 0) {
            userDepartmentLoader.loadDepartmentsAndUsers(departmentIds, null);
            return;
        }
        final long[] loaderDepartmentIds = departmentIds;
        UserManager.getUserByIdWithScene(userIds, new UserSceneType(4, 0), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                // Only result code 0 uses the fetched users. Any other code continues with the
                // departments only, so the data callback is still called.
                userDepartmentLoader.loadDepartmentsAndUsers(loaderDepartmentIds, errorCode == 0 ? users : null);
            }
        });
    }

    /**
     * Keeps the parent item, the existing list and the callback of one load request while the
     * asynchronous department calls run.
     */
    class UserDepartmentLoader {
        final List existingItems;
        final ChooseDataItem parentItem;
        final DataLoadCallback resultCallback;

        UserDepartmentLoader(ChooseDataItem chooseDataItem, List list, DataLoadCallback dataLoadCallback) {
            this.parentItem = chooseDataItem;
            this.existingItems = list;
            this.resultCallback = dataLoadCallback;
        }

        /**
         * With no departments, rows are built from the users alone. Otherwise two requests go out:
         * one adds the child department ids of the listed departments to selectedIds, and one
         * fetches the departments and builds the rows. The shown code does not wait for the first
         * before the second builds.
         */
        public void loadDepartmentsAndUsers(long[] departmentIds, final User[] users) {
            if (departmentIds == null || departmentIds.length <= 0) {
                buildItems(users, null);
                return;
            }
            DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(departmentIds, new ICommonLongArrayCallback() {
                public void onResult(int errorCode, String message, long id, long[] childIds) {
                    Logger3.d("CommonSpecifiedRangeChooseDataProvider", "GetChildrenDepartsIdChain()-->onResult:", Integer.valueOf(errorCode), message, childIds == null ? "null" : Integer.valueOf(childIds.length));
                    // A failed or empty child lookup adds nothing; its error code is only logged.
                    if (childIds != null && childIds.length > 0) {
                        int length = childIds.length;
                        int i = 0;
                        while (i < length) {
                            CommonSpecifiedRangeChooseDataProvider.this.selectedIds.add(Long.valueOf(childIds[i]));
                            i++;
                        }
                    }
                }
            });
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                public void onResult(int errorCode, Department[] departments) {
                    UserDepartmentLoader.this.buildItems(users, departments);
                }
            });
        }

        /**
         * User rows are added in order, with the right icon set to -1. Each department row is put
         * at index 0, gets the department indicator icon and a shown header, so departments come
         * before users, in reverse order, until sortItems reorders the list. Every user and
         * department id goes into selectedIds. The callback always gets code 0, hasMore false, and
         * the params' selected items as the checked list.
         */
        public void buildItems(User[] users, Department[] departments) {
            List items = new ArrayList();
            List castList = GenericListUtil.castList(CommonSpecifiedRangeChooseDataProvider.this.mParams.selectedItems, ChooseDataItem.class);
            ArrayList indexItems = new ArrayList();
            if (users != null) {
                for (User user : users) {
                    ContactItem contactItem = new ContactItem(1, user, true, true);
                    ChooseDataItem userItem = CommonSpecifiedRangeChooseDataProvider.this.createChooseItem(contactItem, this.parentItem, this.existingItems);
                    userItem.setRightIndicatorIcon(-1);
                    items.add(userItem);
                    CommonSpecifiedRangeChooseDataProvider.this.selectedIds.add(Long.valueOf(user.getRemoteId()));
                }
            }
            if (departments != null) {
                for (Department department : departments) {
                    ContactItem contactItem = new ContactItem(2, department, false, true);
                    ChooseDataItem departmentItem = CommonSpecifiedRangeChooseDataProvider.this.createChooseItem(contactItem, this.parentItem, this.existingItems);
                    departmentItem.setRightIndicatorIcon(2131236057);
                    departmentItem.setHeaderShown(true);
                    items.add(0, departmentItem);
                    CommonSpecifiedRangeChooseDataProvider.this.selectedIds.add(Long.valueOf(department.getRemoteId()));
                }
            }
            String[] azIndex = IFriends.get().sortByNameAndBuildAZIndex(indexItems);
            List sortedItems = CommonSpecifiedRangeChooseDataProvider.this.sortItems(items);
            DataLoadCallback dataLoadCallback = this.resultCallback;
            boolean hasMore = false;
            boolean showIndexBar = CommonSpecifiedRangeChooseDataProvider.this.mParams.chooseParams.showAZIndex;
            List<String> indexList = AppContext2.toList(azIndex);
            dataLoadCallback.onDataLoaded(0, this.parentItem, sortedItems, castList, hasMore, showIndexBar, indexList);
        }
    }

    @Override
    public void onMultiSelectViewItemRemoved(SelectableItem selectableItem) {
        ChooseItem chooseItem = null;
        if (this.mParams.selectedItems != null) {
            Iterator it = this.mParams.selectedItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ChooseItem chooseItem2 = (ChooseItem) it.next();
                if (chooseItem2.getItemId() == selectableItem.getItemId() && chooseItem2.getDataType() == selectableItem.getDataType()) {
                    chooseItem = chooseItem2;
                    break;
                }
            }
        }
        if (chooseItem != null) {
            this.mParams.selectedItems.remove(chooseItem);
        }
    }

    @Override
    public boolean onPreItemSelected(Activity activity, SelectableItem selectableItem, boolean selected, List list) {
        return shouldPreItemSelect(activity, (ChooseDataItem) selectableItem, selected, list);
    }

    @Override
    public boolean shouldPreItemSelect(Activity activity, ChooseDataItem chooseDataItem, boolean selected, List<ChooseDataItem> list) {
        if (!selected) {
            if (this.mParams.selectedItems != null) {
                Iterator it = this.mParams.selectedItems.iterator();
                ChooseItem chooseItem = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ChooseItem chooseItem2 = (ChooseItem) it.next();
                    if (chooseItem2.getItemId() == chooseDataItem.getItemId() && chooseItem2.getDataType() == chooseDataItem.getDataType()) {
                        chooseItem = chooseItem2;
                        break;
                    }
                }
                if (chooseItem != null) {
                    this.mParams.selectedItems.remove(chooseItem);
                }
            }
            return false;
        } else if (!selected || !isSelectionLimitReached(chooseDataItem, list)) {
            return super.shouldPreItemSelect(activity, chooseDataItem, selected, list);
        } else {
            showLimitDialog(activity);
            return true;
        }
    }

    /**
     * Counts the current choices plus what the new item adds: 1 for a user, and for a department
     * either all its user ids (when selectType is 1) or 1. For example, with a limit of 200, 195
     * choices and a department of 10 users, 205 > 200, so the limit is reached. Reaching exactly
     * the limit is allowed. Other data types add nothing.
     */
    private boolean isSelectionLimitReached(ChooseDataItem chooseDataItem, List<ChooseDataItem> list) {
        int count = AppContext2.sizeOf(list);
        if (chooseDataItem.getDataType() == 1) {
            count++;
        } else if (chooseDataItem.getDataType() == 2) {
            // In this mode a department counts as all of its users.
            if (this.mParams.filterParams.selectType == 1) {
                // getStartTime is the item id of the department's contact item.
                long[] userIds = ContactUserHelper.getDepartmentUserIds(chooseDataItem.getStartTime());
                if (userIds != null) {
                    count += userIds.length;
                }
            } else {
                count++;
            }
        }
        return count > this.maxSelectCount;
    }

    private void showLimitDialog(Activity activity) {
        // The params' own limit text is used when it is not empty; otherwise a default string is
        // shown.
        String string = TextUtils.isEmpty(this.mParams.filterParams.selectLimitTips) ? AppContext2.getString(2131822169) : this.mParams.filterParams.selectLimitTips;
        DialogUtil.showAlert(activity, null, string, AppContext2.getString(2131823994), null);
    }

    /**
     * Deduplicates ids and returns an empty array for null; for example, {5, 3, 5} gives two ids.
     * The output order follows HashSet iteration, not the input order.
     */
    private static long[] dedupeIds(long[] ids) {
        if (ids == null) {
            return new long[0];
        }
        Set idSet = new HashSet();
        for (long id : ids) {
            idSet.add(Long.valueOf(id));
        }
        long[] uniqueIds = new long[idSet.size()];
        int i = 0;
        for (Object next : idSet) {
            uniqueIds[i] = ((Long) next).longValue();
            i++;
        }
        return uniqueIds;
    }
}

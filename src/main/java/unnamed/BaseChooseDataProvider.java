/*
 * Supplies the rows of a contact-choosing list: it turns contact items from department trees,
 * recently selected users, corporate group and circle roots, and search results into
 * ChooseDataItem rows, and passes them to a DataLoadCallback. The framework's SelectableItem
 * overrides at the end cast their arguments and forward to typed methods. loadDataListForItem
 * picks a loader by the folder's item kind, and every loader builds rows through createChooseItem
 * before calling the callback. Search is a separate path: handleSearchKeyChanged stores the key
 * and callback and starts the DataSearchHelper, and onListsReady sends results only while that
 * stored key still matches the helper's key.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Subclasses get the hooks filterContactItem, shouldLoadContacts and the protected builders; the
 * rest of the behaviour is driven by the flags in mParams.
 */
public abstract class BaseChooseDataProvider extends BaseDataProvider implements SearchResultsListener<ContactItem>, ContactUserHelper.SelectionListener {
    /**
     * Log tag shared by every debug and error line in this class, including those logged from
     * inside anonymous callbacks.
     */
    private static final String TAG = "ContactItemChooseDataProvider";
    protected Activity mActivity;
    protected ContactItemChooseDataProvider_Params mParams;
    protected DataLoadCallback<ChooseDataItem> mLoadCallback;
    /**
     * Bit set of search flags, changed only through updateSearchFlag; bits are set or cleared
     * depending on whether the given key matches mSearchKey.
     */
    private int mSearchFlags = 0;
    /**
     * Latest key passed to handleSearchKeyChanged; onListsReady compares it with the helper's key
     * to throw away results for an older query.
     */
    protected String mSearchKey = null;

    public BaseChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params) {
        this.mActivity = activity;
        this.mParams = params;
        // The helper receives this provider, which implements SearchResultsListener for
        // ContactItem, so search lists come back to onListsReady.
        this.mDataSearchHelper = new DataSearchHelper(this);
        // Registers with ContactUserHelper as a SelectionListener only for selectType 1, the same
        // mode in which handleSelectedItem expands a department into its users.
        if (this.mParams.filterParams.selectType == 1) {
            ContactUserHelper.attach(null, this);
        }
    }

    /**
     * Drops items whose extra data is a ConversationItem that is disabled or folded, and keeps
     * every other item in its original order. It returns null instead of an empty list when the
     * input's reported size is zero or less, so callers must accept null; buildItemList only
     * checks the size.
     */
    private List<IContactItem> filterVisibleItems(Collection<? extends IContactItem> contactItems) {
        if (AppContext2.size(contactItems) > 0) {
            List<IContactItem> results = new ArrayList<>();
            for (IContactItem contactItem : contactItems) {
                if (contactItem.getExtraData() != null && (contactItem.getExtraData() instanceof ConversationItem) && (((ConversationItem) contactItem.getExtraData()).isDisabled() || ((ConversationItem) contactItem.getExtraData()).isFolded())) {
                } else {
                    results.add(contactItem);
                }
            }
            return results;
        }
        return null;
    }

    private void loadByIndexType(ChooseDataItem item, List<ChooseDataItem> selectedItems, List<ChooseDataItem> result, DataLoadCallback<ChooseDataItem> callback) {
        // Goes to the department tree unless parameters exist and request the RecentContact index.
        // A null mParams therefore falls back to department data instead of failing here.
        if (this.mParams == null || this.mParams.indexDataType != ContactItemChooseDataProvider_Params.IndexDataType.RecentContact.ordinal()) {
            loadDepartmentData(item, selectedItems, result, callback);
        } else {
            // The list arguments are passed by position. loadRecentSelectedData's second parameter
            // is named dataItems and its third selectedItems, so the third list passed here is the
            // one it uses as selected items.
            loadRecentSelectedData(item, selectedItems, result, callback);
        }
    }

    /**
     * Loads the circle-corp root departments for the aggregate folder with item kind 1. Every row
     * is made a folder with bizType 2, so rows opened from it carry that biz type down through
     * createChooseItem.
     */
    private void loadCircleCorpData(final ChooseDataItem item, final List<ChooseDataItem> selectedItems, final DataLoadCallback<ChooseDataItem> callback) {
        CommonSelectDataSourceHelper.loadCircleCorpRoots(new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int result, List<IContactItem> contactItemList, List<String> additionalIntros) {
                List<ChooseDataItem> dataList = new ArrayList<>();
                if (AppContext2.size(contactItemList) > 0) {
                    for (IContactItem contactItem : contactItemList) {
                        ChooseDataItem dataItem = BaseChooseDataProvider.this.createChooseItem(contactItem, item, selectedItems);
                        dataItem.setFolder(true);
                        dataItem.setBizType(2);
                        dataList.add(dataItem);
                    }
                }
                List<ChooseDataItem> filteredList = BaseChooseDataProvider.this.filterContactItems(dataList);
                // The result code is always reported as 0, whatever result the loader gave. The
                // option list and intros are null, and hasNextPage comes from the filter
                // parameters, not from the data.
                callback.onDataLoaded(0, item, filteredList, null, false, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, null);
            }
        });
    }

    /**
     * Builds the root list from recently selected users, which the helper is asked for with a
     * limit count of 9999, and passes the ids already selected in the parameters.
     */
    private void loadRecentSelectedData(final ChooseDataItem item, List<ChooseDataItem> dataItems, final List<ChooseDataItem> selectedItems, final DataLoadCallback<ChooseDataItem> callback) {
        CommonSelectFragment_CommonSelectParams commonSelectParams = new CommonSelectFragment_CommonSelectParams();
        commonSelectParams.selectedUserIds = this.mParams.selectedUserIds;
        commonSelectParams.limitCount = 9999;
        CommonSelectDataSourceHelper.loadRecentSelectedUsers(commonSelectParams, new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int result, List<IContactItem> contactItemList, List<String> additionalIntros) {
                List<ChooseDataItem> dataList = new ArrayList<>();
                if (contactItemList != null) {
                    for (IContactItem userItem : contactItemList) {
                        // Each IContactItem is converted with ContactItem.from, so every row built
                        // here wraps a ContactItem.
                        dataList.add(BaseChooseDataProvider.this.createChooseItem(ContactItem.from(userItem), item, selectedItems));
                    }
                }
                List<ChooseDataItem> dataListWithHeaders = new ArrayList<>();
                // Special folders are added only at the root (item is null). Opening a folder
                // therefore never repeats these headers.
                if (item == null) {
                    List<ChooseDataItem> headerList = BaseChooseDataProvider.this.buildSpecialFolders(dataList);
                    if (AppContext2.size(headerList) > 0) {
                        dataListWithHeaders.addAll(headerList);
                    }
                }
                // The first real row gets a section title only when headers sit above it. Without
                // headers no title is set, for example a root list with no special folders
                // enabled.
                if (AppContext2.size(dataList) > 0 && AppContext2.size(dataListWithHeaders) > 0) {
                    dataList.get(0).setSectionTitle(AppContext2.getString(2131824301));
                }
                dataListWithHeaders.addAll(dataList);
                // Options are the parameters' typeFilter cast to ChooseDataItem. Unlike the corp
                // loaders, which pass null, this path passes the real result code and intros
                // through to the callback.
                List<ChooseDataItem> optionList = GenericListUtil.castList(BaseChooseDataProvider.this.mParams.typeFilter, ChooseDataItem.class);
                callback.onDataLoaded(result, item, dataListWithHeaders, optionList, false, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, additionalIntros);
            }
        });
    }

    /**
     * Loads the group-corp roots for the aggregate folder with item kind 2 and tags each row with
     * bizType 1. resolveEmptyTips and resolveEmptyIconRes test that biz type to show the
     * forbidden-access state.
     */
    private void loadGroupCorpData(final ChooseDataItem item, final List<ChooseDataItem> selectedItems, final DataLoadCallback<ChooseDataItem> callback) {
        CommonSelectDataSourceHelper.loadGroupCorpRoots(new OnContactUpdatedListener() {
            @Override
            public void onContactUpdated(int result, List<IContactItem> contactItemList, List<String> additionalIntros) {
                List<ChooseDataItem> dataList = new ArrayList<>();
                if (AppContext2.size(contactItemList) > 0) {
                    for (IContactItem contactItem : contactItemList) {
                        ChooseDataItem dataItem = BaseChooseDataProvider.this.createChooseItem(contactItem, item, selectedItems);
                        dataItem.setBizType(1);
                        dataList.add(dataItem);
                    }
                }
                List<ChooseDataItem> filteredList = BaseChooseDataProvider.this.filterContactItems(dataList);
                callback.onDataLoaded(0, item, filteredList, null, false, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, null);
            }
        });
    }

    /**
     * Wraps loadDataNoneSearchModeSub. At the root it puts special folders before the department
     * rows and titles the first department row. The wrapped callback's sixth argument (isTempList)
     * is replaced with mParams.filterParams.hasNextPage.
     */
    private void loadDepartmentData(final ChooseDataItem item, final List<ChooseDataItem> selectedItems, List<ChooseDataItem> result, final DataLoadCallback<ChooseDataItem> callback) {
        Logger3.debug(TAG, "getDepartmentData()");
        loadDataNoneSearchModeSub(item, true, selectedItems, result, new DataLoadCallback<ChooseDataItem>() {
            @Override
            public void onDataLoaded(int result, ChooseDataItem selItem, List<ChooseDataItem> dataList, List<ChooseDataItem> optionList, boolean hasNext, boolean isTempList, List<String> additionalIntros) {
                List<ChooseDataItem> dataListWithHeaders = new ArrayList<>();
                if (item == null) {
                    List<ChooseDataItem> headerList = BaseChooseDataProvider.this.buildSpecialFolders(dataList);
                    if (AppContext2.size(headerList) > 0) {
                        dataListWithHeaders.addAll(headerList);
                    }
                }
                if (AppContext2.size(dataList) > 0 && AppContext2.size(dataListWithHeaders) > 0) {
                    dataList.get(0).setSectionTitle(AppContext2.getString(2131824169));
                }
                dataListWithHeaders.addAll(dataList);
                callback.onDataLoaded(result, selItem, dataListWithHeaders, optionList, hasNext, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, additionalIntros);
            }
        });
    }

    /**
     * Returns the largest headID among selected rows of data type 1 that have extra info; null
     * rows and other types are skipped. For example, selected users with headIDs 5 and 12 and one
     * department give 12. An empty or null-sized list gives 0. The result is passed to the
     * department loaders as a start point.
     */
    private long maxHeadId(List<ChooseDataItem> dataList) {
        long maxHeadId = 0;
        int size = AppContext2.size(dataList);
        if (size > 0) {
            for (ChooseDataItem dataItem : dataList) {
                if (dataItem != null && dataItem.getDataType() == 1 && dataItem.getContactItem().getExtraInfo() != null) {
                    long headId = dataItem.getContactItem().getExtraInfo().headID;
                    if (headId > maxHeadId) {
                        maxHeadId = headId;
                    }
                }
            }
        }
        return maxHeadId;
    }

    /**
     * True for a user (type 1) that the group or circle service reports as a member, and for a
     * department (type 2) with a positive circleId or a positive extras.groupId. Null items, other
     * types and departments with no info all give false.
     */
    private boolean isCorpGroupOrCircleMember(IContactItem contactItem) {
        if (contactItem == null) {
            return false;
        }
        if (contactItem.getType() == 1) {
            if (CorpGroupService.getService().IsExistInGroup(contactItem.getUser()) || CorpService.getService().IsExistInCircle(contactItem.getUser())) {
                return true;
            }
            return false;
        } else if (contactItem.getType() != 2 || contactItem.getDepartment() == null || contactItem.getDepartment().getInfo() == null) {
            return false;
        } else {
            if (contactItem.getDepartment().getInfo().circleId > 0) {
                return true;
            }
            if (contactItem.getDepartment().getInfo().extras == null || contactItem.getDepartment().getInfo().extras.groupId <= 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Keeps only users (type 1) who are in the same corp as the current conversation check. When
     * showCorpFolders is set, it also keeps users who belong to a corp group or circle.
     * Departments never pass, so this feeds the user section of search results.
     */
    protected List<IContactItem> filterCorpContacts(Collection<? extends IContactItem> contactItems) {
        List<IContactItem> filtered = new ArrayList<>();
        if (AppContext2.size(contactItems) > 0) {
            for (IContactItem contactItem : contactItems) {
                if (contactItem.getType() == 1 && (IConversation.get().isSameCorp(contactItem.getUser()) || (this.mParams.showCorpFolders && isCorpGroupOrCircleMember(contactItem)))) {
                    filtered.add(contactItem);
                }
            }
        }
        return filtered;
    }

    /**
     * Keeps only departments (type 2). Group and circle departments are dropped unless
     * showCorpFolders is set; with the flag set, every department passes.
     */
    protected List<IContactItem> filterDepartments(Collection<? extends IContactItem> contactItems) {
        List<IContactItem> filtered = new ArrayList<>();
        if (AppContext2.size(contactItems) > 0) {
            for (IContactItem contactItem : contactItems) {
                if (contactItem.getType() == 2 && (this.mParams.showCorpFolders || !isCorpGroupOrCircleMember(contactItem))) {
                    filtered.add(contactItem);
                }
            }
        }
        return filtered;
    }

    /**
     * A search with a non-empty key gets the search-empty icon first, before any folder check. An
     * empty key in search mode falls through to the folder checks and then to the base
     * implementation.
     */
    public int resolveEmptyIconRes(ChooseDataItem currentItem, boolean isSearchMode, String searchKey) {
        if (isSearchMode && !StringUtils.isEmpty(searchKey)) {
            return 2131235181;
        }
        // Applies only to group-corp folders (bizType 1) whose department info is flagged
        // isGroupForbidAccess. getInfo() is not null-checked here, unlike in
        // isCorpGroupOrCircleMember.
        if (currentItem != null && currentItem.getBizType() == 1 && currentItem.getContactItem() != null && currentItem.getContactItem().getDepartment() != null && currentItem.getContactItem().getDepartment().getInfo().isGroupForbidAccess) {
            return 2131234272;
        }
        return super.getEmptyIconResId(currentItem, isSearchMode, searchKey);
    }

    /**
     * Central row factory used by every loader. The order matters: the biz type and folder mark
     * come from the parent, then forced-selected and disabled ids from the parameters are applied,
     * then the subtitle tag, and inheritFrom runs last. So the parent can still affect the row
     * after all local settings. selectedItems is accepted but not read here.
     */
    protected ChooseDataItem createChooseItem(IContactItem contactItem, ChooseDataItem parentItem, List<ChooseDataItem> selectedItems) {
        ChooseDataItem chooseItem = new ChooseDataItem(contactItem);
        chooseItem.setItemId(contactItem.getItemId());
        if (parentItem != null) {
            chooseItem.setBizType(parentItem.getBizType());
        }
        if (chooseItem.getDataType() == 2) {
            chooseItem.setFolder(true);
            // A sub-folder shows the mark icon when its own row is unmarked but its parent is
            // marked.
            if (!chooseItem.isMarked() && parentItem != null && parentItem.isMarked()) {
                chooseItem.setMarkIconResId(2131234271);
            }
        }
        // Ids in forceSelectedIds become checkable and checked whatever the user's selection is.
        // Ids in disabledIds are disabled but still returned; handleItemsSelectedByUserIds is the
        // caller that drops them.
        if (AppContext2.contains(this.mParams.forceSelectedIds, chooseItem.getKey())) {
            chooseItem.setCheckable(true);
            chooseItem.setChecked(true);
        }
        if (AppContext2.contains(this.mParams.disabledIds, chooseItem.getKey())) {
            chooseItem.setItemDisable(true);
        }
        // Header rows (view type 1) never get the tag icon; every other row does when the filter
        // parameters carry a non-empty subtitle.
        if (chooseItem.getViewType() != 1 && this.mParams.filterParams != null && !TextUtils.isEmpty(this.mParams.filterParams.subTitle)) {
            chooseItem.setTagIconResId(2131231839);
        }
        chooseItem.inheritFrom(parentItem);
        return chooseItem;
    }

    /**
     * Aggregate circle (kind 1) and group (kind 2) folders use fixed string resources. Any other
     * item uses its own title when that is non-empty, and the base implementation is the fallback,
     * including for a null item.
     */
    public String resolveCurrentPageTitle(ChooseDataItem currentItem, int pageTitleResId) {
        if (currentItem != null && currentItem.getItemKind() == 1) {
            return AppContext2.getString(2131824263);
        }
        if (currentItem != null && currentItem.getItemKind() == 2) {
            return AppContext2.getString(2131824278);
        }
        if (currentItem != null && !StringUtils.isEmpty(currentItem.getTitle())) {
            return currentItem.getTitle().toString();
        }
        return super.getCurrentPageTitle(currentItem, pageTitleResId);
    }

    /**
     * Assembles the search-result list in a fixed order: user items, then corp items, then
     * departments, each section starting with a header row (view type 1). User items are wrapped
     * directly and skip createChooseItem, so forced-selected and disabled ids are not applied to
     * them. Corp and department items go through createChooseItem with no parent.
     */
    protected List<ChooseDataItem> buildItemList(Collection<? extends IContactItem> corpItems, Collection<? extends IContactItem> departmentItems, Collection<? extends IContactItem> userItems, boolean addGroupHeader) {
        boolean isFirst = true;
        List<ChooseDataItem> dataList = new ArrayList<>();
        if (AppContext2.size(userItems) > 0) {
            // The user section's header (id -1002) is added only when addGroupHeader is set and
            // there is at least one user item.
            if (addGroupHeader) {
                ContactItem contactItem = new ContactItem(-1002, 0);
                ChooseDataItem dataItem = new ChooseDataItem(contactItem);
                dataItem.setItemId(contactItem.getItemId());
                dataItem.setViewType(1);
                dataList.add(dataItem);
            }
            for (IContactItem contactItem2 : userItems) {
                ChooseDataItem dataItem2 = new ChooseDataItem(contactItem2);
                dataItem2.setItemId(contactItem2.getItemId());
                dataItem2.setViewType(0);
                dataItem2.setItemKind(3);
                dataList.add(dataItem2);
            }
        }
        // The corp header (id -1001) is added before the first type-1 item only. Corp items of
        // other types come before it without a header, and an all-department corp list gets none.
        if (AppContext2.size(corpItems) > 0) {
            for (IContactItem corpItem : corpItems) {
                // section header before the first user
                if (corpItem.getType() == 1 && isFirst) {
                    isFirst = false;
                    ContactItem contactItem3 = new ContactItem(-1001, 0);
                    ChooseDataItem dataItem3 = new ChooseDataItem(contactItem3);
                    dataItem3.setItemId(contactItem3.getItemId());
                    dataItem3.setViewType(1);
                    dataList.add(dataItem3);
                }
                ChooseDataItem dataItem4 = createChooseItem(corpItem, null, null);
                dataItem4.setItemKind(3);
                dataList.add(dataItem4);
            }
        }
        if (AppContext2.size(departmentItems) > 0) {
            // When both corp and department sections exist, the last corp row gets a bottom
            // divider to split the two sections; at that point it is the last entry in dataList.
            if (AppContext2.size(corpItems) > 0) {
                dataList.get(AppContext2.size(dataList) - 1).setDividerBottom(true);
            }
            boolean isFirst2 = true;
            for (IContactItem contactItem4 : departmentItems) {
                // section header before the first department
                if (contactItem4.getType() == 2 && isFirst2) {
                    isFirst2 = false;
                    ContactItem contactItem5 = new ContactItem(-1005, 0);
                    ChooseDataItem dataItem5 = new ChooseDataItem(contactItem5);
                    dataItem5.setItemId(contactItem5.getItemId());
                    dataItem5.setViewType(1);
                    dataList.add(dataItem5);
                }
                ChooseDataItem dataItem6 = createChooseItem(contactItem4, null, null);
                dataItem6.setItemKind(3);
                dataList.add(dataItem6);
            }
        }
        return dataList;
    }

    /**
     * Convenience form with no extra rows to append.
     */
    protected void handleItemsSelectedByIds(DataLoadCallback<ChooseDataItem> callback, ChooseDataItem selItem, long[] userIds, List<ChooseDataItem> selectedList) {
        handleItemsSelectedByUserIds(callback, selItem, userIds, selectedList, null);
    }

    /**
     * Looks up the users for the given ids and reports them as one flat list with no folder
     * (selItem position is null in the callback). Nothing happens, and the callback is never
     * called, when userIds is null or empty. A non-zero error code is logged and also ends without
     * a callback, so callers must not wait on a reply in those cases.
     */
    protected void handleItemsSelectedByUserIds(final DataLoadCallback<ChooseDataItem> callback, final ChooseDataItem selItem, long[] userIds, final List<ChooseDataItem> selectedList, final List<ChooseDataItem> additionalItems) {
        if (userIds != null && userIds.length > 0) {
            UserManager.getUserByIdWithScene(userIds, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(final int errorCode, final User[] users) {
                    if (BuildConfig.DEBUG) {
                        Logger3.debug(BaseChooseDataProvider.TAG, "handleItemsSelectedByUserIds()", "[GYCircle_ChatSelAll] end", Long.valueOf(System.currentTimeMillis()));
                    }
                    if (errorCode != 0) {
                        Logger3.error(BaseChooseDataProvider.TAG, "handleItemsSelectedByUserIds() -> GetUserById -> onResult()", Integer.valueOf(errorCode));
                        return;
                    }
                    List<ChooseDataItem> dataList = new ArrayList<>();
                    for (User user : users) {
                        // Each user is wrapped as a type-1 ContactItem and built against selItem
                        // as the parent, so the users inherit that folder's biz type and mark.
                        ContactItem contactItem = new ContactItem(1, user, false);
                        ChooseDataItem dataItem = BaseChooseDataProvider.this.createChooseItem(contactItem, selItem, selectedList);
                        // Users whose key is in disabledIds are left out entirely here, not just
                        // shown disabled as createChooseItem would.
                        if (!AppContext2.contains(BaseChooseDataProvider.this.mParams.disabledIds, dataItem.getKey())) {
                            dataList.add(dataItem);
                        }
                    }
                    // Extra rows are appended after the fetched users, and their keys are not
                    // checked against disabledIds.
                    if (additionalItems != null) {
                        dataList.addAll(additionalItems);
                    }
                    Logger3.error(BaseChooseDataProvider.TAG, "handleItemsSelectedByUserIds() -> dataList.size=", users == null ? "null" : Integer.valueOf(users.length), Integer.valueOf(dataList.size()));
                    // Reported with result 0 and both paging flags false, so the list is treated
                    // as complete.
                    callback.onDataLoaded(0, null, dataList, null, false, false, null);
                }
            });
        }
    }

    /**
     * The base class handles the key change first. Only a non-empty key replaces the stored
     * callback and starts a new search. An empty key still updates mSearchKey, so pending results
     * for the old key fail the match in onListsReady and are replaced by an empty list.
     */
    public void handleSearchKeyChanged(ChooseDataItem searchItem, String searchKey, List<ChooseDataItem> selectedItems, DataLoadCallback<ChooseDataItem> callback) {
        super.onSearchKeyChanged(searchItem, searchKey, selectedItems, callback);
        this.mSearchKey = searchKey;
        if (!StringUtils.isEmpty(this.mSearchKey)) {
            this.mLoadCallback = callback;
            // mSearchKey was assigned just above, so the keys match and bit 1 is set rather than
            // cleared.
            updateSearchFlag(searchKey, 1);
            doSearchData(searchKey);
        }
    }

    /**
     * Chooses the loader by folder kind: kind 1 opens circle-corp roots, kind 2 group-corp roots,
     * and kinds 6, 7 and every other non-null item the department tree. A null folder is the root
     * and follows the index type in the parameters. loadMode is not read.
     */
    public void loadDataListForItem(ChooseDataItem item, List<ChooseDataItem> result, List<ChooseDataItem> optionList, int loadMode, DataLoadCallback<ChooseDataItem> callback) {
        if (item == null || item.getItemKind() != 1) {
            if (item == null || item.getItemKind() != 2) {
                if (item == null || item.getItemKind() != 6) {
                    if (item == null || item.getItemKind() != 7) {
                        if (item != null) {
                            loadDepartmentData(item, result, optionList, callback);
                        } else {
                            loadByIndexType(item, result, optionList, callback);
                        }
                    } else {
                        loadDepartmentData(item, result, optionList, callback);
                    }
                } else {
                    loadDepartmentData(item, result, optionList, callback);
                }
            } else {
                loadGroupCorpData(item, optionList, callback);
            }
        } else {
            loadCircleCorpData(item, optionList, callback);
        }
    }

    /**
     * Loads one department level, or the root when item or its contact item is null. It has two
     * paths: with no selected rows it calls loadSubDepartmentUsersAndDepts and passes the
     * partner-hiding flag; with selected rows it calls loadSubDepartmentUsersIfLoggedIn and puts
     * the selected rows at the front of the list. Both paths pass maxHeadId and a limit of 1000,
     * and report through callback.
     */
    protected void loadDataNoneSearchModeSub(final ChooseDataItem item, boolean force, final List<ChooseDataItem> selectedItems, final List<ChooseDataItem> result, final DataLoadCallback callback) {
        final Department department;
        long maxHeadId = maxHeadId(selectedItems);
        if (item == null || item.getContactItem() == null) {
            department = null;
        } else {
            department = item.getContactItem().getDepartment();
        }
        Logger3.debug(TAG, "loadDataNoneSerachModeSub()", Integer.valueOf(AppContext2.size(selectedItems)), Boolean.valueOf(shouldHideForPartner(item)), Long.valueOf(maxHeadId), Integer.valueOf(1000));
        // This path runs when the size of selectedItems is zero or less, which includes the size
        // reported for a null list.
        if (AppContext2.size(selectedItems) <= 0) {
            ContactDataHelper.loadSubDepartmentUsersAndDepts(department, new ContactLoadCallback() {
                @Override
                public void onDepartmentLoaded(Department department2, List<IContactItem> list, long[] userIds) {
                    Logger3.debug(BaseChooseDataProvider.TAG, "loadDataNoneSerachModeSub() -> onGetContactAndDepartments()", list == null ? "null" : Integer.valueOf(list.size()));
                    // A reply for a different Department object than the one requested is ignored,
                    // checked by reference. Without this check, a late reply for a folder the user
                    // has left could replace the current list.
                    if (department2 != department) {
                        return;
                    }
                    boolean handled = false;
                    // a single department at the root level is entered directly
                    if (BaseChooseDataProvider.this.mParams.filterParams.autoEnterSingleDept && department == null && list != null && list.size() == 1) {
                        Iterator<IContactItem> it = list.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                IContactItem singleItem = it.next();
                                if (singleItem != null && singleItem.getDepartment() != null) {
                                    BaseChooseDataProvider.this.loadDataNoneSearchModeSub(BaseChooseDataProvider.this.createChooseItem(ContactItem.from(singleItem), item, result), true, selectedItems, result, callback);
                                    handled = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (!handled) {
                        // A full page (1000 or more items, matching the limit passed to the
                        // loader) sets hasNext. A null list gives no rows and hasNext false.
                        boolean hasNext = list != null && list.size() >= 1000;
                        List<ChooseDataItem> dataList = new ArrayList<>();
                        List<ChooseDataItem> optionList = GenericListUtil.castList(BaseChooseDataProvider.this.mParams.typeFilter, ChooseDataItem.class);
                        if (list != null) {
                            for (IContactItem subItem : list) {
                                dataList.add(BaseChooseDataProvider.this.createChooseItem(ContactItem.from(subItem), item, result));
                            }
                        }
                        // Rows are merged by ContactMerger before the filterContactItem hook runs,
                        // so the hook sees the merged rows.
                        List<ChooseDataItem> filteredList = ContactMerger.mergeContacts(dataList, true);
                        List<ChooseDataItem> filteredList2 = BaseChooseDataProvider.this.filterContactItems(filteredList);
                        callback.onDataLoaded(0, item, filteredList2, optionList, hasNext, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, null);
                    }
                }
            }, maxHeadId, 1000, shouldHideForPartner(item));
        } else {
            ContactDataHelper.loadSubDepartmentUsersIfLoggedIn(department, new ContactLoadCallback() {
                @Override
                public void onDepartmentLoaded(Department department2, List<IContactItem> list, long[] userIds) {
                    boolean handled;
                    Logger3.debug(BaseChooseDataProvider.TAG, "loadDataNoneSerachModeSub() -> getSubDepartmentUsers --> onGetContactAndDepartments()", Integer.valueOf(AppContext2.size(list)));
                    if (department2 != department) {
                        return;
                    }
                    // Unlike the first path, this one enters a single root department without
                    // checking autoEnterSingleDept.
                    if (department != null || list == null || list.size() != 1) {
                        handled = false;
                    } else {
                        Iterator<IContactItem> it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                handled = false;
                                break;
                            }
                            IContactItem singleItem = it.next();
                            if (singleItem != null && singleItem.getDepartment() != null) {
                                BaseChooseDataProvider.this.loadDataNoneSearchModeSub(BaseChooseDataProvider.this.createChooseItem(ContactItem.from(singleItem), item, result), true, selectedItems, result, callback);
                                handled = true;
                                break;
                            }
                        }
                    }
                    if (!handled) {
                        boolean hasNext = list != null && list.size() >= 1000;
                        List<ChooseDataItem> dataList = new ArrayList<>();
                        List<ChooseDataItem> optionList = GenericListUtil.castList(BaseChooseDataProvider.this.mParams.typeFilter, ChooseDataItem.class);
                        // The selected rows go first, so they are part of the merge and appear in
                        // the reported list with the loaded rows.
                        dataList.addAll(selectedItems);
                        if (AppContext2.size(list) > 0) {
                            for (IContactItem subItem : list) {
                                dataList.add(BaseChooseDataProvider.this.createChooseItem(ContactItem.from(subItem), item, result));
                            }
                        }
                        List<ChooseDataItem> filtereList = ContactMerger.mergeContacts(dataList, true);
                        List<ChooseDataItem> filteredList = BaseChooseDataProvider.this.filterContactItems(filtereList);
                        callback.onDataLoaded(0, item, filteredList, optionList, hasNext, BaseChooseDataProvider.this.mParams.filterParams.hasNextPage, null);
                    }
                }
            }, maxHeadId, 1000);
        }
    }

    @Override
    public void onListsReady(List<ContactItem> dataSearchResult, List<ContactItem> indexSearchResult, List<ContactItem> chatSearchResult) {
        Logger3.debug(TAG, "onDataSearchResultCallback()", Integer.valueOf(AppContext2.size(dataSearchResult)), Integer.valueOf(AppContext2.size(indexSearchResult)), Integer.valueOf(AppContext2.size(chatSearchResult)));
        List<ChooseDataItem> dataList = new ArrayList<>();
        if (this.mSearchKey != null && this.mSearchKey.equals(this.mDataSearchHelper.getSearchKey())) {
            // With a matching key but no stored callback nothing is sent; notifySearchResult would
            // do nothing in that case as well.
            if (this.mLoadCallback != null) {
                List<ChooseDataItem> searchResult = buildItemList(filterCorpContacts(dataSearchResult), filterDepartments(dataSearchResult), filterVisibleItems(indexSearchResult), true);
                notifySearchResult(searchResult);
            }
        } else {
            notifySearchResult(dataList);
        }
    }

    /**
     * Aggregate group folders (kind 2) and the single group root shown directly (sub type 10, set
     * in buildSpecialFolders) are intercepted when the enterprise manager forbids entering
     * departments for an account that is not corp-authenticated. Every other case goes to the base
     * implementation.
     */
    public boolean shouldInterruptItemClick(Activity activity, ChooseDataItem item) {
        boolean handled;
        if (item == null || (item.getItemKind() != 2 && (item.getContactItem() == null || item.getContactItem().getSubType() != 10))) {
            handled = false;
        } else {
            handled = true;
        }
        if (handled && IEnterpriseMgr.get().isForbiddenToEnterDepartmentForNotCorpAuthed(activity)) {
            return true;
        }
        return super.onInterruptItemClick(activity, item);
    }

    /**
     * In selectType 1, picking a department row selects its users: the row's selected ids are
     * turned into a long array and fetched, and true tells the caller the selection was handled.
     * Other modes, null items and non-department rows use the base behaviour.
     */
    public boolean handleSelectedItem(Activity activity, ChooseDataItem item, List<ChooseDataItem> selectedItems, DataLoadCallback<ChooseDataItem> callback) {
        if (this.mParams.filterParams.selectType != 1 || item == null || item.getDataType() != 2) {
            return super.handleItemSelected(activity, item, selectedItems, callback);
        }
        handleItemsSelectedByIds(callback, item, ContactUserHelper.toLongArray(item.getSelectedIds()), selectedItems);
        return true;
    }

    /**
     * Select-all applies only to a department row when selectType is not 0. It then expands the
     * department into users just as handleSelectedItem does, and in all other cases returns false
     * so the caller falls back to its own handling.
     */
    public boolean handleAllItemSelectedInternal(Activity activity, ChooseDataItem item, List<ChooseDataItem> dataList, List<ChooseDataItem> selectedItems, DataLoadCallback<ChooseDataItem> callback) {
        if (this.mParams.filterParams.selectType == 0) {
            return false;
        }
        if (item == null) {
            return false;
        }
        if (item.getDataType() == 2) {
            handleItemsSelectedByIds(callback, item, ContactUserHelper.toLongArray(item.getSelectedIds()), selectedItems);
            return true;
        }
        return false;
    }

    /**
     * Never intercepts a selection before it happens.
     */
    public boolean shouldPreItemSelect(Activity activity, ChooseDataItem item, boolean selected, List<ChooseDataItem> dataList) {
        return false;
    }

    public void setFilterMode(int filterMode) {
    }

    /**
     * A department row is a sub-folder when its parent id is positive and it is not the root
     * department. The root is the account's root, or the partner root when isTencent() and the
     * current user is a partner. Only non-department rows and null items return false without
     * reading the department info.
     */
    public boolean isSubFolder(ChooseDataItem item) {
        if (item == null) {
            return false;
        }
        if (item.getDataType() != 2) {
            return false;
        }
        long parentDeptId = item.getContactItem().getDepartment().getInfo().parentDepartmentRemoteId;
        long rootDeptId = IAccount.get().getRootDepartmentId();
        if (IEnterpriseMgr.get().isTencent() && IAccount.get().isCurrentLoginUserTencentPartner()) {
            rootDeptId = IAccount.get().getTencentPartnerRootDepartmentId();
        }
        if (parentDeptId <= 0 || item.getContactItem().getDepartment().getRemoteId() == rootDeptId) {
            return false;
        }
        return true;
    }

    /**
     * Filter hook used by filterContactItems; this base version keeps every row.
     */
    protected boolean filterContactItem(ChooseDataItem item, boolean isSearchMode) {
        return true;
    }

    /** Whether a folder lists its users beside its departments: the parameters' loadMembers. */
    protected boolean shouldLoadContacts(ChooseDataItem folder) {
        return mParams.loadMembers;
    }

    /**
     * Sets the flag bits when the key equals mSearchKey and clears them otherwise (flag ^ -1 is
     * the bitwise complement of flag). For example, flags 3 with flag 1 and a different key give 3
     * & ~1 = 2. A null key always clears.
     */
    protected void updateSearchFlag(String searchKey, int flag) {
        if (searchKey != null && searchKey.equals(this.mSearchKey)) {
            this.mSearchFlags |= flag;
        } else {
            this.mSearchFlags &= flag ^ -1;
        }
    }

    /**
     * Mirrors resolveEmptyIconRes: a search with a non-empty key takes priority, then the
     * forbidden-access group folder with bizType 1, then the base tips.
     */
    public String resolveEmptyTips(ChooseDataItem currentItem, boolean isSearchMode, String searchKey) {
        if (isSearchMode && !StringUtils.isEmpty(searchKey)) {
            return AppContext2.getString(2131830464);
        }
        if (currentItem != null && currentItem.getBizType() == 1 && currentItem.getContactItem() != null && currentItem.getContactItem().getDepartment() != null && currentItem.getContactItem().getDepartment().getInfo().isGroupForbidAccess) {
            return AppContext2.getString(2131824267);
        }
        return super.getEmptyTips(currentItem, isSearchMode, searchKey);
    }

    /**
     * Collects the selected keys into a set, then checks a department row by how many of its
     * selected ids are in that set (selected only when ContactUserHelper returns exactly 1) and
     * any other row by direct key lookup. A null item or an empty selection gives false.
     */
    public boolean isItemAlreadySelected(ChooseDataItem item, List<ChooseDataItem> selectedItems) {
        if (item == null || AppContext2.size(selectedItems) <= 0) {
            return false;
        }
        Set<String> selectedKeys = new HashSet<>();
        for (ChooseDataItem selItem : selectedItems) {
            selectedKeys.add(selItem.getKey());
        }
        if (item.getDataType() == 2) {
            if (ContactUserHelper.countSelectedIds(item.getSelectedIds(), selectedKeys) == 1) {
                return true;
            }
            return false;
        }
        return AppContext2.contains(selectedKeys, item.getKey());
    }

    /**
     * Always false unless isTencent(). Otherwise the result flips on partner status: for a partner
     * user every item except kind 7 is hidden, and for a non-partner user only kind 7 is hidden.
     * For example, a partner at the root (null item) gives true.
     */
    protected boolean shouldHideForPartner(ChooseDataItem item) {
        if (!IEnterpriseMgr.get().isTencent()) {
            return false;
        }
        if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
            if (item == null || item.getItemKind() != 7) {
                return true;
            }
            return false;
        } else if (item == null || item.getItemKind() != 7) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a new list, empty for null input, that keeps the rows passing filterContactItem. The
     * hook is always called with isSearchMode true, even when filtering folder contents.
     */
    protected List<ChooseDataItem> filterContactItems(List<ChooseDataItem> dataList) {
        List<ChooseDataItem> resultList = new ArrayList<>(20);
        if (dataList == null) {
            return resultList;
        }
        Logger3.debug(TAG, "filterContactItems, filterType:", Integer.valueOf(AppContext2.size(dataList)), this.mParams.filterParams.filterType);
        for (ChooseDataItem contactDataItem : dataList) {
            if (filterContactItem(contactDataItem, true)) {
                resultList.add(contactDataItem);
            }
        }
        return resultList;
    }

    /**
     * Builds the header folders shown above the root list, in order: open departments (kind 6),
     * the isTencent() folder (kind 7), and then, when showCorpFolders is set, the group and circle
     * corp entries. Every row is a disabled folder with the same icon type and icon, and each
     * entry needs its own parameter flag as well as the enterprise manager's switch.
     */
    protected List<ChooseDataItem> buildSpecialFolders(List<ChooseDataItem> dataList) {
        List<ChooseDataItem> outList = new ArrayList<>();
        if (this.mParams.showOpenDeptFolder && IEnterpriseMgr.get().isShowOpenDepartmentFolder()) {
            ContactItem contactItem = new ContactItem(-200002, 1);
            ChooseDataItem dataItem = new ChooseDataItem(contactItem);
            dataItem.setItemId(contactItem.getItemId());
            dataItem.setItemKind(6);
            dataItem.setAvatarId(contactItem.getDefaultAvatarRes());
            dataItem.setIconType(8);
            dataItem.setIconResId(2131236057);
            dataItem.setEnable(false);
            dataItem.setFolder(true);
            outList.add(dataItem);
        }
        if (this.mParams.showTencentFolder && IEnterpriseMgr.get().isShowOpenDepartmentFolder() && IEnterpriseMgr.get().isTencent()) {
            ContactItem contactItem2 = new ContactItem(-200019, 1);
            ChooseDataItem dataItem2 = new ChooseDataItem(contactItem2);
            dataItem2.setItemId(contactItem2.getItemId());
            dataItem2.setItemKind(7);
            dataItem2.setAvatarId(contactItem2.getDefaultAvatarRes());
            dataItem2.setIconType(8);
            dataItem2.setIconResId(2131236057);
            dataItem2.setEnable(false);
            dataItem2.setFolder(true);
            outList.add(dataItem2);
        }
        if (this.mParams.showCorpFolders) {
            if (IEnterpriseMgr.get().isShowGroupCorpFolder()) {
                Department[] groupRoots = CorpGroupService.getService().GetCachedGroupRootList();
                // Exactly one cached group root is shown directly as that department (sub type
                // 10), which shouldInterruptItemClick checks. Zero or several roots give the
                // aggregate kind-2 folder that loadGroupCorpData fills.
                if (AppContext2.length(groupRoots) == 1) {
                    ContactItem item = new ContactItem(2, groupRoots[0], false);
                    item.setSubType(10);
                    ChooseDataItem dataItem3 = new ChooseDataItem(item);
                    dataItem3.setItemId(item.getItemId());
                    dataItem3.setAvatarId(2131231941);
                    dataItem3.setIconType(8);
                    dataItem3.setIconResId(2131236057);
                    dataItem3.setEnable(false);
                    dataItem3.setFolder(true);
                    outList.add(dataItem3);
                } else {
                    ContactItem item2 = new ContactItem(-200035, 1);
                    ChooseDataItem dataItem4 = new ChooseDataItem(item2);
                    dataItem4.setItemId(item2.getItemId());
                    dataItem4.setItemKind(2);
                    dataItem4.setAvatarId(2131231941);
                    dataItem4.setIconType(8);
                    dataItem4.setIconResId(2131236057);
                    dataItem4.setEnable(false);
                    dataItem4.setFolder(true);
                    outList.add(dataItem4);
                }
            }
            if (IEnterpriseMgr.get().isShowCircleCorpFolder()) {
                Department[] circleRoots = CorpService.getService().GetCircleRootDepartmentList();
                // Same rule for circles: one root is shown directly with sub type 3 and bizType 2.
                // Otherwise the aggregate kind-1 folder is shown, and it is loaded by
                // loadCircleCorpData.
                if (AppContext2.length(circleRoots) == 1) {
                    ContactItem item3 = new ContactItem(2, circleRoots[0], false);
                    item3.setSubType(3);
                    ChooseDataItem dataItem5 = new ChooseDataItem(item3);
                    dataItem5.setItemId(item3.getItemId());
                    dataItem5.setBizType(2);
                    dataItem5.setAvatarId(2131231941);
                    dataItem5.setIconType(8);
                    dataItem5.setIconResId(2131236057);
                    dataItem5.setEnable(false);
                    dataItem5.setFolder(true);
                    outList.add(dataItem5);
                } else {
                    ContactItem item4 = new ContactItem(-200022, 1);
                    ChooseDataItem dataItem6 = new ChooseDataItem(item4);
                    dataItem6.setItemId(item4.getItemId());
                    dataItem6.setItemKind(1);
                    dataItem6.setAvatarId(2131231941);
                    dataItem6.setIconType(8);
                    dataItem6.setIconResId(2131236057);
                    dataItem6.setEnable(false);
                    dataItem6.setFolder(true);
                    outList.add(dataItem6);
                }
            }
        }
        return outList;
    }

    /**
     * Sends search rows to the callback saved by the last non-empty search, with no folder and no
     * paging. Without a saved callback the rows are dropped.
     */
    protected void notifySearchResult(List<ChooseDataItem> dataList) {
        if (this.mLoadCallback != null) {
            this.mLoadCallback.onDataLoaded(0, null, dataList, null, false, false, null);
        }
    }

    @Override
    public void doSearchData(String searchKey) {
        // Runs the search on the shared helper in mode 103; results come back through
        // onListsReady.
        this.mDataSearchHelper.searchByMode(searchKey, 103);
    }

    @Override
    public String getCurrentPageTitle(SelectableItem currentItem, int pageTitleResId) {
        // This and the following overrides cast the framework's SelectableItem and raw lists to
        // the ChooseDataItem types, so any other item type raises ClassCastException.
        return resolveCurrentPageTitle((ChooseDataItem) currentItem, pageTitleResId);
    }

    @Override
    public int getEmptyIconResId(SelectableItem currentItem, boolean isSearchMode, String searchKey) {
        return resolveEmptyIconRes((ChooseDataItem) currentItem, isSearchMode, searchKey);
    }

    @Override
    public String getEmptyTips(SelectableItem currentItem, boolean isSearchMode, String searchKey) {
        return resolveEmptyTips((ChooseDataItem) currentItem, isSearchMode, searchKey);
    }

    @Override
    public boolean handleAllItemSelected(Activity activity, SelectableItem folder, List allItems, List selectedItems, DataLoadCallback callback) {
        return handleAllItemSelectedInternal(activity, (ChooseDataItem) folder, (List<ChooseDataItem>) allItems, (List<ChooseDataItem>) selectedItems, (DataLoadCallback<ChooseDataItem>) callback);
    }

    @Override
    public boolean handleItemSelected(Activity activity, SelectableItem item, List selectedItems, DataLoadCallback callback) {
        return handleSelectedItem(activity, (ChooseDataItem) item, (List<ChooseDataItem>) selectedItems, (DataLoadCallback<ChooseDataItem>) callback);
    }

    @Override
    public boolean isItemSelected(SelectableItem item, List selectedItems) {
        return isItemAlreadySelected((ChooseDataItem) item, (List<ChooseDataItem>) selectedItems);
    }

    @Override
    public boolean isSubFragment(SelectableItem currentItem) {
        return isSubFolder((ChooseDataItem) currentItem);
    }

    @Override
    public void loadDataList(SelectableItem folder, List selectedItems, List optionList, int loadMode, DataLoadCallback callback) {
        // The framework's selectedItems and optionList go into loadDataListForItem's result and
        // optionList positions in the same order.
        loadDataListForItem((ChooseDataItem) folder, (List<ChooseDataItem>) selectedItems, (List<ChooseDataItem>) optionList, loadMode, (DataLoadCallback<ChooseDataItem>) callback);
    }

    @Override
    public boolean onInterruptItemClick(Activity activity, SelectableItem item) {
        return shouldInterruptItemClick(activity, (ChooseDataItem) item);
    }

    @Override
    public boolean onPreItemSelected(Activity activity, SelectableItem item, boolean isSearchMode, List selectedItems) {
        return shouldPreItemSelect(activity, (ChooseDataItem) item, isSearchMode, (List<ChooseDataItem>) selectedItems);
    }

    @Override
    public void onSearchKeyChanged(SelectableItem searchItem, String searchKey, List selectedItems, DataLoadCallback callback) {
        // Forwards to handleSearchKeyChanged, which itself calls the base onSearchKeyChanged
        // before starting the search.
        handleSearchKeyChanged((ChooseDataItem) searchItem, searchKey, (List<ChooseDataItem>) selectedItems, (DataLoadCallback<ChooseDataItem>) callback);
    }
}

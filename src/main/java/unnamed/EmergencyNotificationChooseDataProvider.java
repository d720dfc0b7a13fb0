/*
 * Builds a chooser of emergency-notification recipients, limited to a send range fetched from
 * EmergencyService. At the top level loadSendRange turns the returned users and departments into
 * rows and records the remote id of every user they contain in selectedRemoteIds.
 * filterCorpContacts then narrows search results to that set, so search finds people only after a
 * send range has loaded. shouldPreItemSelect counts people against maxSelectCount, with each
 * department counting as its user count. Deselection removes the matching entry from
 * mParams.selectedItems. The SelectableItem entry points cast to ChooseDataItem and forward to the
 * typed methods.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IEmergencyGetSendRangeCallback;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class EmergencyNotificationChooseDataProvider extends BaseChooseDataProvider {
    /**
     * Upper bound on the number of selected people; the constructor always replaces the 200
     * default.
     */
    private int maxSelectCount = 200;
    /**
     * Remote ids of the users inside the send range. loadSendRange fills it and filterCorpContacts
     * reads it; ids are only ever added, never removed.
     */
    private Set<Long> selectedRemoteIds;

    public EmergencyNotificationChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, int selectMaxCount) {
        super(activity, contactItemChooseDataProvider_Params);
        this.selectedRemoteIds =new HashSet<>();
        this.maxSelectCount = selectMaxCount;
    }

    /**
     * Counts people, not rows. Each data-type-1 item counts as one person and each department adds
     * the length of its user id array; the candidate is then added the same way. Example with
     * maxSelectCount 200: two selected users plus a 150-user department make 152. A candidate
     * department of 49 users gives 201, which exceeds the limit; one of 48 gives exactly 200,
     * which does not.
     */
    private boolean exceedsLimit(ChooseDataItem cItem, List<ChooseDataItem> selectedItems) {
        boolean exceeds = false;
        int peopleSize = 0;
        for (ChooseDataItem item : selectedItems) {
            if (item.getDataType() == 1) {
                peopleSize++;
            } else if (item.getDataType() == 2) {
                long[] userIds = ContactUserHelper.getDepartmentUserIds(item.getItemId());
                // A department whose user id array is null adds nothing to the count.
                if (userIds != null) {
                    peopleSize += userIds.length;
                }
            }
        }
        if (cItem.getDataType() == 1) {
            peopleSize++;
        } else if (cItem.getDataType() == 2) {
            long[] itemUserIds = ContactUserHelper.getDepartmentUserIds(cItem.getItemId());
            if (itemUserIds != null) {
                peopleSize += itemUserIds.length;
            }
        }
        if (peopleSize > this.maxSelectCount) {
            exceeds = true;
        }
        return exceeds;
    }

    @Override
    protected List<IContactItem> filterCorpContacts(Collection<? extends IContactItem> list) {
        List<IContactItem> filteredItems = new ArrayList();
        if (AppContext2.size(list) > 0) {
            for (IContactItem iContactItem : list) {
                if (iContactItem.getType() == 1 && this.selectedRemoteIds.contains(Long.valueOf(iContactItem.getItemId()))) {
                    filteredItems.add(iContactItem);
                }
            }
        }
        return filteredItems;
    }

    @Override
    public int resolveEmptyIconRes(ChooseDataItem chooseDataItem, boolean isStart, String originHint) {
        // Inside a folder (isStart false) a fixed empty-state icon is used; the start page keeps
        // the base class icon.
        return !isStart ? 2131234272 : super.resolveEmptyIconRes(chooseDataItem, isStart, originHint);
    }

    /**
     * Users are appended in the order returned. Departments are each inserted at index 0, so
     * before sorting they come first, in reverse of their returned order; the final order is
     * whatever sortItems produces. A null user or department array simply adds no rows.
     */
    public void loadSendRange(final ChooseDataItem parentItem, final List<ChooseDataItem> partialItems, final DataLoadCallback<ChooseDataItem> callback){

        EmergencyService.getService().FetchSendRange(new IEmergencyGetSendRangeCallback() {
            public void onResult(int ret, User[] userArray, Department[] deptArray) {
                List<ChooseDataItem> chooseDataItems = new ArrayList();
                // The items already in mParams.selectedItems are passed to the callback as the
                // selected list.
                List<ChooseDataItem> validChooseItems = GenericListUtil.castList(mParams.selectedItems, ChooseDataItem.class);
                ArrayList<IContactItem> iContactItems = new ArrayList();
                if (userArray != null) {
                    for (User u : userArray) {
                        ContactItem contactItem = new ContactItem(1, u, true, true);
                        ChooseDataItem item = createChooseItem(ContactItem.from(contactItem), parentItem, partialItems);
                        item.setRightIndicatorIcon(-1);
                        chooseDataItems.add(item);
                        // The remote id of every user in the range, whether listed alone or inside
                        // a department, is recorded; this set is what later lets a person appear
                        // in search results.
                        selectedRemoteIds.add(Long.valueOf(u.getRemoteId()));
                    }
                }
                if (deptArray != null) {
                    for (Department d : deptArray) {
                        ContactItem item2 = new ContactItem(2, d, false, true);
                        ChooseDataItem chooseItem = createChooseItem(item2, parentItem, partialItems);
                        // Every send-range department gets the drill-in indicator and hasChildren,
                        // whatever its actual child count.
                        chooseItem.setRightIndicatorIcon(2131236057);
                        chooseItem.setHasChildren(true);
                        chooseDataItems.add(0, chooseItem);
                        long[] departmentUserIds = ContactUserHelper.getDepartmentUserIds(d.getRemoteId());
                        selectedRemoteIds.addAll(AppContext2.toLongList(departmentUserIds));
                    }
                }

                String[] strings = IFriends.get().sortByNameAndBuildAZIndex(iContactItems);
                List<ChooseDataItem> sortedItems = sortItems(chooseDataItems);
                callback.onDataLoaded(0, parentItem, sortedItems, validChooseItems, false, mParams.chooseParams.showAZIndex, AppContext2.toList(strings));
            }
        });
    }

    @Override
    public void loadDataListForItem(final ChooseDataItem parentItem, List<ChooseDataItem> partialItems, List<ChooseDataItem> items, int x, final DataLoadCallback<ChooseDataItem> callback) {
        if(parentItem==null){
            loadSendRange(parentItem,items,callback);
        }else{
            loadDataNoneSearchModeSub(parentItem, true, partialItems, items,new DataLoadCallback<ChooseDataItem>(){
                @Override
                public void onDataLoaded(int resultCount, ChooseDataItem parent, List<ChooseDataItem> dataItems, List<ChooseDataItem> selectedItems, boolean x, boolean needIndex, List<String> azIndexes) {
                    List<ChooseDataItem> orderedItems=new ArrayList<>();
                    if(parentItem==null){
                        List<ChooseDataItem> tadmins=buildSpecialFolders(dataItems);
                        if(AppContext2.size(tadmins)>0){
                            orderedItems.addAll(tadmins);
                        }
                    }
                    // When special folders were placed ahead of the data items, the first data
                    // item gets a section title that separates the two groups.
                    if(AppContext2.size(dataItems)>0 && AppContext2.size(orderedItems)>0){
                        dataItems.get(0).setSectionTitle(AppContext2.getString(2131824169));
                    }
                    orderedItems.addAll(dataItems);
                    ArrayList<IContactItem> items=new ArrayList<IContactItem>();
                    String[] azIndexArray = IFriends.get().sortByNameAndBuildAZIndex(items);
                    callback.onDataLoaded(resultCount,parent,orderedItems,selectedItems,x,mParams.chooseParams.showAZIndex, AppContext2.toList(azIndexArray));
                }
            });
        }
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void onListsReady(List<ContactItem> allResultItems, List<ContactItem> departmentItems, List<ContactItem> friendItems) {
        Logger3.d("EmergencyNotificationChooseDataProvider", "onDataSearchResultCallback()", AppContext2.size(allResultItems), AppContext2.size(departmentItems), AppContext2.size(friendItems));
        List<ChooseDataItem> searchResult = new ArrayList();
        // A null or empty key, or one that no longer matches the helper's current key, means the
        // results are stale or the search was cleared. An empty list is published in that case.
        if (this.mSearchKey == null || this.mSearchKey.isEmpty() || !this.mSearchKey.equals(this.mDataSearchHelper.getSearchKey())) {
            notifySearchResult(searchResult);
            return;
        }
        // Results are published only while a load callback is attached, and only send-range users
        // pass filterCorpContacts.
        if (mLoadCallback != null) {
            notifySearchResult(buildItemList(filterCorpContacts(allResultItems), new ArrayList(), new ArrayList(), false));
        }
    }

    @Override
    public boolean handleSelectedItem(Activity activity, ChooseDataItem item, List<ChooseDataItem> list, DataLoadCallback<ChooseDataItem> callback) {
       return super.handleSelectedItem(activity, item, list, callback);

    }

    @Override
    public boolean shouldPreItemSelect(Activity activity, ChooseDataItem cItem, boolean isSelected, List<ChooseDataItem> selectedItems) {
        if(!isSelected){
            ChooseItem removeItem=null;
            for(ChooseItem item:mParams.selectedItems){
                if(item.getItemId()==cItem.getItemId() && item.getDataType()==cItem.getDataType()){
                    removeItem=item;
                    break;
                }
            }
            if(removeItem!=null){
                mParams.selectedItems.remove(removeItem);
            }
            return false;
        }
        if (isSelected && exceedsLimit(cItem,selectedItems)) {
            String tip= AppContext2.getString(2131825011, maxSelectCount);
            DialogUtil.showDialog(activity, null, tip
                    , AppContext2.getString(R.string.ok)
                    , null);
            return true;
        } else {
            return super.shouldPreItemSelect(activity,cItem,isSelected,selectedItems);
        }
    }

    @Override
    public String resolveEmptyTips(ChooseDataItem item, boolean isStart, String originHint) {
        if (!isStart) {
            return AppContext2.getString(2131825012);
        } else {
            return super.resolveEmptyTips(item, isStart, originHint);
        }
    }


    @Override
    public boolean isItemAlreadySelected(ChooseDataItem item, List<ChooseDataItem> alreadyChosenItems) {
        return super.isItemAlreadySelected(item,alreadyChosenItems);
    }

    @Override
    public void doSearchData(String searchKey) {
        this.mDataSearchHelper.searchByMode(searchKey, 103);
    }

    @Override
    public int getEmptyIconResId(SelectableItem item, boolean isStart, String originHint) {
        return resolveEmptyIconRes((ChooseDataItem)item,isStart,originHint);
    }
    @Override
    public String getEmptyTips(SelectableItem item, boolean isStart, String originHint){
        return resolveEmptyTips((ChooseDataItem)item,isStart,originHint);
    }

    @Override
    public boolean handleItemSelected(Activity activity, SelectableItem item, List selectedItems, DataLoadCallback callback){
        return handleSelectedItem(activity,(ChooseDataItem)item,selectedItems,callback);
    }
    @Override
    public boolean isItemSelected(SelectableItem item, List alreadyChosenItems){
        return isItemAlreadySelected((ChooseDataItem)item,alreadyChosenItems);
    }

    @Override
    public void loadDataList(SelectableItem item,List sResult,List sPartial, int page, DataLoadCallback callback){
        loadDataListForItem((ChooseDataItem) item,sResult,sPartial,page,callback);
    }
    @Override
    public void onMultiSelectViewItemRemoved(SelectableItem item){
        // Keeps mParams.selectedItems in step when an entry is removed from the multi-select
        // bar; it matches on id and data type, as in checkItemSelection.
        ChooseItem removeItem=null;
        for(ChooseItem ci:mParams.selectedItems){
            if(ci.getItemId()==item.getItemId() && ci.getDataType()==item.getDataType()){
                removeItem=ci;
                break;
            }
        }
        if(removeItem!=null){
            mParams.selectedItems.remove(removeItem);
        }
    }
    @Override
    public boolean onPreItemSelected(Activity mActivity,SelectableItem item,boolean isSelected,List selectedItems){
        return shouldPreItemSelect(mActivity,(ChooseDataItem)item,isSelected,selectedItems);
    }

}

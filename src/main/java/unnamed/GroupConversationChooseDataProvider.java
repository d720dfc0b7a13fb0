/*
 * Builds the member list for a group's sub admins, in one of two modes fixed at construction. Mode
 * 1 lists the conversation's current sub admins. Any other mode lists the conversation members who
 * are neither a sub admin nor the creator. Each load rebuilds selectedItems, and doSearchData
 * hands it to the search helper, so a search uses the set from the most recent load.
 * handleSelectedItem applies the group admin count limit only in mode 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@ClassMarker
public abstract class GroupConversationChooseDataProvider extends BaseChooseDataProvider {
    public ConversationItem conversation;
    /**
     * 1 lists the current sub admins; 0 and any other value list candidate members, but only 0
     * gets the admin limit check.
     */
    private int listMode;
    private final String TAG;

    /**
     * Contact items from the last load, passed to the search helper; cleared at the start of every
     * load.
     */
    private final ArrayList<IContactItem> selectedItems;

    public GroupConversationChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params contactItemChooseDataProvider_Params, ConversationItem conversationItem, int listMode2) {
        super(activity,contactItemChooseDataProvider_Params);
        this.TAG = "GroupConversationChooseDataProvider";
        this.selectedItems = new ArrayList();
        this.conversation = conversationItem;
        this.listMode = listMode2;
    }



    @Override
    public void loadDataListForItem(final ChooseDataItem parentItem, List<ChooseDataItem> partialItems, List<ChooseDataItem> items, int page, final DataLoadCallback<ChooseDataItem> callback){
        selectedItems.clear();
        if (this.listMode == 1) {
            List subAdminList;
            ArrayList adminItems;
            ConversationItem conversationItem = this.conversation;
            if (!(conversationItem == null || (subAdminList = conversationItem.getSubAdmins()) == null)) {
                Iterable subAdmins = (Iterable) subAdminList;

                Collection adminDestination = (Collection) new ArrayList();
                for (Object element : subAdmins) {
                    GroupMember groupMember = (GroupMember) element;

                    ContactItem contactItem = new ContactItem(1, groupMember.getUser(), false);
                    selectedItems.add(contactItem);
                    ChooseDataItem chooseDataItem = new ChooseDataItem((IContactItem) contactItem);
                    // The row id is taken from the GroupMember's user id, not from the contact
                    // item built for it.
                    chooseDataItem.setItemId(groupMember.getUserId());
                    adminDestination.add(chooseDataItem);
                }
                adminItems = (ArrayList) adminDestination;
            } else {
                adminItems = null;
            }
            String tag = this.TAG;
            Object[] logArgs = new Object[5];
            logArgs[0] = "loadDataList sub admin count";
            logArgs[1] = Integer.valueOf(this.listMode);
            ConversationItem conversationItem2 = this.conversation;
            List subAdminList2;
            logArgs[2] = (conversationItem2 != null && (subAdminList2 = conversationItem2.getSubAdmins()) != null) ? Integer.valueOf(subAdminList2.size()) : null;
            logArgs[3] = "result size";
            logArgs[4] = adminItems != null ? Integer.valueOf(adminItems.size()) : null;
            LogUtil.log(tag, logArgs);
            if (callback != null) {
                callback.onDataLoaded(0, null, adminItems, null, false, false, null);
            }
        } else {
            // With no conversation, a null local id is passed to getConversationUserList.
            Set userSet = IConversation.get().getConversationUserList(this.conversation != null ? Long.valueOf(this.conversation.getLocalId()) : null);
            List userList;
            List memberItems;
            if (!(userSet == null || (userList = CollectionHelper.toList((Iterable) userSet)) == null)) {
                Iterable users = (Iterable) userList;
                Collection userDestination = (Collection) new ArrayList();
                for (Object userElement : users) {
                    User user = (User) userElement;
                    ChooseDataItem chooseDataItem2 = new ChooseDataItem((IContactItem) new ContactItem(1, user, false));
                    chooseDataItem2.setItemId(user.getRemoteId());
                    userDestination.add(chooseDataItem2);
                }
                Iterable userItems = (List) userDestination;
                Collection memberDestination = (Collection) new ArrayList();
                for (Object itemElement : userItems) {
                    ChooseDataItem chooseDataItem3 = (ChooseDataItem) itemElement;

                    IContactItem contactItem2 = chooseDataItem3.getContactItem();
                    User user = contactItem2.getUser();
                    // A member with no User gets remote id 0 for the sub admin and creator checks.
                    long remoteId = user != null ? user.getRemoteId() : 0;
                    ConversationItem conversationItem3 = this.conversation;
                    // only members that are neither sub admin nor creator can be chosen
                    boolean isCandidate = conversationItem3 != null && !conversationItem3.isGroupSubAdmin(remoteId) && ((conversationItem3 = this.conversation) == null || conversationItem3.getCreatorId() != remoteId);
                    // Each candidate is recorded both for search and for the page. With no
                    // conversation isCandidate is false for everyone, so the page is empty.
                    if (isCandidate) {
                        selectedItems.add(chooseDataItem3.getContactItem());
                    }
                    if (isCandidate) {
                        memberDestination.add(itemElement);
                    }
                }
                memberItems = (List) memberDestination;
            } else {
                memberItems = null;
            }
            String tag2 = this.TAG;
            Object[] logArgs2 = new Object[7];
            logArgs2[0] = "loadDataList memberCount";
            logArgs2[1] = Integer.valueOf(this.listMode);
            ConversationItem conversationItem4 = this.conversation;
            logArgs2[2] = conversationItem4 != null ? Integer.valueOf(conversationItem4.getMemberCount()) : null;
            logArgs2[3] = "sub admin count";
            ConversationItem conversationItem5 = this.conversation;
            List subAdminList3;
            logArgs2[4] = (conversationItem5 != null && (subAdminList3 = conversationItem5.getSubAdmins()) != null) ? Integer.valueOf(subAdminList3.size()) : null;
            logArgs2[5] = "result size";
            logArgs2[6] = memberItems != null ? Integer.valueOf(memberItems.size()) : null;
            LogUtil.log(tag2, logArgs2);
            if (callback != null) {
                callback.onDataLoaded(0, null, memberItems, null, false, false, null);
            }
        }


    }

    @Override
    public boolean handleSelectedItem(Activity activity, ChooseDataItem item, List<ChooseDataItem> list, DataLoadCallback<ChooseDataItem> callback) {
        List adminList;
        if (this.listMode != 0) {
            return super.handleSelectedItem(activity, item, list, callback);
        }
        Set skippedContactItems;
        if (list != null) {
            Collection chosenContactItems = (Collection) new LinkedHashSet();
            for (ChooseDataItem chosenItem : list) {
                chosenContactItems.add(ContactItem.from(chosenItem.getContactItem()));
            }
            skippedContactItems = (Set) CollectionHelper.toCollection((Iterable) chosenContactItems, (Collection) new LinkedHashSet());
        } else {
            skippedContactItems = null;
        }
        ConversationItem conversationItem = this.conversation;
        if (!(conversationItem == null || (adminList = conversationItem.getSubAdmins()) == null)) {
            for (Object obj : adminList) {
                // When list is null the set is null, so sub admins are not counted, size stays 0
                // and the limit is never reached.
                if (!(obj == null || ((GroupMember) obj).getUser() == null || skippedContactItems == null)) {
                    skippedContactItems.add(new ContactItem(1, ((GroupMember) obj).getUser(), false));
                }
            }
        }
        int size = skippedContactItems != null ? skippedContactItems.size() : 0;
        if (size >= IMsg.get().getGroupAdminCountLimit()) {
            boolean z = !isItemAlreadySelected(item, list);
            if (z) {
                DialogUtil.showDialog((Context) activity, null, (CharSequence) AppContext2.getString(2131827930, Integer.valueOf(IMsg.get().getGroupAdminCountLimit())), AppContext2.getString(R.string.ok), null);
            }
            return z;
        }
        return super.handleSelectedItem(activity, item, list, callback);
    }

    @Override
    public void doSearchData(String keyword) {
        // Does nothing until a search helper exists; the contact items from the last load go along
        // with the keyword.
        if (this.mDataSearchHelper != null) {
            this.mDataSearchHelper.search(keyword, (IContactItem[]) this.selectedItems.toArray(new IContactItem[this.selectedItems.size()]));
        }
    }



    @Override
    public boolean handleItemSelected(Activity activity, SelectableItem item, List selectedItems, DataLoadCallback callback){
        return handleSelectedItem(activity,(ChooseDataItem)item,selectedItems,callback);
    }

    @Override
    public void loadDataList(SelectableItem item,List sResult,List sPartial, int page, DataLoadCallback callback){
        loadDataListForItem((ChooseDataItem) item,sResult,sPartial,page,callback);
    }
}

package com.tencent.wework.contact.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonSelectDataSourceHelper;
import unnamed.ContactDataHelper;
import unnamed.ContactListBaseAdapter;
import unnamed.ContactSelectAdapter2;
import unnamed.ConversationIdBase;
import unnamed.ConversationSelectAdapter;
import unnamed.DepartmentChainAdapter;
import unnamed.MultiSelectConversationAdapter;
import unnamed.WechatGroupContactAdapter;
import unnamed.WechatInterflowSelectProvider;
import unnamed.R;
import unnamed.SelectFactory;

/**
 * The list of the common select screen: CommonSelectDataSourceHelper loads what the screen's parameters name into
 * it, the screen's adapter (a ConversationIdBase, or ContactSelectAdapter2 for departments) shows its rows, and a tap
 * on a contact, department or conversation chooses it (or drops it) on the screen through the adapter's checks; the
 * entry -200000 opens the contact select; the organisation's entry (-200002) opens the corp's top departments in the
 * list, where a department opens its users and sub-departments (ContactDataHelper, as the directory screen loads
 * them), and the customers' (-200007, -200031) the login user's customers as sense 121 loads them; back leaves such
 * a folder a level at a time. The web page's selects (senses 126, 124 and 108) at a department list its members, and
 * its sub-departments where departments are chosen too. The list's other entries (its folders and headers) are shown only.
 */
public class CommonSelectFragment extends Fragment {

    private final List<ContactItem> contactItems = new ArrayList<>();
    private String[] indexTitles;
    private int robotCount;
    private ListView listView;
    private TextView emptyView;
    private ContactListBaseAdapter adapter;
    /** The entry whose folder the list shows (0: the screen's own list), and the departments opened in it. */
    private long openEntry;
    private final List<Department> openDepartments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the view to the container.
        View root = inflater.inflate(R.layout.common_select_fragment, container, false);
        listView = root.findViewById(R.id.common_select_items);
        emptyView = root.findViewById(R.id.common_select_empty);
        // The list shows the empty text whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        CommonSelectActivity activity = getSelectActivity();
        adapter = newListAdapter(activity);
        // The check box's tag must hold its row position as an Integer. checkBox=true lets a
        // department's box choose it where a row tap would open it.
        View.OnClickListener check = box -> onItemClick((Integer) box.getTag(), true);
        // Every adapter that is not a ConversationIdBase is cast to ContactSelectAdapter2, so a
        // new adapter must be one of the two.
        if (adapter instanceof ConversationIdBase) {
            ConversationIdBase list = (ConversationIdBase) adapter;
            list.setParams(activity.selectParams);
            list.setConversationId(activity.selectParams.conversationId);
            // Only the fixed ids go in; the chosen state is read from the activity.
            list.setSelectedIds(null, activity.selectParams.fixedItemIds, null);
            list.setCheckListener(check);
        } else {
            ((ContactSelectAdapter2) adapter).setSelectable(activity.isMultiSelect(), activity.selectParams.maxSelectCount);
            ((ContactSelectAdapter2) adapter).setCheckClickListener(check);
        }
        adapter.setCheckable(activity.isMultiSelect());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position, false));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the activity's onCreate has read the parameters and added the
        // preselection.
        loadList();
    }

    private void loadList() {
        CommonSelectFragment_CommonSelectParams params = getSelectActivity().selectParams;
        int type = params.selectType;
        // For these senses with a department, its sub-departments are listed only when
        // itemFilterType is 64 or departments are checkable.
        if ((type == 126 || type == 124 || type == 108) && params.department != null) {
            ContactDataHelper.loadDepartmentContacts(params.department, false,
                    (department, items, ids) -> showItems(items, params.itemFilterType == 64 || params.departmentCheckable));
        } else {
            // The helper gets this fragment to fill.
            CommonSelectDataSourceHelper.loadContactsForParams(params, this, IEnterpriseMgr.get().isTencent());
        }
    }

    /** Lists the department's users and sub-departments (null: the corp's top departments) in the folder. */
    private void openDepartment(Department department) {
        // The department goes on the stack before it loads; the corp's top level goes on as null.
        openDepartments.add(department);
        ContactDataHelper.loadDepartmentContacts(department, false, (loaded, items, ids) -> showItems(items, true));
    }

    private void showItems(List<IContactItem> items, boolean withDepartments) {
        List<ContactItem> rows = new ArrayList<>();
        for (IContactItem item : items) {
            if (withDepartments || item.getType() != ContactItem.TYPE_DEPARTMENT) {
                rows.add(ContactItem.from(item));
            }
        }
        setContactItems(rows);
        updateData();
    }

    /** Back: the folder's department above, or the screen's own list; false when the list shows no folder. */
    boolean leaveFolder() {
        if (openEntry == 0) {
            return false;
        }
        // For a stack of [null, A, B], B is removed, then A is removed and reopened;
        // openDepartment adds it again, leaving [null, A].
        if (openDepartments.size() > 1) {
            openDepartments.remove(openDepartments.size() - 1);
            openDepartment(openDepartments.remove(openDepartments.size() - 1));
        } else {
            // The customers' folders never push a department, so their back and the top level's
            // back both return to the screen's own list.
            openEntry = 0;
            openDepartments.clear();
            loadList();
        }
        return true;
    }

    private CommonSelectActivity getSelectActivity() {
        return (CommonSelectActivity) getActivity();
    }

    private void onItemClick(int position, boolean checkBox) {
        // The position comes from the list or a check box's tag and indexes contactItems directly.
        ContactItem item = contactItems.get(position);
        // Entries are never chosen; an entry not named here does nothing.
        if (item.getType() == ContactItem.TYPE_ENTRY) {
            if (item.getItemId() == -200000L) {
                SelectFactory.openNewConversationSelect(getActivity(), CommonSelectActivity.REQUEST_CONTACT_SELECT);
            } else if (item.getItemId() == -200002L) {
                openEntry = -200002L;
                openDepartment(null);
            } else if (item.getItemId() == -200007L || item.getItemId() == -200031L) {
                openEntry = item.getItemId();
                CommonSelectDataSourceHelper.getSupportOutFriendContacts(
                        (count, customers, index) -> showItems(customers, true));
            }
            return;
        }
        // In the organisation folder, a row tap on a department opens it; its check box chooses
        // it.
        if (!checkBox && openEntry == -200002L && item.getType() == ContactItem.TYPE_DEPARTMENT) {
            openDepartment(item.getDepartment());
            return;
        }
        // On single select a tap always chooses, even an item already chosen; on multi select it
        // toggles.
        boolean select = !getSelectActivity().isMultiSelect() || !getSelectActivity().isSelected(item);
        // The choice goes through the adapter so that its own checks apply before the activity's.
        if (adapter instanceof ConversationIdBase) {
            ((ConversationIdBase) adapter).setItemSelected(item, select);
        } else {
            ((ContactSelectAdapter2) adapter).selectItem(item, select);
        }
        updateData();
    }

    public void setContactItems(List<ContactItem> items) {
        // Null leaves the list empty.
        contactItems.clear();
        if (items != null) {
            contactItems.addAll(items);
        }
    }

    /** The text shown while the list is empty; null for the screen's own. */
    public void setEmptyView(CharSequence text) {
        if (emptyView != null) {
            // Null brings back the screen's own text. Before the view exists, the call does
            // nothing.
            emptyView.setText(text == null ? getString(R.string.common_select_empty) : text);
        }
    }

    public void setIndexTitles(String[] titles) {
        indexTitles = titles;
    }

    /** The index titles are shown as the list's sections; the plain list has no index bar to redraw. */
    public void refreshIndexBar() {
    }

    public void setRobotCount(int count) {
        robotCount = count;
    }

    /** Shows the items, with the chosen ones checked. */
    public void updateData() {
        if (adapter == null) {
            return;
        }
        // A copy goes in, so the adapter does not share this list.
        adapter.refreshItems(new ArrayList<>(contactItems), true);
    }

    /**
     * The list's adapter for the screen: the departments' screen has its own (ContactSelectAdapter2); a new
     * conversation's members are checked for messenger users, a group's new
     * members against the group's limits, the administrators show their departments; the other screens list
     * conversations and contacts, several at once on a multi-select screen.
     */
    private static ContactListBaseAdapter newListAdapter(CommonSelectActivity activity) {
        // The first match wins: a subclass of one of these screens gets that screen's adapter.
        if (activity instanceof DepartmentSelectActivity) {
            return new ContactSelectAdapter2(activity);
        }
        if (activity instanceof CreateConversationSelectActivity) {
            return new WechatGroupContactAdapter(activity);
        }
        if (activity instanceof AddMemberSelectActivity) {
            return new WechatInterflowSelectProvider(activity);
        }
        if (activity instanceof EnterpriseAdministratorListActivity) {
            return new DepartmentChainAdapter(activity);
        }
        // Screens of no class above get the multi- or single-select list as the parameters set it.
        return activity.isMultiSelect() ? new MultiSelectConversationAdapter(activity) : new ConversationSelectAdapter(activity);
    }

    // The common select list's adapter (ConversationIdBase)

    /** Told the items that a "select all" (or "clear all") changed at once. */
    public interface OnBatchSelectListener {
        void onBatchSelected(List<ContactItem> items, boolean select);
    }

    /** A row the list of the login user's own choices leaves unchosen: the login user themself. */
    public static boolean isExcluded(ContactItem item) {
        // A null item is not excluded. The type is read from mType, and the id is compared with
        // the login user's id.
        return item != null && item.mType == ContactItem.TYPE_USER
                && item.getItemId() == com.tencent.wework.login.api.IAccount.get().getLoginUserId();
    }
}

/*
 * Builds a ListView in code, gives it a ContactListAdapter that reports clicks back to this
 * activity, and fills it asynchronously. With no department id in the intent, it asks
 * ContactDataHelper for the top level at once. With an id, it first resolves the Department
 * through DepartmentService, then sets the adapter's department and the title, and only then loads
 * the contacts. Both paths end in onDepartmentLoaded, which converts the loaded items to
 * ContactItem and replaces the adapter's rows. The selection methods keep their own list, apart
 * from the adapter.
 */
package com.tencent.wework.contact.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactDataHelper;
import unnamed.ContactImpl;
import unnamed.ContactListAdapter;
import unnamed.ContactLoadCallback;

/**
 * The enterprise directory: the department of the intent's id (none: the root departments) with its users and
 * sub-departments, as ContactDataHelper loads them, in a ContactListAdapter. A department opens its own list, a
 * user the contact detail screen. The screen keeps the contacts its list selects.
 */
public class EnterpriseContactActivity extends SuperActivity implements ContactListAdapter.OnItemActionListener,
        ContactLoadCallback {

    /**
     * ContactItem has no equals of its own, so contains and remove here match by object identity.
     */
    private final List<ContactItem> selectedList = new ArrayList<>();
    private ContactListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        adapter = new ContactListAdapter(this);
        adapter.setListener(this);
        ContactListActivity_Params params =
                (ContactListActivity_Params) getIntent().getSerializableExtra(ContactImpl.EXTRA_PARAMS);
        // The params extra is optional; without it the adapter keeps its default from-type.
        if (params != null) {
            adapter.setFromType(params.fromType);
        }
        list.setAdapter(adapter);
        long departmentId = getIntent().getLongExtra(ContactImpl.EXTRA_DEPARTMENT_ID, 0);
        // 0 is both the default for a missing extra and the signal to load the root, with a null
        // department.
        if (departmentId == 0) {
            ContactDataHelper.loadDepartmentContacts(null, false, this);
            return;
        }
        DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId},
                new IGetChildDepartmentsCallback() {
                    @Override
                    public void onResult(int errorCode, Department[] departments) {
                        // Only the first returned department is used; when none comes back,
                        // nothing loads and the list stays empty.
                        if (departments != null && departments.length > 0) {
                            adapter.setDepartment(departments[0]);
                            setTitle(IContact.get().getDepartmentDisplayName(departments[0]));
                            ContactDataHelper.loadDepartmentContacts(departments[0], false,
                                    EnterpriseContactActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onDepartmentLoaded(Department department, List<IContactItem> items, long[] sdkIds) {
        List<ContactItem> contactItems = new ArrayList<>();
        // ContactItem.from returns ContactItem instances as they are and wraps other kinds with
        // the same user or department.
        for (IContactItem item : items) {
            contactItems.add(ContactItem.from(item));
        }
        adapter.setItems(contactItems);
    }

    @Override
    public void onItemClick(View view, int position, ContactItem item) {
        // A department row opens another list for that department, and a user row opens its detail
        // by remote id; a row with neither does nothing.
        if (item.mDepartment != null) {
            startActivity(IContact.get().obtainIntent_ContactListActivity(this, item.mDepartment, null));
        } else if (item.mUser != null) {
            IContact.get().startContactDetailActivity(this, 0, 0, item.mUser.getRemoteId());
        }
    }

    @Override
    public void onRightIconClick(View view, int position, ContactItem item) {
        // The right icon behaves exactly like a tap on the row.
        onItemClick(view, position, item);
    }

    @Override
    public boolean onItemLongClick(View view, int position, ContactItem item) {
        // Returning false leaves the long press unhandled.
        return false;
    }

    public boolean isContactSelected(ContactItem item) {
        return selectedList.contains(item);
    }

    public void setContactSelected(ContactItem item, boolean selected) {
        // Removing first keeps an item from being listed twice, and moves a reselected item to the
        // end.
        selectedList.remove(item);
        if (selected) {
            selectedList.add(item);
        }
    }

    public List<ContactItem> getSelectedList() {
        // This is the live list, not a copy, so a caller that changes it changes the selection.
        return selectedList;
    }
}

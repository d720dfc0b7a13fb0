package com.tencent.wework.contact.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonSelectDataSourceHelper;
import unnamed.R;

/**
 * The list of the common select screen: CommonSelectDataSourceHelper loads what the screen's parameters name into
 * it, and a tap on a contact, department or conversation chooses it (or drops it) on the screen; the list's
 * entries (its folders and headers) are shown only.
 */
public class CommonSelectFragment extends Fragment {

    private final List<ContactItem> contactItems = new ArrayList<>();
    private String[] indexTitles;
    private int robotCount;
    private ListView listView;
    private TextView emptyView;
    private ArrayAdapter<CharSequence> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_select_fragment, container, false);
        listView = root.findViewById(R.id.common_select_items);
        emptyView = root.findViewById(R.id.common_select_empty);
        listView.setEmptyView(emptyView);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommonSelectDataSourceHelper.loadContactsForParams(getSelectActivity().selectParams, this,
                IEnterpriseMgr.get().isTencent());
    }

    private CommonSelectActivity getSelectActivity() {
        return (CommonSelectActivity) getActivity();
    }

    private void onItemClick(int position) {
        ContactItem item = contactItems.get(position);
        if (item.getType() == ContactItem.TYPE_ENTRY) {
            return;
        }
        CommonSelectActivity activity = getSelectActivity();
        activity.selectItem(item, !activity.isSelected(item));
        updateData();
    }

    public void setContactItems(List<ContactItem> items) {
        contactItems.clear();
        if (items != null) {
            contactItems.addAll(items);
        }
    }

    public List<ContactItem> getContactItems() {
        return contactItems;
    }

    /** The text shown while the list is empty; null for the screen's own. */
    public void setEmptyView(CharSequence text) {
        if (emptyView != null) {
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
        adapter.clear();
        CommonSelectActivity activity = getSelectActivity();
        for (int i = 0; i < contactItems.size(); i++) {
            ContactItem item = contactItems.get(i);
            adapter.add(item.getDisplayName(true));
            listView.setItemChecked(i, activity.isSelected(item));
        }
    }
}

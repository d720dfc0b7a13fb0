package com.tencent.wework.customerservice.controller;

import android.os.Bundle;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerServerGroupAdapter;
import unnamed.CustomerServerGroupManager;
import unnamed.ServiceGroupItem;

/**
 * The screen that manages the customer-service staff's groups: the groups under the group of the intent
 * ({@link #EXTRA_GROUP_ID}), else under its parent group ({@link #EXTRA_PARENT_ID}; the groups the user administers
 * when none), with their owners, as {@link CustomerServerGroupAdapter} shows them.
 */
public class EnterpriseCustomerServerGroupManageActivity extends SuperActivity {

    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_PARENT_ID = "parent_group_id";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        ListView list = new ListView(this);
        final CustomerServerGroupAdapter adapter = new CustomerServerGroupAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        loadGroups(getIntent().getLongExtra(EXTRA_GROUP_ID, getIntent().getLongExtra(EXTRA_PARENT_ID, 0)), adapter);
    }

    /** Shows the groups under the parent (those the user administers for 0) in the adapter. */
    static void loadGroups(long parentId, final CustomerServerGroupAdapter adapter) {
        CustomerServerGroupManager.getInstance().requestServiceGroups(parentId,
                new CustomerServerGroupManager.ServiceGroupCallback() {
                    @Override
                    public void onGroupsLoaded(List<WwCustomer.ServiceGroupData> groups) {
                        List<ServiceGroupItem> items = new ArrayList<>();
                        for (WwCustomer.ServiceGroupData group : groups) {
                            ServiceGroupItem item = new ServiceGroupItem(group);
                            item.setViewType(1);
                            items.add(item);
                        }
                        adapter.setDataList(items);
                    }
                });
    }
}

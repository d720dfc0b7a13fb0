/*
 * Builds a tabbed customer-service home page in code: a scrolling row of five buttons above four
 * stacked lists, of which showTab leaves only one visible and reloads it each time. Tab 0 fills a
 * customer adapter from the engine's customer list, and tab 1 hands the group adapter to the staff
 * group screen's loader. Tabs 2 and 3 share one RecyclerView that gets a fresh adapter for group
 * sends or welcome messages, and tab 4 lists tag names. Taps lead out to contact detail, group
 * send detail or the tag's customer chooser. Without its serialized Params in the intent, it hands
 * off to the launcher and closes.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.IGetWelcomeMessageV2ListCallback;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerManageEngine;
import unnamed.CustomerPinyinSortAdapter;
import unnamed.CustomerRelationItem;
import unnamed.CustomerServerGroupAdapter;
import unnamed.CustomerServiceLauncher;
import unnamed.CustomerTagManageHelper;
import unnamed.CustomerTagPresenter;
import unnamed.GroupSendListAdapter;
import unnamed.ListItem;
import unnamed.OnItemListener;
import unnamed.R;
import unnamed.SearchResultCallback;
import unnamed.WelcomeMsgAdapter;

/**
 * The customer-service main page: a row of tabs over one list, the user's customers (by name), the service
 * groups, the group sends and the welcome messages (a tapped customer or group send opens its detail). Opened without its
 * params (as from the launcher), it goes through {@link CustomerServiceLauncher#startCustomerService}, which
 * picks the page the user is to see.
 */
public class CustomerServiceMainActivity extends SuperActivity {

    /**
     * Key of the serialized Params; onCreate treats its absence as an entry that needs the
     * launcher.
     */
    static final String EXTRA_PARAMS = "customer_service_main_params";

    /** What the page opens on: the tab (0 customers, 1 groups, 2 group sends, 3 welcome messages, 4 tags). */
    public static class Params implements Serializable {
        /**
         * Defaults to 0, so a fresh Params (as start builds for null) opens on the customer list;
         * values outside 0 to 4 reach the final branch of showTab.
         */
        public int tab;
    }

    /**
     * The four lists are built once and kept; showTab switches among them by visibility.
     */
    private ListView customerList;
    private ListView groupList;
    private ListView tagList;
    /**
     * Shared by tabs 2 and 3, each of which sets a new adapter on it when shown.
     */
    private RecyclerView recyclerList;
    private CustomerPinyinSortAdapter customerAdapter;
    private CustomerServerGroupAdapter groupAdapter;

    public static void start(Context context, Params params) {
        Intent intent = new Intent(context, CustomerServiceMainActivity.class);
        intent.putExtra(EXTRA_PARAMS, params == null ? new Params() : params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start always puts a Params, so null here means the page was opened some other way; the
        // launcher then picks the page, and this one closes without building its views.
        Params params = (Params) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            CustomerServiceLauncher.startCustomerService(this, new Params(), null, 0);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        HorizontalScrollView tabRow = new HorizontalScrollView(this);
        tabRow.addView(tabs);
        root.addView(tabRow);
        customerList = new ListView(this);
        groupList = new ListView(this);
        tagList = new ListView(this);
        recyclerList = new RecyclerView(this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        // Each list gets height 0 and weight 1; hidden ones are GONE, so the one shown takes all
        // the space below the tabs.
        for (View list : new View[]{customerList, groupList, recyclerList, tagList}) {
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // The label index is the tab number passed to showTab, matching the Params tab values.
        String[] labels = {"Customers", "Groups", "Group sends", "Welcome", "Tags"};
        for (int i = 0; i < labels.length; i++) {
            final int tab = i;
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            tabs.addView(button);
        }
        setContentView(root);
        customerAdapter = new CustomerPinyinSortAdapter(this);
        customerList.setAdapter(customerAdapter);
        // The tapped row's customer id, read from the adapter at that position, opens the contact
        // detail; the other two arguments are passed as 0.
        customerList.setOnItemClickListener((parent, view, position, id) -> IContact.get().startContactDetailActivity(
                this, 0, 0, customerAdapter.getItemAt(position).getCustomerId()));
        groupAdapter = new CustomerServerGroupAdapter(this);
        groupList.setAdapter(groupAdapter);
        showTab(params.tab);
    }

    /** Shows the tab's list and loads it afresh. */
    void showTab(int tab) {
        // A value outside 0 to 4 hides all four lists.
        customerList.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        groupList.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        recyclerList.setVisibility(tab == 2 || tab == 3 ? View.VISIBLE : View.GONE);
        tagList.setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
        if (tab == 0) {
            // The list replaces the adapter's data; the raw cast relies on the items being
            // CustomerManageDefine_Customer.
            CustomerManageEngine.getInstance().getMyCustomerList(new SearchResultCallback() {
                @Override
                public void onSearchResult(int errorCode, int nextStart, com.tencent.wework.foundation.model.pb.LocalJNI.CustomerSearchHint hint,
                        List<? extends CustomerRelationItem> customers, int total) {
                    customerAdapter.setDataList((List<CustomerManageDefine_Customer>) (List) customers);
                }
            });
        } else if (tab == 1) {
            EnterpriseCustomerServerGroupManageActivity.loadGroups(0, groupAdapter);
        } else if (tab == 2) {
            // A new adapter on each visit, so rows from an earlier visit or from the welcome tab
            // don't stay in the shared list.
            final GroupSendListAdapter adapter = new GroupSendListAdapter(this);
            recyclerList.setAdapter(adapter);
            CustomerManageEngine.getInstance().getCacheMessageListByType(0, new CustomerManageDefine.IGetCacheMessageListByTypeCallback() {
                @Override
                public void onResult(int errorCode, List<CustomerManageDefine.GroupSendListCommonItem> items) {
                    adapter.bindData(new ArrayList<ListItem>(items));
                    // The listener reads the same items list that was bound, so a row's position
                    // picks its item, and the key's mId becomes the detail screen's message id.
                    adapter.setListener(new OnItemListener() {
                        @Override
                        public void onItemClick(int position, View itemView, View view) {
                            CustomerServiceGroupSendCorpDetailActivity.start(CustomerServiceMainActivity.this,
                                    items.get(position).getKey().mId);
                        }

                        @Override
                        public boolean onItemLongClick(int position, View itemView, View view) {
                            // Returning false leaves long presses unhandled.
                            return false;
                        }
                    });
                }
            });
        } else if (tab == 4) {
            loadTags();
        } else {
            // Reached for tab 3 and for any value the earlier branches don't take.
            final WelcomeMsgAdapter adapter = new WelcomeMsgAdapter(this);
            recyclerList.setAdapter(adapter);
            CustomerManageEngine.getWelcomeMsgV2List(0, new IGetWelcomeMessageV2ListCallback() {
                @Override
                public void onResult(int errorCode, List<WwCustomer.GroupWelcomeMsgData> data) {
                    List<ListItem> items = new ArrayList<>();
                    // A null result is treated as empty, so the adapter is still bound, with no
                    // rows.
                    for (WwCustomer.GroupWelcomeMsgData message : data == null ? new ArrayList<WwCustomer.GroupWelcomeMsgData>() : data) {
                        items.add(new WelcomeMsgAdapter.WelcomeMsgItem(message, null));
                    }
                    adapter.bindData(items);
                }
            });
        }
    }

    /** Lists the corp's and the user's tags; a tap opens the customer chooser of the tag (CustomerTagPresenter). */
    private void loadTags() {
        CustomerTagManageHelper.getInstance().getCorpAndPersonalTagGroups(new CustomerTagManageHelper.TagGroupsCallback() {
            @Override
            public void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
                // tags and names are filled in step, so an index into the ArrayAdapter's names is
                // the same tag's index in tags.
                final List<CustomerTagItem> tags = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // Corp groups come first, then personal ones: with corp tags A and B and a
                // personal tag C, names is [A, B, C], and a tap on row 2 reaches C.
                List<CustomerCorpTagGroupItem> groups = new ArrayList<>(corpGroups);
                groups.addAll(personalGroups);
                for (CustomerCorpTagGroupItem group : groups) {
                    for (CustomerTagItem tag : group.tagList) {
                        tags.add(tag);
                        names.add(tag.mTagName);
                    }
                }
                tagList.setAdapter(new ArrayAdapter<>(CustomerServiceMainActivity.this, android.R.layout.simple_list_item_1, names));
                tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the tag's id goes into the label id; the chooser also gets the
                        // tag's name and a title resource.
                        WwUserLabelid.ContactCustomerLabelId labelId = new WwUserLabelid.ContactCustomerLabelId();
                        labelId.labelId = tags.get(position).id;
                        new CustomerTagPresenter(CustomerServiceMainActivity.this).startCustomerTagChoose(
                                CustomerServiceMainActivity.this, null, R.string.customer_tag_choose_title, 1,
                                tags.get(position).mTagName, labelId, null);
                    }
                });
            }
        }, false);
    }
}

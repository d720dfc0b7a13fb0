/*
 * Loads one corp group send by the id in its intent and lists it: the message first, then one row
 * per customer with that customer's send state. The two engine calls are chained, and the state
 * fetch starts only once the message has loaded. The header item is therefore added before any
 * customer row, and the adapter is bound once with the full list.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.callback.IFetchGroupMessageByIdCallback;
import com.tencent.wework.foundation.callback.IGetMassSendStateCallback;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerManageEngine;
import unnamed.GroupSendDetailAdapter;
import unnamed.ListItem;

/**
 * The detail of one group send (mass message) of the corp ({@link #EXTRA_MESSAGE_ID}): the message, then each
 * customer it was sent to with the state of the send, as {@link GroupSendDetailAdapter} shows them.
 */
public class CustomerServiceGroupSendCorpDetailActivity extends SuperActivity {

    public static final String EXTRA_MESSAGE_ID = "message_id";

    /** One customer that the group send went to, with its send state and its sender. */
    public static class SendRecord {
        public WwCustomer.GroupMsgMessageSendData detail;
        public long senderId;
        public CustomerManageDefine_Customer customer;

        /**
         * The sender is the record's vid, and the customer is keyed by the pair: customerId 42
         * with vid 7 gives the key id "42_7", the form the customer caches file it under.
         */
        public SendRecord(WwCustomer.GroupMsgMessageSendData detail) {
            this.detail = detail;
            this.senderId = detail.vid;
            this.customer = new CustomerManageDefine_Customer(new CustomerManageDefine_Key(detail.customerId, detail.vid));
        }
    }

    /**
     * Created in onCreate before any fetch starts, so the callbacks can bind into it.
     */
    private GroupSendDetailAdapter adapter;

    public static void start(Context context, long messageId) {
        context.startActivity(new Intent(context, CustomerServiceGroupSendCorpDetailActivity.class).putExtra(EXTRA_MESSAGE_ID, messageId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupSendDetailAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        // A missing extra yields id 0, which is still passed to the engine.
        final long messageId = getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0);
        CustomerManageEngine.getInstance().fetchGroupMessageById(messageId, 0, new IFetchGroupMessageByIdCallback() {
            @Override
            public void onResult(int errorCode, WwCustomer.GroupMsgListData message) {
                // On an error or a null message nothing is bound, so the list stays empty.
                if (errorCode != 0 || message == null) {
                    return;
                }
                final List<ListItem> items = new ArrayList<>();
                items.add(new CustomerManageDefine.GroupSendListCommonItem(message, 1));
                // The state fetch uses the intent's id again, not an id read from the loaded
                // message.
                CustomerManageEngine.getInstance().getMassMessageState(messageId, new IGetMassSendStateCallback() {
                    @Override
                    public void onResult(int errorCode, List<WwCustomer.GroupMsgMessageSendData> sends) {
                        for (WwCustomer.GroupMsgMessageSendData send : sends) {
                            items.add(new GroupSendDetailAdapter.CustomerItem(new SendRecord(send)));
                        }
                        // Binding happens once, with the header and every send row together.
                        adapter.bindData(items);
                    }
                });
            }
        });
    }
}

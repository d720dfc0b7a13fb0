/*
 * Shows a link message passed in as protobuf bytes and, on a button tap, sends those same bytes as
 * a link-type group send to the customers the user follows. startForResult serializes the
 * LinkMessage into the intent, and onCreate parses it back only to show it; the send step reuses
 * the raw bytes. Sending chains two engine calls: first the customer list is fetched, then the
 * mass send goes out with their ids, and its error code picks the result before the screen closes.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Collections;
import java.util.List;

import unnamed.CustomerManageEngine;
import unnamed.CustomerRelationItem;
import unnamed.SearchResultCallback;

/**
 * The screen that sends a link to the user's customers as a group send (mass message): it shows the link, and
 * its button sends it to every customer the user follows, then closes with RESULT_OK (RESULT_CANCELED when
 * the send fails or the user leaves).
 */
public class CustomerServiceCreateGroupSendMsgActivity extends SuperActivity {

    static final String EXTRA_LINK_MESSAGE = "link_message";
    /** The content type of a link message in a group send. */
    static final int CONTENT_TYPE_LINK = 13;

    /**
     * The context must be an Activity, because the cast is what lets the result come back with
     * requestCode; the message travels as its nano protobuf bytes under EXTRA_LINK_MESSAGE.
     */
    public static void startForResult(Context context, WwRichmessage.LinkMessage message, int requestCode) {
        Intent intent = new Intent(context, CustomerServiceCreateGroupSendMsgActivity.class);
        intent.putExtra(EXTRA_LINK_MESSAGE, MessageNano.toByteArray(message));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final byte[] link = getIntent().getByteArrayExtra(EXTRA_LINK_MESSAGE);
        WwRichmessage.LinkMessage message;
        // If parsing throws, an empty LinkMessage stands in so that the title and link rows can
        // still be built.
        try {
            message = WwRichmessage.LinkMessage.parseFrom(link);
        } catch (Exception e) {
            message = new WwRichmessage.LinkMessage();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(new String(message.title));
        root.addView(title);
        TextView linkUrl = new TextView(this);
        linkUrl.setText(new String(message.linkUrl));
        root.addView(linkUrl);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(link);
            }
        });
        root.addView(send);
        setContentView(root);
        // Set up front so that a back press, or any close before the send callback, reports
        // RESULT_CANCELED; only the send callback overwrites it.
        setResult(RESULT_CANCELED);
    }

    /** Sends the link to the user's customers. */
    void send(byte[] link) {
        // The content is the intent's bytes as received, not a re-encoding of the parsed message.
        final WwCustomer.GroupSendData content = new WwCustomer.GroupSendData();
        content.contentType = CONTENT_TYPE_LINK;
        content.content = link;
        CustomerManageEngine.getInstance().getMyCustomerList(new SearchResultCallback() {
            @Override
            public void onSearchResult(int errorCode, int nextStart, LocalJNI.CustomerSearchHint hint,
                    List<? extends CustomerRelationItem> customers, int total) {
                // Runs only after the customer list arrives; the raw cast relies on the engine's
                // items being CustomerManageDefine_Customer, which toCustomerIds turns into the
                // recipient ids.
                CustomerManageEngine.sendEnterpriseMassMessage(System.currentTimeMillis(), Collections.singletonList(content),
                        CustomerManageEngine.toCustomerIds((List<CustomerManageDefine_Customer>) (List) customers), true,
                        new ICommonStringCallback() {
                            @Override
                            public void onResult(int errorCode, String msgId) {
                                // Error code 0 maps to RESULT_OK and any other code to
                                // RESULT_CANCELED; either way the screen then closes.
                                setResult(errorCode == 0 ? RESULT_OK : RESULT_CANCELED);
                                finish();
                            }
                        });
            }
        });
    }
}

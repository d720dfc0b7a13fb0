package com.tencent.wework.msg.controller;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessageItem;
import unnamed.ConversationItem;

/**
 * The chat screen in its plainest form (IMsg.startActivityById_MessageListActivity opens it with the extra
 * "extra_conversation_id"): the conversation's messages from the store, oldest first, one line each ("sender:
 * summary"), under the conversation's name.
 */
public class MessageListActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as conversation 0.
        long conversationId = getIntent().getLongExtra("extra_conversation_id", 0);
        ConversationItem conversation = IConversation.get().getConversationItem(conversationId);
        // An unknown conversation keeps the default title. The store is still asked for the id's
        // messages.
        if (conversation != null) {
            setTitle(conversation.getName());
        }
        List<String> lines = new ArrayList<>();
        ChatMessageItem item;
        // Local ids are read as 1, 2, 3 and so on. The first id with no message ends the list, so
        // nothing after a gap shows.
        for (long localId = 1; (item = IMsg.get().getMessageItem(conversationId, localId)) != null; localId++) {
            lines.add(IConversation.get().getUserName(item.getSenderId(), conversationId) + ": " + item.getSummary());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        setContentView(list);
    }
}

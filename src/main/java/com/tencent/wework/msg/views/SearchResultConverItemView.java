package com.tencent.wework.msg.views;

import android.content.Context;
import android.widget.TextView;

import unnamed.ConversationItem;

/**
 * A row of the conversation search results: the conversation's name.
 */
public class SearchResultConverItemView extends TextView {

    public SearchResultConverItemView(Context context) {
        super(context);
    }

    public void setConversationData(ConversationItem conversation) {
        // A null conversation clears the row, so a reused row shows no old name.
        setText(conversation == null ? null : conversation.getName());
    }
}

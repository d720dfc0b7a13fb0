/*
 * Builds a vertical stack of three TextViews in code: the sender, the subject and a reply label
 * with fixed text. setItemData fills the first two from a mail conversation's info, and
 * setReplyVisible shows the reply label or removes it.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.R;
import unnamed.StringUtil;

/** A mail of a thread: its sender, subject and a reply action, above the reader when it is open. Built in code. */
public class ReadMailListItemView extends FrameLayout {

    private final TextView senderView;
    private final TextView subjectView;
    private final TextView replyView;

    public ReadMailListItemView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        senderView = new TextView(context);
        subjectView = new TextView(context);
        replyView = new TextView(context);
        replyView.setText(R.string.read_mail_reply);
        // The order of these addView calls sets the top-to-bottom order of sender, subject and
        // reply.
        row.addView(senderView);
        row.addView(subjectView);
        row.addView(replyView);
        addView(row);
    }

    public void setItemData(WwMail.NewMailConversationInfo info) {
        // Both fields pass through StringUtil.utf8String before they are shown.
        senderView.setText(StringUtil.utf8String(info.fromName));
        subjectView.setText(StringUtil.utf8String(info.subject));
    }

    public void setReplyVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the label's space, so the row becomes shorter.
        replyView.setVisibility(visible ? VISIBLE : GONE);
    }
}

/*
 * Binds one comment into the inflated row and routes taps back to the adapter's listener. The
 * constructor puts a single click listener on the row and five of its children, and tapped sorts
 * each tap by view id. setData stores the comment and position that tapped later reports, and it
 * refreshes the name and avatar when the author's user arrives.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import unnamed.Callback3;
import unnamed.ColleagueBbsComment;
import unnamed.R;
import unnamed.ReplyListAdapter;

/**
 * A comment row: the author's avatar and name (once loaded; a made-up name when anonymous), its
 * time, the user it replies to and its text, with reply and like buttons and delete (the user's
 * own comment) or report (another's); each tap goes to the row's listener.
 */
public class ReplyItemView extends ReplyHolderView {

    private final PhotoImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;
    private final View deleteView;
    private final View reportView;
    /**
     * Set from outside; until both listener and comment are set, taps are dropped.
     */
    private ReplyListAdapter.ReplyClickListener listener;
    private ColleagueBbsComment comment;
    private int position;

    public ReplyItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.colleague_reply_item, this, true);
        avatarView = findViewById(R.id.reply_avatar);
        nameView = findViewById(R.id.reply_name);
        timeView = findViewById(R.id.reply_time);
        contentView = findViewById(R.id.reply_content);
        deleteView = findViewById(R.id.reply_delete);
        reportView = findViewById(R.id.reply_report);
        // One listener serves all six views; tapped decides by id.
        View.OnClickListener taps = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped(v.getId());
            }
        };
        for (View view : new View[] {this, avatarView, findViewById(R.id.reply_reply), findViewById(R.id.reply_like),
                deleteView, reportView}) {
            view.setOnClickListener(taps);
        }
    }

    private void tapped(int id) {
        // Taps that come before setData or before a listener is set are ignored.
        if (listener == null || comment == null) {
            return;
        }
        if (id == R.id.reply_avatar) {
            listener.onAuthorClick(comment);
        } else if (id == R.id.reply_reply) {
            listener.onReplyClick(comment);
        } else if (id == R.id.reply_like) {
            listener.onLikeClick(comment);
        } else if (id == R.id.reply_delete) {
            listener.onDeleteClick(comment);
        } else if (id == R.id.reply_report) {
            listener.onReportClick(comment);
        } else {
            // The row itself has none of the five ids, so its taps land here; the list is passed
            // only when the row sits directly in a ListView, else null.
            listener.onItemClick(getParent() instanceof ListView ? (ListView) getParent() : null, this, comment, position);
        }
    }

    public void setOnReplyItemClickListener(ReplyListAdapter.ReplyClickListener listener) {
        this.listener = listener;
    }

    /** Shows the comment at the position of the post whose author is given. */
    public void setData(final ColleagueBbsComment comment, int position, ColleagueBbsProtocol.BBSUserInfo postAuthor) {
        this.comment = comment;
        this.position = position;
        nameView.setText(comment.getDisplayName());
        avatarView.setContact(comment.getPhotoUrl(), 0);
        // The name and avatar are shown at once, then shown again when the author's user has been
        // fetched.
        comment.fetchUser(new Callback3<User>() {
            @Override
            public void call(User user) {
                // Rows are reused, so a late answer for an earlier comment must not overwrite the
                // one now shown; the check is by identity.
                if (ReplyItemView.this.comment == comment) {
                    nameView.setText(comment.getDisplayName());
                    avatarView.setContact(comment.getPhotoUrl(), 0);
                }
            }
        });
        timeView.setText(comment.getCreateTimeText());
        // Without user info, or when the name is empty, the text is the content alone; otherwise
        // it goes through the reply-to format with the name and the content.
        String repliedTo = comment.getUserInfo() == null ? "" : comment.getAuthorName();
        contentView.setText(repliedTo.isEmpty() ? comment.commentInfo.content
                : getContext().getString(R.string.colleague_reply_to, repliedTo, comment.commentInfo.content));
        // Exactly one of delete and report is visible: delete for the user's own comment, report
        // for anyone else's.
        deleteView.setVisibility(comment.isCreatedByMe() ? VISIBLE : GONE);
        reportView.setVisibility(comment.isCreatedByMe() ? GONE : VISIBLE);
    }
}

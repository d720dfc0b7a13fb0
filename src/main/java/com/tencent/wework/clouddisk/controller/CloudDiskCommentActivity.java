/*
 * Builds the comment screen for one disk object. onCreate reads the object id from the intent,
 * titles the screen with the file's name found through CloudDiskEngine, and fills a plain
 * ArrayAdapter with the comments the service returns. Each row starts as the comment text alone
 * and is replaced in place when that comment's author arrives, so the row list and the adapter are
 * shared with the author callbacks.
 */
package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback3;
import unnamed.CloudDiskComment;
import unnamed.CloudDiskFile;
import unnamed.CloudDiskRequestProto;
import unnamed.R;

/**
 * The comments on a disk file, oldest first, each as its author's name and its text (the name
 * follows once the author is loaded); the list opens at the comment the intent names.
 */
public class CloudDiskCommentActivity extends SuperActivity {

    public static final String EXTRA_OBJECT_ID = "extra_object_id";
    public static final String EXTRA_SPACE_ID = "extra_space_id";
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";
    public static final String EXTRA_FROM = "extra_from";

    /**
     * Backing list of the adapter, where index i holds comment i, so a callback can overwrite its
     * own row by position.
     */
    private final List<CharSequence> rows = new ArrayList<>();

    public static Intent createIntent(Context context, CloudDiskRequestProto.ObjectIdProto objectId, long commentId,
            int from) {
        return new Intent(context, CloudDiskCommentActivity.class)
                .putExtra(EXTRA_OBJECT_ID, objectId.objectid)
                .putExtra(EXTRA_SPACE_ID, objectId.spaceId)
                .putExtra(EXTRA_COMMENT_ID, commentId)
                .putExtra(EXTRA_FROM, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clouddisk_comment_activity);
        String objectId = getIntent().getStringExtra(EXTRA_OBJECT_ID);
        CloudDiskFile file = CloudDiskEngine.getInstance().findFileById(objectId);
        ((TextView) findViewById(R.id.clouddisk_comment_title)).setText(file == null ? "" : file.getName());
        ListView list = (ListView) findViewById(R.id.clouddisk_comment_list);
        // The adapter wraps rows itself, so rows.set followed by notifyDataSetChanged is enough to
        // redraw one row.
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // 0 when the intent carries no comment id, in which case no row is selected unless some
        // comment's id is 0.
        long commentId = getIntent().getLongExtra(EXTRA_COMMENT_ID, 0L);
        List<CloudDiskComment> comments = CloudDiskComment.createList(
                CloudDiskService.getService().getComments(objectId));
        for (int i = 0; i < comments.size(); i++) {
            final CloudDiskComment comment = comments.get(i);
            // A final copy of the index, so the callback, which may run after the loop has moved
            // on, still updates its own row.
            final int row = i;
            // The row is added before fetchAuthor, so rows.set(row, ...) finds an existing index
            // even if the callback runs at once.
            rows.add(comment.getCommentContent());
            comment.fetchAuthor(new Callback3<User>() {
                @Override
                public void call(User author) {
                    // A null author leaves the row as the bare comment text.
                    if (author != null) {
                        rows.set(row, comment.getAuthorDisplayName() + ": " + comment.getCommentContent());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            // Checked on every pass, so if several comments match, the last call to setSelection
            // wins.
            if (comment.getCommentId() == commentId) {
                list.setSelection(i);
            }
        }
    }
}

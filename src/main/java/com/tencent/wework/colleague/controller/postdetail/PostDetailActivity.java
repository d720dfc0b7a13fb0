/*
 * Opens one board post from the intent and keeps the screen in step with the service. onCreate
 * builds a list header (post row, state text, horizontal picture strip) and wires the comment
 * composer. It then asks the loader for the post by page code, by id, or from the service's own
 * post list, and the loader answers through the PostIdCallback methods. Each shown post is held in
 * the post field, which picture taps, the composer's sender and the delete flow all read. Comments
 * are fetched only when the loader reports a refresh, and a sent or deleted comment re-shows the
 * held post.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwComment;
import com.tencent.wework.msg.api.IMsg;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.BbsPictureAdapter;
import unnamed.BitmapCache2;
import unnamed.ColleagueBbsComment;
import unnamed.CommentBase;
import unnamed.CommentComposer;
import unnamed.CommentInputPresenter;
import unnamed.DialogUtil;
import unnamed.PostAdapter;
import unnamed.PostDetailLoader;
import unnamed.PostEntry;
import unnamed.PostUtils;
import unnamed.R;
import unnamed.RemoteComment;
import unnamed.ReplyListAdapter;
import unnamed.ReplyListLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * A board post: its row (through {@link PostAdapter}) and pictures ({@link BbsPictureAdapter})
 * above its comments ({@link ReplyListAdapter}), loaded by {@link PostDetailLoader} and
 * {@link ReplyListLoader}. The intent names the post by id or by a page's code; with neither,
 * the board's newest post shows. A reply or a tap on a comment puts it in the comment input below, whose text
 * is sent as a comment (a reply to that one); the rows' delete, like, report and author go to the service and
 * the contact's detail.
 */
public class PostDetailActivity extends SuperActivity implements PostDetailLoader.PostIdCallback,
        ReplyListAdapter.ReplyClickListener {

    /**
     * Intent extra keys; the post id travels as the serialized bytes of the protobuf message, not
     * as the message itself.
     */
    public static final String EXTRA_POST_ID = "extra_post_id";
    public static final String EXTRA_H5_CODE = "extra_h5_code";
    public static final String EXTRA_FROM_SCENE = "extra_from_scene";

    /**
     * Both loaders live as long as the screen; the post loader reports back to this activity, the
     * reply loader to a callback made per load.
     */
    private final PostDetailLoader loader = new PostDetailLoader();
    private final ReplyListLoader replyLoader = new ReplyListLoader();
    private PostAdapter postAdapter;
    private BbsPictureAdapter pictureAdapter;
    private ReplyListAdapter replyAdapter;
    private ViewGroup postRow;
    private TextView stateView;
    private CommentInputPresenter<CommentBase<Long>> composer;
    /**
     * The post last handed to show; null until the first load succeeds.
     */
    private PostEntry post;

    /**
     * A null postId leaves the id extra null, so onCreate falls back to the page code or to the
     * service's post list.
     */
    public static Intent createIntent(Context context, IntentParam param) {
        return new Intent(context, PostDetailActivity.class)
                .putExtra(EXTRA_POST_ID, param.postId == null ? null : MessageNano.toByteArray(param.postId))
                .putExtra(EXTRA_H5_CODE, param.h5Code)
                .putExtra(EXTRA_FROM_SCENE, param.fromScene);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colleague_post_detail_activity);
        ListView comments = (ListView) findViewById(R.id.post_detail_comments);
        // Inflated with the list as parent but not attached, so the header gets the list's layout
        // params when it is added.
        View header = LayoutInflater.from(this).inflate(R.layout.colleague_post_detail_header, comments, false);
        postRow = (ViewGroup) header.findViewById(R.id.post_detail_post);
        stateView = (TextView) header.findViewById(R.id.post_detail_state);
        RecyclerView pictures = (RecyclerView) header.findViewById(R.id.post_detail_pictures);
        // Pictures scroll sideways in one row under the post.
        pictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new BbsPictureAdapter();
        pictureAdapter.setItemListener(new BbsPictureAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the post's picture array, the same array that show gives
                // the adapter.
                ColleagueBbsProtocol.BBSPictureInfo picture = post.postInfo.pictureList[position];
                // Pictures stored as files open in the image pager by their file id, turned from
                // bytes into a string; others open from the local path the bitmap cache keeps for
                // their url.
                if (PostUtils.isFilePicture(picture.type)) {
                    IMsg.get().showImagePagerActivity(PostDetailActivity.this, null, 0, 0, 0,
                            StringUtils.bytesToString(picture.fileid), null, null, 0, 0, false, 0, null, 0, 0, 0, 0, 0);
                } else {
                    IMsg.get().startActivityByImagePath(PostDetailActivity.this,
                            BitmapCache2.getInstance().getCachedPath(picture.picUrl, 0, true), 0, 0, 0, 0, 0, null);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
        pictures.setAdapter(pictureAdapter);
        // The header is added before the adapter is set, the order that older ListView versions
        // require.
        comments.addHeaderView(header);
        // This adapter is never attached to a list: show asks it for one row view and puts that
        // into postRow.
        postAdapter = new PostAdapter(this);
        replyAdapter = new ReplyListAdapter(this);
        comments.setAdapter(replyAdapter);
        replyAdapter.setOnReplyItemClickListener(this);
        PostDetailEditor editor = (PostDetailEditor) findViewById(R.id.post_detail_editor);
        composer = new CommentInputPresenter<>(editor, new CommentComposer.ActivityInputHost(this, editor.getEmojiLayout()));
        // A null replyTo is sent as 0, making a top-level comment; otherwise the comment answers
        // the one with that id.
        composer.setCommentSender((replyTo, author, text, callback) -> ColleagueBbsService.getService().addComment(
                post.postInfo.id, replyTo == null ? 0 : replyTo, text.toString(), (errorCode, comment) -> {
                    // Only on success is the comment added to the list, the input cleared and the
                    // post re-shown; a failure leaves the typed text in place.
                    if (errorCode == 0) {
                        replyAdapter.addComment(comment);
                        composer.clear();
                        show(post);
                    }
                }));

        String h5Code = getIntent().getStringExtra(EXTRA_H5_CODE);
        ColleagueBbsProtocol.BBSPostId postId = postIdOf(getIntent().getByteArrayExtra(EXTRA_POST_ID));
        // A page code wins over an id when both are present.
        if (h5Code != null) {
            loader.loadPostById(h5Code, this);
        } else if (postId != null) {
            loader.loadPost(postId, this);
        } else {
            // With neither, the last entry of the service's post list is loaded; an empty list
            // goes straight to the not-found state.
            List<ColleagueBbsProtocol.PostCompleteInfo> posts = ColleagueBbsService.getService().getPosts();
            if (posts.isEmpty()) {
                onError(ColleagueBbsService.ERROR_NOT_FOUND);
            } else {
                loader.loadPost(posts.get(posts.size() - 1).id, this);
            }
        }
    }

    /**
     * Unparsable bytes count as no id, so a corrupt extra falls through to the next branch instead
     * of throwing.
     */
    private static ColleagueBbsProtocol.BBSPostId postIdOf(byte[] bytes) {
        try {
            return bytes == null ? null : ColleagueBbsProtocol.BBSPostId.parseFrom(bytes);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    /**
     * Can be called again for the same post: the old row view is removed before a fresh one (built
     * with no convertView) is added, so rows never pile up.
     */
    private void show(PostEntry post) {
        this.post = post;
        postAdapter.bindData(Collections.singletonList(post));
        postRow.removeAllViews();
        postRow.addView(postAdapter.getView(0, null, postRow));
        pictureAdapter.setPictures(post.postInfo.pictureList);
        PostUtils.handleDeletedPost(this, true, post.postInfo);
    }

    private void loadComments(final PostEntry post) {
        replyLoader.loadCommentsById(post.postInfo.id, 1L, true,
                new ColleagueBbsService.BothwardGetPostCommentListCallBack() {
                    @Override
                    public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId start,
                            List<ColleagueBbsProtocol.PostCommentInfo> forward, boolean forwardEnd,
                            List<ColleagueBbsProtocol.PostCommentInfo> backward, boolean backwardEnd) {
                        // An error leaves the current rows as they are; the backward list and both
                        // end flags are not used.
                        if (errorCode == 0) {
                            // Each load replaces the rows with the forward list and a new empty
                            // map, so nothing carries over from an earlier load.
                            replyAdapter.setData(forward, post.postInfo, new HashMap<Long, Boolean>());
                        }
                    }
                });
    }

    @Override
    public boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId postId, PostEntry post) {
        // A first load only shows the post; its comments wait for onPostRefreshed.
        show(post);
        return false;
    }

    @Override
    public void onPostRefreshed(ColleagueBbsProtocol.BBSPostId postId, PostEntry post) {
        // A refresh re-shows the post and reloads its comments.
        show(post);
        loadComments(post);
    }

    @Override
    public void onError(int errorCode) {
        // Every error code shows the same not-found text, and the composer is hidden so nothing
        // can be sent for a missing post.
        stateView.setText(R.string.colleague_post_not_found);
        stateView.setVisibility(View.VISIBLE);
        composer.hide();
    }

    @Override
    public void onLoadStart() {
        // Uses the base screen's single progress dialog, which the user cannot cancel.
        showProgress(getString(R.string.colleague_post_loading));
    }

    @Override
    public void onLoadComplete() {
        dismissProgress();
    }

    @Override
    public void onPostIdStart() {
    }

    @Override
    public void onPostIdLoaded(String h5Code, ColleagueBbsProtocol.BBSPostId postId) {
    }

    @Override
    public void onReplyClick(ColleagueBbsComment comment) {
        // Only the name is filled into the author info; the composer gets the comment's id as its
        // selection and that author as its target, then raises the keyboard.
        WwComment.CommentUserInfo author = new WwComment.CommentUserInfo();
        author.name = comment.getDisplayName();
        composer.setSelectedCommentId(comment.getCommentId());
        composer.setCurrentComment(new RemoteComment.CommentUser(author));
        composer.showSoftInput();
    }

    @Override
    public void onItemClick(ListView listView, View view, ColleagueBbsComment comment, int position) {
        // A tap anywhere else on the row acts like its reply button.
        onReplyClick(comment);
    }

    @Override
    public void onDeleteClick(final ColleagueBbsComment comment) {
        // No title; the confirm button reuses the cloud disk's delete text.
        DialogUtil.showDialog(this, null, getString(R.string.colleague_delete_comment),
                getString(R.string.cloud_disk_delete), getString(android.R.string.cancel), (dialog, which) -> {
                    // Only the confirm button deletes; cancel or dismissing the dialog does
                    // nothing.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ColleagueBbsService.getService().deleteComment(comment.commentInfo.id, (errorCode, info) -> {
                            // The row is removed only after the service reports success, and then
                            // the post is re-shown.
                            if (errorCode == 0) {
                                replyAdapter.removeItem(comment);
                                show(post);
                            }
                        });
                    }
                });
    }

    @Override
    public void onLikeClick(ColleagueBbsComment comment) {
        // The toast shows at once; markComment takes no callback, so its result is not waited for.
        ColleagueBbsService.getService().markComment(ColleagueBbsService.COMMENT_LIKES, comment.commentInfo.id);
        ToastUtil.show(R.string.colleague_liked);
    }

    @Override
    public void onReportClick(ColleagueBbsComment comment) {
        // As with likes, the toast does not wait for the service.
        ColleagueBbsService.getService().markComment(ColleagueBbsService.COMMENT_REPORTS, comment.commentInfo.id);
        ToastUtil.show(R.string.colleague_reported);
    }

    @Override
    public void onAuthorClick(ColleagueBbsComment comment) {
        // A tap on an anonymous author's avatar does nothing.
        if (!comment.isAnonymous()) {
            IContact.get().startContactDetailActivity(this, 4, 0, comment.getUserId());
        }
    }
}

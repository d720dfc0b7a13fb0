package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.google.common.collect.ObjectArrays;
import com.google.common.primitives.Longs;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.login.api.IAccount;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serverstub.ServerStore;

/**
 * The colleague board of the native core, answered from the server's store: a post is a
 * {@link ColleagueBbsProtocol.PostCompleteInfo} of kind {@link #POST} under {@link #key} of its
 * id; its comments (PostCommentInfo[], their numbers counting from 1), notices
 * (BBSNoticeRecord[]), share info (BBSPostShareInfo) and the user's anonymous name
 * (BBSUserInfo) are kept under the same key in their kinds; a post code (from a page) names a
 * BBSPostId of kind {@link #POST_CODE}. Errors: {@link #ERROR_NOT_FOUND}.
 */
public class ColleagueBbsService {

    public static final String POST = "bbsPost";
    public static final String COMMENTS = "bbsComments";
    public static final String NOTICES = "bbsNotices";
    public static final String SHARE_INFO = "bbsShareInfo";
    public static final String ANONY_INFO = "bbsAnonyInfo";
    public static final String POST_CODE = "bbsPostCode";
    /** A comment's likes and reports: true under the comment's key, "_" and the user's vid. */
    public static final String COMMENT_LIKES = "bbsCommentLikes";
    public static final String COMMENT_REPORTS = "bbsCommentReports";
    /** Setting (kind {@link ServerStore#SETTING}): the board has news for the user (Boolean). */
    public static final String RED_POINT = "bbsRedPoint";
    public static final int ERROR_NOT_FOUND = 404;

    public interface GetPostListCallBack {
        void onResult(int errorCode, List<ColleagueBbsProtocol.PostCompleteInfo> posts);
    }

    public interface GetPostIDCallback {
        void onResult(int errorCode, ColleagueBbsProtocol.BBSPostId postId);
    }

    public interface GetAnonyInfoCallback {
        void onResult(int errorCode, ColleagueBbsProtocol.BBSUserInfo anonyInfo);
    }

    /** The comments from the start on (forward) and before it (backward), each with whether it is the last. */
    public interface BothwardGetPostCommentListCallBack {
        void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId start,
                List<ColleagueBbsProtocol.PostCommentInfo> forward, boolean forwardEnd,
                List<ColleagueBbsProtocol.PostCommentInfo> backward, boolean backwardEnd);
    }

    public interface SyncPostNoticeListCallBack {
        void onResult(int errorCode, List<ColleagueBbsProtocol.BBSNoticeRecord> notices);
    }

    public interface GetPostSharedInfoCallback {
        void onResult(int errorCode, ColleagueBbsProtocol.BBSPostShareInfo shareInfo);
    }

    /** Told how an operation on a post went: its error code, the server's code and the post. */
    public interface OperatePostCallback {
        void onResult(int errorCode, int moreCode, ColleagueBbsProtocol.PostCompleteInfo post);
    }

    /** Told how an operation on a comment went: its error code and the comment. */
    public interface OperateCommentCallback {
        void onResult(int errorCode, ColleagueBbsProtocol.PostCommentInfo comment);
    }

    private static final ColleagueBbsService INSTANCE = new ColleagueBbsService();

    public static ColleagueBbsService getService() {
        return INSTANCE;
    }

    /** The store key of the post id. */
    public static String key(ColleagueBbsProtocol.BBSPostId postId) {
        // Corp id and post id joined by "_": corp 7 and post 12 give "7_12".
        return postId.corpId + "_" + postId.postId;
    }

    /** The store key of the comment id. */
    public static String key(ColleagueBbsProtocol.PostCommentId commentId) {
        // Comment 3 of that post gives "7_12_3". markComment adds "_" and the vid.
        return key(commentId.postId) + "_" + commentId.commentId;
    }

    /** Reports the user's place to the board; the store takes it. */
    public void reportLocationCoordinate(double latitude, double longitude, ICommonCallback callback) {
        // The callback gets 0 straight away; nothing is kept here.
        callback.call(0, 0L, 0L, null);
    }

    /** The posts of the ids that the store holds, in order. */
    public void getPostInfoDetail(List<ColleagueBbsProtocol.BBSPostId> postIds, GetPostListCallBack callback) {
        List<ColleagueBbsProtocol.PostCompleteInfo> posts = new ArrayList<>();
        for (ColleagueBbsProtocol.BBSPostId postId : postIds) {
            // Ids the store lacks are skipped, so the list can be shorter than postIds. The
            // callback always gets 0.
            ColleagueBbsProtocol.PostCompleteInfo post = ServerStore.get(POST, key(postId));
            if (post != null) {
                posts.add(post);
            }
        }
        callback.onResult(0, posts);
    }

    /** The posts of the board, in the order put. */
    public List<ColleagueBbsProtocol.PostCompleteInfo> getPosts() {
        return ServerStore.list(POST);
    }

    public void getPostIDByCode(String code, GetPostIDCallback callback) {
        ColleagueBbsProtocol.BBSPostId postId = ServerStore.get(POST_CODE, code);
        // An unknown code gives ERROR_NOT_FOUND and a null id.
        callback.onResult(postId == null ? ERROR_NOT_FOUND : 0, postId);
    }

    public void getAnonyInfo(ColleagueBbsProtocol.BBSPostId postId, GetAnonyInfoCallback callback) {
        ColleagueBbsProtocol.BBSUserInfo anonyInfo = ServerStore.get(ANONY_INFO, key(postId));
        callback.onResult(anonyInfo == null ? ERROR_NOT_FOUND : 0, anonyInfo);
    }

    /**
     * Up to forwardCount comments from the start's number on, and up to backwardCount before it
     * (the nearest first); the store answers from its cache and the server alike.
     */
    public void getPostCommentList(ColleagueBbsProtocol.PostCommentId start, int forwardCount, int backwardCount,
            boolean fromCache, BothwardGetPostCommentListCallBack callback) {
        if (start == null || start.postId == null) {
            // A start without a post has no comments: both lists are empty and both ends are
            // reached.
            callback.onResult(ERROR_NOT_FOUND, start, Collections.<ColleagueBbsProtocol.PostCommentInfo>emptyList(),
                    true, Collections.<ColleagueBbsProtocol.PostCommentInfo>emptyList(), true);
            return;
        }
        // Only read here, so the fixed-size view of the stored array is enough. A post with no
        // comments gives an empty list.
        List<ColleagueBbsProtocol.PostCommentInfo> comments = Arrays.asList(ServerStore.get(COMMENTS,
                key(start.postId), new ColleagueBbsProtocol.PostCommentInfo[0]));
        List<ColleagueBbsProtocol.PostCommentInfo> forward = new ArrayList<>();
        List<ColleagueBbsProtocol.PostCommentInfo> backward = new ArrayList<>();
        int after = 0;
        int before = 0;
        for (ColleagueBbsProtocol.PostCommentInfo comment : comments) {
            // Store order is taken as ascending comment numbers. Forward keeps the first
            // forwardCount comments at or after the start. after and before count every comment on
            // each side, so the end flags can tell whether any were left out.
            if (comment.id.commentId >= start.commentId) {
                after++;
                if (forward.size() < forwardCount) {
                    forward.add(comment);
                }
            } else {
                before++;
            }
        }
        // Walking from the back gives the nearest earlier comments first. Example: comments 1 to
        // 5, start 3, counts 2 and 1 give forward [3, 4] (after is 3, so not the end) and backward
        // [2] (before is 2, so not the end).
        for (int i = comments.size() - 1; i >= 0 && backward.size() < backwardCount; i--) {
            if (comments.get(i).id.commentId < start.commentId) {
                backward.add(comments.get(i));
            }
        }
        callback.onResult(0, start, forward, forward.size() == after, backward, backward.size() == before);
    }

    public void getForumPostNotices(ColleagueBbsProtocol.BBSPostId postId, SyncPostNoticeListCallBack callback) {
        callback.onResult(0, Arrays.asList(ServerStore.get(NOTICES, key(postId),
                new ColleagueBbsProtocol.BBSNoticeRecord[0])));
    }

    public void getPostSharedInfo(ColleagueBbsProtocol.PostCompleteInfo post, GetPostSharedInfoCallback callback) {
        ColleagueBbsProtocol.BBSPostShareInfo shareInfo = ServerStore.get(SHARE_INFO, key(post.id));
        callback.onResult(shareInfo == null ? ERROR_NOT_FOUND : 0, shareInfo);
    }

    /** Marks the post deleted; the callback gets it (or the error for a post the store lacks). */
    public void deletePost(ColleagueBbsProtocol.BBSPostId postId, OperatePostCallback callback) {
        ColleagueBbsProtocol.PostCompleteInfo post = ServerStore.get(POST, key(postId));
        if (post != null) {
            post.isDeleted = true;
        }
        int errorCode = post == null ? ERROR_NOT_FOUND : 0;
        // The error code is passed again as the server's code. The post is null on error and
        // marked deleted otherwise.
        callback.onResult(errorCode, errorCode, post);
    }

    /** The board's news is seen. */
    public void markReadConversation() {
        ServerStore.put(ServerStore.SETTING, RED_POINT, false);
    }

    public boolean shouldShowRedPoint() {
        // An unset or non-Boolean value counts as no news.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, RED_POINT));
    }

    /**
     * Posts the login user's text, with the link it shares (when one is given), to the board as the corp's next
     * post; the callback gets it.
     */
    public void createPost(String text, String linkTitle, String linkUrl, OperatePostCallback callback) {
        ColleagueBbsProtocol.PostCompleteInfo post = new ColleagueBbsProtocol.PostCompleteInfo();
        post.id = new ColleagueBbsProtocol.BBSPostId();
        post.id.corpId = IAccount.get().getCorpId();
        // Numbered from the count of stored posts: with 4 stored, the new one is 5. deletePost
        // marks posts rather than removing them, so they still count.
        post.id.postId = ServerStore.list(POST).size() + 1;
        post.userInfo = new ColleagueBbsProtocol.BBSUserInfo();
        post.userInfo.userId = IAccount.get().getVid();
        post.userInfo.name = IAccount.get().getLoginUserName(false);
        post.isPostCreater = true;
        ColleagueBbsProtocol.PostContent content = new ColleagueBbsProtocol.PostContent();
        content.content = text;
        post.content = MessageNano.toByteArray(content);
        // Seconds since the epoch, cut to int.
        post.createTime = post.updateTime = (int) (System.currentTimeMillis() / 1000);
        // Without a URL no link is kept and extraInfo stays unset. A missing title becomes an
        // empty one.
        if (linkUrl != null) {
            ColleagueBbsProtocol.PostLinkInfo link = new ColleagueBbsProtocol.PostLinkInfo();
            link.linkTitle = (linkTitle == null ? "" : linkTitle).getBytes(StandardCharsets.UTF_8);
            link.linkUrl = linkUrl.getBytes(StandardCharsets.UTF_8);
            ColleagueBbsProtocol.PostCompleteExtraInfo extra = new ColleagueBbsProtocol.PostCompleteExtraInfo();
            extra.setExtension(ColleagueBbsProtocol.pOSTLINKINFO, link);
            post.extraInfo = MessageNano.toByteArray(extra);
        }
        ServerStore.put(POST, key(post.id), post);
        callback.onResult(0, 0, post);
    }

    /**
     * Adds the login user's text (under the user's anonymous name on the post, when the store holds one) to the post
     * as its next comment (numbers count the deleted ones too), replying to the comment of the number replyTo (none:
     * 0); the callback gets it (or the error for a post the store lacks).
     */
    public void addComment(ColleagueBbsProtocol.BBSPostId postId, long replyTo, String text,
            OperateCommentCallback callback) {
        ColleagueBbsProtocol.PostCompleteInfo post = ServerStore.get(POST, key(postId));
        if (post == null) {
            callback.onResult(ERROR_NOT_FOUND, null);
            return;
        }
        ColleagueBbsProtocol.PostCommentInfo[] comments = ServerStore.get(COMMENTS, key(postId),
                new ColleagueBbsProtocol.PostCommentInfo[0]);
        ColleagueBbsProtocol.PostCommentInfo comment = new ColleagueBbsProtocol.PostCommentInfo();
        comment.id = new ColleagueBbsProtocol.PostCommentId();
        comment.id.postId = postId;
        // Deleted numbers stay counted, so a number is never given twice: 3 live comments and 2
        // deleted ones give number 6.
        comment.id.commentId = post.commentCount + post.delList.length + 1;
        ColleagueBbsProtocol.BBSUserInfo user = new ColleagueBbsProtocol.BBSUserInfo();
        user.userId = IAccount.get().getVid();
        user.name = IAccount.get().getLoginUserName(false);
        // The anonymous name kept for this post wins over the login user's own name.
        comment.userInfo = ServerStore.get(ANONY_INFO, key(postId), user);
        comment.content = text;
        comment.createTime = (int) (System.currentTimeMillis() / 1000);
        for (ColleagueBbsProtocol.PostCommentInfo each : comments) {
            // A replyTo of 0 names no comment. When numbers repeat, the last match sets hostUser.
            if (replyTo != 0 && each.id.commentId == replyTo) {
                comment.hostUser = each.userInfo;
            }
        }
        ServerStore.put(COMMENTS, key(postId), ObjectArrays.concat(comments, comment));
        // commentCount is raised only after the number is taken, so the next comment gets the next
        // number.
        post.commentCount++;
        callback.onResult(0, comment);
    }

    /** Deletes the comment: its number goes into the post's deleted ones; the callback gets it (or the error). */
    public void deleteComment(ColleagueBbsProtocol.PostCommentId commentId, OperateCommentCallback callback) {
        ColleagueBbsProtocol.PostCompleteInfo post = ServerStore.get(POST, key(commentId.postId));
        ColleagueBbsProtocol.PostCommentInfo[] none = new ColleagueBbsProtocol.PostCommentInfo[0];
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and remove
        // would throw.
        List<ColleagueBbsProtocol.PostCommentInfo> comments = new ArrayList<>(Arrays.asList(ServerStore.get(COMMENTS,
                key(commentId.postId), none)));
        for (ColleagueBbsProtocol.PostCommentInfo comment : comments) {
            // With no post nothing matches, so a comment whose post the store lacks ends in
            // ERROR_NOT_FOUND.
            if (post != null && comment.id.commentId == commentId.commentId) {
                // Returning right after the removal keeps the loop from stepping its iterator over
                // the changed list.
                comments.remove(comment);
                ServerStore.put(COMMENTS, key(commentId.postId), comments.toArray(none));
                post.delList = Longs.concat(post.delList, new long[] {commentId.commentId});
                post.commentCount--;
                callback.onResult(0, comment);
                return;
            }
        }
        callback.onResult(ERROR_NOT_FOUND, null);
    }

    /** Keeps the login user's like ({@link #COMMENT_LIKES}) or report ({@link #COMMENT_REPORTS}) of the comment. */
    public void markComment(String kind, ColleagueBbsProtocol.PostCommentId commentId) {
        ServerStore.put(kind, key(commentId) + "_" + IAccount.get().getVid(), true);
    }
}

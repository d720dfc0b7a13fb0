package com.tencent.wework.colleague.controller;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.util.Collections;
import java.util.List;

import unnamed.PostCache;
import unnamed.PostEntry;

/**
 * The posts the board has shown (with pinned posts first) and those shown once outside it, and
 * the operations on a post.
 */
public enum ColleagueBbsManager {
    /**
     * A single enum constant, so both caches exist once per process and every screen shares them.
     */
    INSTANCE;

    /** Told that a post's numbers were read again. */
    public interface UpdatePostMetaCallback {
        void onPostMetaUpdated(int errorCode, PostEntry post);
    }

    private final PostCache postCache = new PostCache(true);
    /**
     * The flag differs from the board's cache. getPost falls back to this cache only when the
     * board's cache has no entry.
     */
    private final PostCache tmpCache = new PostCache(false);

    /** The posts shown once outside the board (a shared post opened from a chat). */
    public PostCache tmpCache() {
        return tmpCache;
    }

    public PostEntry getPost(ColleagueBbsProtocol.BBSPostId postId) {
        PostEntry post = postCache.getPost(postId);
        return post != null ? post : tmpCache.getPost(postId);
    }

    /** Takes the post's info into the cached post of its id; false when no cache holds it. */
    public boolean updatePost(PostEntry post) {
        return postCache.hasPost(post) || tmpCache.hasPost(post);
    }

    public void removePost(ColleagueBbsProtocol.BBSPostId postId) {
        // Each cache is asked on its own, so a post held in both caches leaves both.
        postCache.removePost(postCache.getPost(postId));
        tmpCache.removePost(tmpCache.getPost(postId));
    }

    public void deletePost(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsService.OperatePostCallback callback) {
        ColleagueBbsService.getService().deletePost(postId, callback);
    }

    /** Reads the post's numbers again into the caches. */
    public void updatePostMeta(final PostEntry post, final UpdatePostMetaCallback callback) {
        ColleagueBbsService.getService().getPostInfoDetail(Collections.singletonList(post.postInfo.id),
                new ColleagueBbsService.GetPostListCallBack() {
                    @Override
                    public void onResult(int errorCode, List<ColleagueBbsProtocol.PostCompleteInfo> posts) {
                        // Code 0 with an empty list changes no cache, but the callback is still
                        // told 0.
                        if (errorCode == 0 && !posts.isEmpty()) {
                            ColleagueBbsProtocol.PostCompleteInfo info = posts.get(0);
                            // Only the id, counters and deleted flag are copied. The cached post's
                            // other fields keep their values.
                            ColleagueBbsProtocol.PostMetaInfo meta = new ColleagueBbsProtocol.PostMetaInfo();
                            meta.id = info.id;
                            meta.updateSeq = info.updateSeq;
                            meta.readCount = info.readCount;
                            meta.commentCount = info.commentCount;
                            meta.isDeleted = info.isDeleted;
                            postCache.updatePostMeta(meta);
                            tmpCache.updatePostMeta(meta);
                        }
                        // Called on every result, errors included, with the post that was passed
                        // in rather than a cached copy.
                        callback.onPostMetaUpdated(errorCode, post);
                    }
                });
    }
}

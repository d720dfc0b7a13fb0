/*
 * Maps list positions of a post's comments to comment ids, treating ids as the sequence 1, 2, 3 …
 * up to maxCommentId with some ids deleted. The count is maxCommentId minus the number of deleted
 * ids, and a position becomes an id by stepping over the sorted deletedIds. Fetched comments are
 * kept in commentMap by id. deletedIdSet holds the deletions, and refreshDeletedIds rebuilds the
 * sorted deletedIds list from it and clears the position cache. That refresh has to follow every
 * change to the set for the position methods to stay consistent.
 */
package unnamed;

import android.util.SparseArray;

import com.google.common.primitives.Longs;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PostCommentDataAdapter {
    private static final boolean DEUBG = BuildConfig.IS_PUBLISH && false;
    private Map<Long, ColleagueBbsComment> commentMap = new HashMap();
    private List<Long> deletedIds = new ArrayList();
    private Set<Long> deletedIdSet = new HashSet();
    /**
     * Maps a position to its computed id; it is valid only for the current deletedIds, which is
     * why refreshDeletedIds clears it.
     */
    private SparseArray<Long> positionToIdCache = new SparseArray();
    private PostCompleteInfo postInfo;
    /**
     * The highest id known from comments, deletions or the server count; every update goes through
     * Math.max, so it never decreases.
     */
    private long maxCommentId = 0;

    private void refreshDeletedIds() {
        List<Long> newDeletedIds = new ArrayList(this.deletedIdSet);
        Collections.sort(newDeletedIds);
        if (DEUBG) {
            Logger.log("PostCommentInfoDataAdapter", new Object[]{"updateDeletedCommentIds", newDeletedIds});
        }
        if (newDeletedIds.size() > 0) {
            // The largest deleted id also raises maxCommentId, so the count covers deleted slots.
            this.maxCommentId = Math.max(this.maxCommentId, ((Long) newDeletedIds.get(newDeletedIds.size() - 1)).longValue());
        }
        this.deletedIds = newDeletedIds;
        this.positionToIdCache.clear();
    }

    public void putComment(PostCommentInfo commentInfo) {
        if (commentInfo == null || commentInfo.id == null) {
            return;
        }
        // An existing key is never replaced, including a null placeholder left by markDeleted,
        // because containsKey is true for it.
        if (this.commentMap.containsKey(Long.valueOf(commentInfo.id.commentId))) {
            return;
        }
        this.commentMap.put(Long.valueOf(commentInfo.id.commentId), ColleagueBbsComment.fromCommentInfo(commentInfo));
        this.maxCommentId = Math.max(this.maxCommentId, commentInfo.id.commentId);
    }

    public void updatePostInfo(PostCompleteInfo postInfo) {
        if (postInfo == null) {
            Logger.log("PostCommentInfoDataAdapter", new Object[]{"update null ignore"});
            return;
        }
        long oldTime = this.postInfo == null ? 0 : (long) this.postInfo.updateTime;
        long oldSeq = this.postInfo == null ? 0 : (long) this.postInfo.updateSeq;
        // A newer time or a newer sequence counts as an update; on the first call both are
        // compared against 0.
        boolean updated = postInfo.updateTime > oldTime || postInfo.updateSeq > oldSeq;
        this.postInfo = postInfo;
        int delCnt = this.deletedIdSet.size();
        // Longs.asList wraps the long array as a List<Long> so it can be merged into the set.
        List<Long> remoteDelList = Longs.asList(postInfo.delList);
        this.deletedIdSet.addAll(remoteDelList);
        int newDelCnt = this.deletedIdSet.size();
        if (updated || newDelCnt > delCnt) {
            // Estimates the highest id as the server count plus this response's deletions.
            // Example: commentCount 10 with 2 remote deletions raises maxCommentId to at least 12.
            this.maxCommentId = Math.max(this.maxCommentId, postInfo.commentCount + remoteDelList.size());
            refreshDeletedIds();
        }
        Logger.log("PostCommentInfoDataAdapter", new Object[]{"updated=", Boolean.valueOf(updated), " diff delCnt=", Integer.valueOf(delCnt), Integer.valueOf(newDelCnt), " diff updateTime=", Long.valueOf(oldTime), Integer.valueOf(postInfo.updateTime), " diff updateSeq=", Long.valueOf(oldSeq), postInfo.updateSeq, " localCnt=", Integer.valueOf(getCount()), " serverCnt=", postInfo.commentCount});
    }

    public void markDeleted(PostCommentInfo commentInfo) {
        if (commentInfo == null || commentInfo.id == null) {
            return;
        }
        // The null value keeps the key, so putComment will not re-add this id. addComments can
        // still refill it because it tests for a null value, but getComment hides it through
        // deletedIdSet.
        this.commentMap.put(Long.valueOf(commentInfo.id.commentId), null);
        this.deletedIdSet.add(Long.valueOf(commentInfo.id.commentId));
        refreshDeletedIds();
    }

    public boolean addComments(List<PostCommentInfo> commentInfoList) {
        if (commentInfoList == null) {
            return false;
        }
        boolean changed = false;
        for (PostCommentInfo commentInfo : commentInfoList) {
            if (!(commentInfo == null || commentInfo.id == null)) {
                long commentId = commentInfo.id.commentId;
                this.maxCommentId = Math.max(this.maxCommentId, commentId);
                // True both for absent ids and for ids holding null, unlike the containsKey test
                // in putComment.
                boolean needPut = this.commentMap.get(Long.valueOf(commentId)) == null;
                if (needPut) {
                    this.commentMap.put(Long.valueOf(commentId), ColleagueBbsComment.fromCommentInfo(commentInfo));
                    changed = true;
                }
            }
        }
        return changed;
    }

    public int positionOfCommentId(long commentId) {
        // Non-positive ids are treated as id 1.
        if (commentId <= 0) {
            commentId = 1;
        }
        // walk the sorted deleted ids from the largest down, leaving the count of ids below commentId
        int delOffset = this.deletedIds.size();
        Iterator iterator = new ReverseIterable(this.deletedIds).iterator();
        while (iterator.hasNext() && commentId <= (Long) iterator.next()) {
            delOffset--;
        }
        // Example: deletedIds [2, 5] and commentId 6. The walk stops at 5 because 6 > 5, leaving
        // delOffset 2, so the position is 6 - 2 - 1 = 3. commentIdOfPosition(3) maps back to 6.
        int position = (int) (commentId - ((long) delOffset)) - 1;
        if (DEUBG) {
            Logger.log("PostCommentInfoDataAdapter", new Object[]{"positionOfCommentId: ", Integer.valueOf(position), Long.valueOf(commentId), " offset=", Integer.valueOf(delOffset)});
        }
        // Clamps the result: a position past the end gives getCount()-1 and a negative one gives
        // 0. When getCount() is 0, a non-negative position yields -1.
        int count = getCount() - 1;
        if (position <= count) {
            count = position < 0 ? 0 : position;
        }
        return count;
    }

    public ColleagueBbsComment getComment(long commentId) {
        // A deleted id gives null even if commentMap still holds a comment for it.
        if (this.deletedIdSet.contains(Long.valueOf(commentId))) {
            return null;
        }
        return (ColleagueBbsComment) this.commentMap.get(Long.valueOf(commentId));
    }

    public int getCount() {
        // Prevents a negative count when more ids are deleted than maxCommentId accounts for.
        if (this.maxCommentId < ((long) this.deletedIdSet.size())) {
            return 0;
        }
        return (int) (this.maxCommentId - ((long) this.deletedIdSet.size()));
    }

    public long commentIdOfPosition(int position) {
        Long commentId = (Long) this.positionToIdCache.get(position);
        if (commentId != null) {
            return commentId.longValue();
        }
        // Position p starts as id p+1; each deleted id at or below the running candidate pushes it
        // up by one, which relies on deletedIds being sorted ascending.
        Long commentId2 = Long.valueOf(position + 1L);
        long delCnt = (long) this.deletedIds.size();
        int delCursor = 0;
        while (delCursor < delCnt) {
            // Example: deletedIds [2, 5] and position 1. The candidate 2 is not below 2, then 2+1
            // = 3 is below 5, so id 3 is returned, matching the surviving ids 1, 3, 4, 6.
            if (commentId2.longValue() + ((long) delCursor) < ((Long) this.deletedIds.get(delCursor)).longValue()) {
                commentId2 = Long.valueOf(commentId2.longValue() + ((long) delCursor));
                this.positionToIdCache.put(position, commentId2);
                return commentId2.longValue();
            }
            delCursor++;
        }
        // Once every deleted id has been passed, the id shifts by the full deleted count.
        commentId2 = Long.valueOf(commentId2.longValue() + delCnt);
        this.positionToIdCache.put(position, commentId2);
        return commentId2.longValue();
    }

    public ColleagueBbsComment getCommentOfPosition(int position) {
        // Returns null for a deleted id or for one whose comment has not been fetched into
        // commentMap.
        long commentId = commentIdOfPosition(position);
        if (DEUBG) {
            Logger.log("PostCommentInfoDataAdapter", new Object[]{"commentIdOfPosition: ", Integer.valueOf(position), Long.valueOf(commentId)});
        }
        return getComment(commentId);
    }
}

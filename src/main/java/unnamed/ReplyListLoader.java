/*
 * Loads a post's comments in pages and records, in commentRanges, which comment ids are already
 * loaded, so requests for ids already covered are skipped. loadCommentsFromServer asks for a
 * window around a start comment and trims it to the part not yet covered. On success it adds the
 * returned backward and forward comments to the range set and merges it; once the server reports
 * the forward end, non-forced calls stop. loadCommentPage checks the same range set but never adds
 * to it. loadNotices fetches a post's notices and reports each noticed comment's key and the first
 * comment after sorting.
 */
package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.ColleagueBbsService.BothwardGetPostCommentListCallBack;
import com.tencent.wework.foundation.logic.ColleagueBbsService.SyncPostNoticeListCallBack;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSNoticeRecord;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReplyListLoader
{
  static final boolean DEBUG;
  /**
   * Orders by commentId, ascending, after narrowing each id to int; ids 7 and 3 give 4, so 3 comes
   * first.
   */
  public Comparator<ColleagueBbsProtocol.PostCommentInfo> commentComparator = new Comparator()
  {
    public int compare(Object lhs, Object rhs)
    {
      ColleagueBbsProtocol.PostCommentInfo lhsInfo = (ColleagueBbsProtocol.PostCommentInfo)lhs;
      ColleagueBbsProtocol.PostCommentInfo rhsInfo = (ColleagueBbsProtocol.PostCommentInfo)rhs;
      // Comments without an id sort last
      if ((lhsInfo != null) && (lhsInfo.id != null))
      {
        if ((rhsInfo != null) && (rhsInfo.id != null)) {
          return (int)lhsInfo.id.commentId - (int)rhsInfo.id.commentId;
        }
        return -1;
      }
      return 1;
    }
  };
  /**
   * Ids loaded so far, kept across calls; both load paths test it, but only loadCommentsFromServer
   * adds to it.
   */
  private CommentRangeSet commentRanges = new CommentRangeSet();
  /**
   * Set to true once a response reports the forward end and never cleared in this class.
   */
  private boolean forwardEnded;
  
  static
  {
    boolean isPublish = BuildConfig.IS_PUBLISH;
    DEBUG = false;
  }
  
  public void loadCommentPage(ColleagueBbsProtocol.PostCommentId startId, int pageSize, final ColleagueBbsService.BothwardGetPostCommentListCallBack callback)
  {
    // Over 500 is cut to 500, and zero or negative becomes 20.
    if (pageSize > 500) {
      pageSize = 500;
    } else if (pageSize <= 0) {
      pageSize = 20;
    }
    long startCommentId;
    // A null start counts as id 1; with pageSize 20 the check then covers ids 1 to 20 inclusive.
    if (startId == null) {
      startCommentId = 1L;
    } else {
      startCommentId = startId.commentId;
    }
    if (this.commentRanges.containsRange(startCommentId, pageSize + startCommentId - 1L))
    {
      if (DEBUG) {
        Logger3.t("ReplyListLoader", new Object[] { "loadFromLocalCache ignore start=", Long.valueOf(startCommentId), Integer.valueOf(pageSize) });
      }
      return;
    }
    // Asks only forward (backward count 0), passing startId even when null; the callback always
    // sees both end flags as false.
    ColleagueBbsService.getService().getPostCommentList(startId, pageSize, 0, true, new ColleagueBbsService.BothwardGetPostCommentListCallBack()
    {
      @Override
      public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId start, List<ColleagueBbsProtocol.PostCommentInfo> forward, boolean forwardEnd, List<ColleagueBbsProtocol.PostCommentInfo> backward, boolean backwardEnd)
      {
        if (callback != null) {
          callback.onResult(errorCode, start, forward, false, backward, false);
        }
      }
    });
  }
  
  public void loadCommentsByPostId(ColleagueBbsProtocol.BBSPostId postId, long commentId, int pageSize, ColleagueBbsService.BothwardGetPostCommentListCallBack callback)
  {
    // A null postId returns without calling the callback.
    if (postId == null) {
      return;
    }
    ColleagueBbsProtocol.PostCommentId startId = new ColleagueBbsProtocol.PostCommentId();
    startId.postId = postId;
    startId.commentId = commentId;
    loadCommentPage(startId, pageSize, callback);
  }
  
  /**
   * Returns whatever loadCommentsFromServer returns, true only when a request was sent.
   */
  public boolean loadCommentsById(ColleagueBbsProtocol.BBSPostId postId, long commentId, boolean force, ColleagueBbsService.BothwardGetPostCommentListCallBack callback)
  {
    if (postId == null) {
      return false;
    }
    ColleagueBbsProtocol.PostCommentId startId = new ColleagueBbsProtocol.PostCommentId();
    startId.postId = postId;
    startId.commentId = commentId;
    return loadCommentsFromServer(startId, force, callback);
  }
  
  /**
   * Returns false, without calling the callback, for a null start, a reached forward end without
   * force, a covered window or nothing missing.
   */
  public boolean loadCommentsFromServer(ColleagueBbsProtocol.PostCommentId startId, boolean force, final ColleagueBbsService.BothwardGetPostCommentListCallBack callback)
  {
    if (startId == null) {
      return false;
    }
    if ((!force) && (this.forwardEnded))
    {
      long commentId = 0L;
      if (startId != null) {
        commentId = startId.commentId;
      }
      Logger3.t("ReplyListLoader", new Object[] { "loadFromServer forwardEnd=true, ignore start.commentId=", Long.valueOf(commentId) });
      return false;
    }
    // Window of 20 comments on either side of the start comment
    long startCommentId = startId.commentId;
    // For start 15, the lower bound 15 - 20 = -5 is raised to 0, and the upper bound is 35.
    long bound = startCommentId - 20L;
    long lower = bound;
    if (bound < 0L) {
      lower = 0L;
    }
    bound = startCommentId + 20L;
    if (this.commentRanges.containsRange(lower, bound)) {
      return false;
    }
    LongRange missingRange = this.commentRanges.trimRange(lower, bound);
    lower = ((Long)missingRange.getLower()).longValue();
    // With start 15 trimmed to 10..35, forwardCount is 20 and backwardCount 5; a trimmed range
    // lying wholly above the start, such as 18..35, clamps backward to 0.
    int forwardCount = (int)(((Long)missingRange.getUpper()).longValue() - startCommentId);
    if (forwardCount < 0) {
      forwardCount = 0;
    }
    int backwardCount = (int)(startCommentId - lower);
    if (backwardCount < 0) {
      backwardCount = 0;
    }
    if ((forwardCount == 0) && (backwardCount == 0)) {
      return false;
    }
    ColleagueBbsService.getService().getPostCommentList(startId, forwardCount, backwardCount, false, new ColleagueBbsService.BothwardGetPostCommentListCallBack()
    {
      @Override
      public void onResult(int errorCode, ColleagueBbsProtocol.PostCommentId start, List<ColleagueBbsProtocol.PostCommentInfo> forward, boolean forwardEnd, List<ColleagueBbsProtocol.PostCommentInfo> backward, boolean backwardEnd)
      {
        if (errorCode == 0)
        {
          // The backward page is added first so its returned range can be stretched down to 0;
          // merge runs after both additions.
          LongRange backwardRange = ReplyListLoader.this.commentRanges.addCommentRange(backward);
          // Nothing older exists, so the loaded range reaches back to the start
          if ((backwardEnd) && (backwardRange != null))
          {
            if (ReplyListLoader.DEBUG) {
              Logger3.t("ReplyListLoader", new Object[] { "backwardRange.extendSelf before: ", backwardRange });
            }
            backwardRange.extendSelf(0L);
            if (ReplyListLoader.DEBUG) {
              Logger3.t("ReplyListLoader", new Object[] { "backwardRange.extendSelf after: ", backwardRange });
            }
          }
          ReplyListLoader.this.commentRanges.addCommentRange(forward);
          ReplyListLoader.this.commentRanges.merge();
          // Only true is stored, so a later response with forwardEnd false leaves the flag set.
          if (forwardEnd) {
            ReplyListLoader.this.forwardEnded = forwardEnd;
          }
        }
        if (ReplyListLoader.DEBUG) {
          Logger3.t("ReplyListLoader", new Object[] { "commentIdRanges: ", ReplyListLoader.this.commentRanges });
        }
        // The callback receives the server's end flags unchanged, also on error, when the ranges
        // stay untouched.
        if (callback != null) {
          callback.onResult(errorCode, start, forward, forwardEnd, backward, backwardEnd);
        }
      }
    });
    return true;
  }
  
  public boolean loadNotices(final ColleagueBbsProtocol.BBSPostId postId, final NoticeCallback callback)
  {
    // Returns false for a null postId or callback; otherwise the callback is called once, whatever
    // the result.
    if ((postId == null) || (callback == null)) {
      return false;
    }
    ColleagueBbsService.getService().getForumPostNotices(postId, new ColleagueBbsService.SyncPostNoticeListCallBack()
    {
      public void onResult(int errorCode, List<ColleagueBbsProtocol.BBSNoticeRecord> notices)
      {
        ColleagueBbsProtocol.PostCommentId firstCommentId = null;
        if ((errorCode == 0) && (notices != null) && (notices.size() > 0))
        {
          ArrayList<Long> commentKeys = new ArrayList();
          ArrayList<ColleagueBbsProtocol.PostCommentInfo> comments = new ArrayList();
          for (ColleagueBbsProtocol.BBSNoticeRecord notice : notices)
          {
            // Notices with a null comment are skipped; if all are skipped, firstCommentId stays
            // null and the key list is empty.
            if ((notice != null) && (notice.comment != null))
            {
              comments.add(notice.comment);
              commentKeys.add(Long.valueOf(PostUtils.commentIdHash(notice.comment.id)));
            }
          }
          // Earliest noticed comment
          if (comments.size() > 0)
          {
            Collections.sort(comments, ReplyListLoader.this.commentComparator);
            firstCommentId = comments.get(0).id;
          }
          callback.onNoticesLoaded(postId, firstCommentId, commentKeys);
        }
        else
        {
          // On error or an empty notice list, the callback gets no first id and an empty key list.
          callback.onNoticesLoaded(postId, null, new ArrayList(0));
        }
      }
    });
    return true;
  }
  
  /**
   * commentKeys keeps the notices' order, since only the separate comment list is sorted.
   */
  public static abstract interface NoticeCallback
  {
    public abstract void onNoticesLoaded(ColleagueBbsProtocol.BBSPostId postId, ColleagueBbsProtocol.PostCommentId firstCommentId, List<Long> commentKeys);
  }
}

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
  public Comparator<ColleagueBbsProtocol.PostCommentInfo> commentComparator = new Comparator()
  {
    public int compare(Object paramAnonymousObject1, Object paramAnonymousObject2)
    {
      ColleagueBbsProtocol.PostCommentInfo localInfo1 = (ColleagueBbsProtocol.PostCommentInfo)paramAnonymousObject1;
      ColleagueBbsProtocol.PostCommentInfo localInfo2 = (ColleagueBbsProtocol.PostCommentInfo)paramAnonymousObject2;
      // Comments without an id sort last
      if ((localInfo1 != null) && (localInfo1.id != null))
      {
        if ((localInfo2 != null) && (localInfo2.id != null)) {
          // Both ids are cast to int before subtracting. Ids beyond the int range, or differences
          // that overflow, can give a wrong order.
          return (int)localInfo1.id.commentId - (int)localInfo2.id.commentId;
        }
        return -1;
      }
      // Returns 1 whenever the first comment lacks an id, even when both lack one.
      return 1;
    }
  };
  private CommentRangeSet commentRanges = new CommentRangeSet();
  private boolean forwardEnded;
  
  static
  {
    boolean isPublish = BuildConfig.IS_PUBLISH;
    DEBUG = false;
  }
  
  public void loadCommentPage(ColleagueBbsProtocol.PostCommentId paramPostCommentId, int paramInt, final ColleagueBbsService.BothwardGetPostCommentListCallBack paramBothwardGetPostCommentListCallBack)
  {
    // Page size is clamped to at most 500, and zero or negative sizes default to 20.
    if (paramInt > 500) {
      paramInt = 500;
    } else if (paramInt <= 0) {
      paramInt = 20;
    }
    long l1;
    if (paramPostCommentId == null) {
      // A null start id means paging begins at comment 1. The request is skipped when every id
      // from start to start+size-1 is already loaded.
      l1 = 1L;
    } else {
      l1 = paramPostCommentId.commentId;
    }
    if (this.commentRanges.containsRange(l1, paramInt + l1 - 1L))
    {
      if (DEBUG) {
        Logger3.t("ReplyListLoader", new Object[] { "loadFromLocalCache ignore start=", Long.valueOf(l1), Integer.valueOf(paramInt) });
      }
      return;
    }
    ColleagueBbsService.getService().getPostCommentList(paramPostCommentId, paramInt, 0, true, new ColleagueBbsService.BothwardGetPostCommentListCallBack()
    {
      @Override
      public void onResult(int paramAnonymousInt, ColleagueBbsProtocol.PostCommentId paramAnonymousPostCommentId, List<ColleagueBbsProtocol.PostCommentInfo> paramAnonymousForwardList, boolean paramAnonymousForwardEnd, List<ColleagueBbsProtocol.PostCommentInfo> paramAnonymousBackwardList, boolean paramAnonymousBackwardEnd)
      {
        if (paramBothwardGetPostCommentListCallBack != null) {
          // Both end flags are always passed on as false, whatever the server reported. Comments
          // from this path are not recorded in the loaded ranges.
          paramBothwardGetPostCommentListCallBack.onResult(paramAnonymousInt, paramAnonymousPostCommentId, paramAnonymousForwardList, false, paramAnonymousBackwardList, false);
        }
      }
    });
  }
  
  public void loadCommentsByPostId(ColleagueBbsProtocol.BBSPostId paramBBSPostId, long paramLong, int paramInt, ColleagueBbsService.BothwardGetPostCommentListCallBack paramBothwardGetPostCommentListCallBack)
  {
    if (paramBBSPostId == null) {
      return;
    }
    ColleagueBbsProtocol.PostCommentId localPostCommentId = new ColleagueBbsProtocol.PostCommentId();
    localPostCommentId.postId = paramBBSPostId;
    localPostCommentId.commentId = paramLong;
    loadCommentPage(localPostCommentId, paramInt, paramBothwardGetPostCommentListCallBack);
  }
  
  public boolean loadCommentsById(ColleagueBbsProtocol.BBSPostId paramBBSPostId, long paramLong, boolean paramBoolean, ColleagueBbsService.BothwardGetPostCommentListCallBack paramBothwardGetPostCommentListCallBack)
  {
    if (paramBBSPostId == null) {
      return false;
    }
    ColleagueBbsProtocol.PostCommentId localPostCommentId = new ColleagueBbsProtocol.PostCommentId();
    localPostCommentId.postId = paramBBSPostId;
    localPostCommentId.commentId = paramLong;
    return loadCommentsFromServer(localPostCommentId, paramBoolean, paramBothwardGetPostCommentListCallBack);
  }
  
  public boolean loadCommentsFromServer(ColleagueBbsProtocol.PostCommentId paramPostCommentId, boolean paramBoolean, final ColleagueBbsService.BothwardGetPostCommentListCallBack paramBothwardGetPostCommentListCallBack)
  {
    if (paramPostCommentId == null) {
      return false;
    }
    // Once the server has reported the forward end, further loads with a false flag are refused.
    // The flag is only ever set to true here, so it stays set for the life of this loader.
    if ((!paramBoolean) && (this.forwardEnded))
    {
      long l = 0L;
      if (paramPostCommentId != null) {
        l = paramPostCommentId.commentId;
      }
      Logger3.t("ReplyListLoader", new Object[] { "loadFromServer forwardEnd=true, ignore start.commentId=", Long.valueOf(l) });
      return false;
    }
    // Window of 20 comments on either side of the start comment
    long l3 = paramPostCommentId.commentId;
    // The lower bound is clamped at 0, so a start id of 5 checks the window 0..25 rather than
    // -15..25.
    long l2 = l3 - 20L;
    long l1 = l2;
    if (l2 < 0L) {
      l1 = 0L;
    }
    l2 = l3 + 20L;
    if (this.commentRanges.containsRange(l1, l2)) {
      return false;
    }
    LongRange localRange = this.commentRanges.trimRange(l1, l2);
    l1 = ((Long)localRange.getLower()).longValue();
    // Count of comments to request after the start id, from the upper end of the missing range.
    // With start 50 and missing range 40..70 this gives 20.
    int i = (int)(((Long)localRange.getUpper()).longValue() - l3);
    if (i < 0) {
      i = 0;
    }
    // Count of comments to request before the start id. With start 50 and missing range 40..70
    // this gives 10. Both counts are clamped at 0, and if both are 0 no request is sent.
    int j = (int)(l3 - l1);
    if (j < 0) {
      j = 0;
    }
    if ((i == 0) && (j == 0)) {
      return false;
    }
    ColleagueBbsService.getService().getPostCommentList(paramPostCommentId, i, j, false, new ColleagueBbsService.BothwardGetPostCommentListCallBack()
    {
      @Override
      public void onResult(int paramAnonymousInt, ColleagueBbsProtocol.PostCommentId paramAnonymousPostCommentId, List<ColleagueBbsProtocol.PostCommentInfo> paramAnonymousForwardList, boolean paramAnonymousForwardEnd, List<ColleagueBbsProtocol.PostCommentInfo> paramAnonymousBackwardList, boolean paramAnonymousBackwardEnd)
      {
        if (paramAnonymousInt == 0)
        {
          // The backward list is recorded first, so that its range can be stretched down to 0
          // before the ranges are merged.
          LongRange localBackwardRange = ReplyListLoader.this.commentRanges.addCommentRange(paramAnonymousBackwardList);
          // Nothing older exists, so the loaded range reaches back to the start
          if ((paramAnonymousBackwardEnd) && (localBackwardRange != null))
          {
            if (ReplyListLoader.DEBUG) {
              Logger3.t("ReplyListLoader", new Object[] { "backwardRange.extendSelf before: ", localBackwardRange });
            }
            localBackwardRange.extendSelf(0L);
            if (ReplyListLoader.DEBUG) {
              Logger3.t("ReplyListLoader", new Object[] { "backwardRange.extendSelf after: ", localBackwardRange });
            }
          }
          ReplyListLoader.this.commentRanges.addCommentRange(paramAnonymousForwardList);
          // Merge runs only after both lists are added, so adjacent or overlapping ranges from one
          // response become one.
          ReplyListLoader.this.commentRanges.merge();
          if (paramAnonymousForwardEnd) {
            ReplyListLoader.this.forwardEnded = paramAnonymousForwardEnd;
          }
        }
        if (ReplyListLoader.DEBUG) {
          Logger3.t("ReplyListLoader", new Object[] { "commentIdRanges: ", ReplyListLoader.this.commentRanges });
        }
        // The caller is notified whether or not the request succeeded. Ranges are only updated
        // when the result code is 0.
        if (paramBothwardGetPostCommentListCallBack != null) {
          paramBothwardGetPostCommentListCallBack.onResult(paramAnonymousInt, paramAnonymousPostCommentId, paramAnonymousForwardList, paramAnonymousForwardEnd, paramAnonymousBackwardList, paramAnonymousBackwardEnd);
        }
      }
    });
    return true;
  }
  
  public boolean loadNotices(final ColleagueBbsProtocol.BBSPostId paramBBSPostId, final NoticeCallback paramNoticeCallback)
  {
    if ((paramBBSPostId == null) || (paramNoticeCallback == null)) {
      return false;
    }
    ColleagueBbsService.getService().getForumPostNotices(paramBBSPostId, new ColleagueBbsService.SyncPostNoticeListCallBack()
    {
      public void onResult(int paramAnonymousInt, List<ColleagueBbsProtocol.BBSNoticeRecord> paramAnonymousList)
      {
        ColleagueBbsProtocol.PostCommentId localPostCommentId = null;
        if ((paramAnonymousInt == 0) && (paramAnonymousList != null) && (paramAnonymousList.size() > 0))
        {
          ArrayList<Long> localArrayList = new ArrayList();
          ArrayList<ColleagueBbsProtocol.PostCommentInfo> localCommentList = new ArrayList();
          for (ColleagueBbsProtocol.BBSNoticeRecord localBBSNoticeRecord : paramAnonymousList)
          {
            if ((localBBSNoticeRecord != null) && (localBBSNoticeRecord.comment != null))
            {
              localCommentList.add(localBBSNoticeRecord.comment);
              // Notice records with a null comment are skipped, so the key list and comment list
              // may be shorter than the notice list.
              localArrayList.add(Long.valueOf(PostUtils.commentIdHash(localBBSNoticeRecord.comment.id)));
            }
          }
          // Earliest noticed comment
          if (localCommentList.size() > 0)
          {
            Collections.sort(localCommentList, ReplyListLoader.this.commentComparator);
            localPostCommentId = ((ColleagueBbsProtocol.PostCommentInfo)localCommentList.get(0)).id;
          }
          // The comment id is null when no notice carried a comment. On failure or an empty result
          // the callback still fires, with null and an empty list.
          paramNoticeCallback.onNoticesLoaded(paramBBSPostId, localPostCommentId, localArrayList);
        }
        else
        {
          paramNoticeCallback.onNoticesLoaded(paramBBSPostId, null, new ArrayList(0));
        }
      }
    });
    return true;
  }
  
  public static abstract interface NoticeCallback
  {
    public abstract void onNoticesLoaded(ColleagueBbsProtocol.BBSPostId paramBBSPostId, ColleagueBbsProtocol.PostCommentId paramPostCommentId, List<Long> paramList);
  }
}

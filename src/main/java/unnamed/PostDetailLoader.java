package unnamed;

import com.tencent.wework.colleague.controller.ColleagueBbsManager;
import com.tencent.wework.colleague.controller.ColleagueBbsManager.UpdatePostMetaCallback;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.ColleagueBbsService.GetAnonyInfoCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService.GetPostIDCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService.GetPostListCallBack;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteExtraInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostLinkInfo;

import java.util.ArrayList;
import java.util.List;

public class PostDetailLoader
{
  public interface PostDetailCallback
  {
    void onError(int paramInt);
    
    void onLoadComplete();
    
    void onLoadStart();
    
    boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId paramBBSPostId, PostEntry paramPostEntry);
    
    void onPostRefreshed(ColleagueBbsProtocol.BBSPostId paramBBSPostId, PostEntry paramPostEntry);
  }
  
  public interface PostIdCallback
    extends PostDetailLoader.PostDetailCallback
  {
    void onPostIdLoaded(String paramString, ColleagueBbsProtocol.BBSPostId paramBBSPostId);
    
    void onPostIdStart();
  }
  
  private PostEntry post;
  
  public void applyPostInfo(ColleagueBbsProtocol.PostCompleteInfo paramPostCompleteInfo)
  {
    PostEntry localPostEntry = PostEntry.create(paramPostCompleteInfo);
    ColleagueBbsManager.INSTANCE.updatePost(localPostEntry);
    setPost(localPostEntry);
  }
  
  public String describePost()
  {
    if (this.post == null) {
      return "null";
    }
    return this.post.toDebugString();
  }
  
  public void loadPost(final ColleagueBbsProtocol.BBSPostId paramBBSPostId, final PostDetailCallback paramPostDetailCallback)
  {
    if (paramPostDetailCallback == null) {
      return;
    }
    // No bbs id yet: a coordinate report makes the service fetch it
    if (0L == IEnterpriseMgr.get().getBbsId()) {
      Logger3.t("PostDetailLoader", new Object[] { "load NO bbsid, req" });
      ColleagueBbsService.getService().reportLocationCoordinate(0.0D, 0.0D, new ICommonCallback()
      {
        public void call(int paramAnonymousInt, long paramAnonymousLong1, long paramAnonymousLong2, byte[] paramAnonymousArrayOfByte)
        {
          Logger3.t("PostDetailLoader", new Object[] { "load fake GetOwnBBSIdCallback errorcode=", Integer.valueOf(paramAnonymousInt), " new bbsId=", Long.valueOf(IEnterpriseMgr.get().getBbsId()) });
        }
      });
    }
    PostEntry localPostEntry = ColleagueBbsManager.INSTANCE.getPost(paramBBSPostId);
    if (localPostEntry != null)
    {
      setPost(localPostEntry);
      // A cached post is shown first. If the callback returns true, loading stops there; otherwise
      // a server refresh follows.
      if (paramPostDetailCallback.onPostLoaded(paramBBSPostId, localPostEntry)) {
        paramPostDetailCallback.onLoadComplete();
        return;
      }
    }
    paramPostDetailCallback.onLoadStart();
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(paramBBSPostId);
    ColleagueBbsService.getService().getPostInfoDetail(localArrayList, new ColleagueBbsService.GetPostListCallBack()
    {
      public void onResult(int paramAnonymousInt, List<ColleagueBbsProtocol.PostCompleteInfo> paramAnonymousList)
      {
        if ((paramAnonymousInt == 0) && (paramAnonymousList != null) && (!paramAnonymousList.isEmpty()))
        {
          PostEntry localPostEntry = PostEntry.create((ColleagueBbsProtocol.PostCompleteInfo)paramAnonymousList.get(0));
          // A post the manager does not accept goes into the temporary cache instead, so later
          // lookups still find it.
          if (!ColleagueBbsManager.INSTANCE.updatePost(localPostEntry)) {
            ColleagueBbsManager.INSTANCE.tmpCache().addPost(localPostEntry);
          }
          PostDetailLoader.this.setPost(localPostEntry);
          paramPostDetailCallback.onPostRefreshed(paramBBSPostId, localPostEntry);
          paramPostDetailCallback.onLoadComplete();
          return;
        }
        // An empty or null list with code 0 is reported as an error with code 0.
        paramPostDetailCallback.onError(paramAnonymousInt);
      }
    });
  }
  
  public void loadPostById(final String paramString, final PostIdCallback paramPostIdCallback)
  {
    if (paramPostIdCallback == null) {
      return;
    }
    paramPostIdCallback.onPostIdStart();
    ColleagueBbsService.getService().getPostIDByCode(paramString, new ColleagueBbsService.GetPostIDCallback()
    {
      public void onResult(int paramAnonymousInt, ColleagueBbsProtocol.BBSPostId paramAnonymousBBSPostId)
      {
        if ((paramAnonymousInt == 0) && (paramAnonymousBBSPostId != null))
        {
          // The id is reported before the detail load starts, and the same callback then receives
          // the load events.
          paramPostIdCallback.onPostIdLoaded(paramString, paramAnonymousBBSPostId);
          PostDetailLoader.this.loadPost(paramAnonymousBBSPostId, paramPostIdCallback);
          return;
        }
        paramPostIdCallback.onError(paramAnonymousInt);
      }
    });
  }
  
  public void clearPost()
  {
    this.post = null;
  }
  
  public ColleagueBbsProtocol.BBSPostId getPostId()
  {
    if (getPostInfo() == null) {
      return null;
    }
    return getPostInfo().id;
  }
  
  public PostEntry getPost()
  {
    return this.post;
  }
  
  public ColleagueBbsProtocol.PostCompleteInfo getPostInfo()
  {
    if (this.post == null) {
      return null;
    }
    return this.post.postInfo;
  }
  
  public ColleagueBbsProtocol.PostLinkInfo getPostLinkInfo()
  {
    if (getPostInfo() == null) {
      return null;
    }
    try
    {
      // The link info is parsed on every call from the raw extra info bytes. Any parse failure is
      // logged and gives null.
      ColleagueBbsProtocol.PostCompleteExtraInfo localPostCompleteExtraInfo = ColleagueBbsProtocol.PostCompleteExtraInfo.parseFrom(this.post.postInfo.extraInfo);
      return (ColleagueBbsProtocol.PostLinkInfo)localPostCompleteExtraInfo.getExtension(ColleagueBbsProtocol.pOSTLINKINFO);
    }
    catch (Exception localException)
    {
      Logger3.e("PostDetailLoader", new Object[] { "getPostLinkInfo error", localException });
    }
    return null;
  }
  
  public boolean requestAnonyInfo()
  {
    if (getPostInfo() == null) {
      return false;
    }
    // Returns true as soon as the request is issued, without waiting for any result.
    this.post.fetchAnonyInfo((ColleagueBbsService.GetAnonyInfoCallback)null);
    return true;
  }
  
  public void setPost(PostEntry paramPostEntry)
  {
    if (paramPostEntry == null) {
      return;
    }
    // A different post always replaces the current one. An equal post replaces it only if
    // isNewerThan allows it.
    if ((this.post == null) || (!this.post.equals(paramPostEntry)))
    {
      this.post = paramPostEntry;
      return;
    }
    // Same post: only take the new instance if the current one allows it
    if (this.post.isNewerThan(paramPostEntry))
    {
      this.post = paramPostEntry;
      return;
    }
  }
  
  public void update()
  {
    ColleagueBbsManager.INSTANCE.updatePostMeta(this.post, new ColleagueBbsManager.UpdatePostMetaCallback()
    {
      public void onPostMetaUpdated(int paramAnonymousInt, PostEntry paramAnonymousPostEntry)
      {
        // This applies the post delivered by the callback. If it equals the current entry, the
        // outcome depends on isNewerThan.
        PostDetailLoader.this.setPost(paramAnonymousPostEntry);
      }
    });
  }
}

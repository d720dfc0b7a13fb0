/*
 * Holds the single post detail currently loaded and loads it by post id through loadPost, or by a
 * code through loadPostById, which resolves the id and then calls loadPost with the same callback.
 * loadPost first offers a post cached in ColleagueBbsManager to the callback. Unless the callback
 * accepts that copy, it requests the detail from ColleagueBbsService and writes the result back to
 * the manager and to the loader. Apart from clearPost, every write to the post field goes through
 * setPost, which decides whether an incoming entry replaces the current one. Getters return null
 * while no post is held.
 */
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
  /**
   * In loadPost, onPostLoaded comes first, and only for a cached post; true ends the load with
   * onLoadComplete. Otherwise onLoadStart follows, then either onPostRefreshed and onLoadComplete,
   * or onError; an empty result with code 0 still reaches onError with 0.
   */
  public interface PostDetailCallback
  {
    void onError(int errorCode);
    
    void onLoadComplete();
    
    void onLoadStart();
    
    boolean onPostLoaded(ColleagueBbsProtocol.BBSPostId postId, PostEntry post);
    
    void onPostRefreshed(ColleagueBbsProtocol.BBSPostId postId, PostEntry post);
  }
  
  /**
   * loadPostById calls onPostIdStart, then onPostIdLoaded just before the loadPost sequence begins
   * on the same object.
   */
  public interface PostIdCallback
    extends PostDetailLoader.PostDetailCallback
  {
    void onPostIdLoaded(String code, ColleagueBbsProtocol.BBSPostId postId);
    
    void onPostIdStart();
  }
  
  private PostEntry post;
  
  /**
   * The entry goes to the manager before the local setPost, which may keep the current instance
   * when the two are equal.
   */
  public void applyPostInfo(ColleagueBbsProtocol.PostCompleteInfo postInfo)
  {
    PostEntry entry = PostEntry.create(postInfo);
    ColleagueBbsManager.INSTANCE.updatePost(entry);
    setPost(entry);
  }
  
  public String describePost()
  {
    if (this.post == null) {
      return "null";
    }
    return this.post.toDebugString();
  }
  
  /**
   * A null callback starts nothing; the bbs id report below is not awaited, so the load goes on at
   * once.
   */
  public void loadPost(final ColleagueBbsProtocol.BBSPostId postId, final PostDetailCallback callback)
  {
    if (callback == null) {
      return;
    }
    // No bbs id yet: a coordinate report makes the service fetch it
    if (0L == IEnterpriseMgr.get().getBbsId()) {
      Logger3.t("PostDetailLoader", new Object[] { "load NO bbsid, req" });
      ColleagueBbsService.getService().reportLocationCoordinate(0.0D, 0.0D, new ICommonCallback()
      {
        public void call(int errorCode, long arg1, long arg2, byte[] data)
        {
          Logger3.t("PostDetailLoader", new Object[] { "load fake GetOwnBBSIdCallback errorcode=", Integer.valueOf(errorCode), " new bbsId=", Long.valueOf(IEnterpriseMgr.get().getBbsId()) });
        }
      });
    }
    PostEntry cachedPost = ColleagueBbsManager.INSTANCE.getPost(postId);
    if (cachedPost != null)
    {
      setPost(cachedPost);
      // False from onPostLoaded keeps the cached copy shown but still requests a fresh one from
      // the server.
      if (callback.onPostLoaded(postId, cachedPost)) {
        callback.onLoadComplete();
        return;
      }
    }
    callback.onLoadStart();
    ArrayList postIds = new ArrayList();
    postIds.add(postId);
    ColleagueBbsService.getService().getPostInfoDetail(postIds, new ColleagueBbsService.GetPostListCallBack()
    {
      public void onResult(int errorCode, List<ColleagueBbsProtocol.PostCompleteInfo> posts)
      {
        if ((errorCode == 0) && (posts != null) && (!posts.isEmpty()))
        {
          PostEntry entry = PostEntry.create(posts.get(0));
          // Only the first returned post is used; when updatePost returns false, the entry is
          // added to tmpCache instead.
          if (!ColleagueBbsManager.INSTANCE.updatePost(entry)) {
            ColleagueBbsManager.INSTANCE.tmpCache().addPost(entry);
          }
          PostDetailLoader.this.setPost(entry);
          callback.onPostRefreshed(postId, entry);
          callback.onLoadComplete();
          return;
        }
        callback.onError(errorCode);
      }
    });
  }
  
  public void loadPostById(final String code, final PostIdCallback callback)
  {
    if (callback == null) {
      return;
    }
    callback.onPostIdStart();
    ColleagueBbsService.getService().getPostIDByCode(code, new ColleagueBbsService.GetPostIDCallback()
    {
      public void onResult(int errorCode, ColleagueBbsProtocol.BBSPostId foundPostId)
      {
        if ((errorCode == 0) && (foundPostId != null))
        {
          callback.onPostIdLoaded(code, foundPostId);
          // The resolved id is handed to loadPost, so the cache check and server request run as
          // for a direct load.
          PostDetailLoader.this.loadPost(foundPostId, callback);
          return;
        }
        callback.onError(errorCode);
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
      // extraInfo is parsed on every call; any exception from parsing or the cast is logged and
      // gives null.
      ColleagueBbsProtocol.PostCompleteExtraInfo extraInfo = ColleagueBbsProtocol.PostCompleteExtraInfo.parseFrom(this.post.postInfo.extraInfo);
      return (ColleagueBbsProtocol.PostLinkInfo)extraInfo.getExtension(ColleagueBbsProtocol.pOSTLINKINFO);
    }
    catch (Exception e)
    {
      Logger3.e("PostDetailLoader", new Object[] { "getPostLinkInfo error", e });
    }
    return null;
  }
  
  /**
   * Returns false without a post; true only means fetchAnonyInfo was started, with no callback to
   * report its result.
   */
  public boolean requestAnonyInfo()
  {
    if (getPostInfo() == null) {
      return false;
    }
    this.post.fetchAnonyInfo((ColleagueBbsService.GetAnonyInfoCallback)null);
    return true;
  }
  
  public void setPost(PostEntry entry)
  {
    if (entry == null) {
      return;
    }
    // A different post always replaces the current one. An equal post replaces it only if
    // isNewerThan allows it.
    if ((this.post == null) || (!this.post.equals(entry)))
    {
      this.post = entry;
      return;
    }
    // Same post: only take the new instance if the current one allows it
    if (this.post.isNewerThan(entry))
    {
      this.post = entry;
      return;
    }
  }
  
  public void update()
  {
    // The current post, possibly null, is passed as is, and errorCode is ignored; a null entry in
    // the reply leaves the post unchanged in setPost.
    ColleagueBbsManager.INSTANCE.updatePostMeta(this.post, new ColleagueBbsManager.UpdatePostMetaCallback()
    {
      public void onPostMetaUpdated(int errorCode, PostEntry entry)
      {
        // This applies the post delivered by the callback. If it equals the current entry, the
        // outcome depends on isNewerThan.
        PostDetailLoader.this.setPost(entry);
      }
    });
  }
}

package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.login.api.IAccount;

public class ColleagueBbsComment
{
  public User cachedReplyUser;
  public User cachedUser;
  public ColleagueBbsProtocol.PostCommentInfo commentInfo;
  
  private ColleagueBbsComment() {}
  
  /**
   * A user id of 0 answers null right away without a lookup. A failed or empty lookup also answers
   * null.
   */
  private void loadUser(final long paramLong, final Callback3<User> paramCallback3)
  {
    if (paramCallback3 == null) {
      return;
    }
    if (0L == paramLong)
    {
      paramCallback3.call(null);
      return;
    }
    IGetUserByIdCallback localCallback = new IGetUserByIdCallback()
    {
      public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser)
      {
        if ((paramAnonymousInt == 0) && (paramAnonymousArrayOfUser != null) && (paramAnonymousArrayOfUser.length >= 1))
        {
          paramCallback3.call(paramAnonymousArrayOfUser[0]);
          return;
        }
        paramCallback3.call(null);
      }
    };
    IUserManager.get().getUserByIdWithScene(new long[] { paramLong }, 4, 0L, localCallback);
  }
  
  public static ColleagueBbsComment fromCommentInfo(ColleagueBbsProtocol.PostCommentInfo paramPostCommentInfo)
  {
    if (paramPostCommentInfo == null) {
      return null;
    }
    ColleagueBbsComment localColleagueBbsComment = new ColleagueBbsComment();
    localColleagueBbsComment.commentInfo = paramPostCommentInfo;
    return localColleagueBbsComment;
  }
  
  public void fetchReplyUser(final Callback3<User> paramCallback3)
  {
    if (paramCallback3 == null) {
      return;
    }
    if (this.cachedReplyUser != null)
    {
      paramCallback3.call(this.cachedReplyUser);
      return;
    }
    ColleagueBbsProtocol.BBSUserInfo localBBSUserInfo = getUserInfo();
    if ((localBBSUserInfo != null) && (!localBBSUserInfo.isAnonymous))
    {
      long l = localBBSUserInfo.userId;
      // A zero id returns without invoking the callback at all. Anonymous or missing user info
      // also leaves the callback uncalled.
      if (l == 0L) {
        return;
      }
      loadUser(l, new Callback3()
      {
        public void call(Object paramAnonymousObject)
        {
          setUser((User)paramAnonymousObject);
        }
        
        public void setUser(User paramAnonymousUser)
        {
          // A null result is stored too, which leaves the cache empty, so the next call looks the
          // user up again.
          ColleagueBbsComment.this.cachedReplyUser = paramAnonymousUser;
          paramCallback3.call(paramAnonymousUser);
        }
      });
    }
  }
  
  public void fetchUser(final Callback3<User> paramCallback3)
  {
    if (paramCallback3 == null) {
      return;
    }
    if (this.cachedUser != null)
    {
      paramCallback3.call(this.cachedUser);
      return;
    }
    // Unlike fetchReplyUser, this reads userInfo directly and passes a zero id to loadUser, which
    // answers null.
    if ((this.commentInfo.userInfo != null) && (!this.commentInfo.userInfo.isAnonymous))
    {
      loadUser(this.commentInfo.userInfo.userId, new Callback3()
      {
        public void call(Object paramAnonymousObject)
        {
          setUser((User)paramAnonymousObject);
        }
        
        public void setUser(User paramAnonymousUser)
        {
          ColleagueBbsComment.this.cachedUser = paramAnonymousUser;
          paramCallback3.call(paramAnonymousUser);
        }
      });
    }
  }
  
  public long getCommentId()
  {
    try
    {
      long l = this.commentInfo.id.commentId;
      return l;
    }
    catch (Exception localException) {}
    return 0L;
  }
  
  public String getCreateTimeText()
  {
    // The create time is held in seconds and is converted to milliseconds for formatting.
    return TimeFormatUtil.formatTimestamp(this.commentInfo.createTime * 1000L, false, true, true, false, false, true, 2);
  }
  
  public String getDisplayName()
  {
    try
    {
      // The cached user's name is used only for non-anonymous authors. Otherwise the name carried
      // in the comment is shown, which keeps anonymity.
      if ((this.cachedUser != null) && (!this.commentInfo.userInfo.isAnonymous))
      {
        String str = this.cachedUser.getDisplayName();
        return str;
      }
      String str = this.commentInfo.userInfo.name;
      return str;
    }
    catch (Exception localException) {}
    return "";
  }
  
  public ColleagueBbsProtocol.BBSUserInfo getUserInfo()
  {
    return PostUtils.getHostUser(this.commentInfo);
  }
  
  public long getInfoUserId()
  {
    try
    {
      long l = getUserInfo().userId;
      return l;
    }
    catch (Exception localException) {}
    return 0L;
  }
  
  public long getUserId()
  {
    try
    {
      long l = this.commentInfo.userInfo.userId;
      return l;
    }
    catch (Exception localException) {}
    return 0L;
  }
  
  public String getAuthorName()
  {
    try
    {
      if ((this.cachedReplyUser != null) && (!isInfoAnonymous()))
      {
        String str = this.cachedReplyUser.getDisplayName();
        return str;
      }
      String str = getUserInfo().name;
      return str;
    }
    catch (Exception localException) {}
    return "";
  }
  
  public String getPhotoUrl()
  {
    try
    {
      if ((this.cachedUser != null) && (!this.commentInfo.userInfo.isAnonymous))
      {
        String str = this.cachedUser.getHeadUrl();
        return str;
      }
      String str = this.commentInfo.userInfo.imageUrl;
      return str;
    }
    catch (Exception localException) {}
    return "";
  }
  
  public boolean isAnonymous()
  {
    try
    {
      if ((this.commentInfo.userInfo != null) && (this.commentInfo.userInfo.isAnonymous)) {
        return true;
      }
      int i = this.commentInfo.flag;
      // Flag bit 0x1 marks the comment anonymous, even when userInfo does not.
      if ((i & 0x1) != 0) {
        return true;
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  public boolean isCreatedByMe()
  {
    try
    {
      if (this.commentInfo.isCommentCreater) {
        return true;
      }
      long l = this.commentInfo.userInfo.userId;
      // This compares against the current account's vid. Any missing field falls through to false.
      boolean bool = l == MK.service(IAccount.class).getVid();
      if (bool) {
        return true;
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  public boolean isInfoAnonymous()
  {
    try
    {
      boolean bool = getUserInfo().isAnonymous;
      return bool;
    }
    catch (Exception localException) {}
    return false;
  }
  
  public boolean isMaster(ColleagueBbsProtocol.BBSUserInfo paramBBSUserInfo)
  {
    try
    {
      if (paramBBSUserInfo != null)
      {
        // A zero user id is only logged; the comparison still runs, so two zero ids count as a
        // match.
        if (0L == paramBBSUserInfo.userId) {
          Logger3.t("ColleagueBbsComment", new Object[] { "isMaster old dirty data? po.userid=", Long.valueOf(paramBBSUserInfo.userId), Long.valueOf(this.commentInfo.userInfo.userId) });
        }
        long l = paramBBSUserInfo.userId;
        if (l == this.commentInfo.userInfo.userId) {
          return true;
        }
      }
      int i = this.commentInfo.flag;
      // Flag bit 0x2 marks the comment as the master's regardless of the user ids.
      if ((i & 0x2) != 0) {
        return true;
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  public boolean isPinned()
  {
    try
    {
      int i = this.commentInfo.flag;
      // Flag bit 0x4 marks a pinned comment.
      if ((i & 0x4) != 0) {
        return true;
      }
    }
    catch (Exception localException) {}
    return false;
  }
  
  public boolean isReplyAuthor(ColleagueBbsProtocol.BBSUserInfo paramBBSUserInfo)
  {
    try
    {
      // A null argument or missing user info throws and is caught here, giving false.
      if (0L == paramBBSUserInfo.userId) {
        Logger3.t("ColleagueBbsComment", new Object[] { "isReplyMaster old dirty data? po.userid=", Long.valueOf(paramBBSUserInfo.userId), Long.valueOf(getUserInfo().userId) });
      }
      long l = getUserInfo().userId;
      boolean bool = paramBBSUserInfo.userId == l;
      if (bool) {
        return true;
      }
    }
    catch (Exception localException) {}
    return false;
  }
}

/*
 * Wraps one comment protocol record and resolves two users tied to it: the comment's own user in
 * commentInfo.userInfo, and the user returned by PostUtils.getHostUser. fetchUser and
 * fetchReplyUser look a User up through loadUser and store it in cachedUser or cachedReplyUser.
 * After that, getDisplayName, getPhotoUrl and getAuthorName prefer the cached User over the
 * protocol fields. Most getters catch exceptions, such as a null userInfo, and fall back to 0, ""
 * or false. Bits of commentInfo.flag feed isAnonymous, isMaster and isPinned.
 */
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
   * Calls back once per request with the first User found, or with null when userId is 0, the
   * lookup reports a nonzero error code, or it returns no users; a null callback starts no lookup.
   */
  private void loadUser(final long userId, final Callback3<User> callback)
  {
    if (callback == null) {
      return;
    }
    if (0L == userId)
    {
      callback.call(null);
      return;
    }
    IGetUserByIdCallback lookupCallback = new IGetUserByIdCallback()
    {
      public void onResult(int errorCode, User[] users)
      {
        if ((errorCode == 0) && (users != null) && (users.length >= 1))
        {
          callback.call(users[0]);
          return;
        }
        callback.call(null);
      }
    };
    IUserManager.get().getUserByIdWithScene(new long[] { userId }, 4, 0L, lookupCallback);
  }
  
  /**
   * Returns null for null input, so every instance holds a non-null commentInfo, which fetchUser
   * and getCreateTimeText read outside any try.
   */
  public static ColleagueBbsComment fromCommentInfo(ColleagueBbsProtocol.PostCommentInfo commentInfo)
  {
    if (commentInfo == null) {
      return null;
    }
    ColleagueBbsComment comment = new ColleagueBbsComment();
    comment.commentInfo = commentInfo;
    return comment;
  }
  
  /**
   * Cache misses are not remembered: a failed lookup stores null in cachedReplyUser, so the next
   * call looks the user up again.
   */
  public void fetchReplyUser(final Callback3<User> callback)
  {
    if (callback == null) {
      return;
    }
    if (this.cachedReplyUser != null)
    {
      callback.call(this.cachedReplyUser);
      return;
    }
    ColleagueBbsProtocol.BBSUserInfo userInfo = getUserInfo();
    // For a null or anonymous host user, or a host user id of 0, the method returns without ever
    // calling the callback.
    if ((userInfo != null) && (!userInfo.isAnonymous))
    {
      long userId = userInfo.userId;
      if (userId == 0L) {
        return;
      }
      loadUser(userId, new Callback3()
      {
        public void call(Object value)
        {
          setUser((User)value);
        }
        
        public void setUser(User user)
        {
          ColleagueBbsComment.this.cachedReplyUser = user;
          callback.call(user);
        }
      });
    }
  }
  
  public void fetchUser(final Callback3<User> callback)
  {
    if (callback == null) {
      return;
    }
    if (this.cachedUser != null)
    {
      callback.call(this.cachedUser);
      return;
    }
    // Unlike fetchReplyUser, an id of 0 still reaches loadUser, which answers null; a missing or
    // anonymous userInfo gets no callback at all.
    if ((this.commentInfo.userInfo != null) && (!this.commentInfo.userInfo.isAnonymous))
    {
      loadUser(this.commentInfo.userInfo.userId, new Callback3()
      {
        public void call(Object value)
        {
          setUser((User)value);
        }
        
        public void setUser(User user)
        {
          ColleagueBbsComment.this.cachedUser = user;
          callback.call(user);
        }
      });
    }
  }
  
  public long getCommentId()
  {
    try
    {
      return this.commentInfo.id.commentId;
    }
    catch (Exception e) {}
    return 0L;
  }
  
  public String getCreateTimeText()
  {
    // createTime is taken as seconds and passed on as milliseconds, so 60 becomes 60000.
    return TimeFormatUtil.formatTimestamp(this.commentInfo.createTime * 1000L, false, true, true, false, false, true, 2);
  }
  
  public String getDisplayName()
  {
    try
    {
      // The cached name is used only while the comment is not anonymous; a null userInfo throws
      // here and the method yields "".
      if ((this.cachedUser != null) && (!this.commentInfo.userInfo.isAnonymous))
      {
        return this.cachedUser.getDisplayName();
      }
      return this.commentInfo.userInfo.name;
    }
    catch (Exception e) {}
    return "";
  }
  
  public ColleagueBbsProtocol.BBSUserInfo getUserInfo()
  {
    // getInfoUserId, getAuthorName, isInfoAnonymous and isReplyAuthor all read the host user
    // through this method.
    return PostUtils.getHostUser(this.commentInfo);
  }
  
  public long getInfoUserId()
  {
    try
    {
      return getUserInfo().userId;
    }
    catch (Exception e) {}
    return 0L;
  }
  
  public long getUserId()
  {
    try
    {
      return this.commentInfo.userInfo.userId;
    }
    catch (Exception e) {}
    return 0L;
  }
  
  public String getAuthorName()
  {
    try
    {
      // Checks anonymity on the host user, the same record fetchReplyUser used to fill
      // cachedReplyUser.
      if ((this.cachedReplyUser != null) && (!isInfoAnonymous()))
      {
        return this.cachedReplyUser.getDisplayName();
      }
      return getUserInfo().name;
    }
    catch (Exception e) {}
    return "";
  }
  
  public String getPhotoUrl()
  {
    try
    {
      if ((this.cachedUser != null) && (!this.commentInfo.userInfo.isAnonymous))
      {
        return this.cachedUser.getHeadUrl();
      }
      return this.commentInfo.userInfo.imageUrl;
    }
    catch (Exception e) {}
    return "";
  }
  
  public boolean isAnonymous()
  {
    try
    {
      if ((this.commentInfo.userInfo != null) && (this.commentInfo.userInfo.isAnonymous)) {
        return true;
      }
      // Anonymous also when bit 0x1 is set; for example, flag 5 makes both this method and
      // isPinned return true.
      int flag = this.commentInfo.flag;
      if ((flag & 0x1) != 0) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  public boolean isCreatedByMe()
  {
    try
    {
      // The server-side creator mark wins; otherwise the comment user's id is compared with the
      // account's vid.
      if (this.commentInfo.isCommentCreater) {
        return true;
      }
      long userId = this.commentInfo.userInfo.userId;
      if (userId == MK.service(IAccount.class).getVid()) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  public boolean isInfoAnonymous()
  {
    try
    {
      return getUserInfo().isAnonymous;
    }
    catch (Exception e) {}
    return false;
  }
  
  public boolean isMaster(ColleagueBbsProtocol.BBSUserInfo userInfo)
  {
    try
    {
      // A zero id is only logged and still compared, so a zero id on both sides counts as a match;
      // bit 0x2 of flag returns true even for a null userInfo.
      if (userInfo != null)
      {
        if (0L == userInfo.userId) {
          Logger3.t("ColleagueBbsComment", new Object[] { "isMaster old dirty data? po.userid=", Long.valueOf(userInfo.userId), Long.valueOf(this.commentInfo.userInfo.userId) });
        }
        if (userInfo.userId == this.commentInfo.userInfo.userId) {
          return true;
        }
      }
      int flag = this.commentInfo.flag;
      if ((flag & 0x2) != 0) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  public boolean isPinned()
  {
    try
    {
      int flag = this.commentInfo.flag;
      if ((flag & 0x4) != 0) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
  
  public boolean isReplyAuthor(ColleagueBbsProtocol.BBSUserInfo userInfo)
  {
    try
    {
      // Compares against the host user rather than the comment user; a null argument throws and
      // gives false.
      if (0L == userInfo.userId) {
        Logger3.t("ColleagueBbsComment", new Object[] { "isReplyMaster old dirty data? po.userid=", Long.valueOf(userInfo.userId), Long.valueOf(getUserInfo().userId) });
      }
      if (userInfo.userId == getUserInfo().userId) {
        return true;
      }
    }
    catch (Exception e) {}
    return false;
  }
}

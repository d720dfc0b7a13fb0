/*
 * Wraps a server comment record as a CommentBase keyed by its Long comment id. Content is decoded
 * from rich-message bytes on first use and cached. Each author is exposed as an observable that is
 * first seeded from the user info embedded in the record. It is then upgraded with a full User
 * from one lookup, started by the first getAuthor or getReplyAuthor call. CommentBuilder fills a
 * new record whose author defaults to the logged-in account, and CommentUser answers queries from
 * the loaded User when there is one.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwComment;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

public class RemoteComment extends CommentBase<Long> {

  private final WwComment.CommentInfo commentInfo;

  private CharSequence content;

  private ValueHolder2<CommentAuthor> authorValue = new ValueHolder2<>();
  private ValueHolder2<CommentAuthor> replyAuthorValue = new ValueHolder2<>();

  private boolean loadingAuthors = false;
  private boolean authorsLoaded = false;

  protected RemoteComment(WwComment.CommentInfo commentInfo) {
    super(commentInfo.commentid);
    this.commentInfo = commentInfo;
  }

  /**
   * An existing CommentUser is kept and given the User. Any other author is replaced by a
   * CommentUser that copies its id, name and photo URL, so those fallback fields stay filled.
   * setValue then notifies the observer even when the same object is kept.
   */
  private void fillAuthor(ValueHolder2<CommentAuthor> value, User user) {
    if (user == null) {
      return;
    }

    CommentAuthor author = value.getValue();
    CommentUser commentUser;

    if (author == null || !(author instanceof CommentUser)) {
      commentUser = new CommentUser(new WwComment.CommentUserInfo());

      if (author != null) {
        commentUser.userInfo.userVid = author.getUserId();
        commentUser.userInfo.name = author.getDisplayName();
        commentUser.userInfo.imageUrl = author.getPhotoUrl();
      }
    } else {
      commentUser = (CommentUser) author;
    }

    commentUser.user = user;
    value.setValue(commentUser);
  }

  // True when the first text part cannot be parsed as a TextMessage
  public static boolean isUnparseable(WwRichmessage.RichMessage richMessage) {
    // Returns false for a null or empty message, and when the first part's content type is neither
    // 0 nor 3. Later parts are not checked.
    if (null != richMessage && null != richMessage.messages && 0 != richMessage.messages.length) {
      WwRichmessage.Message message = richMessage.messages[0];
      try {
        if (0 == message.contentType || 3 == message.contentType) {
          WwRichmessage.TextMessage.parseFrom(message.data);
        }
      } catch (InvalidProtocolBufferNanoException e) {
        return true;
      }
    }

    return false;
  }

  public static CharSequence toText(WwRichmessage.RichMessage richMessage) {
    if (richMessage == null) {
      return "";
    }

    SpannableStringBuilder builder = new SpannableStringBuilder();

    // Only parts with content type 0 or 3 contribute; their bytes are appended as strings, in
    // order.
    for (int i = 0; i < richMessage.messages.length; ++i) {
      WwRichmessage.Message message = richMessage.messages[i];
      if (0 == message.contentType || 3 == message.contentType) {
        builder.append(StringUtil2.bytesToString(message.data));
      }
    }

    return builder;
  }

  private void loadAuthors() {
    // These two flags make the lookup run at most once per comment, even after a failure.
    if (loadingAuthors || authorsLoaded) {
      return;
    }

    loadingAuthors = true;

    // Seeding from the embedded info lets observers get a name and photo before the lookup
    // answers.
    if (!authorValue.hasValue()) {
      authorValue.setValue(createAuthor(commentInfo.commentUserInfo));
    }

    if (!replyAuthorValue.hasValue() && commentInfo.replyToUserInfo != null) {
      replyAuthorValue.setValue(createAuthor(commentInfo.replyToUserInfo));
    }

    IGetUserByIdCallback callback = new IGetUserByIdCallback() {
      @Override
      public void onResult(int RetCode, User[] users) {
        // The flags are set before the result is checked, so a failed or empty result still counts
        // as loaded and is never retried.
        loadingAuthors = false;
        authorsLoaded = true;

        if (RetCode != 0 || users == null) {
          return;
        }

        // Index 0 fills the author and index 1 the reply author, matching the order of the ids
        // requested below.
        if (users.length >= 1) {
          if (users[0] != null) {
            fillAuthor(authorValue, users[0]);
          }

          if (users.length >= 2 && users[1] != null) {
            fillAuthor(replyAuthorValue, users[1]);
          }
        }
      }
    };

    // If there is no reply target, or its userVid is 0, only the author's id is requested.
    boolean invalidReplyUserInfo =
        commentInfo.replyToUserInfo == null || 0 == commentInfo.replyToUserInfo.userVid;

    if (invalidReplyUserInfo) {
      IUserManager.get().getUserByIdWithScene(new long[]{commentInfo.commentUserInfo.userVid}
          , 4, 0, callback);
    } else {
      IUserManager.get().getUserByIdWithScene(new long[]{commentInfo.commentUserInfo.userVid,
          commentInfo.replyToUserInfo.userVid}, 4, 0, callback);
    }
  }

  protected CommentUser createAuthor(WwComment.CommentUserInfo commentUserInfo) {
    return new CommentUser(commentUserInfo);
  }

  @Override
  public CharSequence getContent() {
    // A failed decode caches the empty string, so decoding is tried only once.
    if (content != null) {
      return content;
    }

    CharSequence result = "";

    try {
      WwRichmessage.RichMessage richMessage =
          WwRichmessage.RichMessage.parseFrom(commentInfo.commentcontent);
      // If the first text part does not parse, the plain text of the parts is used instead of the
      // IMsg rendering.
      if (isUnparseable(richMessage)) {
        result = RemoteComment.toText(richMessage);
      } else {
        result = IMsg.get().parseRichMessage(0, richMessage, null);
      }
    } catch (Exception ignored) {
    }

    this.content = result;
    return result;
  }

  @Override
  public boolean isMine() {
    return commentInfo.commentUserInfo.userVid ==
        MK.service(IAccount.class).getVid();
  }

  @Override
  public Observable<CommentAuthor> getAuthor() {
    // The holder is returned at once; a value read immediately may still be the seeded one,
    // because the lookup fills the holder through its callback.
    if (authorsLoaded || authorValue.hasValue()) {
      return authorValue;
    }

    loadAuthors();

    return authorValue;
  }

  @Override
  public Observable<CommentAuthor> getReplyAuthor() {
    if (authorsLoaded || replyAuthorValue.hasValue()) {
      return replyAuthorValue;
    }

    loadAuthors();

    return replyAuthorValue;
  }

  @Override
  public long getTime() {
    // commenttime is in seconds and is scaled to milliseconds, e.g. 1,500 becomes 1,500,000.
    return commentInfo.commenttime * 1000L;
  }

  /**
   * The self-referencing type parameter lets each setter return the concrete subclass through
   * self, so chained calls keep the subclass methods.
   */
  public abstract static class CommentBuilder<BuilderType extends CommentBuilder<BuilderType>> {

    private WwComment.CommentInfo commentInfo = new WwComment.CommentInfo();

    public CommentBuilder() {
      commentInfo.commentUserInfo = new WwComment.CommentUserInfo();
      commentInfo.commentUserInfo.userVid =
          MK.service(IAccount.class).getVid();
      commentInfo.commentUserInfo.name =
          MK.service(IAccount.class).getLoginUser().getRealName();
      commentInfo.commentUserInfo.imageUrl =
          MK.service(IAccount.class).getLoginUser().getHeadUrl();
    }

    public BuilderType setReplyTo(CommentAuthor author) {
      // A null author, or one without user info, leaves any earlier reply target in place.
      if (author != null) {
        WwComment.CommentUserInfo commentUserInfo = author.getUserInfo();
        if (commentUserInfo != null) {
          commentInfo.replyToUserInfo = commentUserInfo;
        }
      }

      return self();
    }

    public BuilderType setContent(CharSequence content) {
      // IMsg builds a textual rich message from the text and it is serialised, which is the format
      // getContent parses.
      commentInfo.commentcontent = toRichMessageBytes(content);
      return self();
    }

    public static byte[] toRichMessageBytes(CharSequence text) {
      return WwRichmessage.RichMessage.toByteArray(IMsg.get().buildTextualMessage(text));
    }

    /**
     * Returns the builder's own record, not a copy, so later setter calls still change it.
     */
    public WwComment.CommentInfo build() {
      return commentInfo;
    }

    protected BuilderType self() {
      return (BuilderType) this;
    }

    public BuilderType withDefaults(long appItemId) {
      return self();
    }

    public BuilderType setObjectId(long objectId) {
      // Stored as a decimal string, e.g. 42 becomes "42"; setToCommentId stores a null id as 0.
      commentInfo.objectid = String.valueOf(objectId);
      return self();
    }

    public BuilderType setToCommentId(Long commentId) {
      commentInfo.tocommentid = commentId == null ? 0 : commentId;
      return self();
    }
  }

  /**
   * Each getter prefers the loaded User and falls back to the embedded info until fillAuthor sets
   * user.
   */
  public static class CommentUser implements CommentAuthor {

    public final WwComment.CommentUserInfo userInfo;
    public User user;

    public CommentUser(WwComment.CommentUserInfo userInfo) {
      this.userInfo = userInfo;
    }

    @Override
    public WwComment.CommentUserInfo getUserInfo() {
      return userInfo;
    }

    @Override
    public long getCorpId() {
      return user != null ? user.getCorpId() : userInfo.userCorpid;
    }

    @Override
    public long getUserId() {
      return user != null ? user.getRemoteId() : userInfo.userVid;
    }

    @Override
    public String getDisplayName() {
      return user != null ? user.getDisplayName(false) : userInfo.name;
    }

    @Override
    public String getPhotoUrl() {
      return user != null ? user.getHeadUrl() : userInfo.imageUrl;
    }
  }
}

/*
 * Wraps one cloud disk comment proto held in commentInfo and exposes its time, text and id, plus
 * its author and reply-to user. The text is parsed from the proto's rich content. If the first
 * text item cannot be parsed, all text items are joined as raw strings instead. Author and
 * reply-to users are fetched lazily through the user manager and cached in fields. Callers must
 * call fetchAuthor before the author getters return anything but empty or zero values.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.TextMessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;

/**
 * 微盘评论的包装类
 */
public class CloudDiskComment extends CloudDiskCommentBase {

    // [构建]
    public static CloudDiskComment create(CloudDiskProto.CommentProto cp) {
        // A null proto yields null, so createList puts a null element in its result for each null
        // array entry.
        if (cp == null) {
            return null;
        }
        CloudDiskComment entry = new CloudDiskComment();
        entry.commentInfo = cp;
        return entry;
    }

    // [构建]
    public static ArrayList<CloudDiskComment> createList(CloudDiskProto.CommentProto[] ar) {
        // Always returns a new list, never null, even for a null or empty array.
        ArrayList<CloudDiskComment> list = new ArrayList<>();
        if (ar == null) {
            return list;
        }
        if (ar.length == 0) {
            return list;
        }
        for (CloudDiskProto.CommentProto cp : ar) {
            list.add(create(cp));
        }
        return list;
    }

    /**
     * Instances only come from create, which sets commentInfo right after construction.
     */
    private CloudDiskComment() {
    }


    // [基本属性]
    // 评论时间
    public long getCommentTimeMillis() {
        // commenttime is in seconds, and multiplying by the long 1000L avoids int overflow; e.g.
        // 90 becomes 90000 ms.
        return commentInfo.commenttime * 1000L;
    }

    // 评论内容
    public CharSequence getCommentContent() {
        // Stays the empty string if parsing or rendering throws; the error is logged, not
        // rethrown.
        CharSequence result = "";
        try {
            RichMessage richMessage = RichMessage.parseFrom(commentInfo.richcontent);
            // For an incompatible message the rich renderer is skipped and the raw bytes of every
            // text item are concatenated instead.
            if (isIncompatible(richMessage)) {
                result = toPlainText(richMessage);
            } else {
                result = IMsg.get().parseRichMessage(0L, richMessage, null);
            }
        } catch (Exception e) {
            Logger3.e("CloudDiskCommentEntry", "getCommentContent error: ", e);
        }
        return result;
    }

    // 作者
    private User authorUser;

    // 作者的真实展示名称
    public String getAuthorDisplayName() {
        // authorUser is only filled once a fetchAuthor load returns a user, so before that this
        // returns "".
        if (authorUser == null) return "";
        return IContact.get().getExtraContactRecommendDisplayName(authorUser);
    }

    // 是否回复过别人
    public boolean hasReplyTo() {
        // Nonzero praiseCount means a reply target exists; fetchReplyToUser loads that same value
        // as a user id.
        return 0L != commentInfo.praiseCount;
    }

    // 评论ID
    public long getCommentId() {
        // Unlike the other getters, this one guards a null commentInfo and reports id 0.
        if (null == commentInfo) {
            return 0L;
        }
        return commentInfo.commentid;
    }

    // 作者的真实ID
    public long getAuthorRemoteId() {
        if (authorUser == null) return 0L;
        return authorUser.getRemoteId();
    }

    // 作者的企业ID
    public long getAuthorCorpId() {
        if (authorUser == null) return 0L;
        return authorUser.getCorpId();
    }

    // 获取作者
    public void fetchAuthor(final Callback3<User> callback) {
        // With no callback nothing is loaded or cached.
        if (callback == null) return;
        // A cached user is answered synchronously; otherwise the answer arrives whenever the user
        // manager calls back.
        if (authorUser != null) {
            callback.call(authorUser);
            return;
        }
        loadUser(commentInfo.vid, new Callback3<User>() {
            @Override
            public void call(User user) {
                onAuthorLoaded(user);
            }
            void onAuthorLoaded(User user) {
                // A null result is stored as null, so the cache stays empty and the next fetch
                // queries again.
                authorUser = user;
                callback.call(user);
            }
        });
    }

    // 获取被回复的人
    public void fetchReplyToUser(final Callback3<User> callback) {
        if (callback == null) return;
        if (replyToUser != null) {
            callback.call(replyToUser);
            return;
        }
        // The reply target id is read from praiseCount; 0 makes loadUser answer null at once.
        loadUser(commentInfo.praiseCount, new Callback3<User>() {
            @Override
            public void call(User user) {
                onReplyToUserLoaded(user);
            }
            void onReplyToUserLoaded(User user) {
                // As with the author, a null user leaves the cache empty so a later call retries.
                replyToUser = user;
                callback.call(user);
            }
        });
    }

    /**
     * Cached reply target, filled only by fetchReplyToUser.
     */
    private User replyToUser;

    // [内部方法]
    private void loadUser(long remoteId, final Callback3<User> callback) {
        // Without a callback there is nobody to answer, so no query is made.
        if (callback == null) return;

        // 是否有效的用户
        if (0L == remoteId) {
            // Id 0 is treated as no user and answered with null without querying.
            callback.call(null);
            return;
        }

        // Requests exactly one id, so at most the first returned user is used.
        IUserManager.get().getUserByIdWithScene(new long[]{remoteId},
                4,
                0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int result, User[] users) {
                        // A nonzero result code, a null array and an empty array all answer null.
                        if (result != 0 || users == null
                                || users.length < 1) {
                            callback.call(null);
                        } else {
                            callback.call(users[0]);
                        }
                    }
                });
    }

    /**
     * 首条文本消息无法按文本解析时视为不兼容
     */
    public static boolean isIncompatible(RichMessage richMessage) {
        // Only the first message is checked, and only content types 0 and 3 are tried as text. Any
        // other type, a null message or an empty messages array counts as compatible.
        if (richMessage != null) {
            if (richMessage.messages != null && richMessage.messages.length != 0) {
                Message item = richMessage.messages[0];
                int contentType = item.contentType;
                try {
                    if (contentType == 0 || contentType == 3) {
                        TextMessage.parseFrom(item.data);
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger3.t("CloudDiskCommentEntry", "checkCompat true");
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 富文本消息->纯文本
     */
    public static CharSequence toPlainText(final RichMessage message) {
        // Appends the raw data of every item with content type 0 or 3, in order, and skips all
        // other items. If there are none, the result is an empty builder.
        if (message == null) return "";

        SpannableStringBuilder
                content = new SpannableStringBuilder();
        for (int i = 0; i < message.messages.length; ++i) {
            Message item = message.messages[i];
            int contentType = item.contentType;
            if (contentType == 0 || contentType == 3) {
                content.append(StringUtil2.bytesToString(item.data));
            }
        }
        return content;
    }

    /**
     * Two comments are equal when both have a commentInfo and the ids match; a comment with null
     * commentInfo equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CloudDiskComment) {
            CloudDiskComment other = (CloudDiskComment) o;
            if (commentInfo != null && other.commentInfo != null
                    && commentInfo.commentid == other.commentInfo.commentid) {
                return true;
            }
        }
        return false;
    }

}

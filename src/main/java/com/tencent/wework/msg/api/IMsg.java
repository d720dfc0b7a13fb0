package com.tencent.wework.msg.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.ChatMessageItem;

/**
 * The messaging service: builds, parses and sends chat messages.
 */
public interface IMsg {

    static IMsg get() {
        return MK.service(IMsg.class);
    }

    /** A message item (not stored) for the message. */
    ChatMessageItem buildTemp(Message message);

    /** A message item (not stored) for content of the type. */
    ChatMessageItem buildTemp(int contentType, MessageNano content);

    /** A message item (not stored) for serialized content of the type. */
    ChatMessageItem buildTemp(int contentType, byte[] content);

    /** A new, empty message item. */
    ChatMessageItem initMsgItem();

    /** A message of the content type carrying the content. */
    Message buildMessage(int contentType, MessageNano content);

    /** A rich message holding the text as one text part. */
    WwRichmessage.RichMessage buildTextualMessage(CharSequence text);

    /** The text of the rich message, with its expressions and mentions formatted. */
    CharSequence parseRichMessage(long senderId, WwRichmessage.RichMessage richMessage, Object extra);

    /** The text the user typed on the forward selection screen, as its result intent holds it; null when none. */
    WwRichmessage.RichMessage parseRichMessage(Intent intent);

    ChatMessageItem getMessageItem(long conversationId, long localId);

    ChatMessageItem getMessageItem(long userId, long conversationId, long messageId);

    ChatMessageItem getMessageItem(long conversationId, long remoteId, long localId, long subId);

    boolean forwardMessage(Context context, long conversationId, ChatMessageItem item, long replyId,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    boolean forwardMessage(Context context, User[] users, ChatMessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    boolean sendMessage(Context context, Conversation conversation, Message message, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    boolean sendMessage(Context context, Conversation conversation, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    boolean sendMessage(Context context, User[] users, MessageNano content, int contentType, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    boolean sendTextualMessage(Context context, long conversationId, CharSequence text, boolean silent);

    boolean sendTextualMessage(Context context, long conversationId, CharSequence text, SendExtraInfo extraInfo,
            ISendMessageCallback callback);

    boolean sendTextualMessage(Context context, long conversationId, WwRichmessage.RichMessage richMessage,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    boolean sendImageMessage(Context context, long conversationId, String path, ISendMessageCallback callback);

    /** Sends the local file to the conversation as a file message; false when it could not be sent. */
    boolean sendFileMessage(Context context, long conversationId, String path, boolean silent,
            ISendMessageCallback callback);

    boolean sendImageMessage(Context context, long conversationId, String path, int flags, boolean original,
            SendExtraInfo extraInfo, ISendMessageCallback callback);

    /** Whether the login user is no longer a member of the conversation. */
    boolean checkSelfExit(Context context, long conversationId);

    /** The activity that picks an avatar picture from the album; extra "extra_key_avatar_type" says whose. */
    Class<?> getAvatarSelectAlbumActivityClass();

    /** Opens the detail page of a robot of the conversation. */
    void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robot, int from, int source);

    /** Shows the images (urls, or local paths) from index on; true when they are shown. */
    boolean startCommonImagePagerActivity(Activity activity, int scene, String[] urls, String[] paths, int index,
            boolean editable, Bundle extra);

    WwRichmessage.VideoMessage getPbVideoMessage(ChatMessageItem item);

    boolean isWeAppMessage(ChatMessageItem item);

    boolean isWeAppMessage(int contentType);

    /** Whether the item is a picture message. */
    boolean isInstanceOfImageItem(ChatMessageItem item);

    /** Whether the item is a link message (a link card or a mini-program card). */
    boolean isInstanceOfLinkMessageItem(ChatMessageItem item);

    /** Whether the file is a picture that can be sent as an expression. */
    boolean isCanGifPicEmojiSend(String path);

    boolean isFileIdModePic(int contentType);

    boolean isFtnPic(int contentType);

    boolean isFileIdModeVideoThumbnailPic(int contentType);

    boolean isFtnVideoThumbnailPic(int contentType);

    /** Shows the disk image of the object among the disk images, as a feed of images. */
    void showImageFromFeed_CloudDisk(Activity activity, String fileId, String objectId,
            List<? extends ICloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType);

    /** Shows the expression (emoji) codes in the text as the text view draws them. */
    void formatExpressionText(SpannableStringBuilder text, TextView view);
}

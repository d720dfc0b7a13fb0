package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileUriExposedException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import serverstub.ServerStore;

/**
 * The messaging service. Sent messages go to the server's store: entries of kind {@link #MESSAGE} under
 * "conversationId/localId" (see {@link #messageKey}), local ids counting from 1 in each conversation; conversations
 * are entries of kind {@link ServerStore#CONVERSATION} under their local id.
 */
public class MsgImpl implements IMsg, Service {

    public static final String MESSAGE = "message";
    /** Extra of the forward selection screen's result holding the typed text as a RichMessage. */
    public static final String EXTRA_FORWARD_INPUT_TEXT = "select_extra_key_forward_input_text";

    /** Content type of a rich (text) message, whose content is a RichMessage. */
    public static final int TYPE_RICH_TEXT = 2;
    /** Content types of a rich message's text parts, whose data is a TextMessage. */
    public static final int PART_TEXT = 0;
    public static final int PART_TEXT_2 = 3;
    /** Content type of a file message, whose content is a FileMessage naming the file on the CDN. */
    public static final int TYPE_FILE = 20;
    /** Content type of a mini-program message. */
    public static final int TYPE_WE_APP = 78;

    private static final int[] PICTURE_TYPES = {6, 7, 14, 19, 48};
    private static final int[] FTN_PICTURE_TYPES = {14};
    private static final int[] VIDEO_TYPES = {5, 17, 22, 23, 51};
    private static final int[] FTN_VIDEO_TYPES = {17, 23};
    /** Content types of a link card (13) and of a mini-program card ({@link #TYPE_WE_APP}). */
    private static final int[] LINK_TYPES = {13, TYPE_WE_APP};

    public static String messageKey(long conversationId, long localId) {
        return conversationId + "/" + localId;
    }

    @Override
    public ChatMessageItem buildTemp(Message message) {
        return new ChatMessageItem(message);
    }

    @Override
    public ChatMessageItem buildTemp(int contentType, MessageNano content) {
        return new ChatMessageItem(buildMessage(contentType, content));
    }

    @Override
    public ChatMessageItem buildTemp(int contentType, byte[] content) {
        return new ChatMessageItem(newMessage(contentType, content));
    }

    @Override
    public ChatMessageItem initMsgItem() {
        return new ChatMessageItem(Message.NewMessage());
    }

    @Override
    public Message buildMessage(int contentType, MessageNano content) {
        return newMessage(contentType, content == null ? null : MessageNano.toByteArray(content));
    }

    private static Message newMessage(int contentType, byte[] content) {
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        info.content = content;
        return new Message(info);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence text) {
        WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
        textMessage.content = String.valueOf(text).getBytes(StandardCharsets.UTF_8);
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = PART_TEXT;
        part.data = MessageNano.toByteArray(textMessage);
        WwRichmessage.RichMessage richMessage = new WwRichmessage.RichMessage();
        richMessage.messages = new WwRichmessage.Message[]{part};
        return richMessage;
    }

    /** The text of the rich message's text parts, in order; parts of other types add nothing. */
    @Override
    public CharSequence parseRichMessage(long senderId, WwRichmessage.RichMessage richMessage, Object extra) {
        StringBuilder text = new StringBuilder();
        if (richMessage == null) {
            return text;
        }
        for (WwRichmessage.Message part : richMessage.messages) {
            if (part.contentType == PART_TEXT || part.contentType == PART_TEXT_2) {
                try {
                    byte[] content = WwRichmessage.TextMessage.parseFrom(part.data).content;
                    text.append(new String(content, StandardCharsets.UTF_8));
                } catch (InvalidProtocolBufferNanoException e) {
                    text.append(new String(part.data, StandardCharsets.UTF_8));
                }
            }
        }
        return text;
    }

    /**
     * The text the user typed on the forward selection screen: the rich message under the extra
     * {@link #EXTRA_FORWARD_INPUT_TEXT} of its result (SelectFactory.getForwardInputTextFromIntent reads the same);
     * null when there is none or it does not read as one.
     */
    @Override
    public WwRichmessage.RichMessage parseRichMessage(Intent intent) {
        byte[] data = intent == null ? null : intent.getByteArrayExtra(EXTRA_FORWARD_INPUT_TEXT);
        if (data == null) {
            return null;
        }
        try {
            return WwRichmessage.RichMessage.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    @Override
    public ChatMessageItem getMessageItem(long conversationId, long localId) {
        Message message = ServerStore.get(MESSAGE, messageKey(conversationId, localId));
        return message == null ? null : new ChatMessageItem(message);
    }

    @Override
    public ChatMessageItem getMessageItem(long userId, long conversationId, long messageId) {
        return getMessageItem(conversationId, messageId);
    }

    @Override
    public ChatMessageItem getMessageItem(long conversationId, long remoteId, long localId, long subId) {
        return getMessageItem(conversationId, localId);
    }

    /** Sends a copy of the item's message to the conversation; false when there is no such conversation. */
    @Override
    public boolean forwardMessage(Context context, long conversationId, ChatMessageItem item, long replyId,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        if (conversation == null || item == null) {
            return false;
        }
        return sendMessage(context, conversation, copyOf(item), extraInfo, callback);
    }

    /** Sends a copy of the item's message to the conversation with the users, opening it when there is none. */
    @Override
    public boolean forwardMessage(Context context, User[] users, ChatMessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        if (item == null) {
            return false;
        }
        return sendToUsers(context, users, copyOf(item), extraInfo, callback);
    }

    private Message copyOf(ChatMessageItem item) {
        WwMessage.Message info = item.getMessage().getInfo();
        return newMessage(item.getContentType(), info == null ? null : info.content);
    }

    /**
     * Adds the message to the conversation as sent by the login user now, with the conversation's next local id;
     * the callback gets 0, the conversation and the message.
     */
    @Override
    public boolean sendMessage(Context context, Conversation conversation, Message message, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        WwConversation.Conversation conversationInfo = conversation == null ? null : conversation.getInfo();
        if (conversationInfo == null || message == null) {
            return false;
        }
        if (message.getInfo() == null) {
            message.setInfo(new WwMessage.Message());
        }
        WwMessage.Message info = message.getInfo();
        info.conversationId = conversationInfo.id;
        info.convType = conversationInfo.type;
        info.sender = MK.service(IAccount.class).getLoginUserId();
        info.sendTime = (int) (System.currentTimeMillis() / 1000L);
        synchronized (MsgImpl.class) {
            long localId = 1;
            while (ServerStore.has(MESSAGE, messageKey(conversationInfo.id, localId))) {
                localId++;
            }
            info.id = localId;
            ServerStore.put(MESSAGE, messageKey(conversationInfo.id, localId), message);
        }
        if (callback != null) {
            callback.onResult(0, conversation, message);
        }
        return true;
    }

    @Override
    public boolean sendMessage(Context context, Conversation conversation, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return sendMessage(context, conversation, buildMessage(contentType, content), extraInfo, callback);
    }

    @Override
    public boolean sendMessage(Context context, User[] users, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return sendToUsers(context, users, buildMessage(contentType, content), extraInfo, callback);
    }

    private boolean sendToUsers(final Context context, User[] users, final Message message,
            final SendExtraInfo extraInfo, final ISendMessageCallback callback) {
        final boolean[] sent = new boolean[1];
        IConversation.get().createConversation(users, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String text) {
                sent[0] = errorCode == 0 && sendMessage(context, conversation, message, extraInfo, callback);
            }
        });
        return sent[0];
    }

    @Override
    public boolean sendTextualMessage(Context context, long conversationId, CharSequence text, boolean silent) {
        return sendTextualMessage(context, conversationId, buildTextualMessage(text), null, null);
    }

    @Override
    public boolean sendTextualMessage(Context context, long conversationId, CharSequence text,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return sendTextualMessage(context, conversationId, buildTextualMessage(text), extraInfo, callback);
    }

    @Override
    public boolean sendTextualMessage(Context context, long conversationId, WwRichmessage.RichMessage richMessage,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        return conversation != null
                && sendMessage(context, conversation, buildMessage(TYPE_RICH_TEXT, richMessage), extraInfo, callback);
    }

    @Override
    public boolean sendImageMessage(Context context, long conversationId, String path, ISendMessageCallback callback) {
        return sendImageMessage(context, conversationId, path, 0, false, null, callback);
    }

    /** Sends the picture file as a picture message (its file message's url is the local path). */
    @Override
    public boolean sendImageMessage(Context context, long conversationId, String path, int flags, boolean original,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        if (conversation == null || path == null) {
            return false;
        }
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.url = path.getBytes(StandardCharsets.UTF_8);
        file.size = new java.io.File(path).length();
        return sendMessage(context, conversation, buildMessage(PICTURE_TYPES[0], file), extraInfo, callback);
    }

    /** Uploads the file to the CDN, then sends it as a file message (its name, size, CDN id, AES key and md5). */
    @Override
    public boolean sendFileMessage(Context context, long conversationId, String path, boolean silent,
            ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        if (conversation == null || path == null) {
            return false;
        }
        final WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        final boolean[] uploaded = new boolean[1];
        CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(TYPE_FILE), path, (result, fileId, aesKey, md5) -> {
            uploaded[0] = result == 0;
            if (uploaded[0]) {
                file.fileId = fileId.getBytes(StandardCharsets.UTF_8);
                file.aesKey = aesKey.getBytes(StandardCharsets.UTF_8);
                file.md5 = md5.getBytes(StandardCharsets.UTF_8);
            }
        });
        if (!uploaded[0]) {
            return false;
        }
        file.fileName = new File(path).getName().getBytes(StandardCharsets.UTF_8);
        file.size = new File(path).length();
        return sendMessage(context, conversation, buildMessage(TYPE_FILE, file), null, callback);
    }

    @Override
    public boolean checkSelfExit(Context context, long conversationId) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        if (conversation == null || conversation.getInfo() == null) {
            return true;
        }
        long self = MK.service(IAccount.class).getLoginUserId();
        for (WwConversation.ConvMember member : conversation.getInfo().members) {
            if (member.vid == self) {
                return false;
            }
        }
        return true;
    }

    /** The app has no avatar album screen: none of its files declares one. */
    @Override
    public Class<?> getAvatarSelectAlbumActivityClass() {
        throw new UnsupportedOperationException("no avatar album screen in this app");
    }

    /** The app has no robot detail screen: none of its files declares one. */
    @Override
    public void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robot, int from,
            int source) {
        throw new UnsupportedOperationException("no robot detail screen in this app");
    }

    /**
     * The app has no image pager screen: the image at index (its url, else its path) opens in the device's image
     * viewer. False when there is no such image or no viewer.
     */
    @Override
    public boolean startCommonImagePagerActivity(Activity activity, int scene, String[] urls, String[] paths,
            int index, boolean editable, Bundle extra) {
        String image = urls != null && index >= 0 && index < urls.length ? urls[index] : null;
        Uri uri = TextUtils.isEmpty(image) ? null : Uri.parse(image);
        if (uri == null && paths != null && index >= 0 && index < paths.length && !TextUtils.isEmpty(paths[index])) {
            uri = Uri.fromFile(new File(paths[index]));
        }
        if (activity == null || uri == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
            return true;
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            return false;
        }
    }

    /** The app has no expression images: the codes stay as the text shows them. */
    @Override
    public void formatExpressionText(SpannableStringBuilder text, TextView view) {
    }

    /** The downloaded disk images open in the device's image viewer, at the object's image. */
    @Override
    public void showImageFromFeed_CloudDisk(Activity activity, String fileId, String objectId,
            List<? extends ICloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType) {
        String[] paths = new String[images.size()];
        int index = 0;
        for (int i = 0; i < paths.length; i++) {
            ICloudDiskFile image = images.get(i);
            paths[i] = IFileDownload.get().getDownloadFilePath(image.getObjectId(), image.getName(), image.getFileSize());
            if (image.getObjectId().equals(objectId)) {
                index = i;
            }
        }
        startCommonImagePagerActivity(activity, 0, null, paths, index, false, null);
    }

    /** The item's content as a video message, or null when it is not a video message or does not read as one. */
    @Override
    public WwRichmessage.VideoMessage getPbVideoMessage(ChatMessageItem item) {
        if (item == null || !contains(VIDEO_TYPES, item.getContentType())) {
            return null;
        }
        WwMessage.Message info = item.getMessage().getInfo();
        if (info == null || info.content == null) {
            return null;
        }
        try {
            return WwRichmessage.VideoMessage.parseFrom(info.content);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    @Override
    public boolean isWeAppMessage(ChatMessageItem item) {
        return item != null && isWeAppMessage(item.getContentType());
    }

    @Override
    public boolean isWeAppMessage(int contentType) {
        return contentType == TYPE_WE_APP;
    }

    @Override
    public boolean isInstanceOfImageItem(ChatMessageItem item) {
        return item != null && contains(PICTURE_TYPES, item.getContentType());
    }

    @Override
    public boolean isInstanceOfLinkMessageItem(ChatMessageItem item) {
        return item != null && contains(LINK_TYPES, item.getContentType());
    }

    /** True when the file exists and reads as a picture. */
    @Override
    public boolean isCanGifPicEmojiSend(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }

    @Override
    public boolean isFileIdModePic(int contentType) {
        return contains(PICTURE_TYPES, contentType);
    }

    @Override
    public boolean isFtnPic(int contentType) {
        return contains(FTN_PICTURE_TYPES, contentType);
    }

    @Override
    public boolean isFileIdModeVideoThumbnailPic(int contentType) {
        return contains(VIDEO_TYPES, contentType);
    }

    @Override
    public boolean isFtnVideoThumbnailPic(int contentType) {
        return contains(FTN_VIDEO_TYPES, contentType);
    }

    private static boolean contains(int[] types, int type) {
        for (int each : types) {
            if (each == type) {
                return true;
            }
        }
        return false;
    }
}

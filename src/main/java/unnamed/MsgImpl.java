/*
 * Implements the messaging API over ServerStore rather than a live server. Sending fills in a
 * Message and stores it under its conversation; reading looks it up by key; forwarding sends a
 * fresh copy of an item's content. Content types are plain ints matched against the tables below:
 * itemOf picks the row class by them, and the is/get helpers test or parse each kind of content
 * from its bytes. Shared state is the static selectedMessages list, which
 * MessageListSelectActivity fills, plus the forward message and the image list that callers set on
 * this instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;

import java.io.File;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.List;

import serverstub.ServerStore;

/**
 * The messaging service. Sent messages go to the server's store: entries of kind {@link #MESSAGE} under
 * "conversationId/localId" (see {@link #messageKey}), local ids counting from 1 in each conversation; conversations
 * are entries of kind {@link ServerStore#CONVERSATION} under their local id.
 */
public class MsgImpl implements IMsg, Service {

    /**
     * MessageListSelectActivity lists this kind to offer a chat's messages.
     */
    public static final String MESSAGE = "message";
    /** Extra of the forward selection screen's result holding the typed text as a RichMessage. */
    public static final String EXTRA_FORWARD_INPUT_TEXT = "select_extra_key_forward_input_text";

    /** Content type of a rich (text) message, whose content is a RichMessage. */
    public static final int TYPE_RICH_TEXT = 2;
    /** Content types of a rich message's text parts, whose data is a TextMessage. */
    public static final int PART_TEXT = 0;
    /**
     * parseRichMessage reads parts of either text type the same way, while buildTextualMessage
     * writes only PART_TEXT.
     */
    public static final int PART_TEXT_2 = 3;
    /** Content type of a file message, whose content is a FileMessage naming the file on the CDN. */
    public static final int TYPE_FILE = 20;
    /** Content type of a mini-program message. */
    public static final int TYPE_WE_APP = 78;

    /**
     * Types that itemOf shows as image rows and that isInstanceOfImageItem and isFileIdModePic
     * accept.
     */
    private static final int[] PICTURE_TYPES = {6, 7, 14, 19, 48};
    /**
     * The subset of picture types that isFtnPic reports.
     */
    private static final int[] FTN_PICTURE_TYPES = {14};
    /**
     * Video types of getPbVideoMessage, isVideoMessage and isFileIdModeVideoThumbnailPic;
     * ALL_VIDEO_TYPES adds TYPE_WECHAT_VIDEO to these five.
     */
    private static final int[] VIDEO_TYPES = {5, 17, 22, 23, 51};
    /**
     * The subset of video types that isFtnVideoThumbnailPic reports.
     */
    private static final int[] FTN_VIDEO_TYPES = {17, 23};
    /** Content types of a link card (13) and of a mini-program card ({@link #TYPE_WE_APP}). */
    private static final int[] LINK_TYPES = {13, TYPE_WE_APP};

    public static String messageKey(long conversationId, long localId) {
        // Example: conversation 42 and local id 3 give "42/3". sendMessage writes and
        // getMessageItem reads with this one key format, so they must keep agreeing.
        return conversationId + "/" + localId;
    }

    @Override
    public ChatMessageItem buildTemp(Message message) {
        return itemOf(message);
    }

    /** The row of the message's kind: text, link or image rows, a plain row otherwise. */
    private static ChatMessageItem itemOf(Message message) {
        // A message without info counts as type 0, which matches no table and falls to the plain
        // row.
        int contentType = message.getInfo() == null ? 0 : message.getInfo().contentType;
        // Rich text is checked first, then links, then pictures; the three share no type, so each
        // type reaches exactly one row class.
        if (contentType == TYPE_RICH_TEXT) {
            return new ChatItemTypeD(message);
        }
        if (contains(LINK_TYPES, contentType)) {
            return new ChatItemTypeE(message);
        }
        return contains(PICTURE_TYPES, contentType) ? new ChatItemTypeH(message) : new ChatMessageItem(message);
    }

    @Override
    public ChatMessageItem buildTemp(int contentType, MessageNano content) {
        // The content is serialised at this call, so the item holds its bytes as they were then.
        return itemOf(buildMessage(contentType, content));
    }

    @Override
    public ChatMessageItem buildTemp(int contentType, byte[] content) {
        // The byte array is put into the message as given, not copied.
        return itemOf(newMessage(contentType, content));
    }

    @Override
    public ChatMessageItem initMsgItem() {
        // A blank message from the library's factory, always in a plain row.
        return new ChatMessageItem(Message.NewMessage());
    }

    @Override
    public Message buildMessage(int contentType, MessageNano content) {
        // Null content gives a message whose content is null rather than an empty array.
        return newMessage(contentType, content == null ? null : MessageNano.toByteArray(content));
    }

    private static Message newMessage(int contentType, byte[] content) {
        // Only type and content are set; conversation, sender, time and id stay at their defaults
        // until sendMessage fills them.
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        info.content = content;
        return new Message(info);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence text) {
        WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
        // String.valueOf makes a null text the four letters "null"; the text is stored as UTF-8
        // bytes inside a TextMessage.
        textMessage.content = String.valueOf(text).getBytes(StandardCharsets.UTF_8);
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = PART_TEXT;
        part.data = MessageNano.toByteArray(textMessage);
        WwRichmessage.RichMessage richMessage = new WwRichmessage.RichMessage();
        // A single PART_TEXT part, so parseRichMessage gives the same text back.
        richMessage.messages = new WwRichmessage.Message[]{part};
        return richMessage;
    }

    /** The text of the rich message's text parts, in order; parts of other types add nothing. */
    @Override
    public CharSequence parseRichMessage(long senderId, WwRichmessage.RichMessage richMessage, Object extra) {
        // An empty builder, not null, is the result for a null rich message.
        StringBuilder text = new StringBuilder();
        if (richMessage == null) {
            return text;
        }
        // Parts are read in array order and joined with nothing between them: text parts "ab" and
        // "cd" give "abcd".
        for (WwRichmessage.Message part : richMessage.messages) {
            if (part.contentType == PART_TEXT || part.contentType == PART_TEXT_2) {
                try {
                    byte[] content = WwRichmessage.TextMessage.parseFrom(part.data).content;
                    text.append(new String(content, StandardCharsets.UTF_8));
                } catch (InvalidProtocolBufferNanoException e) {
                    // Data that does not parse as a TextMessage is taken as raw UTF-8 text
                    // instead, so such a part still adds its bytes.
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
        // A null intent and a missing extra both give null.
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
        // Looks up the same key that sendMessage wrote under; no stored message gives null.
        Message message = ServerStore.get(MESSAGE, messageKey(conversationId, localId));
        return message == null ? null : new ChatMessageItem(message);
    }

    @Override
    public ChatMessageItem getMessageItem(long userId, long conversationId, long messageId) {
        // The user id is not used; messageId is taken as the local id.
        return getMessageItem(conversationId, messageId);
    }

    @Override
    public ChatMessageItem getMessageItem(long conversationId, long remoteId, long localId, long subId) {
        // Only the local id is used; the remote id and sub id are ignored.
        return getMessageItem(conversationId, localId);
    }

    /** Sends a copy of the item's message to the conversation; false when there is no such conversation. */
    @Override
    public boolean forwardMessage(Context context, long conversationId, ChatMessageItem item, long replyId,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        // A missing conversation or a null item returns false before anything is stored.
        if (conversation == null || item == null) {
            return false;
        }
        // The copy is a new message with only the item's type and content, so the original keeps
        // its id and conversation while sendMessage gives the copy new ones.
        boolean sent = sendMessage(context, conversation, copyOf(item), extraInfo, callback);
        if (sent) {
            // The forward event goes out only after a successful send, with 0, 0 and the
            // conversation id as its arguments.
            AppContext2.getEventManager().sendEvent(TOPIC_MESSAGE_FORWARD, EVENT_FORWARDED, 0, 0, conversationId);
        }
        return sent;
    }

    /** The event (on its topic) that a message was forwarded to a conversation (its id is the event's data). */
    public static final String TOPIC_MESSAGE_FORWARD = "topic_message_list_message_forward";
    public static final int EVENT_FORWARDED = 107;

    /** Sends a copy of the item's message to the conversation with the users, opening it when there is none. */
    @Override
    public boolean forwardMessage(Context context, User[] users, ChatMessageItem item, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        if (item == null) {
            return false;
        }
        // The result is that of sendToUsers, which depends on the conversation callback having run
        // by the time it returns.
        return sendToUsers(context, users, copyOf(item), extraInfo, callback);
    }

    private Message copyOf(ChatMessageItem item) {
        WwMessage.Message info = item.getMessage().getInfo();
        // The content array is shared with the source message, not cloned; sender, time, flag and
        // extras start again at their defaults.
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
        // A conversation without info, or a null message, returns false and the callback is not
        // called.
        if (conversationInfo == null || message == null) {
            return false;
        }
        if (message.getInfo() == null) {
            // A message with no info gets a fresh one, so its content stays empty.
            message.setInfo(new WwMessage.Message());
        }
        WwMessage.Message info = message.getInfo();
        // These assignments overwrite whatever the message carried: conversation, type, sender and
        // time always come from here, not from the caller.
        info.conversationId = conversationInfo.id;
        info.convType = conversationInfo.type;
        info.sender = MK.service(IAccount.class).getLoginUserId();
        // Seconds since the epoch cut to int; getSendTime reads the value back as unsigned.
        info.sendTime = (int) (System.currentTimeMillis() / 1000L);
        // Finding a free id and storing under it must be one step; the class lock keeps two calls
        // here from taking the same id, but does not guard other writers to the store.
        synchronized (MsgImpl.class) {
            // Counts up from 1 to the first key not yet stored. Example: with ids 1, 2 and 4
            // stored the message gets 3, so a gap left by a removed message is filled again.
            long localId = 1;
            while (ServerStore.has(MESSAGE, messageKey(conversationInfo.id, localId))) {
                localId++;
            }
            info.id = localId;
            ServerStore.put(MESSAGE, messageKey(conversationInfo.id, localId), message);
        }
        if (callback != null) {
            // Error code 0 means success; the callback runs on the caller's thread before this
            // method returns.
            callback.onResult(0, conversation, message);
        }
        return true;
    }

    @Override
    public boolean sendMessage(Context context, Conversation conversation, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        // The content is serialised into a fresh message, then sent as any other message.
        return sendMessage(context, conversation, buildMessage(contentType, content), extraInfo, callback);
    }

    @Override
    public boolean sendMessage(Context context, User[] users, MessageNano content, int contentType,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return sendToUsers(context, users, buildMessage(contentType, content), extraInfo, callback);
    }

    private boolean sendToUsers(final Context context, User[] users, final Message message,
            final SendExtraInfo extraInfo, final ISendMessageCallback callback) {
        // A one-element array lets the anonymous callback set the result; it starts false.
        final boolean[] sent = new boolean[1];
        // The returned value is whatever the callback has set once createConversation returns, so
        // it is true only if the callback ran during that call and both the conversation and the
        // send succeeded.
        IConversation.get().createConversation(users, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String text) {
                // A non-zero error code skips the send, leaving the result false.
                sent[0] = errorCode == 0 && sendMessage(context, conversation, message, extraInfo, callback);
            }
        });
        return sent[0];
    }

    @Override
    public boolean sendTextualMessage(Context context, long conversationId, CharSequence text, boolean silent) {
        // The silent flag is not passed on, and the message goes with no extra info and no
        // callback.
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
        // The text goes as a TYPE_RICH_TEXT message; an unknown conversation id returns false
        // without building it.
        return conversation != null
                && sendMessage(context, conversation, buildMessage(TYPE_RICH_TEXT, richMessage), extraInfo, callback);
    }

    @Override
    public boolean sendImageMessage(Context context, long conversationId, String path, ISendMessageCallback callback) {
        // Defaults: flags 0, not original and no extra info.
        return sendImageMessage(context, conversationId, path, 0, false, null, callback);
    }

    /** Sends the picture file as a picture message (its file message's url is the local path). */
    @Override
    public boolean sendImageMessage(Context context, long conversationId, String path, int flags, boolean original,
            SendExtraInfo extraInfo, ISendMessageCallback callback) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        // flags and original do not change the message; the file message gets only url and size.
        if (conversation == null || path == null) {
            return false;
        }
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.url = path.getBytes(StandardCharsets.UTF_8);
        // File.length() is 0 for a missing file, so a bad path is still sent, with size 0.
        file.size = new java.io.File(path).length();
        // TYPE_IMAGE (7), declared with the favourites' types below, is in PICTURE_TYPES, so
        // itemOf gives such a message an image row.
        return sendMessage(context, conversation, buildMessage(TYPE_IMAGE, file), extraInfo, callback);
    }

    @Override
    public boolean forwardImageMessageByLocalPath(Context context, User[] users, String path, SendExtraInfo extraInfo,
            ISendMessageCallback callback) {
        // Only a null path fails early; a missing file is sent with size 0.
        if (path == null) {
            return false;
        }
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.url = path.getBytes(StandardCharsets.UTF_8);
        file.size = new java.io.File(path).length();
        return sendToUsers(context, users, buildMessage(TYPE_IMAGE, file), extraInfo, callback);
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
        // The upload callback records success here; as with sendToUsers, only a callback that ran
        // before upload returned is counted.
        final boolean[] uploaded = new boolean[1];
        // CdnUploadManager derives the CDN file type from TYPE_FILE.
        CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(TYPE_FILE), path, (result, fileId, aesKey, md5) -> {
            // Result 0 is success, and only then are the id, AES key and md5 copied in as UTF-8
            // bytes.
            uploaded[0] = result == 0;
            if (uploaded[0]) {
                file.fileId = fileId.getBytes(StandardCharsets.UTF_8);
                file.aesKey = aesKey.getBytes(StandardCharsets.UTF_8);
                file.md5 = md5.getBytes(StandardCharsets.UTF_8);
            }
        });
        // Without a successful upload by now, no message is stored and false is returned.
        if (!uploaded[0]) {
            return false;
        }
        // Name and size are read from the local file after the upload; the silent flag is not used
        // and the send has no extra info.
        file.fileName = new File(path).getName().getBytes(StandardCharsets.UTF_8);
        file.size = new File(path).length();
        return sendMessage(context, conversation, buildMessage(TYPE_FILE, file), null, callback);
    }

    @Override
    public boolean checkSelfExit(Context context, long conversationId) {
        Conversation conversation = ServerStore.get(ServerStore.CONVERSATION, conversationId);
        // An unknown conversation, or one without info, counts as one the user has left.
        if (conversation == null || conversation.getInfo() == null) {
            return true;
        }
        long self = MK.service(IAccount.class).getLoginUserId();
        // A linear scan comparing each member's vid with the login user id; false only when one
        // matches.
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
        // Any call throws; callers get no class to start.
        throw new UnsupportedOperationException("no avatar album screen in this app");
    }

    /** The app has no robot detail screen: none of its files declares one. */
    @Override
    public void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robot, int from,
            int source) {
        // Any call throws; nothing opens.
        throw new UnsupportedOperationException("no robot detail screen in this app");
    }

    /**
     * The app has no image pager screen: the image at index (its url, else its path) opens in the app's image viewer,
     * started for a result of the scene's request code, which hands back the urls and the extra
     * (extra_key_image_urls, extra_key_saved_data). False when there is no such image.
     */
    @Override
    public boolean startCommonImagePagerActivity(Activity activity, int scene, String[] urls, String[] paths,
            int index, boolean editable, Bundle extra) {
        // The url at index wins, and an empty or missing url falls back to the path at the same
        // index. Example: urls {""} and paths {"/a.jpg"} at index 0 give "/a.jpg".
        String image = urls != null && index >= 0 && index < urls.length ? urls[index] : null;
        if (TextUtils.isEmpty(image) && paths != null && index >= 0 && index < paths.length) {
            image = paths[index];
        }
        // Thanks to the bounds checks above, an out-of-range index also ends here with false.
        if (activity == null || TextUtils.isEmpty(image)) {
            return false;
        }
        // A "file:" url is reduced to its path for the viewer; other values pass unchanged. The
        // scene is the request code, and editable is not used.
        activity.startActivityForResult(new Intent(activity, com.tencent.wework.msg.controller.ShowImageController.class)
                .putExtra("image_message_local_url", image.startsWith("file:") ? Uri.parse(image).getPath() : image)
                .putExtra("extra_key_image_urls", urls).putExtra("extra_key_saved_data", extra), scene);
        return true;
    }

    /** The device's front camera takes the photo: this app has no face camera of its own. */
    @Override
    public Intent obtainFaceRecognitionIntent(Activity activity, boolean withMask) {
        // Neither activity nor withMask is used; the result is a capture intent for the caller to
        // start.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra("android.intent.extras.CAMERA_FACING", 1);
    }

    /** The setting (Boolean, in the server store) that makes adding a messenger contact use the newer screen. */
    public static final String WECHAT_ADD_MEMBER_V3 = "wechatAddMemberV3";

    @Override
    public boolean isWechatAddMemberV3Enable() {
        // An unset or non-Boolean value reads as off, as with every Boolean setting in this class.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WECHAT_ADD_MEMBER_V3));
    }

    /** The messages that the message pick screen (MessageListSelectActivity) left, oldest first. */
    static final List<ChatMessageItem> selectedMessages = new ArrayList<>();

    @Override
    public boolean startActivityById_MessageListActivity(long conversationId, int from, Intent extras,
            boolean newTask, int source) {
        // The screen is named by a class string, so it is resolved only when started; the caller's
        // extras are added afterwards and can replace the three set here.
        Intent intent = new Intent().setClassName(AppContext2.context, "com.tencent.wework.msg.controller.MessageListActivity")
                .putExtra("extra_conversation_id", conversationId).putExtra("extra_from", from)
                .putExtra("extra_source", source);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Returns whatever startActivitySafely reports rather than assuming the start worked.
        return AppContext2.startActivitySafely(intent);
    }

    /** Keys of the forward dialog's param (a Bundle): the receiver's name and what is sent. */
    static final String FORWARD_RECEIVER = "receiver";
    static final String FORWARD_CONTENT = "content";

    @Override
    public android.os.Parcelable makeForwardParam_JSFuncWWSelectContactAndShareMsg(
            com.tencent.wework.contact.api.IContactItem receiver, String title) {
        // Only the receiver's display name and the title reach the dialog.
        return forwardParam(receiver.getDisplayName(), title);
    }

    @Override
    public WwRichmessage.LinkMessage buildLinkMessage(String linkUrl, String title, String description,
            String imageUrl, byte[] imageData) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.linkUrl = StringUtils.stringToBytes(linkUrl);
        link.title = StringUtils.stringToBytes(title);
        link.description = StringUtils.stringToBytes(description);
        link.imageUrl = StringUtils.stringToBytes(imageUrl);
        // Image data is set only when given, so null leaves the field at its default.
        if (imageData != null) {
            link.imageData = imageData;
        }
        return link;
    }

    @Override
    public android.os.Parcelable makeFowardParam_FaceRecord(long forwardId, CharSequence forwardLabel, String title,
            String realName, String description) {
        // Of the face record's fields only the label and title are kept; the id, real name and
        // description are dropped.
        return forwardParam(forwardLabel, title);
    }

    /** The forward dialog's param: to the receiver (a name), the content. */
    static Bundle forwardParam(CharSequence receiver, CharSequence content) {
        Bundle param = new Bundle();
        // String.valueOf makes a null receiver or content the text "null".
        param.putString(FORWARD_RECEIVER, String.valueOf(receiver));
        param.putString(FORWARD_CONTENT, String.valueOf(content));
        return param;
    }

    /** An input dialog: the receiver over what is sent, a box for a message to go with it, Send and Cancel. */
    @Override
    public void showForwardDialogUtil(Context context, android.os.Parcelable param, final DialogClickListener listener) {
        // A param that is not a Bundle becomes an empty one, so the dialog gets null receiver and
        // content.
        Bundle bundle = param instanceof Bundle ? (Bundle) param : new Bundle();
        DialogUtil.showInputDialog(context, bundle.getString(FORWARD_RECEIVER), bundle.getString(FORWARD_CONTENT),
                context.getString(R.string.forward_dialog_send), context.getString(R.string.forward_cancel),
                context.getString(R.string.forward_dialog_hint), "", 3, null, new InputDialog.InputCallback() {
                    @Override
                    public boolean onInputFinish(boolean cancel, String text) {
                        InputMessageResult result = new InputMessageResult();
                        // Cancel maps to BUTTON_NEGATIVE, any other finish to BUTTON_POSITIVE.
                        result.resultButton = cancel ? android.content.DialogInterface.BUTTON_NEGATIVE
                                : android.content.DialogInterface.BUTTON_POSITIVE;
                        // Only a non-empty text on Send is attached, as a single-part rich
                        // message; an empty Send carries no input message.
                        if (!cancel && !TextUtils.isEmpty(text)) {
                            result.setInputMessage(buildTextualMessage(text));
                        }
                        listener.onDialogButtonClick(result);
                        return true;
                    }
                });
    }

    @Override
    public boolean startMessageListSelectActivity(Activity activity, ConversationID conversationId, User user,
            int requestCode) {
        // The pick screen only appends, so the previous pick is cleared first; leaving the screen
        // without OK then leaves the list empty.
        selectedMessages.clear();
        activity.startActivityForResult(new Intent().setClassName(activity, "unnamed.MessageListSelectActivity")
                .putExtra("extra_conversation_id", conversationId.getLocalId()), requestCode);
        return true;
    }

    @Override
    public List<ChatMessageItem> getSelectMessageItemList_MessageListSelectActivity() {
        // A copy, so later clears or picks do not change the list a caller holds.
        return new ArrayList<>(selectedMessages);
    }

    @Override
    public String toWechatContactComplaintMessageJasonString(List<ChatMessageItem> items) {
        // Builds {"messages":[...]} with one object per item, in list order.
        JSONArray messages = new JSONArray();
        for (ChatMessageItem item : items) {
            // Each item must have a message with info.
            WwMessage.Message info = item.getMessage().getInfo();
            JSONObject message = new JSONObject();
            message.put("id", info.id);
            message.put("sender", info.sender);
            message.put("conversationId", info.conversationId);
            message.put("sendTime", info.sendTime);
            message.put("contentType", info.contentType);
            // Content goes as Base64 without line breaks, and as an empty string when null.
            // Example: bytes 1, 2, 3 give "AQID".
            message.put("content", info.content == null ? "" : Base64.encodeToString(info.content, Base64.NO_WRAP));
            messages.add(message);
        }
        JSONObject result = new JSONObject();
        result.put("messages", messages);
        return result.toJSONString();
    }

    @Override
    public Intent obtainIntentByImagePath(String[] localIds, int index, int from) {
        // LocalIdUtil turns the local id at index back into a path; an index out of range gives
        // null.
        String image = localIds != null && index >= 0 && index < localIds.length ? LocalIdUtil.fromLocalId(localIds[index]) : null;
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // Web and file urls are parsed as they are; anything else is taken as a plain file path,
        // so "/sdcard/a.png" becomes a file Uri of that path.
        Uri uri = image.startsWith("http") || image.startsWith("file:") ? Uri.parse(image) : Uri.fromFile(new File(image));
        // A view intent for any image type, with from passed on as the extra "from".
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").putExtra("from", from);
    }

    /** The app has no expression images: the codes stay as the text shows them. */
    @Override
    public void formatExpressionText(SpannableStringBuilder text, TextView view) {
    }

    /** The downloaded disk images open in the device's image viewer, at the object's image. */
    @Override
    public void showImageFromFeed_CloudDisk(Activity activity, String fileId, String objectId,
            List<? extends ICloudDiskFile> images, boolean sendMessageButtonEnable, int spaceId, int messageSourceType) {
        // Each disk file's download path comes from IFileDownload by its object id, name and size.
        String[] paths = new String[images.size()];
        int index = 0;
        for (int i = 0; i < paths.length; i++) {
            ICloudDiskFile image = images.get(i);
            paths[i] = IFileDownload.get().getDownloadFilePath(image.getObjectId(), image.getName(), image.getFileSize());
            // The last file whose object id matches wins; with no match the first image, index 0,
            // opens.
            if (image.getObjectId().equals(objectId)) {
                index = i;
            }
        }
        // Scene 0 and no urls, so startCommonImagePagerActivity falls back to these paths.
        startCommonImagePagerActivity(activity, 0, null, paths, index, false, null);
    }

    /** The item's content as a video message, or null when it is not a video message or does not read as one. */
    @Override
    public WwRichmessage.VideoMessage getPbVideoMessage(ChatMessageItem item) {
        // Null comes back in three cases: a non-video type, no info or content, and bytes that do
        // not parse.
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
        // A null path, a missing file or a directory gives false before any decoding.
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, so no pixels are loaded; a file that cannot be decoded
        // leaves width and height at -1, which the > 0 checks reject.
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
    public boolean isVideoMessage(int contentType) {
        return contains(VIDEO_TYPES, contentType);
    }

    @Override
    public boolean isFileIdModeVideoThumbnailPic(int contentType) {
        // Same table as isVideoMessage: every video type counts as having a thumbnail by file id.
        return contains(VIDEO_TYPES, contentType);
    }

    @Override
    public boolean isFtnVideoThumbnailPic(int contentType) {
        return contains(FTN_VIDEO_TYPES, contentType);
    }

    /**
     * A linear search, fine for tables of a few entries.
     */
    private static boolean contains(int[] types, int type) {
        for (int each : types) {
            if (each == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence formatExpressionText(CharSequence text) {
        // Goes to the String overload, which returns the text itself; null becomes empty.
        return formatExpressionText(text == null ? "" : text.toString());
    }

    @Override
    public void setMessageListBaseItemViewImageContent(com.tencent.wework.common.views.PhotoImageView view, ChatMessageItem item, int defaultRes) {
        // A null item shows the default resource with an empty path.
        view.setContact(item == null ? "" : item.getImagePath(), defaultRes);
    }

    /** Whether the link message carries a mini program (its extension). */
    @Override
    public boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage) {
        // True only when the link carries the mini program extension.
        return getWeAppMessage(linkMessage) != null;
    }

    /** Setting (kind {@link ServerStore#SETTING}) of the most members a group may have (Number). */
    public static final String GROUP_MEMBER_MAX_LIMIT = "groupMemberMaxLimit";
    /** Account entry (kind {@link ServerStore#ACCOUNT}) telling that the login user is a group admin (Boolean). */
    public static final String GROUP_ADMIN = "groupAdmin";

    @Override
    public int getGroupMemberMaxLimit() {
        Number limit = ServerStore.get(ServerStore.SETTING, GROUP_MEMBER_MAX_LIMIT);
        // An unset limit gives 0, which checkMemberRestrictionForCreateWechatInterflowGroup takes
        // as no limit.
        return limit == null ? 0 : limit.intValue();
    }

    /** Setting (kind {@link ServerStore#SETTING}) of the most sub-admins a group may have (Number); none when unset. */
    public static final String GROUP_ADMIN_COUNT_LIMIT = "groupAdminCountLimit";

    @Override
    public int getGroupAdminCountLimit() {
        Number limit = ServerStore.get(ServerStore.SETTING, GROUP_ADMIN_COUNT_LIMIT);
        // Integer.MAX_VALUE when unset, so any count fits.
        return limit == null ? Integer.MAX_VALUE : limit.intValue();
    }

    @Override
    public String checkMemberRestrictionForCreateWechatInterflowGroup(ConversationItem conversation, int memberCount) {
        int limit = getGroupMemberMaxLimit();
        // A message only when a limit is set and exceeded. Example: with limit 500, 501 members
        // give the text and 500 give null.
        return limit > 0 && memberCount > limit ? AppContext2.getString(R.string.wechat_group_member_limit, limit) : null;
    }

    @Override
    public boolean isGroupAdmin() {
        // Unset reads as not an admin.
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.ACCOUNT, GROUP_ADMIN));
    }

    /** Setting (kind {@link ServerStore#SETTING}) telling that messenger groups are supported (Boolean). */
    public static final String WECHAT_GROUP_SUPPORTED = "wechatGroupSupported";

    @Override
    public boolean isWechatGroupSupported() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WECHAT_GROUP_SUPPORTED));
    }

    /** The content types of the kinds a favourite can keep (see CollectionFileModel). */
    private static final int[] TEXT_TYPES = {0, 2};
    private static final int TYPE_FORWARD = 4;
    private static final int TYPE_MIXED = 123;
    /**
     * isForwardMessage, isInstanceOfForwardMessage and getMessageEntity read this table.
     */
    private static final int[] FORWARD_TYPES = {TYPE_FORWARD, 36, TYPE_MIXED};
    private static final int TYPE_LOCATION = 6;
    private static final int TYPE_IMAGE = 7;
    private static final int TYPE_WECHAT_IMAGE = 101;
    /**
     * Unlike PICTURE_TYPES, this table has TYPE_WECHAT_IMAGE and not 6.
     */
    private static final int[] IMAGE_TYPES = {TYPE_IMAGE, 14, 19, 48, TYPE_WECHAT_IMAGE};
    private static final int TYPE_WECHAT_FILE = 102;
    /**
     * getMessageEntity reads every one of these as a FileMessage.
     */
    private static final int[] FILE_TYPES = {8, 15, TYPE_FILE, 49, TYPE_WECHAT_FILE, 221};
    private static final int TYPE_VIDEO = 5;
    private static final int TYPE_WECHAT_VIDEO = 103;
    private static final int[] ALL_VIDEO_TYPES = {TYPE_VIDEO, 17, 22, 23, 51, TYPE_WECHAT_VIDEO};
    private static final int TYPE_VOICE = 9;
    /**
     * checkFileStatus, getFileTypeStr and getMessageEntity use these.
     */
    private static final int[] VOICE_TYPES = {TYPE_VOICE, 16, 21, 50};
    private static final int TYPE_LINK = 13;
    private static final int TYPE_EMOTION = 29;
    private static final int TYPE_WECHAT_EMOTION = 104;
    private static final int TYPE_MARKDOWN = 80;
    /** Forwarded messages nest at most this deep. */
    private static final int FORWARD_DEPTH = 3;
    /** Bit of a message's flag: it asks for read receipts. */
    private static final int FLAG_RECEIPT = 1;
    /** The code checkFileStatus gives for a message whose file is missing. */
    private static final int FILE_MISSING = 15;

    /** The message that the next forward sends (the favourites' preview sets it). */
    private ChatMessageItem forwardMessage;

    private static ChatMessageItem newItem(int contentType) {
        // A plain row built directly, not through itemOf, with the type and no content, so even a
        // rich text or image item made here is the base class.
        return new ChatMessageItem(newMessage(contentType, null));
    }

    @Override
    public ChatMessageItem newMessageItem() {
        // Same as initMsgItem: the type is left at the library default.
        return initMsgItem();
    }

    @Override
    public ChatMessageItem newRichTextMessageItem() {
        // Each new…MessageItem below differs only in the content type handed to newItem.
        return newItem(TYPE_RICH_TEXT);
    }

    @Override
    public ChatMessageItem newMarkDownMessageItem() {
        return newItem(TYPE_MARKDOWN);
    }

    @Override
    public ChatMessageItem newImageMessageItem() {
        return newItem(TYPE_IMAGE);
    }

    @Override
    public ChatMessageItem newWechatImageMessageItem() {
        return newItem(TYPE_WECHAT_IMAGE);
    }

    @Override
    public ChatMessageItem newFileMessageItem() {
        return newItem(TYPE_FILE);
    }

    @Override
    public ChatMessageItem newWechatFileMessageItem() {
        return newItem(TYPE_WECHAT_FILE);
    }

    @Override
    public ChatMessageItem newVideoMessageItem() {
        return newItem(TYPE_VIDEO);
    }

    @Override
    public ChatMessageItem newWechatVideoMessageItem() {
        return newItem(TYPE_WECHAT_VIDEO);
    }

    @Override
    public ChatMessageItem newVoiceMessageItem() {
        return newItem(TYPE_VOICE);
    }

    @Override
    public ChatMessageItem newLocationMessageItem() {
        return newItem(TYPE_LOCATION);
    }

    @Override
    public ChatMessageItem newLinkMessageItem() {
        return newItem(TYPE_LINK);
    }

    @Override
    public ChatMessageItem newDynamicExpressionMessageItem() {
        return newItem(TYPE_EMOTION);
    }

    @Override
    public ChatMessageItem newWechatDynamicExpressionMessageItem() {
        return newItem(TYPE_WECHAT_EMOTION);
    }

    @Override
    public ChatMessageItem newForwardMessageItem() {
        return newItem(TYPE_FORWARD);
    }

    @Override
    public ChatMessageItem newMultipleMessageItem() {
        return newItem(TYPE_MIXED);
    }

    /** The item is from the sender, sent now. */
    @Override
    public ChatMessageItem buildMessageItemForCollection(long senderId, WwRichmessage.LinkMessage message) {
        return itemForCollection(senderId, TYPE_LINK, message);
    }

    @Override
    public ChatMessageItem buildMessageItemForCollection(long senderId, WwRichmessage.RichMessage message) {
        return itemForCollection(senderId, TYPE_RICH_TEXT, message);
    }

    private ChatMessageItem itemForCollection(long senderId, int contentType, MessageNano content) {
        // buildTemp chooses the row class by type; sender and send time in seconds (cut to int)
        // are set on the item afterwards.
        ChatMessageItem item = buildTemp(contentType, content);
        item.setSenderId(senderId);
        item.setSendTime((int) (System.currentTimeMillis() / 1000L));
        return item;
    }

    /**
     * The item gets a copy of the stored message, in the conversation and from the sender; its send time stays when
     * it has one, else it is the time.
     */
    @Override
    public ChatMessageItem createCollectionMessageItem(ChatMessageItem item, long conversationId,
            WwMessage.Message message, int flag, long senderId, long time) {
        // The copy goes through bytes, so the item never shares fields with the given message;
        // only the conversation id is always replaced.
        WwMessage.Message info = copyOf(message);
        info.conversationId = conversationId;
        // A sender of 0 or a send time of 0 counts as unset.
        if (info.sender == 0) {
            info.sender = senderId;
        }
        if (info.sendTime == 0) {
            // The long time is cast to int with no change of unit.
            info.sendTime = (int) time;
        }
        // With no item a new plain row is made; otherwise the given item's message takes the copy
        // and the same item is returned.
        if (item == null) {
            return new ChatMessageItem(new Message(info));
        }
        item.getMessage().setInfo(info);
        return item;
    }

    private static WwMessage.Message copyOf(WwMessage.Message message) {
        try {
            // A parse failure becomes an IllegalStateException rather than null, so callers never
            // get a missing copy.
            return WwMessage.Message.parseFrom(MessageNano.toByteArray(message));
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ChatMessageItem copyBaseItem(ChatMessageItem item) {
        // A deep copy of the info, put into a plain row whatever its type.
        return item == null ? null : new ChatMessageItem(new Message(copyOf(item.getMessage().getInfo())));
    }

    @Override
    public ChatMessageItem getAppointMessageItem(long conversationId, Message message) {
        // Looks the message up again in the store by its local id rather than wrapping the given
        // one; no info gives null.
        return message == null || message.getInfo() == null ? null : getMessageItem(conversationId, message.getInfo().id);
    }

    @Override
    public MessageNano getMessageEntity(ChatMessageItem item) {
        if (item == null) {
            return null;
        }
        int type = item.getContentType();
        // Text types 0 and 2 parse as a RichMessage.
        if (contains(TEXT_TYPES, type)) {
            return item.readContent(new WwRichmessage.RichMessage());
        }
        // Files, pictures and voice all come back as the item's FileMessage.
        if (contains(FILE_TYPES, type) || contains(IMAGE_TYPES, type) || contains(VOICE_TYPES, type)) {
            return item.getFileMessage();
        }
        if (contains(ALL_VIDEO_TYPES, type)) {
            return item.readContent(new WwRichmessage.VideoMessage());
        }
        if (contains(LINK_TYPES, type)) {
            return item.getLinkMessage();
        }
        // The forward types come back through the item's ForwardMessages.
        if (contains(FORWARD_TYPES, type)) {
            return item.getForwardMessages();
        }
        if (type == TYPE_LOCATION) {
            return item.readContent(new WwRichmessage.LocationMessage());
        }
        if (type == TYPE_MARKDOWN) {
            return item.readContent(new WwRichmessage.Markdown());
        }
        // Sticker types parse as an EmotionMessage; any type matched nowhere above gives null.
        return isDynamicExpression(type) ? item.readContent(new WwRichmessage.EmotionMessage()) : null;
    }

    @Override
    public void setMessageEntity(ChatMessageItem item, MessageNano entity) {
        // The item must have info; a null entity sets the content to null.
        item.getMessage().getInfo().content = entity == null ? null : MessageNano.toByteArray(entity);
    }

    @Override
    public void setVideoContent(ChatMessageItem item, WwRichmessage.VideoMessage video) {
        setMessageEntity(item, video);
    }

    @Override
    public void refreshMessageItemContent(ChatMessageItem item) {
    }

    @Override
    public void refreshMultipleMessageItemInfo(ChatMessageItem item) {
    }

    @Override
    public void setMessageItemSenderName(ChatMessageItem item, String name) {
        item.setSenderName(name);
    }

    @Override
    public WwRichmessage.EmotionMessage getEmotionMsg(ChatMessageItem item) {
        return item != null && isDynamicExpression(item.getContentType())
                ? item.readContent(new WwRichmessage.EmotionMessage()) : null;
    }

    /** The sticker set on the item, else the one its sticker message names (as another's sticker). */
    @Override
    public EmojiInfo getEmojiInfo(ChatMessageItem item) {
        // The item must not be null. The sticker info is built once and then kept on the item, so
        // later calls skip the parse; a non-sticker item keeps null.
        if (item.getEmojiInfo() == null) {
            WwRichmessage.EmotionMessage emotion = getEmotionMsg(item);
            if (emotion != null) {
                item.setEmojiInfo(EmojiInfoStorage.fromEmotionMessage(emotion, false));
            }
        }
        return item.getEmojiInfo();
    }

    @Override
    public void setEmojiInfo(ChatMessageItem item, EmojiInfo info) {
        item.setEmojiInfo(info);
    }

    @Override
    public WwRichmessage.LocationMessage getPbLocationMessage(ChatMessageItem item) {
        // Only TYPE_LOCATION items parse; others give null.
        return item != null && item.getContentType() == TYPE_LOCATION
                ? item.readContent(new WwRichmessage.LocationMessage()) : null;
    }

    @Override
    public LocationDataItem getLocationDataItem(ChatMessageItem item) {
        // A non-location item hands null to LocationDataItem.fromLocationMessage.
        return LocationDataItem.fromLocationMessage(getPbLocationMessage(item));
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages(ChatMessageItem item) {
        return item == null ? null : item.getForwardMessages();
    }

    /** At the depth, a merged forward inside keeps only its title. */
    @Override
    public void trimForwardMessage(WwRichmessage.ForwardMessages messages, int depth) {
        if (messages == null) {
            return;
        }
        for (WwRichmessage.ForwardMessage message : messages.messages) {
            WwRichmessage.ForwardMessages nested = message.getExtension(WwRichmessage.fORWARDMESSAGES);
            // Messages with no nested forward are left as they are.
            if (nested == null) {
                continue;
            }
            // At depth 1 the nested list is emptied; deeper, the call recurses one level with
            // depth - 1. Example: depth 2 keeps the forwards nested one level down and empties
            // those nested two levels down.
            if (depth <= 1) {
                nested.messages = WwRichmessage.ForwardMessage.emptyArray();
                message.setExtension(WwRichmessage.fORWARDMESSAGES, nested);
            } else {
                trimForwardMessage(nested, depth - 1);
                message.setExtension(WwRichmessage.fORWARDMESSAGES, nested);
            }
        }
    }

    @Override
    public int get_FORWARD_DEEPTH() {
        // FORWARD_DEPTH, 3.
        return FORWARD_DEPTH;
    }

    @Override
    public String getMergeForwardMessageName(long conversationId) {
        // IConversation collects the conversation's names, which fill the merge title.
        String names = IConversation.get().getCollectionNames(IConversation.get().getConversationItem(conversationId));
        return AppContext2.getString(R.string.favorite_merge_forward_title, names);
    }

    @Override
    public void setForwardMessage(ChatMessageItem item) {
        forwardMessage = item;
    }

    @Override
    public WwRichmessage.FileMessage parseAsFileMessage(WwMessage.Message message) {
        // The message must not be null; its content may be.
        return parse(new WwRichmessage.FileMessage(), message.content);
    }

    @Override
    public WwRichmessage.EmotionMessage parseAsEmojiMessage(WwMessage.Message message) {
        return parse(new WwRichmessage.EmotionMessage(), message.content);
    }

    private static <T extends MessageNano> T parse(T message, byte[] data) {
        try {
            // Merges into the given empty message. Null data parses as empty and gives a message
            // of defaults, while malformed data gives null.
            return MessageNano.mergeFrom(message, data == null ? new byte[0] : data);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    @Override
    public CharSequence parseAsTextMessageForMessageContent(WwRichmessage.Message part) {
        // Wraps the one part in a rich message so parseRichMessage's rules apply: a non-text part
        // gives empty text.
        WwRichmessage.RichMessage richMessage = new WwRichmessage.RichMessage();
        richMessage.messages = new WwRichmessage.Message[]{part};
        return parseRichMessage(0, richMessage, null);
    }

    @Override
    public CharSequence parseAtMessage(WwRichmessage.AtMessage atMessage, Object extra) {
        if (atMessage == null) {
            return "";
        }
        // The name bytes are read as UTF-8; an empty name is looked up through IConversation by
        // vid, with 0 as the second argument.
        String name = new String(atMessage.name, StandardCharsets.UTF_8);
        if (name.isEmpty()) {
            name = IConversation.get().getUserName(atMessage.vid, 0L);
        }
        // Example: name "Ann" gives "@Ann".
        return "@" + name;
    }

    @Override
    public long getSendTime(ChatMessageItem item) {
        // sendTime is a signed int; the mask reads it as unsigned seconds. Example: -1 gives
        // 4294967295.
        return item.getMessage().getInfo().sendTime & 0xffffffffL;
    }

    @Override
    public long getSeqence(ChatMessageItem item) {
        return item.getMessage().getInfo().seq;
    }

    @Override
    public int getFlag(ChatMessageItem item) {
        return item.getMessage().getInfo().flag;
    }

    @Override
    public int getStatus(ChatMessageItem item) {
        return item.getMessage().getInfo().state;
    }

    @Override
    public byte[] getAppInfo(ChatMessageItem item) {
        // An empty appinfo reads as null, as do empty extras in getMessageExtra.
        return nullIfEmpty(item.getMessage().getInfo().appinfo);
    }

    @Override
    public byte[] getFakeCollectionMsgAppinfo(ChatMessageItem item) {
        // Unlike appinfo, returned as stored, whether empty or not.
        return item.getMessage().getInfo().fakeCollectionMsgAppinfo;
    }

    @Override
    public byte[] getMessageExtra(ChatMessageItem item) {
        return nullIfEmpty(item.getMessage().getInfo().extras);
    }

    private static byte[] nullIfEmpty(byte[] data) {
        return data == null || data.length == 0 ? null : data;
    }

    @Override
    public long getCustomerServiceId(ChatMessageItem item) {
        // The conversation's fw id, or 0 when the conversation is unknown.
        ConversationItem conversation = IConversation.get().getConversationItem(item.getConversationId());
        return conversation == null ? 0L : conversation.getConversationFwId();
    }

    @Override
    public long getFromCorp(ChatMessageItem item) {
        // The sender's corp id from the cache, without an update; 0 when the sender is unknown.
        User sender = IConversation.get().getUserWithoutUpate(item.getSenderId());
        return sender == null ? 0L : sender.getCorpId();
    }

    @Override
    public boolean hasReceiption(ChatMessageItem item) {
        // Only bit FLAG_RECEIPT (1) is tested: flag 3 gives true and flag 2 gives false.
        return (getFlag(item) & FLAG_RECEIPT) != 0;
    }

    @Override
    public String getFileTypeStr(ChatMessageItem item) {
        // A null item takes type -1, which matches no table and so reads as a file; the checks run
        // image, video, voice, then file.
        int type = item == null ? -1 : item.getContentType();
        if (contains(IMAGE_TYPES, type)) {
            return AppContext2.getString(R.string.favorite_file_type_image);
        }
        if (contains(ALL_VIDEO_TYPES, type)) {
            return AppContext2.getString(R.string.favorite_file_type_video);
        }
        if (contains(VOICE_TYPES, type)) {
            return AppContext2.getString(R.string.favorite_file_type_voice);
        }
        return AppContext2.getString(R.string.favorite_file_type_file);
    }

    @Override
    public String getWechatAuthKey(ChatMessageItem item) {
        WwRichmessage.FileMessage file = item.getFileMessage();
        // The auth key bytes are decoded as UTF-8; no file message gives empty.
        return file == null ? "" : new String(file.wechatAuthKey, StandardCharsets.UTF_8);
    }

    @Override
    public String getInfodbPath_ConvBgHelper() {
        // No separator is added: the name is appended to getDatabaseDir's text as it is.
        return FileUtil.getDatabaseDir() + "Info.db";
    }

    /** A video is kept under its id as an mp4 file. */
    @Override
    public String getVideoName(String videoId) {
        return videoId + ".mp4";
    }

    @Override
    public boolean isNewUserItem(int contentType) {
        // Every type except the two text types counts.
        return !contains(TEXT_TYPES, contentType);
    }

    @Override
    public boolean isDynamicExpression(int contentType) {
        return contentType == TYPE_EMOTION || contentType == TYPE_WECHAT_EMOTION;
    }

    @Override
    public boolean isWechatImage(int contentType) {
        return contentType == TYPE_WECHAT_IMAGE;
    }

    @Override
    public boolean isWechatFile(int contentType) {
        return contentType == TYPE_WECHAT_FILE;
    }

    @Override
    public boolean isWechatVideo(int contentType) {
        return contentType == TYPE_WECHAT_VIDEO;
    }

    /** The messenger's own messages: its pictures, files, videos and stickers. */
    @Override
    public boolean isWechatAppMessage(int contentType) {
        // The range 101 to 104 covers exactly the messenger image, file, video and sticker types
        // declared above.
        return contentType >= TYPE_WECHAT_IMAGE && contentType <= TYPE_WECHAT_EMOTION;
    }

    @Override
    public boolean isForwardMessage(int contentType) {
        return contains(FORWARD_TYPES, contentType);
    }

    @Override
    public boolean sIsMixedMessageItem(ChatMessageItem item) {
        return item != null && item.getContentType() == TYPE_MIXED;
    }

    @Override
    public boolean isInstanceOfLocationMessageIem(ChatMessageItem item) {
        return item != null && item.getContentType() == TYPE_LOCATION;
    }

    @Override
    public boolean isInstanceOfWechatImageMessageItem(ChatMessageItem item) {
        return item != null && item.getContentType() == TYPE_WECHAT_IMAGE;
    }

    /** The store keeps no replies that quote another message. */
    @Override
    public boolean isInstanceOfQuoteTextMessageItem(ChatMessageItem item) {
        return false;
    }

    @Override
    public boolean isInstanceOfRichTxtMessageItem(ChatMessageItem item) {
        // Decided by the item's class, not its type, so only items built as RichTextMessageItem,
        // such as those from createRichTextMessageItem, pass.
        return item instanceof RichTextMessageItem;
    }

    public boolean isEmptyReplyMsg(ChatMessageItem item) {
        // The item and its content must not be null.
        return item.getContent().length() == 0;
    }

    /** A text message whose first part names the language of its code. */
    @Override
    public boolean isCodeMessage(ChatMessageItem item) {
        // Only text types are parsed, and the first part alone decides.
        WwRichmessage.RichMessage richMessage = item == null || !contains(TEXT_TYPES, item.getContentType())
                ? null : item.readContent(new WwRichmessage.RichMessage());
        return richMessage != null && richMessage.messages.length > 0 && isCodeMessage(richMessage.messages[0]);
    }

    /** Whether the rich message's element is a text of code (it names its language). */
    @Override
    public boolean isCodeMessage(WwRichmessage.Message message) {
        WwRichmessage.TextMessage text = parse(new WwRichmessage.TextMessage(), message.data);
        // A codeLanguage of 0 counts as plain text, and data that does not parse also gives false.
        return text != null && text.codeLanguage != 0;
    }

    @Override
    public String getWechatImageMessageItemAuthKey(ChatMessageItem item) {
        return getWechatAuthKey(item);
    }

    /** "Sender: summary" of the item, the sender's name as the cache knows it (none: the summary alone). */
    @Override
    public CharSequence generateForwardSingleMessageSummaryForMulti(long senderId, ChatMessageItem item) {
        GroupMember sender = IConversation.get().getUserAbstractFromCache(senderId);
        String name = sender == null ? "" : sender.getDisplayName();
        // Example: cached name "Ann" and summary "hi" give "Ann: hi".
        return TextUtils.isEmpty(name) ? item.getSummary() : name + ": " + item.getSummary();
    }

    @Override
    public boolean isEncryptMessage(ChatMessageItem item) {
        // An item counts as encrypted when its file or video content has a non-empty encrypt key.
        byte[] encryptKey = encryptPart(item, true);
        return encryptKey != null && encryptKey.length > 0;
    }

    @Override
    public boolean isEncryptFail(ChatMessageItem item) {
        byte[] sessionId = encryptPart(item, false);
        // Failure means an encrypted item whose session id is missing or empty.
        return isEncryptMessage(item) && (sessionId == null || sessionId.length == 0);
    }

    /** The encrypt key (or the session id) of the item's file or video. */
    private static byte[] encryptPart(ChatMessageItem item, boolean key) {
        if (item == null) {
            return null;
        }
        // Video types read their VideoMessage; every other type is read as a file message, which
        // may be null.
        if (contains(ALL_VIDEO_TYPES, item.getContentType())) {
            WwRichmessage.VideoMessage video = item.readContent(new WwRichmessage.VideoMessage());
            // key picks the encrypt key, otherwise the session id.
            return video == null ? null : key ? video.encryptKey : video.sessionId;
        }
        WwRichmessage.FileMessage file = item.getFileMessage();
        return file == null ? null : key ? file.encryptKey : file.sessionId;
    }

    @Override
    public boolean isDocumentMessage(WwRichmessage.LinkMessage link) {
        // Each of these tests asks whether the link carries that extension; a null link gives
        // false.
        return link != null && link.hasExtension(WwRichmessage.dOCUMENTMESSAGE);
    }

    @Override
    public boolean isTcntDocumentMessage(WwRichmessage.LinkMessage link) {
        return link != null && link.hasExtension(WwRichmessage.tCNTDOCUMENTMESSAGE);
    }

    @Override
    public boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage link) {
        return link != null && link.hasExtension(WwRichmessage.tCNT2DOCUMENTMESSAGE);
    }

    @Override
    public boolean isMailDocumentMessage(WwRichmessage.LinkMessage link) {
        return link != null && link.hasExtension(WwRichmessage.mAILDOCUMENTMESSAGE);
    }

    @Override
    public WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage link) {
        // Each of these getters gives null for a null link.
        return link == null ? null : link.getExtension(WwRichmessage.dOCUMENTMESSAGE);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage link) {
        return link == null ? null : link.getExtension(WwRichmessage.tCNTDOCUMENTMESSAGE);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage link) {
        return link == null ? null : link.getExtension(WwRichmessage.tCNT2DOCUMENTMESSAGE);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage link) {
        return link == null ? null : link.getExtension(WwRichmessage.mAILDOCUMENTMESSAGE);
    }

    @Override
    public String getDocumentMessageShowTitle(WwRichmessage.LinkMessage link) {
        // The title bytes are read as UTF-8; a null link gives empty.
        return link == null ? "" : new String(link.title, StandardCharsets.UTF_8);
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage link) {
        return link == null ? null : link.getExtension(WwRichmessage.wEAPPMESSAGE);
    }

    /** A file, picture, video or voice message needs its file on the CDN (its id) or here (its path). */
    @Override
    public void checkFileStatus(Activity activity, ChatMessageItem item, ICommonResultCallback callback) {
        // 0 unless the check below fails, so a null item and items of other types pass.
        int result = 0;
        // Only file messages and picture and voice types are checked.
        if (item != null && (item.isFileMessage() || contains(IMAGE_TYPES, item.getContentType())
                || contains(VOICE_TYPES, item.getContentType()))) {
            WwRichmessage.FileMessage file = item.getFileMessage();
            // Present means a CDN file id, or a url naming an existing local file. Example: an
            // empty file id and a url "/sdcard/x.pdf" that exists give 0.
            boolean here = file != null && (file.fileId.length > 0
                    || new File(new String(file.url, StandardCharsets.UTF_8)).isFile());
            // FILE_MISSING (15) otherwise.
            result = here ? 0 : FILE_MISSING;
        }
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public boolean checkFileSendalbe(Activity activity, long conversationId) {
        // Sendable means only that the conversation is in the store.
        return ServerStore.has(ServerStore.CONVERSATION, conversationId);
    }

    @Override
    public boolean checkMessageSendValidity(Context context, long conversationId) {
        // Also needs the login user among the members, as checkSelfExit decides.
        return ServerStore.has(ServerStore.CONVERSATION, conversationId) && !checkSelfExit(context, conversationId);
    }

    /** The text as it is: the expressions' pictures are drawn by the views that show it. */
    @Override
    public CharSequence formatExpressionText(String text) {
        return text == null ? "" : text;
    }

    @Override
    public String getTimeDesc(ChatMessageItem item) {
        // getSendTime gives seconds, multiplied by 1000 for the milliseconds formatDateTime takes;
        // both date and time are shown.
        return android.text.format.DateUtils.formatDateTime(AppContext2.context, getSendTime(item) * 1000L,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    /** getTimeDesc formats the send time on each call, so no kept description is left to refresh. */
    @Override
    public void updateTimeDesc(ChatMessageItem item, int style, boolean withWeekday, boolean force) {
    }

    @Override
    public com.tencent.wework.foundation.model.Message getMessage(ChatMessageItem item) {
        return item == null ? null : item.getMessage();
    }

    @Override
    public boolean ismIsHasHd(ChatMessageItem item) {
        // Needs both an image message on the item and its isHd flag.
        return item != null && item.getImageMessage() != null && item.getImageMessage().isHd;
    }

    @Override
    public void startActivityByImagePath(Context context, String path, long conversationId, long messageId,
            long remoteMessageId, long subId, int fromType, Intent extra) {
        // An Activity starts the viewer with the message's ids; any other context uses the
        // path-only start.
        if (context instanceof Activity) {
            com.tencent.wework.msg.controller.ShowImageController.startActivityByImagePath((Activity) context, path, conversationId, messageId,
                    remoteMessageId, subId, fromType, extra);
        } else {
            com.tencent.wework.msg.controller.ShowImageController.startActivityByImagePath(path, "", true);
        }
    }

    /** The picture's file comes from the store into the cache (by its file id), then opens in the image viewer. */
    @Override
    public void showImagePagerActivity(final Context context, String aesKey, int localSourceType, int localTransType,
            long attachId, String fileId, String thumbFileId, String midFileId, long fileSize, long imageSize,
            boolean hasHd, int contentType, String md5, int scene, final int fromType, final long conversationId,
            final long messageId, final long subId) {
        // The cache file is named by the md5 of the file id, so the same id always lands on the
        // same path.
        final String path = FileUtil.getCachePath("image") + CdnUploadManager.md5(StringUtils.stringToBytes(fileId));
        // Of all the arguments, only the file id, size, AES key and the cache path drive the
        // download.
        CdnUploadManager.getInstance().downloadCdnFile(fileId, 0, fileSize, path, aesKey, null, null, null, null, null,
                new CdnUploadManager.FileDownloadListener() {
                    @Override
                    public void onProgressChanged(String id, int offset, int total) {
                    }

                    @Override
                    public void onDownloadCompleted(String id, int result) {
                        // Only result 0 opens the viewer, with remoteMessageId 0; a failed
                        // download shows nothing.
                        if (result == 0) {
                            startActivityByImagePath(context, path, conversationId, messageId, 0L, subId, fromType, null);
                        }
                    }
                });
    }

    @Override
    public void showImagePagerForUrlShowImageData(Context context, ChatMessageItem item, int scene, String url,
            long conversationId, long messageId, long remoteMessageId, long subId, Bundle extra, int fromType) {
        // Only an Activity can start for a result, so other contexts do nothing.
        if (context instanceof Activity) {
            startCommonImagePagerActivity((Activity) context, scene, new String[] {url}, null, 0, false, extra);
        }
    }

    @Override
    public android.graphics.drawable.BitmapDrawable loadImageWithSrcUrl(ChatMessageItem item, ImageCallback callback) {
        return item == null ? null : BitmapCache2.getInstance().loadBitmap(item.getUrl(), null, callback);
    }

    @Override
    public boolean isInstanceOfForwardMessage(ChatMessageItem item) {
        return item != null && isForwardMessage(item.getContentType());
    }

    @Override
    public boolean isHistoryForwarMessages(ChatMessageItem item) {
        WwRichmessage.ForwardMessages messages = getForwardMessages(item);
        return messages != null && messages.isHistoryForward;
    }

    @Override
    public boolean isPicTxtMessage(int contentType) {
        return contentType == TYPE_MIXED;
    }

    @Override
    public String getForwardMessageTitle(String name, boolean history) {
        // history is ignored: both kinds share one title.
        return AppContext2.getString(R.string.favorite_merge_forward_title, name);
    }

    /** Kind of the server's translations of voice recordings: the text under the md5 of the recording. */
    public static final String VOICE_TRANSLATION = "voiceTranslation";
    /** The result of a translation that the server has no text for. */
    private static final int TRANSLATE_FAILED = 1;

    @Override
    public void TranslateVoiceText(String fileId, String aesKey, int flag, VoiceTransListener listener) {
        // The recording's bytes come from the store's CDN kind by file id, but the translation is
        // keyed by their md5, not by the id.
        byte[] voice = ServerStore.get(CdnUploadManager.CDN_FILE, fileId);
        String text = voice == null ? null : ServerStore.<String>get(VOICE_TRANSLATION, CdnUploadManager.md5(voice));
        // A missing recording and a missing translation both report TRANSLATE_FAILED (1) with no
        // info.
        if (text == null) {
            listener.onResult(TRANSLATE_FAILED, null);
            return;
        }
        WwMessage.VoiceTransInfo info = new WwMessage.VoiceTransInfo();
        info.transText = text.getBytes(StandardCharsets.UTF_8);
        listener.onResult(0, info);
    }

    /** An app conversation named as the app, its remote id the app's id. */
    @Override
    public ConversationItem buildEnterpriseAppSearchItem(com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail app) {
        // Only the app flag, remote id and name are set; the other conversation fields keep their
        // defaults.
        com.tencent.wework.foundation.model.pb.WwConversation.Conversation info =
                new com.tencent.wework.foundation.model.pb.WwConversation.Conversation();
        info.app = true;
        info.remoteId = app.appid;
        info.name = StringUtil.utf8String(app.name);
        return new ConversationItem(new Conversation(info));
    }

    @Override
    public android.view.View initMessageListIncomingTextItemView(android.content.Context context) {
        return new android.widget.TextView(context);
    }

    /**
     * getBackUpIntent_ShowImageEngine casts this list's first element to MediaSource.
     */
    private java.util.ArrayList<?> imageDataList = new java.util.ArrayList<>();

    @Override
    public void updateImageDataList(java.util.ArrayList<?> images) {
        // Keeps the caller's list itself, not a copy; a null list makes
        // getBackUpIntent_ShowImageEngine return null.
        imageDataList = images;
    }

    /** The device's image viewer, as for images by path, on the first image's downloaded file. */
    @Override
    public Intent getBackUpIntent_ShowImageEngine() {
        if (imageDataList == null || imageDataList.isEmpty()) {
            return null;
        }
        // Only the first image is used; its path goes through LocalIdUtil and back in
        // obtainIntentByImagePath, with from 11.
        String path = ((MediaSource) imageDataList.get(0)).getPath();
        return obtainIntentByImagePath(LocalIdUtil.toLocalIds(new String[]{path}), 0, 11);
    }
    @Override
    public String toFileidURI(String fileId) {
        return "fileid://" + fileId;
    }

    // The favourites' list and detail rows

    @Override
    public ChatMessageItem buildTemp(Conversation conversation, WwMessage.Message info) {
        // The info takes the conversation's id when there is one; it is changed in place, not
        // copied.
        if (conversation != null && conversation.getInfo() != null) {
            info.conversationId = conversation.getInfo().id;
        }
        return itemOf(new Message(info));
    }

    @Override
    public ChatMessageItem createRichTextMessageItem(Message message) {
        return new RichTextMessageItem(message);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence text, Object extra, boolean code,
            int codeLanguage) {
        WwRichmessage.RichMessage richMessage = buildTextualMessage(text);
        if (code) {
            // For code, the single text part is parsed back, given the language and written again;
            // otherwise the plain message is returned.
            WwRichmessage.TextMessage textMessage = parse(new WwRichmessage.TextMessage(), richMessage.messages[0].data);
            textMessage.codeLanguage = codeLanguage;
            richMessage.messages[0].data = MessageNano.toByteArray(textMessage);
        }
        return richMessage;
    }

    @Override
    public WwMessage.Message getMessageInfo(ChatMessageItem item) {
        return item == null ? null : item.getMessage().getInfo();
    }

    @Override
    public void fillForwardMessage(WwRichmessage.ForwardMessage outer, WwRichmessage.ForwardMessage inner) {
        // An inner message with conversation id 0 takes both id and type from the outer one; the
        // type is never copied alone.
        if (inner.conversationId == 0) {
            inner.conversationId = outer.conversationId;
            inner.convType = outer.convType;
        }
        // An empty corp name is filled separately from the id.
        if (TextUtils.isEmpty(inner.corpName)) {
            inner.corpName = outer.corpName;
        }
    }

    /** A message item of the forwarded message: its content is its extension of its kind. */
    static ChatMessageItem forwardItem(WwRichmessage.ForwardMessage message) {
        MessageNano content = null;
        // The first extension present, in this order, becomes the content: rich text, then file,
        // video, location, link, sticker and nested forwards.
        for (com.google.protobuf.nano.Extension<WwRichmessage.ForwardMessage, ? extends MessageNano> extension
                : java.util.Arrays.asList(WwRichmessage.rICHMESSAGE, WwRichmessage.fILEMESSAGE, WwRichmessage.vIDEOMESSAGE,
                WwRichmessage.lOCATIONMESSAGE, WwRichmessage.lINKMESSAGE, WwRichmessage.eMOTIONMESSAGE,
                WwRichmessage.fORWARDMESSAGES)) {
            // The null check keeps a later extension from replacing the first one found.
            if (content == null && message.hasExtension(extension)) {
                content = message.getExtension(extension);
            }
        }
        WwMessage.Message info = new WwMessage.Message();
        // Type, sender and time come from the forward message; the item gets no conversation or
        // id.
        info.contentType = message.contenttype;
        info.sender = message.uin;
        info.sendTime = message.time;
        info.content = content == null ? null : MessageNano.toByteArray(content);
        // itemOf chooses the row class by the forward's own type.
        ChatMessageItem item = itemOf(new Message(info));
        item.setSenderName(message.senderName);
        return item;
    }

    @Override
    public android.view.View getCollectionMultipleMessageView(Context context) {
        // A vertical layout that setDataToCollectionMultipleMessageView fills.
        android.widget.LinearLayout view = new android.widget.LinearLayout(context);
        view.setOrientation(android.widget.LinearLayout.VERTICAL);
        return view;
    }

    @Override
    public void setDataToCollectionMultipleMessageView(ChatMessageItem item, int fromType, android.view.View view) {
        // The view must be a ViewGroup, such as the one getCollectionMultipleMessageView makes.
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        // Old lines are removed first, so calling again replaces rather than appends.
        group.removeAllViews();
        WwRichmessage.ForwardMessages messages = getForwardMessages(item);
        // One TextView per forwarded message; with none the view stays empty.
        for (WwRichmessage.ForwardMessage message : messages == null ? new WwRichmessage.ForwardMessage[0] : messages.messages) {
            TextView line = new TextView(group.getContext());
            line.setText(forwardItem(message).getSummary());
            group.addView(line);
        }
    }

    /** At most this many lines of a merged forward's summary. */
    private static final int SHARE_SUMMARY_LINES = 4;

    @Override
    public CharSequence getForwardMessageShareSummary(ChatMessageItem item) {
        WwRichmessage.ForwardMessages messages = getForwardMessages(item);
        StringBuilder summary = new StringBuilder();
        // At most SHARE_SUMMARY_LINES (4) lines: six forwarded messages give lines for the first
        // four only.
        for (int i = 0; messages != null && i < Math.min(SHARE_SUMMARY_LINES, messages.messages.length); i++) {
            ChatMessageItem part = forwardItem(messages.messages[i]);
            CharSequence line = generateForwardSingleMessageSummaryForMulti(part.getSenderId(), part);
            // Lines are joined with "\n". The sender name goes in front only when the line has no
            // ": " yet: with no cached name and sender name "Bob", summary "hi" becomes "Bob: hi".
            summary.append(i == 0 ? "" : "\n").append(TextUtils.isEmpty(part.getSenderName()) || line.toString().contains(": ")
                    ? line : part.getSenderName() + ": " + line);
        }
        return summary;
    }

    @Override
    public CharSequence getFullInfoSummaryContent(ChatMessageItem item) {
        return item.getSummary();
    }

    @Override
    public boolean isMarkDownMessage(ChatMessageItem item) {
        return item != null && item.getContentType() == TYPE_MARKDOWN;
    }

    /** The app has no markdown renderer: the text shows as written, its web addresses as links. */
    @Override
    public android.text.Spanned fromMarkdown(String markdown, TextView view, Object extra,
            final LinkClickListener listener, final LinkInterceptor interceptor) {
        // Null markdown gives empty text.
        android.text.SpannableString text = new android.text.SpannableString(markdown == null ? "" : markdown);
        java.util.regex.Matcher matcher = android.util.Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            // An intercepted url gets no span and stays plain text.
            if (interceptor != null && interceptor.intercept(url)) {
                continue;
            }
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(android.view.View widget) {
                    // With no listener, a click does nothing.
                    if (listener != null) {
                        listener.onLinkClick(url);
                    }
                }
            }, matcher.start(), matcher.end(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (view != null) {
            // Spans need LinkMovementMethod on the view to receive clicks.
            view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        return text;
    }

    @Override
    public int getMarkdownDefaultColor() {
        return AppContext2.getColor(R.color.markdown_text);
    }

    @Override
    public String getVideoDurationDesc(ChatMessageItem item) {
        WwRichmessage.VideoMessage video = getPbVideoMessage(item);
        int seconds = video == null ? 0 : video.videoDuration;
        // Minutes and zero-padded seconds: 125 seconds gives "2:05", and no video gives "0:00".
        return String.format(java.util.Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public int getFileEncryptSize(WwRichmessage.FileMessage file) {
        return file.encryptSize;
    }

    @Override
    public int getFileEncryptSize(WwRichmessage.VideoMessage video) {
        return video.encryptSize;
    }

    @Override
    public String getWechatCdnLdPicUrl(ChatMessageItem item) {
        WwRichmessage.FileMessage file = item.getFileMessage();
        // StringUtil.asString turns the bytes to text; each of these getters gives empty when
        // there is no file or video message.
        return file == null ? "" : StringUtil.asString(file.wechatCdnLdUrl);
    }

    @Override
    public String getWechatCdnLdPicMd5(ChatMessageItem item) {
        WwRichmessage.FileMessage file = item.getFileMessage();
        return file == null ? "" : StringUtil.asString(file.wechatCdnLdMd5);
    }

    @Override
    public String getWechatCdnLdPicAeskey(ChatMessageItem item) {
        WwRichmessage.FileMessage file = item.getFileMessage();
        return file == null ? "" : StringUtil.asString(file.wechatCdnLdAeskey);
    }

    @Override
    public String getWechatVideoUrl(ChatMessageItem item) {
        WwRichmessage.VideoMessage video = getPbVideoMessage(item);
        // Gives the video message's preview image url.
        return video == null ? "" : StringUtil.asString(video.previewImgUrl);
    }

    @Override
    public String getWechatVideoPreviewMd5(ChatMessageItem item) {
        WwRichmessage.VideoMessage video = getPbVideoMessage(item);
        return video == null ? "" : StringUtil.asString(video.previewImgMd5);
    }

    @Override
    public String getWechatVideoAuthKey(ChatMessageItem item) {
        WwRichmessage.VideoMessage video = getPbVideoMessage(item);
        return video == null ? "" : StringUtil.asString(video.wechatAuthKey);
    }

    @Override
    public String getWechatVideoPreviewImgAesKey(ChatMessageItem item) {
        WwRichmessage.VideoMessage video = getPbVideoMessage(item);
        return video == null ? "" : StringUtil.asString(video.previewImgAesKey);
    }

    @Override
    public boolean isWechatUrl(String url) {
        // Any http or https url counts; others and null do not.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public boolean isExpiredImageUrl(String url) {
        // Reads the "expire" query parameter as seconds since the epoch. Example: expire=100 is
        // long past, so the url counts as expired.
        String expire = TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter("expire");
        try {
            // No parameter gives false, and a value that is not a number also gives false.
            return expire != null && Long.parseLong(expire) * 1000L < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean isHomePage(String appId, String pagePath) {
        // appId is ignored: only an empty page path counts as the home page.
        return TextUtils.isEmpty(pagePath);
    }

    @Override
    public boolean isApplyForwardMsg(WwRichmessage.LinkMessage link) {
        return link != null && link.hasExtension(WwRichmessage.aPPROVALSHAREDMESSAGE);
    }

    @Override
    public boolean isJournalLinkMessage(WwRichmessage.LinkMessage link) {
        return link != null && link.hasExtension(WwRichmessage.jOURNALENTRY);
    }

    @Override
    public boolean isInstanceOfFileMessageItem(ChatMessageItem item) {
        return item != null && item.isFileMessage();
    }

    @Override
    public boolean isInstanceOfVideoMessageItem(ChatMessageItem item) {
        return item != null && item.isVideo();
    }

    @Override
    public boolean isInstanceOfDynamicExpressionMessageItem(ChatMessageItem item) {
        return item != null && isDynamicExpression(item.getContentType());
    }

    /** The message cells of the lists are not here: a cell is a text view. */
    @Override
    public android.view.View initMessageListFileView(Activity activity) {
        return new TextView(activity);
    }

    @Override
    public android.view.View initMessageListLinkContentItemView(Activity activity) {
        return new TextView(activity);
    }

    @Override
    public android.view.View initMessageListReferenceContentView(Activity activity) {
        return new TextView(activity);
    }

    @Override
    public android.view.View initMessageListDynamicExpressionContentView(Activity activity) {
        return new TextView(activity);
    }

    @Override
    public Intent obtainShowImageIntent(Activity activity, String url, int from, int scene, boolean a, boolean b,
            boolean c) {
        // Only url and from are used.
        return obtainIntentByImagePath(new String[]{url}, 0, from);
    }

    @Override
    public Intent obtainIntent_ShowImageByImagePath(Context context, String path, long conversationId,
            long messageId, long remoteId, long subId, int from, boolean editable) {
        // Only path and from are used.
        return obtainIntentByImagePath(new String[]{path}, 0, from);
    }

    @Override
    public Intent obtainIntent_ShowHighLightCodeActivity(Activity activity, String code, int codeLanguage) {
        ShowHighLightCodeActivity.HighLightCodeEntry entry = new ShowHighLightCodeActivity.HighLightCodeEntry();
        // The code goes to a cache file named by its md5, so equal code always lands on the same
        // file.
        entry.fileUrl = FileUtil.getCachePath("code") + CdnUploadManager.md5(StringUtils.stringToBytes(code));
        FileUtil.writeFile(entry.fileUrl, StringUtils.stringToBytes(code));
        return ShowHighLightCodeActivity.createIntent(activity, entry);
    }

    @Override
    public void previewVideoForCollection(Context context, WwRichmessage.VideoMessage video, int fromType,
            int contentType, boolean longClick, String previewUrl, String videoId, String url,
            String thumbnailFileId, String aesKey) {
        // The video is previewed by its id, under the name getVideoName gives and the video's
        // size; the other arguments are unused.
        IFileDownload.get().previewFile(context, videoId, getVideoName(videoId), video.size, aesKey);
    }

    @Override
    public void previewDynamicExpressionFromMixedDetailView(Activity activity, ChatMessageItem item) {
        // The sticker's full path opens in the image viewer; a non-sticker item does nothing.
        EmojiInfo emoji = getEmojiInfo(item);
        if (emoji != null) {
            AppContext2.startActivity(activity, obtainIntentByImagePath(new String[]{emoji.getFullFormatedPath()}, 0, 0));
        }
    }

    @Override
    public void previewLocationFromMultiMessage(Activity activity, ChatMessageItem item) {
        // The location data and the location proto both come from the item; for a non-location
        // item they are what null gives.
        com.tencent.wework.enterprise.attendance.api.IAttendance.get().startLocationActivity(activity,
                item.getConversationId(), item.getRemoteId(), item.getSubId(), 0, getLocationDataItem(item),
                getPbLocationMessage(item));
    }

    @Override
    public void previewCharRecordFromMixedView(Activity activity, ChatMessageItem item) {
        // Passes selected as false; startChatRecordDetailActivity uses neither the sender id nor
        // that flag.
        startChatRecordDetailActivity(activity, item, item.getSenderId(), false);
    }

    @Override
    public void previewLinkMessageFromMixedView(Activity activity, ChatMessageItem item) {
        WwRichmessage.LinkMessage link = item.getLinkMessage();
        if (link != null) {
            // The title and url are read from the link's bytes.
            com.tencent.wework.common.web.JsWebLauncher.open(activity, StringUtil.asString(link.title),
                    StringUtil.asString(link.linkUrl));
        }
    }

    @Override
    public void startChatRecordDetailActivity(Context context, ChatMessageItem item, long senderId, boolean selected) {
        WwRichmessage.ForwardMessages messages = getForwardMessages(item);
        // Only items with forward messages open the detail screen.
        if (messages != null) {
            AppContext2.startActivity(context, ChatRecordDetailActivity.obtainIntent(context, messages));
        }
    }

    @Override
    public boolean isWechatVideo(ChatMessageItem item) {
        return item != null && isWechatVideo(item.getContentType());
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(ChatMessageItem item) {
        return item == null ? null : getWeAppMessage(item.getLinkMessage());
    }

    @Override
    public Intent obtainIntent_ShowImageByImageFileId(String fileId, String midThumbnailFileId,
            String thumbnailFileId, long size, int encryptSize, String aesKey, boolean hd, long senderId,
            long messageId, int contentType, int fromType, byte[] encryptKey, byte[] randomKey, byte[] sessionId,
            byte[] md5, int messageContentType, boolean forComparing, String path) {
        // fetchFile gets the file by its id, passed twice; null means no file and so no intent.
        String target = IFileDownload.get().fetchFile(fileId, fileId, size, aesKey);
        return target == null ? null : obtainIntentByImagePath(new String[]{target}, 0, fromType);
    }

    /** Setting of the largest file that goes to members from the messenger (its bytes); none: no limit. */
    public static final String FILE_SIZE_LIMIT = "wechatFileSizeLimit";

    @Override
    public long getFileSizeLimit() {
        // The setting must be stored as a Long, since it is read as one.
        Long limit = ServerStore.get(ServerStore.SETTING, FILE_SIZE_LIMIT);
        return limit == null ? Long.MAX_VALUE : limit;
    }

    @Override
    public void imageAsyncLoad(com.tencent.wework.common.views.PhotoImageView view, String url, byte[] md5) {
        view.setImage(url, md5);
    }

    @Override
    public String getPstnCardNoticeDescription(com.tencent.wework.foundation.model.pb.WwMessage.Message message) {
        try {
            CallProtos.CallEvent event = CallProtos.CallEvent.parseFrom(message.content);
            // Only subtype 3 with a notice gives its description; other events, content that does
            // not parse and any exception give empty.
            return event.subtype == 3 && event.notice != null ? event.notice.description : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean withUnderline) {
        // Text without "<a" is returned untouched, skipping the HTML parse.
        if (text == null || !text.toString().contains("<a")) {
            return text;
        }
        // Parses the HTML in legacy mode, turning its links into URLSpans.
        android.text.Spannable spanned = new android.text.SpannableString(
                android.text.Html.fromHtml(text.toString(), android.text.Html.FROM_HTML_MODE_LEGACY));
        if (!withUnderline) {
            // Each URLSpan is replaced by one with the same range and url that turns off the
            // underline.
            for (android.text.style.URLSpan span : spanned.getSpans(0, spanned.length(), android.text.style.URLSpan.class)) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                spanned.removeSpan(span);
                spanned.setSpan(new android.text.style.URLSpan(span.getURL()) {
                    @Override
                    public void updateDrawState(android.text.TextPaint paint) {
                        super.updateDrawState(paint);
                        paint.setUnderlineText(false);
                    }
                }, start, end, 0);
            }
        }
        return spanned;
    }

    @Override
    public boolean forwardMessage(Context context, Intent selectResult, ChatMessageItem item, boolean merged,
            int scene) {
        com.tencent.wework.contact.api.IContactItem[] picked =
                com.tencent.wework.contact.api.ISelectFactory.get().getSelectedResultFromIntent(selectResult);
        if (item == null || picked == null) {
            return false;
        }
        // The text typed on the selection screen goes with every send.
        SendExtraInfo extra = new SendExtraInfo(parseRichMessage(selectResult));
        boolean sent = false;
        // Each pick is sent separately, and the result is true if any send succeeded. Type 1 goes
        // to the contact's user, type 3 to the conversation whose local id is the item id (reply
        // id -1); other types are skipped.
        for (com.tencent.wework.contact.api.IContactItem contact : picked) {
            if (contact.getType() == 1) {
                sent |= forwardMessage(context, new User[]{contact.getUser()}, item, extra, null);
            } else if (contact.getType() == 3) {
                sent |= forwardMessage(context, contact.getItemId(), item, -1L, extra, null);
            }
        }
        return sent;
    }

    @Override
    public boolean forwardMessageSingle(Context context, Intent selectResult, ChatMessageItem item, boolean merged,
            int scene) {
        // Same as forwardMessage, which also ignores merged and scene.
        return forwardMessage(context, selectResult, item, merged, scene);
    }

    /** The result is shown in a message dialog over the screen. */
    @Override
    public void startQrScanResultActivity(android.content.Context context, String result) {
        DialogUtil.showMessageDialog(context, null, result, context.getString(android.R.string.ok), null, null);
    }

    /** Settings (kind {@link ServerStore#SETTING}, Boolean) of the messenger group choices; off when unset. */
    public static final String SPECIAL_WECHAT_GROUP_SUPPORTED = "specialWechatGroupSupported";
    public static final String SHOW_CHOOSE_WX_ROOM_TIPS = "showChooseWxRoomTips";
    public static final String WECHAT_INTERFLOW_GROUP_TRIES = "wechatInterflowGroupTries";

    @Override
    public boolean isSpecialWechatGroupSupported() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, SPECIAL_WECHAT_GROUP_SUPPORTED));
    }

    @Override
    public boolean shouldShowChooseWXRoomTips() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, SHOW_CHOOSE_WX_ROOM_TIPS));
    }

    @Override
    public boolean isWechatInterflowGroupTries() {
        return Boolean.TRUE.equals(ServerStore.get(ServerStore.SETTING, WECHAT_INTERFLOW_GROUP_TRIES));
    }

    @Override
    public boolean hasCreatedConversationContainWechat() {
        // Scans every stored conversation, returning true at the first with a messenger member.
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            if (new ConversationItem(conversation).hasWechatMember()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public android.os.Parcelable makeFowardParam_AppStore(String photoUrl, CharSequence displayName, String realName,
            String desc) {
        // Only the display name and description reach the dialog.
        return forwardParam(displayName, desc);
    }

    @Override
    public boolean IsOver200Member() {
        for (Conversation conversation : ServerStore.<Conversation>list(ServerStore.CONVERSATION)) {
            // Counts only conversations that are also CRM rooms by remote id and have more than
            // 200 members; exactly 200 is not over.
            if (ServerStore.has(com.tencent.wework.foundation.logic.CrmRoomService.CRM_ROOM, conversation.getInfo().remoteId)
                    && conversation.getMembers().length > 200) {
                return true;
            }
        }
        return false;
    }
}

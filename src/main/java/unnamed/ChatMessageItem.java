package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/** A message as the chat lists show it: a wrapper around the message's record and its content. */
public class ChatMessageItem {

    /** The content types that a favourites selection lists when the caller names none: none, so every kind. */
    public static final int[] DEFAULT_IDS = {};

    private final Message mMessage;

    /**
     * The message must not be null, because every getter reaches it through info().
     */
    public ChatMessageItem(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }

    /** The message; a copy of its record when asked (so a sender can change it freely). */
    public Message toMessage(boolean copy) {
        if (!copy) {
            return mMessage;
        }
        try {
            // Serializing and parsing the record again gives a copy that shares no nested message
            // or array with the original.
            return new Message(WwMessage.Message.parseFrom(MessageNano.toByteArray(info())));
        } catch (InvalidProtocolBufferNanoException e) {
            // If the bytes do not parse back, the caller gets the shared record after all, not a
            // copy.
            return mMessage;
        }
    }

    private WwMessage.Message info() {
        // The first access creates an empty record, so getters return defaults (0, null) instead
        // of throwing. This changes the wrapped message.
        if (mMessage.getInfo() == null) {
            mMessage.setInfo(new WwMessage.Message());
        }
        return mMessage.getInfo();
    }

    public int getContentType() {
        return info().contentType;
    }

    public void setContentType(int contentType) {
        info().contentType = contentType;
    }

    public long getConversationId() {
        return info().conversationId;
    }

    public void setSenderId(long senderId) {
        info().sender = senderId;
    }

    /** Seconds since the epoch. */
    public void setSendTime(int sendTime) {
        info().sendTime = sendTime;
    }

    /** The content read as a file message, or null when there is none or it does not read as one. */
    public WwRichmessage.FileMessage getFileMessage() {
        return parseContent(new WwRichmessage.FileMessage());
    }

    /** The content read as a link message, or null when there is none or it does not read as one. */
    public WwRichmessage.LinkMessage getLinkMessage() {
        return parseContent(new WwRichmessage.LinkMessage());
    }

    /** Makes the file message the content. */
    public void setFileMessage(WwRichmessage.FileMessage fileMessage) {
        info().content = MessageNano.toByteArray(fileMessage);
    }

    /** Makes the link message the content. */
    public void setLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        info().content = MessageNano.toByteArray(linkMessage);
    }

    private <T extends MessageNano> T parseContent(T message) {
        byte[] content = info().content;
        // Missing and empty content both give null, never an empty message. Callers must check for
        // null.
        if (content == null || content.length == 0) {
            return null;
        }
        try {
            // mergeFrom fills the instance it is given. Each caller passes a fresh one, so no
            // fields carry over from an earlier read.
            return MessageNano.mergeFrom(message, content);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    /** An image message's content: its file message (ids, key, url and size of the picture), or null. */
    public WwRichmessage.FileMessage getImageMessage() {
        return getFileMessage();
    }

    /** The picture's file message, as getImageMessage. */
    public WwRichmessage.FileMessage getImageInfo() {
        return getImageMessage();
    }

    /** The byte size of the picture's file, 0 without one. */
    public long getImageSize() {
        WwRichmessage.FileMessage file = getImageMessage();
        return file == null ? 0 : file.size;
    }

    /** The file id of the picture's thumbnail, "" without one. */
    public String getThumbFileId() {
        WwRichmessage.FileMessage file = getImageMessage();
        // utf8 turns a missing byte field into "".
        return file == null ? "" : utf8(file.thumbnailFileId);
    }

    /**
     * The kind of local copy the picture was sent from, its transfer's kind and its attachment id: a message here
     * holds its file by id in the store and keeps no local transfer record, so each is 0 (none).
     */
    public int getLocalSourceType() {
        return 0;
    }

    public int getLocalTransType() {
        return 0;
    }

    public long getAttachId() {
        return 0;
    }

    /** The picture's width in pixels (0 when the content has none). */
    public int getWidth() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.width;
    }

    public int getHeight() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.height;
    }

    public long getFileSize() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.size;
    }

    public String getFileId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.fileId);
    }

    public String getMd5() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.md5);
    }

    /** The extension of the file message's name (without the dot), or "". */
    public String getFileExt() {
        WwRichmessage.FileMessage file = getFileMessage();
        String name = file == null ? "" : utf8(file.fileName);
        // "report.v2.pdf" gives "pdf". "README" gives "", and so does "archive.".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The local path of an image message's file. */
    public String getImagePath() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.url);
    }

    /** The content read as the message of its type: a link for link types, a file otherwise; null when none. */
    public MessageNano getMessageBody() {
        // Only the link types read the content as a link. A link type whose content does not read
        // as one falls back to the file reading.
        WwRichmessage.LinkMessage link = getContentType() == 13 || getContentType() == 78 ? getLinkMessage() : null;
        return link != null ? link : getFileMessage();
    }

    /** Readies the image for showing: its file is local already (see {@link #getImagePath}). */
    public void prepareImage() {
    }

    private static String utf8(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The content types of forwarded (merged) messages: their content is a ForwardMessages. */
    static final int[] FORWARD_TYPES = {4, 36, 123};
    /** The content types of file messages. */
    static final int[] FILE_TYPES = {8, 15, 20, 49, 102, 221};
    /** The content types of video messages. */
    static final int[] VIDEO_TYPES = {5, 17, 22, 23, 51, 103};
    /** The content types of picture messages. */
    static final int[] IMAGE_TYPES = {7, 14, 19, 48, 101};

    public boolean isVideo() {
        return contains(VIDEO_TYPES, getContentType());
    }

    public boolean isImage() {
        return contains(IMAGE_TYPES, getContentType());
    }

    /** The key a picture message's file is kept under here: its local path. */
    public String getImageKey() {
        // A message that is not an image gives "", even when its content has a url.
        return isImage() ? getImagePath() : "";
    }

    /** Whether the message carries a file: a file, a picture or a video. */
    public boolean hasMediaContent() {
        return isFileMessage() || isImage() || isVideo();
    }

    public String getMediaName() {
        return getFileName();
    }

    /** The key of the message's file. */
    public String getMediaKey() {
        // The file's AES key serves as the media key and also as the thumbnail key.
        return getAesKey();
    }

    /** The id of the file's thumbnail, or "". */
    public String getThumbnailId() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.thumbnailFileId);
    }

    /** The key of the file's thumbnail: the file's own. */
    public String getThumbnailKey() {
        return getAesKey();
    }

    /** The name of the file message's file, or "". */
    public String getFileName() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.fileName);
    }

    private String mSenderName;
    private com.tencent.pb.emoji.storage.EmojiInfo mEmojiInfo;

    public long getSenderId() {
        return info().sender;
    }

    public long getSender() {
        return getSenderId();
    }

    /** The server's id of the message. */
    public long getRemoteId() {
        return info().remoteId;
    }

    public long getId() {
        // The item's id is the server's id. The local id is getSubId.
        return getRemoteId();
    }

    /** The local (client) id of the message. */
    public long getLocalId() {
        return info().id;
    }

    public long getSubId() {
        return getLocalId();
    }

    public int getConversationType() {
        return info().convType;
    }

    /** The server's id of the message's conversation; its local id when the store does not know the conversation. */
    public long getConversationRemoteId() {
        // Asks the conversation store on every call.
        ConversationItem conversation = com.tencent.wework.msg.api.IConversation.get()
                .getConversationItem(getConversationId());
        // The caller cannot tell whether it got the remote id or the local fallback.
        return conversation == null ? getConversationId() : conversation.getRemoteId();
    }

    public long getConvRemoteId() {
        return getConversationRemoteId();
    }

    public String getUrl() {
        return info().url;
    }

    /** The record behind the item. */
    public Message getNativeMessage() {
        return mMessage;
    }

    /** The sender's name as the item shows it (set from a collected message), or null. */
    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
    }

    /** Called once the message is collected into the favourites; the item keeps nothing of it. */
    public void onCollected() {
    }

    public boolean isFileMessage() {
        return contains(FILE_TYPES, getContentType());
    }

    /** The forwarded messages of a merged forward, or null for another kind of message. */
    public WwRichmessage.ForwardMessages getForwardMessages() {
        // Only the forward types are parsed. Any other type gives null without reading the
        // content.
        return contains(FORWARD_TYPES, getContentType()) ? parseContent(new WwRichmessage.ForwardMessages()) : null;
    }

    /** The text of a text (rich or markdown) message, the file's name of a file message; "" for another kind. */
    public CharSequence getContent() {
        if (isFileMessage()) {
            return getFileName();
        }
        int type = getContentType();
        if (type == 0 || type == 2) {
            // A rich text content that does not parse is passed to parseRichMessage as null.
            return com.tencent.wework.msg.api.IMsg.get().parseRichMessage(getSenderId(),
                    parseContent(new WwRichmessage.RichMessage()), null);
        }
        if (type == 80) {
            WwRichmessage.Markdown markdown = parseContent(new WwRichmessage.Markdown());
            return markdown == null ? "" : utf8(markdown.content);
        }
        return "";
    }

    /** The merged forward's title; "" for another kind of message. */
    public String getTitle() {
        WwRichmessage.ForwardMessages forward = getForwardMessages();
        return forward == null ? "" : utf8(forward.messageTitle);
    }

    public boolean hasTitle() {
        return getTitle().length() > 0;
    }

    /** One line about the message: its text, the file's name, the link's title or the merged forward's title. */
    public CharSequence getSummary() {
        if (isFileMessage()) {
            // utf8 maps both a missing file message and a missing name to "".
            return utf8(getFileMessage() == null ? null : getFileMessage().fileName);
        }
        int type = getContentType();
        if (type == 13 || type == 78) {
            WwRichmessage.LinkMessage link = getLinkMessage();
            return link == null ? "" : utf8(link.title);
        }
        // A title exists only for forward types. Every other type falls through to getContent.
        return hasTitle() ? getTitle() : getContent();
    }

    /**
     * A linear scan of a short table. The type tables share no value, so no content type falls
     * under two kinds. Keep it so when adding a type.
     */
    static boolean contains(int[] types, int type) {
        for (int each : types) {
            if (each == type) {
                return true;
            }
        }
        return false;
    }

    /** The sticker that a sticker item shows, once set. */
    public com.tencent.pb.emoji.storage.EmojiInfo getEmojiInfo() {
        return mEmojiInfo;
    }

    public void setEmojiInfo(com.tencent.pb.emoji.storage.EmojiInfo emojiInfo) {
        mEmojiInfo = emojiInfo;
    }

    /** Parses the content into the message; null when there is none or it does not read as one. */
    public <T extends MessageNano> T readContent(T message) {
        return parseContent(message);
    }

    /** The encryption key of the message's file or video; empty when it is not encrypted. */
    public byte[] getEncryptKey() {
        WwRichmessage.VideoMessage video = videoMessage();
        WwRichmessage.FileMessage file = getFileMessage();
        // A video type reads the content as a VideoMessage first. If that fails, the file reading
        // is tried, then an empty array. getRandomKey, getSessionId and getEncryptSize follow the
        // same order.
        return video != null ? video.encryptKey : file != null ? file.encryptKey : new byte[0];
    }

    public byte[] getRandomKey() {
        WwRichmessage.VideoMessage video = videoMessage();
        WwRichmessage.FileMessage file = getFileMessage();
        return video != null ? video.randomKey : file != null ? file.randomKey : new byte[0];
    }

    public byte[] getSessionId() {
        WwRichmessage.VideoMessage video = videoMessage();
        WwRichmessage.FileMessage file = getFileMessage();
        return video != null ? video.sessionId : file != null ? file.sessionId : new byte[0];
    }

    /** The size of the encrypted file or video. */
    public int getEncryptSize() {
        WwRichmessage.VideoMessage video = videoMessage();
        WwRichmessage.FileMessage file = getFileMessage();
        return video != null ? video.encryptSize : file != null ? file.encryptSize : 0;
    }

    /** The AES key of the message's file, as text. */
    public String getAesKey() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.aesKey);
    }

    private WwRichmessage.VideoMessage videoMessage() {
        return contains(VIDEO_TYPES, getContentType()) ? parseContent(new WwRichmessage.VideoMessage()) : null;
    }

    // The sender and picture members that the favourites' rows read

    public void setConversationId(long conversationId) {
        info().conversationId = conversationId;
    }

    public long getSenderUserId() {
        return getSenderId();
    }

    /** The sender as the store knows the user, or null. */
    public com.tencent.wework.foundation.model.User getUser() {
        return com.tencent.wework.msg.api.IConversation.get().getUserWithoutUpate(getSenderId());
    }

    /** A message without a sender (a page or a note collected on its own) goes by its title. */
    public boolean useTitleAsName() {
        // Both are required: a sender of 0 and a non-empty title. Other messages without a sender
        // still go by a name.
        return getSenderId() == 0 && hasTitle();
    }

    /** The remark the login user gave the sender, or "". */
    public String getRemarkName() {
        com.tencent.wework.foundation.model.User user = getUser();
        return user == null ? "" : user.getRealRemark();
    }

    /** The sender's name as the item carries it (when the store has no such user), or "". */
    public String getFallbackName() {
        return mSenderName == null ? "" : mSenderName;
    }

    /** The name of a sender from outside the enterprise (its remark first), else the fallback. */
    public CharSequence buildExternalName(String fallback, int colorRes, int textSize) {
        com.tencent.wework.foundation.model.User user = getUser();
        // When the store does not know the user, the fallback is returned unchanged.
        return user == null ? fallback : user.getExternalDisplayName(fallback, true);
    }

    /** The server's id of the other side of a one-to-one conversation (its conversation's remote id). */
    public long getPeerRemoteId() {
        return getConversationRemoteId();
    }

    /** The icon of the file's type. */
    public int getFileIconResource() {
        return CollectionFileModel.getFileTypeImageResource(getFileName());
    }

    public int getImageWidth() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.width;
    }

    public int getImageHeight() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? 0 : file.height;
    }

    /** The business parameters of a file kept by an app: none for the message files here. */
    public String getBizParam1() {
        return "";
    }

    public String getBizParam2() {
        return "";
    }

    /** The remote id of the mail helper's conversation, whose messages are new-mail tips. */
    public static final long MAIL_CONVERSATION_REMOTE_ID = 10004L;

    /** The new-mail tip the message is, when it is one of the mail helper's conversation; else null. */
    public WwMail.NewMailTips getNewMailTips() {
        // Resolves the conversation on every call. The content is read as a tip only for the mail
        // helper's conversation.
        return getConversationRemoteId() == MAIL_CONVERSATION_REMOTE_ID ? readContent(new WwMail.NewMailTips()) : null;
    }

    /** When it was sent, in seconds. */
    public long getTime() {
        // The record's sendTime, widened to a long.
        return info().sendTime;
    }
}

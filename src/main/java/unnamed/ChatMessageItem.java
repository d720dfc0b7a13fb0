package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/** A message as the chat lists show it: a wrapper around the message's record and its content. */
public class ChatMessageItem {

    /** The content types that a favourites selection lists when the caller names none: none, so every kind. */
    public static final int[] DEFAULT_IDS = {};

    private final Message mMessage;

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
            return new Message(WwMessage.Message.parseFrom(MessageNano.toByteArray(info())));
        } catch (InvalidProtocolBufferNanoException e) {
            return mMessage;
        }
    }

    private WwMessage.Message info() {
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
        if (content == null || content.length == 0) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(message, content);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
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
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The local path of an image message's file. */
    public String getImagePath() {
        WwRichmessage.FileMessage file = getFileMessage();
        return file == null ? "" : utf8(file.url);
    }

    private static String utf8(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}

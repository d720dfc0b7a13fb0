package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionContent;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionConvBriefInfo;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionExtraSearchData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionUserBriefInfo;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMap;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionFileModel implements CollectionItem {
    public int contentType = -1;
    public int fromType = -1;
    public ChatMessageItem messageItem = null;
    public long conversationId = -1L;
    public ArrayList<ChatMessageItem> messageItems = null;
    public WwCollection$WWCollectionExtraSearchData extraSearchData = null;
    public WwRichmessage.VideoMessage videoMessage = null;
    public WwRichmessage.FileMessage fileMessage = null;
    public WwRichmessage.EmotionMessage emotionMessage = null;
    public WwRichmessage.LocationMessage locationMessage = null;
    public ArrayList<WwRichmessage.ForwardMessage> forwardMessageList = null;
    public CollectionSubItem[] subItems = null;
    public String summaryText = "";
    public HashMap<String, WwCollection$WWFavMap> favMapByKey = null;
    public List<WwCollection$WWFavMap> favMaps = null;
    public boolean handled = false;
    public int position = -1;
    public int status = -1;
    public int conversationType = 0;
    public long conversationFwId = 0L;
    public long origMsgIds = -1L;
    public long senderId = -1L;
    public WwCollection$WWCollectionContent content = null;
    public ChatMessageItem sourceMessageItem = null;
    public long mFileTotalSize = 0L;
    public long mTime = -1L;

    /**
     * Builds a collection item of content type 6 from a chat message. A null message returns at
     * once, leaving the one-slot contentList empty.
     */
    public CollectionFileModel(ChatMessageItem chatMessageItem, long convId, long originMsgId) {
        // 从选中的单条消息, 构造收藏的文件
        this.contentType = 6;
        this.content = new WwCollection$WWCollectionContent();
        this.content.contentList = new byte[1][];
        if (chatMessageItem == null) {
            return;
        }
        WwRichmessage.ForwardMessages forwardMessages = IMsg.get().getForwardMessages(chatMessageItem);
        // Everything from here runs inside a catch-all. Any exception, such as from a null
        // forwardMessages or an absent extension, ends construction quietly. The fields keep their
        // initial values and contentList[0] stays null.
        try {
            // One user entry per forwarded message, filled in step with i whatever the content
            // type, so the array has no gaps.
            WwCollection$WWCollectionUserBriefInfo[] userInfos = new WwCollection$WWCollectionUserBriefInfo[forwardMessages.messages.length];
            ArrayList<String> fileNames = new ArrayList<>();
            ArrayList<String> searchTexts = new ArrayList<>();
            // A single slot that stays null unless the conversation is a group; it is passed on
            // either way.
            WwCollection$WWCollectionConvBriefInfo[] convInfos = new WwCollection$WWCollectionConvBriefInfo[1];
            WwCollection$WWCollectionConvBriefInfo convInfo = new WwCollection$WWCollectionConvBriefInfo();
            ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
            if (conversationItem != null && conversationItem.isGroup()) {
                convInfo.convId = conversationItem.getRemoteId();
                if (!(conversationItem.getConversation() == null || conversationItem.getConversation().getInfo() == null || conversationItem.getConversation().getInfo().name == null)) {
                    convInfo.convName = conversationItem.getConversation().getInfo().name;
                }
                // Only group conversations get a conversation entry
                convInfos[0] = convInfo;
            }
            int i = 0;
            for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages) {
                WwCollection$WWCollectionUserBriefInfo userInfo = new WwCollection$WWCollectionUserBriefInfo();
                ContactUserHelper contactUser = ContactUserHelper.create((User) IConversation.get().getUserWithoutUpate(forwardMessage.uin), (ContactUserHelper.UserInfoCallback) null);
                userInfo.userEngName = contactUser.mEngName != null ? contactUser.mEngName : "";
                userInfo.userName = contactUser.mName != null ? contactUser.mName : "";
                userInfo.userId = forwardMessage.uin;
                // Falls back to the sender name carried in the message only when the contact
                // lookup gave no name and the uin is below 1.
                if (TextUtils.isEmpty(userInfo.userName) && userInfo.userId < 1) {
                    userInfo.userName = StringUtils.safeString(forwardMessage.senderName);
                }
                // For convType 6 the carried sender name is also used whenever the name is still
                // empty, even when the uin is valid.
                if (forwardMessage.convType == 6 && !StringUtils.isEmpty(forwardMessage.senderName) && (userInfo.userName == null || userInfo.userName.length() <= 0)) {
                    userInfo.userName = forwardMessage.senderName;
                }
                userInfos[i] = userInfo;
                i++;
                // The content type decides which extension is read and which of its fields are
                // passed on. Types that share a case share a layout.
                int contenttype = forwardMessage.contenttype;
                switch (contenttype) {
                    case 0:
                    case 2: {
                        WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        if (richMessage != null) {
                            // Only the first part of a rich message feeds the search text.
                            WwRichmessage.Message message = richMessage.messages[0];
                            switch (message.contentType) {
                                case 0:
                                case 3:
                                    spannableStringBuilder.append(IMsg.get().parseAsTextMessageForMessageContent(message));
                                    break;
                                case 5:
                                    WwRichmessage.AtMessage atMessage = null;
                                    try {
                                        atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                                    } catch (Exception e) {
                                        // An unparsable @-message is rendered from null
                                    }
                                    spannableStringBuilder.append(IMsg.get().parseAtMessage(atMessage, null));
                                    break;
                                default:
                                    spannableStringBuilder.append(AppContext2.getString(2131830010));
                                    break;
                            }
                        }
                        // Added even when the rich-message extension is absent, giving an empty
                        // string for that message.
                        searchTexts.add(spannableStringBuilder.toString());
                        break;
                    }
                    case 5:
                    case 17:
                    case 22:
                    case 23:
                    case 51: {
                        WwRichmessage.VideoMessage videoMessage = (WwRichmessage.VideoMessage) forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
                        if (videoMessage == null) {
                            break;
                        } else {
                            // Counts as keyed only when both randomKey and encryptKey are
                            // non-empty. The entry is marked encrypted if this holds or if the
                            // whole source message is encrypted.
                            boolean hasVideoKeys = videoMessage.randomKey != null && videoMessage.randomKey.length > 0
                                    && videoMessage.encryptKey != null && videoMessage.encryptKey.length > 0;
                            // The aesKey is passed only for types 17 and 23; the other video types
                            // get null.
                            addFileEntry(videoMessage.videoId, null, videoMessage.thumbnailFileId, videoMessage.previewImgUrl, videoMessage.size, contenttype, (contenttype == 17 || contenttype == 23) ? videoMessage.aesKey : null, null, IMsg.get().isEncryptMessage(chatMessageItem) || hasVideoKeys);
                            break;
                        }
                    }
                    case 6:
                        searchTexts.add(StringUtils.toDisplayString(((WwRichmessage.LocationMessage) forwardMessage.getExtension(WwRichmessage.lOCATIONMESSAGE)).address));
                        break;
                    case 7:
                    case 14:
                    case 19:
                    case 48: {
                        WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                        if (fileMessage == null) {
                            break;
                        } else {
                            fileNames.add(StringUtils.toDisplayString(fileMessage.fileName));
                            boolean hasFileKeys = fileMessage.randomKey != null && fileMessage.randomKey.length > 0
                                    && fileMessage.encryptKey != null && fileMessage.encryptKey.length > 0;
                            // Within this group only type 14 passes its aesKey. This is the only
                            // group that passes both the mid-size and regular thumbnail ids.
                            addFileEntry(fileMessage.fileId, fileMessage.midThumbnailFileId, fileMessage.thumbnailFileId, fileMessage.url, fileMessage.size, contenttype, contenttype == 14 ? fileMessage.aesKey : null, null, IMsg.get().isEncryptMessage(chatMessageItem) || hasFileKeys);
                            break;
                        }
                    }
                    case 8:
                    case 15:
                    case 20:
                    case 49:
                    case 221: {
                        WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                        if (fileMessage == null) {
                            break;
                        } else {
                            fileNames.add(StringUtils.toDisplayString(fileMessage.fileName));
                            boolean hasFileKeys = fileMessage.randomKey != null && fileMessage.randomKey.length > 0
                                    && fileMessage.encryptKey != null && fileMessage.encryptKey.length > 0;
                            // Only type 15 passes its aesKey, and no thumbnail ids are sent for
                            // this group.
                            addFileEntry(fileMessage.fileId, null, null, fileMessage.url, fileMessage.size, contenttype, contenttype == 15 ? fileMessage.aesKey : null, null, IMsg.get().isEncryptMessage(chatMessageItem) || hasFileKeys);
                            break;
                        }
                    }
                    case 9:
                    case 16:
                    case 21:
                    case 50: {
                        WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                        if (fileMessage == null) {
                            break;
                        } else {
                            // This group records no file name and passes neither thumbnails nor
                            // url; only type 16 passes its aesKey.
                            boolean hasFileKeys = fileMessage.randomKey != null && fileMessage.randomKey.length > 0
                                    && fileMessage.encryptKey != null && fileMessage.encryptKey.length > 0;
                            addFileEntry(fileMessage.fileId, null, null, null, fileMessage.size, contenttype, contenttype == 16 ? fileMessage.aesKey : null, null, IMsg.get().isEncryptMessage(chatMessageItem) || hasFileKeys);
                            break;
                        }
                    }
                    case 101:
                    case 102: {
                        WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
                        if (fileMessage == null) {
                            break;
                        } else {
                            // Each file gets two fav-map entries: first the main url with its
                            // aesKey and md5, then the LD url with its own key and md5. Both share
                            // wechatAuthKey.
                            addFavMap(fileMessage.url, null, fileMessage.aesKey, fileMessage.wechatAuthKey, contenttype, true, false, null, fileMessage.md5, IMsg.get().isEncryptMessage(chatMessageItem));
                            addFavMap(fileMessage.wechatCdnLdUrl, null, fileMessage.wechatCdnLdAeskey, fileMessage.wechatAuthKey, contenttype, true, false, null, fileMessage.wechatCdnLdMd5, IMsg.get().isEncryptMessage(chatMessageItem));
                            // The size is added once per file, not once per fav-map entry.
                            this.mFileTotalSize += fileMessage.size;
                            break;
                        }
                    }
                    case 103: {
                        WwRichmessage.VideoMessage videoMessage = (WwRichmessage.VideoMessage) forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
                        if (videoMessage == null) {
                            break;
                        } else {
                            addFileData(videoMessage.url, videoMessage.previewImgUrl, videoMessage.size, videoMessage.aesKey, videoMessage.wechatAuthKey, contenttype, videoMessage.md5, IMsg.get().isEncryptMessage(chatMessageItem));
                            break;
                        }
                    }
                    default:
                        break;
                }
            }
            this.extraSearchData = buildExtraSearchData((String[]) fileNames.toArray(new String[fileNames.size()]), (String[]) searchTexts.toArray(new String[searchTexts.size()]), userInfos, convInfos);
            WwMessage.Message message2 = new WwMessage.Message();
            // Mixed items get 123. Otherwise the type is 4, replaced by 36 or 80 when the source
            // item has that content type.
            if (IMsg.get().sIsMixedMessageItem(chatMessageItem)) {
                message2.contentType = 123;
            } else {
                message2.contentType = 4;
                if (chatMessageItem != null && chatMessageItem.getContentType() == 36) {
                    message2.contentType = 36;
                }
                if (chatMessageItem != null && chatMessageItem.getContentType() == 80) {
                    message2.contentType = 80;
                }
            }
            message2.convType = chatMessageItem.getConversationType();
            message2.conversationId = chatMessageItem.getConversationId();
            message2.sender = chatMessageItem.getSender();
            // The send time is narrowed to int to fit the field.
            message2.sendTime = (int) IMsg.get().getSendTime(chatMessageItem);
            // The whole forward bundle, not just the extracted parts, becomes the content of the
            // wrapper message.
            message2.content = MessageNano.toByteArray(forwardMessages);
            if (IMsg.get().getMessageExtra(chatMessageItem) != null) {
                message2.extras = IMsg.get().getMessageExtra(chatMessageItem);
            }
            byte[] messageBytes = MessageNano.toByteArray(message2);
            this.origMsgIds = originMsgId;
            // This slot is the only payload the item carries. It is written last, so a failure
            // anywhere above leaves it null.
            this.content.contentList[0] = messageBytes;
            // Without a conversation item, conversationId keeps -1 and the type and fw id keep 0.
            if (conversationItem != null) {
                this.conversationId = conversationItem.getRemoteId();
                this.conversationType = conversationItem.getConversationType();
                this.conversationFwId = conversationItem.getConversationFwId();
            }
            this.fromType = 0;
            // senderId stays -1 when there are no forwarded messages; otherwise it is the first
            // message's uin.
            if (forwardMessages.messages != null && forwardMessages.messages.length > 0) {
                this.senderId = forwardMessages.messages[0].uin;
            }
        } catch (Throwable throwable) {
        }
    }
}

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
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collection entry built from chat messages. contentList carries the serialized message, and
 * extraSearchData carries names and summary used for search.
 */
public class CollectionFileModel implements CollectionItem
{
    /**
     * -1 marks unset. The constructor always overwrites fromType, origMsgIds, senderId, mTime and
     * conversationId. contentType and filterType stay -1 when no case matches.
     */
    public int fromType = -1;
    public int contentType = -1;
    public long conversationId = -1;
    public int conversationType = 0;
    public long conversationFwId = 0;
    public long origMsgIds = -1;
    public long senderId = -1;
    public long mTime = -1;
    public int filterType = -1;
    public WwCollection$WWCollectionContent content = null;
    public ChatMessageItem firstItem = null;
    public ChatMessageItem currentItem = null;
    public ArrayList<ChatMessageItem> messageList = null;
    public WwCollection$WWCollectionExtraSearchData extraSearchData = null;
    public WwRichmessage.VideoMessage videoMessage = null;
    public WwRichmessage.FileMessage fileMessage = null;
    public WwRichmessage.EmotionMessage emotionMessage = null;
    public WwRichmessage.LocationMessage locationMessage = null;
    public ArrayList<WwRichmessage.ForwardMessage> forwardMessages = null;
    public MessageSummary[] combinedMessages = null;
    public String summary = "";
    public HashMap<String, WwCollection$WWFavMap> favMap = null;
    public List<WwCollection$WWFavMap> favMapList = null;
    /**
     * Running total, only increased for types 101 and 102 in this constructor.
     */
    public long mFileTotalSize = 0;
    public boolean dirty = false;
    public int errorCode = -1;


    /**
     * Builds the protobuf message for one item, chooses content and filter types, then serializes
     * it into content. from_type 1 changes which conversation id is stored and how videos are
     * filtered.
     */
    public CollectionFileModel(ChatMessageItem var_item, int from_type)
    {
        firstItem = var_item;

        // One-element arrays so buildExtraSearchData gets a null slot when a value is never found.
        String[] var_summary_array = new String[1];
        String[] var_file_name_array = new String[1];
        WwCollection$WWCollectionUserBriefInfo[] user_info_array = new WwCollection$WWCollectionUserBriefInfo[1];
        WwCollection$WWCollectionUserBriefInfo userBriefInfo = new WwCollection$WWCollectionUserBriefInfo();
        WwCollection$WWCollectionConvBriefInfo[] convInfoArray = new WwCollection$WWCollectionConvBriefInfo[1];
        WwCollection$WWCollectionConvBriefInfo convInfo = new WwCollection$WWCollectionConvBriefInfo();

        ConversationItem conversationItem = IConversation.get().getConversationItem(var_item.getConversationId());

        // Conversation info is filled only for group conversations or when from_type is 1;
        // otherwise convInfoArray[0] stays null.
        if (conversationItem != null && (conversationItem.isGroup() || from_type == 1)) {
            long converstationId = 0;
            // from_type 1 stores the conversation's remote id; otherwise the message's remote id
            // goes into convId.
            if (from_type == 1) {
                converstationId = conversationItem.getRemoteId();
            } else {
                converstationId = var_item.getRemoteId();
            }
            convInfo.convId = converstationId;
            if (conversationItem.getConversation() != null && conversationItem.getConversation().getInfo() != null && conversationItem.getConversation().getInfo().name != null) {
                convInfo.convName = conversationItem.getConversation().getInfo().name;
            }
            convInfoArray[0] = convInfo;
        }

        ContactUserHelper contactUserHelper = ContactUserHelper.fromUser(
                (User) IConversation.get().getUserWithoutUpate(var_item.getSenderId()),
                (ContactUserHelper.UserInfoCallback) null);

        // When neither name is known from the contact, fall back to the sender name on the item.
        // If that is empty too, user_info_array[0] stays null.
        if (contactUserHelper == null ||
                (StringUtils.isEmpty(contactUserHelper.mEnglishName) && StringUtils.isEmpty(contactUserHelper.mName))) {
            //如果从联系人model中获取不到用户数据，那么取messageItem中填充好的userInfo值
            if (firstItem != null && !(TextUtils.isEmpty(firstItem.getSenderName())))
            {
                userBriefInfo.userId = var_item.getSenderId();
                userBriefInfo.userName = firstItem.getSenderName();
                userBriefInfo.userEngName = "";
                user_info_array[0] = userBriefInfo;
            }
        }
        else {
            userBriefInfo.userId = var_item.getSenderId();
            // Null names become "" so the protobuf string fields never hold null.
            userBriefInfo.userEngName = contactUserHelper.mEnglishName != null ? contactUserHelper.mEnglishName : "";
            userBriefInfo.userName = contactUserHelper.mName != null ? contactUserHelper.mName : "";
            user_info_array[0] = userBriefInfo;
        }

        //取得原始的content message
        WwMessage.Message pb_message = new WwMessage.Message();
        pb_message.contentType = var_item.getContentType();

        pb_message.id = var_item.getLocalId();
        pb_message.remoteId = var_item.getRemoteId();
        pb_message.convType = firstItem.getConversationType();
        pb_message.conversationId = var_item.getConversationRemoteId();
        pb_message.seq = IMsg.get().getSeqence(var_item);
        pb_message.sender = var_item.getSenderId();
        // The send time is truncated to int for the protobuf field, while line 468 keeps the full
        // long.
        pb_message.sendTime = (int) IMsg.get().getSendTime(var_item);
        pb_message.url = var_item.getUrl();
        pb_message.flag = IMsg.get().getFlag(var_item);
        // appinfo and extras are assigned only when present, leaving the protobuf defaults
        // otherwise.
        if (IMsg.get().getAppInfo(var_item) != null)
            pb_message.appinfo = IMsg.get().getAppInfo(var_item);
        pb_message.fakeCollectionMsgAppinfo = IMsg.get().getFakeCollectionMsgAppinfo(var_item);
        pb_message.state = IMsg.get().getStatus(var_item);
        if (IMsg.get().getMessageExtra(var_item) != null)
            pb_message.extras = IMsg.get().getMessageExtra(var_item);
        // set once the summary type has been decided here, so the summary switch below is skipped
        boolean hasSummary = false;
        // Only new-user item types go through the per-type switch. Other items are serialized
        // straight from their message entity, except empty quoted replies.
        if (IMsg.get().isNewUserItem(var_item.getContentType())) {
            int itemType = var_item.getContentType();
            switch (itemType) {
                case 4:
                case 36:
                case 123:
                    pb_message.content = MessageNano.toByteArray(IMsg.get().getMessageEntity(var_item));
                    break;
                case 13:
                case 78:
                {
                    WwRichmessage.LinkMessage link_message = var_item.getLinkMessage();
                    if (link_message != null) {
                        pb_message.content = MessageNano.toByteArray(link_message);
                    }
                }
                break;
                case 5:
                {
                    WwRichmessage.VideoMessage video_message = IMsg.get().getPbVideoMessage(var_item);
                    // A missing video leaves content unset and adds no file entry.
                    if (video_message == null) {
                        break;
                    }

                    pb_message.content = MessageNano.toByteArray(video_message);

                    addFileEntry(video_message.videoId, null, video_message.thumbnailFileId, video_message.previewImgUrl,
                            video_message.size, var_item.getContentType(), null, null, IMsg.get().isEncryptMessage(var_item));
                }
                break;
                case 7:
                case 8:
                case 9:
                case 14:
                case 15:
                case 16:
                case 19:
                case 20:
                case 21:
                case 48:
                case 49:
                case 50:
                case 221:
                {
                    WwRichmessage.FileMessage pb_file_message = var_item.getFileMessage();
                    // Only types 14, 15 and 16 hand their AES key to the file entry; every other
                    // file type in this group passes null.
                    byte[] _file = 15 == itemType || 14 == itemType || 16 == itemType ? pb_file_message.aesKey : null;
                    byte[] pb_file_rand = null;
                    // True only when both randomKey and encryptKey are non-empty; the entry is
                    // then marked encrypted even if the message itself is not.
                    boolean bi = !(pb_file_message.randomKey == null || pb_file_message.randomKey.length <= 0 || pb_file_message.encryptKey == null || pb_file_message.encryptKey.length <= 0);
                    addFileEntry(pb_file_message.fileId, pb_file_message.midThumbnailFileId, pb_file_message.thumbnailFileId, pb_file_message.url,
                            pb_file_message.size, var_item.getContentType(), _file, pb_file_rand, IMsg.get().isEncryptMessage(var_item) || bi);
                    pb_message.content = MessageNano.toByteArray(pb_file_message);
                }
                break;
                case 6:
                    pb_message.content = MessageNano.toByteArray(IMsg.get().getPbLocationMessage(var_item));
                    break;
                case 80:
                {
                    WwRichmessage.Markdown message = (WwRichmessage.Markdown) IMsg.get().getMessageEntity(var_item);

                    if (message != null) {
                        pb_message.content = MessageNano.toByteArray(message);
                    }
                }
                break;
                case 17:
                case 22:
                case 23:
                case 51:
                {
                    WwRichmessage.VideoMessage _pb_video_message = IMsg.get().getPbVideoMessage(var_item);
                    if (null == _pb_video_message) {
                        break;
                    }

                    final byte[] _aeskey = _pb_video_message.aesKey;

                    pb_message.content = MessageNano.toByteArray(_pb_video_message);
                    boolean bi = _pb_video_message.randomKey != null && _pb_video_message.randomKey.length > 0
                            && _pb_video_message.encryptKey != null && _pb_video_message.encryptKey.length > 0;
                    addFileEntry(_pb_video_message.videoId, null, _pb_video_message.thumbnailFileId, _pb_video_message.previewImgUrl,
                            _pb_video_message.size, var_item.getContentType(), _aeskey, null, IMsg.get().isEncryptMessage(var_item) || bi);
                }
                break;
                case 102:
                {
                    WwRichmessage.FileMessage pb_fileMessage = var_item.getFileMessage();
                    if (pb_fileMessage == null) {
                        break;
                    }

                    pb_message.content = MessageNano.toByteArray(pb_fileMessage);
                    addFavMap(pb_fileMessage.url, null, pb_fileMessage.aesKey, pb_fileMessage.wechatAuthKey, itemType, true, false, null, pb_fileMessage.md5, IMsg.get().isEncryptMessage(var_item));
                    // Accumulates, so the total reflects every file entry added to this model.
                    mFileTotalSize += pb_fileMessage.size;
                    break;
                }
                case 101:
                {
                    WwRichmessage.FileMessage pb_fileMessage = var_item.getFileMessage();
                    if (pb_fileMessage == null) {
                        break;
                    }

                    pb_message.content = MessageNano.toByteArray(pb_fileMessage);
                    final String url = StringUtils.toUrlString(pb_fileMessage.url);
                    byte[] aesKey = pb_fileMessage.aesKey;
                    byte[] authkey = pb_fileMessage.wechatAuthKey;
                    byte[] md5 = pb_fileMessage.md5;
                    // Type 101 registers two entries, one for the main url and one for the
                    // low-definition CDN url. Each has its own AES key and md5, but both reuse
                    // wechatAuthKey. Both pass an empty byte array where 102 passes the raw url
                    // bytes.
                    addFavMap(new byte[0], url, aesKey, authkey, itemType, true, false, null, md5, IMsg.get().isEncryptMessage(var_item));

                    final String cdnurl = StringUtils.toUrlString(pb_fileMessage.wechatCdnLdUrl);
                    byte[] cdn_ld_aeskey = pb_fileMessage.wechatCdnLdAeskey;
                    byte[] cdn_ld_authkey = pb_fileMessage.wechatAuthKey;
                    byte[] cdn_ld_md5 = pb_fileMessage.wechatCdnLdMd5;
                    addFavMap(new byte[0], cdnurl, cdn_ld_aeskey, cdn_ld_authkey, itemType, true, false, null, cdn_ld_md5, IMsg.get().isEncryptMessage(var_item));

                    // The size is added once even though two fav-map entries were created above.
                    mFileTotalSize += pb_fileMessage.size;
                    break;
                }
                case 29:
                case 104:
                    final WwRichmessage.EmotionMessage emotionMessage = IMsg.get().getEmotionMsg(var_item);

                    if (emotionMessage != null) {
                        // Type 29 is passed for both 29 and 104, and the encryption flag is always
                        // false here.
                        makeFavIdMap(emotionMessage.fileId, null, null, emotionMessage.url, emotionMessage.size, 29,
                                emotionMessage.aesKey, true, false, emotionMessage.staticUrl, emotionMessage.md5, false);
                        pb_message.content = MessageNano.toByteArray(emotionMessage);
                    }
                    break;
                case 103:
                {
                    WwRichmessage.VideoMessage _pb_video_message = IMsg.get().getPbVideoMessage(var_item);
                    if (null == _pb_video_message) {
                        break;
                    }

                    pb_message.content = MessageNano.toByteArray(_pb_video_message);
                    addFileData(_pb_video_message.url, _pb_video_message.previewImgUrl,
                            _pb_video_message.size, _pb_video_message.aesKey,
                            _pb_video_message.wechatAuthKey,
                            itemType, _pb_video_message.md5, IMsg.get().isEncryptMessage(var_item));
                }
                break;
                // Any other new-user type is rewritten as a plain-text rich message: one
                // sub-message of contentType 0 wrapping a TextMessage. Setting hasSummary skips
                // the summary switch, so filterType stays -1 and no summary is stored.
                default:
                {
                    pb_message.contentType = 2;
                    StringBuilder builder = new StringBuilder();
                    builder.append((CharSequence) var_item.getContent());
                    WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
                    // String.getBytes() uses the platform default charset, which is UTF-8 on
                    // Android.
                    textMessage.content = builder.toString().getBytes();
                    WwRichmessage.Message message = new WwRichmessage.Message();
                    message.contentType = 0;
                    message.data = MessageNano.toByteArray(textMessage);
                    WwRichmessage.RichMessage rich_message = new WwRichmessage.RichMessage();
                    rich_message.messages = new WwRichmessage.Message[1];
                    rich_message.messages[0] = message;
                    pb_message.content = MessageNano.toByteArray(rich_message);

                    contentType = 1;
                    hasSummary = true;
                }
                break;
            }
        } else if (IMsg.get().isInstanceOfQuoteTextMessageItem(var_item) && IMsg.get().isEmptyReplyMsg(var_item)) {
            pb_message.contentType = 2;
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence) var_item.getContent());
            //再转换为富文本类型，实际上和TextMessage是一样的
            WwRichmessage.TextMessage richMessage = new WwRichmessage.TextMessage();
            // The builder filled above is not used for the stored text.
            String text = AppContext2.getString(2131824537);
            richMessage.content = text.getBytes();
            WwRichmessage.Message message = new WwRichmessage.Message();
            message.contentType = 0;
            message.data = MessageNano.toByteArray(richMessage);
            WwRichmessage.RichMessage rich_message = new WwRichmessage.RichMessage();
            rich_message.messages = new WwRichmessage.Message[1];
            rich_message.messages[0] = message;

            byte[] var_content_byte_array = MessageNano.toByteArray(rich_message);
            pb_message.content = var_content_byte_array;

            contentType = 1;
            hasSummary = true;
        } else {
            pb_message.content = MessageNano.toByteArray(IMsg.get().getMessageEntity(var_item));
        }

        // Skipped when the text fallback already set contentType to 1.
        if (hasSummary == false) {
            switch (var_item.getContentType()) {
                case 0:
                case 2:
                {

                    contentType = 1;
                    //显示文本类型
                    filterType = 0x1;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if (IMsg.get().getMessageEntity(var_item) instanceof WwRichmessage.RichMessage) {

                        WwRichmessage.RichMessage richMsg = (WwRichmessage.RichMessage) IMsg.get().getMessageEntity(var_item);
                        if (richMsg != null) {
                            // Only the first sub-message feeds the summary; later ones are
                            // ignored.
                            WwRichmessage.Message message = richMsg.messages[0];
                            switch (message.contentType) {
                                case 0:
                                case 3:
                                    builder.append(IMsg.get().parseAsTextMessageForMessageContent(message));
                                    break;
                                case 5:
                                    WwRichmessage.AtMessage atMessage = null;
                                    // A parse failure is swallowed and parseAtMessage then
                                    // receives null.
                                    try {
                                        atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                                    } catch (Exception e) {
                                    }
                                    builder.append(IMsg.get().parseAtMessage(atMessage, null));
                                    break;
                                default:
                                    // Sub-message types other than 0, 3 and 5 get a fixed
                                    // placeholder string as summary.
                                    builder.append(AppContext2.getString(2131830010));
                                    break;
                            }
                        }
                    }
                    // Stays "" when the entity is not a RichMessage or richMsg is null.
                    var_summary_array[0] = builder.toString();
                    break;
                }
                case 80:
                {
                    contentType = 1;
                    filterType = 0x1;
                    // The instanceof check guards the cast; a non-Markdown entity leaves the
                    // summary null.
                    if (IMsg.get().getMessageEntity(var_item) instanceof WwRichmessage.Markdown) {
                        WwRichmessage.Markdown markdown = (WwRichmessage.Markdown) IMsg.get().getMessageEntity(var_item);
                        if (markdown != null) {
                            var_summary_array[0] = StringUtils.toText(markdown.content);
                        }
                    }
                }
                break;
                case 13:
                case 78:
                {
                    //显示链接类型
                    contentType = 8;
                    filterType = 0x100;
                    WwRichmessage.LinkMessage link_message = var_item.getLinkMessage();
                    if (link_message != null) {
                        var_summary_array[0] = StringUtils.toText(link_message.title);
                    }
                }
                break;
                // These types get a content type but no summary or file name.
                case 9:
                case 16:
                case 21:
                case 50:
                    contentType = 3;
                    filterType = 0x8;
                    break;
                case 6:
                {
                    //显示位置类型
                    contentType = 7;
                    filterType = 0x40;
                    WwRichmessage.LocationMessage variable_location_message = IMsg.get().getPbLocationMessage(var_item);
                    if (variable_location_message != null) {
                        var_summary_array[0] = StringUtils.toText(variable_location_message.address);
                    }
                }
                break;
                case 5:
                case 17:
                case 22:
                case 23:
                case 51:
                case 103:
                {
                    contentType = 4;
                    // The same video types get filter 0x80 when from_type is 1 and 0x10 otherwise.
                    if (from_type == 1) {
                        filterType = 0x80;
                    } else {
                        filterType = 0x10;
                    }
                }
                break;
                case 8:
                case 15:
                case 20:
                case 49:
                case 102:
                case 221:
                {
                    //显示文件类型
                    contentType = 5;
                    filterType = 0x1;
                    //文件名保存
                    WwRichmessage.FileMessage pb_file_message = var_item.getFileMessage();
                    if (pb_file_message != null) {
                        var_file_name_array[0] = StringUtils.toText(pb_file_message.fileName);
                    }
                    // Runs after filterType is set to 0x1, so any filter type it assigns replaces
                    // that value.
                    updateFileFilterType(var_item);
                }
                break;
                case 7:
                case 14:
                case 19:
                case 48:
                case 101:
                {
                    contentType = 2;
                    filterType = 0x80;
                }
                break;
                case 29:
                case 104:
                {
                    contentType = 9;
                    filterType = 0x200;
                }
                break;
                default:
                    break;
            }
        }

        // Serialized only after every field of pb_message is set; changes made to pb_message after
        // this line are not captured.
        byte[] var_content_byte_array = MessageNano.toByteArray(pb_message);
        content = new WwCollection$WWCollectionContent();
        // contentList always holds exactly one serialized message for a single-item collection.
        content.contentList = new byte[1][];
        content.contentList[0] = var_content_byte_array;

        // Taken from the conversation's remote id, not the local id used for the lookup at the
        // top.
        conversationId = firstItem.getConversationRemoteId();
        conversationType = firstItem.getConversationType();
        conversationFwId = IMsg.get().getCustomerServiceId(var_item);
        fromType = from_type;
        new ArrayList<>().add(var_item);

        origMsgIds = var_item.getRemoteId();

        senderId = var_item.getSenderId();
        // The send time is in seconds and mTime is in milliseconds, e.g. 1,000 s becomes 1,000,000
        // ms.
        mTime = IMsg.get().getSendTime(var_item) * 1000L;
        // Any slot left null above (no conversation, no user name, no summary, no file name) is
        // passed on as null.
        extraSearchData = buildExtraSearchData(var_file_name_array, var_summary_array, user_info_array, convInfoArray);
    }

}

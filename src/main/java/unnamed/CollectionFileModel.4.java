package unnamed;

import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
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
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A collection item built from a selection of chat messages. The messages are packed into one
 * forwarded message, with per-file entries and search data alongside it.
 */
public class CollectionFileModel
  implements CollectionItem
{
  public int contentType;
  public int fromType;
  public ChatMessageItem firstItem;
  public long conversationId;
  public ArrayList<ChatMessageItem> messageItems;
  public WwCollection$WWCollectionExtraSearchData extraSearchData;
  public WwRichmessage.VideoMessage videoMessage;
  public WwRichmessage.FileMessage fileMessage;
  public WwRichmessage.EmotionMessage emotionMessage;
  public WwRichmessage.LocationMessage locationMessage;
  public ArrayList<WwRichmessage.ForwardMessage> forwardMessageList;
  public MessageSummary[] mMessageSummary;
  public String textContent;
  public HashMap<String, WwCollection$WWFavMap> favMapByKey;
  public List<WwCollection$WWFavMap> favMapList;
  public boolean processed;
  public int position;
  public int state;
  public int conversationType;
  public long conversationFwId;
  public long origMsgIds;
  public long senderId;
  public WwCollection$WWCollectionContent content;
  public ChatMessageItem relatedItem;
  public long mFileTotalSize;
  public long mTime;

  /**
   * A null or empty list leaves every field at the defaults below: -1 for ids and types, null for
   * content, and an empty textContent.
   */
  public CollectionFileModel(List<ChatMessageItem> list, long conversationLocalId)
  {
    // -1 marks a field as unset, and these values stay in place unless the list has at least one
    // item.
    fromType = -1;
    contentType = -1;
    conversationId = -1L;
    conversationType = 0;
    conversationFwId = 0L;
    origMsgIds = -1L;
    senderId = -1L;
    mTime = -1L;
    state = -1;
    content = null;
    firstItem = null;
    relatedItem = null;
    messageItems = null;
    extraSearchData = null;
    videoMessage = null;
    fileMessage = null;
    emotionMessage = null;
    locationMessage = null;
    forwardMessageList = null;
    mMessageSummary = null;
    textContent = "";
    favMapByKey = null;
    favMapList = null;
    mFileTotalSize = 0L;
    processed = false;
    position = -1;
    if (list != null && list.size() > 0) {
      firstItem = list.get(0);
      contentType = 6;
      content = new WwCollection$WWCollectionContent();
      content.contentList = new byte[1][];
      WwCollection$WWCollectionConvBriefInfo[] convInfos = new WwCollection$WWCollectionConvBriefInfo[1];
      WwCollection$WWCollectionConvBriefInfo convInfo = new WwCollection$WWCollectionConvBriefInfo();
      // conversationItem may be null. Every later use checks it, and the affected names then stay
      // unset or empty.
      ConversationItem conversationItem = IConversation.get().getConversationItem(conversationLocalId);
      if (conversationItem != null && conversationItem.isGroup()) {
        convInfo.convId = conversationItem.getRemoteId();
        if (conversationItem.getConversation() != null && conversationItem.getConversation().getInfo() != null
            && conversationItem.getConversation().getInfo().name != null) {
          convInfo.convName = conversationItem.getConversation().getInfo().name;
        }
        // convInfos is only filled for group conversations. Otherwise its single slot stays null
        // when it goes into the search data.
        convInfos[0] = convInfo;
      }
      ArrayList<String> fileNames = new ArrayList<>();
      ArrayList<String> summaries = new ArrayList<>();
      // Sized to the whole list, but skipped items do not advance i. When any item is skipped, the
      // last slots stay null; for example, 5 items with 1 skipped leave userInfos[4] null.
      WwCollection$WWCollectionUserBriefInfo[] userInfos = new WwCollection$WWCollectionUserBriefInfo[list.size()];
      WwRichmessage.ForwardMessages forwardMessages = new WwRichmessage.ForwardMessages();
      ArrayList<WwRichmessage.ForwardMessage> forwardList = new ArrayList<>();
      int i = 0;
      for (ChatMessageItem item : list) {
        // Content types of 1000 and above are left out entirely. They add no user info, no forward
        // entry and no summary, and do not advance i.
        if (item.getContentType() >= 1000) {
          continue;
        }
        ContactUserHelper contact = ContactUserHelper.fromUser(
            (User) IConversation.get().getUserWithoutUpate(item.getSenderId()), (ContactUserHelper.UserInfoCallback) null);
        WwCollection$WWCollectionUserBriefInfo userInfo = new WwCollection$WWCollectionUserBriefInfo();
        userInfo.userId = item.getSenderId();
        String engName;
        if (contact.englishName != null) {
          engName = contact.englishName;
        } else {
          engName = "";
        }
        userInfo.userEngName = engName;
        String name;
        if (contact.mName != null) {
          name = contact.mName;
        } else {
          name = "";
        }
        userInfo.userName = name;
        // userName is never null at this point, so the fallback runs only when the contact had no
        // name. It then uses the conversation name rather than the sender's.
        if (userInfo.userName != null && userInfo.userName.length() < 1 && conversationItem != null
            && conversationItem.getName() != null) {
          userInfo.userName = conversationItem.getName();
        }
        userInfos[i] = userInfo;
        WwRichmessage.ForwardMessage forwardMessage = new WwRichmessage.ForwardMessage();
        forwardMessage.contenttype = item.getContentType();
        forwardMessage.uin = item.getSenderId();
        // The send time is narrowed to int, so any value outside int range wraps.
        forwardMessage.time = (int) IMsg.get().getSendTime(item);
        forwardMessage.isReceipt = IMsg.get().hasReceiption(item);
        forwardMessage.convType = item.getConversationType();
        forwardMessage.conversationId = item.getConversationId();
        if (conversationItem != null) {
          forwardMessage.senderName = conversationItem.getName();
          forwardMessage.senderAvatarUrl = conversationItem.getAvatarUrl();
        }
        forwardMessage.corpId = IMsg.get().getFromCorp(item);
        String corpName;
        // corpName stays empty when the conversation is unknown or is external customer service.
        if (conversationItem != null && !conversationItem.isExternalCustomerService()) {
          corpName = IEnterpriseMgr.get().getCorpName(IMsg.get().getFromCorp(item));
        } else {
          corpName = "";
        }
        forwardMessage.corpName = corpName;
        Logger3.log("CollectionEntity",
            new Object[]{"CollectionEntity", "forwardMsgBuilder.corpId", forwardMessage.corpId,
            "forwardMsgBuilder.corpName", forwardMessage.corpName});
        int msgType = item.getContentType();
        switch (msgType) {
          case 0:
          case 2:
            // This branch has no break, so after adding the placeholder text it also runs the
            // forwarded-messages block under case 4. Only the rich-message branch below stops at
            // its own break.
            if (IMsg.get().isInstanceOfQuoteTextMessageItem(item) && IMsg.get().isEmptyReplyMsg(item)) {
              WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
              textMessage.content = AppContext2.getString(2131824537).getBytes();
              WwRichmessage.Message part = new WwRichmessage.Message();
              part.contentType = 0;
              part.data = MessageNano.toByteArray(textMessage);
              WwRichmessage.RichMessage richMessage = new WwRichmessage.RichMessage();
              richMessage.messages = new WwRichmessage.Message[1];
              richMessage.messages[0] = part;
              forwardMessage.setExtension(WwRichmessage.rICHMESSAGE, richMessage);
              summaries.add(AppContext2.getString(2131824537));
            } else if (IMsg.get().getMessageEntity(item) instanceof WwRichmessage.RichMessage) {
              WwRichmessage.RichMessage messageEntity = (WwRichmessage.RichMessage) IMsg.get()
                  .getMessageEntity(item);
              forwardMessage.setExtension(WwRichmessage.rICHMESSAGE, messageEntity);
              SpannableStringBuilder builder = new SpannableStringBuilder();
              if (messageEntity != null) {
                WwRichmessage.Message part = null;
                // Stops at the first null element. Because part is not reset between iterations, a
                // failed read leaves the previous element in part, and that element is appended
                // again.
                for (int index = 0; index < messageEntity.messages.length; index++) {
                  try {
                    part = messageEntity.messages[index];
                  } catch (Exception e) {}
                  if (part == null) {
                    break;
                  }
                  int partType = part.contentType;
                  // Types 0 and 3 render as plain text. Type 5 is parsed as an @-mention, and a
                  // failed parse passes null to parseAtMessage. Every other type appends a fixed
                  // placeholder string.
                  if (partType != 0 && partType != 3) {
                    if (partType != 5) {
                      builder.append(AppContext2.getString(2131830010));
                    } else {
                      WwRichmessage.AtMessage atMessage;
                      try {
                        atMessage = WwRichmessage.AtMessage.parseFrom(part.data);
                      } catch (Exception e) {
                        atMessage = null;
                      }
                      builder.append(IMsg.get().parseAtMessage(atMessage, null));
                    }
                  } else {
                    builder.append(IMsg.get().parseAsTextMessageForMessageContent(part));
                  }
                }
              }
              summaries.add(builder.toString());
              break;
            }
            // the other text cases go on with the forwarded messages handling
          case 4:
          case 36:
          case 123: {
            WwRichmessage.ForwardMessages nestedMessages = IMsg.get().getForwardMessages(item);
            if (nestedMessages != null) {
              // The nested forward is cut to one level below the depth limit because wrapping it
              // here adds another level. For example, a limit of 3 keeps 2 nested levels under
              // this one.
              IMsg.get().trimForwardMessage(nestedMessages, IMsg.get().get_FORWARD_DEEPTH() - 1);
              forwardMessage.setExtension(WwRichmessage.fORWARDMESSAGES, nestedMessages);
            }
            break;
          }
          case 5:
          case 17:
          case 22:
          case 23:
          case 51: {
            WwRichmessage.VideoMessage pbVideoMessage = IMsg.get().getPbVideoMessage(item);
            if (pbVideoMessage == null) {
              break;
            }
            forwardMessage.setExtension(WwRichmessage.vIDEOMESSAGE, pbVideoMessage);
            byte[] aesKey;
            // Only types 17 and 23 carry the AES key into the file entry. Every other video type
            // passes null even when the message has one.
            if (msgType != 17 && msgType != 23 || pbVideoMessage.aesKey == null) {
              aesKey = null;
            } else {
              aesKey = pbVideoMessage.aesKey;
            }
            // The entry counts as encrypted when the message is flagged, or when both the random
            // key and the encrypt key are non-empty. One key alone does not count.
            boolean hasKeys = pbVideoMessage.randomKey != null && pbVideoMessage.randomKey.length > 0
                && pbVideoMessage.encryptKey != null && pbVideoMessage.encryptKey.length > 0;
            byte[] videoId = pbVideoMessage.videoId;
            byte[] thumbnailFileId = pbVideoMessage.thumbnailFileId;
            byte[] previewImgUrl = pbVideoMessage.previewImgUrl;
            long size = pbVideoMessage.size;
            int itemType = item.getContentType();
            boolean encrypted = IMsg.get().isEncryptMessage(item) || hasKeys;
            addFileEntry(videoId, null, thumbnailFileId, previewImgUrl, size, itemType, aesKey, null, encrypted);
            break;
          }
          case 6:
            if (IMsg.get().isInstanceOfLocationMessageIem(item)) {
              WwRichmessage.LocationMessage pbLocationMessage = IMsg.get().getPbLocationMessage(item);
              forwardMessage.setExtension(WwRichmessage.lOCATIONMESSAGE, pbLocationMessage);
              summaries.add(IMsg.get().getLocationDataItem(item).getAddress());
            }
            break;
          case 7:
          case 14:
          case 19:
          case 48: {
            WwRichmessage.FileMessage imageMessage = item.getFileMessage();
            // The extension is set before the null-check pattern used in the other file cases.
            // imageMessage is read directly after this line.
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, imageMessage);
            byte[] aesKey;
            // Only type 14 carries the AES key; 7, 19 and 48 pass null.
            if (msgType == 14 && imageMessage.aesKey != null) {
              aesKey = imageMessage.aesKey;
            } else {
              aesKey = null;
            }
            boolean hasKeys = imageMessage.randomKey != null && imageMessage.randomKey.length > 0
                && imageMessage.encryptKey != null && imageMessage.encryptKey.length > 0;
            byte[] fileId = imageMessage.fileId;
            byte[] midThumbnailFileId = imageMessage.midThumbnailFileId;
            byte[] thumbnailFileId = imageMessage.thumbnailFileId;
            byte[] url = imageMessage.url;
            long size = imageMessage.size;
            int itemType = item.getContentType();
            boolean encrypted = IMsg.get().isEncryptMessage(item) || hasKeys;
            addFileEntry(fileId, midThumbnailFileId, thumbnailFileId, url, size, itemType, aesKey, null, encrypted);
            break;
          }
          case 8:
          case 15:
          case 20:
          case 49:
          case 221: {
            WwRichmessage.FileMessage attachment = item.getFileMessage();
            // The extension is set even when the attachment is null.
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            if (attachment != null) {
              fileNames.add(StringUtils.bytesToString(attachment.fileName));
              byte[] aesKey;
              // Only type 15 carries the AES key. fileNames gets an entry only when the attachment
              // is non-null, yet the extension is set either way.
              if (msgType == 15 && attachment.aesKey != null) {
                aesKey = attachment.aesKey;
              } else {
                aesKey = null;
              }
              boolean hasKeys = attachment.randomKey != null && attachment.randomKey.length > 0
                  && attachment.encryptKey != null && attachment.encryptKey.length > 0;
              byte[] fileId = attachment.fileId;
              byte[] url = attachment.url;
              long size = attachment.size;
              int itemType = item.getContentType();
              boolean encrypted = IMsg.get().isEncryptMessage(item) || hasKeys;
              addFileEntry(fileId, null, null, url, size, itemType, aesKey, null, encrypted);
            }
            break;
          }
          case 9:
          case 16:
          case 21:
          case 50: {
            WwRichmessage.FileMessage attachment = item.getFileMessage();
            if (attachment != null) {
              forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
              byte[] aesKey;
              // Only type 16 carries the AES key. Unlike the attachment case above, the extension
              // is set only when the attachment is non-null.
              if (msgType == 16 && attachment.aesKey != null) {
                aesKey = attachment.aesKey;
              } else {
                aesKey = null;
              }
              boolean hasKeys = attachment.randomKey != null && attachment.randomKey.length > 0
                  && attachment.encryptKey != null && attachment.encryptKey.length > 0;
              byte[] fileId = attachment.fileId;
              long size = attachment.size;
              int itemType = item.getContentType();
              boolean encrypted = IMsg.get().isEncryptMessage(item) || hasKeys;
              addFileEntry(fileId, null, null, null, size, itemType, aesKey, null, encrypted);
            }
            break;
          }
          case 13:
          case 78: {
            WwRichmessage.LinkMessage linkMessage = item.getLinkMessage();
            forwardMessage.setExtension(WwRichmessage.lINKMESSAGE, linkMessage);
            if (linkMessage != null) {
              summaries.add(StringUtils.bytesToString(linkMessage.title));
            }
            break;
          }
          case 80:
            if (IMsg.get().getMessageEntity(item) instanceof WwRichmessage.Markdown) {
              WwRichmessage.Markdown messageEntity = (WwRichmessage.Markdown) IMsg.get().getMessageEntity(item);
              if (messageEntity != null) {
                WwRichmessage.RichMessage richMessage = IMsg.get()
                    .buildTextualMessage(StringUtils.bytesToString(messageEntity.content));
                forwardMessage.setExtension(WwRichmessage.rICHMESSAGE, richMessage);
                forwardMessage.contenttype = 80;
                summaries.add(StringUtils.bytesToString(messageEntity.content));
              }
            }
            break;
          case 101: {
            WwRichmessage.FileMessage attachment = item.getFileMessage();
            if (attachment != null) {
              String url = StringUtils.bytesToString(attachment.url);
              byte[] aesKey = attachment.aesKey;
              byte[] wechatAuthKey = attachment.wechatAuthKey;
              byte[] md5 = attachment.md5;
              boolean encryptMessage = IMsg.get().isEncryptMessage(item);
              // For type 101 the file id is an empty array and the URL goes in as a string. Type
              // 102 passes the URL bytes as the id instead.
              addWechatFileEntry(new byte[0], url, aesKey, wechatAuthKey, msgType, true, false, null, md5,
                  encryptMessage);
            }
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            break;
          }
          case 102: {
            WwRichmessage.FileMessage attachment = item.getFileMessage();
            if (attachment != null) {
              addWechatFileEntry(attachment.url, null, attachment.aesKey, attachment.wechatAuthKey, msgType,
                  true, false, null, attachment.md5, IMsg.get().isEncryptMessage(item));
              // Only type 102 adds to mFileTotalSize. Other file and video entries leave the total
              // unchanged here.
              this.mFileTotalSize += attachment.size;
            }
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            break;
          }
          case 103: {
            WwRichmessage.VideoMessage pbVideoMessage = IMsg.get().getPbVideoMessage(item);
            if (pbVideoMessage != null) {
              addWechatVideoEntry(pbVideoMessage.url, pbVideoMessage.previewImgUrl, pbVideoMessage.size,
                  pbVideoMessage.aesKey, pbVideoMessage.wechatAuthKey, msgType, pbVideoMessage.md5,
                  IMsg.get().isEncryptMessage(item));
            }
            // The extension is set even when the video message is null.
            forwardMessage.setExtension(WwRichmessage.vIDEOMESSAGE, pbVideoMessage);
            break;
          }
          default:
            break;
        }
        forwardList.add(forwardMessage);
        i++;
      }
      // If every item was skipped, messages is never assigned and the forward holds only a title.
      if (forwardList.size() > 0) {
        WwRichmessage.ForwardMessage[] messageArray = new WwRichmessage.ForwardMessage[forwardList.size()];
        forwardMessages.messages = messageArray;
        forwardMessages.messages = forwardList.toArray(forwardMessages.messages);
      }
      String title = "";
      if (conversationItem != null && conversationItem.getConversation() != null
          && conversationItem.getConversation().getInfo() != null) {
        title = conversationItem.getConversation().getInfo().name;
      }
      // A blank conversation name falls back to the name built from the local conversation id.
      if (StringUtils.isBlank(title)) {
        title = getCollectionNames2(conversationLocalId);
      }
      // getBytes() uses the platform default charset, which is UTF-8 on Android.
      forwardMessages.messageTitle = title.getBytes();
      String[] fileNameArray = new String[fileNames.size()];
      String[] summaryArray = new String[summaries.size()];
      extraSearchData = buildExtraSearchData(fileNames.toArray(fileNameArray), summaries.toArray(summaryArray),
          userInfos, convInfos);
      WwMessage.Message collectMessage = new WwMessage.Message();
      // The whole selection is stored as one forwarded message. Its header fields are taken from
      // the first item only.
      collectMessage.contentType = 4;
      collectMessage.convType = firstItem.getConversationType();
      collectMessage.conversationId = firstItem.getConversationId();
      collectMessage.sender = firstItem.getSenderId();
      collectMessage.sendTime = (int) IMsg.get().getSendTime(firstItem);
      collectMessage.content = MessageNano.toByteArray(forwardMessages);
      if (IMsg.get().getMessageExtra(firstItem) != null) {
        collectMessage.extras = IMsg.get().getMessageExtra(firstItem);
      }
      // Only the first item is marked as collected.
      firstItem.onCollected();
      byte[] data = MessageNano.toByteArray(collectMessage);
      // This holds the wall-clock time in milliseconds, not an id from any message. Two
      // collections built in the same millisecond get the same value.
      origMsgIds = System.currentTimeMillis();
      // contentList always holds exactly one entry: the serialized wrapper message.
      content.contentList[0] = data;
      // The conversation fields come from the first item, not from conversationLocalId. They can
      // differ from the conversation looked up above.
      conversationId = list.get(0).getConversationId();
      conversationType = list.get(0).getConversationType();
      conversationFwId = IMsg.get().getCustomerServiceId(list.get(0));
      fromType = 0;
      senderId = list.get(0).getSenderId();
    }
  }
}

package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionContent;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionExtraSearchData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionItem;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionUserBriefInfo;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMap;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMapList;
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
import java.util.HashMap;

public class CollectionFileModel
  implements CollectionItem
{
  public ChatMessageItem firstItem;
  public int filterType;
  public WwCollection$WWCollectionExtraSearchData extraSearchData;
  /**
   * Running sum of file sizes added through addFileData and addFileEntry; nothing shown here
   * resets it.
   */
  public long mFileTotalSize;
  public long conversationId;

  private void addFileData(byte[] key, byte[] fileId, long fileSize, byte[] fileUrl, byte[] aesKey1, int fileType, byte[] coverUrl, boolean thirdParty) {
    // Null byte arrays become empty arrays so addFavMap always receives non-null key, URL, AES key
    // and cover values.
    if (key == null) {
      key = new byte[0];
    }
    if (fileUrl == null) {
      fileUrl = new byte[0];
    }
    if (aesKey1 == null) {
      aesKey1 = new byte[0];
    }
    if (coverUrl == null) {
      coverUrl = new byte[0];
    }

    addFavMap(key, FileIdUtil.toFileIdString(fileId), fileUrl, aesKey1, fileType, true, false, null, coverUrl, thirdParty);
    
    // fileSize is added on every call with no dedup, so adding the same file twice counts it
    // twice.
    this.mFileTotalSize += fileSize;
  }

  private void makeFavIdMap(byte[] key, byte[] fileKey, byte[] fileId, byte[] fileUrl, long fileSize, int type, byte[] aesKey1, boolean zipRes, boolean thumb, byte[] newPicUrl, byte[] coverPicUrl, boolean thirdParty) {
    // Only byte lengths are logged, never the key, URL or AES key contents.
    int fileIdSize = 0; if (key != null) fileIdSize = key.length; 
    int downPicSize = 0; if (fileUrl != null) downPicSize = fileUrl.length; 
    int aesSize = 0; if (aesKey1 != null) aesSize = aesKey1.length; 
    Logger3.d("CollectionEntity", new Object[] { "makeFavIdMapWithNoSizeOp fileId: ", Integer.valueOf(fileIdSize), " url: ", Integer.valueOf(downPicSize), " aeskey: ", Integer.valueOf(aesSize), " thirdEncrypy: ", Boolean.valueOf(thirdParty) });
    // Types 48 and 51 add no fav map entry here. The call only logs and returns.
    if ((type == 48) || (type == 51))
    {
      return;
    }
    if (type == 48) {
      addFavMap(key, "", null, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
      addFavMap(fileKey, "", null, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
      addFavMap(fileId, "", null, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    } else if (type == 51) {
      addFavMap(key, "", null, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
      addFavMap(fileId, "", null, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    } else if ((fileUrl != null) && (fileUrl.length > 0)) {
      String url = StringUtils.bytesToString(fileUrl);
      // The "/0" suffix is added at most once, e.g. "abc" becomes "abc/0" while "abc/0" is left as
      // is.
      if (!url.endsWith("/0"))
        url = url + "/0";
      addFavMap(key, url, aesKey1, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    } else if ((key != null) && (key.length > 0)) {
      String url = StringUtils.bytesToString(fileUrl);
      addFavMap(key, url, aesKey1, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    }
  }
  
  private void addFileEntry(byte[] key, byte[] fileId, byte[] fileUrl, byte[] aesKey1, long fileSize, int fileType, byte[] coverUrl, byte[] newPicUrl, boolean thirdParty)
  {
    // Size is added to mFileTotalSize only when an entry is recorded, i.e. when key or aesKey1 is
    // non-empty.
    if (((key != null) && (key.length > 0)) || ((aesKey1 != null) && (aesKey1.length > 0)))
    {
      makeFavIdMap(key, aesKey1, fileId, fileUrl, fileSize, fileType, coverUrl, 
        true, false, null, newPicUrl, thirdParty);
      
      this.mFileTotalSize += fileSize;
    }
  }
  
  private boolean hasEmotionSource(WwRichmessage.EmotionMessage emotionMessage)
  {
    // True when either the source URL or the source description is non-empty.
    return ((emotionMessage.fromUrl != null) && (emotionMessage.fromUrl.length > 0)) || ((emotionMessage.fromDes != null) && (emotionMessage.fromDes.length > 0));
  }
  
  public static MessageSummary[] toCollectionItems(WwRichmessage.ForwardMessage[] forwardMessages, WwCollection$WWCollectionExtraSearchData extraSearchData)
  {
    // Input is capped at 9999 entries; forward messages past that index get no summary and are
    // dropped.
    MessageSummary[] messageSummarys = new MessageSummary[forwardMessages.length <= 9999 ? forwardMessages.length : 9999];
    for (int i = 0; i < messageSummarys.length; i++) {
      MessageSummary localMessageSummary = new MessageSummary();
      WwRichmessage.ForwardMessage localForwardMessage = forwardMessages[i];
      // userBriefInfos is read in parallel with forwardMessages by index. A shorter or absent list
      // yields null for the remaining entries.
      WwCollection$WWCollectionUserBriefInfo userBriefInfo = ((extraSearchData != null) && (i < AppContext2.arraySize(extraSearchData.userBriefInfos))) ? extraSearchData.userBriefInfos[i] : null;
      
      localMessageSummary.title = localForwardMessage.name;
      // The sender's user name is used only when the forwarded message has no name of its own.
      if ((TextUtils.isEmpty(localMessageSummary.title)) && (userBriefInfo != null) && (userBriefInfo.userName.length() > 0)) {
        localMessageSummary.title = userBriefInfo.userName;
      }
      switch (localForwardMessage.contenttype) {
        case 0:
        case 2: {
          WwRichmessage.RichMessage rechM = (WwRichmessage.RichMessage)localForwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
          if (rechM == null) {
            Logger3.t("CollectionEntity", new Object[] { "WwMessage.kRichText richMsg == null" });
            break;
          }
          int count = rechM.messages.length;
          SpannableStringBuilder sb = new SpannableStringBuilder();
          boolean continous = !IEnterpriseMgr.get().isSupportForceContinuousReceipt() ? true : localForwardMessage.isReceipt;
          for (int j = 0; j < count; j++) {
            WwRichmessage.Message message = rechM.messages[j];
            switch (message.contentType) {
              case 5: {
                WwRichmessage.AtMessage atMessage = null;
                try {
                  atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                sb.append(IMsg.get().parseAtMessage(atMessage, null));
                break;
              }
              case 0:
              case 3:
                sb.append(IMsg.get().parseAsTextMessageForMessageContent(message));
                break;
              default:
                break;
            }
          }
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = sb;
          localMessageSummary.mType = 2;
          break;
        }
        case 4:
        case 36:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = AppContext2.getString(2131824538);
          localMessageSummary.mType = 4;
          break;
        case 5:
        case 17:
        case 22:
        case 23:
        case 51:
        case 103:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = "VideoMessage";
          localMessageSummary.mType = 5;
          break;
        case 6:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = "LocationMessage";
          localMessageSummary.mType = 6;
          break;
        case 7:
        case 14:
        case 19:
        case 48:
        case 101:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = "FileImgMessage";
          localMessageSummary.mType = 7;
          break;
        case 8:
        case 15:
        case 20:
        case 49:
        case 102:
        case 221: {
          WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)localForwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.mType = 8;
          localMessageSummary.text = StringUtils.bytesToString(fileMessage.fileName);
          break;
        }
        case 9:
        case 16:
        case 21:
        case 50:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = "VoiceMessage";
          localMessageSummary.mType = 9;
          break;
        case 13: {
          WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage)localForwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
          // A summary text is set only for document type 1 or the Tcnt/mail/Tcnt2 document kinds.
          // Other links keep a null text but still get mType 13.
          if (IMsg.get().isDocumentMessage(linkMessage))
          {
            if (IMsg.get().getDocumentMessage(linkMessage).type == 1L)
              localMessageSummary.text = (AppContext2.getString(2131825456) + IMsg.get().getDocumentMessageShowTitle(linkMessage));
          }
          else
          {
            WwRichmessage.TcntDocumentMessage localTcntDocumentMessage = null;
            if ((IMsg.get().isTcntDocumentMessage(linkMessage)) || (IMsg.get().isMailDocumentMessage(linkMessage)) || (IMsg.get().isTcnt2DocumentMessage(linkMessage)))
            {
              if (IMsg.get().isTcntDocumentMessage(linkMessage)) {
                localTcntDocumentMessage = IMsg.get().getTcntDocumentMessage(linkMessage);
              } else {
                localTcntDocumentMessage = IMsg.get().getMailDocumentMessage(linkMessage);
              }
              if (localTcntDocumentMessage.docType == 1) {
                localMessageSummary.text = (AppContext2.getString(2131824543) + StringUtils.bytesToString(localTcntDocumentMessage.title));
              }
              else {
                localMessageSummary.text = (AppContext2.getString(2131824541) + StringUtils.bytesToString(localTcntDocumentMessage.title));
              }
            }
          }
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.mType = 13;
          break;
        }
        case 26:
        case 58:
        case 76:
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = AppContext2.getString(2131824507);
          localMessageSummary.mType = 2;
          break;
        case 34: {
          localMessageSummary.remoteId = localForwardMessage.uin;
          StringBuilder fileName = new StringBuilder();
          WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)localForwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
          if (fileMessage == null) {
            fileName.append(AppContext2.getString(2131824514));
          } else {
            fileName.append("[");
            fileName.append(StringUtils.bytesToString(fileMessage.fileName));
            fileName.append("]");
          }
          localMessageSummary.text = fileName;
          localMessageSummary.mType = 0;
          break;
        }
        case 78: {
          localMessageSummary.remoteId = localForwardMessage.uin;
          WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage)localForwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
          WwRichmessage.WeAppMessage weAppMessage = IMsg.get().getWeAppMessage(linkMessage);
          if (weAppMessage != null) {
            localMessageSummary.text = weAppMessage.title;
          }
          localMessageSummary.mType = 78;
          break;
        }
        case 80: {
          WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage)localForwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
          // Only the first rich-message element is summarised for this type.
          WwRichmessage.Message message = richMessage.messages[0];
          localMessageSummary.remoteId = localForwardMessage.uin;
          localMessageSummary.text = IMsg.get().parseAsTextMessageForMessageContent(message);
          localMessageSummary.mType = 80;
          break;
        }
        case 123: {
          localMessageSummary.remoteId = localForwardMessage.uin;
          WwRichmessage.ForwardMessages innerMessages = (WwRichmessage.ForwardMessages)localForwardMessage.getExtension(WwRichmessage.fORWARDMESSAGES);
          if ((innerMessages != null) && (!AppContext2.isArrayEmpty(innerMessages.messages))) {
            ChatMessageItem chatMsgItem = IMsg.get().buildTemp(123, innerMessages);
            if (chatMsgItem != null) {
              localMessageSummary.text = chatMsgItem.getSummary();
            }
          }
          // Falls back to a generic label when the nested messages are empty or buildTemp gives no
          // summary.
          if (TextUtils.isEmpty(localMessageSummary.text))
          {
            localMessageSummary.text = AppContext2.getString(2131824086, new Object[] { AppContext2.getString(2131829867) });
          }
          localMessageSummary.mType = 123;
          break;
        }
        default:
          break;
      }
      // Every slot is filled, even for unknown content types. Those get a summary with only the
      // title set.
      messageSummarys[i] = localMessageSummary;
    }
    return messageSummarys;
  }
  
  private String getConvName()
  {
    ConversationItem conversationItem = IConversation.get().getConversationItem(this.conversationId);
    String userName = IConversation.get().getUserNameWithoutUpdate(this.firstItem.getSenderId(), 9, 0L, true);
    String convName;
    // Non-group case: neither the first item nor the looked-up conversation has type 1. The
    // conversation's name is used when present, otherwise the sender's user name.
    if ((this.firstItem.getConversationType() != 1) && ((conversationItem == null) || (1 != conversationItem.getConversationType()))) {
      convName = userName;
      if ((conversationItem != null) && (!StringUtils.isEmpty(conversationItem.getName()))) {
        convName = conversationItem.getName();
      }
    } else if (conversationItem != null) {
      // Group with a known conversation: the info name is used, or the joined member names when it
      // is empty.
      if (StringUtils.isEmpty(conversationItem.getConversation().getInfo().name)) {
        convName = getCollectionNames2(this.conversationId);
      } else {
        String infoName = conversationItem.getConversation().getInfo().name;
        convName = infoName;
        if (StringUtils.isEmpty(infoName)) {
          convName = conversationItem.getName();
          if (StringUtils.isEmpty(convName)) {
            convName = AppContext2.getString(2131826849);
          }
        }
      }
    } else {
      // Group with no local conversation: the name comes from the search data, else
      // "<sender>-<suffix string>".
      convName = getSearchDataConvName(this.extraSearchData);
      if (StringUtils.isEmpty(convName)) {
        convName = userName + "-" + AppContext2.getString(2131827013);
      }
    }
    return convName;
  }

  private void updateFileFilterType(ChatMessageItem item) {
    if (item == null) { return; }
    
    WwRichmessage.FileMessage fileMsg = item.getFileMessage();
    if (fileMsg == null) { return;
    }
    String fileName = StringUtils.bytesToString(fileMsg.fileName);
    Logger3.d("CollectionEntity", new Object[] { "checkFileFilterType().. fileName=", fileName });

    // An empty file name gets the catch-all filter value 1073741823, the same as any unrecognised
    // extension.
    if (StringUtils.isEmpty(fileName))
    { this.filterType = 1073741823; return; }
    // Document files get 1 and archives 4. The document check runs first, so a name matching both
    // gets 1.
    if (isDocumentFile(fileName)) { this.filterType = 1; }
    else
    {
      if (isArchiveFile(fileName)) { this.filterType = 4; return; }
      

      this.filterType = 1073741823; return;
    }
  }
  
  public static String getCollectionNames2(long convId)
  {
    // The id is tried first as a local conversation id, then as a remote id. An empty string is
    // returned when neither matches.
    ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
    if (conversationItem == null) {
      conversationItem = IConversation.get().getConversationItemByRemoteId(convId);
      if (conversationItem == null) return "";
    }
    return IConversation.get().getCollectionNames(conversationItem);
  }
  
  /**
   * Builds an EmojiInfo from a collected dynamic-expression message. Returns null for a null item,
   * any protobuf parse failure, empty content, a non-emoji first message, or any exception while
   * building.
   */
  public static EmojiInfo getEmojiInfo(WwCollection$WWCollectionItem item)
  {
    if (item == null) { return null;
    }
    WwCollection$WWCollectionData data = null;
    try {
      data = WwCollection$WWCollectionData.parseFrom(item.data);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      return null;
    }
    
    // Fav maps are indexed under both orgMailId and orgPicUrl. When two maps share a key, the
    // later one in the list wins.
    HashMap<String, WwCollection$WWFavMap> favUrlMap = new HashMap<>();
    
    WwCollection$WWFavMapList list = null;
    try {
      list = WwCollection$WWFavMapList.parseFrom(item.favMapList);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      return null;
    }
    if ((list != null) && (list.favMap != null) && (list.favMap.length > 0)) { for (WwCollection$WWFavMap map : list.favMap)
      {
        if (!StringUtils.isEmpty(map.orgMailId)) {
          favUrlMap.put(map.orgMailId, map);
        }
        if (!StringUtils.isEmpty(map.orgPicUrl)) {
          favUrlMap.put(map.orgPicUrl, map);
        }
      }
    }
    
    WwCollection$WWCollectionContent content = null;
    try {
      content = WwCollection$WWCollectionContent.parseFrom(data.content);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "getEmojiInfo1 exception e=", e });
      return null;
    }
    
    // Only the first entry of contentList is examined; further entries are ignored.
    byte[][] bytes = content.contentList;
    if (bytes.length > 0) {
      byte[] itemByte = bytes[0];
      WwMessage.Message eItem = null;
      try {
        eItem = WwMessage.Message.parseFrom(itemByte);
      } catch (Exception e) {
        Logger3.d("CollectionEntity", new Object[] { "getEmojiInfo2 exception e=", e });
        return null;
      }
      if ((eItem != null) && (IMsg.get().isDynamicExpression(eItem.contentType))) {
        try {
          WwRichmessage.EmotionMessage emotionMessage = IMsg.get().parseAsEmojiMessage(eItem);
          EmojiManager.getEmojiDao();
          EmojiInfo info = EmojiInfoStorage.fromEmotionMessage(emotionMessage, true);
          String emoUrl = StringUtils.bytesToString(emotionMessage.url);
          String fileKey = StringUtils.bytesToString(emotionMessage.fileId);
          String md5 = StringUtils.bytesToString(emotionMessage.aesKey);
          String coverUrl = "";
          String fullEmoUrl = emoUrl;
          if (!emoUrl.endsWith("/0")) { fullEmoUrl = emoUrl + "/0"; }
          String picUrl;
          // The picture URL is looked up by file id first, then by the raw emoji URL. The first
          // fav map with a non-empty newPicUrl supplies the picture and, if present, its cover.
          if ((favUrlMap.get(fileKey) != null) && (!StringUtils.isEmpty(((WwCollection$WWFavMap)favUrlMap.get(fileKey)).newPicUrl)))
          {
            picUrl = ((WwCollection$WWFavMap)favUrlMap.get(fileKey)).newPicUrl;
            if (!StringUtils.isEmpty(((WwCollection$WWFavMap)favUrlMap.get(fileKey)).coverPicUrl)) {
              coverUrl = ((WwCollection$WWFavMap)favUrlMap.get(fileKey)).coverPicUrl;
            }
          } else if ((!StringUtils.isEmpty(emoUrl)) && (favUrlMap.get(emoUrl) != null) && (!StringUtils.isEmpty(((WwCollection$WWFavMap)favUrlMap.get(emoUrl)).newPicUrl)))
          {
            picUrl = ((WwCollection$WWFavMap)favUrlMap.get(emoUrl)).newPicUrl;
            if (!StringUtils.isEmpty(((WwCollection$WWFavMap)favUrlMap.get(emoUrl)).coverPicUrl)) {
              coverUrl = ((WwCollection$WWFavMap)favUrlMap.get(emoUrl)).coverPicUrl;
            }
          } else {
            Logger3.t("CollectionEntity", new Object[] { "getEmojiInfo collection err", emoUrl });
            // With no usable fav map the raw emoji URL from the message is used unchanged.
            picUrl = emoUrl;
          }
          info.setEmoUrl(picUrl);
          
          String staticUrl = StringUtils.bytesToString(emotionMessage.staticUrl);
          // Cover priority: the fav map's coverPicUrl, then the message's staticUrl, then a
          // thumbnail URL built from picUrl.
          if (StringUtils.isEmpty(coverUrl)) { coverUrl = staticUrl;
          }
          if (StringUtils.isEmpty(coverUrl)) { coverUrl = BitmapCache2.getInstance().buildThumbnailUrl(picUrl, 1, false); }
          info.setCoverUrl(coverUrl);
          
          if (StringUtils.isEmpty(info.getCoverUrl())) {
            Logger3.t("CollectionEntity", new Object[] { "getEmojiInfo collection no cover", info.getEmoUrl() });
          }
          // Tags the result with the collection item's local id so the emoji can be traced back to
          // its collection entry.
          info.mCollectionId = item.localId;
          return info;
        } catch (Exception e) {
          Logger3.d("CollectionEntity", new Object[] { "getEmojiInfo3 exp e=", e });
          return null;
        }
      }
      return null;
    }
    return null;
  }
}

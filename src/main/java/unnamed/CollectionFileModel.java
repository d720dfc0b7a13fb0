package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionContent;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionConvBriefInfo;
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
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A collected entry's parsed data together with its fav map, indexed by original mail id and
 * picture url.
 */
public class CollectionFileModel
  implements CollectionItem
{
  public int contentType = -1;
  public long conversationFwId = 0L;
  public long conversationId = -1L;
  public int conversationType = 0;
  public ChatMessageItem currentItem = null;
  public WwCollection$WWCollectionContent content = null;
  public ChatMessageItem firstItem = null;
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
  public WwCollection$WWFavMapList favMapWrapper;
  public int filterType = -1;
  public int fromType = -1;
  public boolean hidden;
  public int localId;
  public long mFileTotalSize = 0L;
  public long mTime = -1L;
  public long origMsgIds = -1L;
  public long senderId = -1L;
  public boolean dirty = false;
  public int errorCode = -1;
  public int faved = -1;
  
  public CollectionFileModel(WwCollection$WWCollectionItem item, boolean firstFlag)
  {
    // Delegates with secondFlag set to true.
    this(item, firstFlag, true);
  }
  
  /**
   * Builds the model from a stored collection item by parsing its data, fav map list and content,
   * then passing the server id and user brief infos to buildItems.
   */
  public CollectionFileModel(WwCollection$WWCollectionItem item, boolean firstFlag, boolean secondFlag)
  {
    this.localId = item.localId;
    this.faved = item.isFaved;
    WwCollection$WWCollectionData data;
    try
    {
      data = WwCollection$WWCollectionData.parseFrom(item.data);
    }
    catch (Exception e)
    {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      data = null;
    }
    // When the item data does not parse, construction stops here with only localId and faved set,
    // so every other field keeps its initial value (for example contentType -1 and content null)
    // and favMap stays null.
    if (data == null) {
      return;
    }
    if (this.favMap == null) {
      this.favMap = new HashMap<>();
    }
    try
    {
      this.favMapWrapper = WwCollection$WWFavMapList.parseFrom(item.favMapList);
    }
    catch (Exception e)
    {
      // On a parse failure favMapWrapper keeps its previous value, so the indexing below is
      // skipped and favMap stays empty but not null.
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
    }
    // Index fav entries by their original mail id and original picture url
    if ((this.favMapWrapper != null) && (this.favMapWrapper.favMap != null) && (this.favMapWrapper.favMap.length > 0))
    {
      for (WwCollection$WWFavMap map : this.favMapWrapper.favMap)
      {
        if (!StringUtils.isEmpty(map.orgMailId)) {
          // An entry with both an original mail id and an original picture url is stored under
          // both keys. A later entry with the same key replaces the earlier one.
          this.favMap.put(map.orgMailId, map);
        }
        if (!StringUtils.isEmpty(map.orgPicUrl)) {
          this.favMap.put(map.orgPicUrl, map);
        }
      }
    }
    this.contentType = data.contentType;
    this.conversationId = data.conversationId;
    this.conversationType = data.conversationType;
    this.conversationFwId = data.conversationFwId;
    this.fromType = data.fromType;
    this.filterType = data.filterType;
    this.origMsgIds = data.origMsgIds;
    this.senderId = data.senderId;
    this.mTime = data.time;
    this.extraSearchData = data.extraSearchData;
    try
    {
      this.content = WwCollection$WWCollectionContent.parseFrom(data.content);
    }
    catch (Exception e)
    {
      // A content parse failure leaves content null, but construction still goes on and buildItems
      // still runs.
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
    }
    long serverId = item.serverId;
    WwCollection$WWCollectionUserBriefInfo[] userBriefInfos;
    // Without extra search data, buildItems receives null user brief infos.
    if (this.extraSearchData == null) {
      userBriefInfos = null;
    } else {
      userBriefInfos = this.extraSearchData.userBriefInfos;
    }
    buildItems(firstFlag, secondFlag, serverId, userBriefInfos);
  }
  
  /**
   * Builds the model from a single emotion message by wrapping it as a chat message and taking the
   * conversation, sender and ids from the temporary item.
   */
  public CollectionFileModel(WwRichmessage.EmotionMessage message, boolean firstFlag, boolean secondFlag)
  {
    // A null message or a failed temporary item build returns early, leaving every field at its
    // initial value and firstItem null.
    if (message == null) {
      return;
    }
    ChatMessageItem item = IMsg.get().buildTemp(29, message);
    if (item == null) {
      return;
    }
    this.firstItem = item;
    String[] nameHolder = new String[1];
    String[] engNameHolder = new String[1];
    WwCollection$WWCollectionUserBriefInfo userBriefInfo = new WwCollection$WWCollectionUserBriefInfo();
    WwCollection$WWCollectionConvBriefInfo convBriefInfo = new WwCollection$WWCollectionConvBriefInfo();
    ConversationItem conversationItem = IConversation.get().getConversationItem(item.getConversationId());
    if ((conversationItem != null) && (conversationItem.isGroup()))
    {
      convBriefInfo.convId = item.getRemoteId();
      if ((conversationItem.getConversation() != null) && (conversationItem.getConversation().getInfo() != null) && (conversationItem.getConversation().getInfo().name != null)) {
        convBriefInfo.convName = conversationItem.getConversation().getInfo().name;
      }
    }
    ContactUserHelper contact = ContactUserHelper.from((User)IConversation.get().getUserWithoutUpate(item.getSenderId()), (ContactUserHelper.UserInfoCallback)null);
    if ((contact != null) && (!StringUtils.isEmpty(contact.englishName)))
    {
      userBriefInfo.userId = item.getSenderId();
      String englishName;
      if (contact.englishName != null) {
        englishName = contact.englishName;
      } else {
        englishName = "";
      }
      userBriefInfo.userEngName = englishName;
      String name;
      if (contact.mName != null) {
        name = contact.mName;
      } else {
        name = "";
      }
      userBriefInfo.userName = name;
    }
    // Wrap the emotion into a single message stored as the collection content
    WwMessage.Message wrapped = new WwMessage.Message();
    wrapped.contentType = item.getContentType();
    wrapped.id = item.getLocalId();
    wrapped.remoteId = item.getRemoteId();
    wrapped.convType = this.firstItem.getConversationType();
    wrapped.conversationId = item.getConvRemoteId();
    wrapped.seq = IMsg.get().getSeqence(item);
    wrapped.sender = item.getSenderId();
    wrapped.sendTime = ((int)IMsg.get().getSendTime(item));
    wrapped.url = item.getUrl();
    wrapped.flag = IMsg.get().getFlag(item);
    if (message.md5 != null) {
      wrapped.appinfo = message.md5;
    }
    wrapped.state = IMsg.get().getStatus(item);
    if (IMsg.get().getMessageExtra(item) != null) {
      wrapped.extras = IMsg.get().getMessageExtra(item);
    }
    WwRichmessage.EmotionMessage emotionMsg = IMsg.get().getEmotionMsg(item);
    // Without an emotion payload the wrapped message has no content and no fav id mapping is made,
    // but it is still stored as the single content entry.
    if (emotionMsg != null)
    {
      makeFavIdMap(emotionMsg.fileId, null, null, emotionMsg.url, emotionMsg.size, 29, emotionMsg.aesKey, firstFlag, secondFlag, emotionMsg.staticUrl, emotionMsg.md5, false);
      wrapped.content = MessageNano.toByteArray(emotionMsg);
    }
    this.contentType = 9;
    this.filterType = 512;
    byte[] wrappedBytes = MessageNano.toByteArray(wrapped);
    this.content = new WwCollection$WWCollectionContent();
    // The content list always holds exactly one entry, the wrapped message.
    this.content.contentList = new byte[1][];
    this.content.contentList[0] = wrappedBytes;
    this.conversationId = this.firstItem.getConvRemoteId();
    this.conversationType = this.firstItem.getConversationType();
    this.conversationFwId = IMsg.get().getCustomerServiceId(this.firstItem);
    this.fromType = 0;
    new ArrayList<>().add(this.firstItem);
    this.origMsgIds = this.firstItem.getRemoteId();
    this.senderId = this.firstItem.getSenderId();
    // This is the current wall-clock time in whole seconds, not the message's send time. For
    // example, 1700000000999 ms becomes 1700000000.
    this.mTime = (System.currentTimeMillis() / 1000L);
  }
}

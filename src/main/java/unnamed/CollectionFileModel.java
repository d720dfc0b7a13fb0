/*
 * Turns a collected chat record into a model and back. One constructor reads a stored
 * WWCollectionItem; the others wrap an emotion, one chat message, a message carrying forwarded
 * messages, or a list of messages into a serialized WwMessage.Message kept in content.contentList.
 * The stored-item path indexes the item's WWFavMap records by original id or URL in favMap, then
 * buildItems and parseForwardMessages rebuild ChatMessageItems using those records' new ids, URLs
 * and keys. The wrapping paths instead append new records to favMapList through addFavMap,
 * makeFavIdMap, addFileEntry and addFileData, and sum file sizes in mFileTotalSize. getExtraParam
 * and buildCollectionData serialize that state for saving.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CollectionItem over one collection entry. The constructors fill the public fields
 * directly and the interface methods only read them, so a caller that changes a field after
 * construction sees the change in every getter.
 */
public class CollectionFileModel
  implements CollectionItem
{
  /**
   * Kind of collection entry as stored in WWCollectionData; -1 until a constructor sets it. The
   * wrapping constructors set values from 1 to 9, getDescription switches on 1 to 8, and
   * buildCollectionData copies the value out unchanged.
   */
  public int contentType = -1;
  /**
   * Customer-service id of the conversation: IMsg.getCustomerServiceId for the message-based
   * constructors, getConversationFwId for the forward constructor, or the stored value.
   */
  public long conversationFwId = 0L;
  /**
   * Conversation id that buildItems passes to every createCollectionMessageItem call and that
   * getConvName looks up. The single-message constructor stores the message's conversation remote
   * id here, the list constructor the first message's getConversationId.
   */
  public long conversationId = -1L;
  public int conversationType = 0;
  /**
   * Display copy of the last message handled by buildItems, reassigned on every pass that reaches
   * the end of the loop, so a final message that builds nothing leaves it null. getFallbackMessage
   * returns it, and getTargetMessage returns it unless the entry is a forward type or fromType is
   * 1.
   */
  public ChatMessageItem currentItem = null;
  /**
   * Serialized messages of the entry. The wrapping constructors put exactly one WwMessage.Message
   * in contentList; a stored item may hold several, which buildItems reads in order.
   * buildCollectionData returns null when this is null or its list is empty.
   */
  public WwCollection.WWCollectionContent content = null;
  /**
   * Main message of the entry. The emotion, single-message and list constructors set it from their
   * input, and buildItems replaces it with messageList's first element when that list is
   * non-empty. getDescription, getDisplayTitle and getConvName dereference it, so they expect a
   * constructor to have filled it.
   */
  public ChatMessageItem firstItem = null;
  /**
   * Messages rebuilt by buildItems in content order. Created on the first pass that gets past the
   * type filter, and it never holds null entries because a pass that builds no item adds nothing.
   */
  public ArrayList<ChatMessageItem> messageList = null;
  /**
   * Search metadata: file names, full-text snippets, user briefs and conversation briefs. The
   * stored path reads it from WWCollectionData and uses its userBriefInfos to rename senders; the
   * wrapping constructors build it through buildExtraSearchData; buildCollectionData writes it
   * back when non-null.
   */
  public WwCollection.WWCollectionExtraSearchData extraSearchData = null;
  /**
   * Video payload of the last video message handled by buildItems, after its id, key, preview URL
   * and thumbnail id were chosen from favMap; with several videos in content the last one wins.
   */
  public WwRichmessage.VideoMessage videoMessage = null;
  /**
   * File payload of the last file message handled by buildItems, rewritten with the new id and
   * decoded key from favMap and with width, height and voiceTime zeroed before it is serialized
   * back into the message.
   */
  public WwRichmessage.FileMessage fileMessage = null;
  public WwRichmessage.EmotionMessage emotionMessage = null;
  /**
   * Location payload parsed by buildItems for the last type-6 message; it is assigned before the
   * item is built, so it holds the parsed value even when building the item then throws.
   */
  public WwRichmessage.LocationMessage locationMessage = null;
  /**
   * Forwarded messages collected across every parseForwardMessages call. It is created once and
   * only appended to, so a content list with two forward bundles ends up holding the messages of
   * both.
   */
  public ArrayList<WwRichmessage.ForwardMessage> forwardMessages = null;
  /**
   * One MessageSummary per forwarded message, capped at 9999, produced by toCollectionItems. Only
   * parseForwardMessages sets it, and getDescription's case 6 iterates it.
   */
  public MessageSummary[] combinedMessages = null;
  /**
   * Title of the last forwarded bundle parsed, taken from ForwardMessages.messageTitle; stays ""
   * until parseForwardMessages runs.
   */
  public String summary = "";
  /**
   * Lookup side of the fav records: the key is an original mail id or original picture URL, the
   * value the WWFavMap holding new ids, URLs and keys. Only the stored-item constructor fills it,
   * and buildItems and parseForwardMessages read it; records created through addFavMap go to
   * favMapList and are not visible here.
   */
  public HashMap<String, WwCollection.WWFavMap> favMap = null;
  /**
   * Write side of the fav records: each addFavMap call appends one record in call order, and
   * getExtraParam serializes the list for saving. Stays null when no record was added.
   */
  public List<WwCollection.WWFavMap> favMapList = null;
  /**
   * The stored item's favMapList after parsing; stays null when parsing fails, which leaves favMap
   * empty.
   */
  public WwCollection.WWFavMapList favMapWrapper;
  /**
   * Filter category of the entry. The wrapping constructors set single-bit values such as 0x1,
   * 0x8, 0x10, 0x40, 0x80, 0x100 and 0x200 (512), and updateFileFilterType can set 1, 4 or
   * 1073741823; -1 when no case applies.
   */
  public int filterType = -1;
  /**
   * Source flag. The single-message constructor copies its from_type: value 1 there picks the
   * conversation's remote id for the conversation brief and filter 0x80 for videos, and
   * getTargetMessage returns firstItem for it. The other wrapping constructors set 0.
   */
  public int fromType = -1;
  public boolean hidden;
  /**
   * Local id of the stored item; written into EmojiInfo.mCollectionId for emotions and returned by
   * getLocalId. Stays 0 for the wrapping constructors.
   */
  public int localId;
  /**
   * Sum of sizes of files given fav records: addFileData always adds, addFileEntry adds only when
   * it records something, and the 101/102 cases add directly. Reported as extraParam.size by
   * getExtraParam.
   */
  public long mFileTotalSize = 0L;
  /**
   * Collection time in seconds, -1 until set. The emotion constructor uses the clock divided by
   * 1000, the single-message constructor the message's send time, and buildCollectionData writes
   * it when keepTime is true.
   */
  public long mTime = -1L;
  /**
   * Original message id: the message's remote id for the emotion and single-message constructors,
   * the originMsgId argument for the forward constructor, and System.currentTimeMillis() for the
   * list constructor.
   */
  public long origMsgIds = -1L;
  /**
   * Sender of the entry: the message's sender, or the first forwarded or listed message's sender.
   * buildItems stamps it on every item it creates.
   */
  public long senderId = -1L;
  /**
   * Set by buildItems when a fav record changes a message's type, URL or id, when an emotion's
   * save result is positive, or when its URL is rejected; isFlagged returns it. Nothing in this
   * class resets it to false once set.
   */
  public boolean dirty = false;
  /**
   * Result reported by getSubType: -1 by default, the fav record's saveRet for emotions rebuilt
   * with rewrite, or 1 when AppContext.isUrlRejected rejects the emotion URL. The last emotion
   * processed decides.
   */
  public int errorCode = -1;
  /**
   * Copied from the stored item's isFaved; stays -1 for the wrapping constructors.
   */
  public int faved = -1;
  public int position = -1;
  
  /**
   * Stored-item constructor with useLocalFile set, so buildItems hands local data to items whose
   * files report download state 257.
   */
  public CollectionFileModel(WwCollection.WWCollectionItem item, boolean firstFlag)
  {
    this(item, firstFlag, true);
  }
  
  /**
   * Rebuilds a model from a stored WWCollectionItem; firstFlag becomes buildItems' rewrite flag
   * and secondFlag its useLocalFile flag. The nested blobs (data, favMapList, content) are parsed
   * separately: a failure in favMapList or content is logged and leaves that field at its default,
   * while only a failure of data ends construction.
   */
  public CollectionFileModel(WwCollection.WWCollectionItem item, boolean firstFlag, boolean secondFlag)
  {
    // localId and faved are copied before any parsing, so even an item whose data cannot be parsed
    // keeps them.
    this.localId = item.localId;
    this.faved = item.isFaved;
    WwCollection.WWCollectionData data;
    try
    {
      // WWCollectionData carries the metadata plus nested byte blobs for content, which are parsed
      // again below.
      data = WwCollection.WWCollectionData.parseFrom(item.data);
    }
    catch (Exception e)
    {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      data = null;
    }
    // With unreadable data the object keeps contentType -1, content null and favMap null, so
    // buildCollectionData returns null for it.
    if (data == null) {
      return;
    }
    // favMap exists from here on, even when the fav list then fails to parse, so buildItems and
    // parseForwardMessages can look keys up without a null check.
    if (this.favMap == null) {
      this.favMap = new HashMap<>();
    }
    try
    {
      // If this parse throws, favMapWrapper stays null, favMap stays empty, and every later lookup
      // misses, so messages keep their original ids and keys.
      this.favMapWrapper = WwCollection.WWFavMapList.parseFrom(item.favMapList);
    }
    catch (Exception e)
    {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
    }
    // Index fav entries by their original mail id and original picture url
    if ((this.favMapWrapper != null) && (this.favMapWrapper.favMap != null) && (this.favMapWrapper.favMap.length > 0))
    {
      // A record with both an orgMailId and an orgPicUrl is stored under both keys, and a later
      // record with the same key replaces an earlier one: two records sharing an orgPicUrl leave
      // the second in favMap.
      for (WwCollection.WWFavMap map : this.favMapWrapper.favMap)
      {
        if (!StringUtils.isEmpty(map.orgMailId)) {
          this.favMap.put(map.orgMailId, map);
        }
        if (!StringUtils.isEmpty(map.orgPicUrl)) {
          this.favMap.put(map.orgPicUrl, map);
        }
      }
    }
    // Metadata is copied field by field; conversationId, senderId and mTime have to be in place
    // before buildItems, which stamps them onto every item it creates.
    this.contentType = data.contentType;
    this.conversationId = data.conversationId;
    this.conversationType = data.conversationType;
    this.conversationFwId = data.conversationFwId;
    this.fromType = data.fromType;
    this.filterType = data.filterType;
    this.origMsgIds = data.origMsgIds;
    this.senderId = data.senderId;
    this.mTime = data.time;
    // The search data is kept as parsed; its userBriefInfos supply the sender names buildItems
    // applies.
    this.extraSearchData = data.extraSearchData;
    try
    {
      // On failure content stays null and buildItems returns at once, so messageList, firstItem
      // and currentItem stay null.
      this.content = WwCollection.WWCollectionContent.parseFrom(data.content);
    }
    catch (Exception e)
    {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
    }
    // The server id travels into buildItems as its currentTime argument, where it only appears in
    // the logFileLoadOrDownload lines.
    long serverId = item.serverId;
    WwCollection.WWCollectionUserBriefInfo[] userBriefInfos;
    // userBriefInfos is null without search data; buildItems sizes its rename step with
    // AppContext.sizeOf on this array.
    if (this.extraSearchData == null) {
      userBriefInfos = null;
    } else {
      userBriefInfos = this.extraSearchData.userBriefInfos;
    }
    // Runs last, once favMap, content and the metadata fields are set.
    buildItems(firstFlag, secondFlag, serverId, userBriefInfos);
  }
  
  /**
   * Wraps an emotion into a one-message collection of contentType 9. Returns with every field at
   * its default when the message is null or buildTemp makes no item; otherwise firstItem is the
   * built item and favMapList receives the emotion's fav record. firstFlag and secondFlag are
   * passed on as that record's collectionPicFull and hasCoverUrl flags.
   */
  public CollectionFileModel(WwRichmessage.EmotionMessage message, boolean firstFlag, boolean secondFlag)
  {
    if (message == null) {
      return;
    }
    // buildTemp with type 29 turns the emotion into a temporary ChatMessageItem whose ids,
    // conversation and sender fill the wrapped message below.
    ChatMessageItem item = IMsg.get().buildTemp(29, message);
    if (item == null) {
      return;
    }
    this.firstItem = item;
    String[] nameHolder = new String[1];
    String[] engNameHolder = new String[1];
    WwCollection.WWCollectionUserBriefInfo userBriefInfo = new WwCollection.WWCollectionUserBriefInfo();
    WwCollection.WWCollectionConvBriefInfo convBriefInfo = new WwCollection.WWCollectionConvBriefInfo();
    ConversationItem conversationItem = IConversation.get().getConversationItem(item.getConversationId());
    // The conversation brief gets an id and name only for group conversations; for other
    // conversations it keeps the proto defaults.
    if ((conversationItem != null) && (conversationItem.isGroup()))
    {
      convBriefInfo.convId = item.getRemoteId();
      if ((conversationItem.getConversation() != null) && (conversationItem.getConversation().getInfo() != null) && (conversationItem.getConversation().getInfo().name != null)) {
        convBriefInfo.convName = conversationItem.getConversation().getInfo().name;
      }
    }
    ContactUserHelper contact = ContactUserHelper.from((User)IConversation.get().getUserWithoutUpate(item.getSenderId()), (ContactUserHelper.UserInfoCallback)null);
    // The user brief is filled only when the contact has a non-empty English name, so a contact
    // with only a local name leaves it at its defaults.
    if ((contact != null) && (!StringUtils.isEmpty(contact.mEnglishName)))
    {
      userBriefInfo.userId = item.getSenderId();
      String englishName;
      if (contact.mEnglishName != null) {
        englishName = contact.mEnglishName;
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
    // The wrapped message mirrors the item's type, ids, conversation, sequence, sender, send time
    // cast to int, URL, flag and state; buildItems later parses this same message back.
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
    // The emotion's md5, when present, is carried in the wrapped message's appinfo.
    if (message.md5 != null) {
      wrapped.appinfo = message.md5;
    }
    wrapped.state = IMsg.get().getStatus(item);
    // extras are copied only when IMsg reports some, so the proto default stays otherwise.
    if (IMsg.get().getMessageExtra(item) != null) {
      wrapped.extras = IMsg.get().getMessageExtra(item);
    }
    // The emotion is read back from the built item rather than from the argument; when that
    // returns null the wrapped message gets no content bytes and no fav record is added.
    WwRichmessage.EmotionMessage emotionMsg = IMsg.get().getEmotionMsg(item);
    if (emotionMsg != null)
    {
      // With a non-empty url, makeFavIdMap records fileId as the mail id and the url with "/0"
      // appended as the picture URL, e.g. "e/1" becomes "e/1/0"; staticUrl and md5 travel on as
      // the record's cover URL and emotion md5.
      makeFavIdMap(emotionMsg.fileId, null, null, emotionMsg.url, emotionMsg.size, 29, emotionMsg.aesKey, firstFlag, secondFlag, emotionMsg.staticUrl, emotionMsg.md5, false);
      wrapped.content = MessageNano.toByteArray(emotionMsg);
    }
    // contentType 9 and filterType 512 (0x200) match what the single-message constructor assigns
    // to types 29 and 104.
    this.contentType = 9;
    this.filterType = 512;
    byte[] wrappedBytes = MessageNano.toByteArray(wrapped);
    // The content list holds exactly this one serialized message.
    this.content = new WwCollection.WWCollectionContent();
    this.content.contentList = new byte[1][];
    this.content.contentList[0] = wrappedBytes;
    // Conversation fields come from the built item, using its conversation remote id.
    this.conversationId = this.firstItem.getConvRemoteId();
    this.conversationType = this.firstItem.getConversationType();
    this.conversationFwId = IMsg.get().getCustomerServiceId(this.firstItem);
    this.fromType = 0;
    new ArrayList<>().add(this.firstItem);
    this.origMsgIds = this.firstItem.getRemoteId();
    this.senderId = this.firstItem.getSenderId();
    // Collection time is now in whole seconds: 5,999 ms gives 5.
    this.mTime = (System.currentTimeMillis() / 1000L);
  }

    /**
     * Wraps one chat message. The first switch serializes the message's typed payload and records
     * file fav entries; the second sets contentType, filterType and the search text or file name,
     * unless the default branch or the empty-reply branch already set hasSummary. from_type 1
     * changes the conversation brief's id and the video filter.
     */
    public CollectionFileModel(ChatMessageItem var_item, int from_type)
    {
        firstItem = var_item;

        // One-slot holders let buildExtraSearchData receive arrays even when nothing is found; an
        // unfilled slot stays null, so a message without a summary yields a fullSearchText of one
        // null element.
        String[] var_summary_array = new String[1];
        String[] var_file_name_array = new String[1];
        WwCollection.WWCollectionUserBriefInfo[] user_info_array = new WwCollection.WWCollectionUserBriefInfo[1];
        WwCollection.WWCollectionUserBriefInfo userBriefInfo = new WwCollection.WWCollectionUserBriefInfo();
        WwCollection.WWCollectionConvBriefInfo[] convInfoArray = new WwCollection.WWCollectionConvBriefInfo[1];
        WwCollection.WWCollectionConvBriefInfo convInfo = new WwCollection.WWCollectionConvBriefInfo();

        // The conversation is looked up by the message's local conversation id.
        ConversationItem conversationItem = IConversation.get().getConversationItem(var_item.getConversationId());

        // A conversation brief is produced for groups, or for any found conversation when
        // from_type is 1; otherwise convInfoArray keeps its null slot.
        if (conversationItem != null && (conversationItem.isGroup() || from_type == 1)) {
            long converstationId = 0;
            // With from_type 1 the brief takes the conversation's remote id; otherwise it takes
            // the message's remote id.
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

        // The contact helper wins when it has either name. Only when both names are empty, or the
        // helper is null, does the item's own sender name serve, paired with an empty English
        // name; with no sender name either, the user slot stays null.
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
            // Null names from the helper become empty strings, so the brief built in this branch
            // carries no null text.
            userBriefInfo.userId = var_item.getSenderId();
            userBriefInfo.userEngName = contactUserHelper.mEnglishName != null ? contactUserHelper.mEnglishName : "";
            userBriefInfo.userName = contactUserHelper.mName != null ? contactUserHelper.mName : "";
            user_info_array[0] = userBriefInfo;
        }

        //取得原始的content message
        WwMessage.Message pb_message = new WwMessage.Message();
        // The stored message mirrors the item's type, ids, conversation, sequence, sender, send
        // time cast to int, URL, flag and state.
        pb_message.contentType = var_item.getContentType();

        pb_message.id = var_item.getLocalId();
        pb_message.remoteId = var_item.getRemoteId();
        pb_message.convType = firstItem.getConversationType();
        pb_message.conversationId = var_item.getConversationRemoteId();
        pb_message.seq = IMsg.get().getSeqence(var_item);
        pb_message.sender = var_item.getSenderId();
        pb_message.sendTime = (int) IMsg.get().getSendTime(var_item);
        pb_message.url = var_item.getUrl();
        pb_message.flag = IMsg.get().getFlag(var_item);
        // appinfo and extras are copied only when present, so the proto defaults stay for messages
        // without them; fakeCollectionMsgAppinfo and state are copied as returned.
        if (IMsg.get().getAppInfo(var_item) != null)
            pb_message.appinfo = IMsg.get().getAppInfo(var_item);
        pb_message.fakeCollectionMsgAppinfo = IMsg.get().getFakeCollectionMsgAppinfo(var_item);
        pb_message.state = IMsg.get().getStatus(var_item);
        if (IMsg.get().getMessageExtra(var_item) != null)
            pb_message.extras = IMsg.get().getMessageExtra(var_item);
        // set once the summary type has been decided here, so the summary switch below is skipped
        boolean hasSummary = false;
        // Typed payloads are serialized per type only for types isNewUserItem accepts; quoted
        // messages with an empty reply and all other types take the branches after this switch.
        if (IMsg.get().isNewUserItem(var_item.getContentType())) {
            int itemType = var_item.getContentType();
            switch (itemType) {
                case 4:
                case 36:
                case 123:
                    // Forward bundles (4, 36, 123) store the message entity as it is, with no fav
                    // record.
                    pb_message.content = MessageNano.toByteArray(IMsg.get().getMessageEntity(var_item));
                    break;
                case 13:
                case 78:
                {
                    // A missing link payload leaves content unset, but the summary switch below
                    // still runs.
                    WwRichmessage.LinkMessage link_message = var_item.getLinkMessage();
                    if (link_message != null) {
                        pb_message.content = MessageNano.toByteArray(link_message);
                    }
                }
                break;
                case 5:
                {
                    // A missing video payload ends the case with no content bytes and no fav
                    // record.
                    WwRichmessage.VideoMessage video_message = IMsg.get().getPbVideoMessage(var_item);
                    if (video_message == null) {
                        break;
                    }

                    pb_message.content = MessageNano.toByteArray(video_message);

                    // The video id is the key; the thumbnail id and preview URL fill
                    // addFileEntry's third and fourth slots, and no aes key is passed for this
                    // type.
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
                    // The file payload is dereferenced without a null check, so these types expect
                    // getFileMessage to return one.
                    WwRichmessage.FileMessage pb_file_message = var_item.getFileMessage();
                    // Only types 14, 15 and 16 pass their aes key on; the others pass null.
                    byte[] _file = 15 == itemType || 14 == itemType || 16 == itemType ? pb_file_message.aesKey : null;
                    byte[] pb_file_rand = null;
                    // bi is true only when randomKey and encryptKey are both non-empty; ORed with
                    // isEncryptMessage it becomes the record's thirdEncrypy flag.
                    boolean bi = !(pb_file_message.randomKey == null || pb_file_message.randomKey.length <= 0 || pb_file_message.encryptKey == null || pb_file_message.encryptKey.length <= 0);
                    addFileEntry(pb_file_message.fileId, pb_file_message.midThumbnailFileId, pb_file_message.thumbnailFileId, pb_file_message.url,
                            pb_file_message.size, var_item.getContentType(), _file, pb_file_rand, IMsg.get().isEncryptMessage(var_item) || bi);
                    pb_message.content = MessageNano.toByteArray(pb_file_message);
                }
                break;
                case 6:
                    // The location payload is serialized directly.
                    pb_message.content = MessageNano.toByteArray(IMsg.get().getPbLocationMessage(var_item));
                    break;
                case 80:
                {
                    // The entity is cast to Markdown; a null entity leaves content unset.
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

                    // Unlike case 5, these video types pass their aes key on, as addFileEntry's
                    // seventh argument.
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
                    // Type 102 records its url bytes as the mail id with no picture URL; the size
                    // is added here because addFavMap does not count sizes.
                    addFavMap(pb_fileMessage.url, null, pb_fileMessage.aesKey, pb_fileMessage.wechatAuthKey, itemType, true, false, null, pb_fileMessage.md5, IMsg.get().isEncryptMessage(var_item));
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
                    // Type 101 makes two records with empty mail ids: one for the full URL with
                    // its aes key and md5, one for the CDN URL field with its own aes key and md5;
                    // both carry the same auth key and the size is counted once.
                    final String url = StringUtils.toUrlString(pb_fileMessage.url);
                    byte[] aesKey = pb_fileMessage.aesKey;
                    byte[] authkey = pb_fileMessage.wechatAuthKey;
                    byte[] md5 = pb_fileMessage.md5;
                    addFavMap(new byte[0], url, aesKey, authkey, itemType, true, false, null, md5, IMsg.get().isEncryptMessage(var_item));

                    final String cdnurl = StringUtils.toUrlString(pb_fileMessage.wechatCdnLdUrl);
                    byte[] cdn_ld_aeskey = pb_fileMessage.wechatCdnLdAeskey;
                    byte[] cdn_ld_authkey = pb_fileMessage.wechatAuthKey;
                    byte[] cdn_ld_md5 = pb_fileMessage.wechatCdnLdMd5;
                    addFavMap(new byte[0], cdnurl, cdn_ld_aeskey, cdn_ld_authkey, itemType, true, false, null, cdn_ld_md5, IMsg.get().isEncryptMessage(var_item));

                    mFileTotalSize += pb_fileMessage.size;
                    break;
                }
                case 29:
                case 104:
                    // Types 29 and 104 both record under type 29, with collectionPicFull true and
                    // hasCoverUrl false.
                    final WwRichmessage.EmotionMessage emotionMessage = IMsg.get().getEmotionMsg(var_item);

                    if (emotionMessage != null) {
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
                    // Type 103 goes through addFileData, which keys the record by the video URL
                    // and counts the size.
                    addFileData(_pb_video_message.url, _pb_video_message.previewImgUrl,
                            _pb_video_message.size, _pb_video_message.aesKey,
                            _pb_video_message.wechatAuthKey,
                            itemType, _pb_video_message.md5, IMsg.get().isEncryptMessage(var_item));
                }
                break;
                default:
                {
                    // Any other accepted type is flattened to a one-segment rich text of the
                    // item's content, stored as content type 2 with collection contentType 1;
                    // hasSummary skips the second switch, so filterType stays -1 and no search
                    // text is kept.
                    pb_message.contentType = 2;
                    StringBuilder builder = new StringBuilder();
                    builder.append((CharSequence) var_item.getContent());
                    WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
                    // getBytes here uses the platform default charset.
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
            // Remaining types store the message entity as it is.
            pb_message.content = MessageNano.toByteArray(IMsg.get().getMessageEntity(var_item));
        }

        // Picks contentType, filterType and search text per type; types not listed keep
        // contentType and filterType at -1.
        if (hasSummary == false) {
            switch (var_item.getContentType()) {
                case 0:
                case 2:
                {

                    // Text types get contentType 1 and filter 0x1; the summary is "" when the
                    // entity is not a RichMessage.
                    contentType = 1;
                    //显示文本类型
                    filterType = 0x1;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Only the first segment of a rich message becomes the summary: segment types
                    // 0 and 3 are rendered as text, 5 is parsed as an @-message, and any other
                    // type adds a fixed resource string.
                    if (IMsg.get().getMessageEntity(var_item) instanceof WwRichmessage.RichMessage) {

                        WwRichmessage.RichMessage richMsg = (WwRichmessage.RichMessage) IMsg.get().getMessageEntity(var_item);
                        if (richMsg != null) {
                            WwRichmessage.Message message = richMsg.messages[0];
                            switch (message.contentType) {
                                case 0:
                                case 3:
                                    builder.append(IMsg.get().parseAsTextMessageForMessageContent(message));
                                    break;
                                case 5:
                                    WwRichmessage.AtMessage atMessage = null;
                                    try {
                                        // A parse failure leaves atMessage null, which is passed
                                        // to parseAtMessage as is.
                                        atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
                                    } catch (Exception e) {
                                    }
                                    builder.append(IMsg.get().parseAtMessage(atMessage, null));
                                    break;
                                default:
                                    builder.append(AppContext2.getString(2131830010));
                                    break;
                            }
                        }
                    }
                    var_summary_array[0] = builder.toString();
                    break;
                }
                case 80:
                {
                    contentType = 1;
                    filterType = 0x1;
                    // Markdown keeps text categories and uses its converted content as search
                    // text.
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
                    // Links get contentType 8, filter 0x100 and their title as search text.
                    filterType = 0x100;
                    WwRichmessage.LinkMessage link_message = var_item.getLinkMessage();
                    if (link_message != null) {
                        var_summary_array[0] = StringUtils.toText(link_message.title);
                    }
                }
                break;
                case 9:
                case 16:
                case 21:
                case 50:
                    // Types 9, 16, 21 and 50 get contentType 3 and filter 0x8, with no search
                    // text.
                    contentType = 3;
                    filterType = 0x8;
                    break;
                case 6:
                {
                    //显示位置类型
                    contentType = 7;
                    // Locations get contentType 7, filter 0x40 and their address as search text.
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
                    // With from_type 1 videos use filter 0x80, the value image types get;
                    // otherwise 0x10.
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
                    // The 0x1 set above is only a starting value: updateFileFilterType replaces it
                    // from the file name whenever the item has a file message.
                    updateFileFilterType(var_item);
                }
                break;
                case 7:
                case 14:
                case 19:
                case 48:
                case 101:
                {
                    // Image types get contentType 2 and filter 0x80, with no search text.
                    contentType = 2;
                    filterType = 0x80;
                }
                break;
                case 29:
                case 104:
                {
                    // Emotion types get contentType 9 and filter 0x200, matching the emotion
                    // constructor.
                    contentType = 9;
                    filterType = 0x200;
                }
                break;
                default:
                    break;
            }
        }

        // The serialized message becomes the only element of content.
        byte[] var_content_byte_array = MessageNano.toByteArray(pb_message);
        content = new WwCollection.WWCollectionContent();
        content.contentList = new byte[1][];
        content.contentList[0] = var_content_byte_array;

        // Conversation fields come from firstItem, which is var_item itself.
        conversationId = firstItem.getConversationRemoteId();
        conversationType = firstItem.getConversationType();
        // The customer-service id is read from the same message.
        conversationFwId = IMsg.get().getCustomerServiceId(var_item);
        fromType = from_type;
        new ArrayList<>().add(var_item);

        origMsgIds = var_item.getRemoteId();

        senderId = var_item.getSenderId();
        // The send time is in seconds, the same unit mTime keeps, e.g. 1,000 s stays 1,000.
        mTime = IMsg.get().getSendTime(var_item);
        // Unfilled holder slots reach the search data as null elements.
        extraSearchData = buildExtraSearchData(var_file_name_array, var_summary_array, user_info_array, convInfoArray);
    }


    /**
     * Collects a message that itself carries forwarded messages. Each forwarded message adds a
     * user brief and, by type, search text, a file name or fav records; the bundle is re-wrapped
     * as one message of type 123, 4, 36 or 80. Any Throwable inside is swallowed, leaving whatever
     * fields were set before it.
     */
    public CollectionFileModel(ChatMessageItem chatMessageItem, long convId, long originMsgId) {
        // 从选中的单条消息, 构造收藏的文件
        this.contentType = 6;
        this.content = new WwCollection.WWCollectionContent();
        this.content.contentList = new byte[1][];
        if (chatMessageItem == null) {
            return;
        }
        // The result is dereferenced inside the try below, so a null bundle ends construction
        // through the catch.
        WwRichmessage.ForwardMessages forwardMessages = IMsg.get().getForwardMessages(chatMessageItem);
        try {
            // One brief per forwarded message, filled in message order; i advances for every
            // message, including those with no switch case.
            WwCollection.WWCollectionUserBriefInfo[] userInfos = new WwCollection.WWCollectionUserBriefInfo[forwardMessages.messages.length];
            ArrayList<String> fileNames = new ArrayList<>();
            ArrayList<String> searchTexts = new ArrayList<>();
            WwCollection.WWCollectionConvBriefInfo[] convInfos = new WwCollection.WWCollectionConvBriefInfo[1];
            WwCollection.WWCollectionConvBriefInfo convInfo = new WwCollection.WWCollectionConvBriefInfo();
            ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
            if (conversationItem != null && conversationItem.isGroup()) {
                // Only groups fill the conversation brief, using the conversation's remote id;
                // other conversations leave convInfos with a null slot.
                convInfo.convId = conversationItem.getRemoteId();
                if (!(conversationItem.getConversation() == null || conversationItem.getConversation().getInfo() == null || conversationItem.getConversation().getInfo().name == null)) {
                    convInfo.convName = conversationItem.getConversation().getInfo().name;
                }
                // Only group conversations get a conversation entry
                convInfos[0] = convInfo;
            }
            int i = 0;
            for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages) {
                WwCollection.WWCollectionUserBriefInfo userInfo = new WwCollection.WWCollectionUserBriefInfo();
                // The helper is dereferenced directly; if it is null the catch ends construction.
                ContactUserHelper contactUser = ContactUserHelper.create((User) IConversation.get().getUserWithoutUpate(forwardMessage.uin), (ContactUserHelper.UserInfoCallback) null);
                userInfo.userEngName = contactUser.mEnglishName != null ? contactUser.mEnglishName : "";
                userInfo.userName = contactUser.mName != null ? contactUser.mName : "";
                userInfo.userId = forwardMessage.uin;
                // A message with no contact name and a uin below 1 takes the sender name stored in
                // the forward message.
                if (TextUtils.isEmpty(userInfo.userName) && userInfo.userId < 1) {
                    userInfo.userName = StringUtils.safeString(forwardMessage.senderName);
                }
                // Forward messages with convType 6 also fall back to their stored sender name when
                // no name was found.
                if (forwardMessage.convType == 6 && !StringUtils.isEmpty(forwardMessage.senderName) && (userInfo.userName == null || userInfo.userName.length() <= 0)) {
                    userInfo.userName = forwardMessage.senderName;
                }
                userInfos[i] = userInfo;
                i++;
                int contenttype = forwardMessage.contenttype;
                switch (contenttype) {
                    case 0:
                    case 2: {
                        // Only the first rich-text segment becomes search text; a missing rich
                        // message still adds an empty string.
                        WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage) forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        if (richMessage != null) {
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
                            boolean hasVideoKeys = videoMessage.randomKey != null && videoMessage.randomKey.length > 0
                                    && videoMessage.encryptKey != null && videoMessage.encryptKey.length > 0;
                            // Types 17 and 23 pass their aes key; the other video types pass null.
                            addFileEntry(videoMessage.videoId, null, videoMessage.thumbnailFileId, videoMessage.previewImgUrl, videoMessage.size, contenttype, (contenttype == 17 || contenttype == 23) ? videoMessage.aesKey : null, null, IMsg.get().isEncryptMessage(chatMessageItem) || hasVideoKeys);
                            break;
                        }
                    }
                    case 6:
                        // The location extension is cast and its address read without a null
                        // check.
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
                            // Image names join fileNames and the images are recorded; only type 14
                            // passes its aes key.
                            fileNames.add(StringUtils.toDisplayString(fileMessage.fileName));
                            boolean hasFileKeys = fileMessage.randomKey != null && fileMessage.randomKey.length > 0
                                    && fileMessage.encryptKey != null && fileMessage.encryptKey.length > 0;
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
                            // These file types record no thumbnail ids; only 15 passes its aes
                            // key.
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
                            boolean hasFileKeys = fileMessage.randomKey != null && fileMessage.randomKey.length > 0
                                    && fileMessage.encryptKey != null && fileMessage.encryptKey.length > 0;
                            // Voice types record only the file id and size; only 16 passes its aes
                            // key.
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
                            // Types 101 and 102 add two records each, one for url and one for the
                            // CDN URL field, and count the size once.
                            addFavMap(fileMessage.url, null, fileMessage.aesKey, fileMessage.wechatAuthKey, contenttype, true, false, null, fileMessage.md5, IMsg.get().isEncryptMessage(chatMessageItem));
                            addFavMap(fileMessage.wechatCdnLdUrl, null, fileMessage.wechatCdnLdAeskey, fileMessage.wechatAuthKey, contenttype, true, false, null, fileMessage.wechatCdnLdMd5, IMsg.get().isEncryptMessage(chatMessageItem));
                            this.mFileTotalSize += fileMessage.size;
                            break;
                        }
                    }
                    case 103: {
                        WwRichmessage.VideoMessage videoMessage = (WwRichmessage.VideoMessage) forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
                        if (videoMessage == null) {
                            break;
                        } else {
                            // Type 103 records through addFileData, which counts the size.
                            addFileData(videoMessage.url, videoMessage.previewImgUrl, videoMessage.size, videoMessage.aesKey, videoMessage.wechatAuthKey, contenttype, videoMessage.md5, IMsg.get().isEncryptMessage(chatMessageItem));
                            break;
                        }
                    }
                    default:
                        break;
                }
            }
            // buildExtraSearchData gets arrays sized to the collected names and texts; convInfos
            // keeps a null slot outside groups.
            this.extraSearchData = buildExtraSearchData(fileNames.toArray(new String[fileNames.size()]), searchTexts.toArray(new String[searchTexts.size()]), userInfos, convInfos);
            WwMessage.Message wrapperMessage = new WwMessage.Message();
            // Mixed bundles keep type 123; otherwise the type defaults to 4 and becomes 36 or 80
            // when the item has that type.
            if (IMsg.get().sIsMixedMessageItem(chatMessageItem)) {
                wrapperMessage.contentType = 123;
            } else {
                wrapperMessage.contentType = 4;
                if (chatMessageItem != null && chatMessageItem.getContentType() == 36) {
                    wrapperMessage.contentType = 36;
                }
                if (chatMessageItem != null && chatMessageItem.getContentType() == 80) {
                    wrapperMessage.contentType = 80;
                }
            }
            wrapperMessage.convType = chatMessageItem.getConversationType();
            wrapperMessage.conversationId = chatMessageItem.getConversationId();
            wrapperMessage.sender = chatMessageItem.getSender();
            // Send time is cast to int, as in the other constructors.
            wrapperMessage.sendTime = (int) IMsg.get().getSendTime(chatMessageItem);
            // The whole bundle, unchanged, is the wrapper's content.
            wrapperMessage.content = MessageNano.toByteArray(forwardMessages);
            if (IMsg.get().getMessageExtra(chatMessageItem) != null) {
                wrapperMessage.extras = IMsg.get().getMessageExtra(chatMessageItem);
            }
            byte[] messageBytes = MessageNano.toByteArray(wrapperMessage);
            // origMsgIds comes from the caller, not from the item.
            this.origMsgIds = originMsgId;
            this.content.contentList[0] = messageBytes;
            // Without a conversation item the conversation fields keep their defaults of -1, 0 and
            // 0.
            if (conversationItem != null) {
                this.conversationId = conversationItem.getRemoteId();
                this.conversationType = conversationItem.getConversationType();
                this.conversationFwId = conversationItem.getConversationFwId();
            }
            this.fromType = 0;
            // senderId becomes the first forwarded message's uin, or keeps -1 for an empty bundle.
            if (forwardMessages.messages != null && forwardMessages.messages.length > 0) {
                this.senderId = forwardMessages.messages[0].uin;
            }
        } catch (Throwable throwable) {
        }
    }

  /**
   * Collects a list of chat messages as one forward bundle (contentType 6). Each message becomes a
   * ForwardMessage carrying its typed payload as an extension, with user briefs, file names and
   * summaries gathered for search and file types recorded in favMapList; the bundle is titled
   * after the conversation and serialized as a type-4 message.
   */
  public CollectionFileModel(List<ChatMessageItem> list, long conversationLocalId)
  {
    // Restates the field initializers, so a null or empty list leaves content null and
    // buildCollectionData returns null.
    fromType = -1;
    contentType = -1;
    conversationId = -1L;
    conversationType = 0;
    conversationFwId = 0L;
    origMsgIds = -1L;
    senderId = -1L;
    mTime = -1L;
    errorCode = -1;
    content = null;
    firstItem = null;
    currentItem = null;
    messageList = null;
    extraSearchData = null;
    videoMessage = null;
    fileMessage = null;
    emotionMessage = null;
    locationMessage = null;
    forwardMessages = null;
    combinedMessages = null;
    summary = "";
    favMap = null;
    favMapList = null;
    mFileTotalSize = 0L;
    dirty = false;
    position = -1;
    if (list != null && list.size() > 0) {
      // The first listed message supplies firstItem, the wrapper's header and the conversation
      // fields.
      firstItem = list.get(0);
      contentType = 6;
      content = new WwCollection.WWCollectionContent();
      content.contentList = new byte[1][];
      // Group conversations fill the single conversation brief; other conversations leave its slot
      // null.
      WwCollection.WWCollectionConvBriefInfo[] convInfos = new WwCollection.WWCollectionConvBriefInfo[1];
      WwCollection.WWCollectionConvBriefInfo convInfo = new WwCollection.WWCollectionConvBriefInfo();
      ConversationItem conversationItem = IConversation.get().getConversationItem(conversationLocalId);
      if (conversationItem != null && conversationItem.isGroup()) {
        convInfo.convId = conversationItem.getRemoteId();
        if (conversationItem.getConversation() != null && conversationItem.getConversation().getInfo() != null
            && conversationItem.getConversation().getInfo().name != null) {
          convInfo.convName = conversationItem.getConversation().getInfo().name;
        }
        convInfos[0] = convInfo;
      }
      ArrayList<String> fileNames = new ArrayList<>();
      ArrayList<String> summaries = new ArrayList<>();
      // Sized to the whole list, but skipped messages do not advance i, so trailing slots stay
      // null: with three messages whose middle one has type 1000, slots 0 and 1 are filled and
      // slot 2 is null.
      WwCollection.WWCollectionUserBriefInfo[] userInfos = new WwCollection.WWCollectionUserBriefInfo[list.size()];
      WwRichmessage.ForwardMessages forwardMessages = new WwRichmessage.ForwardMessages();
      ArrayList<WwRichmessage.ForwardMessage> forwardList = new ArrayList<>();
      int i = 0;
      for (ChatMessageItem item : list) {
        // Types of 1000 and above are left out entirely: no brief, no ForwardMessage and no search
        // data.
        if (item.getContentType() >= 1000) {
          continue;
        }
        // The helper is dereferenced without a null check, so every listed sender is expected to
        // resolve.
        ContactUserHelper contact = ContactUserHelper.fromUser(
            (User) IConversation.get().getUserWithoutUpate(item.getSenderId()), (ContactUserHelper.UserInfoCallback) null);
        WwCollection.WWCollectionUserBriefInfo userInfo = new WwCollection.WWCollectionUserBriefInfo();
        userInfo.userId = item.getSenderId();
        String engName;
        if (contact.mEnglishName != null) {
          engName = contact.mEnglishName;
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
        // An empty contact name is replaced by the conversation's name.
        if (userInfo.userName != null && userInfo.userName.length() < 1 && conversationItem != null
            && conversationItem.getName() != null) {
          userInfo.userName = conversationItem.getName();
        }
        userInfos[i] = userInfo;
        WwRichmessage.ForwardMessage forwardMessage = new WwRichmessage.ForwardMessage();
        // The ForwardMessage copies the item's type, sender, send time cast to int, receipt flag,
        // conversation type and id.
        forwardMessage.contenttype = item.getContentType();
        forwardMessage.uin = item.getSenderId();
        forwardMessage.time = (int) IMsg.get().getSendTime(item);
        forwardMessage.isReceipt = IMsg.get().hasReceiption(item);
        forwardMessage.convType = item.getConversationType();
        forwardMessage.conversationId = item.getConversationId();
        // Sender name and avatar are taken from the conversation item, not from the sender.
        if (conversationItem != null) {
          forwardMessage.senderName = conversationItem.getName();
          forwardMessage.senderAvatarUrl = conversationItem.getAvatarUrl();
        }
        // The corp id comes from the message; its name is looked up through IEnterpriseMgr.
        forwardMessage.corpId = IMsg.get().getFromCorp(item);
        String corpName;
        // The corp name stays empty for external customer-service conversations and when no
        // conversation was found.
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
            // A quoted message with an empty reply becomes a one-segment rich text of a fixed
            // resource string, which is also its summary.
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
                for (int index = 0; index < messageEntity.messages.length; index++) {
                  try {
                    part = messageEntity.messages[index];
                  } catch (Exception e) {}
                  if (part == null) {
                    break;
                  }
                  int partType = part.contentType;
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
              // The break sits inside this branch only, so the empty-reply branch and a non-rich
              // entity continue into the bundle cases below.
              break;
            }
            // the other text cases go on with the forwarded messages handling
          case 4:
          case 36:
          case 123: {
            // A nested bundle is trimmed to one level less than get_FORWARD_DEEPTH() before it is
            // attached.
            WwRichmessage.ForwardMessages nestedMessages = IMsg.get().getForwardMessages(item);
            if (nestedMessages != null) {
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
            // The aes key is passed only for types 17 and 23, and only when present.
            if (msgType != 17 && msgType != 23 || pbVideoMessage.aesKey == null) {
              aesKey = null;
            } else {
              aesKey = pbVideoMessage.aesKey;
            }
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
            // The location extension and address summary are added only for location items;
            // otherwise the ForwardMessage goes out with no payload.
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
            // The image payload is attached even when null but is dereferenced for its key below,
            // so these types expect one; only type 14 passes its aes key.
            WwRichmessage.FileMessage imageMessage = item.getFileMessage();
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, imageMessage);
            byte[] aesKey;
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
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            if (attachment != null) {
              // Attachment names join fileNames; only type 15 passes its aes key.
              fileNames.add(StringUtils.bytesToString(attachment.fileName));
              byte[] aesKey;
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
            // Voice payloads are attached and recorded only when present; only type 16 passes its
            // aes key.
            if (attachment != null) {
              forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
              byte[] aesKey;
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
            // Link payloads are attached even when null; only a present link adds its title as a
            // summary.
            WwRichmessage.LinkMessage linkMessage = item.getLinkMessage();
            forwardMessage.setExtension(WwRichmessage.lINKMESSAGE, linkMessage);
            if (linkMessage != null) {
              summaries.add(StringUtils.bytesToString(linkMessage.title));
            }
            break;
          }
          case 80:
            // Markdown is turned into a textual rich message for the extension while contenttype
            // stays 80, and its text becomes a summary.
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
              // Type 101 records only its URL string, with an empty mail id, and adds nothing to
              // mFileTotalSize here.
              String url = StringUtils.bytesToString(attachment.url);
              byte[] aesKey = attachment.aesKey;
              byte[] wechatAuthKey = attachment.wechatAuthKey;
              byte[] md5 = attachment.md5;
              boolean encryptMessage = IMsg.get().isEncryptMessage(item);
              addFavMap(new byte[0], url, aesKey, wechatAuthKey, msgType, true, false, null, md5,
                  encryptMessage);
            }
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            break;
          }
          case 102: {
            WwRichmessage.FileMessage attachment = item.getFileMessage();
            if (attachment != null) {
              // Type 102 records its url as the mail id and adds its size.
              addFavMap(attachment.url, null, attachment.aesKey, attachment.wechatAuthKey, msgType,
                  true, false, null, attachment.md5, IMsg.get().isEncryptMessage(item));
              this.mFileTotalSize += attachment.size;
            }
            forwardMessage.setExtension(WwRichmessage.fILEMESSAGE, attachment);
            break;
          }
          case 103: {
            WwRichmessage.VideoMessage pbVideoMessage = IMsg.get().getPbVideoMessage(item);
            if (pbVideoMessage != null) {
              // Type 103 records through addFileData, which adds the size.
              addFileData(pbVideoMessage.url, pbVideoMessage.previewImgUrl, pbVideoMessage.size,
                  pbVideoMessage.aesKey, pbVideoMessage.wechatAuthKey, msgType, pbVideoMessage.md5,
                  IMsg.get().isEncryptMessage(item));
            }
            forwardMessage.setExtension(WwRichmessage.vIDEOMESSAGE, pbVideoMessage);
            break;
          }
          default:
            break;
        }
        // Every message that passed the type filter is added, including those whose payload was
        // missing.
        forwardList.add(forwardMessage);
        i++;
      }
      // When every message was skipped, messages keeps its proto default.
      if (forwardList.size() > 0) {
        WwRichmessage.ForwardMessage[] messageArray = new WwRichmessage.ForwardMessage[forwardList.size()];
        forwardMessages.messages = messageArray;
        forwardMessages.messages = forwardList.toArray(forwardMessages.messages);
      }
      // The title is the conversation's info name, or getCollectionNames2 when that is blank.
      String title = "";
      if (conversationItem != null && conversationItem.getConversation() != null
          && conversationItem.getConversation().getInfo() != null) {
        title = conversationItem.getConversation().getInfo().name;
      }
      if (StringUtils.isBlank(title)) {
        title = getCollectionNames2(conversationLocalId);
      }
      // The title is stored as bytes in the platform default charset.
      forwardMessages.messageTitle = title.getBytes();
      String[] fileNameArray = new String[fileNames.size()];
      String[] summaryArray = new String[summaries.size()];
      extraSearchData = buildExtraSearchData(fileNames.toArray(fileNameArray), summaries.toArray(summaryArray),
          userInfos, convInfos);
      WwMessage.Message collectMessage = new WwMessage.Message();
      // Unlike the forward-item constructor, the wrapper type here is 4 whatever the bundle holds.
      collectMessage.contentType = 4;
      collectMessage.convType = firstItem.getConversationType();
      collectMessage.conversationId = firstItem.getConversationId();
      collectMessage.sender = firstItem.getSenderId();
      // The wrapper's header comes from the first listed message.
      collectMessage.sendTime = (int) IMsg.get().getSendTime(firstItem);
      collectMessage.content = MessageNano.toByteArray(forwardMessages);
      if (IMsg.get().getMessageExtra(firstItem) != null) {
        collectMessage.extras = IMsg.get().getMessageExtra(firstItem);
      }
      // onCollected is called on the first listed message only.
      firstItem.onCollected();
      byte[] data = MessageNano.toByteArray(collectMessage);
      // origMsgIds holds the current time in milliseconds rather than a message id.
      origMsgIds = System.currentTimeMillis();
      content.contentList[0] = data;
      // Conversation fields come from the first message; conversationId is its local
      // getConversationId, not the remote id the single-message constructor stores.
      conversationId = list.get(0).getConversationId();
      conversationType = list.get(0).getConversationType();
      conversationFwId = IMsg.get().getCustomerServiceId(list.get(0));
      fromType = 0;
      senderId = list.get(0).getSenderId();
    }
  }

    /**
     * Null arguments leave the matching proto fields at their defaults; non-null arrays are stored
     * as given, null elements included.
     */
    private WwCollection.WWCollectionExtraSearchData buildExtraSearchData(String[] searchDataFileName, String[] searchDataFullSearchText, WwCollection.WWCollectionUserBriefInfo[] userBrief, WwCollection.WWCollectionConvBriefInfo[] convBrief) {
        WwCollection.WWCollectionExtraSearchData searchData = new WwCollection.WWCollectionExtraSearchData();
        if (searchDataFileName != null) {
            searchData.fileName = searchDataFileName;
        }

        if (searchDataFullSearchText != null) {
            searchData.fullSearchText = searchDataFullSearchText;
        }

        if (convBrief != null) {
            searchData.convBriefInfos = convBrief;
        }

        if (userBrief != null) {
            searchData.userBriefInfos = userBrief;
        }

        return searchData;
    }

    /**
     * Builds one WWFavMap and appends it to favMapList; favMap is not updated, so lookups in this
     * object do not see the record. collectionPicType is 1 when collectionPicFull is true and 2
     * otherwise. newPicUrl and coverPicUrl are filled only when hasCoverUrl is set and the
     * original URL passes AppContext2.isValidUrl.
     */
    private WwCollection.WWFavMap addFavMap(byte[] newMailId, String newPicUrl, byte[] aesKey, byte[] wxAuthKey, int msgContentType, boolean collectionPicFull, boolean hasCoverUrl, byte[] coverUrl, byte[] emotionPicMd5, boolean thirdEncrypy) {
        int i = 1;
        if (this.favMapList == null) {
            this.favMapList = new ArrayList<>();
        }
        WwCollection.WWFavMap tmpFavMap = new WwCollection.WWFavMap();
        // Both originals are stored as strings; the picture URL goes through
        // StringUtil.safeString.
        tmpFavMap.orgMailId = StringUtil.bytesToString(newMailId);
        tmpFavMap.orgPicUrl = StringUtil.safeString(newPicUrl);
        // thirdEncrypy is stored as 1 or 0.
        tmpFavMap.thirdEncrypy = thirdEncrypy ? 1 : 0;
        // An empty key array is treated like null and leaves aeskey at its default.
        if (aesKey != null && aesKey.length > 0) {
            tmpFavMap.aeskey = aesKey;
        }
        tmpFavMap.msgContentType = msgContentType;
        if (!collectionPicFull) {
            i = 2;
        }
        tmpFavMap.collectionPicType = i;
        // With hasCoverUrl, the new picture URL is the original URL itself, and coverUrl is added
        // only when given.
        if (hasCoverUrl && AppContext2.isValidUrl(tmpFavMap.orgPicUrl)) {
            tmpFavMap.newPicUrl = tmpFavMap.orgPicUrl;
            if (coverUrl != null) {
                tmpFavMap.coverPicUrl = StringUtil.bytesToString(coverUrl);
            }
        }
        // The auth key is Base64-encoded and the md5 stored as text.
        tmpFavMap.wxauthkey = Base64Util.encode(wxAuthKey);
        tmpFavMap.emotionpicmd5 = StringUtil.bytesToString(emotionPicMd5);
        this.favMapList.add(tmpFavMap);
        return tmpFavMap;
    }

    /**
     * Returns the first conversation brief's name, or "" when the data, the brief array, its first
     * entry or the name is missing or empty.
     */
    public static String getConvName(WwCollection.WWCollectionExtraSearchData searchData) {
        if (searchData == null) {
            return "";
        }
        if (searchData.convBriefInfos == null) {
            return "";
        }
        if (searchData.convBriefInfos.length <= 0) {
            return "";
        }
        WwCollection.WWCollectionConvBriefInfo convBrief = searchData.convBriefInfos[0];
        if (convBrief == null || convBrief.convName == null || convBrief.convName.length() <= 0) {
            return "";
        }
        return new String(convBrief.convName);
    }

    /**
     * Writes one error-level line tagged FILE_LOAD_OR_DOWNLOAD with the given tag, id, picture URL
     * and size; called once the ids of a message are settled.
     */
    private void logFileLoadOrDownload(String logTag, String fileIdOrMailId, String filePassword, String picUrl, long itemFileSize) {
        Logger3.e("CollectionEntity", new Object[]{"FILE_LOAD_OR_DOWNLOAD parseMsg ", logTag, fileIdOrMailId, picUrl, itemFileSize});
    }

    /**
     * Rebuilds a forwarded bundle for display. Each accepted message is either copied or rebuilt
     * with ids, URLs and keys from favMap, and the rebuilt list is returned. this.forwardMessages
     * receives, per message, the rebuilt one, or the original when handleFileMsg is set and the
     * original is kept. summary and combinedMessages are set as side effects.
     */
    private WwRichmessage.ForwardMessages parseForwardMessages(WwRichmessage.ForwardMessages fowardMsgs, long itemFileSize, boolean handleFileMsg) {
        WwRichmessage.ForwardMessage[] msgArray = null;
        WwRichmessage.ForwardMessages fowardMsgsBuilder = new WwRichmessage.ForwardMessages();
        // A null or empty bundle returns null without touching summary, forwardMessages or
        // combinedMessages.
        if (fowardMsgs == null || fowardMsgs.messages.length <= 0) {
            return null;
        }
        this.summary = StringUtil.bytesToString(fowardMsgs.messageTitle);
        if (this.forwardMessages == null) {
            this.forwardMessages = new ArrayList<>();
        }
        ArrayList<WwRichmessage.ForwardMessage> tmp = new ArrayList<>();
        // isHistoryForward is the only bundle-level field copied to the result.
        fowardMsgsBuilder.isHistoryForward = fowardMsgs.isHistoryForward;
        for (WwRichmessage.ForwardMessage fwdMsg : fowardMsgs.messages) {
            // true when the original message is kept instead of the rebuilt one
            boolean hasOrigContent = false;
            // Types 1000 and above are dropped from both lists.
            if (fwdMsg.contenttype < 1000) {
                // The first test accepts a fixed type set plus anything isDynamicExpression,
                // isWechatAppMessage or isForwardMessage accepts; every other type is dropped from
                // both lists.
                if (fwdMsg.contenttype == 2 || fwdMsg.contenttype == 7 || fwdMsg.contenttype == 8 || fwdMsg.contenttype == 9 || fwdMsg.contenttype == 5 || fwdMsg.contenttype == 6 || fwdMsg.contenttype == 0 || fwdMsg.contenttype == 13 || fwdMsg.contenttype == 78 || fwdMsg.contenttype == 15 || fwdMsg.contenttype == 16 || fwdMsg.contenttype == 17 || fwdMsg.contenttype == 23 || fwdMsg.contenttype == 14 || fwdMsg.contenttype == 19 || fwdMsg.contenttype == 48 || fwdMsg.contenttype == 20 || fwdMsg.contenttype == 221 || fwdMsg.contenttype == 49 || fwdMsg.contenttype == 21 || fwdMsg.contenttype == 50 || fwdMsg.contenttype == 22 || fwdMsg.contenttype == 51 || fwdMsg.contenttype == 26 || fwdMsg.contenttype == 58 || fwdMsg.contenttype == 76 || fwdMsg.contenttype == 34 || fwdMsg.contenttype == 80 || fwdMsg.contenttype == 123 || IMsg.get().isDynamicExpression(fwdMsg.contenttype) || IMsg.get().isWechatAppMessage(fwdMsg.contenttype) || IMsg.get().isForwardMessage(fwdMsg.contenttype)) {
                    // Accepted types outside this second list, such as 0, 2, 6, 13 and 78, go
                    // unchanged into both the result and forwardMessages; the rest are rebuilt
                    // below.
                    if (fwdMsg.contenttype != 8 && fwdMsg.contenttype != 9 && fwdMsg.contenttype != 5 && fwdMsg.contenttype != 7 && fwdMsg.contenttype != 15 && fwdMsg.contenttype != 16 && fwdMsg.contenttype != 17 && fwdMsg.contenttype != 23 && fwdMsg.contenttype != 14 && fwdMsg.contenttype != 19 && fwdMsg.contenttype != 48 && fwdMsg.contenttype != 20 && fwdMsg.contenttype != 221 && fwdMsg.contenttype != 49 && fwdMsg.contenttype != 22 && fwdMsg.contenttype != 51 && fwdMsg.contenttype != 21 && fwdMsg.contenttype != 50 && fwdMsg.contenttype != 26 && fwdMsg.contenttype != 58 && fwdMsg.contenttype != 76 && fwdMsg.contenttype != 34 && fwdMsg.contenttype != 4 && fwdMsg.contenttype != 36 && fwdMsg.contenttype != 123 && !IMsg.get().isDynamicExpression(fwdMsg.contenttype) && !IMsg.get().isWechatAppMessage(fwdMsg.contenttype)) {
                        tmp.add(fwdMsg);
                        this.forwardMessages.add(fwdMsg);
                    } else {
                        // The rebuilt message copies the header fields; its payload, and possibly
                        // its type, are set by the case below.
                        WwRichmessage.ForwardMessage forwardMsgBuilder = new WwRichmessage.ForwardMessage();
                        forwardMsgBuilder.contenttype = fwdMsg.contenttype;
                        forwardMsgBuilder.uin = fwdMsg.uin;
                        forwardMsgBuilder.time = fwdMsg.time;
                        forwardMsgBuilder.conversationId = fwdMsg.conversationId;
                        forwardMsgBuilder.corpId = fwdMsg.corpId;
                        forwardMsgBuilder.corpName = fwdMsg.corpName;
                        forwardMsgBuilder.wechatOpenid = fwdMsg.wechatOpenid;
                        forwardMsgBuilder.name = fwdMsg.name;
                        forwardMsgBuilder.senderName = fwdMsg.senderName;
                        Logger3.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgBuilder.corpId", forwardMsgBuilder.corpId, "forwardMsgBuilder.corpName", forwardMsgBuilder.corpName});
                        switch (fwdMsg.contenttype) {
                            // Nested bundles keep the original in the result and are flagged as
                            // original content.
                            case 4:
                            case 36:
                            case 123:
                                tmp.add(fwdMsg);
                                hasOrigContent = true;
                                break;
                            case 5:
                            case 17:
                            case 22:
                            case 23:
                            case 51:
                            case 103: {
                                WwRichmessage.VideoMessage videoMsg = (WwRichmessage.VideoMessage) fwdMsg.getExtension(WwRichmessage.vIDEOMESSAGE);
                                String fileIdOrMailId;
                                // The lookup id is the URL for types isWechatVideo accepts and the
                                // videoId otherwise.
                                if (IMsg.get().isWechatVideo(fwdMsg.contenttype)) {
                                    fileIdOrMailId = StringUtil.bytesToString(videoMsg.url);
                                } else {
                                    fileIdOrMailId = StringUtil.bytesToString(videoMsg.videoId);
                                }
                                String wcCoverUrl = StringUtil.bytesToString(videoMsg.thumbnailFileId);
                                String previewImgUrl = StringUtil.bytesToString(videoMsg.previewImgUrl);
                                String phoneCoverUrl = previewImgUrl;
                                // For other videos the preview key gets "/0" appended, e.g. "p/9"
                                // becomes "p/9/0"; a URL already ending in "/0" is kept as is.
                                if (!IMsg.get().isWechatVideo(fwdMsg.contenttype) && !previewImgUrl.endsWith("/0")) {
                                    phoneCoverUrl = previewImgUrl + "/0";
                                }
                                String origAesKey = StringUtil.bytesToString(videoMsg.aesKey);
                                WwCollection.WWFavMap tmpFavMap = this.favMap.get(fileIdOrMailId);
                                WwCollection.WWFavMap tmpMediaIdFavMap = this.favMap.get(phoneCoverUrl);
                                int wechatFileState;
                                if (IMsg.get().isWechatVideo(fwdMsg.contenttype)) {
                                    // The download state decides whether ids are substituted;
                                    // state 257 keeps the original.
                                    wechatFileState = IFileDownload.get().getWechatFileDownloadState(fileIdOrMailId, IMsg.get().getVideoName(fileIdOrMailId), videoMsg.size);
                                } else {
                                    wechatFileState = IFileDownload.get().getFileState(fileIdOrMailId, fileIdOrMailId, videoMsg.size, origAesKey);
                                }
                                String thumbnailId;
                                String filePassword;
                                if (wechatFileState != 257) {
                                    // Type 51 swaps in new mail ids for the video and thumbnail
                                    // when their records have them and goes out rebuilt, keeping
                                    // its aes key.
                                    if (fwdMsg.contenttype == 51) {
                                        WwCollection.WWFavMap tmpMailIDFavMap = this.favMap.get(StringUtil.bytesToString(videoMsg.videoId));
                                        WwCollection.WWFavMap tmpMediaIdFavMap_thumNew = this.favMap.get(StringUtil.bytesToString(videoMsg.thumbnailFileId));
                                        forwardMsgBuilder.contenttype = 51;
                                        if (tmpMailIDFavMap != null && tmpMailIDFavMap.newMailId != null && tmpMailIDFavMap.newMailId.length() > 0) {
                                            fileIdOrMailId = tmpMailIDFavMap.newMailId;
                                        }
                                        thumbnailId = wcCoverUrl;
                                        if (tmpMediaIdFavMap_thumNew != null && tmpMediaIdFavMap_thumNew.newMailId != null && tmpMediaIdFavMap_thumNew.newMailId.length() > 0) {
                                            thumbnailId = tmpMediaIdFavMap_thumNew.newMailId;
                                        }
                                        hasOrigContent = false;
                                        filePassword = origAesKey;
                                    } else {
                                        WwCollection.WWFavMap resultFavMap;
                                        // Type 23 substitutes only when the record has both a new
                                        // picture URL and a new mail id; it then becomes type 5
                                        // and the same record serves as media map.
                                        if (fwdMsg.contenttype == 23) {
                                            resultFavMap = tmpFavMap;
                                            if (this.favMap.get(fileIdOrMailId) != null && !StringUtil.isEmpty(this.favMap.get(fileIdOrMailId).newPicUrl) && !StringUtil.isEmpty(this.favMap.get(fileIdOrMailId).newMailId)) {
                                                resultFavMap = this.favMap.get(fileIdOrMailId);
                                                tmpMediaIdFavMap = this.favMap.get(fileIdOrMailId);
                                                fileIdOrMailId = resultFavMap.newMailId;
                                                forwardMsgBuilder.contenttype = 5;
                                            }
                                            hasOrigContent = false;
                                            filePassword = origAesKey;
                                        } else if (tmpFavMap != null && !StringUtil.isEmpty(tmpFavMap.newMailId)) {
                                            filePassword = StringUtils.keyBytesToString(tmpFavMap.aeskey);
                                            if (tmpFavMap.msgContentType > 0) {
                                                forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                            }
                                            fileIdOrMailId = tmpFavMap.newMailId;
                                            hasOrigContent = false;
                                            resultFavMap = tmpFavMap;
                                        } else {
                                            hasOrigContent = true;
                                            resultFavMap = tmpFavMap;
                                            filePassword = origAesKey;
                                        }
                                        // Without a video record the preview record is checked; a
                                        // record of type 51 forces type 51 with its new mail id
                                        // and THUMBIMAGE id and a rebuilt message.
                                        WwCollection.WWFavMap typeFavMap = resultFavMap;
                                        if (resultFavMap == null) {
                                            typeFavMap = tmpMediaIdFavMap;
                                        }
                                        if (typeFavMap != null && typeFavMap.msgContentType == 51) {
                                            forwardMsgBuilder.contenttype = typeFavMap.msgContentType;
                                            fileIdOrMailId = typeFavMap.newMailId;
                                            thumbnailId = typeFavMap.newPicMailIdTHUMBIMAGE;
                                            hasOrigContent = false;
                                        } else {
                                            thumbnailId = wcCoverUrl;
                                        }
                                    }
                                } else {
                                    // State 257 keeps the original video, key and thumbnail.
                                    hasOrigContent = true;
                                    filePassword = origAesKey;
                                    thumbnailId = wcCoverUrl;
                                }
                                // With handleFileMsg and original content, a fresh message holding
                                // the unmodified video goes into the result; otherwise the rebuilt
                                // message holds the chosen values.
                                if (handleFileMsg && hasOrigContent) {
                                    WwRichmessage.ForwardMessage forwardMsgToForwardBuilder = new WwRichmessage.ForwardMessage();
                                    forwardMsgToForwardBuilder.contenttype = fwdMsg.contenttype;
                                    forwardMsgToForwardBuilder.uin = fwdMsg.uin;
                                    forwardMsgToForwardBuilder.time = fwdMsg.time;
                                    forwardMsgBuilder.corpId = fwdMsg.corpId;
                                    forwardMsgBuilder.corpName = fwdMsg.corpName;
                                    forwardMsgBuilder.wechatOpenid = fwdMsg.wechatOpenid;
                                    Logger3.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgBuilder.corpId", forwardMsgBuilder.corpId, "forwardMsgBuilder.corpName", forwardMsgBuilder.corpName});
                                    forwardMsgToForwardBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    forwardMsgBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    tmp.add(forwardMsgToForwardBuilder);
                                } else {
                                    // The chosen id and password are written into the video
                                    // payload as bytes before it is attached.
                                    videoMsg.videoId = fileIdOrMailId.getBytes();
                                    videoMsg.size = videoMsg.size;
                                    videoMsg.aesKey = filePassword.getBytes();
                                    videoMsg.videoWidth = videoMsg.videoWidth;
                                    videoMsg.videoHeight = videoMsg.videoHeight;
                                    videoMsg.videoDuration = videoMsg.videoDuration;
                                    String newPicUrl;
                                    // The preview URL is the media record's new picture URL when
                                    // present, else the "/0" preview key.
                                    if (tmpMediaIdFavMap != null && !TextUtils.isEmpty(tmpMediaIdFavMap.newPicUrl)) {
                                        newPicUrl = tmpMediaIdFavMap.newPicUrl;
                                    } else {
                                        newPicUrl = StringUtil.safeString(phoneCoverUrl);
                                    }
                                    videoMsg.previewImgUrl = newPicUrl.getBytes();
                                    videoMsg.url = videoMsg.url;
                                    // The thumbnail id is the one chosen above: the original, a
                                    // record's new mail id or its THUMBIMAGE id.
                                    videoMsg.thumbnailFileId = StringUtils.stringToBytes(thumbnailId);
                                    forwardMsgBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    tmp.add(forwardMsgBuilder);
                                }
                                StringBuilder fileId = new StringBuilder();
                                // The log tag is "fowardMsg" plus the original type, e.g.
                                // "fowardMsg17".
                                fileId.append("fowardMsg").append(String.valueOf(fwdMsg.contenttype));
                                logFileLoadOrDownload(fileId.toString(), StringUtil.bytesToString(videoMsg.videoId), StringUtil.bytesToString(videoMsg.aesKey), StringUtil.bytesToString(videoMsg.previewImgUrl), itemFileSize);
                                break;
                            }
                            case 7:
                            case 14:
                            case 19:
                            case 48:
                            case 101: {
                                WwRichmessage.FileMessage imageMsg = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                String imageUrl = StringUtil.bytesToString(imageMsg.url);
                                boolean isWxImage = IMsg.get().isWechatImage(fwdMsg.contenttype);
                                String fullImageUrl;
                                // Except for types isWechatImage accepts, the lookup URL gets "/0"
                                // appended unless it already ends so.
                                if (!imageUrl.endsWith("/0") && !isWxImage) {
                                    fullImageUrl = imageUrl + "/0";
                                } else {
                                    fullImageUrl = imageUrl;
                                }
                                // Type 48 looks up full, mid and thumbnail ids separately,
                                // replaces each that has a new mail id, and clears url and aes
                                // key.
                                if (fwdMsg.contenttype == 48) {
                                    WwCollection.WWFavMap tmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.fileId));
                                    WwCollection.WWFavMap midTmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.midThumbnailFileId));
                                    WwCollection.WWFavMap thumbTempFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.thumbnailFileId));
                                    imageMsg.url = new byte[0];
                                    imageMsg.aesKey = new byte[0];
                                    imageMsg.fileName = imageMsg.fileName;
                                    imageMsg.size = imageMsg.size;
                                    imageMsg.width = imageMsg.width;
                                    imageMsg.height = imageMsg.height;
                                    imageMsg.voiceTime = imageMsg.voiceTime;
                                    imageMsg.fileId = imageMsg.fileId;
                                    if (tmpFavMap != null && tmpFavMap.newMailId != null && tmpFavMap.newMailId.length() > 0) {
                                        imageMsg.fileId = StringUtils.stringToBytes(tmpFavMap.newMailId);
                                    }
                                    imageMsg.midThumbnailFileId = imageMsg.midThumbnailFileId;
                                    if (midTmpFavMap != null && midTmpFavMap.newMailId != null && midTmpFavMap.newMailId.length() > 0) {
                                        imageMsg.midThumbnailFileId = StringUtils.stringToBytes(midTmpFavMap.newMailId);
                                    }
                                    imageMsg.thumbnailFileId = imageMsg.thumbnailFileId;
                                    if (thumbTempFavMap != null && thumbTempFavMap.newMailId != null && thumbTempFavMap.newMailId.length() > 0) {
                                        imageMsg.thumbnailFileId = StringUtils.stringToBytes(thumbTempFavMap.newMailId);
                                    }
                                    forwardMsgBuilder.contenttype = 48;
                                } else {
                                    WwCollection.WWFavMap tmpFavMap;
                                    // The key is the file id for 14 and 19, the raw url for
                                    // isWechatImage types, and the "/0" URL for the rest.
                                    if (fwdMsg.contenttype == 14 || fwdMsg.contenttype == 19) {
                                        tmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.fileId));
                                    } else if (IMsg.get().isWechatImage(fwdMsg.contenttype)) {
                                        tmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.url));
                                        if (tmpFavMap != null && tmpFavMap.msgContentType > 0) {
                                            forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                        }
                                    } else {
                                        tmpFavMap = this.favMap.get(fullImageUrl);
                                    }
                                    String fileIdOrMailId = imageUrl;
                                    // A found record supplies its new picture URL and key; when
                                    // handleFileMsg is set, a record with an empty newPicUrl is
                                    // passed over.
                                    if (tmpFavMap != null && !(handleFileMsg && StringUtil.isEmpty(tmpFavMap.newPicUrl))) {
                                        String origUrl = tmpFavMap.newPicUrl;
                                        imageMsg.url = origUrl.getBytes();
                                        imageMsg.aesKey = tmpFavMap.aeskey;
                                        imageMsg.fileName = imageMsg.fileName;
                                        imageMsg.size = imageMsg.size;
                                        imageMsg.width = imageMsg.width;
                                        imageMsg.height = imageMsg.height;
                                        imageMsg.voiceTime = imageMsg.voiceTime;
                                        fileIdOrMailId = origUrl;
                                        if (tmpFavMap.msgContentType > 0) {
                                            forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                        }
                                    }
                                    // A record of type 48 then overrides the three ids with its
                                    // FULLSIZEIMAGE, IMAGE and THUMBIMAGE mail ids.
                                    if (tmpFavMap != null && tmpFavMap.msgContentType == 48) {
                                        imageMsg.url = fileIdOrMailId.getBytes();
                                        imageMsg.aesKey = tmpFavMap.aeskey;
                                        imageMsg.fileName = imageMsg.fileName;
                                        imageMsg.size = imageMsg.size;
                                        imageMsg.width = imageMsg.width;
                                        imageMsg.height = imageMsg.height;
                                        imageMsg.voiceTime = imageMsg.voiceTime;
                                        imageMsg.fileId = StringUtils.stringToBytes(tmpFavMap.newPicMailIdFULLSIZEIMAGE);
                                        imageMsg.midThumbnailFileId = StringUtils.stringToBytes(tmpFavMap.newPicMailIdIMAGE);
                                        imageMsg.thumbnailFileId = StringUtils.stringToBytes(tmpFavMap.newPicMailIdTHUMBIMAGE);
                                        if (tmpFavMap.msgContentType > 0) {
                                            forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                        }
                                    }
                                    // The record's weight and height replace the image size only
                                    // for isWechatImage types with positive values.
                                    if (isWxImage && tmpFavMap != null && tmpFavMap.weight > 0 && tmpFavMap.height > 0 && imageMsg != null) {
                                        imageMsg.width = tmpFavMap.weight;
                                        imageMsg.height = tmpFavMap.height;
                                    }
                                }
                                forwardMsgBuilder.setExtension(WwRichmessage.fILEMESSAGE, imageMsg);
                                StringBuilder fileId = new StringBuilder();
                                fileId.append("fowardMsg").append(String.valueOf(fwdMsg.contenttype));
                                logFileLoadOrDownload(fileId.toString(), StringUtil.bytesToString(imageMsg.fileId), StringUtil.bytesToString(imageMsg.aesKey), StringUtil.bytesToString(imageMsg.url), itemFileSize);
                                tmp.add(forwardMsgBuilder);
                                // Images go into the result rebuilt, and forwardMessages gets the
                                // rebuilt message as well.
                                hasOrigContent = false;
                                break;
                            }
                            case 8:
                            case 15:
                            case 20:
                            case 49:
                            case 102:
                            case 221: {
                                WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                String fileIdOrMailId = StringUtil.bytesToString(fileMessage.fileId);
                                String origAesKey = StringUtil.bytesToString(fileMessage.aesKey);
                                String forwardWxUrl = StringUtil.bytesToString(fileMessage.url);
                                String fileName = StringUtil.bytesToString(fileMessage.fileName);
                                // isWechatFile types are keyed by url and their state is checked
                                // by url, name and size; others by file id, name, size and key.
                                String favMapKey = IMsg.get().isWechatFile(fwdMsg.contenttype) ? forwardWxUrl : fileIdOrMailId;
                                WwCollection.WWFavMap tmpFavMap = this.favMap.get(favMapKey);
                                int wechatFileState;
                                if (IMsg.get().isWechatFile(fwdMsg.contenttype)) {
                                    wechatFileState = IFileDownload.get().getWechatFileDownloadState(forwardWxUrl, fileName, fileMessage.size);
                                } else {
                                    wechatFileState = IFileDownload.get().getFileState(fileIdOrMailId, fileName, fileMessage.size, origAesKey);
                                }
                                String filePassword;
                                // Substitution needs a state other than 257 and a record with a
                                // new mail id; otherwise the original is kept.
                                if (wechatFileState != 257 && tmpFavMap != null && !StringUtil.isEmpty(tmpFavMap.newMailId)) {
                                    if (tmpFavMap.msgContentType > 0) {
                                        forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                    }
                                    fileIdOrMailId = tmpFavMap.newMailId;
                                    filePassword = StringUtils.keyBytesToString(tmpFavMap.aeskey);
                                    hasOrigContent = false;
                                } else {
                                    hasOrigContent = true;
                                    filePassword = origAesKey;
                                }
                                // Like videos, a kept original goes into the result as a fresh
                                // message carrying header, corp fields and the unmodified file.
                                if (handleFileMsg && hasOrigContent) {
                                    WwRichmessage.ForwardMessage forwardMsgToForwardBuilder = new WwRichmessage.ForwardMessage();
                                    forwardMsgToForwardBuilder.contenttype = fwdMsg.contenttype;
                                    forwardMsgToForwardBuilder.uin = fwdMsg.uin;
                                    forwardMsgToForwardBuilder.time = fwdMsg.time;
                                    forwardMsgToForwardBuilder.corpId = fwdMsg.corpId;
                                    forwardMsgToForwardBuilder.corpName = fwdMsg.corpName;
                                    forwardMsgToForwardBuilder.wechatOpenid = fwdMsg.wechatOpenid;
                                    Logger3.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgToForwardBuilder.corpId", forwardMsgToForwardBuilder.corpId, "forwardMsgToForwardBuilder.corpName", forwardMsgToForwardBuilder.corpName});
                                    forwardMsgToForwardBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
                                    tmp.add(forwardMsgToForwardBuilder);
                                    forwardMsgBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
                                } else {
                                    // The rebuilt file takes the chosen key and id as bytes.
                                    fileMessage.aesKey = filePassword.getBytes();
                                    fileMessage.fileId = fileIdOrMailId.getBytes();
                                    fileMessage.fileName = fileMessage.fileName;
                                    fileMessage.size = fileMessage.size;
                                    forwardMsgBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
                                    tmp.add(forwardMsgBuilder);
                                }
                                StringBuilder fileId = new StringBuilder();
                                fileId.append("fowardMsg").append(String.valueOf(fwdMsg.contenttype));
                                logFileLoadOrDownload(fileId.toString(), StringUtil.bytesToString(fileMessage.fileId), StringUtil.bytesToString(fileMessage.aesKey), StringUtil.bytesToString(fileMessage.url), itemFileSize);
                                break;
                            }
                            case 9:
                            case 16:
                            case 21:
                            case 50: {
                                // Voice messages substitute whenever a record with a new mail id
                                // exists, with no download-state check, and go out rebuilt.
                                WwRichmessage.FileMessage fileMsg = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                String orig_file_id = StringUtil.bytesToString(fileMsg.fileId);
                                WwCollection.WWFavMap tmpFavMap = this.favMap.get(orig_file_id);
                                String tempFileId = orig_file_id;
                                if (tmpFavMap != null && !StringUtil.isEmpty(tmpFavMap.newMailId)) {
                                    if (tmpFavMap.msgContentType > 0) {
                                        forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                    }
                                    tempFileId = tmpFavMap.newMailId;
                                }
                                if (tmpFavMap != null && !StringUtil.isEmpty(tmpFavMap.newMailId)) {
                                    fileMsg.fileId = tempFileId.getBytes();
                                    fileMsg.aesKey = tmpFavMap.aeskey;
                                    fileMsg.fileName = fileMsg.fileName;
                                    fileMsg.size = fileMsg.size;
                                    fileMsg.width = fileMsg.width;
                                    fileMsg.height = fileMsg.height;
                                    fileMsg.voiceTime = fileMsg.voiceTime;
                                }
                                forwardMsgBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMsg);
                                StringBuilder fileId = new StringBuilder();
                                fileId.append("fowardMsg").append(String.valueOf(fwdMsg.contenttype));
                                logFileLoadOrDownload(fileId.toString(), StringUtil.bytesToString(fileMsg.fileId), StringUtil.bytesToString(fileMsg.aesKey), StringUtil.bytesToString(fileMsg.url), itemFileSize);
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = false;
                                break;
                            }
                            // Types 26, 58 and 76 become a type-2 rich text of one fixed resource
                            // string.
                            case 26:
                            case 58:
                            case 76: {
                                StringBuilder textContentBuilder = new StringBuilder();
                                textContentBuilder.append(AppContext2.getString(2131824507));
                                WwRichmessage.RichMessage textMsg = IMsg.get().buildTextualMessage(textContentBuilder);
                                forwardMsgBuilder.contenttype = 2;
                                forwardMsgBuilder.setExtension(WwRichmessage.rICHMESSAGE, textMsg);
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = false;
                                break;
                            }
                            // Emotions keep their payload under type 29 (104 included) and are
                            // flagged original, so forwardMessages gets the original when
                            // handleFileMsg is set.
                            case 29:
                            case 104: {
                                WwRichmessage.EmotionMessage emotionMsg = (WwRichmessage.EmotionMessage) fwdMsg.getExtension(WwRichmessage.eMOTIONMESSAGE);
                                forwardMsgBuilder.setExtension(WwRichmessage.eMOTIONMESSAGE, emotionMsg);
                                forwardMsgBuilder.contenttype = 29;
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = true;
                                break;
                            }
                            // Type 34 becomes type-0 rich text: "[" plus file name plus "]", or a
                            // fixed resource string when no file payload exists.
                            case 34: {
                                StringBuilder textContentBuilder = new StringBuilder();
                                WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                if (fileMessage == null) {
                                    textContentBuilder.append(AppContext2.getString(2131824514));
                                } else {
                                    textContentBuilder.append("[").append(StringUtil.bytesToString(fileMessage.fileName)).append("]");
                                }
                                WwRichmessage.RichMessage textMsg = IMsg.get().buildTextualMessage(textContentBuilder);
                                forwardMsgBuilder.contenttype = 0;
                                forwardMsgBuilder.setExtension(WwRichmessage.rICHMESSAGE, textMsg);
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = false;
                                break;
                            }
                            case 80: {
                                WwRichmessage.RichMessage orig_msg = (WwRichmessage.RichMessage) fwdMsg.getExtension(WwRichmessage.rICHMESSAGE);
                                forwardMsgBuilder.setExtension(WwRichmessage.rICHMESSAGE, orig_msg);
                                forwardMsgBuilder.contenttype = 80;
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = true;
                                break;
                            }
                            // Any other type reaching the switch is logged and kept as original.
                            default:
                                Logger3.warn("CollectionEntity", new Object[]{"parseForwardMsgs", fwdMsg.contenttype});
                                hasOrigContent = true;
                                break;
                        }
                        // forwardMessages receives the original only when handleFileMsg is set and
                        // the original was kept; otherwise the rebuilt message.
                        if (!handleFileMsg || !hasOrigContent) {
                            this.forwardMessages.add(forwardMsgBuilder);
                        } else {
                            this.forwardMessages.add(fwdMsg);
                        }
                    }
                }
            }
        }

        // The result's messages stay at the proto default when nothing was collected.
        if (tmp.size() > 0) {
            msgArray = new WwRichmessage.ForwardMessage[tmp.size()];
            fowardMsgsBuilder.messages = msgArray;
            fowardMsgsBuilder.messages = tmp.toArray(fowardMsgsBuilder.messages);
        }
        // Summaries are built from the input messages, not the rebuilt ones, with names matched by
        // index to extraSearchData.
        this.combinedMessages = toCollectionItems(fowardMsgs.messages, this.extraSearchData);
        return fowardMsgsBuilder;
    }

    /**
     * Turns each serialized message in content into a pair of ChatMessageItems: item, added to
     * messageList, and current, left in currentItem. For file-like types it rewrites ids, URLs and
     * keys from favMap and sets dirty when a type or id changes; forward bundles go through
     * parseForwardMessages. rewrite and useLocalFile come from the stored-item constructor;
     * currentTime only reaches the logs.
     */
    private void buildItems(boolean rewrite, boolean useLocalFile, long currentTime,
                            WwCollection.WWCollectionUserBriefInfo[] wWCollectionUserBriefInfos) {
        if (this.content == null) return;
        // An empty content list builds nothing.
        if (this.content.contentList.length <= 0) {
            return;
        }
        byte[][] bytesList = this.content.contentList;
        WwMessage.Message message;
        int j = 0;
        // Each pass starts with item and current null; a pass that reaches the end without
        // building still sets currentItem to null.
        for (byte[] bytes : bytesList) {
            // item goes into messageList, current becomes currentItem
            ChatMessageItem item = null;
            ChatMessageItem current = null;
            try {
                message = WwMessage.Message.parseFrom(bytes);
            } catch (Exception e) {
                Logger3.d("CollectionEntity", "exception e=", e);
                message = null;
            }
            // Unparsable messages are skipped without touching currentItem.
            if (message == null) continue;
            // Types outside this set are skipped the same way; dynamic-expression types are
            // accepted through isDynamicExpression.
            if (message.contentType != 2 &&
                    message.contentType != 7 &&
                    message.contentType != 8 &&
                    message.contentType != 9 &&
                    message.contentType != 5 &&
                    message.contentType != 6 &&
                    message.contentType != 0 &&
                    message.contentType != 13 &&
                    message.contentType != 78 &&
                    message.contentType != 69 &&
                    message.contentType != 15 &&
                    message.contentType != 16 &&
                    message.contentType != 17 &&
                    message.contentType != 23 &&
                    message.contentType != 4 &&
                    message.contentType != 36 &&
                    message.contentType != 14 &&
                    message.contentType != 19 &&
                    message.contentType != 48 &&
                    message.contentType != 20 &&
                    message.contentType != 221 &&
                    message.contentType != 49 &&
                    message.contentType != 21 &&
                    message.contentType != 50 &&
                    message.contentType != 22 &&
                    message.contentType != 51 &&
                    !IMsg.get().isDynamicExpression(message.contentType) &&
                    message.contentType != 123 &&
                    message.contentType != 102 &&
                    message.contentType != 101 &&
                    message.contentType != 103 &&
                    message.contentType != 80) {
                continue;
            }
            // Types isNewUserItem accepts are built per type; the rest are read as rich text.
            if (IMsg.get().isNewUserItem(message.contentType)) {
                switch (message.contentType) {
                    case 6: {
                        try {
                            // The parsed location is stored in locationMessage before its item is
                            // built.
                            locationMessage = WwRichmessage.LocationMessage.parseFrom(message.content);
                            item = IMsg.get().newLocationMessageItem();
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            IMsg.get().setMessageEntity(item, locationMessage);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 13:
                    case 78: {
                        try {
                            WwRichmessage.LinkMessage link = WwRichmessage.LinkMessage.parseFrom(message.content);
                            // Link items are built from the parsed payload and serve as both item
                            // and current.
                            item = IMsg.get().newLinkMessageItem();
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            IMsg.get().setMessageEntity(item, link);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 7:
                    case 14:
                    case 19:
                    case 48:
                    // For images, item is built from the stored message first; newItem is a spare
                    // that becomes item when a record changes the URL, or current when building
                    // throws.
                    case 101: {
                        WwRichmessage.FileMessage imageMessage = null;
                        ChatMessageItem newItem = null;
                        try {
                            imageMessage = IMsg.get().parseAsFileMessage(message);
                            boolean isWechatImage = IMsg.get().isWechatImage(message.contentType);
                            if (isWechatImage) {
                                item = IMsg.get().newWechatImageMessageItem();
                            } else {
                                item = IMsg.get().newImageMessageItem();
                            }
                            newItem = IMsg.get().isWechatImage(message.contentType) ?
                                    IMsg.get().newWechatImageMessageItem() :
                                    IMsg.get().newImageMessageItem();
                            WwCollection.WWFavMap targetMap = null;
                            item = IMsg.get().createCollectionMessageItem(item,
                                    this.conversationId,
                                    message,
                                    0,
                                    this.senderId, this.mTime);
                            // when only local files are used, the stored ids are kept
                            if (rewrite || !useLocalFile) {
                                // Type 48 marks dirty, clears url and key, replaces full, mid and
                                // thumbnail ids that have new mail ids, and copies the item's auth
                                // key for isInstanceOfWechatImageMessageItem items.
                                if (message.contentType == 48) {
                                    targetMap = favMap.get(StringUtils.bytesToString(imageMessage.fileId));
                                    WwCollection.WWFavMap targetMap2 = favMap.get(StringUtils.bytesToString(imageMessage.midThumbnailFileId));
                                    WwCollection.WWFavMap targetMap3 = favMap.get(StringUtils.bytesToString(imageMessage.thumbnailFileId));
                                    item.setContentType(48);
                                    dirty = true;
                                    Logger3.d("parseMsg", "after targetMap.newPicUrl used kContentImageWWFTNEncrypt");
                                    imageMessage.aesKey = "".getBytes();
                                    imageMessage.url = "".getBytes();
                                    imageMessage.fileName = imageMessage.fileName;
                                    imageMessage.size = imageMessage.size;
                                    imageMessage.width = imageMessage.width;
                                    imageMessage.height = imageMessage.height;
                                    imageMessage.voiceTime = 0;
                                    imageMessage.fileId = imageMessage.fileId;
                                    if (IMsg.get().isInstanceOfWechatImageMessageItem(item)) {
                                        imageMessage.wechatAuthKey = IMsg.get().getWechatAuthKey(item).getBytes();
                                    }
                                    if (targetMap != null && targetMap.newMailId != null &&
                                            targetMap.newMailId.length() > 0) {
                                        imageMessage.fileId = StringUtils.stringToBytes(targetMap.newMailId);
                                    }

                                    imageMessage.thumbnailFileId = imageMessage.thumbnailFileId;
                                    if (targetMap3 != null && targetMap3.newMailId != null &&
                                            targetMap3.newMailId.length() > 0) {
                                        imageMessage.thumbnailFileId = StringUtils.stringToBytes(targetMap3.newMailId);
                                    }

                                    imageMessage.midThumbnailFileId = imageMessage.midThumbnailFileId;
                                    if (targetMap2 != null && targetMap2.newMailId != null &&
                                            targetMap2.newMailId.length() > 0) {
                                        imageMessage.midThumbnailFileId = StringUtils.stringToBytes(targetMap2.newMailId);
                                    }
                                } else {
                                    // Other images are keyed by file id for 14 and 19 and by url
                                    // otherwise; unlike parseForwardMessages, no "/0" is appended
                                    // here.
                                    if (message.contentType == 14 ||
                                            message.contentType == 19) {
                                        targetMap = favMap.get(StringUtils.bytesToString(imageMessage.fileId));
                                    } else {
                                        targetMap = favMap.get(StringUtils.bytesToString(imageMessage.url));
                                    }
                                    String targetAeskey = StringUtils.bytesToString(imageMessage.aesKey);
                                    // A record with a new picture URL supplies a decoded key and
                                    // the URL; when it also has a positive content type, item and
                                    // message take it and dirty is set. The message content is
                                    // re-serialized and item rebuilt from newItem so it reflects
                                    // the new payload.
                                    if (targetMap != null && !StringUtils.isEmpty(targetMap.newPicUrl)) {
                                        targetAeskey = StringUtils.decodeString(targetMap.aeskey);
                                        if (targetMap.msgContentType > 0) {
                                            item.setContentType(targetMap.msgContentType);
                                            message.contentType = targetMap.msgContentType;
                                            dirty = true;
                                        }

                                        Logger3.d("parseMsg", "before targetMap.newPicUrl used baseMsg.contentType: ", message.contentType, targetMap.msgContentType);
                                        imageMessage.aesKey = targetAeskey.getBytes();
                                        imageMessage.url = targetMap.newPicUrl.getBytes();
                                        imageMessage.fileName = imageMessage.fileName;
                                        imageMessage.size = imageMessage.size;
                                        imageMessage.width = imageMessage.width;
                                        imageMessage.height = imageMessage.height;
                                        imageMessage.voiceTime = 0;
                                        message.content = MessageNano.toByteArray(imageMessage);

                                        item = IMsg.get().createCollectionMessageItem(newItem,
                                                this.conversationId,
                                                message,
                                                0,
                                                this.senderId, this.mTime);
                                    }
                                    // A record of type 48 then sets the item's type and the three
                                    // ids from its FULLSIZEIMAGE, THUMBIMAGE and IMAGE mail ids,
                                    // keeping the key chosen above.
                                    if (targetMap != null && targetMap.msgContentType == 48) {
                                        item.setContentType(targetMap.msgContentType);
                                        dirty = true;
                                        Logger3.d("parseMsg", "after targetMap.newPicUrl used", message.contentType);
                                        imageMessage.aesKey = targetAeskey.getBytes();
                                        imageMessage.url = imageMessage.url;
                                        imageMessage.fileName = imageMessage.fileName;
                                        imageMessage.size = imageMessage.size;
                                        imageMessage.width = imageMessage.width;
                                        imageMessage.height = imageMessage.height;
                                        imageMessage.voiceTime = 0;
                                        imageMessage.fileId = StringUtils.stringToBytes(targetMap.newPicMailIdFULLSIZEIMAGE);
                                        imageMessage.thumbnailFileId = StringUtils.stringToBytes(targetMap.newPicMailIdTHUMBIMAGE);
                                        imageMessage.midThumbnailFileId = StringUtils.stringToBytes(targetMap.newPicMailIdIMAGE);

                                    }
                                    // The record's weight and height replace the image size only
                                    // for isWechatImage types with positive values.
                                    if (isWechatImage && (imageMessage != null) && (targetMap != null) && (targetMap.weight > 0) && (targetMap.height > 0) && (imageMessage != null)) {
                                        imageMessage.width = targetMap.weight;
                                        imageMessage.height = targetMap.height;
                                    }
                                }
                            }
                            logFileLoadOrDownload(
                                    String.valueOf(message.contentType),
                                    StringUtils.bytesToString(imageMessage.fileId),
                                    StringUtils.bytesToString(imageMessage.aesKey),
                                    StringUtils.bytesToString(imageMessage.url),
                                    currentTime);
                            // The final payload becomes item's entity, and item doubles as
                            // current.
                            IMsg.get().setMessageEntity(item, imageMessage);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                            current = newItem;
                        }
                        break;
                    }
                    case 8:
                    case 15:
                    case 20:
                    case 49:
                    case 221:
                    case 102: {
                        // Type 102 uses the isWechatFile item classes for item and current; the
                        // other file types get plain file items.
                        if (message.contentType == 102) {
                            item = IMsg.get().newWechatFileMessageItem();
                            current = IMsg.get().newWechatFileMessageItem();
                        }
                        if (item == null) {
                            item = IMsg.get().newFileMessageItem();
                        }
                        if (current == null) {
                            current = IMsg.get().newFileMessageItem();
                        }
                        WwRichmessage.FileMessage fileMessage = null;
                        try {
                            fileMessage = IMsg.get().parseAsFileMessage(message);
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            String aesKey = StringUtils.bytesToString(fileMessage.aesKey);
                            int fileState = 0;
                            if (IMsg.get().isWechatFile(message.contentType)) {
                                // File state is checked by URL, content text and size for
                                // isWechatFile types, and by id, name, size and key otherwise.
                                fileState = IFileDownload.get().getWechatFileDownloadState(item.getUrl(), item.getContent().toString(), item.getFileSize());
                            } else {
                                fileState = IFileDownload.get().getFileState(StringUtils.bytesToString(fileMessage.fileId),
                                        StringUtils.bytesToString(fileMessage.fileName),
                                        fileMessage.size, StringUtils.bytesToString(fileMessage.aesKey));
                            }

                            // Only state 257 counts as downloaded here.
                            boolean isFileDownloaded = 257 == fileState ? true : false;
                            String fileId = StringUtils.bytesToString(fileMessage.fileId);
                            // isWechatFile types look up favMap by the message url rather than the
                            // file id.
                            if (IMsg.get().isWechatFile(message.contentType)) {
                                fileId = message.url;
                            }

                            WwCollection.WWFavMap fileMap = favMap.get(fileId);
                            // A record with a new mail id supplies the id and decoded key; a
                            // positive record type changes both item and message type and sets
                            // dirty.
                            if (fileMap != null && !StringUtils.isEmpty(fileMap.newMailId)) {
                                aesKey = StringUtils.decodeString(fileMap.aeskey);
                                if (fileMap.msgContentType > 0) {
                                    item.setContentType(fileMap.msgContentType);
                                    message.contentType = fileMap.msgContentType;
                                    dirty = true;
                                }
                                fileId = fileMap.newMailId;
                            }
                            // The rewritten payload is kept in this.fileMessage with width, height
                            // and voiceTime zeroed and serialized back into message, so current is
                            // built from the rewritten message with item's content type.
                            this.fileMessage = fileMessage;
                            this.fileMessage.fileId = fileId.getBytes();
                            this.fileMessage.aesKey = aesKey.getBytes();
                            this.fileMessage.fileName = fileMessage.fileName;
                            this.fileMessage.size = fileMessage.size;
                            this.fileMessage.width = 0;
                            this.fileMessage.height = 0;
                            this.fileMessage.voiceTime = 0;
                            message.content = MessageNano.toByteArray(this.fileMessage);
                            current = IMsg.get().createCollectionMessageItem(
                                    current,
                                    this.conversationId,
                                    message,
                                    0,
                                    this.senderId, this.mTime);
                            current.setContentType(item.getContentType());

                            IMsg.get().setMessageEntity(current, this.fileMessage);
                            // item receives the file message, and the log records id, key and url
                            // with currentTime.
                            if (useLocalFile && isFileDownloaded) {
                                item.setFileMessage(fileMessage);
                                logFileLoadOrDownload(
                                        String.valueOf(message.contentType),
                                        StringUtils.bytesToString(fileMessage.fileId),
                                        StringUtils.bytesToString(fileMessage.aesKey),
                                        StringUtils.bytesToString(fileMessage.url),
                                        currentTime);
                            } else {
                                item.setFileMessage(this.fileMessage);
                                logFileLoadOrDownload(
                                        String.valueOf(message.contentType),
                                        StringUtils.bytesToString(this.fileMessage.fileId),
                                        StringUtils.bytesToString(this.fileMessage.aesKey),
                                        StringUtils.bytesToString(this.fileMessage.url),
                                        currentTime);
                            }
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 5:
                    case 17:
                    case 22:
                    case 23:
                    case 51:
                    case 103: {
                        // Type 103 uses its own item class for item and current; other video types
                        // create plain video items as needed.
                        if (message.contentType == 103) {
                            item = IMsg.get().newWechatVideoMessageItem();
                            current = IMsg.get().newWechatVideoMessageItem();
                        }
                        try {
                            WwRichmessage.VideoMessage video = WwRichmessage.VideoMessage.parseFrom(message.content);
                            String previewUrl = StringUtils.bytesToString(video.previewImgUrl);
                            String videoId = StringUtils.bytesToString(video.videoId);
                            String aesKey = StringUtils.bytesToString(video.aesKey);
                            String thumbnailId = StringUtils.bytesToString(video.thumbnailFileId);
                            item = IMsg.get().createCollectionMessageItem(
                                    item == null ? IMsg.get().newVideoMessageItem() : item,
                                    this.conversationId, message, 0, this.senderId, this.mTime);
                            int fileState;
                            if (IMsg.get().isWechatVideo(message.contentType)) {
                                String videoUrl = StringUtils.bytesToString(video.url);
                                fileState = IFileDownload.get().getWechatFileDownloadState(videoUrl,
                                        IFileDownload.get().getVideoDownloadPath(videoUrl), video.size);
                            } else {
                                fileState = IFileDownload.get().getFileState(videoId,
                                        IMsg.get().getVideoName(videoId), video.size, aesKey);
                            }
                            boolean isFileDownloaded = fileState == 257;
                            String previewKey;
                            // For other videos the preview key gets "/0" appended unless it
                            // already ends so.
                            if (!IMsg.get().isWechatVideo(message.contentType) && !previewUrl.endsWith("/0")) {
                                previewKey = previewUrl + "/0";
                            } else {
                                previewKey = previewUrl;
                            }
                            String targetPicUrl = previewUrl;
                            String targetVideoId = videoId;
                            String targetAeskey = aesKey;
                            String targetThumbnailId = thumbnailId;
                            // Type 51 clears the key, swaps video and thumbnail ids from their
                            // records and marks dirty.
                            if (message.contentType == 51) {
                                WwCollection.WWFavMap videoMap = favMap.get(StringUtils.bytesToString(video.videoId));
                                WwCollection.WWFavMap thumbMap = favMap.get(StringUtils.bytesToString(video.thumbnailFileId));
                                targetAeskey = "";
                                if (videoMap != null && videoMap.newMailId != null &&
                                        videoMap.newMailId.length() > 0) {
                                    targetVideoId = videoMap.newMailId;
                                }
                                if (thumbMap != null && thumbMap.newMailId != null &&
                                        thumbMap.newMailId.length() > 0) {
                                    targetThumbnailId = thumbMap.newMailId;
                                }
                                item.setContentType(51);
                                dirty = true;
                            } else {
                                // Type 23 substitutes only when a record has both a new picture
                                // URL and a new mail id; a record of type 23 turns the item into
                                // type 5, any other record type is used as is.
                                if (message.contentType == 23) {
                                    WwCollection.WWFavMap videoMap = favMap.get(videoId);
                                    if (videoMap != null && !StringUtils.isEmpty(videoMap.newPicUrl) &&
                                            !StringUtils.isEmpty(videoMap.newMailId)) {
                                        targetPicUrl = videoMap.newPicUrl;
                                        targetVideoId = videoMap.newMailId;
                                        if (videoMap.msgContentType == 23) {
                                            item.setContentType(5);
                                        } else {
                                            item.setContentType(videoMap.msgContentType);
                                        }
                                        dirty = true;
                                    }
                                } else {
                                    // Other videos take the preview record's new URL and the video
                                    // record's new mail id and decoded key independently, so
                                    // either may apply alone.
                                    WwCollection.WWFavMap previewMap = favMap.get(previewKey);
                                    if (previewMap != null && !StringUtils.isEmpty(previewMap.newPicUrl)) {
                                        targetPicUrl = previewMap.newPicUrl;
                                    }
                                    WwCollection.WWFavMap videoMap = favMap.get(videoId);
                                    if (videoMap != null && !StringUtils.isEmpty(videoMap.newMailId)) {
                                        targetAeskey = StringUtils.decodeString(videoMap.aeskey);
                                        if (videoMap.msgContentType > 0) {
                                            item.setContentType(videoMap.msgContentType);
                                            dirty = true;
                                        }
                                        targetVideoId = videoMap.newMailId;
                                    }
                                }
                                // The record for the final video id, or else for the preview key,
                                // forces type 51 when its type is 51: key cleared and thumbnail
                                // from THUMBIMAGE.
                                WwCollection.WWFavMap targetMap = favMap.get(targetVideoId);
                                if (targetMap == null) {
                                    targetMap = favMap.get(previewKey);
                                }
                                if (targetMap != null && 51 == targetMap.msgContentType) {
                                    targetAeskey = "";
                                    targetVideoId = targetMap.newMailId;
                                    targetThumbnailId = targetMap.newPicMailIdTHUMBIMAGE;
                                    item.setContentType(targetMap.msgContentType);
                                    dirty = true;
                                }
                            }
                            // videoMessage refers to the parsed video itself, rewritten with the
                            // chosen id, key, preview and thumbnail, and becomes current's video
                            // content.
                            videoMessage = video;
                            videoMessage.videoId = targetVideoId.getBytes();
                            videoMessage.aesKey = targetAeskey.getBytes();
                            videoMessage.size = video.size;
                            videoMessage.videoWidth = video.videoWidth;
                            videoMessage.videoHeight = video.videoHeight;
                            videoMessage.videoDuration = video.videoDuration;
                            videoMessage.previewImgUrl = StringUtils.stringToBytes(targetPicUrl);
                            videoMessage.thumbnailFileId = StringUtils.stringToBytes(targetThumbnailId);
                            videoMessage.url = video.url;
                            current = IMsg.get().createCollectionMessageItem(
                                    current == null ? IMsg.get().newVideoMessageItem() : current,
                                    this.conversationId, message, 0, this.senderId, this.mTime);
                            current.setContentType(item.getContentType());
                            IMsg.get().setVideoContent(current, videoMessage);
                            // With useLocalFile and a downloaded state, item gets the video with
                            // its stored preview path when that file exists, else the chosen
                            // preview URL; otherwise item gets videoMessage.
                            if (useLocalFile && isFileDownloaded) {
                                String localPreview = StringUtils.bytesToString(video.previewImgUrl);
                                if (!FileUtil.isFileExist(localPreview)) {
                                    localPreview = targetPicUrl;
                                }
                                video.previewImgUrl = StringUtils.encodeString(localPreview);
                                logFileLoadOrDownload(
                                        String.valueOf(message.contentType),
                                        StringUtils.bytesToString(video.videoId),
                                        StringUtils.bytesToString(video.aesKey),
                                        localPreview,
                                        currentTime);
                                IMsg.get().setVideoContent(item, video);
                            } else {
                                logFileLoadOrDownload(
                                        String.valueOf(message.contentType),
                                        StringUtils.bytesToString(videoMessage.videoId),
                                        StringUtils.bytesToString(videoMessage.aesKey),
                                        StringUtils.bytesToString(videoMessage.previewImgUrl),
                                        currentTime);
                                IMsg.get().setVideoContent(item, videoMessage);
                            }
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 9:
                    case 16:
                    case 21:
                    case 50: {
                        try {
                            // Voice items take the record's new mail id and decoded key only when
                            // rewrite is set; the type change and dirty flag apply whenever a
                            // record with a new mail id exists.
                            item = IMsg.get().createCollectionMessageItem(
                                    IMsg.get().newVoiceMessageItem(), this.conversationId, message, 0, this.senderId, this.mTime);
                            WwRichmessage.FileMessage audio = WwRichmessage.FileMessage.parseFrom(message.content);
                            String voiceOldMailId = StringUtils.bytesToString(audio.fileId);
                            String aeskey = StringUtils.bytesToString(audio.aesKey);
                            String newMailId = voiceOldMailId;
                            WwCollection.WWFavMap voiceMap = favMap.get(newMailId);
                            if (voiceMap != null && !StringUtils.isEmpty(voiceMap.newMailId)) {
                                aeskey = StringUtils.decodeString(voiceMap.aeskey);
                                if (voiceMap.msgContentType > 0) {
                                    item.setContentType(voiceMap.msgContentType);
                                    dirty = true;
                                }
                                newMailId = voiceMap.newMailId;
                            }
                            if (rewrite) {
                                audio.fileId = newMailId.getBytes();
                                audio.aesKey = aeskey.getBytes();
                                audio.fileName = audio.fileName;
                                audio.size = audio.size;
                                audio.width = audio.width;
                                audio.height = audio.height;
                                audio.voiceTime = audio.voiceTime;
                            }
                            item.setFileMessage(audio);
                            logFileLoadOrDownload(
                                    String.valueOf(message.contentType),
                                    StringUtils.bytesToString(audio.fileId),
                                    StringUtils.bytesToString(audio.aesKey),
                                    "",
                                    currentTime);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 4:
                    case 36: {
                        try {
                            // current holds the bundle rebuilt by parseForwardMessages, with
                            // useLocalFile as handleFileMsg, while item keeps the bundle as
                            // parsed; the call also sets summary and combinedMessages.
                            current = IMsg.get().newForwardMessageItem();
                            current = IMsg.get().createCollectionMessageItem(
                                    current, this.conversationId, message, 0, this.senderId, this.mTime);
                            WwRichmessage.ForwardMessages forwardMessages = WwRichmessage.ForwardMessages.parseFrom(message.content);
                            WwRichmessage.ForwardMessages parsedMessages = parseForwardMessages(forwardMessages, currentTime, useLocalFile);
                            IMsg.get().setMessageEntity(current, parsedMessages);
                            item = IMsg.get().newForwardMessageItem();
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            IMsg.get().setMessageEntity(item, forwardMessages);
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 123: {
                        try {
                            // Mixed bundles work like 4 and 36, and refreshMultipleMessageItemInfo
                            // runs on each item after its entity is set.
                            current = IMsg.get().newMultipleMessageItem();
                            current = IMsg.get().createCollectionMessageItem(
                                    current, this.conversationId, message, 0, this.senderId, this.mTime);
                            WwRichmessage.ForwardMessages forwardMessages = WwRichmessage.ForwardMessages.parseFrom(message.content);
                            WwRichmessage.ForwardMessages parsedMessages = parseForwardMessages(forwardMessages, currentTime, useLocalFile);
                            IMsg.get().setMessageEntity(current, parsedMessages);

                            IMsg.get().refreshMultipleMessageItemInfo(current);

                            item = IMsg.get().newMultipleMessageItem();
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            IMsg.get().setMessageEntity(item, forwardMessages);
                            IMsg.get().refreshMultipleMessageItemInfo(item);
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 80: {
                        try {
                            // Markdown items are built from the parsed payload and serve as both
                            // item and current.
                            WwRichmessage.Markdown markdown = WwRichmessage.Markdown.parseFrom(message.content);
                            item = IMsg.get().newMarkDownMessageItem();
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            IMsg.get().setMessageEntity(item, markdown);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    case 29:
                    case 104: {
                        // Type 104 uses its own item class and 29 a dynamic-expression item;
                        // emotion passes never set current, so currentItem becomes null after one.
                        if (message.contentType == 104) {
                            item = IMsg.get().newWechatDynamicExpressionMessageItem();
                        }
                        WwRichmessage.EmotionMessage emotionMessage = null;
                        try {
                            emotionMessage = IMsg.get().parseAsEmojiMessage(message);
                            if (item == null) {
                                item = IMsg.get().newDynamicExpressionMessageItem();
                            }
                            item = IMsg.get().createCollectionMessageItem(
                                    item, this.conversationId, message, 0, this.senderId, this.mTime);
                            // The parsed emotion is set on the item before its EmojiInfo is read
                            // and adjusted below.
                            IMsg.get().setMessageEntity(item, emotionMessage);
                            EmojiInfo emojiInfo = IMsg.get().getEmojiInfo(item);
                            String mailIdUrl = StringUtils.bytesToString(emotionMessage.url);
                            String mailId = StringUtils.bytesToString(emotionMessage.fileId);
                            String espKey = StringUtils.bytesToString(emotionMessage.aesKey);
                            String emoUrl = mailIdUrl;
                            String coverUrl = "";

                            // Only with rewrite is the emotion URL replaced: the record for fileId
                            // is tried first, then the record for the raw url; a hit supplies the
                            // cover URL, sets dirty on a positive saveRet, and copies saveRet into
                            // errorCode.
                            if (rewrite) {
                                if (!mailIdUrl.endsWith("/0")) {
                                    String fullUrl = mailIdUrl + "/0";
                                }
                                if (favMap.get(mailId) != null &&
                                        !StringUtils.isEmpty(favMap.get(mailId).newPicUrl)) {
                                    emoUrl = favMap.get(mailId).newPicUrl;
                                    if (!StringUtils.isEmpty(favMap.get(mailId).coverPicUrl)) {
                                        coverUrl = favMap.get(mailId).coverPicUrl;
                                    }

                                    if (favMap.get(mailId).saveRet > 0) {
                                        dirty = true;
                                    }
                                    errorCode = favMap.get(mailId).saveRet;
                                } else if (StringUtils.isEmpty(mailIdUrl) || favMap.get(mailIdUrl) == null ||
                                        StringUtils.isEmpty(favMap.get(mailIdUrl).newPicUrl)) {
                                    // When neither record has a new URL, a warning is logged and
                                    // the raw URL stays.
                                    Logger3.warn("CollectionEntity", "parseMsg collection err", mailIdUrl);
                                } else {
                                    emoUrl = favMap.get(mailIdUrl).newPicUrl;
                                    if (!StringUtils.isEmpty(favMap.get(mailIdUrl).coverPicUrl)) {
                                        coverUrl = favMap.get(mailIdUrl).coverPicUrl;
                                    }
                                    if (favMap.get(mailIdUrl).saveRet > 0) {
                                        dirty = true;
                                    }
                                    errorCode = favMap.get(mailIdUrl).saveRet;
                                }

                                // Source URL and description are copied only when either is
                                // present, and only then is the emotion URL checked with
                                // AppContext.isUrlRejected, which sets errorCode to 1.
                                if (hasEmotionSource(emotionMessage)) {
                                    if (emotionMessage.fromUrl != null && emotionMessage.fromUrl.length > 0) {
                                        emojiInfo.setFromUrl(StringUtils.decodeString(emotionMessage.fromUrl));
                                    }

                                    if (emotionMessage.fromDes != null && emotionMessage.fromDes.length > 0) {
                                        emojiInfo.setFromDesc(StringUtils.decodeString(emotionMessage.fromDes));
                                    }

                                    if (AppContext.isUrlRejected(emoUrl)) {
                                        dirty = true;
                                        errorCode = 1;
                                    }
                                }
                                emojiInfo.setEmoUrl(emoUrl);
                            }

                            // The cover is the record's cover URL, else staticUrl, else a
                            // thumbnail URL built from the emotion URL; outside rewrite the
                            // emotion URL is the raw url.
                            String staticUrl = StringUtils.bytesToString(emotionMessage.staticUrl);

                            if (!StringUtils.isEmpty(coverUrl)) {
                                staticUrl = coverUrl;
                            }
                            if (StringUtils.isEmpty(staticUrl)) {
                                staticUrl = BitmapCache2.getInstance().buildThumbnailUrl(emoUrl, 1, false);
                            }
                            emojiInfo.setCoverUrl(staticUrl);

                            if (StringUtils.isEmpty(emojiInfo.getCoverUrl())) {
                                Logger3.warn("CollectionEntity", "parseMsg collection no cover", emojiInfo.getEmoUrl());
                            }

                            // The EmojiInfo is tagged with this entry's localId before it is
                            // stored back on the item.
                            emojiInfo.mCollectionId = localId;
                            IMsg.get().setEmojiInfo(item, emojiInfo);
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    default: {
                        try {
                            // Other accepted types get an item built from the message alone, used
                            // as both item and current, and refreshed when it exists.
                            item = IMsg.get().createCollectionMessageItem(null,
                                    this.conversationId,
                                    message,
                                    0,
                                    this.senderId, this.mTime);
                            current = item;
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                            item = null;
                        }
                        if (item != null) {
                            IMsg.get().refreshMessageItemContent(item);
                        }
                    }
                }
            } else {
                WwRichmessage.RichMessage richMessage = null;
                try {
                    richMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                } catch (Exception e) {
                    Logger3.d("CollectionEntity", "exception e=", e);
                }
                // an unparsable rich message ends the whole loop
                if (richMessage == null) break;
                // Rich text becomes a rich-text item serving as both item and current; the entity
                // is set only when building returns an item.
                ChatMessageItem tempItem = IMsg.get().newRichTextMessageItem();
                tempItem = IMsg.get().createCollectionMessageItem(tempItem, conversationId, message, 0, senderId, mTime);
                if (tempItem != null) {
                    IMsg.get().setMessageEntity(tempItem, richMessage);
                }
                item = tempItem;
                current = tempItem;
            }

            // messageList is created on the first pass that reaches here, even when that pass
            // built nothing.
            if (messageList == null) {
                messageList = new ArrayList<ChatMessageItem>();
            }
            if (item != null) {
                // j counts items added, so names line up with built items by position, not with
                // content entries: with two names and three built items, the third keeps its own
                // sender name. Empty names are ignored.
                if (j++ < AppContext.sizeOf(wWCollectionUserBriefInfos)) {//避免数组越界问题
                    String name = StringUtils.toUserName(wWCollectionUserBriefInfos[j - 1].userName);
                    if (!TextUtils.isEmpty(name)) {
                        IMsg.get().setMessageItemSenderName(item, name);
                    }
                }
                messageList.add(item);
            }
            // currentItem is overwritten on every pass that reaches here, so the last such message
            // decides it.
            currentItem = current;
        }

        if (messageList != null && messageList.size() > 0) {
            // firstItem becomes the first built item; when nothing was built it keeps its earlier
            // value.
            firstItem = messageList.get(0);
        }
    }

  /**
   * Records one fav entry and always adds fileSize to the total. Nulls become empty arrays; the
   * second argument becomes the picture URL string. Callers pass url, preview URL, size, aes key,
   * auth key, type and md5 in that order, so the record's mail id is the URL and its md5 field
   * holds the md5.
   */
  private void addFileData(byte[] key, byte[] fileId, long fileSize, byte[] fileUrl, byte[] aesKey1, int fileType, byte[] coverUrl, boolean thirdParty) {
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

    addFavMap(key, StringUtils.bytesToString(fileId), fileUrl, aesKey1, fileType, true, false, null, coverUrl, thirdParty);
    
    this.mFileTotalSize += fileSize;
  }

  /**
   * Logs the lengths of key, URL and aes key, then records at most one fav entry: none for types
   * 48 and 51, the URL with "/0" appended when a URL is given, or the key with the converted URL
   * when only a key is given. zipRes, thumb, newPicUrl and coverPicUrl reach addFavMap as
   * collectionPicFull, hasCoverUrl, coverUrl and emotionPicMd5.
   */
  private void makeFavIdMap(byte[] key, byte[] fileKey, byte[] fileId, byte[] fileUrl, long fileSize, int type, byte[] aesKey1, boolean zipRes, boolean thumb, byte[] newPicUrl, byte[] coverPicUrl, boolean thirdParty) {
    int fileIdSize = 0; if (key != null) fileIdSize = key.length; 
    int downPicSize = 0; if (fileUrl != null) downPicSize = fileUrl.length; 
    int aesSize = 0; if (aesKey1 != null) aesSize = aesKey1.length; 
    Logger3.d("CollectionEntity", new Object[] { "makeFavIdMapWithNoSizeOp fileId: ", Integer.valueOf(fileIdSize), " url: ", Integer.valueOf(downPicSize), " aeskey: ", Integer.valueOf(aesSize), " thirdEncrypy: ", Boolean.valueOf(thirdParty) });
    // Types 48 and 51 return here, before any record.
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
      // "x/1" becomes "x/1/0"; a URL already ending in "/0" stays as it is.
      if (!url.endsWith("/0"))
        url = url + "/0";
      addFavMap(key, url, aesKey1, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    } else if ((key != null) && (key.length > 0)) {
      String url = StringUtils.bytesToString(fileUrl);
      addFavMap(key, url, aesKey1, null, type, zipRes, thumb, newPicUrl, coverPicUrl, thirdParty);
    }
  }
  
  /**
   * Records a file only when key or the fourth argument is non-empty, and only then adds fileSize.
   * Arguments reach makeFavIdMap reordered: the fourth becomes its fileKey, the third its fileUrl,
   * the seventh its key material and the eighth its coverPicUrl. For a video call the record's
   * mail id is the video id and its picture URL the thumbnail id with "/0" appended.
   */
  private void addFileEntry(byte[] key, byte[] fileId, byte[] fileUrl, byte[] aesKey1, long fileSize, int fileType, byte[] coverUrl, byte[] newPicUrl, boolean thirdParty)
  {
    if (((key != null) && (key.length > 0)) || ((aesKey1 != null) && (aesKey1.length > 0)))
    {
      makeFavIdMap(key, aesKey1, fileId, fileUrl, fileSize, fileType, coverUrl, 
        true, false, null, newPicUrl, thirdParty);
      
      this.mFileTotalSize += fileSize;
    }
  }
  
  /**
   * True when either fromUrl or fromDes is non-empty.
   */
  private boolean hasEmotionSource(WwRichmessage.EmotionMessage emotionMessage)
  {
    return ((emotionMessage.fromUrl != null) && (emotionMessage.fromUrl.length > 0)) || ((emotionMessage.fromDes != null) && (emotionMessage.fromDes.length > 0));
  }
  
  /**
   * Makes one MessageSummary per forwarded message, up to 9999. The title is the message name,
   * else the user brief at the same index; text and mType depend on the content type. Types
   * without a case get a summary with only the title set.
   */
  public static MessageSummary[] toCollectionItems(WwRichmessage.ForwardMessage[] forwardMessages, WwCollection.WWCollectionExtraSearchData extraSearchData)
  {
    // 12,000 messages yield 9,999 summaries; the rest are ignored.
    MessageSummary[] messageSummarys = new MessageSummary[forwardMessages.length <= 9999 ? forwardMessages.length : 9999];
    for (int i = 0; i < messageSummarys.length; i++) {
      MessageSummary summary = new MessageSummary();
      WwRichmessage.ForwardMessage forwardMessage = forwardMessages[i];
      // A brief is used only when search data exists and holds an entry at index i.
      WwCollection.WWCollectionUserBriefInfo userBriefInfo = ((extraSearchData != null) && (i < AppContext2.arraySize(extraSearchData.userBriefInfos))) ? extraSearchData.userBriefInfos[i] : null;
      
      summary.title = forwardMessage.name;
      // An empty name falls back to the brief's user name when that is non-empty.
      if ((TextUtils.isEmpty(summary.title)) && (userBriefInfo != null) && (userBriefInfo.userName.length() > 0)) {
        summary.title = userBriefInfo.userName;
      }
      switch (forwardMessage.contenttype) {
        case 0:
        case 2: {
          WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage)forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
          if (richMessage == null) {
            Logger3.t("CollectionEntity", new Object[] { "WwMessage.kRichText richMsg == null" });
            break;
          }
          int count = richMessage.messages.length;
          SpannableStringBuilder sb = new SpannableStringBuilder();
          boolean continous = !IEnterpriseMgr.get().isSupportForceContinuousReceipt() ? true : forwardMessage.isReceipt;
          for (int j = 0; j < count; j++) {
            WwRichmessage.Message message = richMessage.messages[j];
            // Only segment types 5, 0 and 3 contribute text; other segments add nothing.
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
          summary.remoteId = forwardMessage.uin;
          summary.text = sb;
          // Rich text reports mType 2, which getDescription prints as raw text.
          summary.mType = 2;
          break;
        }
        case 4:
        case 36:
          summary.remoteId = forwardMessage.uin;
          // Nested bundles show a fixed resource string with mType 4.
          summary.text = AppContext2.getString(2131824538);
          summary.mType = 4;
          break;
        case 5:
        case 17:
        case 22:
        case 23:
        case 51:
        case 103:
          summary.remoteId = forwardMessage.uin;
          // Media types carry fixed literal texts instead of content.
          summary.text = "VideoMessage";
          summary.mType = 5;
          break;
        case 6:
          summary.remoteId = forwardMessage.uin;
          summary.text = "LocationMessage";
          summary.mType = 6;
          break;
        case 7:
        case 14:
        case 19:
        case 48:
        case 101:
          summary.remoteId = forwardMessage.uin;
          summary.text = "FileImgMessage";
          summary.mType = 7;
          break;
        case 8:
        case 15:
        case 20:
        case 49:
        case 102:
        case 221: {
          // File summaries show the file name; the payload is read without a null check.
          WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
          summary.remoteId = forwardMessage.uin;
          summary.mType = 8;
          summary.text = StringUtils.bytesToString(fileMessage.fileName);
          break;
        }
        case 9:
        case 16:
        case 21:
        case 50:
          summary.remoteId = forwardMessage.uin;
          summary.text = "VoiceMessage";
          summary.mType = 9;
          break;
        case 13: {
          WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage)forwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
          // Document links get a prefixed title only for document type 1; links that are neither
          // kind of document get no text but still mType 13.
          if (IMsg.get().isDocumentMessage(linkMessage))
          {
            if (IMsg.get().getDocumentMessage(linkMessage).type == 1L)
              summary.text = (AppContext2.getString(2131825456) + IMsg.get().getDocumentMessageShowTitle(linkMessage));
          }
          else
          {
            WwRichmessage.TcntDocumentMessage documentMessage = null;
            // isTcntDocumentMessage uses getTcntDocumentMessage; the mail and isTcnt2 kinds both
            // use getMailDocumentMessage.
            if ((IMsg.get().isTcntDocumentMessage(linkMessage)) || (IMsg.get().isMailDocumentMessage(linkMessage)) || (IMsg.get().isTcnt2DocumentMessage(linkMessage)))
            {
              if (IMsg.get().isTcntDocumentMessage(linkMessage)) {
                documentMessage = IMsg.get().getTcntDocumentMessage(linkMessage);
              } else {
                documentMessage = IMsg.get().getMailDocumentMessage(linkMessage);
              }
              // docType 1 and other doc types get different prefix strings before the title.
              if (documentMessage.docType == 1) {
                summary.text = (AppContext2.getString(2131824543) + StringUtils.bytesToString(documentMessage.title));
              }
              else {
                summary.text = (AppContext2.getString(2131824541) + StringUtils.bytesToString(documentMessage.title));
              }
            }
          }
          summary.remoteId = forwardMessage.uin;
          summary.mType = 13;
          break;
        }
        case 26:
        case 58:
        case 76:
          summary.remoteId = forwardMessage.uin;
          // Types 26, 58 and 76 show one fixed resource string as mType 2.
          summary.text = AppContext2.getString(2131824507);
          summary.mType = 2;
          break;
        // Type 34 shows "[" plus the file name plus "]", or a fixed resource string without a file
        // payload, as mType 0.
        case 34: {
          summary.remoteId = forwardMessage.uin;
          StringBuilder fileName = new StringBuilder();
          WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage)forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
          if (fileMessage == null) {
            fileName.append(AppContext2.getString(2131824514));
          } else {
            fileName.append("[");
            fileName.append(StringUtils.bytesToString(fileMessage.fileName));
            fileName.append("]");
          }
          summary.text = fileName;
          summary.mType = 0;
          break;
        }
        // Type 78 takes its title from getWeAppMessage when one exists.
        case 78: {
          summary.remoteId = forwardMessage.uin;
          WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage)forwardMessage.getExtension(WwRichmessage.lINKMESSAGE);
          WwRichmessage.WeAppMessage weAppMessage = IMsg.get().getWeAppMessage(linkMessage);
          if (weAppMessage != null) {
            summary.text = weAppMessage.title;
          }
          summary.mType = 78;
          break;
        }
        // Type 80 reads only the first segment of the rich message.
        case 80: {
          WwRichmessage.RichMessage richMessage = (WwRichmessage.RichMessage)forwardMessage.getExtension(WwRichmessage.rICHMESSAGE);
          WwRichmessage.Message message = richMessage.messages[0];
          summary.remoteId = forwardMessage.uin;
          summary.text = IMsg.get().parseAsTextMessageForMessageContent(message);
          summary.mType = 80;
          break;
        }
        // Nested mixed bundles are summarized through a temporary type-123 item; an empty result
        // falls back to a formatted resource string.
        case 123: {
          summary.remoteId = forwardMessage.uin;
          WwRichmessage.ForwardMessages innerMessages = (WwRichmessage.ForwardMessages)forwardMessage.getExtension(WwRichmessage.fORWARDMESSAGES);
          if ((innerMessages != null) && (!AppContext2.isArrayEmpty(innerMessages.messages))) {
            ChatMessageItem chatMsgItem = IMsg.get().buildTemp(123, innerMessages);
            if (chatMsgItem != null) {
              summary.text = chatMsgItem.getSummary();
            }
          }
          if (TextUtils.isEmpty(summary.text))
          {
            summary.text = AppContext2.getString(2131824086, new Object[] { AppContext2.getString(2131829867) });
          }
          summary.mType = 123;
          break;
        }
        default:
          break;
      }
      messageSummarys[i] = summary;
    }
    return messageSummarys;
  }
  
  /**
   * Picks a display name for the entry's conversation. Non-group chats use the conversation name,
   * else the sender's name; groups with a known conversation use its info name, else
   * getCollectionNames2; groups that cannot be found use the name kept in search data, else the
   * sender name joined to a fixed string with "-". firstItem has to be set.
   */
  public String getConvName()
  {
    ConversationItem conversationItem = IConversation.get().getConversationItem(this.conversationId);
    // The sender's name is resolved first because two of the branches fall back to it.
    String userName = IConversation.get().getUserNameWithoutUpdate(this.firstItem.getSenderId(), 9, 0L, true);
    String convName;
    // Group status is read from both firstItem's and the conversation's type: either being 1 takes
    // the group branches.
    if ((this.firstItem.getConversationType() != 1) && ((conversationItem == null) || (1 != conversationItem.getConversationType()))) {
      convName = userName;
      if ((conversationItem != null) && (!StringUtils.isEmpty(conversationItem.getName()))) {
        convName = conversationItem.getName();
      }
    } else if (conversationItem != null) {
      // The conversation's info is dereferenced here without a null check.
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
      // Unknown conversations fall back to the first brief stored in search data.
      convName = getConvName(this.extraSearchData);
      if (StringUtils.isEmpty(convName)) {
        convName = userName + "-" + AppContext2.getString(2131827013);
      }
    }
    return convName;
  }

  /**
   * Sets filterType from the file name's suffix: 1 for document suffixes, 4 for archive suffixes,
   * 1073741823 for an empty name or any other suffix. Returns without change when the item or its
   * file message is null. Matching is case-sensitive, so "A.ZIP" gets 1073741823.
   */
  private void updateFileFilterType(ChatMessageItem item) {
    if (item == null) { return; }
    
    WwRichmessage.FileMessage fileMsg = item.getFileMessage();
    if (fileMsg == null) { return;
    }
    String fileName = StringUtils.bytesToString(fileMsg.fileName);
    Logger3.d("CollectionEntity", new Object[] { "checkFileFilterType().. fileName=", fileName });

    if (StringUtils.isEmpty(fileName))
    { this.filterType = 1073741823; return; }
    if (isDocumentFile(fileName)) { this.filterType = 1; }
    else
    {
      if (isArchiveFile(fileName)) { this.filterType = 4; return; }
      

      this.filterType = 1073741823; return;
    }
  }
  
  /**
   * Resolves convId first as a local id, then as a remote id; returns "" when neither finds a
   * conversation.
   */
  public static String getCollectionNames2(long convId)
  {
    ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
    if (conversationItem == null) {
      conversationItem = IConversation.get().getConversationItemByRemoteId(convId);
      if (conversationItem == null) return "";
    }
    return IConversation.get().getCollectionNames(conversationItem);
  }
  
  /**
   * Reads a stored item's emotion without building a model: it parses data and the fav list,
   * indexes records by orgMailId and orgPicUrl like the constructor, and reads only the first
   * content element. Returns null on any parse failure, including the fav list that the
   * constructor tolerates, on an empty list, or when that message is not a dynamic expression.
   */
  public static EmojiInfo getEmojiInfo(WwCollection.WWCollectionItem item)
  {
    if (item == null) { return null;
    }
    WwCollection.WWCollectionData data = null;
    try {
      data = WwCollection.WWCollectionData.parseFrom(item.data);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      return null;
    }
    
    HashMap<String, WwCollection.WWFavMap> favUrlMap = new HashMap<>();
    
    WwCollection.WWFavMapList list = null;
    try {
      list = WwCollection.WWFavMapList.parseFrom(item.favMapList);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "exception e=", e });
      return null;
    }
    if ((list != null) && (list.favMap != null) && (list.favMap.length > 0)) { for (WwCollection.WWFavMap map : list.favMap)
      {
        if (!StringUtils.isEmpty(map.orgMailId)) {
          favUrlMap.put(map.orgMailId, map);
        }
        if (!StringUtils.isEmpty(map.orgPicUrl)) {
          favUrlMap.put(map.orgPicUrl, map);
        }
      }
    }
    
    WwCollection.WWCollectionContent content = null;
    try {
      content = WwCollection.WWCollectionContent.parseFrom(data.content);
    } catch (Exception e) {
      Logger3.d("CollectionEntity", new Object[] { "getEmojiInfo1 exception e=", e });
      return null;
    }
    
    byte[][] bytes = content.contentList;
    // Only the first content element is examined; further elements are ignored.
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
          // The emotion URL comes from the record for fileId, then the record for the raw URL,
          // else the raw URL itself with a logged message.
          if ((favUrlMap.get(fileKey) != null) && (!StringUtils.isEmpty(((WwCollection.WWFavMap)favUrlMap.get(fileKey)).newPicUrl)))
          {
            picUrl = ((WwCollection.WWFavMap)favUrlMap.get(fileKey)).newPicUrl;
            if (!StringUtils.isEmpty(((WwCollection.WWFavMap)favUrlMap.get(fileKey)).coverPicUrl)) {
              coverUrl = ((WwCollection.WWFavMap)favUrlMap.get(fileKey)).coverPicUrl;
            }
          } else if ((!StringUtils.isEmpty(emoUrl)) && (favUrlMap.get(emoUrl) != null) && (!StringUtils.isEmpty(((WwCollection.WWFavMap)favUrlMap.get(emoUrl)).newPicUrl)))
          {
            picUrl = ((WwCollection.WWFavMap)favUrlMap.get(emoUrl)).newPicUrl;
            if (!StringUtils.isEmpty(((WwCollection.WWFavMap)favUrlMap.get(emoUrl)).coverPicUrl)) {
              coverUrl = ((WwCollection.WWFavMap)favUrlMap.get(emoUrl)).coverPicUrl;
            }
          } else {
            Logger3.t("CollectionEntity", new Object[] { "getEmojiInfo collection err", emoUrl });
            picUrl = emoUrl;
          }
          info.setEmoUrl(picUrl);
          
          String staticUrl = StringUtils.bytesToString(emotionMessage.staticUrl);
          // Cover order: the record's cover URL, then staticUrl, then a thumbnail URL built from
          // the chosen picture URL.
          if (StringUtils.isEmpty(coverUrl)) { coverUrl = staticUrl;
          }
          if (StringUtils.isEmpty(coverUrl)) { coverUrl = BitmapCache2.getInstance().buildThumbnailUrl(picUrl, 1, false); }
          info.setCoverUrl(coverUrl);
          
          if (StringUtils.isEmpty(info.getCoverUrl())) {
            Logger3.t("CollectionEntity", new Object[] { "getEmojiInfo collection no cover", info.getEmoUrl() });
          }
          // The info is tagged with the stored item's localId, as buildItems does.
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

  /**
   * Maps a file name to an icon resource by suffix, checked in the order below so the first
   * matching group wins. Matching is case-sensitive apart from the few upper-case suffixes listed,
   * so "R.PDF" gets the default icon, as does an empty name.
   */
  public static int getFileTypeImageResource(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return 2131235952;
    // Audio suffixes, including a few upper-case forms such as ".WAV" and ".MP3".
    if ((fileName.endsWith(".mp3")) || (fileName.endsWith(".m4a")) || (fileName.endsWith(".m4r")) || (fileName.endsWith(".wav")) || (fileName.endsWith(".aiff")) || (fileName.endsWith(".wma")) || (fileName.endsWith(".mpv")) || (fileName.endsWith(".amr")) || (fileName.endsWith(".ape")) || (fileName.endsWith(".cue")) || (fileName.endsWith(".WAV")) || (fileName.endsWith(".AIFF")) || (fileName.endsWith(".AU")) || (fileName.endsWith(".MP3")) || (fileName.endsWith(".MIDI")) || (fileName.endsWith(".realaudio")) || (fileName.endsWith(".vqf")) || (fileName.endsWith(".oggvorbis")) || (fileName.endsWith(".flac")) || (fileName.endsWith(".aac")))
      return 2131235934;
    // Archive suffixes; the same ten that isArchiveFile tests.
    if ((fileName.endsWith(".zip")) || (fileName.endsWith(".rar")) || (fileName.endsWith(".7z")) || (fileName.endsWith(".tar")) || (fileName.endsWith(".gz")) || (fileName.endsWith(".bz2")) || (fileName.endsWith(".xz")) || (fileName.endsWith(".lzh")) || (fileName.endsWith(".cab")) || (fileName.endsWith(".iso")))
      return 2131235935;
    if (fileName.endsWith(".eml"))
      return 2131235936;
    if ((fileName.endsWith(".xls")) || (fileName.endsWith(".xlsx")) || (fileName.endsWith(".xlsm")) || (fileName.endsWith(".xlt")) || (fileName.endsWith(".xltm")) || (fileName.endsWith(".xlsb")) || (fileName.endsWith(".et")) || (fileName.endsWith(".ett")) || (fileName.endsWith(".xltx")) || (fileName.endsWith(".xlam")) || (fileName.endsWith(".csv")))
      return 2131235957;
    if (fileName.endsWith(".swf"))
      return 2131235939;
    if ((fileName.endsWith(".htm")) || (fileName.endsWith(".html")) || (fileName.endsWith(".xhtml")) || (fileName.endsWith(".mht")))
      return 2131235955;
    if ((fileName.endsWith(".png")) || (fileName.endsWith(".gif")) || (fileName.endsWith(".jpg")) || (fileName.endsWith(".jpeg")) || (fileName.endsWith(".bmp")) || (fileName.endsWith(".tif")) || (fileName.endsWith(".tiff")) || (fileName.endsWith(".ico")) || (fileName.endsWith(".raw")) || (fileName.endsWith(".eps")) || (fileName.endsWith(".pcx")) || (fileName.endsWith(".svg")))
      return 2131235948;
    if (fileName.endsWith(".key"))
      return 2131235940;
    if (fileName.endsWith(".numbers"))
      return 2131235945;
    if ((fileName.endsWith(".page")) || (fileName.endsWith(".pages")))
      return 2131235946;
    if (fileName.endsWith(".pdf"))
      return 2131235947;
    if ((fileName.endsWith(".ppt")) || (fileName.endsWith(".pptx")) || (fileName.endsWith(".pps")) || (fileName.endsWith(".pot")) || (fileName.endsWith(".pptm")) || (fileName.endsWith(".potm")) || (fileName.endsWith(".ppam")) || (fileName.endsWith(".ppsx")) || (fileName.endsWith(".ppsm")) || (fileName.endsWith(".sldx")) || (fileName.endsWith(".sldm")) || (fileName.endsWith(".thmx")) || (fileName.endsWith(".dps")) || (fileName.endsWith(".dpt")) || (fileName.endsWith(".potx")))
      return 2131235949;
    if (fileName.endsWith(".psd"))
      return 2131235950;
    if ((fileName.endsWith(".txt")) || (fileName.endsWith(".log")))
      return 2131235951;
    // Video suffixes; ".swf" never gets here because the check above catches it first.
    if ((fileName.endsWith(".mov")) || (fileName.endsWith(".mp4")) || (fileName.endsWith(".avi")) || (fileName.endsWith(".wmv")) || (fileName.endsWith(".rmvb")) || (fileName.endsWith(".3gp")) || (fileName.endsWith(".m4v")) || (fileName.endsWith(".rm")) || (fileName.endsWith(".mpg")) || (fileName.endsWith(".mkv")) || (fileName.endsWith(".f4v")) || (fileName.endsWith(".MOV")) || (fileName.endsWith(".asf")) || (fileName.endsWith(".asx")) || (fileName.endsWith(".mpeg")) || (fileName.endsWith(".mpe")) || (fileName.endsWith(".dat")) || (fileName.endsWith(".vob")) || (fileName.endsWith(".flv")))
      return 2131235943;
    if ((fileName.endsWith(".doc")) || (fileName.endsWith(".docx")) || (fileName.endsWith(".dot")) || (fileName.endsWith(".dotx")) || (fileName.endsWith(".docm")) || (fileName.endsWith(".dotm")) || (fileName.endsWith(".wps")) || (fileName.endsWith(".wpt")) || (fileName.endsWith(".rtf")))
      return 2131235956;
    return 2131235952;
  }

  /**
   * Same idea for another icon set, but the name is lower-cased first, so "R.PDF" matches ".pdf".
   * ".xml" counts as text, ".sketch" has its own icon, and names whose extension
   * FileUtil.getKnownExtensions lists get a generic icon before the default.
   */
  public static int getPopFileTypeImageResource(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return 2131234800;
    String lowerName = fileName.toLowerCase();
    if ((lowerName.endsWith(".mp3")) || (lowerName.endsWith(".m4a")) || (lowerName.endsWith(".m4r")) || (lowerName.endsWith(".wav")) || (lowerName.endsWith(".aiff")) || (lowerName.endsWith(".wma")) || (lowerName.endsWith(".mpv")) || (lowerName.endsWith(".amr")) || (lowerName.endsWith(".ape")) || (lowerName.endsWith(".cue")) || (lowerName.endsWith(".WAV")) || (lowerName.endsWith(".AIFF")) || (lowerName.endsWith(".AU")) || (lowerName.endsWith(".MP3")) || (lowerName.endsWith(".MIDI")) || (lowerName.endsWith(".realaudio")) || (lowerName.endsWith(".vqf")) || (lowerName.endsWith(".oggvorbis")) || (lowerName.endsWith(".flac")) || (lowerName.endsWith(".aac")))
      return 2131234790;
    if ((lowerName.endsWith(".zip")) || (lowerName.endsWith(".rar")) || (lowerName.endsWith(".7z")) || (lowerName.endsWith(".tar")) || (lowerName.endsWith(".gz")) || (lowerName.endsWith(".bz2")) || (lowerName.endsWith(".xz")) || (lowerName.endsWith(".lzh")) || (lowerName.endsWith(".cab")) || (lowerName.endsWith(".iso")))
      return 2131234792;
    if (lowerName.endsWith(".eml"))
      return 2131234793;
    if ((lowerName.endsWith(".xls")) || (lowerName.endsWith(".xlsx")) || (lowerName.endsWith(".xlsm")) || (lowerName.endsWith(".xlt")) || (lowerName.endsWith(".xltm")) || (lowerName.endsWith(".xlsb")) || (lowerName.endsWith(".et")) || (lowerName.endsWith(".ett")) || (lowerName.endsWith(".xltx")) || (lowerName.endsWith(".xlam")) || (lowerName.endsWith(".csv")))
      return 2131234794;
    if (lowerName.endsWith(".swf"))
      return 2131234795;
    if ((lowerName.endsWith(".htm")) || (lowerName.endsWith(".html")) || (lowerName.endsWith(".xhtml")) || (lowerName.endsWith(".mht")))
      return 2131234796;
    if ((lowerName.endsWith(".png")) || (lowerName.endsWith(".gif")) || (lowerName.endsWith(".jpg")) || (lowerName.endsWith(".jpeg")) || (lowerName.endsWith(".bmp")) || (lowerName.endsWith(".tif")) || (lowerName.endsWith(".tiff")) || (lowerName.endsWith(".ico")) || (lowerName.endsWith(".raw")) || (lowerName.endsWith(".eps")) || (lowerName.endsWith(".pcx")) || (lowerName.endsWith(".svg")))
      return 2131234797;
    if (lowerName.endsWith(".key"))
      return 2131234798;
    if (lowerName.endsWith(".numbers"))
      return 2131234799;
    if (lowerName.endsWith(".page"))
      return 2131234801;
    if (lowerName.endsWith(".pdf"))
      return 2131234802;
    if ((lowerName.endsWith(".ppt")) || (lowerName.endsWith(".pptx")) || (lowerName.endsWith(".pps")) || (lowerName.endsWith(".pot")) || (lowerName.endsWith(".pptm")) || (lowerName.endsWith(".potm")) || (lowerName.endsWith(".ppam")) || (lowerName.endsWith(".ppsx")) || (lowerName.endsWith(".ppsm")) || (lowerName.endsWith(".sldx")) || (lowerName.endsWith(".sldm")) || (lowerName.endsWith(".thmx")) || (lowerName.endsWith(".dps")) || (lowerName.endsWith(".dpt")) || (lowerName.endsWith(".potx")))
      return 2131234803;
    if (lowerName.endsWith(".psd"))
      return 2131234804;
    if ((lowerName.endsWith(".txt")) || (lowerName.endsWith(".log")) || (lowerName.endsWith(".xml")))
      return 2131234806;
    if ((lowerName.endsWith(".mov")) || (lowerName.endsWith(".mp4")) || (lowerName.endsWith(".avi")) || (lowerName.endsWith(".wmv")) || (lowerName.endsWith(".rmvb")) || (lowerName.endsWith(".3gp")) || (lowerName.endsWith(".m4v")) || (lowerName.endsWith(".rm")) || (lowerName.endsWith(".mpg")) || (lowerName.endsWith(".mkv")) || (lowerName.endsWith(".swf")) || (lowerName.endsWith(".f4v")) || (lowerName.endsWith(".asf")) || (lowerName.endsWith(".asx")) || (lowerName.endsWith(".mpeg")) || (lowerName.endsWith(".mpe")) || (lowerName.endsWith(".dat")) || (lowerName.endsWith(".vob")) || (lowerName.endsWith(".flv")) || (lowerName.endsWith(".MOV")))
      return 2131234807;
    if ((lowerName.endsWith(".doc")) || (lowerName.endsWith(".docx")) || (lowerName.endsWith(".dot")) || (lowerName.endsWith(".dotx")) || (lowerName.endsWith(".docm")) || (lowerName.endsWith(".dotm")) || (lowerName.endsWith(".wps")) || (lowerName.endsWith(".wpt")) || (lowerName.endsWith(".rtf")))
      return 2131234808;
    if (lowerName.endsWith(".sketch"))
      return 2131234805;
    // The last step before the default: any extension FileUtil knows gets one shared icon.
    if (FileUtil.getKnownExtensions().contains(FileUtil.getExtension(lowerName).toLowerCase()))
      return 2131234791;
    return 2131234800;
  }

  /**
   * Case-sensitive suffix test over word-processing, presentation, spreadsheet and text suffixes:
   * "a.docx" is a document, "a.DOCX" is not, and an empty name is not.
   */
  public static boolean isDocumentFile(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return false;
    if ((!fileName.endsWith(".doc")) && (!fileName.endsWith(".docx")) && (!fileName.endsWith(".docm")) && (!fileName.endsWith(".dotx")) && (!fileName.endsWith(".dotm")) && (!fileName.endsWith(".txt")) && (!fileName.endsWith(".ppt")) && (!fileName.endsWith(".pptx")) && (!fileName.endsWith(".pptm")) && (!fileName.endsWith(".pot")) && (!fileName.endsWith(".potx")) && (!fileName.endsWith(".potm")) && (!fileName.endsWith(".ppam")) && (!fileName.endsWith(".ppsx")) && (!fileName.endsWith(".ppsm")) && (!fileName.endsWith(".sldx")) && (!fileName.endsWith(".sldm")) && (!fileName.endsWith(".thmx")) && (!fileName.endsWith(".xls")) && (!fileName.endsWith(".xlsx")) && (!fileName.endsWith(".xlsm")) && (!fileName.endsWith(".xltx")) && (!fileName.endsWith(".xltm")) && (!fileName.endsWith(".xlsb")) && (!fileName.endsWith(".xlam")) && (!fileName.endsWith(".wps")) && (!fileName.endsWith(".wpt")) && (!fileName.endsWith(".doc")) && (!fileName.endsWith(".dot")) && (!fileName.endsWith(".rtf")) && (!fileName.endsWith(".dps")) && (!fileName.endsWith(".dpt")) && (!fileName.endsWith(".ppt")) && (!fileName.endsWith(".pot")) && (!fileName.endsWith(".pps")) && (!fileName.endsWith(".csv")) && (!fileName.endsWith(".et")) && (!fileName.endsWith(".ett")) && (!fileName.endsWith(".xls")) && (!fileName.endsWith(".xlt")))
      return false;
    return true;
  }

  /**
   * Registers on firstItem's native message and does nothing when firstItem is null;
   * removeObserver undoes it on the same message, so firstItem should stay the same between the
   * two calls.
   */
  public void addObserver(IMessageObserver observer)
  {
    ChatMessageItem item = this.firstItem;
    if (item != null)
      item.getNativeMessage().AddObserver(observer);
  }

  /**
   * Returns currentItem, the display copy left by buildItems.
   */
  @Override
  public ChatMessageItem getFallbackMessage()
  {
    return this.currentItem;
  }

  /**
   * Serializes favMapList in order with mFileTotalSize as size; returns null when no record was
   * added, even if mFileTotalSize is non-zero.
   */
  @Override
  public WwCollection.WWCollectionItemExtraParam getExtraParam()
  {
    WwCollection.WWCollectionItemExtraParam extraParam = new WwCollection.WWCollectionItemExtraParam();
    if ((this.favMapList != null) && (this.favMapList.size() > 0))
    {
      WwCollection.WWFavMapList mapList = new WwCollection.WWFavMapList();
      mapList.favMap = new WwCollection.WWFavMap[this.favMapList.size()];
      int i = 0;
      for (WwCollection.WWFavMap favMap : this.favMapList)
      {
        mapList.favMap[i] = favMap;
        i += 1;
      }
      extraParam.favMapList = MessageNano.toByteArray(mapList);
      extraParam.size = this.mFileTotalSize;
      return extraParam;
    }
    return null;
  }

  /** The kept message; a file's is handed on as a FileEntry that carries the same record. */
  @Override
  public ChatMessageItem getMessageItem()
  {
    if (this.firstItem == null || !this.firstItem.isFileMessage()) {
      return this.firstItem;
    }
    FileEntry entry = new FileEntry();
    entry.getMessage().setInfo(this.firstItem.getMessage().getInfo());
    return entry;
  }

  @Override
  public ChatMessageItem getMessage()
  {
    return this.firstItem;
  }

  /**
   * Text for the entry list, chosen by contentType: 1 shows firstItem's content, 2 to 4 fixed
   * strings, 5 the file name, 6 one part per combined message, 7 the location name and 8 the link
   * title; 9 and other values give "".
   */
  @Override
  public CharSequence getDescription()
  {
    CharSequence description = "";
    switch (this.contentType)
    {
    case 1:
      description = this.firstItem.getContent();
      break;
    case 2:
      description = AppContext.getString(2131823723);
      break;
    case 3:
      description = AppContext.getString(2131823728);
      break;
    case 4:
      description = AppContext.getString(2131823727);
      break;
    case 5:
      description = StringUtils.safeText(this.firstItem.getFileMessage().fileName);
      break;
    case 6:
    {
      StringBuilder builder = new StringBuilder();
      // Expects combinedMessages, which only parseForwardMessages fills. Each summary adds
      // "sender: text " with raw text for mType 2 and its getDescription otherwise, so two
      // rich-text summaries give "X: hi Y: ok ".
      for (MessageSummary summary : this.combinedMessages)
      {
        builder.append(IConversation.get().getUserNameWithoutUpdate(summary.remoteId, 9, 0L, true));
        builder.append(": ");
        if (summary.mType == 2)
          builder.append(summary.text);
        else
          builder.append(summary.getDescription());
        builder.append(" ");
      }
      description = builder.toString();
      break;
    }
    case 7:
    {
      // A location item that cannot be built leaves the description "".
      LocationDataItem locationItem = LocationDataItem.fromLocationMessage(IMsg.get().getPbLocationMessage(this.firstItem));
      if (locationItem != null)
        description = locationItem.getName();
      break;
    }
    case 8:
    {
      WwRichmessage.LinkMessage linkMessage = this.firstItem.getLinkMessage();
      if (linkMessage != null)
        description = StringUtils.safeText(linkMessage.title);
      break;
    }
    default:
      break;
    }
    return description;
  }

  /**
   * Formats a resource string with firstItem's own title when it has one, else the conversation
   * name; getConvName runs in both cases.
   */
  @Override
  public CharSequence getDisplayTitle()
  {
    CharSequence title = getConvName();
    if (this.firstItem.hasTitle())
      title = this.firstItem.getTitle();
    return AppContext.getString(2131823720, new Object[] { title });
  }

  /**
   * Forward bundles (4, 36, 123) get a copy from CollectionFileEngine.copyForwardMessages;
   * fromType 1 gets firstItem; all else gets currentItem.
   */
  @Override
  public ChatMessageItem getTargetMessage()
  {
    ChatMessageItem targetMessage;
    if ((this.firstItem != null) && ((this.firstItem.getContentType() == 4) || (this.firstItem.getContentType() == 36) || (this.firstItem.getContentType() == 123)))
      targetMessage = CollectionFileEngine.getInstance().copyForwardMessages(this);
    else if (this.fromType == 1)
      targetMessage = this.firstItem;
    else
      targetMessage = this.currentItem;
    return targetMessage;
  }

  /**
   * Reports dirty, set by buildItems when it changed a message from the stored form.
   */
  @Override
  public boolean isFlagged()
  {
    return this.dirty;
  }

  /**
   * Reports errorCode: -1 by default, else the last rebuilt emotion's saveRet or 1.
   */
  @Override
  public int getSubType()
  {
    return this.errorCode;
  }

  public boolean isEncrypted()
  {
    if (this.firstItem != null)
      return IMsg.get().isEncryptMessage(this.firstItem);
    return false;
  }

  /**
   * True only when firstItem exists, is encrypted, and isEncryptFail reports failure.
   */
  public boolean isEncryptFailed()
  {
    if (this.firstItem != null)
    {
      boolean failed = false;
      if (IMsg.get().isEncryptMessage(this.firstItem))
      {
        if (IMsg.get().isEncryptFail(this.firstItem))
          failed = true;
      }
      return failed;
    }
    return false;
  }

  public boolean isCode()
  {
    return IMsg.get().isCodeMessage(this.firstItem);
  }

  /**
   * 0 when there is no firstItem.
   */
  public int getMessageContentType()
  {
    int messageContentType;
    if (this.firstItem != null)
      messageContentType = this.firstItem.getContentType();
    else
      messageContentType = 0;
    return messageContentType;
  }

  public void removeObserver(IMessageObserver observer)
  {
    ChatMessageItem item = this.firstItem;
    if (item != null)
      item.getNativeMessage().RemoveObserver(observer);
  }

  /**
   * Packs the fields back into WWCollectionData with dataVersion 3, or returns null when content
   * is null or empty. keepTime keeps mTime; otherwise the current time is written in seconds, e.g.
   * 7,500 ms becomes 7. extraSearchData is copied only when present.
   */
  @Override
  public WwCollection.WWCollectionData buildCollectionData(boolean keepTime)
  {
    if ((this.content != null) && (this.content.contentList.length > 0))
    {
      WwCollection.WWCollectionData collectionData = new WwCollection.WWCollectionData();
      // content is re-serialized as a whole, including every element buildItems read.
      collectionData.content = WwCollection.WWCollectionContent.toByteArray(this.content);
      collectionData.contentType = this.contentType;
      collectionData.conversationId = this.conversationId;
      collectionData.conversationType = this.conversationType;
      collectionData.conversationFwId = this.conversationFwId;
      collectionData.fromType = this.fromType;
      collectionData.origMsgIds = this.origMsgIds;
      collectionData.senderId = this.senderId;
      collectionData.dataVersion = 3;
      // time is stored in seconds
      if (keepTime)
        collectionData.time = this.mTime;
      else
        collectionData.time = (System.currentTimeMillis() / 1000L);
      collectionData.filterType = this.filterType;
      if (this.extraSearchData != null)
        collectionData.extraSearchData = this.extraSearchData;
      return collectionData;
    }
    return null;
  }

  @Override
  public int getContentType()
  {
    return this.contentType;
  }

  /**
   * localId is an int widened to long; 0 for models not built from a stored item.
   */
  @Override
  public long getLocalId()
  {
    return this.localId;
  }

  /**
   * Case-sensitive test against the same ten archive suffixes as getFileTypeImageResource;
   * updateFileFilterType consults it only for names that are not documents.
   */
  public boolean isArchiveFile(String fileName)
  {
    if (TextUtils.isEmpty(fileName))
      return false;
    if ((!fileName.endsWith(".zip")) && (!fileName.endsWith(".rar")) && (!fileName.endsWith(".7z")) && (!fileName.endsWith(".tar")) && (!fileName.endsWith(".gz")) && (!fileName.endsWith(".bz2")) && (!fileName.endsWith(".xz")) && (!fileName.endsWith(".lzh")) && (!fileName.endsWith(".iso")) && (!fileName.endsWith(".cab")))
      return false;
    return true;
  }

  /**
   * Sets mTime, which buildCollectionData writes when keepTime is true; the constructors keep this
   * value in seconds.
   */
  @Override
  public void setTime(long time)
  {
    this.mTime = time;
  }
}

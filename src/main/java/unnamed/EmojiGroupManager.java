/*
 * Keeps the list of emoji groups shown in the picker and converts emojis between FileMessage,
 * EmojiInfo and EmotionMessage. The list is one EmojiCustomCollectGroup followed by preset groups
 * parsed from the collection protocol's preset bytes, filtered against the enabled emotion ids in
 * profile settings. The add methods check the current list for the emoji, build an EmotionMessage,
 * register favoriteObserver and pass the item to EmojiManager. The observer's callback then
 * updates the pending custom emoji or rebuilds the custom group. addingEmoji, pendingAdd and
 * changeListener are shared between the add and cancel calls and that callback, and several
 * methods read or replace groupList under lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.storage.EmojiInfo.BitmapLoadListener;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IFetchPresetGrpsCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionGroupInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionGroupList;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionInfo;
import com.tencent.wework.foundation.model.pb.WwCollection.WWCollectionItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class EmojiGroupManager
{

  /**
   * Takes a dimension resource in pixels, divides it by screen density and doubles it, then
   * rounds. For example, 150 px at density 3.0 gives round(50 × 2.0) = 100. Widths and heights
   * above this are scaled down in buildEmojiInfo and toEmotionMessage.
   */
  public static final int MAX_EMOJI_SIZE = Math.round(AppContext2.getDimension(2131166003) / AppContext2.getDensity() * 2.0F);
  private static final String TAG = "cgo";
  /**
   * Registered again by every add and cancel path and removed only by removeObserver. Only
   * OnCollectionEmotionChanged does any work.
   */
  private ICollectionFavoriteServiceObserver favoriteObserver = new ICollectionFavoriteServiceObserver()
  {
    public void OnCollectionEmotionChanged()
    {
      Logger3.d(TAG, new Object[] { "addCustomEmojiInfo OnCollectionEmotionChanged" });
      // addingEmoji is set by the add paths and cleared by cancelEmojis. An add updates the custom
      // emoji keyed by the pending md5 and hands it the caller's callback; otherwise the custom
      // group is rebuilt and the listener is told.
      if (EmojiGroupManager.this.addingEmoji)
      {
        if ((EmojiGroupManager.this.pendingAdd != null) && (!StringUtils.isEmpty(EmojiGroupManager.this.pendingAdd.first))) {
          EmojiCustomCollectGroup.updateCustomEmoji(EmojiGroupManager.this.pendingAdd.first, EmojiGroupManager.this.pendingAdd.second);
        }
      }
      else
      {
        EmojiGroupManager.this.refreshCustomGroup();
        if (EmojiGroupManager.this.changeListener != null) {
          EmojiGroupManager.this.changeListener.onEmotionChanged();
        }
      }
      // The listener is dropped after every emotion change, so a listener passed to cancelEmojis
      // fires at most once. addingEmoji and pendingAdd keep their values here.
      EmojiGroupManager.this.changeListener = null;
    }

    // Favorite data, usage and history events need no handling for emojis.
    public void OnCollectionFavoriteDataChanged() {}

    public void OnCollectionFavoriteUsageChanged() {}

    public void OnGetServerHistoryFinished() {}
  };
  /**
   * null means not built yet. getGroups builds it lazily, and clearGroupList resets it to force a
   * rebuild.
   */
  private List<EmojiGroup> groupList = null;
  /**
   * Monitor for groupList. Java monitors are reentrant, so getGroupCount may call getGroups, which
   * locks again in buildGroupList.
   */
  private Object lock = new Object();
  private boolean addingEmoji = false;
  /**
   * md5 and callback of the add waiting for the observer. It is set before addEmojiItem so the
   * callback can find it.
   */
  private Pair<String, EmojiCollectCallback> pendingAdd;
  /**
   * Set by cancelEmojis when given a non-null listener.
   */
  private EmotionChangeListener changeListener = null;
  
  /**
   * Keeps every group whose mType is not 5, and keeps type-5 groups only when their groupId is in
   * enabledIds. For example, with groups [custom, A(5), B(5)] and enabledIds {B}, the result is
   * [custom, B]. If either argument is null, groupList is left as it was.
   */
  private void filterGroups(ArrayList<EmojiGroup> groups, HashSet<String> enabledIds)
  {
    if ((groups == null) || (enabledIds == null)) {
      return;
    }
    this.groupList = new ArrayList<>();
    for (EmojiGroup group : groups)
    {
      if (group.mType != 5) {
        this.groupList.add(group);
      } else if (enabledIds.contains(group.groupId)) {
        this.groupList.add(group);
      }
    }
  }
  
  /**
   * Returns a freshly built list only while groupList is null; otherwise it returns an empty list.
   * The custom collect group always comes first, then the preset groups in their stored order.
   */
  private ArrayList<EmojiGroup> buildGroupList()
  {
    ArrayList<EmojiGroup> groups = new ArrayList<>();
    synchronized (this.lock)
    {
      if (this.groupList == null)
      {
        groups.add(new EmojiCustomCollectGroup());
        byte[] presetData = getCollectionProtocol().getEmotionGrpPreset();
        if (presetData == null) {
          Logger3.d(TAG, new Object[] { "getGroupInfoList", "getEmotionGrpPreset null" });
        } else {
          WwCollection.EmotionGroupList presetList = null;
          try
          {
            // If parsing fails, the stack trace is printed and the list holds only the custom
            // group.
            presetList = WwCollection.EmotionGroupList.parseFrom(presetData);
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            e.printStackTrace();
          }
          if ((presetList != null) && (presetList.emotionGroupList != null))
          {
            for (WwCollection.EmotionGroupInfo groupInfo : presetList.emotionGroupList) {
              groups.add(new EmojiGroup(groupInfo));
            }
          }
        }
      }
    }
    return groups;
  }
  
  /**
   * Resolved through the current profile on every call, so it follows whichever profile is active
   * at that moment.
   */
  private CollectionProtocol getCollectionProtocol()
  {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol();
  }
  
  /**
   * Needs a non-null message with a non-empty md5 or url, otherwise returns null. The md5 is taken
   * from the message bytes when present, else computed from the url through Base64Util.getMd5. The
   * result is marked group 3, state 0 and PNG, and its file name doubles as name and description.
   */
  public static EmojiInfo buildEmojiInfo(WwRichmessage.FileMessage fileMessage)
  {
    if ((fileMessage != null) && ((((fileMessage.md5 != null) && (fileMessage.md5.length > 0)) || ((fileMessage.url != null) && (fileMessage.url.length > 0)))))
    {
      EmojiInfo emojiInfo = new EmojiInfo();
      emojiInfo.setGroup(3);
      if ((fileMessage.md5 != null) && (fileMessage.md5.length > 0)) {
        emojiInfo.setMd5(StringUtils.bytesToString(fileMessage.md5));
      } else {
        emojiInfo.setMd5(Base64Util.getMd5(fileMessage.url));
      }
      emojiInfo.setName(StringUtils.bytesToString(fileMessage.fileName));
      emojiInfo.setEmoUrl(StringUtils.bytesToString(fileMessage.url));
      emojiInfo.setDesc(StringUtils.bytesToString(fileMessage.fileName));
      emojiInfo.setSize((int)fileMessage.size);
      emojiInfo.setFileId(StringUtils.bytesToString(fileMessage.fileId));
      emojiInfo.setAeskey(StringUtils.bytesToString(fileMessage.aesKey));
      emojiInfo.setState(0);
      emojiInfo.setType(EmojiInfo.TYPE_PNG);
      // An 80×60 image is kept as is. An 80×200 or 200×60 image goes through
      // ImageUtils.computeScaledSize with MAX_EMOJI_SIZE as the bound.
      Point size = new Point(fileMessage.width, fileMessage.height);
      Point scaledSize;
      // Scale down when either side exceeds the maximum emoji size.
      if (size.x <= MAX_EMOJI_SIZE)
      {
        scaledSize = size;
        if (size.y > MAX_EMOJI_SIZE) {
          scaledSize = ImageUtils.computeScaledSize(size.x, size.y, MAX_EMOJI_SIZE, true);
        }
      }
      else
      {
        scaledSize = ImageUtils.computeScaledSize(size.x, size.y, MAX_EMOJI_SIZE, true);
      }
      emojiInfo.setImageHeight(scaledSize.y);
      emojiInfo.setImageWidth(scaledSize.x);
      Logger3.d(TAG, new Object[] { "buildEmojiInfo", emojiInfo });
      return emojiInfo;
    }
    return null;
  }
  
  /**
   * Returns null unless the info has an md5 or an emo url. Message type is 3 for a game, 2 for a
   * gif and 1 otherwise. Size, key and ids are copied as bytes.
   */
  public static WwRichmessage.EmotionMessage toEmotionMessage(EmojiInfo emojiInfo)
  {
    if ((emojiInfo != null) && ((!StringUtils.isEmpty(emojiInfo.getMd5())) || (!StringUtils.isEmpty(emojiInfo.getEmoUrl()))))
    {
      WwRichmessage.EmotionMessage message = new WwRichmessage.EmotionMessage();
      message.url = emojiInfo.getEmoUrl().getBytes();
      if (emojiInfo.isGame()) {
        message.type = 3;
      } else if (emojiInfo.isGif()) {
        message.type = 2;
      } else {
        message.type = 1;
      }
      message.fileId = emojiInfo.getFileId().getBytes();
      message.size = emojiInfo.getSize();
      message.aesKey = emojiInfo.getAeskey().getBytes();
      message.md5 = emojiInfo.getMd5().getBytes();
      // A width or height of zero or less falls back to EmojiInfo's default dynamic size, and the
      // pair is then scaled if either side exceeds MAX_EMOJI_SIZE.
      if (emojiInfo.getImageWidth() > 0) {
        message.width = emojiInfo.getImageWidth();
      } else {
        message.width = EmojiInfo.getDefaultDynamicEmojiSize();
      }
      if (emojiInfo.getImageHeight() > 0) {
        message.height = emojiInfo.getImageHeight();
      } else {
        message.height = EmojiInfo.getDefaultDynamicEmojiSize();
      }
      if ((message.width > MAX_EMOJI_SIZE) || (message.height > MAX_EMOJI_SIZE))
      {
        Point scaledSize = ImageUtils.computeScaledSize(message.width, message.height, MAX_EMOJI_SIZE, true);
        message.width = scaledSize.x;
        message.height = scaledSize.y;
      }
      String str;
      // An empty description is replaced by a string resource so the message always carries text.
      if (TextUtils.isEmpty(emojiInfo.getDesc())) {
        str = AppContext2.getString(2131825470);
      } else {
        str = emojiInfo.getDesc();
      }
      message.description = StringUtils.toBytes(str);
      message.staticUrl = emojiInfo.getCoverUrl().getBytes();
      Logger3.d(TAG, new Object[] { "buildEmotionMessage coverUrl", emojiInfo.getCoverUrl(), "desc", str });
      // Groups 5, 3 and 7 map to fixed source types 1, 2 and 103. Any other group passes through
      // the info's own source type.
      if (emojiInfo.getGroup() == 5) {
        message.sourceType = 1;
      } else if (emojiInfo.getGroup() == 3) {
        message.sourceType = 2;
      } else if (emojiInfo.getGroup() == 7) {
        message.sourceType = 103;
      } else {
        message.sourceType = emojiInfo.getSourceType();
      }
      // groupId is sent only for group 5 or for a game. A game overwrites it with genGroupId, so
      // the game rule wins when both apply.
      if (emojiInfo.getGroupId() != null)
      {
        if (emojiInfo.getGroup() == 5) {
          message.groupId = emojiInfo.getGroupId().getBytes();
        }
        if (emojiInfo.isGame()) {
          message.groupId = emojiInfo.genGroupId().getBytes();
        }
      }
      // From-description and from-url are set only when non-empty, leaving the message fields
      // untouched otherwise.
      if (!StringUtils.isEmpty(emojiInfo.getFromDesc())) {
        message.fromDes = StringUtils.toBytes(emojiInfo.getFromDesc());
      }
      if (!StringUtils.isEmpty(emojiInfo.getFromUrl())) {
        message.fromUrl = StringUtils.toBytes(emojiInfo.getFromUrl());
      }
      return message;
    }
    return null;
  }
  
  /**
   * Set through cancelEmojis and fired either by favoriteObserver after a cancel or by
   * notifyEmojiChanged.
   */
  public interface EmotionChangeListener
  {
    void onEmotionChanged();
  }
  
  /**
   * Chooses a cover source by group; any case can return null. Groups 1 and 2 use the game cover.
   * Group 3 uses the add icon for the add-button type, a static bitmap for non-gifs or gifs with a
   * cover url, and otherwise frame 0 from the emoji dao. Group 4 loads only when a cover url
   * exists, and group 5 and others return null.
   */
  public Bitmap getCoverBitmap(EmojiInfo emojiInfo, EmojiInfo.BitmapLoadListener listener)
  {
    Bitmap bitmap = null;
    switch (emojiInfo.getGroup())
    {
    case 1: 
    case 2: 
      bitmap = emojiInfo.getGameBitmapCover();
      break;
    case 3: 
      if (emojiInfo.getType() == EmojiInfo.TYPE_ADD_ICON)
      {
        bitmap = emojiInfo.getCustomAddIcon();
        break;
      }
      if (!emojiInfo.isGif())
      {
        // The listener is passed only to getStaticBitmap; the frame-0 dao path takes none.
        bitmap = emojiInfo.getStaticBitmap(AppContext2.context, true, listener, false, true);
        if (bitmap == null) {
          Logger3.d(TAG, new Object[] { "bindView no bitmap valid temp null not gif", Boolean.valueOf(bitmap == null) });
        }
        break;
      }
      if (!StringUtils.isEmpty(emojiInfo.getCoverUrl()))
      {
        bitmap = emojiInfo.getStaticBitmap(AppContext2.context, true, listener, false, true);
        if (bitmap == null) {
          Logger3.d(TAG, new Object[] { "bindView no bitmap valid temp null gif cover", Boolean.valueOf(bitmap == null) });
        }
        break;
      }
      bitmap = EmojiManager.getEmojiDao().loadBitmap(AppContext2.context, 0, emojiInfo, false, true);
      if (bitmap == null) {
        Logger3.d(TAG, new Object[] { "bindView no bitmap valid temp null gif ani first", Boolean.valueOf(bitmap == null) });
      }
      break;
    case 4: 
      if (!StringUtils.isEmpty(emojiInfo.getCoverUrl()))
      {
        bitmap = emojiInfo.getStaticBitmap(AppContext2.context, true, listener, false, true);
        if (bitmap == null) {
          Logger3.d(TAG, new Object[] { "bindView no bitmap valid temp null gif cover", Boolean.valueOf(bitmap == null) });
        }
      }
      break;
    case 5: 
      break;
    default: 
      break;
    }
    return bitmap;
  }
  
  /**
   * Passes straight to EmojiDecodeQueue.enqueueDecode with the same arguments.
   */
  public void loadEmojiFromPath(EmojiInfo emojiInfo, Context context, String path, EmojiDecodeListener callback)
  {
    EmojiDecodeQueue.enqueueDecode(emojiInfo, context, path, callback);
  }
  
  /**
   * Returns silently, without calling the callback, when buildEmojiInfo yields null. An emoji
   * already in the list is reported through the callback as failed with code -1001, and nothing is
   * added.
   */
  public void addCustomEmojiFromFile(WwRichmessage.FileMessage fileMessage, EmojiCollectCallback callback)
  {
    EmojiInfo emojiInfo = buildEmojiInfo(fileMessage);
    if (emojiInfo == null) {
      return;
    }
    boolean cached = isCustomEmojiCached(emojiInfo);
    Logger3.d(TAG, new Object[] { "addCustomEmojiInfo FileMessage:", Boolean.valueOf(cached), " md5:", StringUtils.bytesToString(fileMessage.md5) });
    if (cached)
    {
      if (callback != null) {
        callback.onCustomEmojiUpdated(false, -1001, emojiInfo);
      }
      return;
    }
    EmojiManager.getInstance().onAddFromFileMessage();
    // Built before setGroup, but buildEmojiInfo already set group 3, so the message's source type
    // is 2.
    WwRichmessage.EmotionMessage emotionMessage = toEmotionMessage(emojiInfo);
    emojiInfo.setGroup(3);
    if (emotionMessage != null)
    {
      // Observer registration and pendingAdd are set before addEmojiItem, so the change event can
      // route the result to this callback.
      getCollectionProtocol().AddFavoriteServiceObserver(this.favoriteObserver);
      this.pendingAdd = new Pair<>(emojiInfo.getMd5(), callback);
      this.addingEmoji = true;
      EmojiManager.getInstance().addEmojiItem(emotionMessage, false, false);
    }
  }
  
  /**
   * Returns false with code -1001 for a cached emoji. Otherwise it returns true even when
   * toEmotionMessage gives null and nothing is added.
   */
  public boolean addCustomEmojiInfo(EmojiInfo emojiInfo, EmojiCollectCallback callback)
  {
    boolean cached = isCustomEmojiCached(emojiInfo);
    Logger3.d(TAG, new Object[] { "addCustomEmojiInfo EmojiInfo:", Boolean.valueOf(cached), " md5:", emojiInfo.getMd5() });
    if (cached)
    {
      if (callback != null) {
        callback.onCustomEmojiUpdated(false, -1001, emojiInfo);
      }
      return false;
    }
    // The message is built before the group is forced to 3, so its source type and groupId follow
    // the emoji's original group.
    WwRichmessage.EmotionMessage emotionMessage = toEmotionMessage(emojiInfo);
    Logger3.d(TAG, new Object[] { "addCustomEmojiInfo FileMessage not custom collect:", Integer.valueOf(emojiInfo.getGroup()), emojiInfo.getMd5() });
    emojiInfo.setGroup(3);
    EmojiManager.getInstance().onAddEmojiInfo();
    if (emotionMessage != null)
    {
      getCollectionProtocol().AddFavoriteServiceObserver(this.favoriteObserver);
      this.pendingAdd = new Pair<>(emojiInfo.getMd5(), callback);
      this.addingEmoji = true;
      EmojiManager.getInstance().addEmojiItem(emotionMessage, true, true);
    }
    return true;
  }
  
  /**
   * Returns false with code -1001 for a cached emoji. Otherwise it returns true at once, before
   * any upload result. Group-3 emojis are uploaded first and added on success; other groups are
   * added right away and reported as successful.
   */
  public boolean addCustomEmojiUpload(final EmojiInfo emojiInfo, final EmojiCollectCallback callback)
  {
    boolean cached = isCustomEmojiCached(emojiInfo);
    Logger3.d(TAG, new Object[] { "addCustomEmojiInfo EmojiInfo:", Boolean.valueOf(cached), " md5:", emojiInfo.getMd5() });
    if (cached)
    {
      if (callback != null) {
        callback.onCustomEmojiUpdated(false, -1001, emojiInfo);
      }
      return false;
    }
    EmojiManager.getInstance().onAddUploadedEmoji();
    final WwRichmessage.EmotionMessage emotionMessage = toEmotionMessage(emojiInfo);
    if (emojiInfo.getGroup() == 3)
    {
      // Without a callback the observer is not registered here and pendingAdd is left as it was.
      if (callback != null)
      {
        getCollectionProtocol().AddFavoriteServiceObserver(this.favoriteObserver);
        this.pendingAdd = new Pair<>(emojiInfo.getMd5(), callback);
      }
      Logger3.d(TAG, new Object[] { "addCustomEmojiInfo FileMessage custom collect", emojiInfo.getMd5() });
      // Upload the local file first, then add the item with the returned file id, key and md5.
      CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(29), emojiInfo.getFullFormatedPath(), new CdnUploadManager.CdnUploadListener()
      {
        public void onProgressChanged(int progress, int total) {}
        
        // Runs when the upload ends. Only errorCode 0 proceeds to add the item.
        public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5)
        {
          Logger3.d(TAG, new Object[] { "addCustomEmojiInfo FileMessage custom collect, cdn onUploadCompleted err:", Integer.valueOf(errorCode), emojiInfo.getMd5() });
          if (errorCode == 0)
          {
            // The server's file id, key and md5 replace the local ones on both the info and the
            // message, so the added item points at the uploaded copy.
            emojiInfo.setFileId(fileId);
            emojiInfo.setAeskey(aesKey);
            emojiInfo.setMd5(md5);
            if (emotionMessage != null)
            {
              emotionMessage.fileId = fileId.getBytes();
              // An empty key is sent as null rather than as empty bytes.
              if (StringUtils.isEmpty(aesKey)) {
                emotionMessage.aesKey = null;
              } else {
                emotionMessage.aesKey = aesKey.getBytes();
              }
              emotionMessage.md5 = md5.getBytes();
            }
            // Set only after a successful upload, so a change event during the upload still takes
            // the refresh branch.
            EmojiGroupManager.this.addingEmoji = true;
            EmojiManager.getInstance().addEmojiItem(emotionMessage, true, false);
          }
          else if (callback != null)
          {
            callback.onCustomEmojiUpdated(false, errorCode, null);
            // On failure the callback gets the error code with a null info, and pendingAdd is
            // cleared so no later event reaches it.
            EmojiGroupManager.this.pendingAdd = null;
          }
        }
      });
    }
    else
    {
      Logger3.d(TAG, new Object[] { "addCustomEmojiInfo FileMessage not custom collect:", Integer.valueOf(emojiInfo.getGroup()), emojiInfo.getMd5() });
      // Here the message keeps the original group's source type, while the info is recorded as
      // group 3 and success is reported before any server response.
      emojiInfo.setGroup(3);
      getCollectionProtocol().AddFavoriteServiceObserver(this.favoriteObserver);
      this.addingEmoji = true;
      EmojiManager.getInstance().addEmojiItem(emotionMessage, false, false);
      if (callback != null) {
        callback.onCustomEmojiUpdated(true, 0, emojiInfo);
      }
    }
    return true;
  }
  
  /**
   * md5List is only logged. Clearing addingEmoji makes the next emotion change rebuild the custom
   * group and fire the listener. A null listener keeps whichever listener was set before.
   */
  public void cancelEmojis(Set<Integer> ids, ArrayList<String> md5List, EmotionChangeListener listener)
  {
    Logger3.w(TAG, new Object[] { "cancelEmojiItems", ids, md5List });
    onEmojiItemsCancelled(ids);
    this.addingEmoji = false;
    if (listener != null) {
      this.changeListener = listener;
    }
    getCollectionProtocol().AddFavoriteServiceObserver(this.favoriteObserver);
    EmojiManager.getInstance().cancelEmojiItems(ids);
  }
  
  /**
   * The next getGroups or getGroupCount builds the list again from preset data and settings.
   */
  public void clearGroupList()
  {
    synchronized (this.lock)
    {
      this.groupList = null;
    }
  }
  
  public Bitmap loadBitmap(Context context, int index, EmojiInfo emojiInfo, boolean flag1, boolean flag2)
  {
    return EmojiManager.getEmojiDao().loadBitmap(context, index, emojiInfo, flag1, flag2);
  }
  
  /**
   * Needed to stop callbacks, since each add and cancel re-registers the observer.
   */
  public void removeObserver()
  {
    getCollectionProtocol().RemoveFavoriteServiceObserver(this.favoriteObserver);
  }
  
  /**
   * Asks the protocol to fetch preset groups. On errorCode 0 it re-reads the cached preset bytes
   * and warms the bitmap cache: group icons are requested on the callback thread and emotion
   * covers on a background thread. It then starts preloadAllEmojiGifs, which runs even when
   * parsing failed.
   */
  public void fetchPresetGroups()
  {
    getCollectionProtocol().tryToFetchEmotionGrpPreset(new IFetchPresetGrpsCallack()
    {
      public void onResult(int errorCode)
      {
        Logger3.d(TAG, new Object[] { "tryToFetchEmotionGrpPreset", "onResult", "errorCode", Integer.valueOf(errorCode) });
        if (errorCode == 0)
        {
          byte[] presetData = EmojiGroupManager.this.getCollectionProtocol().getEmotionGrpPreset();
          if (presetData == null)
          {
            Logger3.w(TAG, new Object[] { "tryToFetchEmotionGrpPreset srv return null data" });
            return;
          }
          WwCollection.EmotionGroupList presetList;
          try
          {
            presetList = WwCollection.EmotionGroupList.parseFrom(presetData);
          }
          catch (InvalidProtocolBufferNanoException e)
          {
            e.printStackTrace();
            presetList = null;
          }
          if (presetList != null)
          {
            ArrayList<String> coverUrls = new ArrayList<>();
            for (WwCollection.EmotionGroupInfo groupInfo : presetList.emotionGroupList)
            {
              String iconUrl = StringUtils.decodeBytes(groupInfo.groupiconUrl);
              if (!StringUtils.isEmpty(iconUrl))
              {
                Logger3.d(TAG, new Object[] { "tryToFetchEmotionGrpPreset iconurl download direct", iconUrl });
                BitmapCache2.getInstance().loadBitmap(iconUrl, 3, null, null);
              }
              if (groupInfo.infoList != null)
              {
                for (WwCollection.EmotionInfo emotionInfo : groupInfo.infoList)
                {
                  String coverUrl = StringUtils.bytesToString(emotionInfo.coverUrl);
                  if (!StringUtils.isEmpty(coverUrl)) {
                    coverUrls.add(coverUrl);
                  }
                }
              }
            }
            // Copied into a final list so the background runnable can read it.
            final ArrayList<String> pendingUrls = new ArrayList<>(coverUrls);
            ThreadUtil.runInBackground(new Runnable()
            {
              @Override
              public void run()
              {
                Logger3.w(TAG, new Object[] { "tryToFetchEmotionGrpPreset coverurl :", Integer.valueOf(pendingUrls.size()) });
                for (String url : pendingUrls) {
                  BitmapCache2.getInstance().loadBitmap(url, 3, null, null);
                }
              }
            });
          }
          EmojiGroupManager.this.preloadAllEmojiGifs();
        }
        else
        {
          Logger3.w(TAG, new Object[] { "tryToFetchEmotionGrpPreset srv return err:", Integer.valueOf(errorCode) });
        }
      }
    });
  }
  
  /**
   * Returns the first preset group whose non-empty groupId equals the emoji's groupId, or null
   * when there is no preset data, parsing fails or nothing matches. Any parse exception is caught
   * and logged.
   */
  public WwCollection.EmotionGroupInfo findPresetGroup(EmojiInfo emojiInfo)
  {
    byte[] presetData = getCollectionProtocol().getEmotionGrpPreset();
    if (presetData == null)
    {
      int length = 0;
      if (presetData != null) {
        length = presetData.length;
      }
      Logger3.d(TAG, new Object[] { "getGrpPresetEmojiPromotionInfo", Integer.valueOf(length) });
      return null;
    }
    WwCollection.EmotionGroupList presetList;
    try
    {
      presetList = WwCollection.EmotionGroupList.parseFrom(presetData);
    }
    catch (Exception e)
    {
      Logger3.w(TAG, new Object[] { "getGrpPresetEmojiPromotionInfo exception", e.getMessage() });
      presetList = null;
    }
    if ((presetList != null) && (presetList.emotionGroupList != null))
    {
      for (WwCollection.EmotionGroupInfo groupInfo : presetList.emotionGroupList)
      {
        String groupId = StringUtils.bytesToString(groupInfo.groupId);
        if ((!TextUtils.isEmpty(groupId)) && (groupId.equals(emojiInfo.getGroupId()))) {
          return groupInfo;
        }
      }
    }
    return null;
  }
  
  /**
   * Reads groupList without the lock. It gathers emojis from every type-3 group and requests each
   * non-empty cover url through BitmapCache2. The callback, when given, receives the emoji in
   * every image callback whatever its code. getGroups runs it with a null callback after each
   * rebuild.
   */
  public void loadAllCustomEmojis(final EmojiCallback callback)
  {
    try
    {
      ArrayList<EmojiInfo> emojis = new ArrayList<>();
      if ((this.groupList == null) || (this.groupList.size() <= 0)) {
        return;
      }
      for (EmojiGroup group : this.groupList)
      {
        if ((group == null) || (group.mType != 3)) {
          continue;
        }
        emojis.addAll(group.emojiList);
      }
      if (emojis.size() > 0)
      {
        for (final EmojiInfo emojiInfo : emojis)
        {
          if ((emojiInfo == null) || (TextUtils.isEmpty(emojiInfo.getCoverUrl()))) {
            continue;
          }
          ImageCallback imageCallback = new ImageCallback()
          {
            @Override
            public void onCallBack(Object tag, int code, BitmapDrawable drawable)
            {
              if (callback != null) {
                callback.onLoaded(emojiInfo);
              }
            }
          };
          String path = StringUtils.resolvePath(emojiInfo.getCoverUrl());
          String fileName = StringUtils.getFileName(path);
          // A numeric file name between 1 and 998 only adds a verbose log; the load call is the
          // same as for any other path.
          if (StringUtils.isNumeric(fileName))
          {
            int num = AppContext2.parseInt(fileName);
            if ((num > 0) && (num < 999))
            {
              Logger3.v(TAG, new Object[] { "tryToLoadAllCustomEmojis num", Integer.valueOf(num) });
              boolean isLocal = path.startsWith("/");
              BitmapCache2 bitmapCache = BitmapCache2.getInstance();
              boolean isRemote = !isLocal;
              bitmapCache.loadBitmap(path, 3, null, imageCallback);
              continue;
            }
          }
          BitmapCache2.getInstance().loadBitmap(path, 3, null, imageCallback);
        }
      }
    }
    catch (Throwable e)
    {
      // Loading is best effort; failures are ignored.
    }
  }
  
  /**
   * Type-3 messages become game infos, kind 1 when the md5 string equals the fixed value and kind
   * 2 otherwise. Other types are built by EmojiInfoStorage.fromEmotionMessage. The message's
   * source type is copied onto any non-null result.
   */
  public EmojiInfo toEmojiInfo(WwRichmessage.EmotionMessage emotionMessage)
  {
    EmojiInfo emojiInfo;
    if (emotionMessage.type == 3)
    {
      if (StringUtils.bytesToString(emotionMessage.md5).equals("234567890")) {
        emojiInfo = EmojiManager.getEmojiDao().createGameInfo(1);
      } else {
        emojiInfo = EmojiManager.getEmojiDao().createGameInfo(2);
      }
    }
    else
    {
      EmojiManager.getEmojiDao();
      emojiInfo = EmojiInfoStorage.fromEmotionMessage(emotionMessage, false);
    }
    if (emojiInfo != null) {
      emojiInfo.setSourceType(emotionMessage.sourceType);
    }
    return emojiInfo;
  }
  
  /**
   * Returns false and warns when the info or its md5 is empty. Otherwise it checks, under lock,
   * each group except type 5 with AppContext2.contains on its emojiList, and returns true on the
   * first hit.
   */
  public boolean isCustomEmojiCached(EmojiInfo emojiInfo)
  {
    if ((emojiInfo != null) && (!TextUtils.isEmpty(emojiInfo.getMd5())))
    {
      synchronized (this.lock)
      {
        int groupCount = AppContext2.getSize(this.groupList);
        Logger3.d(TAG, new Object[] { "isCustomEmojiInfoCached", "groupCount", Integer.valueOf(groupCount) });
        if (groupCount > 0)
        {
          for (EmojiGroup group : this.groupList)
          {
            if ((group.mType == 5) || (!AppContext2.contains(group.emojiList, emojiInfo))) {
              continue;
            }
            Logger3.d(TAG, new Object[] { "isCustomEmojiInfoCached", "emojiInfo", emojiInfo });
            return true;
          }
        }
      }
      return false;
    }
    Logger3.w(TAG, new Object[] { "isCustomEmojiInfoCached", "emojiInfo is invalid" });
    return false;
  }
  
  /**
   * Passes the raw bytes to EmojiDecodeQueue.decodeRaw.
   */
  public void loadEmojiFromBytes(EmojiInfo emojiInfo, Context context, byte[] data, EmojiDecodeListener callback)
  {
    EmojiDecodeQueue.decodeRaw(emojiInfo, context, data, callback);
  }
  
  /**
   * Called by cancelEmojis before the server cancel; it does nothing.
   */
  public void onEmojiItemsCancelled(Set<Integer> ids) {}
  
  /**
   * Does nothing while offline. Empty preset or collection bytes are only logged. Parsing and
   * collection happen on a background thread, which starts a file load for every emoji not yet
   * decoded.
   */
  public void preloadAllEmojiGifs()
  {
    if (!NetworkUtil.isNetworkConnected()) {
      return;
    }
    final byte[] presetData = getCollectionProtocol().getEmotionGrpPreset();
    if ((presetData == null) || (presetData.length <= 0)) {
      Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs", "getEmotionGrpPreset null" });
    }
    final byte[] collectionData = getCollectionProtocol().getEmotionCollection();
    if ((collectionData == null) || (collectionData.length <= 0)) {
      Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs", "getEmotionCollection null" });
    }
    ThreadUtil.runInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        // Keyed by md5, so a collection emoji replaces a preset emoji with the same md5. For
        // example, 3 preset and 2 collection emojis sharing one md5 give 4 entries.
        HashMap<String, EmojiInfo> emojiMap = new HashMap<>();
        ArrayList<EmojiInfo> undecoded = new ArrayList<>();
        // Any failure while parsing presets is logged, and the map keeps whatever was added before
        // it.
        try
        {
          WwCollection.EmotionGroupList presetList = WwCollection.EmotionGroupList.parseFrom(presetData);
          if ((presetList != null) && (presetList.emotionGroupList != null) && (presetList.emotionGroupList.length > 0))
          {
            for (WwCollection.EmotionGroupInfo groupInfo : presetList.emotionGroupList)
            {
              if ((groupInfo.infoList == null) || (groupInfo.infoList.length <= 0)) {
                continue;
              }
              for (WwCollection.EmotionInfo emotionInfo : groupInfo.infoList)
              {
                // Each preset emotion becomes a group-5 PNG info carrying its md5, description,
                // cover url, emo url, owning groupId and size.
                EmojiInfo emojiInfo = EmojiManager.getEmojiDao().createPngInfo(5, StringUtils.bytesToString(emotionInfo.md5), StringUtils.decodeBytes(emotionInfo.description), "", StringUtils.decodeBytes(emotionInfo.coverUrl), StringUtils.decodeBytes(emotionInfo.emoUrl), StringUtils.decodeBytes(groupInfo.groupId), emotionInfo.width, emotionInfo.height);
                emojiMap.put(emojiInfo.getMd5(), emojiInfo);
              }
            }
          }
        }
        catch (Throwable e)
        {
          Logger3.w(TAG, new Object[] { "tryToLoadAllEmoGifs exception", e });
        }
        Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs, all preset grp gif size:", Integer.valueOf(emojiMap.size()) });
        WwCollection.WWCollectionItem[] items = EmojiCustomCollectGroup.parseCollectionItems(collectionData);
        if ((items != null) && (items.length > 0))
        {
          for (WwCollection.WWCollectionItem item : items)
          {
            if (item != null)
            {
              EmojiInfo emojiInfo = EmojiManager.getInstance().getEmojiInfo(item);
              if (emojiInfo != null) {
                emojiMap.put(emojiInfo.getMd5(), emojiInfo);
              }
            }
          }
        }
        Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs, all gif preset and collect", Integer.valueOf(emojiMap.size()) });
        // With no emojis at all, nothing is loaded.
        if (emojiMap.size() <= 0) {
          return;
        }
        for (EmojiInfo emojiInfo : emojiMap.values())
        {
          if ((emojiInfo != null) && (!emojiInfo.isDecoded())) {
            undecoded.add(emojiInfo);
          }
        }
        Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs, all gif decoded", Integer.valueOf(emojiMap.size() - undecoded.size()) });
        for (EmojiInfo emojiInfo : undecoded)
        {
          Logger3.d(TAG, new Object[] { "tryToLoadAllEmoGifs emourl:", emojiInfo.getEmoUrl() });
          // Loads each undecoded emoji file with no listener; only the cache side effect is used.
          EmojiFileLoader.getInstance().loadEmojiFile(emojiInfo, null);
        }
      }
    });
  }
  
  /**
   * Only acts when the list exists and is non-empty. If no type-3 group is found, i ends at the
   * list size and the new group is appended. For example, [custom, A, B] replaces the group at
   * index 0.
   */
  public void refreshCustomGroup()
  {
    synchronized (this.lock)
    {
      if ((this.groupList != null) && (this.groupList.size() > 0))
      {
        // Replace the custom group with a fresh one at the same position.
        int i = 0;
        for (EmojiGroup group : this.groupList)
        {
          if (group.mType == 3)
          {
            this.groupList.remove(group);
            // Breaking right after remove keeps the for-each iterator from advancing over the
            // modified list, which would throw ConcurrentModificationException.
            break;
          }
          i++;
        }
        this.groupList.add(i, new EmojiCustomCollectGroup());
      }
    }
  }
  
  /**
   * On the first call it filters the built groups and loads custom covers in the background. If
   * enabledIds is null, filterGroups sets nothing and null is returned. Later calls rebuild only
   * when some enabled id is missing from the current groupIds; an id dropped from the enabled set
   * does not by itself cause a rebuild.
   */
  public List<EmojiGroup> getGroups()
  {
    ArrayList<EmojiGroup> groups = buildGroupList();
    HashSet<String> enabledIds = getEmotionIdSet();
    if (this.groupList == null)
    {
      filterGroups(groups, enabledIds);
      ThreadUtil.runInBackground(new Runnable()
      {
        @Override
        public void run()
        {
          EmojiGroupManager.this.loadAllCustomEmojis(null);
        }
      });
      return this.groupList;
    }
    HashSet<String> currentIds = new HashSet<>();
    for (EmojiGroup group : this.groupList) {
      currentIds.add(group.groupId);
    }
    // Rebuild when an enabled group is not in the current list.
    boolean changed = false;
    if (enabledIds != null)
    {
      String[] ids = (String[])enabledIds.toArray(new String[enabledIds.size()]);
      for (String id : ids)
      {
        if (!currentIds.contains(id))
        {
          changed = true;
          break;
        }
      }
    }
    if (changed)
    {
      // Reset to null first, because buildGroupList returns an empty list while a list exists.
      this.groupList = null;
      filterGroups(buildGroupList(), enabledIds);
      ThreadUtil.runInBackground(new Runnable()
      {
        @Override
        public void run()
        {
          EmojiGroupManager.this.loadAllCustomEmojis(null);
        }
      });
    }
    return this.groupList;
  }
  
  /**
   * Returns null when the profile has no emotion list setting; otherwise it returns each id's
   * bytes as a string.
   */
  public HashSet<String> getEmotionIdSet()
  {
    HashSet<String> ids = new HashSet<>();
    Common.GlobalEmotionList emotionListSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getEmotionListSetting();
    if (emotionListSetting == null) {
      return null;
    }
    byte[][] emotionIds = emotionListSetting.emotionid;
    for (byte[] emotionId : emotionIds) {
      ids.add(StringUtils.bytesToString(emotionId));
    }
    return ids;
  }
  
  /**
   * Builds the list under the lock if needed. The lock can be taken again inside getGroups because
   * monitors are reentrant. The size comes from AppContext2.getSize after the lock is released.
   */
  public int getGroupCount()
  {
    synchronized (this.lock)
    {
      if (this.groupList == null) {
        getGroups();
      }
    }
    return AppContext2.getSize(this.groupList);
  }
  
  /**
   * Notified by loadAllCustomEmojis once per cover load callback.
   */
  public interface EmojiCallback
  {
    void onLoaded(EmojiInfo emojiInfo);
  }

  /**
   * Puts the updated emoji in place of the custom emoji of its md5; true when one was there, false when the custom
   * group had none (it is built again to show the emoji).
   */
  public boolean updateEmoji(EmojiInfo emojiInfo)
  {
    // Lookup uses List.indexOf and therefore EmojiInfo's equals. Only type-3 groups with a
    // non-null emojiList are searched, and the first match is replaced.
    if (emojiInfo == null) {
      return false;
    }
    synchronized (this.lock)
    {
      if (this.groupList != null) {
        for (EmojiGroup group : this.groupList) {
          int index = group.mType == 3 && group.emojiList != null ? group.emojiList.indexOf(emojiInfo) : -1;
          if (index >= 0) {
            group.emojiList.set(index, emojiInfo);
            return true;
          }
        }
      }
    }
    // Called outside the lock because refreshCustomGroup takes it itself. When groupList is null,
    // the refresh does nothing.
    refreshCustomGroup();
    return false;
  }

  /** Tells the change listener, when one is set, that the emojis changed. */
  public void notifyEmojiChanged()
  {
    // Unlike the observer path, this does not clear changeListener, so it can fire again.
    if (this.changeListener != null) {
      this.changeListener.onEmotionChanged();
    }
  }
}

package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.callback.IFetchPresetGrpsCallack;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import serverstub.ServerStore;

/**
 * The collections (favourites and collected files) of a profile, and the phone-call records kept with them.
 * Favourites are kept on the server: entries of kind {@link #FAVORITE} (and {@link #MY_FILE}) under their local id,
 * each a {@link WwCollection.WWCollectionItem} whose data is the {@link WwCollection.WWCollectionData}; the space
 * they may use is the store's {@link #FAVORITE_TOTAL_SPACE} setting (none set: no limit); the preset sticker groups
 * are the {@link WwCollection.EmotionGroupList} under {@link #EMOTION_GROUP_PRESET}.
 */
public class CollectionProtocol {

    public static final String FAVORITE = "favorite";
    public static final String MY_FILE = "myFile";
    public static final String FAVORITE_TOTAL_SPACE = "favoriteTotalSpace";
    public static final String EMOTION_GROUP_PRESET = "emotionGroupPreset";
    /** The collection content type of a sticker. */
    private static final int CONTENT_EMOTION = 9;

    /**
     * Copy-on-write lets observers be added or removed while a notice is going out. Null and
     * repeated observers are not added.
     */
    private final List<ICollectionFavoriteServiceObserver> favoriteObservers = new CopyOnWriteArrayList<>();

    public void AddFavoriteServiceObserver(ICollectionFavoriteServiceObserver observer) {
        if (observer != null && !favoriteObservers.contains(observer)) {
            favoriteObservers.add(observer);
        }
    }

    public void RemoveFavoriteServiceObserver(ICollectionFavoriteServiceObserver observer) {
        favoriteObservers.remove(observer);
    }

    /** Stores the favourite with the next local id; the observers hear of it. */
    public void InsertFavoriteCollection(WwCollection.WWCollectionData data, WwCollection.WWCollectionItemExtraParam param) {
        insert(FAVORITE, data, param);
    }

    /** Stores the collected file with the next local id. */
    public void InsertMyFileCollection(WwCollection.WWCollectionData data, WwCollection.WWCollectionItemExtraParam param) {
        insert(MY_FILE, data, param);
    }

    private void insert(String kind, WwCollection.WWCollectionData data, WwCollection.WWCollectionItemExtraParam param) {
        // Without data nothing is stored and no observer hears of it.
        if (data == null) {
            return;
        }
        WwCollection.WWCollectionItem item = new WwCollection.WWCollectionItem();
        item.data = MessageNano.toByteArray(data);
        item.isFaved = 1;
        if (param != null) {
            item.favMapList = param.favMapList;
            item.size = param.size;
        }
        // The search and the put stay under one class-wide lock so two inserts never take the same
        // id.
        synchronized (CollectionProtocol.class) {
            int localId = 1;
            // Takes the lowest id from 1 that the store lacks: with 1, 2 and 4 held, the new item
            // gets 3.
            while (ServerStore.has(kind, localId)) {
                localId++;
            }
            item.localId = localId;
            // The server id is the local id, since both are kept by the one store.
            item.serverId = localId;
            ServerStore.put(kind, localId, item);
        }
        // Only favourites notify; collected files have no observers here.
        if (FAVORITE.equals(kind)) {
            notifyChanged(data.contentType == CONTENT_EMOTION);
        }
    }

    public void DeleteFavoriteCollection(int[] localIds) {
        boolean emotion = false;
        for (int localId : localIds) {
            WwCollection.WWCollectionItem item = ServerStore.get(FAVORITE, localId);
            if (item != null) {
                emotion |= contentType(item) == CONTENT_EMOTION;
                ServerStore.put(FAVORITE, localId, null);
            }
        }
        // Observers hear even when none of the ids was found. They get the sticker notice only
        // when a removed item was a sticker.
        notifyChanged(emotion);
    }

    /** Removes the favourites kept from the messages of the ids. */
    public void DeleteFavoriteCollectionByMsgIds(long[] messageIds) {
        List<Integer> localIds = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : ServerStore.<WwCollection.WWCollectionItem>list(FAVORITE)) {
            WwCollection.WWCollectionData data = data(item);
            for (long messageId : messageIds) {
                // Unreadable data never matches. A message id given twice adds the item twice, and
                // the second delete finds nothing.
                if (data != null && data.origMsgIds == messageId) {
                    localIds.add(item.localId);
                }
            }
        }
        int[] ids = new int[localIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = localIds.get(i);
        }
        DeleteFavoriteCollection(ids);
    }

    /**
     * Sets the space the favourites use and the space they may use (0: no limit); true when they may use no more.
     */
    public boolean GetFavoriteUsage(AtomicLong usedSpace, AtomicLong totalSpace) {
        long used = 0;
        for (WwCollection.WWCollectionItem item : ServerStore.<WwCollection.WWCollectionItem>list(FAVORITE)) {
            used += item.size;
        }
        // Read as a Number so an Integer or a Long setting both work.
        Number total = ServerStore.get(ServerStore.SETTING, FAVORITE_TOTAL_SPACE);
        usedSpace.set(used);
        totalSpace.set(total == null ? 0 : total.longValue());
        // A total of 0 means no limit, so the favourites are never full. Used 100 of 100 is full.
        return totalSpace.get() > 0 && used >= totalSpace.get();
    }

    /** The server's favourites are the store's own, so there is nothing newer to fetch. */
    public void CheckServerUpdate(int from, int count) {
    }

    /** A file map has expired when one of its entries was never saved again on the server (no new id). */
    public boolean IsFavmapListExpired(byte[] favMapList) {
        for (WwCollection.WWFavMap map : favMaps(favMapList)) {
            // A file whose new mail id and new picture URL are both empty was not saved again.
            if (map.newMailId.isEmpty() && map.newPicUrl.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The first error that saving a file of the map again gave, or 0. */
    public int GetFavmapListCollectErr(byte[] favMapList) {
        for (WwCollection.WWFavMap map : favMaps(favMapList)) {
            if (map.saveRet != 0) {
                return map.saveRet;
            }
        }
        return 0;
    }

    /**
     * The callback gets 0 and the favourites (a WWCollectionItemList) whose search texts, file names or people
     * hold the key, ignoring case; an empty key matches every favourite.
     */
    public void SearchFavoriteDataByKeyword(String key, ICollectionFavoriteListCallack callback) {
        // Lowered with Locale.ROOT like searchText, so case is ignored the same way on every
        // locale. A null key matches everything.
        String wanted = key == null ? "" : key.toLowerCase(Locale.ROOT);
        List<WwCollection.WWCollectionItem> found = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : ServerStore.<WwCollection.WWCollectionItem>list(FAVORITE)) {
            if (wanted.isEmpty() || searchText(item).contains(wanted)) {
                found.add(item);
            }
        }
        callback.onResult(0, false, MessageNano.toByteArray(itemList(found)));
    }

    /**
     * The callback gets 0 and the collected files (a WWCollectionItemList) of the conversation whose filter type
     * has a bit of the filter and whose search texts or file names hold the key, ignoring case.
     */
    public void SearchMyFileDataByKeyword(LocalJNI.ConversationKey conversation, String key, int filter,
            ICollectionMyFileListCallack callback) {
        String wanted = key == null ? "" : key.toLowerCase(Locale.ROOT);
        List<WwCollection.WWCollectionItem> found = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : ServerStore.<WwCollection.WWCollectionItem>list(MY_FILE)) {
            WwCollection.WWCollectionData data = data(item);
            // A filter of 0 matches no file.
            if (data != null && data.conversationId == conversation.remoteId && (data.filterType & filter) != 0
                    && (wanted.isEmpty() || searchText(item).contains(wanted))) {
                found.add(item);
            }
        }
        callback.onResult(0, MessageNano.toByteArray(itemList(found)));
    }

    /** The sticker favourites, as a WWCollectionItemList. */
    public byte[] getEmotionCollection() {
        List<WwCollection.WWCollectionItem> found = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : ServerStore.<WwCollection.WWCollectionItem>list(FAVORITE)) {
            if (contentType(item) == CONTENT_EMOTION) {
                found.add(item);
            }
        }
        return MessageNano.toByteArray(itemList(found));
    }

    /** The preset sticker groups (an EmotionGroupList), or null when the server has none. */
    public byte[] getEmotionGrpPreset() {
        WwCollection.EmotionGroupList groups = ServerStore.get(ServerStore.SETTING, EMOTION_GROUP_PRESET);
        return groups == null ? null : MessageNano.toByteArray(groups);
    }

    /** The callback gets 0 when the server has preset sticker groups, else 1. */
    public void tryToFetchEmotionGrpPreset(IFetchPresetGrpsCallack callback) {
        // Anything other than 0 means there are no preset groups.
        callback.onResult(getEmotionGrpPreset() == null ? 1 : 0);
    }

    private void notifyChanged(boolean emotion) {
        for (ICollectionFavoriteServiceObserver observer : favoriteObservers) {
            // The sticker notice comes first, then the data and usage notices, for each observer
            // in turn.
            if (emotion) {
                observer.OnCollectionEmotionChanged();
            }
            observer.OnCollectionFavoriteDataChanged();
            observer.OnCollectionFavoriteUsageChanged();
        }
    }

    private static WwCollection.WWCollectionItemList itemList(List<WwCollection.WWCollectionItem> items) {
        WwCollection.WWCollectionItemList list = new WwCollection.WWCollectionItemList();
        list.collectionItemList = items.toArray(new WwCollection.WWCollectionItem[0]);
        return list;
    }

    private static WwCollection.WWCollectionData data(WwCollection.WWCollectionItem item) {
        try {
            return WwCollection.WWCollectionData.parseFrom(item.data);
        } catch (InvalidProtocolBufferNanoException e) {
            // Unparseable data is treated as none: it gives no match, no search text and content
            // type -1.
            return null;
        }
    }

    private static int contentType(WwCollection.WWCollectionItem item) {
        WwCollection.WWCollectionData data = data(item);
        return data == null ? -1 : data.contentType;
    }

    private static String searchText(WwCollection.WWCollectionItem item) {
        WwCollection.WWCollectionData data = data(item);
        WwCollection.WWCollectionExtraSearchData search = data == null ? null : data.extraSearchData;
        if (search == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String each : search.fullSearchText) {
            // Each text ends with a newline so a key cannot match across two texts joined
            // together.
            text.append(each).append('\n');
        }
        for (String each : search.fileName) {
            text.append(each).append('\n');
        }
        for (WwCollection.WWCollectionUserBriefInfo user : search.userBriefInfos) {
            text.append(user.userName).append('\n').append(user.userEngName).append('\n');
        }
        for (WwCollection.WWCollectionConvBriefInfo conversation : search.convBriefInfos) {
            text.append(conversation.convName).append('\n');
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static WwCollection.WWFavMap[] favMaps(byte[] favMapList) {
        try {
            return WwCollection.WWFavMapList.parseFrom(favMapList).favMap;
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            return new WwCollection.WWFavMap[0];
        }
    }

    // The phone-call records and requests, kept by the PSTN service

    public void AddPstnServiceObserver(com.tencent.wework.foundation.observer.IPstncbServiceObserver observer) {
        PstnService.getService().addPstncbServiceObserver(observer);
    }

    public void SendPstnRequest(int action, byte[] data, com.tencent.wework.foundation.callback.IPstnNetRespCallBack callback) {
        PstnService.getService().SendPstnRequest(action, data, callback);
    }

    public void getPstnCallLogList(com.tencent.wework.foundation.callback.IPstnCallLogListCallack callback) {
        PstnService.getService().getPstnCallLogList(callback);
    }

    public void queryPstnCorpRemainMin(com.tencent.wework.foundation.callback.ICommonCallback callback) {
        PstnService.getService().queryPstnCorpRemainMin(callback);
    }

    /** Deleting records waits for no connection here, so no record stays marked for deletion. */
    public void CheckAndDeletePstnDelMarkedCallRecords() {
    }

    public void DeleteCallLogByStoreIds(long... storeIds) {
        PstnService.getService().DeleteCallLogByStoreIds(storeIds);
    }
}

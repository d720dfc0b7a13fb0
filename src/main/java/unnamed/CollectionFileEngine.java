/*
 * Adds items to the user's favorites collection through a per-profile collection protocol, keeps a
 * quota check in front of inserts, forwards favorited content to chats, and holds the selection
 * state that favorites screens share. A single lazily created instance owns that state: a
 * copied-out cache of favorite models, used and total space counters, selected chat entities, a
 * selected image item and a preview entity. Most add paths run the same steps: build a
 * CollectionFileModel, show the first-use tip, ask IMsg to check the file asynchronously, then
 * call saveEntity, which refreshes usage and refuses items that would exceed the quota. The
 * preview entity links adding, cancelling, favorite-state queries and forwarding.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.statistics.SS;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class CollectionFileEngine {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile CollectionFileEngine instance;

    /**
     * Holds the last list passed to setFavoriteCache; readers get a copy from getFavoriteEntities,
     * never this list itself.
     */
    private ArrayList<CollectionFileModel> favoriteCache;
    /**
     * Used space and total space are handed as holders to the protocol in refreshUsage; nothing
     * else in this class writes them.
     */
    private AtomicLong usedSpace;
    /**
     * Set by each refreshUsage; while true, saveEntity refuses every insert whatever the sizes
     * are.
     */
    private boolean spaceFull;
    /**
     * Set from outside through setSelectedChatEntities; read by getSelectedChatImageList and
     * setSelectedChatImageEntity.
     */
    private List<CollectionFileModel> selectedChatEntities;
    private ChatMessageItem selectedImageItem;

    /**
     * The favorite currently being shown; its faved flag answers checkSelectMessageFavoriteState,
     * cancel methods clear it, add paths set it, and forwardMessage sends its content.
     */
    private CollectionFileModel previewEntity = null;
    private ChatMessageItem forwardMessageItem = null;

    /**
     * Stays 0 until the protocol fills it; while it is 0, saveEntity skips the size comparison.
     */
    private AtomicLong totalSpace = new AtomicLong();

    /**
     * Starts with empty state and reads usage at once, so the first getInstance call already needs
     * a current profile reachable through Application.
     */
    CollectionFileEngine() {
        this.usedSpace = new AtomicLong();
        this.spaceFull = false;
        this.favoriteCache = new ArrayList<>();
        this.selectedChatEntities = null;
        this.selectedImageItem = null;
        refreshUsage();
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static CollectionFileEngine getInstance() {
        if (instance == null) {
            synchronized (CollectionFileEngine.class) {
                if (instance == null) {
                    instance = new CollectionFileEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up again on every call instead of cached, so each call goes to whichever profile is
     * current at that moment.
     */
    public static CollectionProtocol getCollectionProtocol() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetCollectionProtocol();
    }

    /**
     * Serializes the list to bytes for the protocol; any throwable, including one from a missing
     * profile, is reported as not expired.
     */
    public static boolean isFavMapListExpired(WwCollection.WWFavMapList list) {
        boolean expired;
        try {
            expired = getCollectionProtocol().IsFavmapListExpired(MessageNano.toByteArray(list));
        } catch (Throwable t) {
            expired = false;
        }
        return expired;
    }

    /**
     * Same pattern as isFavMapListExpired; any failure yields 0.
     */
    public static int getFavMapListCollectErr(WwCollection.WWFavMapList list) {
        int err;
        try {
            err = getCollectionProtocol().GetFavmapListCollectErr(MessageNano.toByteArray(list));
        } catch (Throwable t) {
            err = 0;
        }
        return err;
    }

    /**
     * Returns the bytes of the URL's host, used as a fallback link description; empty input, a
     * malformed URL or any other failure gives an empty array, never null.
     */
    public static byte[] getDomain(String url) {
        if (StringUtils.isEmpty(url)) {
            return "".getBytes();
        }
        String host;
        try {
            host = new URL(url).getHost();
        } catch (Throwable t) {
            Logger3.error("CollectionFileEngine", "getDomain err", t.getMessage());
            host = "";
        }
        return host.getBytes();
    }

    /**
     * Central insert step: it refreshes usage first so the quota test uses current numbers.
     * Example: used 900, total 1000, item size 150 gives 1050 > 1000, so it shows the max-space
     * toast and returns false; with total 0 only spaceFull can block. When firstFavorite is true
     * the success toast is skipped, since showFirstFavoriteTip has already shown a dialog.
     */
    private boolean saveEntity(CollectionFileModel entity, boolean firstFavorite) {
        if (entity == null) {
            return false;
        }
        this.refreshUsage();
        WwCollection.WWCollectionData data = entity.buildCollectionData(false);
        WwCollection.WWCollectionItemExtraParam param = entity.getExtraParam();

        if (((this.usedSpace.longValue() + entity.mFileTotalSize) > this.totalSpace.longValue()
                && this.totalSpace.longValue() != 0) || this.spaceFull) {
            Logger3.d("spaceinfo", "doInsertFavoriteData usedSize", this.usedSpace.longValue(), "entitySize", entity.mFileTotalSize,
                    "totalSize", this.totalSpace.longValue());
            ToastUtil.showText(AppContext2.appContext.getString(R.string.favorite_max_space_tip), 3);
            return false;
        }
        EmojiManager.getInstance().onFavoriteAdded();
        SS.reportCount(78502182, "my_favorite_add", 1);
        getCollectionProtocol().InsertFavoriteCollection(data, param);
        if (!firstFavorite) {
            ToastUtil.showText(AppContext2.appContext.getString(R.string.favorite_tip_success), 3);
        }
        return true;
    }

    /**
     * Saves, then marks the preview as favorited when its origMsgIds equals the entity's; the flag
     * is set whatever saveEntity returned.
     */
    private boolean saveEntityAndPreview(CollectionFileModel collectionEntity, boolean isFirstFavorite) {
        boolean result = saveEntity(collectionEntity, isFirstFavorite);
        if (previewEntity != null) {
            if (collectionEntity.origMsgIds == previewEntity.origMsgIds) {
                previewEntity.faved = 1;
            }
        }
        return result;
    }

    /**
     * Returns false before reporting or sending when the entity or its target message is missing,
     * or when a file message may not be sent to that conversation; otherwise it returns IMsg's
     * forward result.
     */
    public boolean forwardCollectionEntity(Activity activity, long conversationId, CollectionFileModel entity,
                                           SendExtraInfo info) {
        if (entity == null) {
            return false;
        }
        ChatMessageItem messageItem = entity.getTargetMessage();
        if (messageItem == null) {
            return false;
        }
        if (messageItem.isFileMessage() && !IMsg.get().checkFileSendalbe(activity, conversationId)) {
            return false;
        }
        SS.reportCount(78502182, "my_favorite_send", 1);
        return IMsg.get().forwardMessage(activity, conversationId, messageItem, -1L, info, null);
    }

    /**
     * Inserts straight through the protocol without refreshing usage or checking the quota, unlike
     * saveEntity, and shows no toast.
     */
    public void addEmojiItem(WwRichmessage.EmotionMessage emotion, boolean isSystem, boolean isCustomImg) {
        if (emotion == null) {
            return;
        }
        Logger3.d("CollectionFileEngine", "addCustomEmojiInfo CollectionFileEngine addEmojiItem:",
                StringUtils.bytesToString(emotion.md5));
        EmojiManager.getInstance().onEmojiAdded();
        SS.reportEvent(78502541, "cumulant_emoticon",
                StringUtils.bytesToString(emotion.md5), "1", MK.service(IAccount.class).getGid());
        CollectionFileModel collectionEntity = new CollectionFileModel(emotion, isSystem, isCustomImg);
        WwCollection.WWCollectionData data = collectionEntity.buildCollectionData(false);
        WwCollection.WWCollectionItemExtraParam param = collectionEntity.getExtraParam();
        getCollectionProtocol().InsertFavoriteCollection(data, param);
    }

    /**
     * Builds collection data with true instead of false and uses the protocol's my-file insert,
     * not the favorite one; any failure is logged with the message's content type and swallowed.
     */
    public void addFileItem(ChatMessageItem msg) {
        if (msg == null) {
            Logger3.error("CollectionFileEngine", "addFileItem(). ", "no this message");
            return;
        }

        try {
            EmojiManager.getInstance().onFavoriteAdded();
            CollectionFileModel collectionEntity = new CollectionFileModel(msg, 1);
            WwCollection.WWCollectionData data = collectionEntity.buildCollectionData(true);
            WwCollection.WWCollectionItemExtraParam param = collectionEntity.getExtraParam();
            CollectionFileEngine.getCollectionProtocol().InsertMyFileCollection(data, param);
        } catch (Throwable t) {
            Logger3.error("CollectionFileEngine", "addFileItem()... mFilterType=", msg.getContentType());
        }
    }



    /**
     * The return value says whether the first-use dialog was shown, not whether the save worked;
     * saveEntity's result is dropped.
     */
    public boolean addMultiFavorite(List<ChatMessageItem> entities,
                                    long chatId, Activity activity) {
        boolean isfirst = showFirstFavoriteTip(activity);
        CollectionFileModel collectionEntity = new CollectionFileModel(entities, chatId);
        saveEntity(collectionEntity, isfirst);
        return isfirst;
    }

    /**
     * Uploads the local file first and builds the favorite only in the completion callback, so
     * nothing is saved when the upload fails.
     */
    public void addSingleFavoriteImageItemByLocalPath(final Activity context, final String filePath) {
        // 上传 文件
        CdnUploadManager.getInstance().upload(CdnUploadManager.toCdnFileType(14), filePath, new CdnUploadManager.CdnUploadListener() {
            @Override
            public void onProgressChanged(int uploaded, int total) {

            }

            @Override
            public void onUploadCompleted(int result, String fileId, String aesKey, String md5) {
                // The cast throws when context is not a SuperActivity; it is caught so the
                // favorite flow goes on without dismissing anything.
                try {
                    ((SuperActivity) context).dismissProgress();
                } catch (Throwable ignored) {
                }

                // Any nonzero result counts as a failed upload.
                if (result != 0) {
                    ToastUtil.showWithIcon(AppContext2.getString(R.string.favorites_file_upload_fail), R.drawable.toast_failed);
                    return;
                }

                // Builds a message as if the logged-in user sent it now; the send time is in whole
                // seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
                ChatMessageItem msgItem = IMsg.get().newMessageItem();
                msgItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
                msgItem.setSendTime((int) (System.currentTimeMillis() / 1000));
                msgItem.setContentType(14);

                WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
                // Local-file metadata is best effort: if reading it throws, the fields it had not
                // reached stay unset, while the CDN identifiers below are still filled in.
                try {
                    file.url = StringUtil.utf8Bytes(filePath);
                    file.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(filePath));
                    file.size = FileUtil.getFileSize(filePath);
                } catch (Throwable ignored) {
                }
                file.aesKey = StringUtil.utf8Bytes(aesKey);
                file.fileId = StringUtil.utf8Bytes(fileId);
                file.md5 = StringUtil.utf8Bytes(md5);
                msgItem.setFileMessage(file);

                // Hands the message to the collection API with no result callback, so this success
                // toast appears whatever the save outcome is.
                ICollectionFile.get().addSingleFavoriteItem(msgItem, context, null);

                ToastUtil.show(R.string.favorite_tip_success, 3);
            }
        });
    }

    /**
     * Returns at once with whether the first-use dialog was shown; the save itself happens later
     * in the file-status callback.
     */
    public boolean addCollectionEntity(final CollectionFileModel entity,
                                       int type, final Activity context) {
        final boolean isFirstFavorite;
        if (entity == null) {
            Logger3.d("CollectionFileEngine", "addSingleFavoriteItem().. null == collectionEntity!");
            return false;
        }
        Logger3.d("CollectionFileEngine", "addSingleFavoriteItem():", type);

        // fromType must be set before the save, because the model is built into collection data
        // only when saveEntity runs.
        entity.fromType = type;
        isFirstFavorite = showFirstFavoriteTip(context);

        IMsg.get().checkFileStatus(context, entity.firstItem, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                // Any code other than 15 saves directly. With 15 and an activity, the user sees a
                // dialog and only the positive button saves. With no activity it saves anyway and
                // shows the toast after 1200 ms.
                if (15 != errCode) {
                    CollectionFileEngine.this.saveEntityAndPreview(entity, isFirstFavorite);
                } else {
                    if (null != context) {
                        DialogUtil.showDialog(context, null,
                                AppContext2.getString(R.string.forward_file_not_exist,
                                        IMsg.get().getFileTypeStr(entity.firstItem)),
                                AppContext2.getString(R.string.favorite_only_text),
                                AppContext2.getString(R.string.forward_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                CollectionFileEngine.this.saveEntityAndPreview(entity, isFirstFavorite);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                });
                    } else {
                        CollectionFileEngine.this.saveEntityAndPreview(entity, isFirstFavorite);
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(AppContext2.getString(R.string.forward_file_not_exist,
                                        IMsg.get().getFileTypeStr(entity.firstItem)));
                            }
                        }, 1200);
                    }
                }

            }


        });

        return isFirstFavorite;
    }

    /**
     * Shortcut that looks the message up and favorites it with type 0.
     */
    public void addSingleFavoriteItem(long userId, long convId, int msgId, Activity context) {
        addMessageItemFavorite(userId, convId, msgId, 0, context);
    }

    public void addMessageItemFavorite(long userId, long convId, int msgId,
                                       int type, Activity context) {
        // A lookup that finds nothing yields null, and the next call then falls back to the
        // preview entity.
        ChatMessageItem messageItem = IMsg.get().getMessageItem(userId, convId, msgId);
        addSingleFavoriteItem(messageItem, type, context);
    }


    /**
     * With a null message it favorites the current preview entity; otherwise it prefers the
     * message IMsg returns for the conversation and message body, falling back to the given item.
     * The first-use dialog is shown before the null check, so it can appear even when the method
     * returns early.
     */
    public void addSingleFavoriteItem(final ChatMessageItem messageItem, final int type, final Activity context) {
        final boolean isFirstFavorite;
        CollectionFileModel collectionEntity = null;
        ChatMessageItem appointMessageItem = null;
        long msgId = 0;
        isFirstFavorite = showFirstFavoriteTip(context);

        if (messageItem == null) {
            collectionEntity = CollectionFileEngine.this.previewEntity;
        } else {
            appointMessageItem = IMsg.get().getAppointMessageItem(
                    messageItem.getConversationId(),
                    messageItem.getMessage());
            msgId = messageItem.getId();
            collectionEntity = new CollectionFileModel(null == appointMessageItem ? messageItem
                    : appointMessageItem, type);
        }
        if (collectionEntity == null) {
            Logger3.error("jdoe", "addFavoriteItem", "no this message and convitem");
            return;
        }

        // Preview marking happens here, before the file check, which is why the callback below
        // calls saveEntity and not saveEntityAndPreview.
        if (previewEntity != null) {
            // With a null message, msgId stays 0, so the preview is marked only if its origMsgIds is
            // 0.
            if (msgId == previewEntity.origMsgIds) {
                previewEntity.faved = 1;
            }
        }

        final CollectionFileModel finalCollectionEntity = collectionEntity;
        // The file checked and named in the dialog is the same item the model was built from: the
        // preview's first item, the found message, or the given one.
        final ChatMessageItem fileItem = null == messageItem ? collectionEntity.firstItem
                : (null == appointMessageItem ? messageItem : appointMessageItem);
        IMsg.get().checkFileStatus(context,
                fileItem,
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errCode) {
                        // Same three-way choice on code 15 as in addCollectionEntity, but it saves
                        // with the plain saveEntity.
                        if (15 != errCode) {
                            CollectionFileEngine.this.saveEntity(finalCollectionEntity, isFirstFavorite);
                        } else {
                            if (null != context) {
                                DialogUtil.showDialog(context, null,
                                        AppContext2.getString(R.string.forward_file_not_exist,
                                                IMsg.get().getFileTypeStr(fileItem)),
                                        AppContext2.getString(R.string.favorite_only_text),
                                        AppContext2.getString(R.string.forward_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        CollectionFileEngine.this.saveEntity(finalCollectionEntity, isFirstFavorite);
                                                        break;

                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                            } else {
                                CollectionFileEngine.this.saveEntity(finalCollectionEntity, isFirstFavorite);
                                ThreadUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(AppContext2.getString(R.string.forward_file_not_exist,
                                                IMsg.get().getFileTypeStr(fileItem)));
                                    }
                                }, 1200);
                            }
                        }

                    }


                });
    }

    /**
     * Reports through result: 1 for a null message or a refused save, 0 for a save that went
     * through. In the code-15 branches the save result is not reported and result is never called.
     */
    public void addSingleFavoriteItem(ChatMessageItem msg, final Activity context, final Callback3<Integer> result) {
        final boolean isFirstFavorite;
        final CollectionFileModel collectionEntity;
        if (msg == null) {
            Logger3.error("CollectionFileEngine", "addSingleFavoriteItem msg is null");
            if (null != result) {
                result.call(1);
            }
            return;
        }
        isFirstFavorite = showFirstFavoriteTip(context);

        // Builds the model with type 0; checkFileStatus then looks at the model's first item.
        collectionEntity = new CollectionFileModel(msg, 0);
        IMsg.get().checkFileStatus(context,
                collectionEntity.firstItem,
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errCode) {
                        // Only this branch feeds the saveEntityAndPreview result back to the
                        // caller.
                        if (15 != errCode) {
                            if (CollectionFileEngine.this.saveEntityAndPreview(collectionEntity, isFirstFavorite)) {
                                if (null != result) {
                                    result.call(0);
                                }
                            } else {
                                if (null != result) {
                                    result.call(1);
                                }
                            }
                        } else {
                            if (null != context) {
                                DialogUtil.showDialog(context, null,
                                        AppContext2.getString(R.string.forward_file_not_exist,
                                                IMsg.get().getFileTypeStr(collectionEntity.firstItem)),
                                        AppContext2.getString(R.string.favorite_only_text),
                                        AppContext2.getString(R.string.forward_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        CollectionFileEngine.this.saveEntityAndPreview(collectionEntity, isFirstFavorite);
                                                        break;

                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                            } else {
                                CollectionFileEngine.this.saveEntityAndPreview(collectionEntity, isFirstFavorite);
                                ThreadUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show(AppContext2.getString(R.string.forward_file_not_exist,
                                                IMsg.get().getFileTypeStr(collectionEntity.firstItem)));
                                    }
                                }, 1200);
                            }
                        }

                    }


                });
    }

    /**
     * Does nothing unless AppContext2 accepts the URL. When description is null or empty, the
     * link's host bytes are used instead.
     */
    public void addSingleFavoriteItemAsLinkMessage(Activity activity, long senderId, String title,
                                                   String description, String linkUrl, String imageUrl, long senderRealMail) {
        Logger3.d("CollectionFileEngine", "addSingleFavoriteItemAsLinkMessage", "title", title, "url", linkUrl);

        if (AppContext2.isValidUrl(linkUrl)) {
            WwRichmessage.LinkMessage msg = new WwRichmessage.LinkMessage();
            msg.title = StringUtils.toBytes(title);
            msg.linkUrl = StringUtils.toBytes(linkUrl);
            msg.description = StringUtils.toBytesOrNull(description);
            msg.imageUrl = StringUtils.toBytesOrNull(imageUrl);
            // Covers both cases that toBytesOrNull can give: null, and an empty array.
            if (msg.description == null || msg.description.length <= 0) {
                msg.description = getDomain(linkUrl);
            }

            ChatMessageItem msgItem = IMsg.get().buildMessageItemForCollection(senderId, msg);
            if (msgItem != null) {
                // senderRealMail replaces the sender only when it is neither 0 nor -1, so either
                // of those keeps senderId.
                if (senderRealMail != 0 && senderRealMail != -1) {
                    msgItem.setSenderId(senderRealMail);
                }
            }
            // msgItem can be null here; it is passed on as it is.
            ICollectionFile.get().addSingleFavoriteItem(msgItem, activity, null);
        }
    }

    public void addSingleFavoriteItemAsTextMessage(Activity activity, long senderId, String textContent) {
        Logger3.d("CollectionFileEngine", "addSingleFavoriteItemAsTextMessage", "content", textContent);
        // Empty or null text adds nothing.
        if (!TextUtils.isEmpty(textContent)) {
            WwRichmessage.RichMessage message = IMsg.get().buildTextualMessage(textContent);
            ChatMessageItem msgItem = IMsg.get().buildMessageItemForCollection(senderId, message);
            ICollectionFile.get().addSingleFavoriteItem(msgItem, activity, null);
        }
    }

    public void checkServerUpdate() {
        getCollectionProtocol().CheckServerUpdate(0, 1);
    }

    public CollectionFileModel getPreviewEntity() {
        return previewEntity;
    }

    /**
     * The protocol's boolean return becomes spaceFull, and the two counters are passed to it as
     * holders for used and total space.
     */
    public void refreshUsage() {
        spaceFull = getCollectionProtocol().GetFavoriteUsage(usedSpace, totalSpace);
    }

    public long getTotalSpace() {
        return totalSpace.longValue();
    }

    public long getUsedSpace() {
        return usedSpace.longValue();
    }

    public boolean isSpaceFull() {
        return spaceFull;
    }

    /**
     * Returns a shallow copy, so callers can iterate while setFavoriteCache replaces the contents;
     * the models themselves are shared.
     */
    public ArrayList<CollectionFileModel> getFavoriteEntities() {
        ArrayList<CollectionFileModel> list = new ArrayList<>();
        list.addAll(favoriteCache);
        return list;
    }

    public void setSelectedChatEntities(List<CollectionFileModel> entities) {
        selectedChatEntities = entities;
    }

    /**
     * Replaces the contents in place rather than the list object; null or empty input just clears
     * it.
     */
    public void setFavoriteCache(List<CollectionFileModel> entities) {
        favoriteCache.clear();
        if (entities != null && entities.size() > 0) {
            favoriteCache.addAll(entities);
        }
    }

    /**
     * An empty set skips the protocol call; the ids are deleted in one batch.
     */
    public void cancelEmojiItems(Set<Integer> localIds) {
        if (AppContext2.isEmpty(localIds)) {
            return;
        }
        int[] ids = AppContext2.toIntArray(localIds);
        getCollectionProtocol().DeleteFavoriteCollection(ids);
    }

    /**
     * Deletes one favorite by local id and resets the preview's faved flag whichever id was
     * deleted.
     */
    public void cancelFavoriteByLocalId(int localId) {
        Logger3.d("CollectionFileEngine", "cancelFavoriteByLocalId():", localId);
        getCollectionProtocol().DeleteFavoriteCollection(new int[]{localId});
        SS.reportCount(78502182, "my_favorite_del", 1);
        if (previewEntity != null) {
            previewEntity.faved = 0;
        }
    }

    /**
     * Answers only from the preview entity's faved flag; messageId is not consulted.
     */
    public boolean checkSelectMessageFavoriteState(long messageId) {
        if (null == previewEntity) {
            return false;
        }
        if (previewEntity.faved == 1) {
            return true;
        }
        return false;
    }

    public void clearFavoriteCache() {
        if (favoriteCache != null) {
            favoriteCache.clear();
        }
    }

    /**
     * Same as cancelFavoriteByLocalId but deletes by message id; again the preview flag is cleared
     * whatever the id was.
     */
    public void cancelFavoriteByMessageId(long messageId) {
        Logger3.d("CollectionFileEngine", "cancelFavoriteByMessageId():", messageId);
        getCollectionProtocol().DeleteFavoriteCollectionByMsgIds(new long[]{messageId});
        SS.reportCount(78502182, "my_favorite_del", 1);
        if (previewEntity != null) {
            previewEntity.faved = 0;
        }
    }


    /**
     * Linear scan of the cache that returns the first model whose first item has this id, or null
     * when none does.
     */
    public CollectionFileModel findEntityByMessageId(long messageId) {
        if (favoriteCache == null) {
            return null;
        }
        for (CollectionFileModel entity : favoriteCache) {
            if (entity.firstItem.getId() == messageId) {
                return entity;
            }
        }

        return null;
    }

    public void setForwardMessageItem(ChatMessageItem item) {
        forwardMessageItem = item;
    }

    public boolean forwardMessage(Activity activity, Intent data) {
        return forwardMessage(activity, data, false);
    }

    /**
     * Picks the message to send: selectedImageItem when useSelectedImage is true, otherwise the
     * preview's first item, rebuilt through copyForwardMessages when its content type is 4 or 36.
     * Recipients of type 1 are gathered as users, and those of type 3 are sent to at once as
     * conversations.
     */
    public boolean forwardMessage(Activity activity, Intent data, boolean useSelectedImage) {
        if (data == null) {
            Logger3.error("CollectionFileEngine", "forwardMessage Error: data == null");
            return false;
        }
        IContactItem[] selectedItems = ISelectFactory.get().getSelectedResultFromIntent(data);
        int forwardOpType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
        Logger3.d("CollectionFileEngine", "forwardMessage():", data.getLongExtra("extra_key_extra_data_long1", 0L),
                data.getLongExtra("extra_key_extra_data_long2", 0L));
        ChatMessageItem messageItem;
        if (useSelectedImage) {
            messageItem = selectedImageItem;
        } else {
            if (previewEntity == null) {
                Logger3.error("CollectionFileEngine", "forwardMessage Error: mPreviewMessageEntity == null");
                return false;
            }
            if (previewEntity.firstItem.getContentType() != 4 && previewEntity.firstItem.getContentType() != 36) {
                messageItem = previewEntity.firstItem;
            } else {
                messageItem = getInstance().copyForwardMessages(previewEntity);
            }
        }
        if (messageItem == null) {
            Logger3.error("CollectionFileEngine", "forwardMessage Error: messageItem == null");
            return false;
        }
        List<User> users = new ArrayList<>();
        boolean sent = false;
        for (IContactItem item : selectedItems) {
            int type = item.getType();
            if (type == 1) {
                users.add(item.getUser());
            } else if (type == 3) {
                // A failed validity check returns false straight away; forwards already sent to
                // earlier conversations stay sent and later items are skipped.
                if (activity != null && !IMsg.get().checkMessageSendValidity(activity, item.getItemId())) {
                    return false;
                }
                SS.reportCount(78502182, "my_favorite_send", 1);
                SendExtraInfo info = new SendExtraInfo(IMsg.get().parseRichMessage(data));
                info.readFromIntent(data, "select_extra_key_message_source_type");
                // The forward call is placed before the || so that it runs for every conversation
                // even when sent is already true.
                sent = IMsg.get().forwardMessage(activity, item.getItemId(), messageItem, -1L, info, null) || sent;
            }
        }
        boolean result = sent;
        if (!AppContext2.isEmpty(users)) {
            SS.reportCount(78502182, "my_favorite_send", 1);
            // Any op type except 0 and -1 sends to each user in turn and returns the combined
            // result. Otherwise all users go in one call, and that call's result replaces the
            // conversation results: two conversations sent but a failed batch gives false.
            if (forwardOpType != 0 && forwardOpType != -1) {
                // forward to each user separately
                for (User user : users) {
                    SendExtraInfo info = new SendExtraInfo(IMsg.get().parseRichMessage(data));
                    info.readFromIntent(data, "select_extra_key_message_source_type");
                    sent = IMsg.get().forwardMessage(activity, new User[]{user}, messageItem, info, null) || sent;
                }
                return sent;
            }
            User[] userArray = users.toArray(new User[users.size()]);
            SendExtraInfo info = new SendExtraInfo(IMsg.get().parseRichMessage(data));
            info.readFromIntent(data, "select_extra_key_message_source_type");
            result = IMsg.get().forwardMessage(activity, userArray, messageItem, info, null);
        }
        return result;
    }

    /**
     * Keeps favorites whose first item's file name has an extension that IFileDownload can
     * preview; entities with no first item or no file message are tested with an empty name.
     */
    public List<ChatMessageItem> getFavoriteImageFileData() {
        List<ChatMessageItem> localToCloudList = new ArrayList<>();
        ArrayList<CollectionFileModel> dataList = getFavoriteEntities();

        //判断是不是可以预览的image类型，如果是就添加到list
        for (CollectionFileModel data : dataList) {
            String fileName = "";
            if (data.firstItem != null) {
                if(data.firstItem.getFileMessage() != null){
                    fileName = StringUtils.bytesToString(data.firstItem.getFileMessage().fileName);
                }
            }
            String fileExt = FileUtil.getFileExtension(fileName);
            if (!IFileDownload.get().isImageTypeCanPreview(fileExt)) {
                continue;
            }
            localToCloudList.add(data.firstItem);
        }
        return localToCloudList;
    }

    /**
     * Collects the first item of every non-null selected entity without checking its type.
     */
    public List<ChatMessageItem> getSelectedChatImageList() {
        List<ChatMessageItem> localToCloudList = new ArrayList<>();
        if (selectedChatEntities != null && selectedChatEntities.size() > 0) {
            for (CollectionFileModel data: selectedChatEntities) {
                if (data != null && data.firstItem != null
                        ) {
                    localToCloudList.add(data.firstItem);
                }
            }
        }
        return localToCloudList;
    }

    public ChatMessageItem getSelectedImageItem() {
        return selectedImageItem;
    }

    /**
     * Also pushes the entity's target message to IMsg as its forward message; setting null only
     * clears the local field.
     */
    public void setPreviewEntity(CollectionFileModel entity) {
        previewEntity = entity;
        if (previewEntity != null) {
            IMsg.get().setForwardMessage(previewEntity.getTargetMessage());
        }
    }

    /**
     * Accepts first items with content type 4, 36 or 123 and returns a copy of the item whose
     * nested messages are filtered; anything else, or an empty nested list, gives null.
     */
    public ChatMessageItem copyForwardMessages(CollectionFileModel entity) {
        if(null != entity && null != entity.firstItem &&
            (entity.firstItem.getContentType() == 4
            || entity.firstItem.getContentType() == 36
            || entity.firstItem.getContentType() == 123
            )){
            WwRichmessage.ForwardMessages fbuilder = IMsg.get().getForwardMessages(entity.firstItem);
           
            if(null != fbuilder && fbuilder.messages.length > 0){
                List<WwRichmessage.ForwardMessage> filteredMessageList = new ArrayList<>();
                for(int index = 0 ; index < fbuilder.messages.length; index++){
                    WwRichmessage.ForwardMessage innerFbuilder = fbuilder.messages[index];
                    //filter voice message
                    if(innerFbuilder.contenttype == 9
                            || innerFbuilder.contenttype == 16
                            || innerFbuilder.contenttype == 21){
                        //copy the original message's metadata, then replace its content with a text message
                        WwRichmessage.ForwardMessage internalfbuilder = new WwRichmessage.ForwardMessage();
                        internalfbuilder.contenttype = 0;
                        internalfbuilder.time = innerFbuilder.time;
                        internalfbuilder.uin = innerFbuilder.uin;
                        internalfbuilder.isReceipt = innerFbuilder.isReceipt;
                        internalfbuilder.corpId = innerFbuilder.corpId;
                        internalfbuilder.corpName = innerFbuilder.corpName;
                        internalfbuilder.convType = innerFbuilder.convType;
                        internalfbuilder.conversationId = innerFbuilder.conversationId;
                        internalfbuilder.wechatOpenid = innerFbuilder.wechatOpenid;
                       
                        Logger3.d("CollectionFileEngine", "filterVoiceMsg","fbuilder.corpId",internalfbuilder.corpId,
                                "fbuilder.corpName",internalfbuilder.corpName);

                        String contentText = AppContext2.getString(R.string.favorite_forward_voice_message);
                        WwRichmessage.RichMessage msgentity = IMsg.get().buildTextualMessage(contentText);
                        // The placeholder's body is a textual rich message built from a localized
                        // string, attached as the rich-message extension.
                        internalfbuilder.setExtension(WwRichmessage.rICHMESSAGE, msgentity);
                        filteredMessageList.add(internalfbuilder);
                    } else{
                        filteredMessageList.add(innerFbuilder);
                    }

                }

                if(filteredMessageList.size() <= 0){
                    return null;
                }
                WwRichmessage.ForwardMessages fbuilderfiltered = new WwRichmessage.ForwardMessages();

                
                // The array is sized exactly, so toArray fills it and returns the same array.
                fbuilderfiltered.messages = new WwRichmessage.ForwardMessage[filteredMessageList.size()];
                fbuilderfiltered.messages = filteredMessageList.toArray(fbuilderfiltered.messages);
                fbuilderfiltered.isHistoryForward = fbuilder.isHistoryForward;

                // The entity's summary is the title; when it is empty, the conversation's
                // merged-forward name is used.
                String forwardMsgTitle = entity.summary;
                if(StringUtils.isEmpty(forwardMsgTitle)){
                    forwardMsgTitle = IMsg.get().getMergeForwardMessageName(entity.firstItem.getConversationId());
                }
                fbuilderfiltered.messageTitle = forwardMsgTitle.getBytes();
                
                // Works on a copy of the base item, so the stored favorite's own message is never
                // changed.
                ChatMessageItem filteredCMI = IMsg.get().copyBaseItem(entity.firstItem);
                IMsg.get().setMessageEntity(filteredCMI, fbuilderfiltered);
                return filteredCMI;
            }else{
                return null;
            }
           
        } else{
            return null;
        }
    }

    /**
     * Needs both ids to match, the server id against getId and the client id against getSubId; the
     * loop does not stop at a hit, so the last match becomes the preview.
     */
    public void setSelectedChatImageEntity(long serverMsgId, long clientMsgId) {
        if (selectedChatEntities != null && selectedChatEntities.size() > 0) {
            for (CollectionFileModel data : selectedChatEntities) {
                if (data != null && data.firstItem != null
                        && serverMsgId == data.firstItem.getId()
                        && clientMsgId == data.firstItem.getSubId()) {
                    setPreviewEntity(data);
                }
            }
        }
    }

    public void setSelectedImageItem(ChatMessageItem item) {
        selectedImageItem = item;
    }

    /**
     * Shows the first-use dialog only once: the preference defaults to true and is set to false as
     * soon as the dialog is shown. With a null activity it returns false and leaves the preference
     * alone, so the tip stays pending. Callers pass the result on as saveEntity's firstFavorite
     * flag.
     */
    public boolean showFirstFavoriteTip(Activity activity) {
        boolean isFirstFavorite = AppEnvironment.getInstance().getPreferences().
                getBoolean("key_favorite_first", true);
        if (null != activity) {
            if (isFirstFavorite) {
                DialogUtil.showDialog(activity, AppContext2.getString(R.string.favorite_tip_title),
                        AppContext2.getString(R.string.favorite_tip_desc1),
                        AppContext2.getString(R.string.favorite_tip_desc2), null, null);
                AppEnvironment.getInstance().getPreferences().setBoolean("key_favorite_first", false);
                return true;
            }
        }
        return false;
    }
}

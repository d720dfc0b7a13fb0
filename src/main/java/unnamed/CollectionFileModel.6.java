package unnamed;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds one collection entry and its decoded messages. buildItems turns each serialized message
 * into display items and rewrites ids, urls and keys through favMap. dirty and errorCode are only
 * ever set here, never reset.
 */
public class CollectionFileModel implements CollectionItem {

    public int localId;
    public long conversationId;
    public HashMap<String, WwCollection.WWFavMap> favMap;
    public boolean dirty;
    public int errorCode;
    public long senderId;
    public WwCollection.WWCollectionContent content;
    public ChatMessageItem currentItem;
    public ChatMessageItem firstItem;
    public ArrayList<ChatMessageItem> messageList;
    public long mTime;
    public WwRichmessage.VideoMessage videoMessage;
    public WwRichmessage.FileMessage fileMessage;
    public WwRichmessage.LocationMessage locationMessage;

    /**
     * rewrite and useLocalFile decide whether favMap remaps are applied and whether local copies
     * are preferred. currentTime is passed only to logging and forward parsing.
     */
    private void buildItems(boolean rewrite, boolean useLocalFile, long currentTime,
                            WwCollection.WWCollectionUserBriefInfo[] wWCollectionUserBriefInfos) {
        // With no content or an empty list, nothing is touched: messageList, firstItem and
        // currentItem keep their values.
        if (this.content == null) return;
        if (this.content.contentList.length <= 0) {
            return;
        }
        byte[][] bytesList = this.content.contentList;
        WwMessage.Message message;
        int j = 0;
        for (byte[] bytes : bytesList) {
            // item goes into messageList, current becomes currentItem
            ChatMessageItem item = null;
            ChatMessageItem current = null;
            try {
                // An entry that fails to parse is logged and skipped, and the loop goes on.
                message = WwMessage.Message.parseFrom(bytes);
            } catch (Exception e) {
                Logger3.d("CollectionEntity", "exception e=", e);
                message = null;
            }
            if (message == null) continue;
            // Entries whose type is not listed, and which isDynamicExpression does not accept, are
            // skipped. They leave messageList, currentItem and the name counter untouched. Types
            // 29 and 104 reach their case only through isDynamicExpression.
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
            if (IMsg.get().isNewUserItem(message.contentType)) {
                switch (message.contentType) {
                    case 6: {
                        try {
                            // The field keeps the last location entry parsed.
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
                    case 101: {
                        // For these image types, the remap runs only when rewrite is set or local
                        // files are not used. favMap must then be non-null, or the lookup throws
                        // inside the try and is logged.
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
                            // A second blank item of the same kind is kept. It serves as the
                            // template for the rebuild below and as current when this case throws.
                            // It is still null if the throw came before this point.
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
                                // In this branch dirty is set and the key and url are cleared even
                                // when no map entry matches. Each of the three ids is replaced
                                // only by its own entry's non-empty newMailId. For example, a
                                // fileId "a" whose entry has newMailId "b" becomes the bytes of
                                // "b".
                                if (message.contentType == 48) {
                                    targetMap = favMap.get(StringUtils.bytesToString(imageMessage.fileId));
                                    WwCollection.WWFavMap targetMap2 = favMap.get(StringUtils.bytesToString(imageMessage.midThumbnailFileId));
                                    WwCollection.WWFavMap targetMap3 = favMap.get(StringUtils.bytesToString(imageMessage.thumbnailFileId));
                                    item.setContentType(48);
                                    dirty = true;
                                    Logger3.d("parseMsg", "after targetMap.newPicUrl used kContentImageWWFTNEncrypt");
                                    // Under this type, the stored key and url are replaced by
                                    // empty bytes. The ids below carry the reference instead.
                                    imageMessage.aesKey = "".getBytes();
                                    imageMessage.url = "".getBytes();
                                    imageMessage.fileName = imageMessage.fileName;
                                    imageMessage.size = imageMessage.size;
                                    imageMessage.width = imageMessage.width;
                                    imageMessage.height = imageMessage.height;
                                    imageMessage.voiceTime = 0;
                                    imageMessage.fileId = imageMessage.fileId;
                                    if (IMsg.get().isInstanceOfWechatImageMessageItem(item)) {
                                        // The auth key is read from the item just built from this
                                        // message.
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
                                    // The lookup key is fileId for types 14 and 19, and url for
                                    // the other image types.
                                    if (message.contentType == 14 ||
                                            message.contentType == 19) {
                                        targetMap = favMap.get(StringUtils.bytesToString(imageMessage.fileId));
                                    } else {
                                        targetMap = favMap.get(StringUtils.bytesToString(imageMessage.url));
                                    }
                                    String targetAeskey = StringUtils.bytesToString(imageMessage.aesKey);
                                    if (targetMap != null && !StringUtils.isEmpty(targetMap.newPicUrl)) {
                                        targetAeskey = StringUtils.decodeString(targetMap.aeskey);
                                        // The content type is written to message as well as item,
                                        // because the item is rebuilt from message below and that
                                        // rebuild discards the earlier setContentType on item.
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
                                        // The content must be serialized again before the rebuild,
                                        // so the new item carries the replaced url and key.
                                        message.content = MessageNano.toByteArray(imageMessage);

                                        // The spare item is used here, so the rebuilt item starts
                                        // blank and not from the one already filled in above.
                                        item = IMsg.get().createCollectionMessageItem(newItem,
                                                this.conversationId,
                                                message,
                                                0,
                                                this.senderId, this.mTime);
                                    }
                                    // This runs after any rebuild and changes only imageMessage.
                                    // message.content is not serialized again, so these ids reach
                                    // the item only through setMessageEntity at the end of this
                                    // case. targetAeskey is the map key only when newPicUrl was
                                    // set; otherwise it is the original key.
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
                                    // The map's weight field is used as the width. Both values
                                    // must be positive before they replace the parsed size.
                                    if (isWechatImage && (imageMessage != null) && (targetMap != null) && (targetMap.weight > 0) && (targetMap.height > 0) && (imageMessage != null)) {
                                        imageMessage.width = targetMap.weight;
                                        imageMessage.height = targetMap.height;
                                    }
                                }
                            }
                            // The logged ids and key are the final ones after any remap.
                            logFileLoadOrDownload(
                                    String.valueOf(message.contentType),
                                    StringUtils.bytesToString(imageMessage.fileId),
                                    StringUtils.bytesToString(imageMessage.aesKey),
                                    StringUtils.bytesToString(imageMessage.url),
                                    currentTime);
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
                        // Type 102 uses the variant items. For other file types, both objects fall
                        // back to the default file items, and item and current stay separate
                        // objects.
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
                            String aeskey1 = StringUtils.bytesToString(fileMessage.aesKey);
                            int fileState = 0;
                            if (IMsg.get().isWechatFile(message.contentType)) {
                                fileState = IFileDownload.get().getWechatFileDownloadState(item.getUrl(), item.getContent().toString(), item.getFileSize());
                            } else {
                                fileState = IFileDownload.get().getFileState(StringUtils.bytesToString(fileMessage.fileId),
                                        StringUtils.bytesToString(fileMessage.fileName),
                                        fileMessage.size, StringUtils.bytesToString(fileMessage.aesKey));
                            }

                            // Only a state of exactly 257 counts as downloaded.
                            boolean isFileDownloaded = 257 == fileState ? true : false;
                            String fileId1 = StringUtils.bytesToString(fileMessage.fileId);
                            if (IMsg.get().isWechatFile(message.contentType)) {
                                fileId1 = message.url;
                            }

                            // For the file types accepted by isWechatFile, the lookup key is
                            // message.url, not the file id. A matching entry needs a non-empty
                            // newMailId to replace the id and key.
                            WwCollection.WWFavMap fileMap = favMap.get(fileId1);
                            if (fileMap != null && !StringUtils.isEmpty(fileMap.newMailId)) {
                                aeskey1 = StringUtils.decodeString(fileMap.aeskey);
                                if (fileMap.msgContentType > 0) {
                                    item.setContentType(fileMap.msgContentType);
                                    message.contentType = fileMap.msgContentType;
                                    dirty = true;
                                }
                                fileId1 = fileMap.newMailId;
                            }
                            // this.fileMessage is the same object as the local fileMessage, so the
                            // writes below change both. The field keeps the last file entry
                            // parsed.
                            this.fileMessage = fileMessage;
                            this.fileMessage.fileId = fileId1.getBytes();
                            this.fileMessage.aesKey = aeskey1.getBytes();
                            this.fileMessage.fileName = fileMessage.fileName;
                            this.fileMessage.size = fileMessage.size;
                            this.fileMessage.width = 0;
                            this.fileMessage.height = 0;
                            this.fileMessage.voiceTime = 0;
                            message.content = MessageNano.toByteArray(this.fileMessage);
                            // This is built after the content was serialized again, so current
                            // carries the remapped id and key. item was built from the earlier
                            // bytes.
                            current = IMsg.get().createCollectionMessageItem(
                                    current,
                                    this.conversationId,
                                    message,
                                    0,
                                    this.senderId, this.mTime);
                            // current copies item's type, because the remap above sets the new
                            // type on item.
                            current.setContentType(item.getContentType());

                            IMsg.get().setMessageEntity(current, this.fileMessage);
                            // The local copy is used only when useLocalFile is set and the file
                            // state showed it downloaded.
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
                        // Type 103 uses the variant items. Otherwise default video items are
                        // created where they are first built.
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
                            // For videos not accepted by isWechatVideo, the preview key gets one
                            // "/0" suffix if it has none: "abc" becomes "abc/0", and "abc/0" stays
                            // as it is.
                            if (!IMsg.get().isWechatVideo(message.contentType) && !previewUrl.endsWith("/0")) {
                                previewKey = previewUrl + "/0";
                            } else {
                                previewKey = previewUrl;
                            }
                            String targetPicUrl = previewUrl;
                            String targetVideoId = videoId;
                            String targetAeskey = aesKey;
                            String targetThumbnailId = thumbnailId;
                            // For type 51, the key is always cleared and the type forced to 51.
                            // The video and thumbnail ids are replaced only by entries with a
                            // non-empty newMailId.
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
                                // Type 23 needs both newPicUrl and newMailId in the entry. A
                                // mapped type of 23 is stored on the item as 5, and the key is
                                // left as parsed.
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
                                    // The preview url is looked up by previewKey and the video id
                                    // by the raw videoId. Only the video entry supplies a new key
                                    // and type.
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
                                // This second lookup uses the id after any remap above, so entries
                                // can chain. If "v1" maps to newMailId "v2" and the entry for "v2"
                                // has type 51, the ids switch again to that entry's values and the
                                // key is cleared. If nothing matches the id, previewKey is tried.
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
                            // videoMessage and video are one object, so every write below also
                            // changes video. The field keeps the last video entry parsed.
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
                            // message.content is not serialized again in this case, so current
                            // starts from the original bytes. Its video content is then replaced
                            // by setVideoContent.
                            current = IMsg.get().createCollectionMessageItem(
                                    current == null ? IMsg.get().newVideoMessageItem() : current,
                                    this.conversationId, message, 0, this.senderId, this.mTime);
                            // current takes item's type, which the branches above may have
                            // changed.
                            current.setContentType(item.getContentType());
                            IMsg.get().setVideoContent(current, videoMessage);
                            // The stored preview path is kept only if that file exists on disk;
                            // otherwise the remapped preview url is used.
                            if (useLocalFile && isFileDownloaded) {
                                String localPreview = StringUtils.bytesToString(video.previewImgUrl);
                                if (!FileUtil.isFileExist(localPreview)) {
                                    localPreview = targetPicUrl;
                                }
                                // The chosen preview is encoded back into video before it is
                                // logged and set on item.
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
                        // The item is built before the content is parsed. A parse failure still
                        // adds it to messageList without a file message, while current stays null.
                        try {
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
                            // The id and key are written back only when rewrite is set. The type
                            // change and dirty above apply either way.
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
                            // current holds the forwarded messages as processed by
                            // parseForwardMessages, with currentTime and useLocalFile. item holds
                            // them as parsed.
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
                            current = IMsg.get().newMultipleMessageItem();
                            current = IMsg.get().createCollectionMessageItem(
                                    current, this.conversationId, message, 0, this.senderId, this.mTime);
                            WwRichmessage.ForwardMessages forwardMessages = WwRichmessage.ForwardMessages.parseFrom(message.content);
                            WwRichmessage.ForwardMessages parsedMessages = parseForwardMessages(forwardMessages, currentTime, useLocalFile);
                            IMsg.get().setMessageEntity(current, parsedMessages);

                            // The refresh must follow setMessageEntity, since it works from the
                            // entity just set. The same holds for item below.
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
                        // Type 104 uses its own item. Otherwise the default dynamic expression
                        // item is created after parsing.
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
                            IMsg.get().setMessageEntity(item, emotionMessage);
                            EmojiInfo emojiInfo = IMsg.get().getEmojiInfo(item);
                            String mailIdUrl = StringUtils.bytesToString(emotionMessage.url);
                            String mailId = StringUtils.bytesToString(emotionMessage.fileId);
                            String espKey = StringUtils.bytesToString(emotionMessage.aesKey);
                            String emoUrl = mailIdUrl;
                            String coverUrl = "";

                            if (rewrite) {
                                if (!mailIdUrl.endsWith("/0")) {
                                    String fullUrl = mailIdUrl + "/0";
                                }
                                // The lookup goes by fileId first and by url only if that misses
                                // or has an empty newPicUrl. errorCode takes the entry's saveRet
                                // even when it is zero, so it replaces any earlier value. dirty is
                                // set only for a positive saveRet.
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

                                // The rejection check runs only when the message has a source. A
                                // rejected url sets errorCode to 1 and marks dirty.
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
                                // The emoji url is set only under rewrite. Otherwise emoUrl stays
                                // the message's own url and is used only for the fallback cover
                                // below.
                                emojiInfo.setEmoUrl(emoUrl);
                            }

                            String staticUrl = StringUtils.bytesToString(emotionMessage.staticUrl);

                            // A cover from the map wins over the message's static url. If the
                            // result is still empty, a thumbnail url derived from emoUrl is used.
                            if (!StringUtils.isEmpty(coverUrl)) {
                                staticUrl = coverUrl;
                            }
                            if (StringUtils.isEmpty(staticUrl)) {
                                staticUrl = BitmapCache.getInstance().getThumbnailUrl(emoUrl, 1, false);
                            }
                            emojiInfo.setCoverUrl(staticUrl);

                            if (StringUtils.isEmpty(emojiInfo.getCoverUrl())) {
                                Logger3.warn("CollectionEntity", "parseMsg collection no cover", emojiInfo.getEmoUrl());
                            }

                            // The emoji info is tagged with this collection's localId.
                            emojiInfo.mCollectionId = localId;
                            IMsg.get().setEmojiInfo(item, emojiInfo);
                        } catch (Exception e) {
                            Logger3.d("CollectionEntity", "exception e=", e);
                        }
                        break;
                    }
                    default: {
                        try {
                            // No template item is passed here. The content is refreshed only when
                            // creation did not throw.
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
                // Listed types that isNewUserItem rejects are read as rich messages.
                WwRichmessage.RichMessage richMessage = null;
                try {
                    richMessage = WwRichmessage.RichMessage.parseFrom(message.content);
                } catch (Exception e) {
                    Logger3.d("CollectionEntity", "exception e=", e);
                }
                // an unparsable rich message ends the whole loop
                if (richMessage == null) break;
                ChatMessageItem tempItem = IMsg.get().newRichTextMessageItem();
                tempItem = IMsg.get().createCollectionMessageItem(tempItem, conversationId, message, 0, senderId, mTime);
                // The entity is set only when creation returned an item, and that possibly null
                // result is also stored in item and current.
                if (tempItem != null) {
                    IMsg.get().setMessageEntity(tempItem, richMessage);
                }
                item = tempItem;
                current = tempItem;
            }

            // The list is created for the first entry that gets this far, even when its item is
            // null. So an empty non-null list is possible. Items are appended and the list is
            // never cleared here.
            if (messageList == null) {
                messageList = new ArrayList<ChatMessageItem>();
            }
            // Sender names pair with built items in order, not with content entries. j only
            // advances when item is non-null, so if the second of three entries fails, the third
            // item takes name index 1. With two names and three items, the third gets none.
            if (item != null) {
                if (j++ < AppContext.sizeOf(wWCollectionUserBriefInfos)) {//避免数组越界问题
                    String name = StringUtils.toUserName(wWCollectionUserBriefInfos[j - 1].userName);
                    if (!TextUtils.isEmpty(name)) {
                        IMsg.get().setMessageItemSenderName(item, name);
                    }
                }
                messageList.add(item);
            }
            // This is overwritten for every entry that gets this far, including with null when a
            // case throws. After the loop it reflects only the last such entry.
            currentItem = current;
        }

        // firstItem changes only when the list has items; otherwise it keeps its previous value.
        if (messageList != null && messageList.size() > 0) {
            firstItem = messageList.get(0);
        }
    }
}

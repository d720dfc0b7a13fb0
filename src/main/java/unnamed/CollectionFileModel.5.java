package unnamed;
import android.text.TextUtils;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionConvBriefInfo;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionExtraSearchData;
import com.tencent.wework.foundation.model.pb.WwCollection$WWCollectionUserBriefInfo;
import com.tencent.wework.foundation.model.pb.WwCollection$WWFavMap;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A collection item built from forwarded messages. favMap maps original file ids and URLs to their
 * re-uploaded entries.
 */
public class CollectionFileModel implements CollectionItem {
    /**
     * Filled by addFavMap. Entries added there do not go into favMap.
     */
    public List<WwCollection$WWFavMap> favMapList;
    /**
     * Read by parseForwardMessages and never filled in this class. It must be set before any media
     * message is parsed.
     */
    public HashMap<String, WwCollection$WWFavMap> favMap;

    /**
     * Accumulates across parseForwardMessages calls and is never cleared here.
     */
    public ArrayList<WwRichmessage.ForwardMessage> forwardMessages;
    public WwCollection$WWCollectionExtraSearchData extraSearchData;
    public MessageSummary[] combinedMessages;


    public String summary;

    /**
     * Null arguments leave the matching field at its default. Non-null arrays are assigned as
     * given.
     */
    private WwCollection$WWCollectionExtraSearchData buildExtraSearchData(String[] searchDataFileName, String[] searchDataFullSearchText, WwCollection$WWCollectionUserBriefInfo[] userBrief, WwCollection$WWCollectionConvBriefInfo[] convBrief) {
        WwCollection$WWCollectionExtraSearchData searchData = new WwCollection$WWCollectionExtraSearchData();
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
     * Builds a favMap entry, appends it to favMapList, which is created on first use, and returns
     * it.
     */
    private WwCollection$WWFavMap addFavMap(byte[] newMailId, String newPicUrl, byte[] aesKey, byte[] wxAuthKey, int msgContentType, boolean collectionPicFull, boolean hasCoverUrl, byte[] coverUrl, byte[] emotionPicMd5, boolean thirdEncrypy) {
        int i = 1;
        if (this.favMapList == null) {
            this.favMapList = new ArrayList<>();
        }
        WwCollection$WWFavMap tmpFavMap = new WwCollection$WWFavMap();
        tmpFavMap.orgMailId = StringUtil.bytesToString(newMailId);
        tmpFavMap.orgPicUrl = StringUtil.safeString(newPicUrl);
        tmpFavMap.thirdEncrypy = thirdEncrypy ? 1 : 0;
        // A null or empty key leaves aeskey at its default.
        if (aesKey != null && aesKey.length > 0) {
            tmpFavMap.aeskey = aesKey;
        }
        tmpFavMap.msgContentType = msgContentType;
        // collectionPicType is 1 for a full picture and 2 otherwise.
        if (!collectionPicFull) {
            i = 2;
        }
        tmpFavMap.collectionPicType = i;
        // newPicUrl and coverPicUrl are set only when a cover is flagged and the original picture
        // URL passes isUrl. Otherwise both stay at their defaults.
        if (hasCoverUrl && AppUtil.isUrl(tmpFavMap.orgPicUrl)) {
            tmpFavMap.newPicUrl = tmpFavMap.orgPicUrl;
            if (coverUrl != null) {
                tmpFavMap.coverPicUrl = StringUtil.bytesToString(coverUrl);
            }
        }
        tmpFavMap.wxauthkey = ByteUtil.encode(wxAuthKey);
        tmpFavMap.emotionpicmd5 = StringUtil.bytesToString(emotionPicMd5);
        this.favMapList.add(tmpFavMap);
        return tmpFavMap;
    }

    /**
     * Returns "" when there is no search data, no conversation entries, or the first entry has no
     * name. Only the first entry is consulted.
     */
    public static String getConvName(WwCollection$WWCollectionExtraSearchData searchData) {
        if (searchData == null) {
            return "";
        }
        if (searchData.convBriefInfos == null) {
            return "";
        }
        if (searchData.convBriefInfos.length <= 0) {
            return "";
        }
        WwCollection$WWCollectionConvBriefInfo convBrief = searchData.convBriefInfos[0];
        if (convBrief == null || convBrief.convName == null || convBrief.convName.length() <= 0) {
            return "";
        }
        return new String(convBrief.convName);
    }

    /**
     * filePassword is accepted but not included in the logged values.
     */
    private void logFileLoadOrDownload(String logTag, String fileIdOrMailId, String filePassword, String picUrl, long itemFileSize) {
        LogUtil.e("CollectionEntity", new Object[]{"FILE_LOAD_OR_DOWNLOAD parseMsg ", logTag, fileIdOrMailId, picUrl, itemFileSize});
    }

    /**
     * Rebuilds a forwarded-message bundle so that media ids, keys and URLs point at the entries in
     * favMap where one exists. It returns the rebuilt bundle. Side effects: it sets summary and
     * combinedMessages and appends to forwardMessages. favMap must be non-null once any message
     * reaches a media or file case.
     */
    private WwRichmessage.ForwardMessages parseForwardMessages(WwRichmessage.ForwardMessages fowardMsgs, long itemFileSize, boolean handleFileMsg) {
        WwRichmessage.ForwardMessage[] msgArray = null;
        WwRichmessage.ForwardMessages fowardMsgsBuilder = new WwRichmessage.ForwardMessages();
        // A null input or one with no messages returns null. summary, forwardMessages and
        // combinedMessages are then left untouched.
        if (fowardMsgs == null || fowardMsgs.messages.length <= 0) {
            return null;
        }
        // The title overwrites summary on every non-empty call.
        this.summary = StringUtil.bytesToString(fowardMsgs.messageTitle);
        // Created once and only appended to, so repeated calls accumulate entries.
        if (this.forwardMessages == null) {
            this.forwardMessages = new ArrayList<>();
        }
        ArrayList<WwRichmessage.ForwardMessage> tmp = new ArrayList<>();
        fowardMsgsBuilder.isHistoryForward = fowardMsgs.isHistoryForward;
        for (WwRichmessage.ForwardMessage fwdMsg : fowardMsgs.messages) {
            // true when the original message is kept instead of the rebuilt one
            boolean hasOrigContent = false;
            // Types of 1000 and above are skipped entirely.
            if (fwdMsg.contenttype < 1000) {
                // Any type neither listed here nor accepted by one of the three IMsg checks is
                // dropped silently. It reaches neither tmp nor forwardMessages.
                if (fwdMsg.contenttype == 2 || fwdMsg.contenttype == 7 || fwdMsg.contenttype == 8 || fwdMsg.contenttype == 9 || fwdMsg.contenttype == 5 || fwdMsg.contenttype == 6 || fwdMsg.contenttype == 0 || fwdMsg.contenttype == 13 || fwdMsg.contenttype == 78 || fwdMsg.contenttype == 15 || fwdMsg.contenttype == 16 || fwdMsg.contenttype == 17 || fwdMsg.contenttype == 23 || fwdMsg.contenttype == 14 || fwdMsg.contenttype == 19 || fwdMsg.contenttype == 48 || fwdMsg.contenttype == 20 || fwdMsg.contenttype == 221 || fwdMsg.contenttype == 49 || fwdMsg.contenttype == 21 || fwdMsg.contenttype == 50 || fwdMsg.contenttype == 22 || fwdMsg.contenttype == 51 || fwdMsg.contenttype == 26 || fwdMsg.contenttype == 58 || fwdMsg.contenttype == 76 || fwdMsg.contenttype == 34 || fwdMsg.contenttype == 80 || fwdMsg.contenttype == 123 || IMsg.get().isDynamicExpression(fwdMsg.contenttype) || IMsg.get().isWechatAppMessage(fwdMsg.contenttype) || IMsg.get().isForwardMessage(fwdMsg.contenttype)) {
                    // Types that pass the test above but are not listed here are stored unchanged,
                    // as the same object, in both tmp and forwardMessages. Only the listed types,
                    // plus 4 and 36, go through the switch and get a rebuilt message.
                    if (fwdMsg.contenttype != 8 && fwdMsg.contenttype != 9 && fwdMsg.contenttype != 5 && fwdMsg.contenttype != 7 && fwdMsg.contenttype != 15 && fwdMsg.contenttype != 16 && fwdMsg.contenttype != 17 && fwdMsg.contenttype != 23 && fwdMsg.contenttype != 14 && fwdMsg.contenttype != 19 && fwdMsg.contenttype != 48 && fwdMsg.contenttype != 20 && fwdMsg.contenttype != 221 && fwdMsg.contenttype != 49 && fwdMsg.contenttype != 22 && fwdMsg.contenttype != 51 && fwdMsg.contenttype != 21 && fwdMsg.contenttype != 50 && fwdMsg.contenttype != 26 && fwdMsg.contenttype != 58 && fwdMsg.contenttype != 76 && fwdMsg.contenttype != 34 && fwdMsg.contenttype != 4 && fwdMsg.contenttype != 36 && fwdMsg.contenttype != 123 && !IMsg.get().isDynamicExpression(fwdMsg.contenttype) && !IMsg.get().isWechatAppMessage(fwdMsg.contenttype)) {
                        tmp.add(fwdMsg);
                        this.forwardMessages.add(fwdMsg);
                    } else {
                        // This copies only the header fields. The content extension is attached by
                        // each case of the switch below.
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
                        LogUtil.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgBuilder.corpId", forwardMsgBuilder.corpId, "forwardMsgBuilder.corpName", forwardMsgBuilder.corpName});
                        switch (fwdMsg.contenttype) {
                            // These types go into tmp unchanged. The rebuilt header-only message
                            // still reaches forwardMessages when handleFileMsg is false.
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
                                // WeChat videos are keyed by their URL and others by videoId. The
                                // same key is used for the favMap lookup and the download-state
                                // query.
                                if (IMsg.get().isWechatVideo(fwdMsg.contenttype)) {
                                    fileIdOrMailId = StringUtil.bytesToString(videoMsg.url);
                                } else {
                                    fileIdOrMailId = StringUtil.bytesToString(videoMsg.videoId);
                                }
                                String wcCoverUrl = StringUtil.bytesToString(videoMsg.thumbnailFileId);
                                String previewImgUrl = StringUtil.bytesToString(videoMsg.previewImgUrl);
                                String phoneCoverUrl = previewImgUrl;
                                if (!IMsg.get().isWechatVideo(fwdMsg.contenttype) && !previewImgUrl.endsWith("/0")) {
                                    phoneCoverUrl = previewImgUrl + "/0";
                                }
                                String origAesKey = StringUtil.bytesToString(videoMsg.aesKey);
                                WwCollection$WWFavMap tmpFavMap = this.favMap.get(fileIdOrMailId);
                                WwCollection$WWFavMap tmpMediaIdFavMap = this.favMap.get(phoneCoverUrl);
                                int wechatFileState;
                                if (IMsg.get().isWechatVideo(fwdMsg.contenttype)) {
                                    wechatFileState = IFileDownload.get().getWechatFileDownloadState(fileIdOrMailId, IMsg.get().getVideoName(fileIdOrMailId), videoMsg.size);
                                } else {
                                    wechatFileState = IFileDownload.get().getFileState(fileIdOrMailId, fileIdOrMailId, videoMsg.size, origAesKey);
                                }
                                String thumbnailId;
                                String filePassword;
                                // A download state of 257 always keeps the original video ids and
                                // key, whatever favMap holds. Every other state may redirect to
                                // favMap entries below.
                                if (wechatFileState != 257) {
                                    // Type 51 swaps in the new ids for the video and thumbnail
                                    // separately, each only when non-empty. It keeps the original
                                    // AES key.
                                    if (fwdMsg.contenttype == 51) {
                                        WwCollection$WWFavMap tmpMailIDFavMap = this.favMap.get(StringUtil.bytesToString(videoMsg.videoId));
                                        WwCollection$WWFavMap tmpMediaIdFavMap_thumNew = this.favMap.get(StringUtil.bytesToString(videoMsg.thumbnailFileId));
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
                                        WwCollection$WWFavMap resultFavMap;
                                        // Type 23 is redirected only when its entry has both a new
                                        // picture URL and a new mail id. It is then sent as type
                                        // 5, and the same entry also supplies the preview URL.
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
                                            filePassword = StringUtil.keyBytesToString(tmpFavMap.aeskey);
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
                                        // When no entry was found by file id, the entry found by
                                        // the "/0" cover URL decides the content type instead.
                                        WwCollection$WWFavMap typeFavMap = resultFavMap;
                                        if (resultFavMap == null) {
                                            typeFavMap = tmpMediaIdFavMap;
                                        }
                                        // This check runs even when the branch above kept the
                                        // original content. A fallback entry whose msgContentType
                                        // is 51 still switches the id, thumbnail and type and
                                        // clears hasOrigContent.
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
                                    hasOrigContent = true;
                                    filePassword = origAesKey;
                                    thumbnailId = wcCoverUrl;
                                }
                                // When the original is kept, tmp gets a fresh message carrying the
                                // original video.
                                if (handleFileMsg && hasOrigContent) {
                                    WwRichmessage.ForwardMessage forwardMsgToForwardBuilder = new WwRichmessage.ForwardMessage();
                                    forwardMsgToForwardBuilder.contenttype = fwdMsg.contenttype;
                                    forwardMsgToForwardBuilder.uin = fwdMsg.uin;
                                    forwardMsgToForwardBuilder.time = fwdMsg.time;
                                    forwardMsgBuilder.corpId = fwdMsg.corpId;
                                    forwardMsgBuilder.corpName = fwdMsg.corpName;
                                    forwardMsgBuilder.wechatOpenid = fwdMsg.wechatOpenid;
                                    LogUtil.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgBuilder.corpId", forwardMsgBuilder.corpId, "forwardMsgBuilder.corpName", forwardMsgBuilder.corpName});
                                    forwardMsgToForwardBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    forwardMsgBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    tmp.add(forwardMsgToForwardBuilder);
                                } else {
                                    // Otherwise the video extension is rewritten with the chosen
                                    // id, key, preview and thumbnail before it is attached.
                                    videoMsg.videoId = fileIdOrMailId.getBytes();
                                    videoMsg.size = videoMsg.size;
                                    videoMsg.aesKey = filePassword.getBytes();
                                    videoMsg.videoWidth = videoMsg.videoWidth;
                                    videoMsg.videoHeight = videoMsg.videoHeight;
                                    videoMsg.videoDuration = videoMsg.videoDuration;
                                    String newPicUrl;
                                    // A non-empty new picture URL on the cover entry takes
                                    // priority over the normalised "/0" cover URL.
                                    if (tmpMediaIdFavMap != null && !TextUtils.isEmpty(tmpMediaIdFavMap.newPicUrl)) {
                                        newPicUrl = tmpMediaIdFavMap.newPicUrl;
                                    } else {
                                        newPicUrl = StringUtil.safeString(phoneCoverUrl);
                                    }
                                    videoMsg.previewImgUrl = newPicUrl.getBytes();
                                    videoMsg.url = videoMsg.url;
                                    videoMsg.thumbnailFileId = StringUtil.stringToBytes(thumbnailId);
                                    forwardMsgBuilder.setExtension(WwRichmessage.vIDEOMESSAGE, videoMsg);
                                    tmp.add(forwardMsgBuilder);
                                }
                                // The log tag is "fowardMsg" followed by the type, for example
                                // "fowardMsg5".
                                StringBuilder fileId = new StringBuilder();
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
                                // WeChat images keep their URL as is. Other URLs get "/0" appended
                                // unless already present.
                                if (!imageUrl.endsWith("/0") && !isWxImage) {
                                    fullImageUrl = imageUrl + "/0";
                                } else {
                                    fullImageUrl = imageUrl;
                                }
                                // Type 48 clears url and aesKey to empty arrays. It replaces each
                                // of the three file ids on its own, only where favMap has a
                                // non-empty new mail id.
                                if (fwdMsg.contenttype == 48) {
                                    WwCollection$WWFavMap tmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.fileId));
                                    WwCollection$WWFavMap midTmpFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.midThumbnailFileId));
                                    WwCollection$WWFavMap thumbTempFavMap = this.favMap.get(StringUtil.bytesToString(imageMsg.thumbnailFileId));
                                    imageMsg.url = new byte[0];
                                    imageMsg.aesKey = new byte[0];
                                    imageMsg.fileName = imageMsg.fileName;
                                    imageMsg.size = imageMsg.size;
                                    imageMsg.width = imageMsg.width;
                                    imageMsg.height = imageMsg.height;
                                    imageMsg.voiceTime = imageMsg.voiceTime;
                                    imageMsg.fileId = imageMsg.fileId;
                                    if (tmpFavMap != null && tmpFavMap.newMailId != null && tmpFavMap.newMailId.length() > 0) {
                                        imageMsg.fileId = StringUtil.stringToBytes(tmpFavMap.newMailId);
                                    }
                                    imageMsg.midThumbnailFileId = imageMsg.midThumbnailFileId;
                                    if (midTmpFavMap != null && midTmpFavMap.newMailId != null && midTmpFavMap.newMailId.length() > 0) {
                                        imageMsg.midThumbnailFileId = StringUtil.stringToBytes(midTmpFavMap.newMailId);
                                    }
                                    imageMsg.thumbnailFileId = imageMsg.thumbnailFileId;
                                    if (thumbTempFavMap != null && thumbTempFavMap.newMailId != null && thumbTempFavMap.newMailId.length() > 0) {
                                        imageMsg.thumbnailFileId = StringUtil.stringToBytes(thumbTempFavMap.newMailId);
                                    }
                                    forwardMsgBuilder.contenttype = 48;
                                } else {
                                    WwCollection$WWFavMap tmpFavMap;
                                    // The lookup key depends on type: fileId for 14 and 19, the
                                    // raw URL for WeChat images, and the "/0" URL otherwise.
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
                                    // When handleFileMsg is set, an entry with an empty new
                                    // picture URL is ignored. Without it, any found entry is
                                    // applied.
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
                                    // An entry recorded as type 48 also replaces the three file
                                    // ids with its full-size, image and thumbnail ids.
                                    if (tmpFavMap != null && tmpFavMap.msgContentType == 48) {
                                        imageMsg.url = fileIdOrMailId.getBytes();
                                        imageMsg.aesKey = tmpFavMap.aeskey;
                                        imageMsg.fileName = imageMsg.fileName;
                                        imageMsg.size = imageMsg.size;
                                        imageMsg.width = imageMsg.width;
                                        imageMsg.height = imageMsg.height;
                                        imageMsg.voiceTime = imageMsg.voiceTime;
                                        imageMsg.fileId = StringUtil.stringToBytes(tmpFavMap.newPicMailIdFULLSIZEIMAGE);
                                        imageMsg.midThumbnailFileId = StringUtil.stringToBytes(tmpFavMap.newPicMailIdIMAGE);
                                        imageMsg.thumbnailFileId = StringUtil.stringToBytes(tmpFavMap.newPicMailIdTHUMBIMAGE);
                                        if (tmpFavMap.msgContentType > 0) {
                                            forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                        }
                                    }
                                    // Dimensions are taken from the entry only when both are
                                    // positive. The entry stores its width in the field named
                                    // weight.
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
                                hasOrigContent = false;
                                break;
                            }
                            // WeChat files are keyed by URL and others by fileId. Redirection
                            // needs a download state other than 257 and an entry with a non-empty
                            // new mail id.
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
                                String favMapKey = IMsg.get().isWechatFile(fwdMsg.contenttype) ? forwardWxUrl : fileIdOrMailId;
                                WwCollection$WWFavMap tmpFavMap = this.favMap.get(favMapKey);
                                int wechatFileState;
                                if (IMsg.get().isWechatFile(fwdMsg.contenttype)) {
                                    wechatFileState = IFileDownload.get().getWechatFileDownloadState(forwardWxUrl, fileName, fileMessage.size);
                                } else {
                                    wechatFileState = IFileDownload.get().getFileState(fileIdOrMailId, fileName, fileMessage.size, origAesKey);
                                }
                                String filePassword;
                                if (wechatFileState != 257 && tmpFavMap != null && !StringUtil.isEmpty(tmpFavMap.newMailId)) {
                                    if (tmpFavMap.msgContentType > 0) {
                                        forwardMsgBuilder.contenttype = tmpFavMap.msgContentType;
                                    }
                                    fileIdOrMailId = tmpFavMap.newMailId;
                                    filePassword = StringUtil.keyBytesToString(tmpFavMap.aeskey);
                                    hasOrigContent = false;
                                } else {
                                    hasOrigContent = true;
                                    filePassword = origAesKey;
                                }
                                // When the original is kept, a copy with the original file content
                                // goes into tmp. forwardMessages later receives fwdMsg itself.
                                if (handleFileMsg && hasOrigContent) {
                                    WwRichmessage.ForwardMessage forwardMsgToForwardBuilder = new WwRichmessage.ForwardMessage();
                                    forwardMsgToForwardBuilder.contenttype = fwdMsg.contenttype;
                                    forwardMsgToForwardBuilder.uin = fwdMsg.uin;
                                    forwardMsgToForwardBuilder.time = fwdMsg.time;
                                    forwardMsgToForwardBuilder.corpId = fwdMsg.corpId;
                                    forwardMsgToForwardBuilder.corpName = fwdMsg.corpName;
                                    forwardMsgToForwardBuilder.wechatOpenid = fwdMsg.wechatOpenid;
                                    LogUtil.log("CollectionEntity", new Object[]{"parseForwardMsgs", "forwardMsgToForwardBuilder.corpId", forwardMsgToForwardBuilder.corpId, "forwardMsgToForwardBuilder.corpName", forwardMsgToForwardBuilder.corpName});
                                    forwardMsgToForwardBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
                                    tmp.add(forwardMsgToForwardBuilder);
                                    forwardMsgBuilder.setExtension(WwRichmessage.fILEMESSAGE, fileMessage);
                                } else {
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
                            // These types are redirected without any download-state check. Id and
                            // key change only when the entry has a non-empty new mail id.
                            case 9:
                            case 16:
                            case 21:
                            case 50: {
                                WwRichmessage.FileMessage fileMsg = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                String orig_file_id = StringUtil.bytesToString(fileMsg.fileId);
                                WwCollection$WWFavMap tmpFavMap = this.favMap.get(orig_file_id);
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
                            // These types are replaced by a fixed text message from a string
                            // resource and sent as type 2.
                            case 26:
                            case 58:
                            case 76: {
                                StringBuilder textContentBuilder = new StringBuilder();
                                textContentBuilder.append(AppUtil.getString(2131824507));
                                WwRichmessage.RichMessage textMsg = IMsg.get().buildTextualMessage(textContentBuilder);
                                forwardMsgBuilder.contenttype = 2;
                                forwardMsgBuilder.setExtension(WwRichmessage.rICHMESSAGE, textMsg);
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = false;
                                break;
                            }
                            // The emotion content is copied and the type normalised to 29.
                            // hasOrigContent stays true, so with handleFileMsg set,
                            // forwardMessages gets the original message.
                            case 29:
                            case 104: {
                                WwRichmessage.EmotionMessage emotionMsg = (WwRichmessage.EmotionMessage) fwdMsg.getExtension(WwRichmessage.eMOTIONMESSAGE);
                                forwardMsgBuilder.setExtension(WwRichmessage.eMOTIONMESSAGE, emotionMsg);
                                forwardMsgBuilder.contenttype = 29;
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = true;
                                break;
                            }
                            // This becomes a text message of type 0. A file name "a.pdf" gives
                            // "[a.pdf]". With no file extension, a resource string is used.
                            case 34: {
                                StringBuilder textContentBuilder = new StringBuilder();
                                WwRichmessage.FileMessage fileMessage = (WwRichmessage.FileMessage) fwdMsg.getExtension(WwRichmessage.fILEMESSAGE);
                                if (fileMessage == null) {
                                    textContentBuilder.append(AppUtil.getString(2131824514));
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
                            // Type 80 reaches this case only when isDynamicExpression or
                            // isWechatAppMessage accepts it. Otherwise it is stored unchanged
                            // above.
                            case 80: {
                                WwRichmessage.RichMessage orig_msg = (WwRichmessage.RichMessage) fwdMsg.getExtension(WwRichmessage.rICHMESSAGE);
                                forwardMsgBuilder.setExtension(WwRichmessage.rICHMESSAGE, orig_msg);
                                forwardMsgBuilder.contenttype = 80;
                                tmp.add(forwardMsgBuilder);
                                hasOrigContent = true;
                                break;
                            }
                            // Unhandled types are logged and nothing is added to tmp.
                            // forwardMessages still gets an entry.
                            default:
                                LogUtil.warn("CollectionEntity", new Object[]{"parseForwardMsgs", fwdMsg.contenttype});
                                hasOrigContent = true;
                                break;
                        }
                        // The rebuilt message is stored unless handleFileMsg is set and the case
                        // kept the original. In that case the untouched fwdMsg is stored instead.
                        // For the default branch and the 29/104 and 80 cases, this list can
                        // therefore differ from what went into tmp.
                        if (!handleFileMsg || !hasOrigContent) {
                            this.forwardMessages.add(forwardMsgBuilder);
                        } else {
                            this.forwardMessages.add(fwdMsg);
                        }
                    }
                }
            }
        }

        // With no kept messages, the returned object's messages field is left at its default
        // instead of an empty array.
        if (tmp.size() > 0) {
            msgArray = new WwRichmessage.ForwardMessage[tmp.size()];
            fowardMsgsBuilder.messages = msgArray;
            fowardMsgsBuilder.messages = tmp.toArray(fowardMsgsBuilder.messages);
        }
        // This is built from the input messages, not from the rebuilt list in tmp. It uses
        // this.extraSearchData as it stands when the call is made.
        this.combinedMessages = toCollectionItems(fowardMsgs.messages, this.extraSearchData);
        return fowardMsgsBuilder;
    }
}

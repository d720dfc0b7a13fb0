/*
 * Holds one message row in the mixed detail view and opens a preview when the row is tapped. The
 * constructor registers the holder as the item view's click listener. setMessages stores the
 * current message, which onClick reads, so it must run before a tap can do anything. onClick tests
 * the message's kind in a fixed order: image, file, video, dynamic expression, location, chat
 * record, link. The first match opens a preview through the message, download or collection APIs;
 * a message of no listed kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

public class MixedDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ChatMessageItem mPrevMessage;
    ChatMessageItem mCurrentMessage;

    Activity mContext;

    public MixedDetailViewHolder(Activity context, View itemView) {
        super(itemView);
        mContext = context;
        bindClickListener(itemView);
    }

    public void setMessages(ChatMessageItem mPrevMessage, ChatMessageItem mCurrentMessage) {
        this.mPrevMessage = mPrevMessage;
        this.mCurrentMessage = mCurrentMessage;
    }

    /**
     * Always passes file type 3 and a false flag together with the caller's URLs, ids, key and
     * download type.
     */
    private static void previewVideo(WwRichmessage.VideoMessage vMsg, String videoPreviewImgUrl, String videoId, String videoUrl, String videoThumbnailId, String videoAesKey, int downloadType) {
        IMsg.get().previewVideoForCollection(
                AppContext2.appContext, vMsg, FILE_TYPE_VIDEO_FILE
                , downloadType, false
                , videoPreviewImgUrl, videoId, videoUrl, videoThumbnailId, videoAesKey);
    }

    private static final int FILE_TYPE_VIDEO_FILE = 3;

    private void previewVideoMessage() {
        // Returns without any preview when no video message can be read from the current message.
        WwRichmessage.VideoMessage messageVideo = IMsg.get().getPbVideoMessage(mCurrentMessage);

        if (messageVideo == null) {
            return;
        }

        String videoId = StringUtil2.emptyIfNull(messageVideo.videoId);//文件ID
        int downloadType = mCurrentMessage.getContentType();

        String videoAesKey = "";

        // Only content types 17 and 23 pass the message's AES key; for any other type, say 14, the
        // key stays an empty string.
        if (downloadType == 17
                || downloadType == 23)//加密文件
        {
            videoAesKey = StringUtil2.emptyIfNull(messageVideo.aesKey);//aes key
        }

        previewVideo(
                messageVideo,
                StringUtil2.emptyIfNull(messageVideo.previewImgUrl),
                videoId,
                StringUtil2.emptyIfNull(messageVideo.url), //视频下载用的url
                StringUtil2.emptyIfNull(messageVideo.thumbnailFileId),//视频缩略图的fileId
                videoAesKey,//aes key
                downloadType);
    }

    /**
     * The current message is handed to CollectionFileEngine before the preview activity starts.
     */
    private void previewFileMessage() {
        if (mCurrentMessage == null) {
            return;
        }
        CollectionFileEngine.getInstance().setForwardMessageItem(mCurrentMessage);

        int downloadType = mCurrentMessage.getContentType();
        // The file name and fileId fall back to an empty string without file info.
        String fileName = (mCurrentMessage != null
                && mCurrentMessage.getFileMessage() != null ? StringUtil2.emptyIfNull(mCurrentMessage.getFileMessage().fileName) : DEFAULT_STRING);
        // With no file info, the name and fileId fall back to DEFAULT_STRING, but size, key and
        // the other fields are still read from the message.
        long fileSize = mCurrentMessage.getFileSize();
        String fileId = (mCurrentMessage.getFileMessage() != null
                ? StringUtil2.emptyIfNull(mCurrentMessage.getFileMessage().fileId) : DEFAULT_STRING);
        int contentType = mCurrentMessage.getContentType();

        // A suffix is sent only for content type 15; other types send an empty string.
        String fileSuffix = DEFAULT_STRING;
        if (contentType == 15)
            fileSuffix = mCurrentMessage.getFileExt();

        // The content type is passed twice, once as the download type and once as the content
        // type, along with a fixed value of 4.
        IFileDownload.get().startFileDownloadPreviewActivity(
                mContext, mCurrentMessage.getConversationId(),
                mCurrentMessage.getId(), mCurrentMessage.getRemoteId(), mCurrentMessage.getSubId(),
                downloadType,
                fileName, fileSize,
                mCurrentMessage.getAesKey(), fileId,
                4,
                fileSuffix,
                contentType,
                mCurrentMessage.getImagePath(),
                mCurrentMessage.getBizParam1(),
                mCurrentMessage.getBizParam2(),
                mCurrentMessage.getMd5());
    }

    private static final String DEFAULT_STRING = "";

    private void previewImageMessage() {
        if (mCurrentMessage == null) {
            Logger3.t("MixedDetailViewHolder", "previewImage mMsgCurrent is null");
            return;
        }
        Logger3.d("MixedDetailViewHolder", "previewImage mMsgCurrent", mCurrentMessage);
        // The image is registered as the selected item before the viewer starts; the intent
        // carries the message URL, zero ids and a fixed value of 4.
        ICollectionFile.get().setSelectedImageItem(mCurrentMessage);
        Intent intent = IMsg.get().obtainIntent_ShowImageByImagePath(mContext, mCurrentMessage.getUrl(), 0L, 0L, 0L, 0L, 4, false);
        AppContext2.startActivity(mContext, intent);
    }

    private void bindClickListener(View itemView) {
        // A null view gets no listener, so taps on it never reach onClick.
        if (itemView == null)
            return;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first kind that matches wins, so a message that would pass several checks is
        // previewed as the earliest one.
        if (IMsg.get().isInstanceOfImageItem(mCurrentMessage)) {
            previewImageMessage();
        } else if (IMsg.get().isInstanceOfFileMessageItem(mCurrentMessage)) {
            previewFileMessage();
        } else if (IMsg.get().isInstanceOfVideoMessageItem(mCurrentMessage)) {
            previewVideoMessage();
        } else if (IMsg.get().isInstanceOfDynamicExpressionMessageItem(mCurrentMessage)) {
            IMsg.get().previewDynamicExpressionFromMixedDetailView(mContext, mCurrentMessage);
        } else if (IMsg.get().isInstanceOfLocationMessageIem(mCurrentMessage)) {
            IMsg.get().previewLocationFromMultiMessage(mContext, mCurrentMessage);
        } else if (IMsg.get().isInstanceOfForwardMessage(mCurrentMessage)) {
            IMsg.get().previewCharRecordFromMixedView(mContext, mCurrentMessage);
        } else if (IMsg.get().isInstanceOfLinkMessageItem(mCurrentMessage)) {
            IMsg.get().previewLinkMessageFromMixedView(mContext, mCurrentMessage);
        }
    }
}

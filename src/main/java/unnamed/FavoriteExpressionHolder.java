/*
 * Shows a forwarded video in a favorites detail row as a thumbnail with a title and duration, and
 * opens a preview on tap. setData caches the ForwardMessage and its video extension in
 * videoForward, videoMessage and forwardContentType. The thumbnail, playback, menu and
 * getMessageItem paths all read those fields. A tap calls playVideo, which builds a temporary chat
 * item, records it as the selected item, and hands the video's ids, URL and key to the collection
 * preview in IMsg. From-type 7 adds a long-press menu with playback, forwarding and re-adding to
 * favorites.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

public class FavoriteExpressionHolder extends FavoriteItemViewHolder {

    protected PhotoImageView photoView = null;

    private TextView titleView = null;
    private TextView countView = null;
    /**
     * Copy of videoForward.contenttype taken in setData; updateThumbnail uses it to pick the
     * thumbnail source.
     */
    private int forwardContentType;

    public FavoriteExpressionHolder(Context context, int sceneType, RelativeLayout parentView
    ) {
        super(context, sceneType, parentView);

        inflateLayout(sceneType);
    }

    /**
     * Rebuilds the chat item and registers it as the preview entity with type 1 before the preview
     * opens. If the build returns null, only a log line is written and no preview opens.
     */
    private void previewVideo(String previewUrl, String videoId, String url, boolean islongClick,
                              String fileId, String aesKey, int contentType) {
        ChatMessageItem msgItem = getMessageItem();
        if (null != msgItem) {
            CollectionFileModel entity = new CollectionFileModel(msgItem, 1);
            CollectionFileEngine.getInstance().setPreviewEntity(entity);
            IMsg.get().previewVideoForCollection(getActivity(), videoMessage, getFromType(), videoForward.contenttype,
                    islongClick, previewUrl, videoId, url, fileId, aesKey);
        } else {
            Logger3.t("CollectionDetailVideoViewHolder", "previewVideo buildMessageItem null");
        }

    }

    /**
     * From-type 7 decides whether the long-press menu is attached.
     */
    private final boolean isFromChat() {
        return getFromType() == 7;
    }

    private void playVideo(boolean islongClick) {
        // videoMessage and videoForward are set only by setData. Before that, or for a forward
        // without a video extension, a tap does nothing.
        if (null == videoMessage) {
            return;
        }

        if (videoForward == null)
            return;

        // The selected item is replaced by a fresh build of the video, even when that build
        // returns null.
        ChatMessageItem messageItem = IMsg.get().buildTemp(videoForward.contenttype, videoMessage);

        CollectionFileEngine.getInstance().setSelectedImageItem(messageItem);

        String previewImgUrl = StringUtils.bytesToString(videoMessage.previewImgUrl);
        String videoId = StringUtils.bytesToString(videoMessage.videoId);
        String aesKey = "";
        int videoType = videoForward.contenttype;
        // Content types 17, 23 and 103 send the video's AES key; every other type sends an empty
        // key.
        if (videoForward.contenttype == 17
                || videoForward.contenttype == 23
                || 103 == videoForward.contenttype) {
            aesKey = StringUtils.bytesToString(videoMessage.aesKey);
        }
        Logger3.d("CollectionDetailVideoViewHolder", "onClick", previewImgUrl, videoId, aesKey, videoType);

        String url = "";
        String fileId = "";
        // An empty videoId sends the direct URL with fileId left empty. A present videoId sends
        // the thumbnail file id with url left empty.
        if (StringUtils.isEmpty(videoId)) {
            url = StringUtils.bytesToString(videoMessage.url);
        } else {
            fileId = StringUtils.bytesToString(videoMessage.thumbnailFileId);
        }
        previewVideo(previewImgUrl, videoId, url, islongClick, fileId, aesKey, videoType);
    }

    @Override
    protected String generateSummary(long uin, ChatMessageItem chatMessage) {
        return AppContext.getString(R.string.ehj);
    }

    /**
     * Does nothing until setData has supplied a video message.
     */
    protected void updateThumbnail() {
        if (null == videoMessage) {
            return;
        }
        String previewImgUrl = StringUtils.bytesToString(videoMessage.previewImgUrl);
        // forwardContentType comes from setData and selects the thumbnail source: a file id, a wechat
        // URL with auth and AES keys, or a plain URL with md5.
        if (IMsg.get().isFileIdModeVideoThumbnailPic(forwardContentType)) {
            long length = videoMessage.size;
            // In file-id mode, when isFtnVideoThumbnailPic holds, the image loads by
            // thumbnailFileId with no key and flag 0. Otherwise it loads by videoId with the AES
            // key and flag 1.
            if (IMsg.get().isFtnVideoThumbnailPic(forwardContentType)) {
                photoView.setImageByFileId(
                        2131233636, StringUtils.bytesToString(videoMessage.thumbnailFileId),
                        length, null, 0, videoMessage.encryptKey,
                        videoMessage.randomKey, videoMessage.sessionId, videoMessage.md5);
            } else {
                photoView.setImageByFileId(
                        2131233636, StringUtils.bytesToString(videoMessage.videoId),
                        length, StringUtils.bytesToString(videoMessage.aesKey), 1, videoMessage.encryptKey,
                        videoMessage.randomKey, videoMessage.sessionId, videoMessage.md5);
            }
        } else if (IMsg.get().isWechatUrl(previewImgUrl)) {
            // This branch also passes the preview image's md5, an auth key that may be null, and
            // the preview AES key. The final branch passes only the video's md5.
            photoView.setImage(previewImgUrl, 2131235953,
                    true, true, videoMessage.previewImgMd5, StringUtils.bytesToNullableString(videoMessage.wechatAuthKey),
                    StringUtils.keyBytesToString(videoMessage.previewImgAesKey));
        } else {
            photoView.setImage(previewImgUrl, 2131235953,
                    false, videoMessage.md5);
        }
    }

    /**
     * A tap starts the preview with the long-click flag false; menu id 113 passes true.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playVideo(false);
        }
    };

    @Override
    protected void onResume() {
        // The selected item is set even when the build returns null; only a non-null item is added
        // to the collection with type 1.
        ChatMessageItem chatMessage = getMessageItem();
        CollectionFileEngine.getInstance().setSelectedImageItem(chatMessage);
        if (null != chatMessage) {
            CollectionFileModel entity = new CollectionFileModel(chatMessage, 1);
            CollectionFileEngine.getInstance().addCollectionEntity(entity,
                    1, getActivity());
        }
    }

    @Override
    protected ChatMessageItem getMessageItem() {
        // videoForward is dereferenced without a check, so this relies on setData having run.
        ChatMessageItem messageItem = IMsg.get().buildTemp(videoForward.contenttype, videoMessage);

        // Conversation id comes from senderUin; sender id and name come from the forward.
        if (messageItem != null) {
            messageItem.setConversationId(senderUin);
            messageItem.setSenderId(getForwardSenderUin());
            messageItem.setSenderName(getForwardSenderName());
        }
        return messageItem;
    }

    /**
     * Both fields stay null until setData. A forward without a video extension sets videoForward
     * but leaves videoMessage null.
     */
    protected WwRichmessage.VideoMessage videoMessage = null;
    private WwRichmessage.ForwardMessage videoForward = null;

    /**
     * Play (113) is always listed. Forward (101) and re-add (102) are listed only for from-type 7.
     */
    protected void showOperationMenu() {
        List<LabelItem2> labelItems = new ArrayList<LabelItem2>();
        labelItems.add(new LabelItem2(AppContext.getString(R.string.d36), 113));
        if (fromType == 7) {
            labelItems.add(new LabelItem2(AppContext.getString(R.string.dialct), 101));
            labelItems.add(new LabelItem2(AppContext.getString(R.string.sgr), 102));
        }
        if (labelItems.size() <= 0) {
            return;
        }
        DialogUtil.showListDialog(getActivity(), null, labelItems, new ListMenuDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 labelItem) {
                switch (labelItem.id) {
                    case 101:
                        forwardMessage2(-1L);
                        break;

                    case 102:
                        onResume();
                        break;

                    case 110:
                        onClickContent();
                        break;

                    case 113:
                        playVideo(true);
                        break;

                    case 114:
                        onLongClick2();
                        break;
                }
            }
        });

    }

    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            showOperationMenu();
            return true;
        }
    };

    public void setTitleAndCount(CharSequence title, int count) {
        if (title != null && title.length() > 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (count > 0) {
            // The count is shown followed by string s6; a zero or negative count leaves countView
            // unchanged.
            countView.setText(count + AppContext.getString(R.string.s6));
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object obj) {
        super.setData(obj);
        this.videoForward = (WwRichmessage.ForwardMessage) obj;
        // obj must be a ForwardMessage. The content type is stored before the thumbnail is
        // updated, because updateThumbnail reads it.
        forwardContentType = this.videoForward.contenttype;
        this.videoMessage = (WwRichmessage.VideoMessage) this.videoForward.getExtension(WwRichmessage.vIDEOMESSAGE);
        // The thumbnail updates only when the view exists and the forward carries a video;
        // otherwise the previous image stays.
        if (null != photoView && null != videoMessage) {
            updateThumbnail();
        }
        if (videoMessage != null) {
            // The video's duration is shown as the count.
            setTitleAndCount(AppContext.context.getResources().getString(R.string.t6), videoMessage.videoDuration);
        }

        layout.setOnClickListener(clickListener);

        if (isFromChat()) {
            layout.setOnLongClickListener(mOnLongClickListener);
        } else {
            layout.setOnLongClickListener(null);
        }

    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    protected View inflateLayout(int sceneType) {
        View view = super.inflateLayout(sceneType);
        // Title and count come from ids bbx and dua and the thumbnail from aue; layout is used
        // unchecked, so the superclass inflate must have created it.
        titleView = (TextView) layout.findViewById(
                R.id.bbx);

        countView = (TextView) layout.findViewById(
                R.id.dua);

        photoView = (PhotoImageView) layout.findViewById(
                R.id.aue);
        layout.setTag(this);

        layout.setOnClickListener(clickListener);

        if (isFromChat()) {
            layout.setOnLongClickListener(mOnLongClickListener);
        } else {
            layout.setOnLongClickListener(null);
        }

        return view;
    }
}

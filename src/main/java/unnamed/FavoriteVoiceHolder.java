/*
 * Shows a forwarded file message from a favorites list as a sized image with its file name and
 * size, and opens an image viewer for it. setData casts its data to ForwardMessage, pulls out the
 * FileMessage extension, sizes the image view through applyImageSize and computeImageSize, then
 * starts the load in loadImage. A tap runs openImage(false). A long press is wired only when
 * getFromType() returns 7 and shows a three-item dialog whose choices reach forwardMessage2,
 * onResume (which builds an item through getMessageItem) or onPrepare. The constructor's
 * inflateLayout call must come before setData, because it finds the views that setData fills.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FavoriteVoiceHolder extends FavoriteItemViewHolder implements PhotoImageView.OnUrlLoadListener {

    private final String TAG = "CollectionDetailImgViewHolder";

    public PhotoImageView imageView = null;

    public TextView fileNameView = null;
    public TextView fileSizeView = null;

    protected ForwardMessage forwardMessage4 = null;
    protected FileMessage fileMessage = null;
    /**
     * Scratch out-parameters that computeImageSize overwrites on every bind, so values from an
     * earlier message don't carry over.
     */
    AtomicInteger imageWidth = new AtomicInteger();
    AtomicInteger imageHeight = new AtomicInteger();

    public FavoriteVoiceHolder(final Context context, final int layout, RelativeLayout parentLayout) {
        super(context, layout, parentLayout);

        // Finds the image, name and size views and attaches listeners; setData relies on these
        // fields being set here.
        this.inflateLayout(layout);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);

        // The data must be a ForwardMessage, or this cast throws ClassCastException.
        this.forwardMessage4 = (ForwardMessage) data;

        this.fileMessage = (FileMessage) this.forwardMessage4.getExtension(WwRichmessage.fILEMESSAGE);

        // Returns before touching any view or listener, so those keep whatever an earlier bind
        // left on them.
        if (this.fileMessage == null) {

            return;
        }

        if (this.imageView != null) {
            // Layout params are set from the message's own width and height before the image
            // request starts.
            applyImageSize(this.imageWidth, this.imageHeight);
            loadImage();
        }

        if (this.fileNameView != null) {
            String fileName = StringUtils.safeString(this.fileMessage.fileName);

            this.fileNameView.setText(fileName);
        }
        if (this.fileSizeView != null) {
            String size = FileUtil.formatFileSize(this.fileMessage.size);

            this.fileSizeView.setText(size);
        }

        // Listeners are re-applied on each bind, as in inflateLayout, so the long-press menu is
        // present only when getFromType() is 7 and is cleared otherwise.
        layout.setOnClickListener(this.clickListener);
        if (getFromType() == 7) {
            layout.setOnLongClickListener(this.longClickListener);
        } else {
            layout.setOnLongClickListener(null);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            openImage(false);
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            showOptionsDialog();
            return true;
        }

    };

    /**
     * Builds a list of three labelled choices with ids 101, 102 and 111, which the switch below
     * maps to actions.
     */
    private void showOptionsDialog() {

        List<LabelItem2> labelItems = new ArrayList<LabelItem2>();

        labelItems.add(new LabelItem2(AppContext2.getString(2131827242), 101));
        labelItems.add(new LabelItem2(AppContext2.getString(2131829754), 102));
        labelItems.add(new LabelItem2(AppContext2.getString(2131820746), 111));

        if (labelItems.size() <= 0) {
            return;
        }

        DialogUtil.showListDialog(getActivity(), null, labelItems, new ChoiceDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(LabelItem2 labelItem2) {

                switch (labelItem2.id) {
                    case 101:
                        // Choice 101 calls forwardMessage2 with -1L.
                        forwardMessage2(-1L);
                        break;
                    case 102:
                        // Choice 102 reuses onResume, which records the message as selected and
                        // adds it to the collection engine.
                        onResume();
                        break;
                    case 111:
                        // Choice 111 reuses onPrepare, which opens the viewer with forComparing
                        // set to true.
                        onPrepare();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a temporary chat item, marks it as the selected image in CollectionFileEngine, then
     * opens the viewer either by local path or by file ids.
     */
    private void openImage(boolean forComparing) {

        // buildTemp may return null, and then nothing is opened, as without a file message.
        ChatMessageItem chatMessageItem = IMsg.get().buildTemp(forwardMessage4.contenttype, fileMessage);

        if (chatMessageItem == null || fileMessage == null) {
            return;
        }

        chatMessageItem.setConversationId(senderUin);

        long senderUin2 = 0;
        // The sender id is the forward's uin when it is at least 1; for example a uin of 0 makes
        // the fileSize field the sender id.
        if (this.forwardMessage4 != null
                && this.forwardMessage4.uin >= 1L) {
            senderUin2 = this.forwardMessage4.uin;
        } else {
            senderUin2 = fileSize;
        }

        chatMessageItem.setSenderId(senderUin2);

        CollectionFileEngine.getInstance().setSelectedImageItem(chatMessageItem);

        String filePath = StringUtils.safeString(this.fileMessage.url);
        // The path route needs both a non-empty url and a contenttype of 7; a contenttype of 7
        // with an empty url still takes the file-id intent below.
        if ((!StringUtils.isEmpty(filePath))
                && (forwardMessage4 != null && forwardMessage4.contenttype == 7)) {

            openImageByPath(filePath, this.senderUin, this.msgId, this.contentType, forComparing);
        } else {

            // Passes every file id, size, key and the md5 to the viewer, together with the url,
            // which may be empty here.
            Intent intent = IMsg.get().obtainIntent_ShowImageByImageFileId(
                    StringUtils.safeString(this.fileMessage.fileId),
                    StringUtils.safeString(this.fileMessage.midThumbnailFileId),
                    StringUtils.safeString(this.fileMessage.thumbnailFileId),
                    this.fileMessage.size,
                    IMsg.get().getFileEncryptSize(this.fileMessage),
                    StringUtils.safeString(this.fileMessage.aesKey),
                    this.fileMessage.isHd,
                    this.senderUin,
                    this.msgId,
                    this.contentType,
                    getFromType(),
                    this.fileMessage.encryptKey,
                    this.fileMessage.randomKey,
                    this.fileMessage.sessionId,
                    this.fileMessage.md5,
                    forwardMessage4.contenttype,
                    forComparing,
                    filePath);

            AppContext2.startActivity(getActivity(), intent);
        }
    }

    /**
     * Builds a viewer intent for a local image path, passing getFromType() and forComparing, and
     * starts it from the current activity.
     */
    protected void openImageByPath(String imagePath, long senderUin, long msgId, long date, boolean forComparing) {

        Intent i = IMsg.get().obtainIntent_ShowImageByImagePath(
                getActivity(),
                imagePath,
                this.senderUin,
                msgId,
                0L,
                date,
                getFromType(),
                forComparing);

        AppContext2.startActivity(getActivity(), i);
    }

    /**
     * Writes the computed size into the view's layout params; a width or height of 0 or less
     * leaves the existing value in place, and invalidate asks the view to redraw.
     */
    protected void applyImageSize(AtomicInteger tmpWidth, AtomicInteger tmpHeight) {

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        computeImageSize(tmpWidth, tmpHeight);

        int width = tmpWidth.intValue();
        int height = tmpHeight.intValue();

        if (width > 0)
            layoutParams.width = width;
        if (height > 0)
            layoutParams.height = height;

        imageView.setLayoutParams(layoutParams);

        imageView.invalidate();
    }

    @Override
    public void reset() {

    }

    @Override
    protected View inflateLayout(int layoutId) {

        View v = super.inflateLayout(layoutId);

        imageView = (PhotoImageView) layout.findViewById(R.id.photoImageView);
        // With adjustViewBounds the view resizes its bounds to keep the loaded image's aspect
        // ratio.
        imageView.setAdjustViewBounds(true);

        // Registers this holder so onUrlLoadStart and onUrlLoadEnd are called for this view's
        // loads.
        imageView.setOnUrlLoadListener(this);

        layout.setOnClickListener(this.clickListener);
        if (getFromType() == 7) {
            layout.setOnLongClickListener(this.longClickListener);
        } else {
            layout.setOnLongClickListener(null);
        }

        fileNameView = (TextView) layout.findViewById(R.id.txt_file_name);
        fileSizeView = (TextView) layout.findViewById(R.id.txt_file_size);

        // The tag lets code that only holds the layout view get back to this holder.
        layout.setTag(this);

        return v;
    }

    @Override
    protected ChatMessageItem getMessageItem() {

        // Unlike openImage, this also sets the content type and takes the sender id and name from
        // the forward helpers; it returns null whenever buildTemp does.
        ChatMessageItem chatMessageItem = IMsg.get().buildTemp(forwardMessage4.contenttype, fileMessage);
        if (chatMessageItem == null) {
            return null;
        }

        chatMessageItem.setConversationId(senderUin);
        chatMessageItem.setContentType(this.forwardMessage4.contenttype);
        chatMessageItem.setSenderId(getForwardSenderUin());
        chatMessageItem.setSenderName(getForwardSenderName());

        return chatMessageItem;
    }

    protected void loadImage() {

        String imagePath = StringUtils.safeString(this.fileMessage.url);

        // Loads by url when there is no file id or the content type is not in file-id picture
        // mode; otherwise it loads by id, using the mid thumbnail id with no aes key and mode 0
        // for the isFtnPic case, or the file id with the aes key and mode 2.
        if (StringUtils.isEmpty(StringUtils.safeString(this.fileMessage.fileId)) || !IMsg.get().isFileIdModePic(forwardMessage4.contenttype)) {

            imageView.setMiddleImage(imagePath, -1, this.fileMessage.md5);

        } else {

            String fileId = StringUtils.safeString(this.fileMessage.fileId);

            if(IMsg.get().isFtnPic(forwardMessage4.contenttype)) {

                if (!StringUtils.isEmpty(fileId)) {

                    imageView.setImageByFileId(StringUtils.safeString(this.fileMessage.midThumbnailFileId),
                            IMsg.get().getFileEncryptSize(this.fileMessage), null, 0, this.fileMessage.encryptKey, this.fileMessage.randomKey, this.fileMessage.sessionId, this.fileMessage.md5);

                }
            } else {

                if (!StringUtils.isEmpty(fileId)) {

                    imageView.setImageByFileId(fileId,
                            IMsg.get().getFileEncryptSize(this.fileMessage),
                            StringUtils.safeString(this.fileMessage.aesKey), 2, this.fileMessage.encryptKey, this.fileMessage.randomKey, this.fileMessage.sessionId, this.fileMessage.md5);

                }

            }

        }
    }

    // Scales the image down to at most 280dp wide, keeping its aspect ratio
    protected void computeImageSize(AtomicInteger tmpWidth, AtomicInteger tmpHeight) {

        float maxWidth = AppContext2.dp2px(280);

        // For example, if 280dp is 840px and the image is 1680 wide, xScale is 2.0 and the size
        // becomes 840 by half the height. A 600-wide image gives an xScale below 1 and keeps its
        // own size, and its height is never capped.
        float xScale = this.fileMessage.width / maxWidth;
        if (xScale > 1.0f) {
            int width = (int) maxWidth;
            int height = (int) (this.fileMessage.height / xScale);
            tmpWidth.set(width);
            tmpHeight.set(height);

        } else {
            int width = this.fileMessage.width;
            int height = this.fileMessage.height;
            tmpWidth.set(width);
            tmpHeight.set(height);
        }
    }

    @Override
    public void onUrlLoadStart() {

        // Logs the start and relays it to the listener, if one is set, with this message's id and
        // content type.
        Logger3.i(this.TAG, new Object[]{"onUrlLoadStart"});

        if (this.listener != null) {
            this.listener.onImageLoadStart(this.msgId, this.contentType, null, null);
        }
    }

    @Override
    public void onUrlLoadEnd(boolean isSuccess) {

        Logger3.i(this.TAG, "onUrlLoadEnd", isSuccess);

        if (this.listener != null) {
            // The end event passes this holder as the last argument so the listener can reach the
            // view; the success flag is only logged.
            this.listener.onImageLoadEnd(this.msgId, this.contentType, null, this);
        }
    }

    @Override
    protected void onPrepare() {

        // Opens the same viewer as a tap, but with forComparing set to true.
        openImage(true);
    }

    @Override
    protected void onResume() {

        ChatMessageItem chatMessageItem = getMessageItem();

        // The selected item is set even when getMessageItem returns null; a collection entity is
        // added only for a non-null item.
        CollectionFileEngine.getInstance().setSelectedImageItem(chatMessageItem);

        if (chatMessageItem != null) {

            CollectionFileModel entity = new CollectionFileModel(chatMessageItem, 0);
            CollectionFileEngine.getInstance().addCollectionEntity(entity, 0, getActivity());
        }
    }

    @Override
    public int getType() {
        // Type code 7 identifies this holder kind to callers of getType.
        return 7;
    }
}

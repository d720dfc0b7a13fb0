/*
 * Grid adapter for media entries, where each cell gets a MediaViewHolder. bindItemView chooses how
 * the entry's first chat message is drawn: as a video thumbnail, as an image fetched by URL with
 * keys taken from the message, or through loadPhoto for other photos. loadPhoto and bindVideo
 * first look in BitmapCache2; on a miss they show a placeholder and post a retry task 100 ms later
 * on the main-thread handler. That task reloads through PhotoImageView using the holder's mUrl,
 * mImageKey and mMessage. A new load cancels the pending retry of the same kind, so a recycled
 * cell retries only for the entry it shows now.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends BaseListAdapter {
    private View.OnClickListener mClickListener = null;
    private View.OnLongClickListener mLongClickListener = null;
    /**
     * setData never leaves this null. It holds the caller's list itself rather than a copy, so
     * later changes by the caller show up on the next getCount or bind.
     */
    private List<CollectionFileModel> mDataList = new ArrayList();

    public MediaGridAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
    }

    public void setItemLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mLongClickListener = onLongClickListener;
    }

    /**
     * A null list becomes an empty one, giving a count of 0.
     */
    public void setData(List<CollectionFileModel> list) {
        this.mDataList = list;
        if (this.mDataList == null) {
            this.mDataList = new ArrayList();
        }
        notifyDataSetChanged();
    }

    @Override
    protected String logTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getCount() {
        List<CollectionFileModel> list = this.mDataList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns null past the end. position must not be negative, as a negative one goes straight
     * to List.get.
     */
    public Object getItem(int position) {
        if (this.mDataList.size() > position) {
            return this.mDataList.get(position);
        }
        return null;
    }

    /**
     * Gives 0 for a position with no entry and the entry's localId otherwise.
     */
    public long getItemId(int position) {
        CollectionFileModel collectionFileModel = (CollectionFileModel) getItem(position);
        return collectionFileModel == null ? 0 : collectionFileModel.localId;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(this.mContext).inflate(2131495597, null);
        itemView.setTag(new MediaViewHolder(itemView));
        // Listeners are read only here, so setItemClickListener and setItemLongClickListener must
        // be called before the grid creates its cells; cells made earlier keep the listener they
        // got.
        itemView.setOnClickListener(this.mClickListener);
        itemView.setOnLongClickListener(this.mLongClickListener);
        return itemView;
    }

    @Override
    protected void bindItemView(View view, int position, int type) {
        String path;
        if (!(view.getTag() instanceof MediaViewHolder)) {
            Logger3.error("GridViewAdapter", new Object[]{"bindView", "invalid view Tag"});
            return;
        }
        MediaViewHolder mediaViewHolder = (MediaViewHolder) view.getTag();
        // reset clears mMessage, so setMessage has to follow it before any retry task reads the
        // entry back.
        mediaViewHolder.reset();
        CollectionFileModel collectionFileModel = (CollectionFileModel) getItem(position);
        if (collectionFileModel != null) {
            mediaViewHolder.setMessage(collectionFileModel);
            ChatMessageItem chatMessageItem = collectionFileModel.firstItem;
            // An entry without a first message stays in its reset state, though it is still held
            // through setMessage.
            if (chatMessageItem == null) {
                return;
            }
            // File-id-mode pictures use the thumbnail file id when isFtnPic holds and the full
            // file id otherwise, both turned into strings; all other pictures use the local image
            // path. The video and URL branches below do not use this path.
            if (IMsg.get().isFileIdModePic(chatMessageItem.getContentType())) {
                if (IMsg.get().isFtnPic(chatMessageItem.getContentType())) {
                    path = StringUtils.bytesToString(chatMessageItem.getFileMessage().thumbnailFileId);
                } else {
                    path = StringUtils.bytesToString(chatMessageItem.getFileMessage().fileId);
                }
            } else {
                path = chatMessageItem.getImagePath();
            }
            // The checks run in this order, so a video message never reaches the later branches
            // even if one of their checks would also hold.
            if (IMsg.get().isVideoMessage(chatMessageItem.getContentType())) {
                mediaViewHolder.bindVideo(chatMessageItem);
            } else if (IMsg.get().isInstanceOfWechatImageMessageItem(chatMessageItem)) {
                // This branch passes the image URL, its MD5 bytes, the auth key and the AES key
                // straight to PhotoImageView and posts no retry.
                mediaViewHolder.mPhotoView.setImage(IMsg.get().getWechatCdnLdPicUrl(chatMessageItem), PhotoImageView.DEFAULT_IMAGE, true, true, IMsg.get().getWechatCdnLdPicMd5(chatMessageItem).getBytes(), IMsg.get().getWechatAuthKey(chatMessageItem), IMsg.get().getWechatCdnLdPicAeskey(chatMessageItem));
            } else {
                mediaViewHolder.loadPhoto(path, StringUtils.bytesToString(chatMessageItem.getFileMessage().aesKey), chatMessageItem.getEncryptSize(), chatMessageItem.getContentType(), chatMessageItem.getEncryptKey(), chatMessageItem.getRandomKey(), chatMessageItem.getSessionId(), StringUtils.stringToBytes(chatMessageItem.getMd5()));
            }
        }
    }

    public class MediaViewHolder {
        /**
         * MD5 bytes of the last non-empty path given to loadPhoto; the retry passes them back to
         * setImage.
         */
        private byte[] mImageKey;
        /**
         * The entry bound last; both retry tasks read it to decide which loader to call.
         */
        private CollectionFileModel mMessage = null;
        public PhotoImageView mPhotoView = null;
        private TextView mCaptionView = null;
        private View mCoverView = null;
        private ImageView mPlayIcon = null;
        private TextView mDurationText = null;
        private int mPlaceholderResId = 2131232106;
        /**
         * Stays null until loadPhoto gets a non-empty path, and a retry while it is null does
         * nothing.
         */
        private String mUrl = null;
        /**
         * Bound to the main looper so the delayed tasks run on the UI thread, where views may be
         * changed.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());
        // Retries loading the photo after the placeholder was shown
        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (MediaViewHolder.this.mUrl != null) {
                    // With no entry or a picture outside file-id mode, the URL is loaded with its
                    // MD5 key. File-id pictures reload by thumbnail file id with mode 0, or by
                    // full file id with the AES key and mode 1.
                    if (MediaViewHolder.this.mMessage == null || MediaViewHolder.this.mMessage.firstItem == null || !IMsg.get().isFileIdModePic(MediaViewHolder.this.mMessage.firstItem.getContentType())) {
                        MediaViewHolder.this.mPhotoView.setImage(MediaViewHolder.this.mUrl, MediaViewHolder.this.mImageKey);
                    } else if (IMsg.get().isFtnPic(MediaViewHolder.this.mMessage.firstItem.getContentType())) {
                        MediaViewHolder.this.mPhotoView.setImageByFileId(2131233636, StringUtils.bytesToString(MediaViewHolder.this.mMessage.firstItem.getFileMessage().thumbnailFileId), MediaViewHolder.this.mMessage.firstItem.getEncryptSize(), null, 0, MediaViewHolder.this.mMessage.firstItem.getEncryptKey(), MediaViewHolder.this.mMessage.firstItem.getRandomKey(), MediaViewHolder.this.mMessage.firstItem.getSessionId(), MediaViewHolder.this.mMessage.firstItem.getMd5());
                    } else {
                        MediaViewHolder.this.mPhotoView.setImageByFileId(2131233636, StringUtils.bytesToString(MediaViewHolder.this.mMessage.firstItem.getFileMessage().fileId), MediaViewHolder.this.mMessage.firstItem.getEncryptSize(), StringUtils.bytesToString(MediaViewHolder.this.mMessage.firstItem.getFileMessage().aesKey), 1, MediaViewHolder.this.mMessage.firstItem.getEncryptKey(), MediaViewHolder.this.mMessage.firstItem.getRandomKey(), MediaViewHolder.this.mMessage.firstItem.getSessionId(), MediaViewHolder.this.mMessage.firstItem.getMd5());
                    }
                }
            }
        };
        // Retries loading the video thumbnail after the placeholder was shown
        private Runnable mVideoLoadTask = new Runnable() {
            @Override
            public void run() {
                // Does nothing unless the photo view, the entry, its first message and its video
                // message all exist.
                if (MediaViewHolder.this.mPhotoView != null && MediaViewHolder.this.mMessage != null && MediaViewHolder.this.mMessage.firstItem != null && IMsg.get().getPbVideoMessage(MediaViewHolder.this.mMessage.firstItem) != null) {
                    WwRichmessage.VideoMessage pbVideoMessage = IMsg.get().getPbVideoMessage(MediaViewHolder.this.mMessage.firstItem);
                    String previewPath = StringUtils.bytesToString(pbVideoMessage.previewImgUrl);
                    // File-id-mode thumbnails reload by thumbnail file id with mode 0, or by video
                    // id with the AES key and mode 1, passing a size of 0. Other videos load the
                    // preview path with a different placeholder resource.
                    if (IMsg.get().isFileIdModeVideoThumbnailPic(MediaViewHolder.this.mMessage.firstItem.getContentType())) {
                        if (IMsg.get().isFtnVideoThumbnailPic(MediaViewHolder.this.mMessage.firstItem.getContentType())) {
                            MediaViewHolder.this.mPhotoView.setImageByFileId(2131233636, StringUtils.bytesToString(pbVideoMessage.thumbnailFileId), 0L, null, 0, pbVideoMessage.encryptKey, pbVideoMessage.randomKey, pbVideoMessage.sessionId, pbVideoMessage.md5);
                        } else {
                            MediaViewHolder.this.mPhotoView.setImageByFileId(2131233636, StringUtils.bytesToString(pbVideoMessage.videoId), 0L, StringUtils.bytesToString(pbVideoMessage.aesKey), 1, pbVideoMessage.encryptKey, pbVideoMessage.randomKey, pbVideoMessage.sessionId, pbVideoMessage.md5);
                        }
                    } else {
                        MediaViewHolder.this.mPhotoView.setImage(previewPath, 2131235953, false, pbVideoMessage.md5);
                    }
                }
            }
        };

        public MediaViewHolder(View view) {
            this.mPhotoView = (PhotoImageView) view.findViewById(2131300469);
            this.mCaptionView = (TextView) view.findViewById(2131304797);
            this.mCoverView = view.findViewById(2131300774);
            this.mPlayIcon = (ImageView) view.findViewById(2131305015);
            this.mDurationText = (TextView) view.findViewById(2131298970);
        }

        public void loadPhoto(String path, String aesKey, long encryptSize, int contentType, byte[] encryptKey, byte[] randomKey, byte[] sessionId, byte[] md5) {
            // Cancels the retry from an earlier bind, so a recycled cell does not load the old
            // entry's picture after the new one.
            this.mHandler.removeCallbacks(this.mRunnable);
            // With an empty path the placeholder replaces the previous image, since reset does not
            // touch the photo view.
            if (!StringUtils.isEmpty(path)) {
                this.mUrl = path;
                this.mImageKey = md5;
                BitmapDrawable bitmapDrawable = null;
                // Example: a file-id picture for which isFtnPic holds is looked up with mode 0,
                // and one for which it does not is looked up with mode 1; a picture outside
                // file-id mode is looked up by path with its MD5 only.
                if (IMsg.get().isFileIdModePic(contentType)) {
                    if (IMsg.get().isFtnPic(contentType)) {
                        bitmapDrawable = BitmapCache2.getInstance().getCachedFileDrawable(path, encryptSize, aesKey, 0, encryptKey, randomKey, sessionId, md5, null);
                    } else {
                        bitmapDrawable = BitmapCache2.getInstance().getCachedFileDrawable(path, encryptSize, aesKey, 1, encryptKey, randomKey, sessionId, md5, null);
                    }
                } else {
                    bitmapDrawable = BitmapCache2.getInstance().getCachedDrawable(path, 1, md5, null);
                }
                if (bitmapDrawable != null) {
                    this.mPhotoView.setImageDrawable(bitmapDrawable);
                } else {
                    // On a miss, the placeholder shows at once and mRunnable retries after 100 ms
                    // with the stored mUrl and mImageKey.
                    this.mPhotoView.setImageBitmap(BaseImageLoader.getResourceBitmap(this.mPlaceholderResId), false);
                    this.mHandler.postDelayed(this.mRunnable, 100);
                }
                this.mPhotoView.setVisibility(View.VISIBLE);
            } else {
                this.mPhotoView.setImageBitmap(BaseImageLoader.getResourceBitmap(this.mPlaceholderResId), false);
            }
        }

        public CollectionFileModel getMessage() {
            return this.mMessage;
        }

        public void bindVideo(ChatMessageItem chatMessageItem) {
            BitmapDrawable bitmapDrawable;
            // Only the video retry is cancelled here; reset cancels the photo retry.
            this.mHandler.removeCallbacks(this.mVideoLoadTask);
            ImageView imageView = this.mPlayIcon;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            TextView textView = this.mDurationText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                // The text is whatever getVideoDurationDesc returns, passed through
                // String.valueOf.
                this.mDurationText.setText(String.valueOf(IMsg.get().getVideoDurationDesc(chatMessageItem)));
            }
            if (this.mPhotoView != null && chatMessageItem != null && IMsg.get().getPbVideoMessage(chatMessageItem) != null) {
                WwRichmessage.VideoMessage pbVideoMessage = IMsg.get().getPbVideoMessage(chatMessageItem);
                String previewPath = StringUtils.bytesToString(pbVideoMessage.previewImgUrl);
                // A preview file already on disk is decoded directly with its rotation applied,
                // skipping the cache. Otherwise the cache is searched by thumbnail file id (mode
                // 0), by video id (mode 1) or by preview path.
                if (FileUtil.isFileExist(previewPath)) {
                    bitmapDrawable = new BitmapDrawable(ImageUtils.loadRotatedBitmap(previewPath));
                } else if (IMsg.get().isFileIdModeVideoThumbnailPic(chatMessageItem.getContentType())) {
                    if (IMsg.get().isFtnVideoThumbnailPic(chatMessageItem.getContentType())) {
                        bitmapDrawable = BitmapCache2.getInstance().getCachedFileDrawable(StringUtils.bytesToString(pbVideoMessage.thumbnailFileId), pbVideoMessage.encryptSize, StringUtil2.encodeBytes(pbVideoMessage.aesKey), 0, pbVideoMessage.encryptKey, pbVideoMessage.randomKey, pbVideoMessage.sessionId, pbVideoMessage.md5, null);
                    } else {
                        bitmapDrawable = BitmapCache2.getInstance().getCachedFileDrawable(StringUtils.bytesToString(pbVideoMessage.videoId), pbVideoMessage.encryptSize, StringUtil2.encodeBytes(pbVideoMessage.aesKey), 1, pbVideoMessage.encryptKey, pbVideoMessage.randomKey, pbVideoMessage.sessionId, pbVideoMessage.md5, null);
                    }
                } else {
                    bitmapDrawable = BitmapCache2.getInstance().getCachedDrawable(previewPath, 1, pbVideoMessage.md5, null);
                }
                if (bitmapDrawable != null) {
                    this.mPhotoView.setImageDrawable(bitmapDrawable);
                } else {
                    // A miss shows the placeholder and schedules mVideoLoadTask 100 ms later.
                    this.mPhotoView.setImageBitmap(BaseImageLoader.getResourceBitmap(this.mPlaceholderResId), false);
                    this.mHandler.postDelayed(this.mVideoLoadTask, 100);
                }
                this.mPhotoView.setVisibility(View.VISIBLE);
            }
        }

        public void setMessage(CollectionFileModel collectionFileModel) {
            this.mMessage = collectionFileModel;
        }

        /**
         * Hides the caption, cover, duration and play icon and cancels a pending photo retry. The
         * photo view's image and visibility stay as they were.
         */
        public void reset() {
            this.mHandler.removeCallbacks(this.mRunnable);
            this.mMessage = null;
            this.mCaptionView.setText("");
            this.mCaptionView.setVisibility(View.GONE);
            this.mCoverView.setVisibility(View.GONE);
            this.mDurationText.setVisibility(View.GONE);
            this.mPlayIcon.setVisibility(View.GONE);
        }
    }
}

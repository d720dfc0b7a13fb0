/*
 * Shows one collected image message. It picks a display size that fits the screen, loads the
 * picture through BitmapCache2 in stages, and opens a full viewer on tap. onViewInflated must run
 * first to find the views. bindMessage then stores the model, builds a callback tied to that model
 * and calls loadImage. Every drawable goes through applyDrawable, which scales it with
 * computeScale and writes the scaled size into imageWidth and imageHeight. bindMessage and the
 * async callback copy those two values into the layout params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg;

import java.util.concurrent.atomic.AtomicInteger;

public class CollectionImageItemView extends BaseMessageView {
	/**
	 * Set only in bindMessage, and read by loadImage, openImage and the callback.
	 */
	protected CollectionFileModel messageData = null;
	private PhotoImageView largePhotoView = null;
	private TextView tipView = null;
	private View tipContainer = null;
	/**
	 * Passes the first item's local image path, so a locally stored picture can be opened by path
	 * instead of by file ids.
	 */
	private View.OnClickListener photoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openImage(messageData.firstItem, messageData.firstItem.getImagePath());
		}
	};

	public CollectionImageItemView(Context context) {
		super(context);
	}

	/**
	 * Found in onViewInflated; bindMessage skips all image work while this is still null.
	 */
	private ImageView mPhotoView = null;
	/**
	 * Mutable size holders used as out parameters. Each applyDrawable call overwrites them, so
	 * after loadImage they hold the size of the last drawable applied. If nothing is applied, they
	 * keep the previous binding's size.
	 */
	AtomicInteger imageWidth = new AtomicInteger();
	AtomicInteger imageHeight = new AtomicInteger();

	/**
	 * The path viewer is used only when the item is not in file-id mode and a path is present.
	 * Every other case, including an empty path, goes to the pager with ids, sizes and key from
	 * the image info.
	 */
	protected void openImage(ChatMessageItem messageItem, String thumbPath) {
		if (!IMsg.get().isFileIdModePic(messageItem.getContentType())
				&& !StringUtils.isEmpty(thumbPath)) {
			IMsg.get().startActivityByImagePath(AppContext2.context,
					thumbPath, messageData.conversationId, messageData.firstItem.getId(), 0L,
					messageData.firstItem.getSubId(), 3,
					null);
		} else {
			String fileId = StringUtils.asString(messageItem.getImageInfo().fileId);
			String midFileId = StringUtils.asString(messageItem.getImageInfo().midThumbnailFileId);
			String thumbFileId = StringUtils.asString(messageItem.getImageInfo().thumbnailFileId);
			long fileSize = messageItem.getFileSize();
			long imageSize = messageItem.getImageSize();
			String aesKey = StringUtils.asString(messageItem.getImageInfo().aesKey);
			boolean hasHd = IMsg.get().ismIsHasHd(messageData.firstItem);
			IMsg.get().showImagePagerActivity(
					mContext, aesKey, messageData.firstItem.getLocalSourceType(), messageData.firstItem.getLocalTransType(),
					messageData.firstItem.getAttachId(), fileId, thumbFileId, midFileId, fileSize, imageSize,
					hasHd, messageItem.getContentType(), messageData.firstItem.getMd5(),
					3, 2, messageData.conversationId, messageData.firstItem.getId(), messageData.firstItem.getSubId());
		}
	}

	/**
	 * No callback is passed, so the result is only what the cache can return right away, and null
	 * means not available yet.
	 */
	protected BitmapDrawable loadFileDrawable(String path, byte[] md5) {
		return BitmapCache2.getInstance()
				.loadByPath(path, 1, md5, null);
	}

	/**
	 * Unlike loadFileDrawable, this registers imageLoadCallback, so a bitmap that arrives later is
	 * applied through onCallBack. It returns null without asking the cache when the first item or
	 * its image info is missing.
	 */
	protected BitmapDrawable loadCachedImage(String string) {
		BitmapDrawable image = null;
		if (this.messageData != null
				&& this.messageData.firstItem != null
				&& this.messageData.firstItem.getImageInfo() != null) {
			image = BitmapCache2.getInstance()
					.loadByPath(string,
							3,
							this.messageData.firstItem.getImageInfo().md5,
							this.imageLoadCallback);
		}
		return image;
	}

	/**
	 * Positive declared sizes from the image info replace the bitmap size as targets. Each target
	 * is clamped to the available area, and at most one under 48dp is raised (width checked
	 * first). The smaller axis ratio is used so the picture fits. After a 48dp raise the larger
	 * ratio is used, unless it pushes the declared size past the area.
	 */
	protected float computeScale(int nImageWidth, int nImageHeight) {
		int preferW = nImageWidth;
		int preferH = nImageHeight;
		if (messageData.firstItem.getImageInfo().width > 0) {
			preferW = messageData.firstItem.getImageInfo().width;
		}
		if (messageData.firstItem.getImageInfo().height > 0) {
			preferH = messageData.firstItem.getImageInfo().height;
		}
		float tempw = 0;
		float temph = 0;

		// 取最大宽度和屏幕宽度-24dp的较小者
		if (AppContext2.getScreenWidth() - AppContext2.dip2px(24.0F) > preferW) {
			tempw = preferW;
		} else {
			tempw = AppContext2.getScreenWidth()
					- AppContext2.dip2px(24.0F);
		}

		// 取最大高度和屏幕高度-260dp的较小者
		if ((AppContext2.getScreenHeight() - AppContext2
				.dip2px(260.0F)) > preferH) {
			temph = preferH;
		} else {
			temph = (AppContext2.getScreenHeight() - AppContext2
					.dip2px(260.0F));
		}

		boolean bIsMinScale = false;

		// 校正后的尺寸设置为新的高宽
		if (tempw < AppContext2.dip2px(48.0F)) {
			tempw = AppContext2.dip2px(48.0F);
			bIsMinScale = true;
		} else if (temph < AppContext2.dip2px(48.0F)) {
			temph = AppContext2.dip2px(48.0F);
			bIsMinScale = true;
		}

		// 分别按宽和高计算缩放比例
		float fScaleW = (tempw / nImageWidth);
		float fScaleH = (temph / nImageHeight);
		float fScaleMin = (fScaleW < fScaleH) ? fScaleW : fScaleH;
		float fScale = (fScaleW < fScaleH) ? fScaleH : fScaleW;

		// 只有被校正到最小尺寸时才取较大比例，且不能超出可用区域
		float fMaxScale = fScaleMin;
		if (bIsMinScale) {
			fMaxScale = fScale;
		}
		if (fMaxScale * preferH > (AppContext2.getScreenHeight() - AppContext2
				.dip2px(260.0F))
				|| fMaxScale * preferW > (AppContext2.getScreenWidth() - AppContext2
						.dip2px(24.0F)))
			fMaxScale = fScaleMin;
		return fMaxScale;
	}

	/**
	 * Null input leaves both views and both size holders untouched. Otherwise the small view is
	 * shown instead of the large one, and the stored size is the scaled bitmap size truncated to
	 * int.
	 */
	private void applyDrawable(BitmapDrawable drawable,
			AtomicInteger newWidth, AtomicInteger newHeight) {
		if (drawable == null)
			return;

		final Bitmap image = drawable.getBitmap();
		largePhotoView.setVisibility(View.GONE);
		mPhotoView.setVisibility(View.VISIBLE);
		int nImageWidth = image.getWidth();
		int nImageHeight = image.getHeight();
		float fScale = computeScale(nImageWidth, nImageHeight);
		Matrix matrix = new Matrix();
		matrix.setScale(fScale, fScale);
		mPhotoView.setImageMatrix(matrix);
		mPhotoView.setImageBitmap(image);
		newWidth.set((int) (nImageWidth * fScale));
		newHeight.set((int) (nImageHeight * fScale));
	}

	/**
	 * Works in three stages, each able to overwrite the sizes: a quick thumbnail lookup, a
	 * fallback, and a full-image request that may finish later. Returns early, leaving views and
	 * sizes as they were, when the first item or its image info is missing.
	 */
	private void loadImage(AtomicInteger newWidth, AtomicInteger newHeight) {
		if (this.messageData == null
				|| this.messageData.firstItem == null
				|| this.messageData.firstItem.getImageInfo() == null)
			return;

		this.mPhotoView.setOnClickListener(this.photoClickListener);
		this.mPhotoView.setVisibility(View.VISIBLE);
		this.largePhotoView.setVisibility(View.GONE);
		String path = StringUtils.asString(this.messageData.firstItem.getImageInfo().url);

		// 先取缩略图
		BitmapDrawable image = null;
		if (IMsg.get().isFileIdModePic(
				this.messageData.firstItem.getContentType())) {
			// For this content type the lookup uses the thumbnail file id with source type 0.
			// Otherwise it uses the main file id with type 1. Neither call passes a callback.
			if (IMsg.get().isFtnPic(
					this.messageData.firstItem.getContentType())) {
				BitmapCache2 bitmapCache2 = BitmapCache2.getInstance();
				String candidateId = StringUtils
						.asString(this.messageData.firstItem.getImageInfo().thumbnailFileId);
				long candidateSize = this.messageData.firstItem.getImageSize();
				String aeskey = StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey);
				int sourceType = 0;

				image = bitmapCache2.loadByFileId(
						candidateId, candidateSize, aeskey, sourceType,
						this.messageData.firstItem.getLocalSourceType(),
						this.messageData.firstItem.getLocalTransType(),
						this.messageData.firstItem.getAttachId(),
						this.messageData.firstItem.getMd5(),
						null);
			} else {
				BitmapCache2 bitmapCache2 = BitmapCache2.getInstance();
				String candidateId = StringUtils
						.asString(this.messageData.firstItem.getImageInfo().fileId);
				long candidateSize = this.messageData.firstItem.getImageSize();
				String aeskey = StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey);
				int sourceType = 1;

				image = bitmapCache2.loadByFileId(
						candidateId, candidateSize, aeskey, sourceType,
						this.messageData.firstItem.getLocalSourceType(),
						this.messageData.firstItem.getLocalTransType(),
						this.messageData.firstItem.getAttachId(),
						this.messageData.firstItem.getMd5(),
						null);
			}
		} else if (this.messageData != null
				&& this.messageData.firstItem != null
				&& this.messageData.firstItem.getImageInfo() != null) {
			image = loadFileDrawable(path,
					this.messageData.firstItem.getImageInfo().md5);
		}

		// 缩略图不存在时退回到消息自身的图片，再不行用默认图
		BitmapDrawable placeholder;
		if (image != null) {
			applyDrawable(image, newWidth, newHeight);
			placeholder = image;
		} else {
			if (IMsg.get().isFileIdModePic(
					this.messageData.firstItem.getContentType())) {
				if (IMsg.get().isFtnPic(
						this.messageData.firstItem.getContentType())) {
					placeholder = BitmapCache2.getInstance().loadByFileId(
							this.messageData.firstItem.getThumbFileId(),
							this.messageData.firstItem.getImageSize(),
							this.messageData.firstItem.getAesKey(),
							0,
							this.messageData.firstItem.getLocalSourceType(),
							this.messageData.firstItem.getLocalTransType(),
							this.messageData.firstItem.getAttachId(),
							this.messageData.firstItem.getMd5(),
							null);
				} else {
					placeholder = BitmapCache2.getInstance().loadByFileId(
							this.messageData.firstItem.getFileId(),
							this.messageData.firstItem.getImageSize(),
							this.messageData.firstItem.getAesKey(),
							1,
							this.messageData.firstItem.getLocalSourceType(),
							this.messageData.firstItem.getLocalTransType(),
							this.messageData.firstItem.getAttachId(),
							this.messageData.firstItem.getMd5(),
							null);
				}
			} else {
				placeholder = image;
				if (this.messageData != null
						&& this.messageData.firstItem != null) {
					placeholder = loadFileDrawable(
							this.messageData.firstItem.getImagePath(),
							StringUtils.stringToBytes(this.messageData.firstItem.getMd5()));
				}
			}
			if (placeholder == null) {
				applyDrawable((BitmapDrawable) this.mContext
						.getResources().getDrawable(
								R.drawable.grey_pressed_bg_round), newWidth, newHeight);
			} else {
				applyDrawable(placeholder, newWidth, newHeight);
			}
		}

		// 再加载原图
		boolean hasLocalImage;
		// File-id items are checked by main file id, with 0 for this content type and 3 or 2
		// otherwise by the HD flag. Other items are checked by url.
		if (IMsg.get().isFileIdModePic(
				this.messageData.firstItem.getContentType())) {
			if (IMsg.get().isFtnPic(
					this.messageData.firstItem.getContentType())) {
				hasLocalImage = BitmapCache2.getInstance().hasLocalImage(
						StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
						0, true);
			} else {
				hasLocalImage = BitmapCache2.getInstance().hasLocalImage(
						StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
						this.messageData.firstItem.getImageInfo().isHd ? 3 : 2, true);
			}
		} else {
			hasLocalImage = BitmapCache2.getInstance().hasLocalImage(path, 3, false);
		}

		// Every request from here on registers imageLoadCallback, so a bitmap that is not ready
		// now reaches the view through onCallBack.
		BitmapDrawable fullImage;
		if (hasLocalImage) {
			if (IMsg.get().isFileIdModePic(
					this.messageData.firstItem.getContentType())) {
				if (IMsg.get().isFtnPic(
						this.messageData.firstItem.getContentType())) {
					fullImage = BitmapCache2.getInstance().loadByFileId(
							StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
							this.messageData.firstItem.getImageSize(),
							StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey),
							0,
							this.messageData.firstItem.getLocalSourceType(),
							this.messageData.firstItem.getLocalTransType(),
							this.messageData.firstItem.getAttachId(),
							this.messageData.firstItem.getMd5(),
							this.imageLoadCallback);
				} else {
					fullImage = BitmapCache2.getInstance().loadByFileId(
							StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
							this.messageData.firstItem.getImageSize(),
							StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey),
							this.messageData.firstItem.getImageInfo().isHd ? 3 : 2,
							this.messageData.firstItem.getLocalSourceType(),
							this.messageData.firstItem.getLocalTransType(),
							this.messageData.firstItem.getAttachId(),
							this.messageData.firstItem.getMd5(),
							this.imageLoadCallback);
				}
			} else {
				fullImage = loadCachedImage(path);
			}
		} else if (IMsg.get().isFileIdModePic(
				this.messageData.firstItem.getContentType())) {
			if (IMsg.get().isFtnPic(
					this.messageData.firstItem.getContentType())) {
				fullImage = BitmapCache2.getInstance().loadByFileId(
						StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
						this.messageData.firstItem.getImageSize(),
						StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey),
						0,
						this.messageData.firstItem.getLocalSourceType(),
						this.messageData.firstItem.getLocalTransType(),
						this.messageData.firstItem.getAttachId(),
						this.messageData.firstItem.getMd5(),
						this.imageLoadCallback);
			} else {
				fullImage = BitmapCache2.getInstance().loadByFileId(
						StringUtils.asString(this.messageData.firstItem.getImageInfo().fileId),
						this.messageData.firstItem.getImageSize(),
						StringUtils.asString(this.messageData.firstItem.getImageInfo().aesKey),
						this.messageData.firstItem.getImageInfo().isHd ? 3 : 2,
						this.messageData.firstItem.getLocalSourceType(),
						this.messageData.firstItem.getLocalTransType(),
						this.messageData.firstItem.getAttachId(),
						this.messageData.firstItem.getMd5(),
						this.imageLoadCallback);
			}
		} else {
			fullImage = loadCachedImage(path);
		}
		// A null result keeps the thumbnail or placeholder until the callback fires.
		if (fullImage != null) {
			applyDrawable(fullImage, newWidth, newHeight);
		}
	}

	/**
	 * The model is stored before the callback and loadImage, since both read it. The callback is
	 * created before loadImage hands it to the cache. Copying the size into the layout params
	 * requires the photo view's parent to be a LinearLayout.
	 */
	@Override
	public void bindMessage(CollectionFileModel messageData) {
		if (messageData == null) {
			return;
		}
		if (this.mPhotoView != null) {
			this.messageData = messageData;
			this.imageLoadCallback = createImageLoadCallback(messageData);
			loadImage(this.imageWidth, this.imageHeight);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mPhotoView
					.getLayoutParams();
			layoutParams.height = this.imageHeight.intValue();
			layoutParams.width = this.imageWidth.intValue();
			this.mPhotoView.setLayoutParams(layoutParams);
			mPhotoView.invalidate();
			this.mPhotoView.setOnClickListener(this.photoClickListener);
		}
		// Hiding the tip assumes tipContainer was found whenever tipView was.
		if (tipView != null) {
			tipView.setVisibility(View.GONE);
			tipContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * This first callback is tied to a null model and is replaced on every bind.
	 */
	protected ImageCallback imageLoadCallback = createImageLoadCallback(null);

	/**
	 * The callback remembers its model and ignores results once the view is rebound to another
	 * model, as happens when a view is reused. A non-null drawable is applied and its size copied
	 * into the layout params. A null one is only logged with its source key.
	 */
	private ImageCallback createImageLoadCallback(final CollectionFileModel boundData) {
		return new ImageCallback() {
		@Override
		public void onCallBack(Object src, int loadFlags,
				BitmapDrawable drawable) {
			if (messageData != boundData) {
				return;
			}
			if (drawable != null) {
				applyDrawable(drawable, imageWidth, imageHeight);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPhotoView
						.getLayoutParams();
				layoutParams.height = imageHeight.intValue();
				layoutParams.width = imageWidth.intValue();
				mPhotoView.setLayoutParams(layoutParams);
				mPhotoView.invalidate();
			} else {
				Logger3.e("CollectionSingleItemDetailImg",
						new Object[] { "FILE_LOAD_OR_DOWNLOAD collectionsingle image item error src key",
								src });
			}
		}
		};
	}

	@Override
	public void onViewInflated(View convertView) {
		if (convertView == null)
			return;
		mPhotoView = ((ImageView) convertView
				.findViewById(R.id.message_item_photo_view));
		this.largePhotoView = ((PhotoImageView) convertView
				.findViewById(R.id.large_photo_view));
		this.tipView = ((TextView) convertView
				.findViewById(R.id.topic_collection_single_expired_tips));
		this.tipContainer = convertView
				.findViewById(R.id.topic_collection_single_expired_tips_ll);

	}
}

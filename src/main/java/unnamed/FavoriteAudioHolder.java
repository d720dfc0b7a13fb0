/*
 * Shows a forwarded file message in a favorites detail list. setData pulls the FileMessage
 * extension out of a ForwardMessage, fills the name, icon and size views, and attaches the click
 * handlers. A click builds a temporary chat item from the stored messages and opens either an
 * image viewer or a file download preview. A long press is attached only when getFromType() is 7,
 * and it opens a menu whose entries call forwardMessage2, onResume or one of the two disk
 * forwards. Every handler reads the fileMessage and forwardMessage3 fields that setData stores.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDisk;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAudioHolder extends FavoriteItemViewHolder {

	//FileView
	public ImageView fileIcon = null;
	public TextView fileNameView = null;
	public TextView fileSizeView = null;
	
	/**
	 * Set by setData from the ForwardMessage's file extension, and null when that extension is
	 * absent.
	 */
	private WwRichmessage.FileMessage fileMessage = null;
	/**
	 * The ForwardMessage last passed to setData; its contenttype, time and uin feed the temporary
	 * item and both preview calls.
	 */
	private WwRichmessage.ForwardMessage forwardMessage3 = null;

	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads fileMessage and forwardMessage3 at click time, not bind time. After a setData
			// that had no file extension, no click listener is attached.
			final WwRichmessage.FileMessage fileMsg = fileMessage;
			final String displayName = StringUtils.toUtf8String(fileMsg.fileName);
			// Only content type 15 passes the file's AES key on to the download preview; for any
			// other type the key argument is left empty.
			final String key = forwardMessage3.contenttype == 15 ? StringUtils.toUtf8String(fileMsg.aesKey)
					: "";
			final int contenttype_ = forwardMessage3.contenttype;
			final long fileSize = fileMessage.size;
			final String fileId = StringUtils.toUtf8String(fileMessage.fileId);
			
			// buildTemp can return null, and then the click does nothing, not even recording the
			// selected item on the engine.
			ChatMessageItem item = IMsg.get().buildTemp(forwardMessage3.contenttype, fileMessage);
			if (item == null) {
				return;
			}
			item.setContentType(forwardMessage3.contenttype);
			item.setFileMessage(fileMessage);
			item.setSenderId(forwardMessage3.uin);
			
			CollectionFileEngine.getInstance().setSelectedImageItem(item);
			
			// The image viewer is used only when fromType is 7 or 8 and the file's extension is
			// one the download module can preview as an image. For example, fromType 7 with a
			// previewable extension opens the viewer keyed by fileId, while fromType 3 always
			// takes the file branch.
			if ((fromType == 7 ||
					fromType == 8)
					&& IFileDownload.get().isImageTypeCanPreview(FileUtil.getFileExtension(displayName))) {
				openImagePreview(fileId);
			}else {
				// File messages go through openFilePreview, which reads its fields from the item.
				// Other types pass the raw FileMessage fields directly, including the type-15 key
				// computed above.
				if (item.isFileMessage()) {
					openFilePreview(item, forwardMessage3.time, forwardMessage3.uin);
				}else {
					IFileDownload.get().startFileDownloadPreviewActivity(
							getActivity(),
							0,
							0,
							0,
							0,
							CollectionFileModel.getFileTypeImageResource(StringUtils.toUtf8String(fileMessage.fileName)),
							displayName, fileSize,
							fileMessage.encryptSize, fileId, getFromType(), key,
							contenttype_, fileMsg.encryptKey, fileMsg.randomKey,
							fileMsg.sessionId, fileMsg.md5, forwardMessage3.time, forwardMessage3.uin);
				}
			}
		}
	};

	private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			showMoreMenu();
			// Returning true consumes the long press, so no click is delivered on release.
			return true;
		}
	};

	public FavoriteAudioHolder(Context context, int type,
			RelativeLayout layout) {
		super(context, type, layout);
        inflateLayout(type);
	}

	private void showMoreMenu() {
		List<LabelItem2> items = new ArrayList<>();
		items.add(new LabelItem2(AppUtil.getString(2131827242), 101));

		items.add(new LabelItem2(AppUtil.getString(2131829754), 102));

		// Each disk entry appears only when its app reports itself enabled. Id 110 routes to
		// onClickContent and id 114 routes to onLongClick2.
		if (ICloudDisk.get().isCloudDiskAppEnabled()){
			items.add(new LabelItem2(AppUtil.getString(2131823486), 110));
		}

		if (IQyDisk.get().isCloudDiskAppEnabled()){
			items.add(new LabelItem2(AppUtil.getString(2131831146), 114));
		}

		if (items.size() <= 0) {
			return;
		}

		DialogUtil.showListDialog(getActivity(), null, items, new ListMenuDialog.ListItemClickListener() {

			@Override
			public void onListItemClick(LabelItem2 item) {
				// Id 101 calls forwardMessage2 with -1. Id 102 calls onResume, which adds the
				// message to the collection engine. Ids 110 and 114 send the file to the two disk
				// services.
				switch (item.id) {
					case 110:
						onClickContent();
						break;

					case 101:
						forwardMessage2(-1);
						break;

					case 102:
						onResume();
						break;
					case 114:
						onLongClick2();
						break;

					default:
						break;
				}
			}
		});
	}

	private void openImagePreview(String fileUrl) {
		Intent intent = IMsg.get().obtainShowImageIntent(getActivity(), fileUrl, 4, 7, true, true, true);
		AppUtil.startActivity(getActivity(), intent);
	}

	/**
	 * Takes the icon, name, size, id and keys from the built item, but encryptSize still comes
	 * from the stored fileMessage field.
	 */
	protected void openFilePreview(ChatMessageItem item, int time, long uin) {
		IFileDownload.get().startFileDownloadPreviewActivity(getActivity(), 0, 0, 0, 0, item.getFileIconResource(),
				item.getContent().toString(), item.getFileSize(),
				fileMessage.encryptSize, item.getFileId(),
				getFromType(),
				item.getAesKey(), item.getContentType(), item.getEncryptKey(), item.getRandomKey(), item.getSessionId(), item.getMd5(), time, uin);
	}

	@Override
	protected void onResume() {
		// The engine's selected item is set even when the built item is null, but an entity is
		// added only for a non-null item.
		final ChatMessageItem item = getMessageItem();
		CollectionFileEngine.getInstance().setSelectedImageItem(item);
		if(item != null) {
			final CollectionFileModel fileItem = new CollectionFileModel(item, 0);
			CollectionFileEngine.getInstance().addCollectionEntity(fileItem, 0, getActivity());
		}
	}

	@Override
	protected ChatMessageItem getMessageItem() {
		// Returns null when buildTemp cannot build an item for this content type, so callers must
		// check. The conversation id comes from senderUin, and the sender id and name come from
		// the parent's forward helpers.
		final ChatMessageItem item = IMsg.get().buildTemp(forwardMessage3.contenttype, fileMessage);
		if (item != null) {
			item.setConversationId(senderUin);
			item.setSenderId(getForwardSenderUin());
			item.setSenderName(getForwardSenderName());
		}
		return item;
	}

	@Override
	protected void onClickContent() {
		// Uses the decoded fileId as the item id. onLongClick2 builds the same item but hands it
		// to IQyDisk instead of ICloudDisk.
		final ChatMessageItem item = ICloudDisk.get().buildFileMessageItem(
				StringUtils.decodeBytes(fileMessage.fileId), fileMessage, forwardMessage3.contenttype);

		ICloudDisk.get().forwardToCloudDisk(getActivity(), item);
	}

	@Override
	protected void onLongClick2() {
		final ChatMessageItem item = ICloudDisk.get().buildFileMessageItem(
				StringUtils.decodeBytes(fileMessage.fileId), fileMessage, forwardMessage3.contenttype);

		IQyDisk.get().forwardToCloudDisk(getActivity(), item);
	}


	@Override
	public void setData(Object data) {
		// data must be a ForwardMessage, or the cast below throws ClassCastException.
		super.setData(data);

		// 文件类型
		forwardMessage3 = (WwRichmessage.ForwardMessage) data;
		final WwRichmessage.FileMessage fileMsg = (WwRichmessage.FileMessage) (forwardMessage3
				.getExtension(WwRichmessage.fILEMESSAGE));
		// Without a file extension, the holder clears fileMessage and detaches both listeners, so
		// no earlier file can be opened from this row.
		if (fileMsg == null) {
			this.fileMessage = null;
			layout.setOnClickListener(null);
			layout.setOnLongClickListener(null);
			return;
		}

		// Each view is null-checked because findViewById returns null when the layout lacks that
		// id.
		if(fileNameView != null) {
			// The name is shortened to fit the width argument 215, using the view's own paint and
			// text size.
			final CharSequence displayNameText = FileUtil.ellipsizeFileName(StringUtils.toUtf8String(fileMsg.fileName),
					fileNameView.getPaint(), fileNameView.getTextSize(), 215, 1);
			final StringBuilder builder = new StringBuilder(displayNameText);
			fileNameView.setText(builder);
		}

		// fileType icon
		if (fileIcon != null) {
			final String displayName = StringUtils.toUtf8String(fileMsg.fileName);
			final int iconResId;
			iconResId = CollectionFileModel .getPopFileTypeImageResource(displayName);
			fileIcon.setImageResource(iconResId);
		}

		// size
		if (fileSizeView != null) {
			final String fsize = FileUtil.formatFileSize(fileMsg.size);
			fileSizeView.setText(fsize);
		}
		// Stored only after the views are filled. The click listener is attached again because the
		// no-extension branch may have removed it.
		this.fileMessage = fileMsg;
		layout.setOnClickListener(clickListener);
		// The long press follows the same fromType-7 rule used in inflateLayout.
		if (getFromType() == 7){
			layout.setOnLongClickListener(mOnLongClickListener);
		} else {
			layout.setOnLongClickListener(null);
		}
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	protected View inflateLayout(int type) {
		final View view = super.inflateLayout(type);
		fileNameView = (TextView) layout.findViewById(R.id.dur);
		fileSizeView = (TextView) layout.findViewById(R.id.dui);
		fileIcon = (ImageView) layout.findViewById(R.id.dux);

		layout.setTag(this);

		layout.setOnClickListener(clickListener);
		if (getFromType() == 7){
			layout.setOnLongClickListener(mOnLongClickListener);
		} else {
			layout.setOnLongClickListener(null);
		}
		return view;
	}

	@Override
	public void reset() {
	}
}

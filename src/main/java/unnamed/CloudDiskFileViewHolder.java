/*
 * Shows one cloud-disk file row in one of four forms: a recycle hint, upload progress, a failed or
 * canceled upload, or normal file details. createView caches the child views and records each
 * view's visibility right after inflation. Every bindView first restores those visibilities and
 * clears texts, then fills the row, so a recycled row starts from the layout's defaults. Setters
 * store list mode, hint, selection flag and enabled state before binding. The two asynchronous
 * loads, thumbnail and creator name, each check a view tag so that a row rebound in the meantime
 * is left alone.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.ListItemRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskFileViewHolder extends BaseCloudDiskHolder implements View.OnClickListener, View.OnLongClickListener
{
	public View checkBox;

	public TextView fileNameView;
	public TextView countView;
	public TextView detailView;
	public TextView sizeView;

	public View extraView;
	public ImageView statusIcon;
	public View progressContainer;
	public DownloadProgressBar progressBar;
	public TextView progressText;

	private View hintContainer;
	private TextView hintView;

	private View footerContainer;

	private View dividerFull;
	private View dividerShort;
	public View uploadContainer;
	public PhotoImageView thumbnailView;
	public View disabledMask;
	public TextView remarkView;
	public TextView subtitleView;

	private ImageView thumbnailOverlay;

	/**
	 * Set by setEnabled. It makes isDownloadable return false and keeps the mask shown on rebind.
	 */
	private boolean disabled = false;

	private EmListAdapterMode adapterMode;
	private boolean selectable = false;

	private CloudDiskFile fileItem = null;

	private ListItemRelativeLayout rootView;

	private String hint = "";

	/**
	 * Filled once in createView and replayed by updateItemVisibility at the start of each bind.
	 */
	private List<View> visibleViews = new ArrayList<>();
	private List<View> hiddenViews = new ArrayList<>();
	private List<View> goneViews = new ArrayList<>();
	private boolean pendingFlag;

	public CloudDiskFileViewHolder()
	{
		super(1);

		adapterMode = EmListAdapterMode.NORMAL;
		pendingFlag = false;
	}

	private void showHint(String text, boolean pending)
	{
		if (StringUtils.isEmpty(text))
		{
			hintContainer.setVisibility(View.GONE);
		}
		else
		{
			hintView.setText(text);
			hintView.setVisibility(View.VISIBLE);
			hintContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the file's type icon. For images, when the account has cloud-disk thumbnails enabled,
	 * it also tries to replace the icon with a 64*64 thumbnail. A null file returns without
	 * touching the views.
	 */
	public static void loadThumbnail(final CloudDiskFile fileItem, final PhotoImageView thumbnail, final ImageView overlay)
	{
		if (fileItem == null)
		{
			return;
		}

		IAccount account = MK.service(IAccount.class);

		if (account.isCloudDiskThumbEnable())
		{
			// The file id goes into the tag before any request, so the callback can check whether
			// the view still shows this file. A late result for a reused view fails the equals
			// check and is dropped.
			thumbnail.setTag(fileItem.getFileId());

			// Files that are uploading, failed or canceled keep the plain icon, and no thumbnail
			// is requested for them.
			if (fileItem.isUploading() || fileItem.isUploadFailed() || fileItem.isUploadFailed() || fileItem.isUploadCanceled())
			{
				thumbnail.setImageResource(fileItem.getIconResource());
				overlay.setVisibility(View.GONE);
				return;
			}

			if (FileUtil.isImage(fileItem.getName()))
			{

				// The type icon is set first as a placeholder, since the cache may answer only
				// later through the callback.
				thumbnail.setImageResource(fileItem.getIconResource());

				ImageCallback callback = new ImageCallback()
				{
					@Override
					public void onCallBack(Object bindData, int errorCode, BitmapDrawable bitmap)
					{
						if (((String) thumbnail.getTag()).equals(bindData))
						{
							// Bitmaps of 1*1024*1024 or more, as measured by
							// ImageCache.getBitmapSize, are ignored and the placeholder stays. The
							// overlay is shown only when a thumbnail is actually set.
							if (bitmap != null && ImageCache.getBitmapSize(bitmap) < 1 * 1024 * 1024)
							{
								thumbnail.setImageDrawable(bitmap);
								overlay.setVisibility(View.VISIBLE);
							}
						}
					}
				};

				BitmapDrawable loadDrawable = BitmapCache2.getInstance().getThumbnail(fileItem.getFileId(), "64*64", callback);

				// A non-null return is applied at once, under the same size limit as the callback.
				if (loadDrawable != null && ImageCache.getBitmapSize(loadDrawable) < 1 * 1024 * 1024)
				{
					thumbnail.setImageDrawable(loadDrawable);
					overlay.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				thumbnail.setImageResource(fileItem.getIconResource());
				overlay.setVisibility(View.GONE);
			}
		}
		else
		{
			thumbnail.setImageResource(fileItem.getIconResource());
			overlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Restores the visibility each child had right after inflation, undoing the VISIBLE and GONE
	 * changes made by the previous bind.
	 */
	private void updateItemVisibility()
	{
		for (View view : visibleViews)
		{
			view.setVisibility(View.VISIBLE);
		}

		for (View view : hiddenViews)
		{
			view.setVisibility(View.INVISIBLE);
		}

		for (View view : goneViews)
		{
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * This and showUploadFailedState both hide the upload container and the status icon and show
	 * the progress container. This one shows the bar; the failed state shows the text instead.
	 */
	private void showUploadProgress()
	{
		uploadContainer.setVisibility(View.GONE);
		statusIcon.setVisibility(View.GONE);

		progressContainer.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setProgressBarColor(R.drawable.progress_horizontal_color_selector);
	}

	private void showUploadFailedState()
	{
		uploadContainer.setVisibility(View.GONE);
		statusIcon.setVisibility(View.GONE);
		progressContainer.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void updateCheckBox()
	{
		if (EmListAdapterMode.MULTI_SELECT == adapterMode || EmListAdapterMode.MULTI_SELECT_FILE == adapterMode)
		{
			checkBox.setVisibility(View.VISIBLE);
		}
		else
		{
			checkBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Clearing detailView's tag makes any pending creator-name callback from an earlier bind fail
	 * its token check.
	 */
	private void clearViews()
	{
		detailView.setText("");
		detailView.setTag(null);
		subtitleView.setText("");
		countView.setText("");
		sizeView.setText("");
		remarkView.setText("");
		progressText.setText("");
		statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);
	}

	private void refreshThumbnail(CloudDiskFile fileItem)
	{
		loadThumbnail(fileItem, thumbnailView, thumbnailOverlay);
	}

	/**
	 * Failed or canceled uploads are never downloadable. In NORMAL mode, entries with extra text
	 * always are. Otherwise the row must be enabled and not read-only. For example, an enabled,
	 * writable file in MULTI_SELECT mode still returns false, because only NORMAL passes.
	 */
	private boolean isDownloadable(CloudDiskFile fileItem)
	{
		if (fileItem == null)
			return false;

		if (adapterMode != EmListAdapterMode.NORMAL)
			return false;

		if (fileItem.isUploadCanceled() || fileItem.isUploadFailed())
			return false;

		if (!StringUtils.isEmpty(fileItem.getExtraText()))
			return true;

		if (!disabled && !fileItem.isReadOnlyAccess())
			return true;

		return false;
	}

	@Override
	protected View createView(ViewGroup parent)
	{
		rootView = (ListItemRelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_clouddisk_file_viewholder_list, null);

		hintContainer = rootView.findViewById(R.id.main_hint_view);
		footerContainer = rootView.findViewById(R.id.main_footer_view);
		hintView = (TextView) rootView.findViewById(R.id.main_hint_content);

		checkBox = rootView.findViewById(R.id.main_done_cb);
		thumbnailView = rootView.findViewById(R.id.main_thumb_pv);
		thumbnailOverlay = rootView.findViewById(R.id.main_thumb_pv_overlay);

		fileNameView = (TextView) rootView.findViewById(R.id.main_title_tv);
		uploadContainer = rootView.findViewById(R.id.main_upload_container);
		detailView = (TextView) rootView.findViewById(R.id.main_dep_tv);
		subtitleView = (TextView) rootView.findViewById(R.id.main_subtitle_tv);
		countView = (TextView) rootView.findViewById(R.id.main_count_tv);
		sizeView = (TextView) rootView.findViewById(R.id.main_filesize_tv);
		remarkView = (TextView) rootView.findViewById(R.id.main_remark_tv);

		extraView = rootView.findViewById(R.id.main_cb_extra_view);
		statusIcon = (ImageView) rootView.findViewById(R.id.main_cb_extra_icon_iv);

		progressContainer = rootView.findViewById(R.id.main_cb_progress_container);
		progressBar = (DownloadProgressBar) rootView.findViewById(R.id.main_cb_progress);
		progressText = (TextView) rootView.findViewById(R.id.main_cb_progress_state);
		dividerFull = rootView.findViewById(R.id.main_divider_full);
		dividerShort = rootView.findViewById(R.id.main_divider_short);
		disabledMask = rootView.findViewById(R.id.main_disabled_mask_view);

		// Remember each child's initial visibility so it can be restored on rebind
		TextHighlighter.collectViewsByVisibility(rootView, visibleViews, hiddenViews, goneViews);
		// The root is taken out of the list, so updateItemVisibility never changes the row's own
		// visibility.
		visibleViews.remove(rootView);
		return rootView;
	}

	@Override
	public void setDataItem(CloudDiskFile dataItem)
	{
		fileItem = dataItem;
	}

	@Override
	public void bindListeners()
	{
		itemView.setOnClickListener(this);
		itemView.setOnLongClickListener(longClickListener != null ? this : null);
		progressBar.setProgressBarListener(null);
		statusIcon.setOnClickListener(this);
		checkBox.setOnClickListener(this);
	}

	@Override
	public void bindView(CloudDiskFile fileItem)
	{
		// Must come before clearViews and the branches below, which then adjust visibilities
		// starting from the layout's defaults.
		updateItemVisibility();
		clearViews();

		fileNameView.setText(fileItem.getName());

		if (!StringUtils.isEmpty(fileItem.getExtraText()))
		{
			CloudDiskFile recycleItem = CloudDiskEngine.getInstance().findFileById(fileItem.getExtraText());

			if (recycleItem != null && !StringUtils.isEmpty(recycleItem.getName()))
			{
				// Same keep-time computation as the directory row: seconds are scaled to
				// milliseconds, and the hint is written only when leftTime is positive.
				long startTime = fileItem.getMaxSize() * 1000L;
				long endTime = ConversationService.getService().EstimateCurrentServerTime() * 1000L;
				long leftTime = endTime - startTime;
				long totalTime = CloudDiskEngine.getInstance().getRecycleKeepSeconds() * 1000L;

				Logger3.debug("CloudDiskFileViewHolder", "onRecycleItemValid:", recycleItem.getName(), startTime, endTime, leftTime);

				if (leftTime > 0)
				{
					String hint = CloudDiskUtil.getRemainingDays(startTime, endTime, totalTime);
					String name = recycleItem.getName();
					detailView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_hint_from_multi, name, hint));
				}
			}
		}
		else
		{
			// Uploading and failed files take this branch. While uploading, the row shows the bar
			// value and a done/total ratio with the accent icon. A failure shows the total size
			// and the failed text instead.
			boolean showProgress = fileItem.isUploading() || fileItem.isUploadFailed();

			if (showProgress)
			{
				boolean uploadFailed = fileItem.isUploadFailed();

				Logger3.info("CloudDiskFileViewHolder", "onLoadProgress", "====", showProgress, fileItem.progress, fileItem.doneSize, fileItem.totalSize, this);

				if (uploadFailed)
				{
					showUploadFailedState();
				}
				else
				{
					showUploadProgress();
				}

				if (uploadFailed)
				{
					sizeView.setText(FileUtil.formatFileSize(fileItem.totalSize));
					progressText.setText(AppContext2.getString(R.string.clouddisk_content_main_upload_failed_brief));
					statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);
				}
				else
				{
					progressBar.setProgress(fileItem.progress);
					sizeView.setText(CloudDiskFile.formatSizeRatio(fileItem.doneSize, fileItem.totalSize));
					statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_accent);
				}
			}
			else
			{
				if (fileItem.isUploadFailed())
				{
					showUploadFailedState();
					sizeView.setText(FileUtil.formatFileSize(fileItem.totalSize));
					statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);
				}
				else if (fileItem.isUploadCanceled())
				{
					// A canceled upload reuses the failure layout but replaces the status text
					// with the cancel text.
					showUploadFailedState();
					sizeView.setText(FileUtil.formatFileSize(fileItem.totalSize));
					statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);

					progressText.setText(AppContext2.getString(R.string.clouddisk_content_main_upload_cancel_brief));
				}
				else
				{
					// The visibility set here is overwritten at the end of bindView by
					// isDownloadable.
					statusIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);
					statusIcon.setVisibility(View.GONE);

					// detailView is filled when the callback delivers the name, if the row still
					// shows this file. Until then it keeps the empty text from clearViews.
					final Object bindToken = new Object();
					detailView.setTag(bindToken);
					fileItem.fetchCreatorDisplayName(new Callback3<String>()
					{
						@Override
						public void call(String newName)
						{
							if (detailView.getTag() == bindToken)
							{
								detailView.setText(newName);
							}
						}
					});

					// The size goes into the subtitle, so sizeView is hidden. The count shows only
					// for a positive total: 3 shows the count text, 0 hides the view.
					String sizeText = fileItem.getSizeText();
					subtitleView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_detail_size, sizeText));

					int subItemsCount = fileItem.getTotalCount();
					if (subItemsCount > 0)
					{
						countView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_detail_count, subItemsCount));
						countView.setVisibility(View.VISIBLE);
					}
					else
					{
						countView.setVisibility(View.GONE);
					}
					sizeView.setVisibility(View.GONE);

					// Without time text, remarkView keeps the empty text set by clearViews.
					String remarkText = fileItem.getTimeText();
					if (!StringUtils.isEmpty(remarkText))
					{
						remarkView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_detail_timestamp, remarkText));
					}
				}
			}
		}

		// These steps run after every branch, so the check box, thumbnail, hint, mask and the
		// final status icon visibility are set in all cases. The status icon visibility comes from
		// isDownloadable, whatever the branches set before.
		updateCheckBox();
		refreshThumbnail(fileItem);
		showHint(hint, selectable);

		statusIcon.setVisibility(isDownloadable(fileItem) ? View.VISIBLE : View.GONE);
		disabledMask.setVisibility(disabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public void bindItem(CloudDiskFile dataItem)
	{
		// Resets the row layout before handing over to the inherited bindItem.
		rootView.reset();
		super.bindItem(dataItem);
	}

	@Override
	public void setListMode(EmListAdapterMode adapterMode)
	{
		this.adapterMode = adapterMode;
	}

	@Override
	public void dispatch(Object dataItem)
	{
		// Casts the generic item, so anything other than a CloudDiskFile throws
		// ClassCastException.
		bindItem((CloudDiskFile) dataItem);
	}

	@Override
	public void setShowSelected(boolean showSelected)
	{
		selectable = showSelected;
	}

	@Override
	public void setDividerState(boolean state)
	{
		// Does nothing if either divider is missing. true shows only the short divider, false only
		// the full one.
		if (dividerFull == null || dividerShort == null)
			return;

		if (state)
		{
			dividerShort.setVisibility(View.VISIBLE);
			dividerFull.setVisibility(View.GONE);
		}
		else
		{
			dividerShort.setVisibility(View.GONE);
			dividerFull.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getRootView()
	{
		return rootView;
	}

	@Override
	public void setDescription(String description)
	{
		hint = description;
	}

	@Override
	public void onClick(View v)
	{
		if (checkBox == v)
		{
			notifyPhotoClick();
		}
		else if (v == statusIcon)
		{
			notifyIconClick();
		}
		else
		{
			notifyContentClick();
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		notifyLongClick();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	public void setBottomDividerVisible(boolean visible)
	{
		if (visible)
		{
			dividerShort.setVisibility(View.VISIBLE);
		}
		else
		{
			dividerShort.setVisibility(View.GONE);
		}
		dividerFull.setVisibility(View.GONE);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		itemView.setEnabled(enabled);

		disabled = !enabled;
		if (enabled)
		{
			disabledMask.setVisibility(View.GONE);
		}
		else
		{
			disabledMask.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setSelected(boolean selected)
	{
		checkBox.setSelected(selected);
	}

}

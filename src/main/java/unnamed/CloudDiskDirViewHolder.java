/*
 * Shows one cloud-disk directory row. createView inflates the layout and caches its child views.
 * Setter methods store list mode, selection flag, hint text and enabled state in fields. bindView
 * reads those fields together with the passed file to set texts, icons and visibilities, so the
 * setters must run before bindView for a given bind. Taps on the check box, the trailing icon and
 * the row itself go to three different notify callbacks of the base holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.login.api.IAccount;

public class CloudDiskDirViewHolder extends BaseCloudDiskHolder implements View.OnClickListener, View.OnLongClickListener
{
	public View checkBox;

	public TextView fileNameView;
	public TextView corpNameView;
	private ImageView corpIcon;
	private TextView tagView;
	public TextView statusView;

	private View hintContainer;
	private TextView hintView;

	private View footerContainer;

	private View dividerFull;
	private View dividerShort;
	public PhotoImageView thumbnailView;
	private View disabledMask;
	private ImageView checkIcon;

	/**
	 * Set by setEnabled and reapplied to the mask on every bindView, so a disabled row stays
	 * masked after it is rebound.
	 */
	private boolean disabled = false;

	private EmListAdapterMode adapterMode = EmListAdapterMode.NORMAL;
	private boolean selectable = false;

	private CloudDiskFile fileItem = null;

	private View rootView;

	/**
	 * Starts empty, so showHint hides the hint area until setDescription supplies non-empty text.
	 */
	private String hint = "";

	public CloudDiskDirViewHolder()
	{
		super(0);
	}

	private void showHint(String text, boolean pending)
	{
		// Empty text hides the whole container. Non-empty text makes both the text and its
		// container visible, so a row rebound after an empty hint shows the hint again.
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

	private void updateCheckBox()
	{
		// Only MULTI_SELECT shows the check box here, while the file row holder also shows it for
		// MULTI_SELECT_FILE.
		if (EmListAdapterMode.MULTI_SELECT == adapterMode)
		{
			checkBox.setVisibility(View.VISIBLE);
		}
		else
		{
			checkBox.setVisibility(View.GONE);
		}
	}

	/**
	 * The checks run in order, so an entry with non-empty extra text returns true before the
	 * read-only test. For example, in NORMAL mode a read-only subdirectory with extra text is
	 * downloadable, but the same subdirectory without extra text is not. Top-level directories
	 * pass even when read-only.
	 */
	private boolean isDownloadable(CloudDiskFile fileItem)
	{
		if (fileItem == null)
			return false;

		if (adapterMode != EmListAdapterMode.NORMAL)
			return false;

		if (fileItem.isRecycle())
			return false;

		if (!StringUtils.isEmpty(fileItem.getExtraText()))
			return true;

		if (!fileItem.isTopDir() && fileItem.isReadOnlyAccess())
			return false;

		return true;
	}

	/**
	 * True for five picking or moving modes; bindView uses it to decide whether the read-only
	 * label appears.
	 */
	private boolean isSelectedMode()
	{
		if (EmListAdapterMode.SINGL_SELECT_DIR == adapterMode
				|| EmListAdapterMode.SELECT_DIR == adapterMode
				|| EmListAdapterMode.THIRD_SELECT_DIR == adapterMode
				|| EmListAdapterMode.FILE_MOVE == adapterMode
				|| EmListAdapterMode.MULTI_SELECT_FILE == adapterMode
		)
		{
			return true;
		}

		return false;
	}

	@Override
	protected View createView(ViewGroup parent)
	{
		// The root view is kept for getRootView, whose background HighlightAnimator tints. Each
		// child is looked up once here and reused on every bind.
		rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_clouddisk_dir_viewholder_list, null);

		checkBox = rootView.findViewById(R.id.main_done_cb);

		thumbnailView = rootView.findViewById(R.id.main_thumb_pv);

		fileNameView = (TextView) rootView.findViewById(R.id.main_title_tv);
		corpIcon = (ImageView) rootView.findViewById(R.id.main_corp_icon_iv);
		tagView = (TextView) rootView.findViewById(R.id.main_top_tag_tv);
		statusView = (TextView) rootView.findViewById(R.id.main_read_only_tv);

		hintContainer = rootView.findViewById(R.id.main_hint_view);
		footerContainer = rootView.findViewById(R.id.main_footer_view);
		hintView = (TextView) rootView.findViewById(R.id.main_hint_content);

		dividerFull = rootView.findViewById(R.id.main_dir_divider_full);
		dividerShort = rootView.findViewById(R.id.main_dir_divider_short);
		disabledMask = rootView.findViewById(R.id.main_disabled_mask_view);
		corpNameView = (TextView) rootView.findViewById(R.id.main_corp_name_tv);
		checkIcon = (ImageView) rootView.findViewById(R.id.main_cb_extra_view);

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
		// Long clicks are only listened for when the base holder has a long-click listener to
		// forward them to.
		itemView.setOnLongClickListener(longClickListener != null ? this : null);
		checkBox.setOnClickListener(this);
		checkIcon.setOnClickListener(this);
	}

	@Override
	public void bindView(CloudDiskFile fileItem)
	{
		updateCheckBox();

		thumbnailView.setImageResource(fileItem.getIconResource());

		fileNameView.setText(fileItem.getName());

		// Both are hidden first, so a recycled row does not keep the corp label of the file it
		// showed before.
		corpIcon.setVisibility(View.GONE);
		corpNameView.setVisibility(View.GONE);

		// Non-empty extra text is used as the id of another file. The name of that file and the
		// remaining keep time then fill the corp label instead of corp details.
		if (!StringUtils.isEmpty(fileItem.getExtraText()))
		{
			CloudDiskFile recycleItem = CloudDiskEngine.getInstance().findFileById(fileItem.getExtraText());

			if (recycleItem != null && !StringUtils.isEmpty(recycleItem.getName()))
			{
				// getMaxSize() is read as a start time in seconds and scaled to milliseconds, like
				// the server time. For example, a start of 1000 s and a server time of 1600 s give
				// a leftTime of 600000 ms, so the hint shows. A start later than the server time
				// gives a negative leftTime and no hint.
				long startTime = fileItem.getMaxSize() * 1000L;
				long endTime = ConversationService.getService().EstimateCurrentServerTime() * 1000L;
				long leftTime = endTime - startTime;
				long totalTime = CloudDiskEngine.getInstance().getRecycleKeepSeconds() * 1000L;

				Logger3.debug("onRecycleItemValid:", recycleItem.getName(), startTime, endTime, leftTime, totalTime);

				if (leftTime > 0)
				{
					String hint = CloudDiskUtil.getRemainingDays(startTime, endTime, totalTime);
					String name = recycleItem.getName();
					corpNameView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_hint_from_multi, name, hint));
					corpNameView.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
			// Corp details appear only for top-level directories, and only when the row is not
			// showing selection or an item was stored through setDataItem.
			if (!selectable || this.fileItem != null)
			{
				if (fileItem.isTopDir())
				{
					if (fileItem.canUpload())
					{
						corpIcon.setVisibility(View.VISIBLE);

						// Show the owning corp's name for directories shared from another corp
						if (IAccount.get().getCorpId() != fileItem.getCorpId())
						{
							// A blank masked name leaves the label hidden. Otherwise a leading
							// space is added before the name goes into the format string.
							String name = IEnterpriseMgr.get().getMaskedCorpName(fileItem.getCorpId(), false, "");
							if (!StringUtils.isBlank(name))
							{
								String value = " ".concat(name);
								corpNameView.setText(AppContext2.getString(R.string.clouddisk_content_main_item_hint_from_corp, value));
								corpNameView.setVisibility(View.VISIBLE);
							}
						}
					}
					else
					{
						corpIcon.setVisibility(View.GONE);
					}
				}
			}

			// The read-only label needs all three conditions: a top-level directory, read-only
			// access and a picking mode. Every other case clears the text.
			if (fileItem.isTopDir() && fileItem.isReadOnlyAccess() && isSelectedMode())
			{
				statusView.setText(R.string.clouddisk_content_main_item_state_read_only);
			}
			else
			{
				statusView.setText("");
			}
		}


		// Uses the hint stored by setDescription, not the local recycle hint above.
		showHint(hint, selectable);

		if (fileItem.isTopDir())
		{
			checkIcon.setImageResource(R.drawable.jump_add_wrap_gray);
		}
		else
		{
			checkIcon.setImageResource(R.drawable.list_arrow_download_wrap_dark);
		}

		// Top-level directories get the add icon and others the download icon, but isDownloadable
		// alone decides whether the icon shows.
		checkIcon.setVisibility(isDownloadable(fileItem) ? View.VISIBLE : View.GONE);
		disabledMask.setVisibility(disabled ? View.VISIBLE : View.GONE);

		fileItem.isPinned();
	}

	@Override
	public void setListMode(EmListAdapterMode adapterMode)
	{
		this.adapterMode = adapterMode;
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
		else if (checkIcon == v)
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
		// Unlike setDividerState, the full divider is hidden in both cases.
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

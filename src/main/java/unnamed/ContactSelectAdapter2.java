/*
 * Turns a list of ContactItem rows into header, footer and body views for a contact and department
 * selection list, with check boxes, dividers, avatars and thumbnails of collected media. newView
 * picks one of three view classes by the item's view type and attaches an ItemHolder to body
 * views. bindView then fills each view, reading the rows just before and after it to choose
 * dividers, detail text and header tails. When selectionMode is 1, selection state lives in
 * mSelectedList; otherwise it is handed to the hosting DepartmentSelectActivity if the context is
 * one. The static fields read AppContext2.context when the class loads, so that context must exist
 * before this class is first used.
 */
package unnamed;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonListHeaderView;
import com.tencent.wework.contact.controller.DepartmentSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactSelectAdapter2 extends ContactListBaseAdapter {
	protected final String TAG = getClass().getSimpleName();
	
	/**
	 * Read once per process. bindView uses headPaddingFirst for summary rows and for position 0
	 * and headPaddingNormal for other body rows, and it picks the right padding by compactMode.
	 */
	private static int headPaddingFirst = AppContext2.context.getResources().getDimensionPixelSize(2131166419);
	private static int contentRightPadding = AppContext2.context.getResources().getDimensionPixelSize(2131166418);
	private static int headPaddingNormal = AppContext2.context.getResources().getDimensionPixelSize(2131166417);
	private static int contentRightPaddingCompact = AppContext2.context.getResources().getDimensionPixelSize(2131166420);

	static String emptyHintText = AppContext2.getString(2131824340);
	static AbsoluteSizeSpan smallTextSpan = new AbsoluteSizeSpan(14, true);
	static ForegroundColorSpan accentColorSpan = new ForegroundColorSpan(AppContext2.context.getResources().getColor(2131100839));
	
	/**
	 * Set together with selectionLimit by setSelectable. When false, isCheckable rejects every row
	 * and isSelectableDepartment rejects every department.
	 */
	protected boolean selectable = false;
	protected int selectionLimit = 0;
	/**
	 * Holds the selection only when selectionMode is 1. getSelectedItems also returns it when the
	 * context is not a DepartmentSelectActivity.
	 */
	protected List<ContactItem> mSelectedList = new ArrayList<>();

	/**
	 * Rows counted toward the cap in canSelectMore on top of the current selection; null counts as
	 * zero.
	 */
	protected List<ContactItem> extraSelectedList = null;
	
	/**
	 * Item ids that isAlreadySelected reports; bindView shows those rows with checking disabled
	 * and no arrow.
	 */
	protected Set<Long> checkedItemIds = new HashSet<>();

	/**
	 * Stored as the tag of each body view built in newView, linking the view to its adapter so a
	 * late user lookup can update the right row.
	 */
	static class ItemHolder {
		public CommonListItemView itemView = null;
		public ContactSelectAdapter2 adapter;

		public String phoneNumber;

		/**
		 * Returns without doing anything on a non-zero error code or on a null or empty array;
		 * only the first non-null user is applied.
		 */
		public final IGetUserByIdCallback userCallback = new IGetUserByIdCallback() {
			@Override
			public void onResult(int error_code, User[] users) {
				if (error_code != 0 || users == null || users.length <= 0) {
					return;
				}
				for (User user : users) {
					if (user != null) {
						applyUserPhoto(user);
						return;
					}
				}
			}
		};

		/**
		 * Reused for each update: it is cleared and refilled, so the view always receives exactly
		 * one URL.
		 */
		private List<String> photoUrls = new ArrayList<>();

		/**
		 * Each missing piece (helper, avatar URL, holder phone, view) ends the update silently.
		 * The mobile-number check drops a reply for a user whose number no longer matches the one
		 * this holder carries.
		 */
		private void applyUserPhoto(User user) {
			if (user == null)
				return;
			ContactUserHelper contactUserHelper = ContactUserHelper.from(user, null);
			if (contactUserHelper == null)
				return;
			String photoUrl = contactUserHelper.mAvatarUrl;
			if (StringUtil2.isEmpty(photoUrl))
				return;
			String phoneNumber = this.phoneNumber;
			if (phoneNumber == null || !phoneNumber.equals(contactUserHelper.mMobile)) {
				return;
			}
			if (itemView == null)
				return;
			photoUrls.clear();
			photoUrls.add(photoUrl);

			// 未绑定时交给 adapter 刷新
			if (!itemView.isPhotoLoaded()) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					return;
				}
			}
			// Reached when the view already shows a loaded photo, or when no adapter is attached
			// to trigger a refresh.
			itemView.setPhotoList(photoUrls, 2131231918, false, -1);
		}
	}
	
	/**
	 * Only value 1 keeps selection in mSelectedList; the default 2 takes the branches that use
	 * DepartmentSelectActivity.
	 */
	private int selectionMode = 2;
	private boolean compactMode = false;
	private boolean showDetailText = true;
	/**
	 * Zero means newView falls back to its built-in check drawable.
	 */
	private int checkedResId = 0;
	/**
	 * Attached only in newView, so views created before setCheckClickListener is called keep no
	 * listener on their check box.
	 */
	private View.OnClickListener checkClickListener = null;
	private String extraText = null;

	public ContactSelectAdapter2(Context context) {
		super(context);
	}
	
	public void setCheckedResId(int checkedResId) {
		this.checkedResId = checkedResId;
	}
	
	/**
	 * A row is checkable only if selection is on, the row is not read-only, and its id is none of
	 * the seven ids tested below. For example, id -200017 gives false and id 42 gives true.
	 */
	public boolean isCheckable(ContactItem item) {
		if (!selectable) {
			return false;
		}
		if (item.isReadOnly()) {
			return false;
		}
		
		// The ORs record whether the id matches any listed value; the negation then turns a match
		// into "not checkable".
		boolean result = false;
		result |= item.getItemId() == -200000L;
		result |= item.getItemId() == -200017L;
		result |= item.getItemId() == -200001L;
		result |= item.getItemId() == -200002L;
		result |= item.getItemId() == -200028L;
		result |= item.getItemId() == -200020L;
		result |= item.getItemId() == -200033L;
		result = !result;
		
		return result;
	}

	protected boolean flagged = false;
	
	/**
	 * Returns false here; the result is passed to getMainInfo while binding. Subclasses can
	 * override it because it is protected.
	 */
	protected boolean hasAvatar(ContactItem item) {
		return false;
	}
	
	/**
	 * The tail is hidden when either row is missing, or when the next row is a body row (view type
	 * 1) that starts its own header text.
	 */
	static boolean canShowHeaderTail(ContactItem current, ContactItem next){
		if (null == current || null == next) {
			return false;
		}
		
		if (1 == next.getViewType() && null != next.mHeaderText) {
			return false;
		}
		
		return true;
	}

	/**
	 * A null row counts as not selected; otherwise only membership of its id in checkedItemIds
	 * matters.
	 */
	public boolean isAlreadySelected(int position) {
		ContactItem currentItem = (ContactItem) getItem(position);
		if (null == currentItem) {
			return false;
		}
		
		return checkedItemIds.contains(currentItem.getItemId());
	}

	/**
	 * Requires a department row (type 2) with at least one child department that is also marked
	 * expandable; for type 2 rows mDepartment is read without a null check.
	 */
	private boolean hasExpandableChildren(ContactItem item) {
		return item.mType == 2
				&& item.mDepartment.getChildDepartmentsCount() > 0
				&& item.isExpandable();
	}

	/**
	 * A null row is treated as disabled, so it is masked. Only a DepartmentSelectActivity host can
	 * disable rows; any other context leaves every row enabled.
	 */
	private boolean isDisabledItem(ContactItem item) {
		if (item == null) {
			return true;
		}
		if (mContext instanceof DepartmentSelectActivity) {
			return ((DepartmentSelectActivity) mContext).isDisabled(item);
		}
		return false;
	}

	private boolean isSelectableDepartment(ContactItem item) {
		if (isSelectable() == false) {
			return false;
		}
		return item.mType == 2;
	}

	/**
	 * Null rows and TYPE_ENTRY rows are ignored. In mode 1 the contains check keeps mSelectedList
	 * free of duplicates. Outside mode 1, a context that is not a DepartmentSelectActivity makes
	 * this do nothing.
	 */
	private void setItemSelected(ContactItem item, boolean selected) {
		if (item == null || item.mType == ContactItem.TYPE_ENTRY) {
			return;
		}
		if (selectionMode == 1) {
			if (!selected) {
				mSelectedList.remove(item);
			} else if (!mSelectedList.contains(item)) {
				mSelectedList.add(item);
			}
		} else if (mContext instanceof DepartmentSelectActivity) {
			((DepartmentSelectActivity) mContext).selectItem(item, selected);
		}
	}

	public void setItemCheckedAt(int position, boolean isChecked) {
		ContactItem item = (ContactItem) getItem(position);
		if (item == null) {
			return;
		}
		setItemSelected(item, isChecked);
		// Refreshes the whole list so every bound row picks up the new check state.
		notifyDataSetChanged();
	}

	/**
	 * bindView passes the result to setPhotoVisibility and binds a photo only when it is 0.
	 * Read-only, restricted and top-level or action-entry rows give 8. Collection rows with
	 * content type 1 or 6 give 8, and types 2–5, 7 and 8 give 0. Any other content type falls
	 * through to the later checks.
	 */
	protected int getDividerType(ContactItem previous, ContactItem current) {
		if (current.isReadOnly()) {
			return 8;
		}
		if (current.isRestrictedUser()) {
			return 8;
		}
		if (current.mType == 6) {
			switch (current.mCollectionItem.getContentType()) {
			case 1:
			case 6:
				return 8;
			case 2:
			case 3:
			case 4:
			case 5:
			case 7:
			case 8:
				return 0;
			default:
				break;
			}
		}
		// Gives 4 when the previous row has the same corp id and the current row's source is 0, so
		// bindView skips its photo.
		if (previous != null && previous.contactInfo != null && current.contactInfo != null
				&& current.contactInfo.getSource() == 0
				&& previous.contactInfo.getCorpId() == current.contactInfo.getCorpId()) {
			return 4;
		}
		boolean noDivider = current.isTopLevel()
				|| current.isActionEntry();
		int dividerType = 0;
		if (noDivider) {
			dividerType = 8;
		}
		return dividerType;
	}

	/**
	 * Launch modes 104 and 110 have fixed caps of 8 and 9, while 107 and 109 ask their services.
	 * Any other mode gives 300, or Integer.MAX_VALUE when the current profile is flagged.
	 */
	public static int getMaxSelectCount(int launchMode) {
		if (launchMode == 104) {
			return 8;
		} else if (launchMode == 107) {
			return IVoip.get().getVoipMaxSize();
		} else if (launchMode == 109) {
			return IRedenvelope.get().getIncentiveRedEnvelopeMaxCnt();
		} else if (launchMode == 110) {
			return 9;
		}
		return SystemContactUtil.isCurrentProfileFlagged() ? Integer.MAX_VALUE : 300;
	}

	/**
	 * True only for a summary body row (type 1) directly followed by a header (type 0). The last
	 * row has no next item, so it gives false.
	 */
	private boolean isGroupEnd(int position) {
		ContactItem item = (ContactItem) getItem(position);
		ContactItem next_item = (ContactItem) getItem(position + 1);
		if (next_item != null && item != null) {
			return item.getViewType() == 1 && next_item.getViewType() == 0 && item.mIsSummary;
		}
		return false;
	}

	@Override
	protected View newView(int position, ViewGroup parent, int viewType) {
		ContactItem item = (ContactItem)getItem(position);
		
		if (item.getViewType() == 0) {
			return new CommonListHeaderView(mContext);
		}
		
		if (item.getViewType() == 2) {
			return new CommonListFooterItemView(mContext);
		}

		CommonListItemView view = new CommonListItemView(mContext);
		view.setItemCheckedRes(checkedResId != 0 ? checkedResId : 2131231777);
		ItemHolder holder = new ItemHolder();
		holder.itemView = view;
		holder.adapter = this;
		view.setTag(holder);
		if (null != checkClickListener) {
			view.getCheckBox().setOnClickListener(checkClickListener);
		}
		return view;
	}

	protected boolean isBoundaryItem(ContactItem before, ContactItem current, ContactItem next) {
		return ContactItem.isSectionBoundary(before, current)
				|| ContactItem.isSectionBoundary(current, next);
	}

	/**
	 * Linear, case-insensitive scan of header texts. A null name and a name with no match both
	 * return 0, the same as a match on the first row.
	 */
	public int findPositionByName(String name) {
		if (name == null) {
			return 0;
		}
		for (int i = 0; i < getCount(); i++) {
			ContactItem item = (ContactItem) getItem(i);
			if (item != null && name.equalsIgnoreCase(item.mHeaderText)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Uses the same corp-id and source-0 test as getDividerType, but against the next row;
	 * bindView uses it to pick the short body divider.
	 */
	protected boolean isSameDepartment(ContactItem current, ContactItem next) {
		return next != null && next.contactInfo != null && current.contactInfo != null
				&& current.contactInfo.getSource() == 0
				&& next.contactInfo.getCorpId() == current.contactInfo.getCorpId();
	}

	@Override
	protected void bindView(View view, int position, int viewType) {
		ContactItem item = (ContactItem) getItem(position);
		if (item == null) {
			return;
		}
		ContactItem before_item = null;
		ContactItem next_item = null;
		// getItem at -1 or past the end may throw. A failed lookup leaves the neighbour null, and
		// the helpers below treat null as "no neighbour".
		try {
			before_item = (ContactItem) getItem(position - 1);
		} catch (Exception ignored) {}
		
		try {
			next_item = (ContactItem) getItem(position + 1);
		} catch (Exception ignored) {}
		
		if (item.getViewType() == 0) {
			CommonListHeaderView headerView = (CommonListHeaderView) view;
			headerView.setTitle(item.getTitle());
			headerView.setTailVisible(canShowHeaderTail(item, next_item));
			return;
		}
		
		if (item.getViewType() == 2) {
			CommonListFooterItemView footerView = (CommonListFooterItemView) view;
			footerView.setMoreText(item.getTitle());
			// A footer that is not the last row shows a divider; the last row shows a bottom line
			// instead.
			if (position < getCount() - 1) {
				footerView.setDividerVisible(true);
			} else {
				footerView.setBottomLineVisible(true);
			}
			return;
		}
		
		if (item.getViewType() == 1) {
			CommonListItemView commonItemView = (CommonListItemView) view;
			commonItemView.setContentRightPadding(compactMode ? contentRightPaddingCompact : contentRightPadding);
			if (commonItemView.getCheckBox() != null) {
				// The position and the adapter are tagged on the check box so a shared click
				// listener can find both the row and this adapter.
				commonItemView.getCheckBox().setTag(position);
				commonItemView.getCheckBox().setTag(2131303439, this);
			}
			if (item.mIsSummary) {
				commonItemView.setHeadMargin(headPaddingFirst);
				commonItemView.setMainInfo(item.getTitle());
				if (item.shouldShowDetail()) {
					commonItemView.setDetailInfo(item.getSummaryDetail(null));
				} else {
					commonItemView.setDetailInfo("");
				}
			} else {
				// Position 0 uses the first-row padding even when it is not a summary row.
				commonItemView.setHeadMargin(position != 0 ? headPaddingNormal : headPaddingFirst);
				commonItemView.setMainInfo(item.getMainInfo(null, getCount(), 0, hasAvatar(item)));
				// Rows at a section boundary show the department detail in place of the highlight
				// detail.
				if (isBoundaryItem(before_item, item, next_item)) {
					commonItemView.setDetailInfo(item.getDepartmentDetail(true));
				} else {
					CharSequence temps = "";
					// With showDetailText off, the highlight text stays empty, but
					// shouldShowDetail still decides whether anything is set.
					if (showDetailText) {
						temps = item.getHighlightDetail(null);
					}
					if (item.shouldShowDetail()) {
						commonItemView.setDetailInfo(temps);
					} else {
						commonItemView.setDetailInfo("");
					}
				}
			}
            if (item.isActionEntry()) {
                commonItemView.setMainActionIcon(null, AppContext2.getDrawable(item.getActionIconRes()));
            } else {
                commonItemView.setMainActionIcon(null, AppContext2.getDrawable(item.getActionIconRes()));
            }
			commonItemView.setHeaderText(item.mHeaderText);
			int bodyDividerType = getDividerType(before_item, item);
			// Only divider type 0 leads to photo binding; other types leave the previous photo
			// content untouched.
			boolean showPhoto = bodyDividerType == 0;
			if (showPhoto) {
				// Only type 5 rows whose contact source is 0 get the display name as head photo
				// text; all others clear it.
				if (item.mType == 5
						&& item.contactInfo != null
						&& item.contactInfo.getSource() == 0) {
					commonItemView.setHeadPhotoText(item.contactInfo.getDisplayName());
				} else {
					commonItemView.setHeadPhotoText("");
				}
				int type = item.mType;
				// Cleared before the switch so a recycled view never keeps the mark; only content
				// type 4 turns it back on.
				commonItemView.setVideoMarkVisible(false);
				if (item.mType == 6) {
					switch (item.mCollectionItem.getContentType()) {
						case 2:
							// File-id pictures go through setCollectionCDNImageOrVideo. The
							// isFtnPic branch passes the thumbnail id with no key and flag 0,
							// while the other branch passes the full file id with its aesKey and
							// flag 1. Pictures not in file-id mode load from their plain URL.
							if (IMsg.get().isFileIdModePic(item.mCollectionItem.getMessage().getContentType()))
							{
								DebugLog.debug("mediadev", "bindView() collection item: type image: cdn");
								if (IMsg.get().isFtnPic(item.mCollectionItem.getMessage().getContentType()))
								{
									commonItemView.setCollectionCDNImageOrVideo(2131233636,
											StringUtils.bytesToString(item.mCollectionItem.getMessage().getImageMessage().thumbnailFileId),
											item.mCollectionItem.getMessage().getFileSize(), null, 0,
											item.mCollectionItem.getMessage().getMd5(),
											item.mCollectionItem.getMessage().getWidth(),
											item.mCollectionItem.getMessage().getHeight());
								}
								else
								{
									commonItemView.setCollectionCDNImageOrVideo(2131233636,
											StringUtils.bytesToString(item.mCollectionItem.getMessage().getImageMessage().fileId),
											item.mCollectionItem.getMessage().getFileSize(),
											StringUtils.bytesToString(item.mCollectionItem.getMessage().getImageMessage().aesKey),
											1,
											item.mCollectionItem.getMessage().getMd5(),
											item.mCollectionItem.getMessage().getWidth(),
											item.mCollectionItem.getMessage().getHeight());
								}
							}
							else
							{
								String normalUrl = StringUtils.bytesToString(item.mCollectionItem.getMessage().getImageMessage().url);
								DebugLog.debug("mediadev", "bindView() collection item: type image: normal: " + normalUrl);
								commonItemView.setCollectionNormalImageOrVideo(normalUrl,
										item.getDefaultPhotoResId());
							}
							break;
						case 4:
							// Thumbnail binding needs a video payload, and its absence skips it.
							// The video mark is still shown below in either case.
							if (IMsg.get().getPbVideoMessage(item.mCollectionItem.getMessage()) != null)
							{
								if (IMsg.get().isFileIdModeVideoThumbnailPic(item.mCollectionItem.getMessage().getContentType()))
								{
									if (IMsg.get().isFtnVideoThumbnailPic(item.mCollectionItem.getMessage().getContentType()))
									{
										commonItemView.setCollectionCDNImageOrVideo(2131233636,
												StringUtils.bytesToString(IMsg.get().getPbVideoMessage(item.mCollectionItem.getMessage()).thumbnailFileId),
												item.mCollectionItem.getMessage().getFileSize(), null, 0,
												item.mCollectionItem.getMessage().getMd5(),
												item.mCollectionItem.getMessage().getWidth(),
												item.mCollectionItem.getMessage().getHeight());
									}
									else
									{
										commonItemView.setCollectionCDNImageOrVideo(2131233636,
												StringUtils.bytesToString(IMsg.get().getPbVideoMessage(item.mCollectionItem.getMessage()).videoId),
												item.mCollectionItem.getMessage().getFileSize(),
												StringUtils.bytesToString(IMsg.get().getPbVideoMessage(item.mCollectionItem.getMessage()).aesKey),
												1,
												item.mCollectionItem.getMessage().getMd5(),
												item.mCollectionItem.getMessage().getWidth(),
												item.mCollectionItem.getMessage().getHeight());
									}
								}
								else
									commonItemView.setCollectionNormalImageOrVideo(StringUtils.bytesToString(IMsg.get().
											getPbVideoMessage(item.mCollectionItem.getMessage()).previewImgUrl), 2131233636);
							}
							commonItemView.setVideoMarkVisible(true);
							break;
						case 8:
							// Without a link message, nothing is bound for this row.
							if (null != item.mCollectionItem.getMessage().getLinkMessage())
							{
								commonItemView.setCollectionNormalImageOrVideo(StringUtils.bytesToString(item.mCollectionItem.getMessage().getLinkMessage().imageUrl), 2131233638);
							}
							break;
						default:
							commonItemView.setPhotoList(item.getPhotoUrls(),
									item.getDefaultPhotoResId(),
									item.isGroupConversation(),
									-1);
                            break;
					}
				} else {
					commonItemView.setPhotoList(item.getPhotoUrls(),
							item.getDefaultPhotoResId(),
							item.isGroupConversation(),
							-1);
				}
			}
			// Applied even when no photo was bound, so the view's photo area always follows the
			// divider type.
			commonItemView.setPhotoVisibility(bodyDividerType);
			if (isSameDepartment(item, next_item)) {
				commonItemView.setBodyDividerShortStyleEnabled(true, isSelectable());
			} else {
				commonItemView.setBodyDividerShortStyleEnabled(false, isSelectable());
			}
			// Checkable rows already in checkedItemIds are locked with no arrow. Other checkable
			// rows show their state from isItemSelected and an arrow when the department can
			// expand. Rows that are not checkable show only the expand and department-selectable
			// indicators.
			if (isCheckable(item)) {
				if (isAlreadySelected(position)) {
					commonItemView.setItemCheckEnable(false);
					commonItemView.setArrowVisible(false);
				} else {
					commonItemView.setItemCheckEnable(true);
					commonItemView.setItemChecked(isItemSelected(position));
					commonItemView.setArrowVisible(hasExpandableChildren(item));
				}
			} else {
				commonItemView.setIndicatorState(hasExpandableChildren(item), isSelectableDepartment(item));
			}
			commonItemView.setShortDividerVisible(isGroupEnd(position));
			commonItemView.setBottomDividerVisible(shouldShowDivider(item, next_item));
			// Disabled rows, as the activity decides, are masked.
			commonItemView.setMask(isDisabledItem(item));
		}
	}

	/**
	 * The order of checks matters: a missing next row returns true before next is read. Headers
	 * never get a divider. The divider is dropped before a footer and before a body row with its
	 * own header text. It is also dropped when either row is type 4 and its id passes the matching
	 * RangeChecks test.
	 */
	static boolean shouldShowDivider(ContactItem current, ContactItem next){
		if (current == null) {
			return false;
		} else if (current.getViewType() == 0){
			return false;
		} else if (null == next &&
				current != null) {
			return true;
		} else if (2 == next.getViewType()) {
			return false;
		} else if (4 == current.mType
				&& RangeChecks.isWithinNegativeThousandRange(current.getItemId())) {
			return false;
		} else if (4 == next.mType
				&& RangeChecks.isWithinNegativeTenThousandRange(next.getItemId())) {
			return false;
		} else if (1 == next.getViewType()
				&& null != next.mHeaderText) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean isItemSelected(int position) {
		ContactItem item = (ContactItem) getItem(position);
		if (item == null) {
			return false;
		}
		if (item.getItemId() == 200003L) {
			return getSelectedItems().size() == getCount() - 1;
		}
		if (selectionMode == 1) {
			return mSelectedList.contains(item);
		}
		return (mContext instanceof DepartmentSelectActivity)
				? ((DepartmentSelectActivity) mContext).isSelected(item) : false;
	}

	/**
	 * Returns true once the count has reached the cap. In mode 1 the count is mSelectedList plus
	 * extraSelectedList. With the activity, selectParams.maxSelectCount wins when positive, and
	 * the extra count is the larger of the fixed-id count and the extra list size. For example, 5
	 * selected, 3 fixed ids and 2 extras under mode 104 gives 5 + 3 = 8 ≥ 8, which is true. Any
	 * other context gives false.
	 */
	public boolean canSelectMore(int launchMode) {
		if (selectionMode == 1) {
			int selectedSize = mSelectedList.size() + (extraSelectedList == null ? 0 : extraSelectedList.size());
			return selectedSize >= getMaxSelectCount(launchMode);

		} else if (mContext instanceof DepartmentSelectActivity) {
			DepartmentSelectActivity activity = ((DepartmentSelectActivity) mContext);
			int maxSelectCount = activity.selectParams.maxSelectCount > 0 ?
                    activity.selectParams.maxSelectCount : getMaxSelectCount(launchMode);
			int extraSelectedSize = extraSelectedList == null ? 0 : extraSelectedList.size();
			if (activity.selectParams.fixedItemIds != null) {
				extraSelectedSize = Math.max(activity.selectParams.fixedItemIds.length, extraSelectedSize);
			}
			return activity.getSelectedList().size()
					+ extraSelectedSize >= maxSelectCount;
		}
		return false;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable, int selectionLimit) {
		this.selectable = selectable;
		this.selectionLimit = selectionLimit;
	}

	@Override
	public List<ContactItem> getDataList() {
		return mDataList;
	}

	/**
	 * In mode 1 the field itself is returned, so changes made by the caller alter the adapter's
	 * selection.
	 */
	public List<ContactItem> getSelectedItems() {
		if (selectionMode == 1) {
			return mSelectedList;
		}
		return mContext instanceof DepartmentSelectActivity
				? ((DepartmentSelectActivity) mContext).getSelectedList() : mSelectedList;
	}

	public void selectItem(ContactItem item, boolean selected) {
		setItemSelected(item, selected);
	}

	/**
	 * Appends without checking for duplicates and without looking at selectionMode; null is
	 * ignored.
	 */
	public void addSelectedItems(List<ContactItem> items) {
		if (items != null) {
			mSelectedList.addAll(items);
		}
	}

	public void setCompactMode(boolean compactMode) {
		this.compactMode = compactMode;
	}

	@Override
	public int getItemViewType(int position) {
		ContactItem item = (ContactItem) getItem(position);
		if (item == null) {
			return 13;
		}
		if (item.getViewType() >= 14) {
			return 13;
		}
		return item.getViewType();
	}

	@Override
	public int getViewTypeCount() {
		return 14;
	}

	public void setCheckClickListener(View.OnClickListener onClickListener) {
		this.checkClickListener = onClickListener;
	}

}

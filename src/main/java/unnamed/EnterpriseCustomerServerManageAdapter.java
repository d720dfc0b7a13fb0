/*
 * Builds a sectioned contact list for an Android list view. setDataList splits incoming items into
 * a pinned block (view type 3) and alphabetic groups keyed by the first letter of each title's
 * pinyin, then flattens them behind a synthetic top header row. Each section's first row carries
 * the section header text and its last row a single-space footer, which applyHeaderPadding and the
 * item views read to draw headers and dividers. The base select adapter owns the flattened list
 * and the selection, while the id sets filled here are rebuilt on every setDataList call and
 * exposed as read-only views.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.contact.views.CommonListItemButtonView;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnterpriseCustomerServerManageAdapter extends BaseSelectAdapter<ContactListItem> {
	/**
	 * Maps a section key, an uppercase letter or "#", to the items in that section; cleared and
	 * refilled by each setDataList call.
	 */
	private Map<String, List<ContactListItem>> letterGroups = new HashMap<String, List<ContactListItem>>();
	/**
	 * Ids of the view-type-3 rows placed in the pinned block.
	 */
	private Set<Long> pinnedIds = new HashSet<Long>();
	/**
	 * Ids of the grouped rows only; pinned rows are not added here.
	 */
	private Set<Long> allIds = new HashSet<Long>();

	public EnterpriseCustomerServerManageAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent, int viewType) {
		CommonListItemButtonView itemView;

		itemView = new CommonListItemButtonView(getContext());
		itemView.setRightArrowVisible(false);
		itemView.setDetailInfo("");
		// Button clicks on every row are routed to the base adapter's selection listener.
		itemView.setOnListItemButtonClickListener(getSelectionListener());
		itemView.setRightTextColorType(1);
		itemView.setViewType(viewType);
		itemView.setHeaderTextSize(0, AppContext2.getDimension(R.dimen.a8o));

		// View type 0 is the synthetic top header row that setDataList inserts at position 0, so
		// only that row gets a padded header.
		if (viewType == 0) {
			itemView.setShowHeader(true);
			itemView.setTopDividerNoMargin(false);
			itemView.setHeaderTopPadding(15.0f);
			itemView.setHeaderBottomPadding(5.0f);
		}

		return itemView;
	}

	@Override
	protected void applyHeaderPadding(CommonListItemButtonView itemView, BaseListItem2 itemData) {
		// A non-empty footer marks the last row of a section, so that row's bottom divider is
		// drawn without margin.
		itemView.setBottomDividerNoMargin(!TextUtils.isEmpty(itemData.getFooterText()));
	}

	@Override
	protected boolean needsNewView(int position, View itemView, int viewType) {
		// Rows of different view types are laid out differently, so a recycled view is reused only
		// when its stored view type matches.
		if (itemView instanceof CommonListItemView) {
			if (((CommonListItemView) itemView).getViewType() != viewType) {
				return true;
			}
			return false;
		} else {
			return super.needsNewView(position, itemView, viewType);
		}
	}

	@Override
	public void setDataList(List<ContactListItem> list) {
		allIds.clear();
		letterGroups.clear();
		pinnedIds.clear();
		List<ContactListItem> pinnedItems = new ArrayList<ContactListItem>();
		for (ContactListItem itemData : AppContext2.nonNull(list)) {
			if (itemData.getViewType() != 3) {
				// Key example: pinyin "kefu" becomes "KEFU" and is cut to "K" below; an empty
				// pinyin or a non-letter first character goes to the "#" section.
				String key = StringUtils.nullToEmpty(PinYinMatch.getPinyin(itemData.getTitle())).toUpperCase();
				String TAG = "#";
				if (TextUtils.isEmpty(key)) {
					key = TAG;
				} else {
					if (StringUtils.isLetter(key.charAt(0))) key = key.substring(0, 1);
					else key = TAG;
				}
				List<ContactListItem> group = letterGroups.get(key);
				if (group == null) {
					group = new ArrayList<ContactListItem>();
					letterGroups.put(key, group);
				}
				// Removing before adding keeps one entry per equal item, moved to the end, so a
				// duplicate in the input does not show twice.
				group.remove(itemData);
				group.add(itemData);
				allIds.add(itemData.getId());
			} else {
				pinnedItems.remove(itemData);
				pinnedItems.add(itemData);
				pinnedIds.add(itemData.getId());
			}
		}
		Collections.sort(pinnedItems);
		// Headers and footers are reset before the section markers are set, so markers left from
		// an earlier call do not survive.
		for (ContactListItem itemData : pinnedItems) {
			itemData.setHeader("");
			itemData.setFooterText("");
		}
		if (!AppContext2.isEmpty(pinnedItems)) {
			AppContext2.first(pinnedItems).setHeader(AppContext2.getString(R.string.che));
			AppContext2.last(pinnedItems).setFooterText(" ");
		}
		// Section order is letters ascending, then "#", with blank keys last; for keys
		// {"#","B","A"} the comparator yields A, B, #.
		List<String> letters = new ArrayList<String>(letterGroups.keySet());
		Collections.sort(letters, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				if (StringUtils.isBlank(lhs) && !StringUtils.isBlank(rhs)) {
					return 1;
				}
				if (!StringUtils.isBlank(lhs) && StringUtils.isBlank(rhs)) {
					return -1;
				}
				if (StringUtils.isBlank(lhs) && StringUtils.isBlank(rhs)) {
					return 0;
				}
				if (StringUtils.equals(lhs, "#") && !StringUtils.equals(rhs, "#")) {
					return 1;
				}
				if (!StringUtils.equals(lhs, "#") && StringUtils.equals(rhs, "#")) {
					return -1;
				}
				return lhs.compareTo(rhs);
			}
		});
		for (String letter : letters) {
			List<ContactListItem> group = letterGroups.get(letter);
			if (!AppContext2.isEmpty(group)) {
				Collections.sort(group);
				for (ContactListItem itemData : group) {
					itemData.setHeader("");
					itemData.setFooterText("");
				}
				AppContext2.first(group).setHeader(letter);
				AppContext2.last(group).setFooterText(" ");
				// Lettered sections are appended to the pinned list, so pinned rows always come
				// first.
				pinnedItems.addAll(group);
			}
		}
		// A synthetic header row with item type 1 and view type 0 is inserted at index 0, ahead of
		// every section.
		ContactListItem header = new ContactListItem();
		header.setItemType(1);
		header.setTitle(AppContext2.getString(R.string.avj));
		header.setFooterText(" ");
		header.setViewType(0);
		pinnedItems.add(0, header);
		super.setDataList(pinnedItems);
	}

	public Collection<Long> getPinnedIds() {
		return Collections.unmodifiableSet(pinnedIds);
	}

	public Set<Long> getAllIds() {
		return Collections.unmodifiableSet(allIds);
	}

	@Override
	public int getViewTypeCount() {
		// Five recycling pools are reported; each row's view type must stay in the range 0 to 4.
		return 5;
	}

	@Override
	protected String logTag() {
		return "EnterpriseCustomerServerManageAdapter";
	}

	@Override
	protected void bindItemView(View convertView, int position, int viewType) {
		super.bindItemView(convertView, position, viewType);
		ContactListItem data = getItemAt(position);
		// Detail text is skipped when there is no item at this position or the view is not the
		// button row class.
		if (data == null || !(convertView instanceof CommonListItemButtonView)) {
			return;
		}
		((CommonListItemButtonView) (AppContext2.cast(convertView))).setDetailInfo(data.getDescription());
	}
}

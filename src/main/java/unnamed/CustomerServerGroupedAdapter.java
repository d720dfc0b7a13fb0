/*
 * Adapter for a selectable member list that flattens raw ContactListItems into one list. The order
 * is an optional text header, an optional select-all row, the pinned items, then sections keyed by
 * the uppercased first pinyin letter of each title. setDataList rebuilds all of this on every
 * call, together with the pinned and normal id sets read by getPinnedIds and getAllIds. Header and
 * footer strings mark group edges: the first item of a group carries the header text and the last
 * carries a one-space footer, which applyHeaderPadding uses. View type 5 is the top header, and
 * every other type is a button row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.views.CommonListItemButtonView;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户管理 企业成员管理的adapter
 */
public class CustomerServerGroupedAdapter extends BaseSelectAdapter<ContactListItem> {
  /**
   * When true, a select-all row is prepended and the normal sections lose their letter headers.
   */
  private boolean hasAllItem;

  private String allItemTitle = AppContext2.getString(R.string.bq5);
  private boolean allItemEnabled = true;
  /**
   * Ids of items with view type 3, rebuilt by setDataList.
   */
  private Set<Long> pinnedIds = new HashSet<>();
  /**
   * Ids of all non-pinned input items, rebuilt by setDataList; pinned ids are not included.
   */
  private Set<Long> allIds = new HashSet<>();
  /**
   * Null means there is no top header row and one fewer view type.
   */
  private String topHeaderText = null;
  /**
   * Maps a first pinyin letter, or "*", to that letter's items. This scratch state is cleared at
   * the start of setDataList.
   */
  private Map<String, List<ContactListItem>> sectionMap = new HashMap<>();

  public CustomerServerGroupedAdapter(Context context, boolean hasAllItem) {
    // Uses the default select-all title, enabled, with no top header.
    this(context, hasAllItem, AppContext2.getString(R.string.bq5), true, null);
  }

  public CustomerServerGroupedAdapter(Context context
          , boolean hasAllItem, String allItemTitle, boolean allItemEnabled, String topHeaderText) {
    super(context);
    this.hasAllItem = hasAllItem;
    this.allItemTitle = allItemTitle;
    this.allItemEnabled = allItemEnabled;
    this.topHeaderText = topHeaderText;
  }


  @Override
  public int getViewTypeCount() {
    // View type 5 exists only when topHeaderText is set, so the count grows from 5 to 6.
    if (null == topHeaderText) {
      return 5;
    } else {
      return 6;
    }
  }

  @Override
  protected void bindItemView(View view, int position, int viewType) {
    // The top header's text is fixed when its view is created, so nothing is bound for it.
    if (viewType == 5) { //TopHeaderText
      return;
    } else {
      super.bindItemView(view, position, viewType);
    }

    ContactListItem datum = getItemAt(position);
    // Button rows show the item's description as detail info.
    if ((datum != null) && (view instanceof CommonListItemButtonView)) {
      CommonListItemButtonView itemButtonView = (CommonListItemButtonView) AppContext2.cast(view);
      itemButtonView.setDetailInfo(datum.getDescription());
    }
  }

  @Override
  protected boolean needsNewView(int position, View convertView, int viewType) {
    // A recycled CommonListItemView is reused only if it was created for the same view type.
    if (convertView instanceof CommonListItemView) {
      CommonListItemView itemView = (CommonListItemView) convertView;
      return itemView.getViewType() != viewType;
    }
    return super.needsNewView(position, convertView, viewType);
  }

  @Override
  protected View createItemView(int position, ViewGroup parent, int viewType) {
    // The text is set once here from topHeaderText, and bindItemView never updates it.
    if (viewType == 5) { //TopHeaderText
      ConfigurableTextView textView = new ConfigurableTextView(parent.getContext());
      textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext2.dip2px(44)));
      textView.setPadding(AppContext2.dip2px(15), 0, AppContext2.dip2px(15), AppContext2.dip2px(4));
      textView.setGravity(Gravity.BOTTOM);
      textView.setText(topHeaderText);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      textView.setTextColor(0xff8b8b8b);
      return textView;
    } else {
      CommonListItemButtonView itemView = new CommonListItemButtonView(getContext());
      itemView.setAccessoryVisible(false);
      itemView.setDetailInfo("");
      // Row clicks go to the base adapter's selection listener.
      itemView.setOnListItemButtonClickListener(getSelectionListener());
      itemView.setRightTextColorType(1);
      itemView.setViewType(viewType);
      itemView.setHeaderTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext2.getDimensionPixelSize(R.dimen.eq));
      // View type 0, which setDataList gives the select-all row, gets a visible divider and header
      // padding.
      if (viewType == 0) {
        // line
        itemView.setDividerVisible(true);
        itemView.setTopDividerNoMargin(false);
        itemView.setHeaderTopPadding(15);
        itemView.setHeaderBottomPadding(5);
      }
      return itemView;
    }
  }

  @Override
  protected void applyHeaderPadding(CommonListItemButtonView viewHolder, BaseListItem2 listItem2) {
    // A non-empty footer, which is the single space set on a group's last item, drops the bottom
    // divider's margin.
    viewHolder.setBottomDividerNoMargin(!TextUtils.isEmpty(listItem2.getFooter()));
  }

  @Override
  public void setDataList(List<ContactListItem> dataList) {
    // All derived state is cleared first, so repeated calls do not accumulate ids or sections.
    allIds.clear();

    sectionMap.clear();
    pinnedIds.clear();

    List<ContactListItem> special = new ArrayList<>();

    //普通item
    for (ContactListItem item : AppContext2.safeList(dataList)) {
      // Items with view type 3 are pinned, and every other item goes into a letter section.
      if (item.getViewType() != 3) { // 非置顶
        String name = StringUtils.nullToEmpty(PinYinMatch.getPinyin(item.getTitle())).toUpperCase();
        List<ContactListItem> section;
        // A title with empty pinyin falls into "*". A title whose pinyin is zhang gets the key
        // "Z".
        String key = TextUtils.isEmpty(name) ? "*" : name.substring(0, 1);
        if ((section = sectionMap.get(key)) == null) {
          section = new ArrayList<>();
          sectionMap.put(key, section);
        }
        // Removing before adding keeps one copy of items that are equal, placed at the later
        // position. The pinned branch does the same.
        section.remove(item);
        section.add(item);
        allIds.add(item.getId());
      } else {
        special.remove(item);
        special.add(item);
        pinnedIds.add(item.getId());
      }
    }

    // special, 置顶和特例
    Collections.sort(special);
    // Header and footer values left from earlier calls are wiped before the group edges are
    // marked.
    for (ContactListItem item : special) {
      item.setHeader("");
      item.setFooter("");
    }
    // A non-empty pinned group gets the pinned header on its first item and a one-space footer on
    // its last.
    if (!AppContext2.isEmpty(special)) {
      AppContext2.first(special).setHeader(AppContext2.getString(R.string.bhy));
      AppContext2.last(special).setFooter(" ");
    }

    // 普通item.
    List<String> keys = new ArrayList<>(sectionMap.keySet());
    // Sections follow the sorted order of their keys, so "*" (code 42) comes before the letters.
    Collections.sort(keys);
    for (String key : keys) {
      List<ContactListItem> section = sectionMap.get(key);
      if (!AppContext2.isEmpty(section)) {
        Collections.sort(section);
        for (ContactListItem item : section) {
          item.setHeader("");
          item.setFooter("");
        }
        ContactListItem h = AppContext2.first(section);
        // With a select-all row present, sections carry no letter header, only their closing
        // footer.
        if (!hasAllItem) {
          h.setHeader(key);
        }
        AppContext2.last(section).setFooter(" ");
        // special becomes the output list: pinned items first, then the sections appended in key
        // order.
        special.addAll(section);
      }
    }

    //全选
    if (hasAllItem) {
      // This synthetic select-all row has item type 1 and view type 0. It is added after the id
      // sets are filled, so neither set includes it.
      ContactListItem allItem = new ContactListItem();
      allItem.setItemType(1);
      allItem.setTitle(allItemTitle);
      allItem.setFooter(" ");
      allItem.setViewType(0);
      allItem.enable = allItemEnabled;
      special.add(0, allItem);
    }

    //top header
    if (topHeaderText != null) {
      // Inserted at index 0 after the select-all row was, so the final order is top header,
      // select-all, pinned, then sections.
      special.add(0, new TextHeaderItem(topHeaderText));
    }


    super.setDataList(special);
  }

  /**
   * Returns a read-only view over the live set, so it reflects later setDataList calls without
   * being fetched again; getAllIds works the same way.
   */
  public Collection<Long> getPinnedIds() {
    return Collections.unmodifiableSet(pinnedIds);
  }

  public Set<Long> getAllIds() {
    return Collections.unmodifiableSet(allIds);
  }
  /**
   * Filters the current data list for view types 2 and 3, and returns an empty list when there is
   * no data.
   */
  public List<ContactListItem> getSpecialItems() {
    List<ContactListItem> ret = new ArrayList<>();
    List<ContactListItem> dataList = getDataList();
    if (AppContext2.sizeOf(dataList) <= 0) {
      return ret;
    }
    for (ContactListItem i : dataList) {
      if (i.getViewType() == 2
              || i.getViewType() == 3) { //置顶
        ret.add(i);
      }
    }
    return ret;
  }
  /**
   * Header row whose view type is fixed at 5. The displayed text comes from the adapter's
   * topHeaderText, not from this item.
   */
  class TextHeaderItem extends ContactListItem {
    private String headerText;

    public TextHeaderItem(String headerText) {
      this.headerText = headerText;
    }

    @Override
    public int getViewType() {
      return 5;
    }
  }

  @Override
  protected String logTag() {
    return "EnterpriseCustomerServerManageAdapter";
  }
}

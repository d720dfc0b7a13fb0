/*
 * Builds a sectioned, selectable customer list headed by a synthetic "select all" row whose
 * selection follows the real customers. setDataList skips filtered customers and groups the rest
 * by the subclass's section key. It orders sections with sortSectionKeys and rows with
 * getComparator, then writes section headers and footers and records where each section starts.
 * When the adapter is editable, setDataList puts the select-all row first. select, deselect and
 * addToSelection mark or unmark that row according to whether every listed customer is selected,
 * and getSelectedCollection hides it from callers. Subclasses supply the section key, title, key
 * order and comparator.
 */
package unnamed;

import android.content.Context;
import android.text.format.Time;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.views.EnterpriseCustomerSelectListSelectAllItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class SelectAllCustomerAdapter extends CustomerManageAdapter {
    private static Time sharedTime = new Time();
    /**
     * Maps a section title to the index of its first row, counted before the select-all row is
     * prepended; when that row is present, the list position is one higher.
     */
    private HashMap<String, Integer> sectionIndexes;
    /**
     * Synthetic row with view type SELECT_ALL_CUSTOMER. getSelectedCollection, getCustomerCount
     * and getCustomersExceptSelectAll all leave it out.
     */
    protected CustomerManageDefine_Customer selectAllCustomer;

    /**
     * When true, the select-all row is created without an introduction listener, and binding shows
     * the customer count as its subtitle.
     */
    private boolean introductionClickDisabled = false;
    private EnterpriseCustomerSelectListSelectAllItemView.IntroductionClickListener introductionClickListener;

    public SelectAllCustomerAdapter(Context context) {
        super(context);
        this.sectionIndexes = new HashMap<>();
        this.selectAllCustomer = new CustomerManageDefine_Customer();
        this.selectAllCustomer.setViewType(CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal());

        String selectAll = AppContext2.getString(2131824059);
        // The title comes from a different string resource when the current corp is in the
        // education industry.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            selectAll = AppContext2.getString(2131828697);
        }

        this.selectAllCustomer.setTitle(selectAll);
    }

    /**
     * Returns epoch millis for time after DateTimeUtils.truncateToDay. Its result replaces
     * sharedTime, so one Time object is reused across calls and instances.
     */
    protected static long toLocalMillis(long time) {
        sharedTime.set(time);
        sharedTime = DateTimeUtils.truncateToDay(sharedTime);
        return sharedTime.toMillis(false);
    }

    @Override
    public void addToSelection(Collection<CustomerManageDefine_Customer> customerCollection) {
        super.addToSelection(customerCollection);

        // The select-all row is added to the copy because the data list itself usually contains
        // it. Example: data [selectAll, A, B] with A and B selected gives [A, B, selectAll], and
        // containsAll succeeds.
        ArrayList selectedList = new ArrayList(super.getSelectedCollection());
        selectedList.add(this.selectAllCustomer);

        // Everything shown is selected: mark the "select all" entry as selected too
        List dataList = getDataList();
        // An empty data list never marks the select-all row.
        if (!AppContext2.isEmpty(dataList) && selectedList.containsAll(dataList)) {
            super.select(this.selectAllCustomer);
        }
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        ContactListItemView contactListItemView;

        // Three kinds of row: the un-added-customer entry is never made checkable, the select-all
        // row uses its own view class, and every other row is checkable only when the adapter is
        // editable.
        if (viewType == CustomerManageDefine_Customer.ViewType.UNADD_CUSTOMER_ENTRY.ordinal()) {
            contactListItemView = new ContactListItemView(getContext());
        } else if (viewType == CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal()) {
            EnterpriseCustomerSelectListSelectAllItemView selectAllItemView = new EnterpriseCustomerSelectListSelectAllItemView(getContext());
            selectAllItemView.setPhotoImageVisible(false);
            selectAllItemView.setCheckable(isEditable());
            // The flag and the listener are read only when a view is created, so changing them
            // later affects only rows built afterwards.
            if (introductionClickDisabled) {
                selectAllItemView.setIntroductionClickListener(null);
            } else {
                selectAllItemView.setIntroductionClickListener(introductionClickListener);
            }
            contactListItemView = selectAllItemView;
        } else {
            contactListItemView = new ContactListItemView(getContext());
            contactListItemView.setCheckable(isEditable());
        }
        contactListItemView.setRightIndicatorIcon(0);
        // Storing the view type on the view lets needsNewView tell whether a recycled view can be
        // reused.
        contactListItemView.setViewType(viewType);
        return contactListItemView;
    }

    protected void setItemChecked(CustomerManageDefine_Customer item, ContactListItemView contactsListItemView, int position, int viewType) {
        contactsListItemView.setChecked(isSelected(item));
    }

    @Override
    protected boolean needsNewView(int position, View view, int viewType) {
        // A contact row view is reused only if it was built for the same view type; other views
        // fall back to the base rule.
        return view instanceof ContactListItemView ? ((ContactListItemView) AppContext2.cast(view)).getViewType() != viewType : super.needsNewView(position, view, viewType);
    }

    @Override
    public void setDataList(List<CustomerManageDefine_Customer> customers) {
        AppLog.info(TAG, new Object[]{"updateData begin data size", AppContext2.size(customers)});
        // map holds each section key's rows; sectionKeyMap holds, once per key, the key with its
        // pinyin-normalised title for sortSectionKeys.
        LongSparseArray<List<CustomerManageDefine_Customer>> map = new LongSparseArray<>();
        LongSparseArray<Pair2<Long, String>> sectionKeyMap = new LongSparseArray<>();
        this.sectionIndexes.clear();
        DebugLog.debug(TAG, new Object[]{"updateData1"});
        ArrayList pinnedList = new ArrayList<>();

        // Group the visible customers by section and track whether all of them are selected
        boolean allSelected = AppContext2.size(customers) > 0;
        for (int i = 0; i < AppContext2.size(customers); i++) {
            CustomerManageDefine_Customer item = customers.get(i);
            if (!isFiltered(item)) {
                // Each row is reset to an empty header and a " " footer. Later steps give the
                // first row of a section its title as header and the last row an empty footer.
                item.setHeader("");
                item.setFooter(" ");

                long sectionKey = getSectionKey(item);
                if (sectionKeyMap.indexOfKey(sectionKey) < 0) {
                    Pair2<Long, String> sectionHeaderPair = new Pair2<>(sectionKey, StringUtil.normalize(PinYinMatch.getPinyin(getSectionTitle(sectionKey))));
                    sectionKeyMap.put(sectionKey, sectionHeaderPair);
                }
                List<CustomerManageDefine_Customer> list = map.get(sectionKey);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(sectionKey, list);
                }

                // Removing and then adding keeps each pinned item in pinnedList once, at the
                // position where it was last seen. The base prependSelectAll ignores pinnedList.
                if (this.isPinned(item)) {
                    pinnedList.remove(item);
                    pinnedList.add(item);
                }
                list.add(item);

                if (!this.isSelected(item)) {
                    allSelected = false;
                }
            }
        }

        if (allSelected) {
            super.select(this.selectAllCustomer);
        } else {
            super.deselect(this.selectAllCustomer);
        }

        DebugLog.debug(TAG, new Object[]{"updateData2"});
        List<Long> keyList = sortSectionKeys(sectionKeyMap);
        DebugLog.debug(TAG, new Object[]{"updateData3 keyList size", keyList.size()});
        ArrayList<CustomerManageDefine_Customer> sectionList = new ArrayList<>();
        // Sections are walked from the end of keyList, so they appear in the reverse of the order
        // sortSectionKeys returns. Example: keys [1, 2, 3] give sections 3, 2, 1.
        for (int i = keyList.size() - 1;  i >= 0; i--) {
            Long sectionKey = (Long) keyList.get(i);

            List<CustomerManageDefine_Customer> sectionItemList = (List<CustomerManageDefine_Customer>) map.get(sectionKey);
            DebugLog.debug(TAG, new Object[]{"updateData31 value size", sectionItemList.size()});
            Collections.sort(sectionItemList, this.getComparator());
            DebugLog.debug(TAG, new Object[]{"updateData32"});

            CustomerManageDefine_Customer firstFriend = (CustomerManageDefine_Customer) AppContext2.getFirst(sectionItemList);
            String sectionTitle = getSectionTitle(sectionKey);
            if (firstFriend != null) {
                // The star section's header gets a string resource appended after the star.
                if (StringUtils.equals(sectionTitle, "★")) {
                    firstFriend.setHeader("★" + AppContext2.getString(2131824122));
                } else {
                    firstFriend.setHeader(sectionTitle);
                }
            }
            CustomerManageDefine_Customer lastFriend = (CustomerManageDefine_Customer) AppContext2.getLast(sectionItemList);
            if (lastFriend != null) {
                lastFriend.setFooter("");
            }
            // If two keys share a title, the index of the section built later wins.
            this.sectionIndexes.put(sectionTitle, sectionList.size());
            sectionList.addAll(sectionItemList);
        }
        DebugLog.debug(TAG, new Object[]{"updateData4"});
        // The very last row of the whole list gets a " " footer again instead of the empty
        // section-end footer.
        CustomerManageDefine_Customer lastFriend = (CustomerManageDefine_Customer) AppContext2.getLast(sectionList);
        if (lastFriend != null) {
            lastFriend.setFooter(" ");
        }
        AppLog.info(TAG, new Object[]{"updateData result", sectionList.size()});
        super.setDataList(prependSelectAll(sectionList, pinnedList));
        AppLog.info(TAG, new Object[]{"updateData end"});
    }

    @Override
    public Collection<CustomerManageDefine_Customer> getSelectedCollection() {
        // A new set, so changing it does not change the selection.
        HashSet collection = new HashSet(super.getSelectedCollection());
        collection.remove(this.selectAllCustomer);
        return collection;
    }

    protected abstract long getSectionKey(CustomerManageDefine_Customer customer);

    public int getCustomerCount() {
        List arrayList = new ArrayList<>(getDataList());
        arrayList.remove(this.selectAllCustomer);
        return AppContext2.size(arrayList);
    }

    public final boolean isLargeList() {
        // Counts every row, including the select-all row. Example: 21 rows make the list large and
        // widen the letter bar from 3 dp to 10 dp.
        return getCount() > 20;
    }

    public final Map<String, Integer> getSectionIndexes() {
        return this.sectionIndexes;
    }

    /** The right margin of a row's right text: clear of the letter bar. */
    protected Integer getRightDescStyle() {
        return getLetterBarWidth();
    }

    protected final int getLetterBarWidth() {
        return AppContext2.dip2px(isLargeList() ? 10.0F : 3.0F);
    }

    public final CustomerManageDefine_Customer getSelectAllCustomer() {
        return this.selectAllCustomer;
    }

    public final List<CustomerManageDefine_Customer> getCustomersExceptSelectAll() {
        List arrayList = new ArrayList(getDataList());
        arrayList.remove(getSelectAllCustomer());
        // A read-only copy; later data changes do not show in it.
        return Collections.unmodifiableList(arrayList);
    }

    protected abstract Comparator<CustomerManageDefine_Customer> getComparator();

    protected abstract List<Long> sortSectionKeys(LongSparseArray<Pair2<Long, String>> longSparseArray);

    @Override
    public void select(CustomerManageDefine_Customer item) {
        // Routes through addCustomer, so the select-all row is marked once all listed customers
        // are selected.
        addCustomer((CustomerManageDefine_Customer) item);
    }

    @Override
    public void deselect(CustomerManageDefine_Customer item) {
        super.deselect(item);

        // The select-all row is added so that its own unselected state does not count as missing;
        // any other unselected listed customer unmarks it.
        HashSet collection = new HashSet(super.getSelectedCollection());
        collection.add(getSelectAllCustomer());
        if (!collection.containsAll(getDataList())) {
            super.deselect(this.selectAllCustomer);
        }
    }

    protected abstract String getSectionTitle(long sectionKey);

    @Override
    public int getItemViewType(int i) {
        // The type comes from the item, which lets the select-all and un-added entry rows get
        // their own views.
        return getItemAt(i).getViewType();
    }

    public int getViewTypeCount() {
        // One view type per ViewType constant, so every ordinal returned by getItemViewType is in
        // range.
        return AppContext2.length(CustomerManageDefine_Customer.ViewType.values());
    }

    protected boolean isPinned(CustomerManageDefine_Customer customer) {
        return false;
    }

    protected List<CustomerManageDefine_Customer> prependSelectAll(List<CustomerManageDefine_Customer> list, List<CustomerManageDefine_Customer> pinnedList) {
        // The row is added only to a non-empty list in editable mode, and the first-row check
        // stops it from being inserted twice.
        if (!AppContext2.isEmpty(list) && isEditable()) {
            CustomerManageDefine_Customer firstCustomer = (CustomerManageDefine_Customer) AppContext2.getFirst(list);
            if (CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal() != firstCustomer.getViewType()) {
                list.add(0, this.selectAllCustomer);
            }
        }
        return list;
    }

    public void addCustomer(CustomerManageDefine_Customer item) {
        // super.select records the item; addToSelection then re-checks whether the select-all row
        // should be marked.
        super.select(item);
        addToSelection(AppContext2.listOf(item));
    }

    public void setIntroductionClickDisabled(boolean disabled) {
        this.introductionClickDisabled = disabled;
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        // Only contact row views are bound. The subtitle is cleared first because views are
        // recycled.
        if (view instanceof ContactListItemView) {
            ContactListItemView vc = (ContactListItemView) AppContext2.cast(view);
            CustomerManageDefine_Customer item = getItemAt(position);
            vc.setSubTitle("");
            if (viewType == CustomerManageDefine_Customer.ViewType.UNADD_CUSTOMER_ENTRY.ordinal()) {
                vc.setTitle(AppContext2.getString(2131825086));
                vc.setPhotoImage("", 2131236475);
                vc.setRightDesc(item.getRightDesc(), null, null);
            } else if (viewType == CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal() && this.introductionClickDisabled) {
                super.bindItemView(view, position, viewType);
                setItemChecked(item, (ContactListItemView) view, position, viewType);
                if (!hasTagFilter()) {
                    vc.setSubTitle(AppContext2.getString(2131826138, new Object[]{Integer.valueOf(getCustomerCount())}));
                } else {
                    vc.setSubTitle("");
                }
            } else {
                super.bindItemView(view, position, viewType);
                setItemChecked(item, (ContactListItemView) view, position, viewType);
            }
        }
    }

    public void setIntroductionClickListener(EnterpriseCustomerSelectListSelectAllItemView.IntroductionClickListener listener) {
        this.introductionClickListener = listener;
    }
}

/*
 * Shows customers grouped by the follower they belong to, with one selectable follower row ahead
 * of each group, so a whole group can be selected at once. setDataList buckets customers by
 * follower id, orders followers by descending sort index and flattens them into follower rows each
 * followed by its customers. Selection lives in two places: the base adapter's selected items hold
 * customer rows, while selectedIds holds follower ids whose follower row is checked; select,
 * deselect and isSelected route through selectCustomer, deselectCustomer and isCustomerChecked to
 * keep both in step and to notify the SelectionListener. Rows with an empty title queue their
 * customer id, and a debounced task fetches those users and then refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.views.EnterpriseDistributableFollowerItemView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;

public class EnterpriseDistributableCustomerListAdapter extends BaseListAdapter {

    /**
     * Called with added true for selection and false for removal, plus the customer rows affected;
     * for a follower row this is the follower's group.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean added, Collection<CustomerManageDefine_Customer> items);
    }

    /**
     * May be null; every notify site checks before calling.
     */
    private SelectionListener selectionListener2;

    /**
     * Rebuilt by each setDataList call and read by the follower selection methods to find a
     * follower's whole group.
     */
    private LongSparseArray<List<CustomerManageDefine_Customer>> customersById = new LongSparseArray<>(); // followerId -> customers
    /**
     * One pair per follower: left is the follower id, right is the sort index of the first
     * customer seen for that follower.
     */
    private List<MutablePair<Long, Integer>> customerIdPairs = new ArrayList<>();

    /**
     * Besides checking follower rows, an id here dims that follower's customer rows, and it is
     * dropped as soon as any single customer of the follower is deselected.
     */
    private Collection<Long> selectedIds = new HashSet<Long>(); // 已选中的followerId

    private Comparator<MutablePair<Long, Integer>> pairComparator = new Comparator<MutablePair<Long, Integer>>() {
        @Override
        public int compare(MutablePair<Long, Integer> o1, MutablePair<Long, Integer> o2) {
            int cmp = 0;
            if (o1 != null && o2 != null) {
                // Subtracting o1 from o2 puts higher sort indexes first; with sort indexes 2 and
                // 5, the follower with 5 comes first. Null pairs compare equal.
                int a = o2.right - o1.right;
                cmp = a;
            }
            return cmp;
        }
    };

    public EnterpriseDistributableCustomerListAdapter(Context context, ItemMoveListener itemMoveListener) {
        super(context);
        // The move listener is also registered as the selection listener, so it receives
        // onSelectionChanged calls.
        this.setSelectionListener(itemMoveListener);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent, int viewType) {
        View itemView;
        // Follower rows and customer rows use different view classes; both are tagged with their
        // view type so needsNewView can refuse to recycle across types.
        if (CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == viewType) {
            itemView = new EnterpriseDistributableFollowerItemView(getContext());
        } else {
            itemView = new ContactListItemView(getContext());
            ((ContactListItemView) itemView).setRightIndicatorIcon(R.drawable.aa7, this.getSelectionListener());
            ((ContactListItemView) itemView).setRightIndicatorMargin(true, AppContext2.dpToPx(8.0f));
            ((ContactListItemView) itemView).setCheckable(true);
        }
        ((ViewTypeAware) itemView).setViewType(viewType);
        return (View) itemView;
    }

    public void setSelectionListener(SelectionListener listener2) {
        this.selectionListener2 = listener2;
    }

    @Override
    protected boolean needsNewView(int position, View itemView, int viewType) {
        if (itemView instanceof ViewTypeAware) {
            // 不同构造函数创建的View不要拿出来复用
            if (((ViewTypeAware) itemView).getViewType() != viewType) {
                return true;
            }
            return false;
        } else {
            return super.needsNewView(position, itemView, viewType);
        }
    }

    /**
     * 清除选择
     */
    @Override
    public void clearSelection() {
        super.clearSelection();
        // Follower ids are cleared as well, otherwise follower rows would stay checked and their
        // customer rows dimmed after the base selection is emptied.
        this.selectedIds.clear();
    }

    @Override
    public void setDataList(List list) {
        this.customersById.clear();
        this.customerIdPairs.clear();
        Logger3.v(logTag(), "updateData start");
        for (CustomerManageDefine_Customer customer : (List<CustomerManageDefine_Customer>)list) {
            // Null entries in the input list are skipped.
            if (customer != null) {
                // The two-argument get returns a fresh empty list for an unseen follower, so an
                // empty result marks that follower's first customer, which registers the list and
                // records the pair.
                List<CustomerManageDefine_Customer> group = this.customersById.get(customer.getFollowerId(), new ArrayList<CustomerManageDefine_Customer>());

                if (AppContext2.isEmpty(group)) {
                    this.customersById.put(customer.getFollowerId(), group);

                    // Only the first customer's sort index decides where its follower is placed.
                    int followerUserId = customer.getSortIndex();
                    this.customerIdPairs.add(new MutablePair<>(customer.getFollowerId(), followerUserId));
                }
                group.add(customer);
            }
        }

        Logger3.v(logTag(), "updateData sort start");

        // Collections.sort is stable, so followers with equal sort index keep their input order.
        Collections.sort(this.customerIdPairs, this.pairComparator);

        Logger3.v(logTag(), "updateData sort end");

        List<CustomerManageDefine_Customer> sortList = new ArrayList<>();

        // 按group插入
        for (MutablePair<Long, Integer> pair : this.customerIdPairs) {
            // The synthetic follower row carries the follower id in both key fields, and its
            // getFollowerId result is what looks up the group below.
            CustomerManageDefine_Customer additionaItem = new CustomerManageDefine_Customer(new CustomerManageDefine_Key(pair.left, pair.left));
            additionaItem.setViewType(CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal());
            sortList.add(additionaItem);

            List<CustomerManageDefine_Customer> items = AppContext2.nonNull(this.customersById.get(additionaItem.getFollowerId()));
            // Inside a group every customer gets a single-space footer except the last, which gets
            // none; bindItemView shows a footer only when the text is non-empty.
            for (CustomerManageDefine_Customer itemData : items) {
                itemData.setHeader("");
                itemData.setFooterText(" ");
            }
            CustomerManageDefine_Customer lastItem = AppContext2.last(items);
            if (lastItem != null) {
                lastItem.setFooterText("");
            }
            sortList.addAll(items);
        }

        CustomerManageDefine_Customer last = AppContext2.last(sortList);
        // The very last row of the list gets a single-space footer back, after its group cleared
        // it.
        if (last != null) {
            last.setFooterText(" ");
        }

        Logger3.v(logTag(), "updateData end");

        super.setDataList(sortList);
    }

    public Collection<Long> getSelectedIds() {
        return AppContext2.nonNull(selectedIds);
    }

    public int getSelectedCustomerCount() {
        Collection<Long> customerIds = new HashSet<>();
        // Counts distinct customer ids, so a customer listed under two followers and selected in
        // both counts once.
        for (Object item : AppContext2.nonNull(getSelectedItems())) {
            CustomerManageDefine_Customer customer = (CustomerManageDefine_Customer) item;
            if (customer != null) {
                customerIds.add(customer.getKey().getCustomerId());
            }
        }
        return customerIds.size();
    }

    @Override
    public boolean isSelected(Item item) {
        return isCustomerChecked((CustomerManageDefine_Customer) item);
    }

    @Override
    public void deselect(Item item) {
        deselectCustomer((CustomerManageDefine_Customer) item);
    }

    @Override
    public int getItemViewType(int position) {
        CustomerManageDefine_Customer data = (CustomerManageDefine_Customer) getItemAt(position);
        // The stored view type is a ViewType ordinal, which also drives createItemView and
        // needsNewView.
        return data.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ViewType constant, so every ordinal returned by getItemViewType stays
        // in range.
        return CustomerManageDefine_Customer.ViewType.values().length;
    }

    @Override
    public void select(Item item) {
        selectCustomer((CustomerManageDefine_Customer) item);
    }

    public void selectCustomer(CustomerManageDefine_Customer customer) {
        // A follower row marks the follower and adds its whole group to the base selection.
        if (customer != null
            && CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == customer.getViewType()) {

            this.selectedIds.add(customer.getFollowerId());

            Collection<CustomerManageDefine_Customer> list = new ArrayList<>(AppContext2.nonNull(this.customersById.get(customer.getFollowerId())));
            // Customers already selected are dropped so only newly added rows are reported; a
            // group of 3 with 1 already selected reports 2.
            list.removeAll(this.getSelectedItems());

            super.addToSelection(list);

            if (selectionListener2 != null) {
                selectionListener2.onSelectionChanged(true, list);
            }
        } else {
            // A single customer row is selected on its own; its follower id is not added.
            super.select(customer);

            if (selectionListener2 != null) {
                selectionListener2.onSelectionChanged(true, AppContext2.listOf(customer));
            }
        }
    }

    public void deselectCustomer(CustomerManageDefine_Customer customer) {
        if (customer != null
                && CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == customer.getViewType()) {

            this.selectedIds.remove(customer.getFollowerId());

            List<CustomerManageDefine_Customer> list = AppContext2.nonNull(this.customersById.get(customer.getFollowerId()));
            // Every customer of the follower is removed and reported, including ones that were
            // selected individually before.
            super.removeFromSelection(list);

            if (selectionListener2 != null) {
                selectionListener2.onSelectionChanged(false, list);
            }
        } else {
            // Deselecting one customer first un-checks its follower row, since the group is no
            // longer fully selected.
            this.clearCustomerSelection(customer);
            super.deselect(customer);

            if (selectionListener2 != null) {
                selectionListener2.onSelectionChanged(false, AppContext2.listOf(customer));
            }
        }
    }

    /**
     * 选中了个follower 所有的follower.customer都会选中, 所以使用该方法关闭
     */
    public void clearCustomerSelection(CustomerManageDefine_Customer customer) {
        if(customer != null) {
            this.selectedIds.remove(customer.getFollowerId());
        }
    }

    /**
     * follower Id 为key 判断 customer是否选中
     */
    public boolean isCustomerChecked(CustomerManageDefine_Customer customer) {
        if(customer != null
                && CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == customer.getViewType()) {
            // Follower rows report checked from selectedIds; customer rows fall through to the
            // base selection state.
            return this.selectedIds.contains(customer.getFollowerId());
        }
        return super.isSelected(customer);
    }

    // 判断CustomerItemView是否可选择
    public boolean isCustomerEnabled(CustomerManageDefine_Customer customer) {
        if (customer != null) {
            // Follower rows are always enabled; a customer row is disabled while its follower row
            // is selected, and bindItemView dims it. A null customer counts as enabled.
            if (CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal() == customer.getViewType()) {
                return true;
            } else {
                if (selectedIds.contains(customer.getFollowerId())) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected String logTag() {
        return "EnterpriseDistributableCustomerListAdapter";
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        CustomerManageDefine_Customer data = (CustomerManageDefine_Customer) getItemAt(position);

        if (data.getViewType() == CustomerManageDefine_Customer.ViewType.FOLLOWER_BATCH_SELCT_ITEM.ordinal()) {
            EnterpriseDistributableFollowerItemView itemView = (EnterpriseDistributableFollowerItemView) AppContext2.cast(view);
            // A follower row's checked state comes straight from selectedIds.
            itemView.setChecked(this.selectedIds.contains(data.getFollowerId()));
            itemView.setData((CustomerManageDefine_Customer) getItemAt(position));
        } else {
            CustomerManageDefine_Customer customer =  data;
            ContactListItemView itemView = (ContactListItemView) AppContext2.cast(view);
            CharSequence title = customer.getTitle();
            if(TextUtils.isEmpty(title)) {
                // An empty title queues the customer id for the user fetch task below.
                pendingUserIds.add(customer.getKey().getCustomerId());
            }
            itemView.setTitle(title);
            itemView.setSubTitle("");
            itemView.setPosition(position);
            itemView.setHeaderVisible(!TextUtils.isEmpty(customer.getHeaderText()));
            itemView.setFooterVisible(!TextUtils.isEmpty(customer.getFooterText()));
            // Only footers longer than one character widen the divider; the single-space footers
            // set by setDataList keep it narrow.
            itemView.setDividerWide(StringUtils.nullToEmpty(customer.getFooterText()).length() > 1);
            itemView.setPhotoImage(customer.getImage(), PhotoImageView.DEFAULT_PHOTO);
            // A customer row shows as checked when its follower row is selected or when the row
            // itself is selected.
            boolean checked = this.selectedIds.contains(customer.getFollowerId());
            if (!checked) {
                checked = this.isCustomerChecked(customer);
            }
            itemView.setChecked(checked);
            // Rows disabled by isCustomerEnabled are drawn at 60% opacity.
            itemView.setAlpha(isCustomerEnabled(customer) ? 1.0f : 0.6f);
        }

        // Removing and re-posting on every bind debounces the fetch, so it runs once, 800 ms after
        // the last bind.
        ThreadUtil.removeCallbacks(mRunnable);
        ThreadUtil.postDelayed(mRunnable, 800L);
    }

    /**
     * Customer ids with empty titles waiting for a user fetch; filled by bindItemView and drained
     * by mRunnable when a fetch succeeds.
     */
    private Collection<Long> pendingUserIds = new HashSet<>();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Collection<Long> pendingUserIds = EnterpriseDistributableCustomerListAdapter.this.pendingUserIds;
            UserSceneType userSceneType = new UserSceneType(24, 0L);
            // The whole pending set is sent in one request.
            IConversation.get().updateUsers(pendingUserIds, userSceneType, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    if (errCode == 0) {
                        // On success the returned user ids leave the pending set and the list
                        // rebinds; on any other error code the ids stay queued until a later bind
                        // schedules the task again.
                        pendingUserIds.removeAll(AppContext2.toList(IUserManager.get().toUserIds(users)));
                        EnterpriseDistributableCustomerListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    };
}

/*
 * Holds contact rows in mDataList and binds each one into a ContactItemViewHolder. refreshItems or
 * setItems replaces the rows through the filterItems hook. bindView then derives title, detail,
 * checkbox, photo, badges, status icons and dividers from the item, list mode, from type,
 * department and neighbouring rows. The setters only store values that bindView reads, so they
 * take effect on the next bind or data-set change. Subclasses adjust behaviour through
 * filterItems, shouldShowTitle, getRightIndicatorRes, isBottomDividerEnabled and getItemHeight.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.controller.EnterpriseContactActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.IWorkStatus;

import java.util.ArrayList;
import java.util.List;

public class ContactListBaseAdapter extends AbstractContactAdapter implements ContactListSource {
    /**
     * Rows after filtering; refreshItems recreates it if null, but getCount and getItem read it
     * without a null check.
     */
    protected List<ContactItem> mDataList = new ArrayList(1);
    /**
     * Tag names passed to every row; a null or empty array switches rows to the short item height.
     */
    protected String[] tagNames = null;
    /**
     * Its remote id drives the in-department icon, the position text and the circle-corp job; null
     * means there is no department context.
     */
    private Department department = null;
    private int fromType;
    private boolean checkable;
    /**
     * Read by bindView: modes 1 and 3 show checkboxes for user rows, modes 1 to 3 disable fixed
     * entry rows and use fixed entry icons, and mode 0 recolours one entry's title.
     */
    private int listMode;
    private int listPadding;
    private long sourceId;
    /**
     * Selection source for isItemSelected, used only in list mode 3; setSelectedItems replaces the
     * whole list.
     */
    protected List<ContactItem> selectedItems;
    private int mType;
    protected List<User> userList;
    /**
     * Number of items with a user in the unfiltered input of the last non-null refresh.
     */
    private int userCount;

    public ContactListBaseAdapter(Context context) {
        super(context);
        this.listPadding = 0;
        this.mType = 0;
        this.listMode = 0;
        this.sourceId = 0;
        this.checkable = false;
        this.fromType = 0;
        this.selectedItems = new ArrayList();
        this.userList = new ArrayList();
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setTags(String[] tags) {
        this.tagNames = tags;
    }

    public void refreshItems(List<ContactItem> itemList, boolean refresh) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList();
        }
        // Filtered rows replace the old ones, but userCount and the id array come from the
        // unfiltered input. Three items where the middle one lacks a user give userCount 2 and ids
        // {id0, 0, id2}. A null list only clears the rows and leaves userCount unchanged.
        this.mDataList.clear();
        if (itemList != null) {
            List<ContactItem> filteredItems = filterItems(itemList);
            this.mDataList.addAll(filteredItems);
            int size = itemList.size();
            long[] users = new long[size];
            this.userCount = 0;
            for (int i = 0; i < size; i++) {
                ContactItem item = (ContactItem) itemList.get(i);
                if (!(item == null || item.mUser == null)) {
                    users[i] = item.mUser.getInfo().remoteId;
                    this.userCount++;
                }
            }
            validateIds(users);
        }
        // Callers passing false must notify the view themselves before it rereads the rows.
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    private void validateIds(long[] users) {
        if (users != null && users.length > 0) {
            return;
        }
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Only rows with item type 1 can report selected. The main-activity check runs first. Inside
     * an EnterpriseContactActivity, list mode 3 consults selectedItems and other modes ask the
     * activity; any other context returns false.
     */
    public boolean isItemSelected(int position) {
        ContactItem item = (ContactItem) getItem(position);
        if (item == null) {
            return false;
        }
        if (ILaunch.get().instanceofWwMainActivity(this.mContext) && item.mType == 1) {
            return ILaunch.get().isContactItemSelected_WwMainActivity(this.mContext, item);
        }
        if ((this.mContext instanceof EnterpriseContactActivity) && item.mType == 1) {
            if (getListMode() == 3) {
                return this.selectedItems.contains(item);
            }
            return ((EnterpriseContactActivity) this.mContext).isContactSelected(item);
        }
        return false;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setItems(List<ContactItem> list) {
        refreshItems(list, true);
    }

    protected List<ContactItem> filterItems(List<ContactItem> items) {
        return items;
    }

    public List<ContactItem> getDataList() {
        return this.mDataList;
    }

    protected boolean shouldShowTitle(ContactItem item) {
        return false;
    }

    protected int getRightIndicatorRes(ContactItem item) {
        return 2131236057;
    }

    public void setListPadding(int padding) {
        this.listPadding = padding;
    }

    protected int getListPadding() {
        return this.listPadding;
    }

    public void setListMode(int mode) {
        this.listMode = mode;
    }

    protected int getListMode() {
        return this.listMode;
    }

    protected boolean isBottomDividerEnabled() {
        return true;
    }

    // True when a special entry (new friends, new colleagues, ...) is followed by a regular one
    static boolean isGroupBoundary(ContactItem previous, ContactItem current) {
        if (current == null) {
            return false;
        }
        if (previous == null) {
            return false;
        }
        // Two consecutive type 4 rows are never a boundary, and the previous row must be type 4,
        // so past this point current is a non-type-4 row.
        if (4 == previous.mType && 4 == current.mType) {
            return false;
        }
        if (4 != previous.mType) {
            return false;
        }
        // The same eight ids are checked on both sides: previous must be one of them and current
        // none of them.
        if (((-200006 == previous.getItemId()) || (-1110 == previous.getItemId()) || (-1113 == previous.getItemId()) || (-1114 == previous.getItemId()) || (-200007 == previous.getItemId()) || (-200009 == previous.getItemId()) || (-200030 == previous.getItemId()) || (-200031 == previous.getItemId())) && (-200006 != current.getItemId()) && (-1110 != current.getItemId()) && (-1113 != current.getItemId()) && (-1114 != current.getItemId()) && (-200007 != current.getItemId()) && (-200009 != current.getItemId()) && (-200030 != current.getItemId()) && (-200031 != current.getItemId())) {
            return true;
        }
        return false;
    }

    /**
     * Compares getViewType, not mType. Returns false only for a null previous row, or for a row
     * whose view type is not 4 followed by one whose view type is 4; a null next row counts as the
     * same group.
     */
    static boolean isSameGroup(ContactItem previous, ContactItem current) {
        if (previous == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        if (previous.getViewType() != 4 && current.getViewType() == 4) {
            return false;
        }
        return true;
    }

    /**
     * Out-of-range positions, including -1 and getCount(), return null, which is how bindView gets
     * null neighbours at both ends of the list.
     */
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= this.mDataList.size()) {
            return null;
        }
        if (this.mDataList.size() > position) {
            return this.mDataList.get(position);
        }
        return null;
    }

    /**
     * A missing row yields 0; otherwise the item's int id is widened to long.
     */
    public long getItemId(int position) {
        ContactItem item = (ContactItem) getItem(position);
        if (item == null) {
            return 0;
        }
        return (long) item.getItemId();
    }

    /**
     * Inflates without a parent and stores the holder in the tag that bindView checks. Checkable
     * lists give view-type-1 rows their background here, because bindView never sets it.
     */
    @Override
    protected View newView(int position, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.mContext).inflate(2131493917, null);
        v.setTag(new ContactItemViewHolder(v));
        if (isCheckable() && viewType == 1) {
            v.setBackgroundResource(2131231839);
        }
        return v;
    }

    @Override
    protected void bindView(View convertView, int position, int type) {
        boolean isExistTag = true;
        if (!(convertView.getTag() instanceof ContactItemViewHolder)) {
            Logger3.log("ContactListBaseAdapter", new Object[]{"bindView", "invalid view Tag"});
            return;
        }
        final ContactItemViewHolder holder = (ContactItemViewHolder) convertView.getTag();
        // Views are recycled, so the holder is reset and boundItem assigned before anything else.
        // For a missing row boundItem becomes null, so a pending robot callback for the previous
        // item is ignored.
        holder.reset(isCheckable());
        ContactItem item = (ContactItem) getItem(position);
        holder.boundItem = item;
        if (item == null) {
            return;
        }
        ContactItem prevItem;
        ContactItem nextItem;
        try {
            prevItem = (ContactItem) getItem(position - 1);
        } catch (Exception e) {
            prevItem = null;
        }
        try {
            nextItem = (ContactItem) getItem(position + 1);
        } catch (Exception e) {
            nextItem = null;
        }
        if (item.mType == 1) {
            holder.titleView.setMaxWidth(AppContext.getDimensionPixelSize(2131166117));
        } else {
            holder.titleView.setMaxWidth(0);
        }
        // Search results take title and detail as plain strings from the highlight getters and
        // skip the header, ellipsis, checkbox and mode-specific steps below.
        if (item.isSearchResult) {
            Spannable spName = item.getHighlightTitle(null, false);
            Spannable spDesc = item.getHighlightDetail(null);
            holder.setTitle(spName == null ? null : spName.toString(), item.getTitleAttr(), item.getTitleStyle());
            holder.setDetail(spDesc == null ? null : spDesc.toString());
        } else {
            CharSequence hs = item.getDisplayTitle(false);
            holder.setHeaderTitleTv(item.headerTitle);
            holder.setTitle(hs, item.getTitleAttr(), item.getTitleStyle());
            // Group robot names are truncated in the middle, other titles at the end.
            if (item.mUser == null || !item.mUser.isGroupRobot()) {
                holder.titleView.setLeftTextViewEllipsize(TruncateAt.END);
            } else {
                holder.titleView.setLeftTextViewEllipsize(TruncateAt.MIDDLE);
            }
            CharSequence spDesc = item.getDetail(item.shouldShowDetail());
            // From types 3 and 4 drop the generic detail here; user rows may still receive one
            // further down.
            if (getFromType() == 3 || getFromType() == 4) {
                spDesc = null;
            }
            holder.setDetail(spDesc);
            // A header placeholder is added only when the row has no header title of its own and
            // closes a special-entry group.
            if (StringUtils.isEmpty(item.headerTitle) && isGroupBoundary(prevItem, item)) {
                holder.setHeaderPlaceholder(true);
            }
            int listMode = this.listMode;
            // VISIBLE for user rows; INVISIBLE and disabled for the rest. The checked state comes
            // from isItemSelected.
            if (listMode == 1 || listMode == 3) {
                if (item.mType == 1) {
                    holder.setCheckboxVisible(0);
                } else {
                    holder.setCheckboxVisible(4);
                    holder.setItemEnable(false);
                }
                holder.setItemChecked(isItemSelected(position));
            } else if (listMode == 0) {
                if (item.getItemId() == -200024) {
                    holder.titleView.setLeftTextColor(AppContext.getColor(2131100862));
                } else {
                    holder.titleView.setLeftTextColor(AppContext.getColor(2131100838));
                }
            }
            listMode = this.listMode;
            if (listMode == 1 || listMode == 2 || listMode == 3) {
                // Runs after the block above, so in modes 1 to 3 these fixed entry rows end with
                // their checkbox GONE and disabled, overriding the earlier settings.
                if (!(-1110 != item.getItemId() && -1113 != item.getItemId() && -1114 != item.getItemId() && -200006 != item.getItemId() && -200007 != item.getItemId() && -200030 != item.getItemId() && -200031 != item.getItemId() && -200010 != item.getItemId() && -200009 != item.getItemId() && -200004 != item.getItemId() && -200015 != item.getItemId() && -1119 != item.getItemId())) {
                    holder.setCheckboxVisible(8);
                    holder.setItemEnable(false);
                }
                User user = item.getUser();
                // Without a department, id 0 is passed to isInDepartment.
                long j = this.department == null ? 0 : this.department.getRemoteId();
                if (ContactUserHelper.isInDepartment(user, j)) {
                    holder.setStateIcon1(2131231925);
                }
            }
        }
        // Image status and alpha are reset on every bind because recycled views keep them;
        // updateStatusIcon sets the status again for user rows.
        holder.photoView.setImageStatus(-1);
        holder.photoView.setAlpha(1.0f);
        if (this.listMode == 1 || this.listMode == 2 || this.listMode == 3) {
            // Type 2 rows in mode 1 and the listed entry ids get a fixed drawable with no URL;
            // every other row loads its photo URL, with a default chosen by the from type.
            if (item.mType == 2 && this.listMode == 1) {
                holder.photoView.setContact(null, 2131231921);
            } else if (item.getItemId() == -1110) {
                holder.photoView.setContact(null, 2131234176);
            } else if (item.getItemId() == -1113) {
                holder.photoView.setContact(null, 2131236160);
            } else if (item.getItemId() == -200004) {
                holder.photoView.setContact(null, 2131234172);
            } else if (item.getItemId() == -200006) {
                holder.photoView.setContact(null, 2131234174);
            } else if (item.getItemId() == -200007) {
                holder.photoView.setContact(null, 2131231924);
            } else if (item.getItemId() == -200030) {
                holder.photoView.setContact(null, 2131234174);
            } else if (item.getItemId() == -200031) {
                holder.photoView.setContact(null, 2131231924);
            } else if (item.getItemId() == -200009) {
                holder.photoView.setContact(null, 2131234179);
            } else if (item.getItemId() == -200015) {
                holder.photoView.setContact(null, 2131233788);
            } else {
                holder.photoView.setContact(item.getPhotoUrl(), item.getDefaultPhotoRes(getFromType()));
            }
        } else {
            holder.photoView.setContact(item.getPhotoUrl(), item.getDefaultPhotoRes(getFromType()));
        }
        // Two entries show the sum of two unread sources. Ids -200007 and -200031 are not touched
        // here; all other ids are set to 0.
        if (item.getItemId() == -200006 || item.getItemId() == -200030) {
            holder.setRedPoint(IFriends.get().getNewRecommendNum(5) + IConversation.get().getNewRecommendNotifyConversationDisplayUnreadCount());
        } else if (item.getItemId() == -200012) {
            holder.setRedPoint(IFriends.get().getNewRecommendNum(1));
        } else if (item.getItemId() == -200009) {
            holder.setRedPoint(IFriends.get().getNewWorkmateNum());
        } else if (item.getItemId() != -200007 && item.getItemId() != -200031) {
            holder.setRedPoint(0);
        }
        holder.setRightIndicatorIcon(getRightIndicatorRes(item));
        boolean shouldShowTitle = shouldShowTitle(item);
        String[] tagNames = this.tagNames;
        // isExistTag stays true only for a non-empty tag array, which selects height 55 instead of
        // 10 from getItemHeight.
        if (tagNames == null || tagNames.length <= 0) {
            isExistTag = false;
        }
        holder.setRightIconState(shouldShowTitle, tagNames, getItemHeight(isExistTag));
        // Translucency and compound drawables are cleared before the user-row block, which may set
        // translucency again.
        holder.photoView.setTranslucent(false);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (item.mType == 1) {
            User user = item.mUser;
            ContactUserHelper contactUserHelper = ContactUserHelper.from(user, (ContactUserHelper.UserInfoCallback) null);
            CharSequence title;
            // Users outside the current enterprise get the generic detail, blank for from types 3
            // and 4. With from type 3, a circle-corp user and a set department, it is replaced by
            // the job from CircleCorpHelper.
            if (!MK.service(IAccount.class).isCurrentEnterpriseUser(item.mUser)) {
                title = item.getDetail(item.shouldShowDetail());
                if (getFromType() == 3 || getFromType() == 4) {
                    title = null;
                }
                if (getFromType() == 3 && CircleCorpHelper.isCurrentUserCircleCorpUser(contactUserHelper.mUser) && this.department != null) {
                    title = CircleCorpHelper.getDisplayJob(false, this.department.getRemoteId(), contactUserHelper);
                }
                holder.setDetail(title);
            } else {
                long departmentId;
                // Current-enterprise users show their position for the department, -1 when there
                // is none, or an empty string when the job is marked blank. If shouldShowDetail is
                // false, the detail set earlier stays.
                if (this.department == null) {
                    departmentId = -1;
                } else {
                    departmentId = this.department.getInfo().remoteId;
                }
                String positionText = IConversation.get().isJobBlank(item.mUser.getInfo().attr) ? "" : contactUserHelper.getPositionText(departmentId);
                if (item.shouldShowDetail()) {
                    holder.setDetail(positionText);
                }
            }
            final ContactItemViewHolder dst;
            // A group robot's detail is replaced asynchronously with its creator's name, unless the
            // row has been bound to another item before the result arrives.
            if (item.mUser != null && item.mUser.isGroupRobot() && item.mUser.getRobotProfile() != null) {
                long creatorVid = item.mUser.getRobotProfile().creatorVid;
                dst = holder;
                UserManager.getUserByIdWithScene(new long[]{creatorVid}, new UserSceneType(4, 0), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode == 0 && !AppContext.isEmpty(users) && dst != null && dst.boundItem == item) {
                            dst.setDetail(AppContext.getString(2131827975, new Object[]{users[0].getDisplayName()}));
                        }
                    }
                });
            }
            updateStatusIcon(holder, item);
            if (IConversation.get().getTemp(contactUserHelper.mUser).isTemp()) {
                holder.setStateIcon3(2131231846);
            } else {
                holder.setStateIcon3(0);
            }
            // The identity icon marks the current corp creator only in list mode 0 and when the
            // enterprise-manager check passes; every other user row clears it.
            if (item.getItemId() == IEnterpriseMgr.get().getCurrentRealCorpCreatorVid() && this.listMode == 0 && !IEnterpriseMgr.get().isTencent()) {
                holder.setIndentityIcon(2131234394, this.tagNames);
            } else {
                holder.setIndentityIcon(0, this.tagNames);
            }
            int icoRes = 0;
            // Work condition 1 gets a fixed icon, 3 makes the photo translucent with no icon, and
            // other values take their icon from IWorkStatus. Without online-status support, the
            // icon is cleared.
            if (UserManager.isSupportOnlineStatus()) {
                int cond = ((Integer) UserManager.getWorkCondition(item.getUser()).first).intValue();
                if (cond == 1) {
                    icoRes = 2131234602;
                } else if (cond == 3) {
                    holder.photoView.setTranslucent(true);
                } else {
                    holder.photoView.setTranslucent(false);
                    icoRes = IWorkStatus.get().workConditionToListIcon(cond);
                }
            }
            holder.setStateIcon4(icoRes);
            // A closed group robot is shown translucent whatever its work condition.
            if (!(item.mUser == null || !item.mUser.isGroupRobot() || item.mUser.getRobotProfile() == null || !item.mUser.getRobotProfile().bClose)) {
                holder.photoView.setTranslucent(true);
            }
        }
        // Three fixed entry rows hide the extra view when the layout provides one.
        if (item.mType == ContactItem.TYPE_ENTRY && (item.getItemId() == -1110 || item.getItemId() == -1113 || item.getItemId() == -1114) && holder.extraView != null) {
            holder.extraView.setVisibility(View.GONE);
        }
        // The first row skips this block. A row without a header title shows the extra view only
        // at a group boundary. A row with one shows it when isBottomDividerEnabled allows, and
        // otherwise keeps the reset state.
        if (prevItem != null) {
            if (StringUtils.isEmpty(item.headerTitle)) {
                if (isGroupBoundary(prevItem, item)) {
                    holder.setExtraVisible(true);
                } else {
                    holder.setExtraVisible(false);
                }
            } else if (isBottomDividerEnabled()) {
                holder.setExtraVisible(true);
            }
        }
        // The last row skips this block. The bottom divider is hidden, and binding ends, when
        // isSameGroup says the next row starts a new section. Otherwise the divider is shown, wide
        // when the next row has a header title or the pair forms a group boundary.
        if (nextItem != null) {
            if (!isSameGroup(item, nextItem)) {
                holder.setShowBottomDivide(false);
                return;
            }
            if (StringUtils.isEmpty(nextItem.headerTitle)) {
                if (isGroupBoundary(item, nextItem)) {
                    holder.setDividerWide(true);
                } else {
                    holder.setDividerWide(false);
                }
            } else {
                holder.setDividerWide(true);
            }
            holder.setShowBottomDivide(true);
        }
    }

    /**
     * Status 1 only for a user row whose user fails isUserActivated, the xid-user check and
     * isGroupRobot, and only when the from type is neither 3 nor 4; everything else gets -1.
     */
    private void updateStatusIcon(ContactItemViewHolder holder, ContactItem item) {
        int status;
        if (getFromType() == 3) {
            status = -1;
        } else if (getFromType() == 4) {
            status = -1;
        } else if (item.getUser() == null || item.getUser().isUserActivated() || item.getUser().isWeixinXidUser() || item.getUser().isGroupRobot()) {
            status = -1;
        } else {
            status = 1;
        }
        holder.photoView.setImageStatus(status);
    }

    /**
     * The result is passed to setRightIconState; subclasses may override the base heights.
     */
    protected int getItemHeight(boolean multiline) {
        if (multiline) {
            return 55;
        }
        return 10;
    }

    @Override
    public int getCount() {
        return this.mDataList.size();
    }

    /**
     * Collects every row whose view type and item type are both 1; it does not consult
     * isItemSelected or selectedItems.
     */
    public List<ContactItem> getSelectedContacts() {
        List<ContactItem> selectedItems = new ArrayList();
        for (ContactItem item : getDataList()) {
            if (item.getViewType() == 1 && item.mType == 1) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Rows with view type 1, whatever their item type.
     */
    public List<ContactItem> getContactItems() {
        List<ContactItem> contactItems = new ArrayList();
        for (ContactItem item : getDataList()) {
            if (item.getViewType() == 1) {
                contactItems.add(item);
            }
        }
        return contactItems;
    }

    public int getFromType() {
        return this.fromType;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    protected boolean isCheckable() {
        return this.checkable;
    }

    protected long getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(long id) {
        this.sourceId = id;
    }

    protected Department getDepartment() {
        return this.department;
    }

    public void setSelectedItems(List<ContactItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    protected final int getUserCount() {
        return this.userCount;
    }

    /**
     * Matches getItemViewType, which returns only 0 or 1.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * View type 1 is used only when the contact watermark is enabled and the row's own view type
     * is 1; all other rows, including missing ones, share type 0.
     */
    @Override
    public int getItemViewType(int position) {
        int i = 0;
        ContactItem contactItem = (ContactItem) getItem(position);
        if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            if (contactItem != null) {
                if (contactItem.getViewType() == 1) {
                    i = 1;
                }
            }
        }
        return i;
    }
}

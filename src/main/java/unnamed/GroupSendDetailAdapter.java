/*
 * Builds the rows of a detail screen for one group-sent customer message. Each nested ListItem
 * subclass stamps an integer type. onCreateViewHolder turns that type into a header view, an
 * inflated layout or a ContactListItemView, and GroupSendViewHolder registers that row's child
 * views in its constructor and fills them in setData by switching on the same type. Type 1 is
 * filled from a CustomerManageDefine.GroupSendListCommonItem rather than from a class defined
 * here. Sender rows get their status text through a callback that may wait on a user lookup, and
 * the holder keeps the bound item so a late answer does not write into a row that now shows
 * another sender.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivity;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.customerservice.views.EnterpriseCustomerPersonalMassMessageDetialHeaderView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

/**
 * Items carry the data, and the holder below turns it into views; the adapter itself keeps only
 * the activity, which the directly constructed views need.
 */
public class GroupSendDetailAdapter extends ItemAdapter {
    /**
     * The activity passed to this instance's constructor, used when it builds the header and
     * contact views.
     */
    public Activity mContext;
    public GroupSendDetailAdapter(Activity activity) {
        mContext = activity;
    }

    /**
     * Types 1, 5 and 6 are built in code with the activity. Types 2, 3, 4, 7, 8 and 9 are inflated
     * with parent supplying layout params but with attachToRoot false, leaving attachment to the
     * list. Types 5 and 6 get identical ContactListItemViews and differ only in how setData fills
     * them. Any other type never assigns holder, so null is returned.
     */
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        GroupSendViewHolder holder = null;
        switch (type) {
            case 1:
                view = new EnterpriseCustomerPersonalMassMessageDetialHeaderView(mContext);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493997, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493999, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493996, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 5:
                view = new ContactListItemView(mContext);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 6:
                view = new ContactListItemView(mContext);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493995, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(2131493998, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(2131494000, parent, false);
                holder = new GroupSendViewHolder(view, this, type);
                break;
        }
        return holder;
    }

    /**
     * Type 6 row for one customer. It is built either from a bare customer, which leaves
     * groupSendItem null so getRightDesc returns an empty string, or from a SendRecord, whose
     * customer field is also stored in customer.
     */
    public static class CustomerItem extends ListItem {
        public CustomerManageDefine_Customer customer;
        public CustomerServiceGroupSendCorpDetailActivity.SendRecord groupSendItem;
        public CustomerItem(CustomerManageDefine_Customer customer) {
            this.type = 6;
            this.customer = customer;
        }

        public CustomerItem(CustomerServiceGroupSendCorpDetailActivity.SendRecord record) {
            this.type = 6;
            this.groupSendItem = record;
            this.customer = record.customer;
        }

        /**
         * Returns an empty string when there is no customer; otherwise the customer's image value
         * unchanged.
         */
        public String getAvatarUrl() {
            if (this.customer == null) {
                return "";
            }
            return this.customer.getImage();
        }

        /**
         * Returns an empty string when the customer or its user is missing, and a fixed string
         * resource when isWeixinUser is true. Otherwise it returns the user's own corp name,
         * falling back to IEnterpriseMgr's lookup by the user's corp id when that name is empty.
         */
        public String getCorpName() {
            if ((this.customer == null) || (this.customer.getUser() == null)) {
                return "";
            }
            if (isWeixinUser())
                return AppContext2.getString(2131824121);
            String corpName = this.customer.getUser().getCorpName();
            if (TextUtils.isEmpty(corpName))
                corpName = IEnterpriseMgr.get().getCorpName(this.customer.getUser().getCorpId());
            return corpName;
        }

        /**
         * Only detail statuses 2 and 3 produce a label, each from its own string resource; these
         * are the same two resources SenderItem.fetchStatusText uses. Any other status, a missing
         * record or a missing detail gives an empty string.
         */
        public String getRightDesc() {
            if ((this.groupSendItem == null) || (this.groupSendItem.detail == null))
                return "";
            String statusText = "";
            switch (this.groupSendItem.detail.status) {
                case 2:
                    statusText = AppContext2.getString(2131824865);
                    break;
                case 3:
                    statusText = AppContext2.getString(2131824896);
                    break;
            }
            return statusText;
        }

        /**
         * Converts the customer's title with toString; a null customer yields an empty string.
         */
        public String getUserName() {
            if (this.customer == null) {
                return "";
            }
            return this.customer.getTitle().toString();
        }

        /**
         * False whenever the customer or its user is missing, so getCorpName and the title colour
         * in setData then take the non-isWeixinUser path.
         */
        public boolean isWeixinUser() {
            if ((this.customer != null) && (this.customer.getUser() != null)) {
                return this.customer.getUser().isWeixinXidUser();
            }

            return false;
        }
    }

    /**
     * Type 5 row for the sender of one send record. The avatar and name come from the record's
     * customer, while the right-side status text names the sender.
     */
    public static class SenderItem extends ListItem {
        WwCustomer.GroupMsgDetailExtendInfo extendInfo;
        public CustomerServiceGroupSendCorpDetailActivity.SendRecord groupSendItem;

        /**
         * Parses detail.extendInfo as a GroupMsgDetailExtendInfo protobuf message. Any exception,
         * including a NullPointerException when detail is null, is printed and leaves extendInfo
         * null, which getUserName treats as having no remark. The other methods read groupSendItem
         * without a null check, so record must be non-null.
         */
        public SenderItem(CustomerServiceGroupSendCorpDetailActivity.SendRecord record) {
            this.type = 5;
            this.groupSendItem = record;
            try {
                WwCustomer.GroupMsgDetailExtendInfo parsedInfo = WwCustomer.GroupMsgDetailExtendInfo.parseFrom(this.groupSendItem.detail.extendInfo);
                this.extendInfo = parsedInfo;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        /**
         * Answers through callback, always with code 0, instead of returning a value, because most
         * statuses need the sender's name from IUserManager. A zero senderId or missing detail
         * gives an empty string. Status 2 and 3 give fixed strings and 7 gives an empty string,
         * all called back before this method returns. Every other status starts a lookup of the
         * sender whose answer may arrive later.
         */
        public void fetchStatusText(final ICommonStringCallback callback) {
            if ((this.groupSendItem.senderId == 0L) || (this.groupSendItem.detail == null))
                callback.onResult(0, "");
            else if (this.groupSendItem.detail.status == 2)
                callback.onResult(0, AppContext2.getString(2131824865));
            else if (this.groupSendItem.detail.status == 3)
                callback.onResult(0, AppContext2.getString(2131824896));
            else if (this.groupSendItem.detail.status == 7)
                callback.onResult(0, "");
            else {
                IUserManager userManager = IUserManager.get();
                long senderId = this.groupSendItem.senderId;
                IGetUserByIdCallback userCallback = new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        String senderName;
                        if ((users == null) || (users.length <= 0))
                            callback.onResult(0, "");
                        else {
                            if (users[0].getRemoteId() == MK.service(IAccount.class).getCurrentVid())
                                senderName = AppContext2.getString(2131829770);
                            else
                                senderName = users[0].getDisplayName();
                            if (GroupSendDetailAdapter.SenderItem.this.groupSendItem.detail.status == 1)
                                callback.onResult(0, AppContext2.getString(2131824897, new Object[]{senderName}));
                            else if (GroupSendDetailAdapter.SenderItem.this.groupSendItem.detail.status == 0)
                                callback.onResult(0, AppContext2.getString(2131824967, new Object[]{senderName}));
                            else if (GroupSendDetailAdapter.SenderItem.this.groupSendItem.detail.status == 4)
                                callback.onResult(0, AppContext2.getString(2131824976, new Object[]{senderName}));
                            else if (GroupSendDetailAdapter.SenderItem.this.groupSendItem.detail.status == 5)
                                callback.onResult(0, AppContext2.getString(2131824974, new Object[]{senderName}));
                            else if (GroupSendDetailAdapter.SenderItem.this.groupSendItem.detail.status == 6)
                                callback.onResult(0, AppContext2.getString(2131824978, new Object[]{senderName}));
                        }
                    }
                };
                // The lookup takes an id array, so the single sender id is wrapped; scene 4 and 0L
                // are passed through as given.
                userManager.getUserByIdWithScene(new long[]{senderId}, 4, 0L, userCallback);
            }
        }

        /**
         * Uses the record's customer image, not anything about the sender; a null customer gives
         * an empty string.
         */
        public String getAvatarUrl() {
            if (this.groupSendItem.customer == null) {
                return "";
            }
            return this.groupSendItem.customer.getImage();
        }

        /**
         * Prefers the customer remark from extendInfo, formatted by StringUtil2.formatRemark. It
         * falls back to the customer's title when extendInfo failed to parse or the remark is
         * empty; a null customer gives an empty string.
         */
        public String getUserName() {
            if (this.groupSendItem.customer == null) {
                return "";
            }
            if ((this.extendInfo == null) || (AppContext2.isEmpty(this.extendInfo.customerRemark)))
                return this.groupSendItem.customer.getTitle().toString();
            return StringUtil2.formatRemark(this.extendInfo.customerRemark);
        }
    }

    /**
     * Type 2 row. finished selects both the label around sendCount and a fixed pending text;
     * pendingCount matters only while finished is false.
     */
    public static class SendCountItem extends ListItem {
        boolean finished = false;
        int pendingCount = 0;
        int sendCount = 0;

        public SendCountItem(int sendCount, boolean finished, int pendingCount) {
            this.type = 2;
            this.sendCount = sendCount;
            this.finished = finished;
            this.pendingCount = pendingCount;
        }

        public int getPendingCount() {
            return this.pendingCount;
        }

        public int getSendCount() {
            return this.sendCount;
        }
    }

    /**
     * Type 3 row. titleResId starts at 0 and, when a caller sets it to a positive resource id,
     * replaces the default label that setData formats readCount into.
     */
    public static class ReadCountItem extends ListItem {
        int readCount = 0;
        public int titleResId;

        public ReadCountItem(int readCount) {
            this.type = 3;
            this.readCount = readCount;
        }

        public int getReadCount() {
            return this.readCount;
        }
    }

    /**
     * Type 7 row; setData formats totalCount as a decimal string into a fixed resource.
     */
    public static class TotalCountItem extends ListItem {
        int totalCount = 0;

        public TotalCountItem(int totalCount) {
            this.type = 7;
            this.totalCount = totalCount;
        }
    }

    /**
     * Type 4 row. notified chooses the label that receiveCount is formatted into, and received
     * chooses the trailing icon.
     */
    public static class ReceiveStatusItem extends ListItem {
        boolean notified = false;
        int receiveCount = 0;
        boolean received = false;

        public ReceiveStatusItem(int receiveCount, boolean received, boolean notified) {
            this.type = 4;
            this.receiveCount = receiveCount;
            this.received = received;
            this.notified = notified;
        }

        public int getReceiveCount() {
            return this.receiveCount;
        }

        public boolean isReceived() {
            return this.received;
        }
    }

    /**
     * Type 8 row. Neither the holder constructor nor setData has a case for 8, so the inflated
     * layout is shown as it is.
     */
    public static class SpacerItem extends ListItem {
        public SpacerItem() {
            this.type = 8;
        }
    }

    /**
     * Type 9 row, with the type passed to the ListItem constructor. isLocal is false after
     * construction and must be set afterwards to switch both the text and the icon.
     */
    public static class LatestMessageItem extends ListItem {
        public boolean isLocal = false;
        public WwCustomer.GroupMsgListData listData;
        public LatestMessageItem(WwCustomer.GroupMsgListData listData) {
            super(9);
            this.listData = listData;
        }

        /**
         * A null listData returns an empty string before any formatting. laterTimestamp is
         * multiplied by 1000 before formatting, so a value of 1,700,000,000 is passed as
         * 1,700,000,000,000. isLocal is checked before status, so a local item always uses its own
         * resource. Status 3 and 4 have their own resources, and any other status uses a fourth;
         * each receives the formatted time.
         */
        public String getContent() {
            if (this.listData == null)
                return "";
            String formatStr = DateTimeUtil.formatInDefaultZone("M月dd日 HH:mm", this.listData.laterTimestamp * 1000L);
            if (this.isLocal)
                return AppContext2.getString(2131825131, new Object[]{formatStr});
            if (this.listData.status == 3) {
                return AppContext2.getString(2131825133, new Object[]{formatStr});
            }
            if (this.listData.status == 4) {
                return AppContext2.getString(2131825132, new Object[]{formatStr});
            }
            return AppContext2.getString(2131825134, new Object[]{formatStr});
        }

        /**
         * Unlike getContent, isLocal is checked before the null check, so a local item gets its
         * icon even without listData. Local items and status 4 share one drawable, null data and
         * status 3 share another, and every other status gets the third.
         */
        public int getIcon() {
            if (this.isLocal) {
                return 2131233815;
            }

            if (this.listData == null) {
                return 2131233816;
            }
            if (this.listData.status == 3) {
                return 2131233816;
            }
            if (this.listData.status == 4) {
                return 2131233815;
            }
            return 2131233817;
        }
    }

    /**
     * Registers, per row type, the child view ids that setData reads back with getView for that
     * same type. Type 8 registers nothing.
     */
    static class GroupSendViewHolder extends BaseViewHolder2 {
        /**
         * The SenderItem most recently bound, set only in case 5. The status callback compares
         * against it so an answer for an earlier item is dropped.
         */
        private ListItem boundItem;

        public GroupSendViewHolder(View view, ItemAdapter adapter, int type) {
            super(view, adapter, type);
            switch (type) {
                case 1:
                    installView(2131299271, false);
                    break;
                case 9:
                    installView(2131304431);
                    installView(2131304445);
                    break;
                case 7:
                    installView(2131297253, false);
                    break;
                case 2:
                    installView(2131300928, false);
                    installView(2131303176);
                    break;
                case 3:
                    installView(2131304530, false);
                    break;
                case 4:
                    installView(2131300177);
                    break;
                case 5:
                    installView(2131301283, false);
                    break;
                case 6:
                    installView(2131301283, false);
                    break;
            }
        }

        /**
         * A null item is treated as an empty name; either way the result goes through
         * StringUtils.formatName.
         */
        public static String formatUserName(CustomerItem customerItem) {
            String userName = "";
            if (customerItem != null)
                userName = customerItem.getUserName();
            return StringUtils.formatName(userName);
        }

        /**
         * beforeItem and postItem are not used. Each case casts currItem to the class that carries
         * that type, so an item whose type does not match its class fails the cast.
         */
        @Override
        public void setData(ListItem beforeItem, ListItem currItem, ListItem postItem) {
            switch (currItem.type) {
                case 1:
                    CustomerManageDefine.GroupSendListCommonItem commonItem = (CustomerManageDefine.GroupSendListCommonItem) (Object) currItem;
                    EnterpriseCustomerPersonalMassMessageDetialHeaderView headerView = (EnterpriseCustomerPersonalMassMessageDetialHeaderView) this.itemView;
                    headerView.setTopLeftText(commonItem.getTopLeftText());
                    headerView.setTopRightText(commonItem.getTopRightText());
                    headerView.setDetial(commonItem.getMessageItem());
                    // Foldable content whose state is not 2 is shown with a toggle, passing false
                    // to setContentIntoWithToggle. Other content is shown without one. Both paths
                    // run the content through IMsg's expression formatting, make it visible and
                    // clear the bottom text.
                    if ((commonItem.isContentFoldable()) && (commonItem.getState() != 2)) {
                        headerView.setContentIntoWithToggle(IMsg.get().formatExpressionText(commonItem.getContent()), false);
                        headerView.setContentShown(true);
                    } else {
                        headerView.setContentInfoWithOutToggle(IMsg.get().formatExpressionText(commonItem.getContent()));
                        headerView.setContentShown(true);
                    }
                    headerView.setBottomText("");
                    break;
                case 9:
                    LatestMessageItem latestMessageItem = (LatestMessageItem) currItem;
                    ((ImageView) getView(2131304431)).setImageDrawable(AppContext2.getDrawable(latestMessageItem.getIcon()));
                    ((TextView) getView(2131304445)).setText(latestMessageItem.getContent());
                    break;
                case 7:
                    TotalCountItem totalCountItem = (TotalCountItem) currItem;
                    ((TextView) getView(2131297253)).setText(AppContext2.getString(2131824963, new Object[]{String.valueOf(totalCountItem.totalCount)}));
                    break;
                case 2:
                    SendCountItem sendCountItem = (SendCountItem) currItem;
                    TextView sendCountView = (TextView) getView(2131300928);
                    int sendCountLabelId;
                    // finished picks one of two labels for the send count; for example, sendCount
                    // 12 is formatted as "12" into whichever label applies.
                    if (sendCountItem.finished)
                        sendCountLabelId = 2131824973;
                    else
                        sendCountLabelId = 2131824951;
                    String sendCountText = AppContext2.getString(sendCountLabelId, new Object[]{String.valueOf(sendCountItem.getSendCount())});
                    sendCountView.setText(sendCountText);
                    TextView pendingView = (TextView) getView(2131303176);
                    String pendingText;
                    // A finished row gets a fixed text. Otherwise a positive pending count, say 3,
                    // is formatted as an Integer into its resource, while 0 or a negative count
                    // uses a resource with no argument.
                    if (sendCountItem.finished)
                        pendingText = AppContext2.getString(2131824939);
                    else if (sendCountItem.getPendingCount() > 0) {
                        pendingText = AppContext2.getString(2131824941, new Object[]{Integer.valueOf(sendCountItem.getPendingCount())});
                    } else {
                        pendingText = AppContext2.getString(2131824940);
                    }
                    pendingView.setText(pendingText);
                    break;
                case 3:
                    ReadCountItem readCountItem = (ReadCountItem) currItem;
                    TextView readCountView = (TextView) getView(2131304530);
                    String readCountText = "";
                    // Either label gets the count as a string; a titleResId of 0 or below keeps
                    // the default label.
                    if (readCountItem.titleResId > 0) {
                        readCountText = AppContext2.getString(readCountItem.titleResId, new Object[]{String.valueOf(readCountItem.getReadCount())});
                    } else {
                        readCountText = AppContext2.getString(2131824855, new Object[]{String.valueOf(readCountItem.getReadCount())});
                    }
                    readCountView.setText(readCountText);
                    break;
                case 4:
                    ReceiveStatusItem receiveStatusItem = (ReceiveStatusItem) currItem;
                    TextView receiveView = (TextView) getView(2131300177);
                    int receiveLabelId;
                    // The un-notified label is the same resource the read-count row uses by
                    // default.
                    if (receiveStatusItem.notified)
                        receiveLabelId = 2131824857;
                    else
                        receiveLabelId = 2131824855;
                    receiveView.setText(AppContext2.getString(receiveLabelId, new Object[]{String.valueOf(receiveStatusItem.getReceiveCount())}));
                    int receiveIconId;
                    if (receiveStatusItem.isReceived())
                        receiveIconId = 2131231229;
                    else
                        receiveIconId = 2131231226;
                    // Only the end (right) drawable is set; the other three positions are cleared
                    // to null.
                    receiveView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContext2.getDrawable(receiveIconId), null);
                    break;
                case 5:
                    final SenderItem senderItem = (SenderItem) currItem;
                    // boundItem is assigned before fetchStatusText runs, so an immediate answer
                    // passes the identity check, and a late answer fails it once the holder has
                    // been rebound to another SenderItem.
                    this.boundItem = senderItem;
                    final ContactListItemView senderView = (ContactListItemView) this.itemView;
                    senderView.setPhotoImage(senderItem.getAvatarUrl(), PhotoImageView.DEFAULT_PHOTO);
                    senderView.setTitle(senderItem.getUserName());
                    senderView.setSubTitle("");
                    // Cleared before the lookup so a reused row does not show the previous
                    // sender's status meanwhile; statuses for which the callback never fires keep
                    // it empty.
                    senderView.setRightDesc("", null, AppContext2.dip2px(3.0F));
                    // Filled through the callback, which writes into the view captured here,
                    // either immediately or after the user lookup, while this holder still shows
                    // the same item.
                    senderItem.fetchStatusText(new ICommonStringCallback() {
                        @Override
                        public void onResult(int errorCode, String text) {
                            if (GroupSendViewHolder.this.boundItem == senderItem)
                                senderView.setRightDesc(text, null, AppContext2.dip2px(3.0F));
                        }
                    });
                    senderView.setRightIndicatorIcon(0);
                    break;
                case 6:
                    CustomerItem customerItem = (CustomerItem) currItem;
                    ContactListItemView customerView = (ContactListItemView) this.itemView;
                    customerView.setPhotoImage(customerItem.getAvatarUrl(), PhotoImageView.DEFAULT_PHOTO);
                    // The title colour depends on isWeixinUser. The secondary title text is a
                    // fixed prefix resource followed by getCorpName, so an empty corp name leaves
                    // only the prefix.
                    int titleColorId = 2131101395;
                    if (customerItem.isWeixinUser())
                        titleColorId = 2131101758;
                    String name = formatUserName(customerItem);
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppContext2.getString(2131824052));
                    sb.append(customerItem.getCorpName());
                    customerView.setTitle(name, sb.toString(), titleColorId);
                    customerView.setSubTitle("");
                    customerView.setRightIndicatorIcon(-1);
                    // getRightDesc is empty unless the item came from a SendRecord with detail
                    // status 2 or 3.
                    customerView.setRightDesc(customerItem.getRightDesc(), AppContext2.dip2px(110.0F), 0);
                    break;
            }
        }
    }
}

/*
 * Binds the rows of a group-send detail list: a header describing one mass message, a sent-count
 * title, per-customer rows, a review-status banner and a scheduled-send row. Each ListItem
 * subclass below holds its row's data and a numeric type, and setData branches on that type.
 * onCreateViewHolder builds the view for a type, and ItemViewHolder's init installs the child
 * views that setData later fetches with getView, so all three must use the same type numbers. Some
 * rows are filled partly by asynchronous callbacks (user lookups, send status) that write into the
 * bound view when they return. Server timestamps arrive in seconds and are multiplied by 1000
 * before formatting.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.text.format.Time
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wecomponent.MK
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.common.views.PhotoImageView
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivityV2
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer
import com.tencent.wework.customerservice.views.EnterpriseCustomerPersonalMassMessageDetialHeaderView
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.callback.ICommonStringCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwCustomer
import com.tencent.wework.foundation.model.pb.WwCustomer.GroupMsgListData
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IMsg

class GroupSendDetailAdapter(context: Activity) : ItemAdapter() {

    /**
     * Activity used to construct the header view and the contact row views directly in
     * onCreateViewHolder; inflated rows use the parent's context instead.
     */
    private var mContext: Activity = context

    class ItemViewHolder(view: View, adapter: ItemAdapter,
                         viewType: Int): BaseViewHolder2(view, adapter, viewType) {
        companion object {
            /**
             * Returns the customer's title through CustomerPersonItem.getUserName, or an empty
             * string when the item is null, so callers never receive null.
             */
            fun toTitleString(c: CustomerPersonItem?): String {
                return StringUtils.toString(
                        if (c == null) {
                            ""
                        } else
                            c.getUserName())
            }
        }

        /**
         * Registers, per view type, the child views that setData reads back with getView; for
         * example type 3 installs R.id.dot, which the type-3 branch casts to TextView. Adding a
         * branch to setData that reads a new id needs a matching installView here.
         */
        init {
            when (viewType) {
                1 -> installView(R.id.dat, false)
                2 -> {
                    installView(R.id.dmn, false)
                    installView(R.id.cmy)
                }
                3 -> installView(R.id.dot, false)
                4 -> installView(R.id.dgx)
                5, 6 -> installView(R.id.dqg, false)
                7 -> installView(R.id.b6i, false)
                8 -> {
                    installView(R.id.cna)
                    installView(R.id.ayy)
                    installView(R.id.dnq)
                }
                9 -> {
                    installView(R.id.dmw)
                    installView(R.id.dna)
                    installView(R.id.dmn)
                    installView(R.id.cmy)
                }
            }
        }

        /**
         * Chooses the pattern by comparing the year of the given millisecond timestamp with the
         * current time: the same year gives month, day and time only, and any other year gets the
         * year prepended. Both patterns end with a trailing space.
         */
        private fun formatTime(timestamp: Long): String {
            val timeDate = Time()
            timeDate.set(timestamp)
            val now = Time()
            now.setToNow()
            val timestr: String
            if (DateTimeUtils.isSameYear(now, timeDate)) {
                timestr = DateTimeUtil.formatInDefaultZone("M月dd日 HH:mm ", timestamp)
            } else {
                timestr = DateTimeUtil.formatInDefaultZone("yyyy年 M月dd日 HH:mm ", timestamp)
            }
            return timestr
        }

        /**
         * Dispatches on item.type; a null item or an unmatched type leaves the view unchanged.
         * Each branch casts both the item and itemView to the classes created for that type in
         * onCreateViewHolder, so a type number paired with a different item class would throw
         * ClassCastException.
         */
        override fun setData(previous: ListItem<*>?, item: ListItem<*>?,
                             next: ListItem<*>?) {
            val itemType: Int? = item?.type
            if (itemType != null && itemType == 1) {
                // Header row, type 1. Two optional sources feed it: the send item from the list
                // and the notify wrapper. When both are present, the notify block runs second and
                // overwrites the top-left text, the top-right time and the detail.
                val headerItem: HeaderViewItem = (item as HeaderViewItem)
                val groupSendItem = headerItem.getHeaderData().getSendItem()
                val notifyWrapper = headerItem.getHeaderData().getNotifyWrapper()

                val headerView: EnterpriseCustomerPersonalMassMessageDetialHeaderView = (itemView as EnterpriseCustomerPersonalMassMessageDetialHeaderView)
                if (groupSendItem != null) {
                    val userId = (groupSendItem.getData() as GroupMsgListData).creator
                    // When the creator is the current account, the name is filled right away from
                    // string resource 2131829770. Otherwise it is filled only after the
                    // asynchronous user lookup returns a non-null user; a null user leaves the
                    // previous text in place.
                    if (userId == IAccount.get().getCurrentVid()) {
                        headerView.setTopLeftText(AppContext2.getString(2131824891, AppContext2.getString(2131829770)))
                    } else {
                        IUserManager.get().getUserByIdWithScene(
                                (groupSendItem.getData() as GroupMsgListData).creator,
                                4, 0L, object : IGetUserCallback {
                            override fun onResult(error: Int, user: User?) {
                                user ?: return
                                headerView.setTopLeftText(AppContext2.getString(2131824891, user.getDisplayName()))
                            }
                        })
                    }
                    // execTime is in seconds; for example 1,700,000,000 becomes 1,700,000,000,000
                    // ms before formatTime picks the pattern.
                    headerView.setTopRightText(formatTime(
                            (groupSendItem.getData() as GroupMsgListData).execTime * 1000L))

                    headerView.setDetial(groupSendItem.getDetail())
                    // Long content goes through the toggle variant with false, unless the send
                    // item's state is 2, in which case the content is set without a toggle. Both
                    // branches enable the toggle afterward.
                    if (groupSendItem.isLongContent() && groupSendItem.getState() != 2) {
                        headerView.setContentIntoWithToggle(IMsg.get().formatExpressionText(groupSendItem.getContent()), false)
                        headerView.setToggleEnabled(true)
                    } else {
                        headerView.setContentInfoWithOutToggle(IMsg.get().formatExpressionText(groupSendItem.getContent()))
                        headerView.setToggleEnabled(true)
                    }
                }

                if (notifyWrapper != null) {
                    // The safe cast yields null for any other message class, and that skips the
                    // whole notify block.
                    val notifyMsg = notifyWrapper.getNotifyMsg() as? WwCustomer.GroupSendNotifyMsg
                    if (notifyMsg != null) {
                        val dataList = notifyMsg.datas
                        var message: ChatMessageItem? = null
                        var contentTmp = ""
                        // Each entry is a serialized GroupSendData. Text entries set contentTmp
                        // only when the built item is a RichTextMessageItem; image, link and
                        // mini-program entries set message. A later entry of the same kind
                        // replaces an earlier one. An entry that fails to parse or build is logged
                        // and skipped, and the loop goes on.
                        for (bs in dataList) {
                            try {
                                val detailData = WwCustomer.GroupSendData.parseFrom(bs)
                                if (IMsg.get().isTextMessage(detailData.contentType)) {
                                    val temp = IMsg.get().buildTemp(detailData.contentType, detailData.content)
                                    if (temp is RichTextMessageItem) {
                                        contentTmp = temp.getContent().toString()
                                    }

                                } else if (IMsg.get().isImageMessage(detailData.contentType) || IMsg.get().isLink(detailData.contentType)) {
                                    message = IMsg.get().buildTemp(detailData.contentType, detailData.content)
                                } else if (IMsg.get().isWeAppMessage(detailData.contentType)) {
                                    message = IMsg.get().buildTemp(detailData.contentType, detailData.content)
                                }
                            } catch (e: Exception) {
                                Logger3.d(TAG, "initHeaderView", e)
                            }
                        }
                        // Same current-account check as the send-item branch, but keyed on the
                        // notify message's adminVid.
                        if (notifyMsg.adminVid == IAccount.get().getCurrentVid()) {
                            headerView.setTopLeftText(AppContext2.getString(2131824891, AppContext2.getString(2131829770)))
                        } else {
                            IUserManager.get().getUserByIdWithScene(notifyMsg.adminVid, 4, 0L, object: IGetUserCallback {
                                override fun onResult(error: Int, user: User?) {
                                    user ?: return
                                    headerView.setTopLeftText(AppContext2.getString(2131824891, user.getDisplayName()))
                                }
                            })
                        }
                        val sendTimeStamp: Long
                        // A positive laterTimestamp takes precedence over timeStamp. For example,
                        // laterTimestamp 0 and timeStamp 1,000 give sendTimeStamp 1,000, which is
                        // 1,000,000 ms after the multiplication below.
                        if (notifyMsg.laterTimestamp > 0) {
                            sendTimeStamp = notifyMsg.laterTimestamp.toLong()
                        } else
                            sendTimeStamp = notifyMsg.timeStamp.toLong()
                        headerView.setTopRightText(formatTime(sendTimeStamp * 1000))
                        // message stays null when no image, link or mini-program entry was parsed,
                        // and contentTmp stays empty when no rich-text entry was found; both are
                        // passed on as they are.
                        headerView.setDetial(message)
                        headerView.setContentIntoWithToggle(IMsg.get().formatExpressionText(contentTmp), false)
                        headerView.setToggleEnabled(true)
                    }
                }

                // Cleared on every header bind, whichever of the two sources was present.
                headerView.setBottomText("")
            } else if (itemType != null && itemType == 3) {
                // Title row, type 3. A positive titleResId supplies the format string; otherwise
                // resource 2131824855 is used. In both cases the sent count is passed as a String
                // argument.
                val dividerItem: SendTitleItem = (item as SendTitleItem)
                val titleText: TextView = (getView(R.id.dot) as TextView)
                val countText: String
                if (dividerItem.getTitleResId() > 0) {
                    countText = AppContext2.getString(dividerItem.getTitleResId(), dividerItem.getHasSendCount().toString())
                } else {
                    countText = AppContext2.getString(2131824855, dividerItem.getHasSendCount().toString())
                }
                titleText.setText(countText)
            } else if (itemType != null && itemType == 5) {
                // Customer row with send data, type 5. The title colour depends on isWeixinUser,
                // and the second title part is the R.string.cb3 prefix followed by the corp name.
                val customerItem: CustomerCorpItem = (item as CustomerCorpItem)
                val itemView: ContactListItemView = (itemView as ContactListItemView)
                Logger3.d(TAG, "TYPE_CUSTOMER_CROP_ITEM", customerItem.getUserName(),
                        customerItem.getCorpName(), customerItem.getCustomerImage())

                itemView.setPhotoImage(customerItem.getCustomerImage(), PhotoImageView.DEFAULT_PHOTO)
                val color: Int = if (customerItem.isWeixinUser()) {
                    R.color.a4h
                } else {
                    R.color.hi
                }
                itemView.setTitle(customerItem.getUserName(), AppContext2.getString(R.string.cb3) + customerItem.getCorpName(), color)
                itemView.setSubTitle("")
                // fetchSendStatus answers either synchronously or after a user lookup, and in both
                // cases the text goes to the right side of this row, with widths converted from
                // 120 dp and 3 dp. The item's own send type is passed back in as the parameter.
                customerItem.fetchSendStatus(object : ICommonStringCallback {
                    override fun onResult(errorCode: Int, msg: String?) {
                        itemView.setRightDesc(msg, AppContext2.dpToPx(120f), AppContext2.dpToPx(3f))
                    }
                }, customerItem.getSendType())
                itemView.setRightIndicatorIcon(0)
            } else if (itemType != null && itemType == 6) {
                // Customer row without send data, type 6. It is built like type 5, but the title
                // comes from toTitleString, no status is fetched, and the right indicator icon is
                // set to -1 instead of 0.
                val personItem: CustomerPersonItem = (item as CustomerPersonItem)
                val itemView: ContactListItemView = (itemView as ContactListItemView)

                itemView.setPhotoImage(personItem.getCustomerImage(), PhotoImageView.DEFAULT_PHOTO)
                val color: Int = if (personItem.isWeixinUser()) {
                    R.color.a4h
                } else {
                    R.color.hi
                }
                itemView.setTitle(toTitleString(personItem), AppContext2.getString(R.string.cb3) + personItem.getCorpName(), color)
                itemView.setSubTitle("")
                itemView.setRightIndicatorIcon(-1)
            } else if (itemType != null && itemType == 8) {
                // Review banner, type 8. Status 2 shows text 2131824920, shows the icon and uses a
                // pale red background. Status 0 shows text 2131824921, hides the icon and uses a
                // pale blue background. Any other status leaves whatever an earlier bind set on
                // this recycled view.
                val noPass: ReviewNotPassItem = (item as ReviewNotPassItem)
                val titleText: TextView = (getView(R.id.dnq) as TextView)
                val icon: ImageView = (getView(R.id.ayy) as ImageView)
                val layoutView: RelativeLayout = (getView(R.id.cna) as RelativeLayout)

                if (noPass.getStatus() == 2) {
                    titleText.setText(AppContext2.getString(2131824920))
                    icon.setVisibility(View.VISIBLE)
                    layoutView.setBackgroundColor(Color.parseColor("#FEE0E0"))
                } else if (noPass.getStatus() == 0){
                    titleText.setText(AppContext2.getString(2131824921))
                    icon.setVisibility(View.GONE)
                    layoutView.setBackgroundColor(Color.parseColor("#E5F3FF"))
                }
            } else if (itemType != null && itemType == 9) {
                // Scheduled-send row, type 9. laterTimestamp is in seconds. When it falls on the
                // current day, the row shows string 2131833036 followed by the hour and minute; on
                // any other day it shows month, day and time. The right text formats the send
                // item's totalCnt into string 2131824962.
                val timetoSend: TimeToSendItem = (item as TimeToSendItem)
                val icon: ImageView = (getView(R.id.dmw) as ImageView)
                val leftText: TextView = (getView(R.id.dmn) as TextView)
                val timeText: TextView = (getView(R.id.dna) as TextView)
                val rightText: TextView = (getView(R.id.cmy) as TextView)

                leftText.setText(AppContext2.getString(2131824961))
                val nowTime = System.currentTimeMillis()
                if (DateTimeUtils.isSameDay(nowTime, (timetoSend.getHeaderData().getSendItem()?.getData() as GroupMsgListData?)?.laterTimestamp!! * 1000L)) {
                    val tips = AppContext2.getString(2131833036) + " " + DateTimeUtil.formatInDefaultZone("HH:mm ",
                            (timetoSend.getHeaderData().getSendItem()?.getData() as GroupMsgListData?)?.laterTimestamp!! * 1000L)
                    timeText.setText(tips)
                } else {
                    timeText.setText(DateTimeUtil.formatInDefaultZone("M月dd日 HH:mm ",
                            (timetoSend.getHeaderData().getSendItem()?.getData() as GroupMsgListData?)?.laterTimestamp!! * 1000L))
                }
                rightText.setText(AppContext2.getString(2131824962, (timetoSend.getHeaderData().getSendItem()?.getData() as GroupMsgListData?)?.totalCnt))
                // getIcon returns 0 when the header holds no GroupMsgListData, and a 0 hides the
                // icon instead of setting a drawable.
                if (timetoSend.getIcon() != 0)
                    icon.setImageDrawable(AppContext2.getDrawable(timetoSend.getIcon()))
                else
                    icon.setVisibility(View.GONE)
            }
        }
    }

    /**
     * List item for the header row; it sets type 1 in init, which matches the header branch in
     * setData and the header view built in onCreateViewHolder.
     */
    class HeaderViewItem(headerViewDataWrapper: CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper) : ListItem<Any>() {
        private var headerData: CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper = headerViewDataWrapper

        init {
            type = 1
        }

        fun getHeaderData(): CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper {
            return headerData
        }

    }

    /**
     * List item for the scheduled-send row. It passes 9 to the ListItem constructor instead of
     * assigning type in init, and it shares the header data wrapper so it can read laterTimestamp
     * and totalCnt from the same send item.
     */
    class TimeToSendItem(headerViewDataWrapper: CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper)  : ListItem<Any>(9) {

        private var headerData: CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper = headerViewDataWrapper

        fun getHeaderData(): CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper {
            return headerData
        }

        /**
         * The cast is nullable, so a missing send item or missing data yields null, and therefore
         * 0, instead of throwing.
         */
        fun getIcon(): Int {
            val item = headerData.getSendItem()?.data as WwCustomer.GroupMsgListData?
            return if (item == null) 0 else R.drawable.bwh
        }
    }


    class FlagItem : ListItem<Any>() {
        private var enabled: Boolean = false

        fun isEnabled(): Boolean {
            return enabled
        }
    }

    /**
     * List item for the sent-count title, type 3. titleResId starts at 0, which makes setData use
     * its default format string, until setTitleResId stores a positive id.
     */
    class SendTitleItem(hasSendCount: Int) : ListItem<Any>() {
        private var titleResId: Int = 0
        private var hasSendCount: Int = hasSendCount

        init {
            type = 3
        }

        fun setTitleResId(titleResId: Int) {
            this.titleResId = titleResId
        }

        fun getHasSendCount(): Int {
            return hasSendCount
        }

        fun getTitleResId(): Int {
            return titleResId
        }
    }

    /**
     * Wraps an optional customer; each getter falls back to an empty string or false when customer
     * or its user is null.
     */
    class CustomerPersonItem : ListItem<Any>() {
        private var customer: CustomerManageDefine_Customer? = null

        fun getCustomer(): CustomerManageDefine_Customer? {
            return customer
        }

        fun getCustomerImage(): String {
            return if (customer == null) {
                ""
            } else {
                customer!!.getImage()
            }
        }

        fun isWeixinUser(): Boolean {
            return if (customer != null && customer!!.getUser() != null) {
                customer!!.getUser()!!.isWeixinXidUser
            } else false
        }

        /**
         * A Weixin user always shows the fixed string 2131824121. Other users show their own corp
         * name, or, when it is empty, the name IEnterpriseMgr returns for their corp id. A missing
         * customer or user gives an empty string.
         */
        fun getCorpName(): String {
            if (customer != null && customer!!.getUser() != null) {
                return if (isWeixinUser()) {
                    AppContext2.getString(2131824121)
                } else {
                    var ret = customer!!.getUser()?.getCorpName() ?: ""
                    if (TextUtils.isEmpty(ret)) {
                        ret = IEnterpriseMgr.get().getCorpName(customer!!.getUser().getCorpId())
                    }
                    ret
                }
            }

            return ""
        }

        fun getUserName(): String {
            return if (customer == null) "" else customer!!.getTitle().toString()
        }
    }

    /**
     * List item for a customer with send data, type 5. skipQuery defaults to false; when true,
     * fetchSendStatus never starts the user lookup.
     */
    class CustomerCorpItem constructor(sendData: CustomerServiceGroupSendCorpDetailActivityV2.SendData,
                                       sendType: Int, skipQuery: Boolean = false) : ListItem<Any>() {
        private var sendData: CustomerServiceGroupSendCorpDetailActivityV2.SendData = sendData
        private var extendInfo: WwCustomer.GroupMsgDetailExtendInfo? = null
        private var sendType: Int = sendType
        private var skipQuery: Boolean = skipQuery

        /**
         * Parses the extend info from the message data. Any failure, including null message data
         * hitting the !! operator, is printed and leaves extendInfo null, so getUserName falls
         * back to the customer title.
         */
        init {
            type = 5
            try {
                extendInfo = WwCustomer.GroupMsgDetailExtendInfo.parseFrom(sendData.getMessageData()!!.extendInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Checks run in order, and the first match answers. A zero user id or missing message data
         * gives an empty string. Status 2 or 0 gives 2131824865, and status 3 gives 2131824896.
         * Status 7, sendType 1 or skipQuery gives an empty string. Only the remaining cases, for
         * example status 5 with sendType 0, look up the user asynchronously.
         */
        fun fetchSendStatus(callback: com.tencent.wework.foundation.callback.ICommonStringCallback, sendType: Int) {
            if (sendData.getUserId() == 0L || sendData.getMessageData() == null) {
                callback.onResult(0, "")
                return
            }
            if (sendData.getMessageData()!!.status == 2 ||
                    sendData.getMessageData()!!.status == 0) {
                callback.onResult(0, AppContext2.getString(2131824865))
            } else if (sendData.getMessageData()!!.status == 3) {
                callback.onResult(0, AppContext2.getString(2131824896))
            } else if (sendData.getMessageData()!!.status == 7 || sendType == 1 || skipQuery) {
                callback.onResult(0, "")
            } else {
                IUserManager.get()
                        .getUserByIdWithScene(longArrayOf(sendData.getUserId()), 4, 0L, object : IGetUserByIdCallback {
                            override fun onResult(error: Int, users: Array<out User>?) {
                                var title: String?
                                if (users == null || users.isEmpty()) {
                                    callback.onResult(0, "")
                                } else {
                                    // Only the first returned user is used. The current account is
                                    // named with string 2131829770 and anyone else by display
                                    // name, and either is formatted into string 2131824946.
                                    if (users[0].getRemoteId() == MK.service(IAccount::class.java).getCurrentVid()) {
                                        title = AppContext2.getString(2131829770)
                                    } else {
                                        title = users[0].getDisplayName()
                                    }
                                    callback.onResult(0, AppContext2.getString(2131824946, title))
                                }
                            }

                        })
            }
        }

        fun getCustomerImage(): String {
            return if (sendData.getCustomer() == null) "" else sendData.getCustomer()!!.getImage()
        }

        fun isWeixinUser(): Boolean {
            return sendData.getCustomer() != null && sendData.getCustomer()!!.getUser() != null && sendData.getCustomer()!!.getUser()!!.isWeixinXidUser
        }

        fun getSendData(): CustomerServiceGroupSendCorpDetailActivityV2.SendData {
            return sendData
        }

        fun getSendType(): Int {
            return sendType
        }

        /**
         * Same fallback chain as CustomerPersonItem.getCorpName, read through sendData's customer.
         */
        fun getCorpName(): String {
            if (sendData.getCustomer() != null && sendData.getCustomer()!!.getUser() != null) {
                return if (isWeixinUser()) {
                    AppContext2.getString(2131824121)
                } else {
                    var ret = sendData.getCustomer()!!.getUser()?.getCorpName() ?: ""
                    if (TextUtils.isEmpty(ret)) {
                        ret = IEnterpriseMgr.get().getCorpName(sendData.getCustomer()!!.getUser().getCorpId())
                    }
                    ret
                }
            }
            return ""
        }

        /**
         * A non-empty customer remark from the parsed extend info takes precedence over the
         * customer's title. A missing customer yields an empty string even when a remark exists.
         */
        fun getUserName(): String {
            return if (sendData.getCustomer() == null) {
                ""
            } else if (extendInfo != null && !AppContext2.isEmpty(extendInfo!!.customerRemark)) {
                StringUtil2.bytesToString(extendInfo!!.customerRemark);
            } else {
                sendData.getCustomer()!!.getTitle().toString()
            }
        }
    }

    /**
     * Banner item for setData's type-8 branch. status starts at 0, which selects the pale blue
     * banner there.
     */
    class ReviewNotPassItem : ListItem<Any>() {
        private var status: Int = 0

        fun getStatus(): Int {
            return status
        }
    }

    /**
     * A viewType not listed here leaves vh uninitialized, and returning it throws
     * UninitializedPropertyAccessException. Types 1, 5 and 6 build views in code with mContext;
     * the rest are inflated with attachToRoot false, so the list itself attaches them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // view types are the item types set by the ListItem subclasses above
        lateinit var vh: ItemViewHolder
        when (viewType) {
            1 -> vh = ItemViewHolder(EnterpriseCustomerPersonalMassMessageDetialHeaderView(mContext), this, viewType)
            3 -> vh = ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bn8, parent, false), this, viewType)
            4 -> vh = ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493996, parent, false), this, viewType)
            5 -> vh = ItemViewHolder(ContactListItemView(mContext), this, viewType)
            6 -> vh = ItemViewHolder(ContactListItemView(mContext), this, viewType)
            7 -> vh = ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493995, parent, false), this, viewType)
            8 -> vh = ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bn7, parent, false), this, viewType)
            9 -> vh = ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bnc, parent, false), this, viewType)
        }
        return vh
    }

    companion object {
        /**
         * Log tag used by the header parse-failure log and the type-5 bind log in setData.
         */
        private const val TAG = "CustomerServiceGroupSendDetailAdapterV2"
    }
}

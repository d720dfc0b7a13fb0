/*
 * Builds the contact lists for a tag-selection picker and hands them to the picker through
 * DataLoadCallback. loadContactsByMode fetches out-friend contacts and filters them by filterMode,
 * and by customer status when requestCode is 1. It then runs one of three loaders chosen by
 * mSortType. Each loader turns mFilterContactList into SortedContactItem rows plus index titles.
 * The filter and sort menus only change filterMode or mSortType and notify the callback. Search
 * runs through searchHelper over mContacts, so a load must have finished first; matches come back
 * in onListsReady and are published through the resultCallback stored during the search.
 */
package unnamed

import android.app.Activity
import com.tencent.wecomponent.MK
import com.tencent.wework.choosecontact.api.ICommonChoose
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.IContactManager
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr
import com.tencent.wework.foundation.logic.ContactService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwUserLabelid
import com.tencent.wework.friends.api.IFriends
import com.tencent.wework.statistics.SS
import java.util.ArrayList

/**
 * Picker factory for contact items. extraContacts becomes a separate unsorted list in every load.
 * A requestCode of 1 enables customer-only filtering and the add-time sort option, and a
 * requestCode of 2 switches the filter menu labels. As the SearchResultsListener given to
 * searchHelper, it receives search results in onListsReady.
 */
@Keep
class CustomerTagFilter(private val activity: Activity, private val extraContacts: Array<IContactItem>?, private val title: Int, val requestCode: Int, private val customerLabel: WwUserLabelid.ContactCustomerLabelId?, private val tagName: String, private val selectCallback: SelectFactoryConstant.SelectResultCallback?) : BaseSelectFactory<ContactItemWrapper?>(), SearchResultsListener<IContactItem> {

    // 0: all contacts, 1: only contacts whose labels have no cached tag name
    private var filterMode: Int = 0
    /**
     * Set by each contact fetch and reassigned to the filtered list by loadSortedContacts. It is
     * lateinit, so a search before the first load throws UninitializedPropertyAccessException.
     */
    private lateinit var mContacts: List<IContactItem>
    /**
     * Every sort loader reads this list, and loadContactsByCreateTime sorts it in place.
     */
    private lateinit var mFilterContactList: MutableList<IContactItem>
    /**
     * Stays null until the first search key change, and publishResults does nothing while it is
     * null.
     */
    private var resultCallback: DataLoadCallback<ContactItemWrapper?>? = null
    /**
     * The helper is created with this instance as its listener, so search results arrive in
     * onListsReady.
     */
    private val searchHelper: DataSearchHelper = IContact.get().initDataSearchHelper(this)
    /**
     * Compared with searchHelper.searchKey in onListsReady so that results for an outdated key are
     * dropped.
     */
    private var mSearchKey: String? = null
    // 1: by name, 2: by corp name, 3: by add time
    private var mSortType = 1

    /**
     * Returns true only when the stored tips counter is 0 or below and the user already has
     * another corp label in the same group as customerLabel. A positive counter returns false
     * before the group lookup runs.
     */
    private fun shouldShowTagTips(selectedItem: ContactItemWrapper): Boolean {
        val isTagChangeShow = AppEnvironment.getInstance().getPreferences().getInt("key_tag_change_show_tips_info", 0) <= 0
        if (!isTagChangeShow) {
            return false
        }
        val isSystemLabelMultiSelect = CustomerTagManageHelper.getInstance().hasOtherCorpLabelInSameGroup(selectedItem.contactItem.user.remoteId, customerLabel)
        return isSystemLabelMultiSelect
    }

    /**
     * Records the key and callback before searching because onListsReady checks both. The search
     * runs over an array snapshot of mContacts, which may be the filtered list if
     * loadSortedContacts ran last.
     */
    private fun applySearchKey(selectedItem: ContactItemWrapper?, s: String?, items: MutableList<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?) {
        super.onSearchKeyChanged(selectedItem, s, items, callback)
        this.mSearchKey = s
        this.resultCallback = callback
        val helper = this.searchHelper
        val searchKey = this.mSearchKey
        val contactArray = mContacts.toTypedArray()
        helper.search(searchKey, contactArray)
    }

    /**
     * The picker's filter action opens the two-option tag filter menu.
     */
    override fun handleFilterClick(activity: Activity?, selectedItem: ContactItemWrapper?, items: MutableList<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?): Boolean {
        return showTagFilterMenu(activity, selectedItem, items, callback)
    }

    /**
     * Offers two options whose ids 0 and 1 equal the filterMode values. The dialog therefore
     * receives filterMode as the current choice. Picking an option stores the new mode and calls
     * onDataLoaded with the mode as the first argument and every list null. Always returns false.
     */
    private fun showTagFilterMenu(activity: Activity?, selectedItem: ContactItemWrapper?, list: MutableList<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?): Boolean {
        val labelItems = ArrayList<LabelItem2>()
        SS.report(79503205, "setlabel_clickfilter", 1)
        // requestCode 2 has its own label pair; for any other code the labels depend on whether
        // the current corp is in the education industry.
        when (requestCode) {
            2 -> {
                labelItems.add(LabelItem2(AppContext2.getString(R.string.b94), 0))
                labelItems.add(LabelItem2(AppContext2.getString(R.string.b_a), 1))
            }
            else -> {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    labelItems.add(LabelItem2(AppContext2.getString(R.string.b96), 0))
                    labelItems.add(LabelItem2(AppContext2.getString(R.string.b_b), 1))
                } else {
                    labelItems.add(LabelItem2(AppContext2.getString(R.string.b93), 0))
                    labelItems.add(LabelItem2(AppContext2.getString(R.string.b9_), 1))
                }
            }
        }
        // The dialog runs the click callback later, so filterMode changes only when the user picks
        // an option.
        DialogUtil.showChoiceDialog(activity, null, labelItems, false, this.filterMode, R.drawable.fcv, object: ChoiceDialog.ItemClickCallback {
            override fun onListItemClick(itemData: LabelItem2) {
                when (itemData.id) {
                    0 -> {
                        filterMode = 0
                        callback?.onDataLoaded(filterMode, null, null, null, false, false, null)
                    }
                    1 -> {
                        SS.report(79503205, "setlabel_filter_labelnone", 1)
                        filterMode = 1
                        callback?.onDataLoaded(filterMode, null, null, null, false, false, null)
                    }
                }
            }

        })
        // Returns false whether or not a choice is made, since the choice is handled inside the
        // dialog callback.
        return false
    }

    /**
     * Option ids equal the mSortType values: 1 is by name, 2 by corp name, 3 by add time. The
     * add-time option appears only when requestCode is 1.
     */
    private fun showSortMenu(activity: Activity?, selectedItem: ContactItemWrapper?, items: List<ContactItemWrapper?>?, selectedItems: List<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?): Boolean {
        val labelItems = ArrayList<LabelItem2>()
        if (requestCode == 1) {
            labelItems.add(LabelItem2(AppContext2.getString(R.string.b_8), 3))
        }
        labelItems.add(LabelItem2(AppContext2.getString(R.string.b_6), 2))
        labelItems.add(LabelItem2(AppContext2.getString(R.string.b_9), 1))
        DialogUtil.showChoiceDialog(activity, null, labelItems, false, mSortType, R.drawable.fcv, object: ChoiceDialog.ItemClickCallback {
            override fun onListItemClick(itemData: LabelItem2) {
                when (itemData.id) {
                    1 -> {
                        // Picking the sort type already in use returns from the click handler
                        // without calling the callback or showing a toast.
                        if (1 == mSortType) return
                        mSortType = 1
                        callback?.onDataLoaded(mSortType, null, null, null, false, false, null)
                        ToastUtil.show(AppContext2.getString(R.string.b_i), R.drawable.ev4)
                    }
                    2 -> {
                        if (2 == mSortType) return
                        mSortType = 2
                        callback?.onDataLoaded(mSortType, null, null, null, false, false, null)
                        ToastUtil.show(AppContext2.getString(R.string.b_f), R.drawable.ev4)
                    }
                    3 -> {
                        if (3 == mSortType) return
                        mSortType = 3
                        callback?.onDataLoaded(mSortType, null, null, null, false, false, null)
                        ToastUtil.show(AppContext2.getString(R.string.b_g), R.drawable.ev4)
                    }
                }
            }
        })
        return false
    }

    /**
     * selectedItem must be non-null, or the !! throws NullPointerException. Always returns false.
     */
    private fun confirmPreSelect(activity: Activity?, selectedItem: ContactItemWrapper?, flag: Boolean, items: MutableList<ContactItemWrapper?>?): Boolean {
        this.shouldShowTagTips(selectedItem!!)
        return false
    }

    /**
     * Returns no icon (0) when flag is true and the fixed empty-state icon otherwise.
     */
    override fun getEmptyIconResId(selectedItem: ContactItemWrapper?, flag: Boolean, searchKey: String?): Int {
        if (flag) {
            return 0
        }
        return R.drawable.dqp
    }

    /**
     * An empty string when flag is true. Otherwise requestCode 1 picks between two texts by
     * education-industry status, and every other code uses one shared text.
     */
    override fun getEmptyTips(selectedItem: ContactItemWrapper?, flag: Boolean, searchKey: String?): String? {
        val tips: String = if (flag) {
            ""
        } else {
            when (requestCode) {
                1 -> {
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        AppContext2.getString(R.string.b9c)
                    } else {
                        AppContext2.getString(R.string.b9b)
                    }
                }
                else -> {
                    AppContext2.getString(R.string.b99)
                }
            }
        }
        return tips
    }

    /**
     * The picker's all-items action is routed to the sort menu instead of selecting anything.
     */
    override fun handleAllItemSelected(activity: Activity?, selectedItem: ContactItemWrapper?, items: MutableList<ContactItemWrapper?>?, selectedItems: MutableList<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?): Boolean {
        return showSortMenu(activity, selectedItem, items, selectedItems, callback)
    }

    /**
     * The sortType argument is passed on, but the loader is chosen from mSortType.
     */
    override fun loadDataList(selectedItem: ContactItemWrapper?, items: MutableList<ContactItemWrapper?>?, hierarchyList: MutableList<ContactItemWrapper?>?, sortType: Int, callback: DataLoadCallback<ContactItemWrapper?>) {
        return loadContactsByMode(selectedItem, items, hierarchyList, sortType, callback)
    }

    override fun onPreItemSelected(activity: Activity?, selectedItem: ContactItemWrapper?, flag: Boolean, items: MutableList<ContactItemWrapper?>?): Boolean {
        return confirmPreSelect(activity, selectedItem, flag, items)
    }

    override fun onSearchKeyChanged(selectedItem: ContactItemWrapper?, s: String?, items: MutableList<ContactItemWrapper?>?, callback: DataLoadCallback<ContactItemWrapper?>?) {
        return applySearchKey(selectedItem, s, items, callback)
    }

    /**
     * Unwraps each row back to its IContactItem for selectCallback. A null list gives an empty
     * array, and a null element throws at the !!.
     */
    override fun onSelectReulst(activity: Activity?, canceled: Boolean, allSelected: Boolean, items: MutableList<ContactItemWrapper?>?): Boolean {
        val itemList = arrayListOf<IContactItem>()
        items?.forEach {
            itemList.add(it!!.contactItem)
        }
        this.selectCallback?.onSelectReulst(activity, canceled, itemList.toTypedArray())
        return false
    }

    /**
     * When the search key is cleared or no longer matches the helper's key, an empty list is
     * published. For example, with mSearchKey "ab" and a helper key of "a", the list is cleared.
     * Otherwise, once a result callback exists, items must be non-null, and they are copied and
     * wrapped.
     */
    override fun onListsReady(items: MutableList<IContactItem>?, groupItems: MutableList<IContactItem>?, tencentContactItems: MutableList<IContactItem>?) {
        val itemList = ArrayList<ContactItemWrapper>()
        val searchkey = this.mSearchKey
        if (searchkey == null || searchkey != searchHelper.searchKey) {
            publishResults(itemList)
        } else {
            val isAppend = resultCallback != null
            if (isAppend) {
                publishResults(buildListItems(copyContactItems(items!!), false))
            }
        }

    }

    /**
     * Wraps each contact as a viewType 0 row and inserts one header row (item id -1001, viewType
     * 1) before the first type-1 contact. For example, types [0, 1, 1] give the rows item, header,
     * item, item. An empty list gives no rows.
     */
    fun buildListItems(userList: List<IContactItem>, isAppend: Boolean): List<ContactItemWrapper?> {
        val itemList = ArrayList<ContactItemWrapper?>()
        val hasContact = AppContext2.sizeOf(userList) > 0
        if (hasContact) {
            var needAdd = true
            userList.forEach {
                // one header row before the first item of type 1
                if (it.type == 1) {
                    if (needAdd) {
                        needAdd = false
                        val item = IContact.get().initContactItem(-1001, 0, false)
                        val wrapper = ContactItemWrapper(item)
                        wrapper.viewType = 1
                        itemList.add(wrapper)
                    }
                }
                val wrapper = ContactItemWrapper(it)
                wrapper.viewType = 0
                itemList.add(wrapper)
            }
        }
        return itemList
    }

    /**
     * Both modes fetch the same out-friend contacts and start with mContacts and
     * mFilterContactList both set to that list. Mode 0 keeps only customers when requestCode is 1.
     * Mode 1 keeps contacts whose label ids resolve to no cached tag name, and also requires
     * customer status when requestCode is 1. Any mSortType other than 1, 2 or 3 leaves the
     * callback uncalled.
     */
    private fun loadContactsByMode(selectedItem: ContactItemWrapper?, items: List<ContactItemWrapper?>?, hierarchyList: List<ContactItemWrapper?>?, sortType: Int, callback: DataLoadCallback<ContactItemWrapper?>) {
        when (filterMode) {
            0 -> {
                IContact.get().getSupportOutFriendContacts(object : OnContactUpdatedListener {
                    override fun onContactUpdated(code: Int, contacts: MutableList<IContactItem>, stringList: MutableList<String>?) {
                        mFilterContactList = contacts
                        mContacts = contacts
                        if (requestCode == 1) {
                            // The index refers to the same element being tested, so this keeps the
                            // contacts for which IsCustomer is true.
                            mFilterContactList = contacts.filterIndexed { index, _ ->
                                ContactService.getService().IsCustomer(contacts[index].user)
                            } as MutableList<IContactItem>
                        }
                        when (mSortType) {
                            1 -> loadContactsByName(selectedItem, 1, callback)
                            2 -> loadSortedContacts(selectedItem, 2, callback)
                            3 -> loadContactsByCreateTime(selectedItem, 3, callback)
                        }
                    }
                })
            }
            1 -> {
                IContact.get().getSupportOutFriendContacts(object : OnContactUpdatedListener {
                    override fun onContactUpdated(code: Int, contacts: MutableList<IContactItem>, stringList: MutableList<String>?) {
                        mFilterContactList = contacts
                        mContacts = contacts
                        if (requestCode == 1) {
                            mFilterContactList = contacts.filter {
                                val isCustomer = ContactService.getService().IsCustomer(it.user)
                                // A contact with no user, info, extras or labelIds falls through
                                // to false and is dropped, so only contacts that have label ids
                                // but no cached names remain.
                                isCustomer && (it.user?.info?.extras?.labelIds?.let { labelIds ->
                                    CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(labelIds.toCollection(ArrayList()), 20).size <= 0
                                } ?: false)
                            } as MutableList<IContactItem>
                        } else {
                            // Outside requestCode 1 there is no customer check; only the cached
                            // tag-name test applies.
                            mFilterContactList = mFilterContactList.filter {
                                it?.user?.info?.extras?.labelIds?.let { labelIds ->
                                    CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(labelIds.toCollection(ArrayList()), 20).size <= 0
                                } ?: false
                            } as MutableList<IContactItem>
                        }

                        when (mSortType) {
                            1 -> loadContactsByName(selectedItem, 1, callback)
                            2 -> loadSortedContacts(selectedItem, 2, callback)
                            3 -> loadContactsByCreateTime(selectedItem, 3, callback)
                        }
                    }

                })
            }
        }
    }

    /**
     * Wraps the filtered contacts and sorts them A to Z through ICommonChoose. It builds the index
     * titles from that sorted list, not the input order. extraContacts are wrapped separately and
     * passed unsorted as the second list.
     */
    fun loadContactsByName(selectedItem: ContactItemWrapper?, sortType: Int, callback: DataLoadCallback<ContactItemWrapper?>) {
        val originContacts = mFilterContactList
        val listData = ArrayList<SortedContactItem>()
        val contactArray = originContacts.toTypedArray()
        for (item in contactArray) {
            val data = SortedContactItem(item, sortType)
            data.viewType = 0
            listData.add(data)
        }
        val listExtra = ArrayList<SortedContactItem>()
        extraContacts?.forEach {
            val data = SortedContactItem(it, sortType)
            data.viewType = 0
            listExtra.add(data)
        }
        val sortedContacts = MK.service(ICommonChoose::class.java).sortByAZComparator(listData as MutableList<SortedContactItem?>?)
        val titles = MK.service(ICommonChoose::class.java).buildIndexTitles(sortedContacts)
        callback.onDataLoaded(0, selectedItem, sortedContacts as MutableList<ContactItemWrapper?>?, listExtra as MutableList<ContactItemWrapper?>?, false, false, titles)
    }

    /**
     * Splits the filtered contacts into two groups. Users for which User.isWeixinXidUser holds and
     * whose corp name is empty go into listEmpty; everyone else goes into listLocal, which is
     * sorted with CorpNameComparator. Assigning mContacts here narrows later searches to the
     * filtered contacts.
     */
    fun loadSortedContacts(selectedItem: ContactItemWrapper?, sortType: Int, callback: DataLoadCallback<ContactItemWrapper?>) {
        val originContacts = mFilterContactList
        mContacts = mFilterContactList
        var listEmpty = arrayListOf<IContactItem>()
        var listLocal = arrayListOf<IContactItem>()
        mContacts.forEach {
            if (User.isWeixinXidUser(it.user.remoteId) && StringUtil.isEmpty(ContactUserHelper.getCorpName(it.user))) {
                listEmpty.add(it)
            } else {
                listLocal.add(it)
            }
        }
        IContactManager.get().sortByAZComparator(listEmpty)
        java.util.Collections.sort(listLocal, CorpNameComparator())
        // The index titles come from the whole filtered list through IFriends, independently of
        // the two groups built above.
        val indexList = IFriends.get().sortByCorpNameAndBuildAZIndex(originContacts.toCollection(ArrayList()))
        // Contacts without a corp name come first, followed by the corp-sorted contacts.
        val items = listEmpty + listLocal
        val listData = ArrayList<SortedContactItem>()
        items.forEach {
            // Rows take mSortType rather than the sortType argument; the two agree only when
            // called from loadContactsByMode.
            val data = SortedContactItem(it, mSortType)
            data.viewType = 0
            listData.add(data)
        }
        val listExtra = ArrayList<SortedContactItem>()
        extraContacts?.forEach {
            val data = SortedContactItem(it, mSortType)
            data.viewType = 0
            listExtra.add(data)
        }
        callback.onDataLoaded(0, selectedItem, listData as MutableList<ContactItemWrapper?>?, listExtra as MutableList<ContactItemWrapper?>?, false, false, indexList.asList())
    }

    /**
     * Copies each contact's addTime into addAddTime and then sorts mFilterContactList in place
     * with AddTimeComparator. The index titles are built from that sorted order, so row order and
     * titles match.
     */
    fun loadContactsByCreateTime(selectedItem: ContactItemWrapper?, sortType: Int, callback: DataLoadCallback<ContactItemWrapper?>) {
        val originContacts = mFilterContactList
        originContacts.forEach {
            it.addAddTime = it.addTime
        }
        java.util.Collections.sort(originContacts, AddTimeComparator())
        val indexTitles = IContact.get().buildIndexTitlesByOutCustomerCreateTime(originContacts)
        val listData = ArrayList<SortedContactItem>()
        val contactArray = originContacts.toTypedArray()
        for (item in contactArray) {
            val data = SortedContactItem(item, sortType)
            data.viewType = 0
            listData.add(data)
        }
        val listExtra = ArrayList<SortedContactItem>()
        extraContacts?.forEach {
            val data = SortedContactItem(it, sortType)
            data.viewType = 0
            listExtra.add(data)
        }
        callback.onDataLoaded(0, selectedItem, listData as MutableList<ContactItemWrapper?>?, listExtra as MutableList<ContactItemWrapper?>?, false, false, indexTitles)
    }

    /**
     * Returns a new ArrayList holding the same item references. Empty or null-sized input gives an
     * empty list.
     */
    fun copyContactItems(inputList: List<IContactItem>): List<IContactItem> {
        val items = ArrayList<IContactItem>()
        val hasContact = AppContext2.sizeOf(inputList) > 0
        if (hasContact) {
            inputList.forEach {
                items.add(it)
            }
        }
        return items
    }

    /**
     * Does nothing until a search has stored resultCallback. The index titles come from the A-to-Z
     * sorted result, while resultList itself is passed with no selected item and no extra list.
     */
    fun publishResults(resultList: List<ContactItemWrapper?>) {
        val cb = this.resultCallback
        if (cb != null) {
            val sortedContacts = MK.service(ICommonChoose::class.java).sortByAZComparator(resultList)
            val titles = MK.service(ICommonChoose::class.java).buildIndexTitles(sortedContacts)
            cb.onDataLoaded(0, null, resultList, null, false, false, titles)
        }
    }

}

/*
 * Binds a selection list of contact, department, conversation, collection and mail rows: newView
 * builds a row view by each item's view type and bindView fills it from the item and its
 * neighbours. Selection state comes from two places. Preselected ids and items arrive through
 * setSelectedIds and are read by isPreselected. Live checks live in mSelectedList when pickMode is
 * 1, and otherwise in the hosting CommonSelectActivity. Most selection rules read selectType,
 * scene and isMultiSelect, which setParams copies from params, and batch selection in
 * selectFiltered asks CommonSelectDataSourceHelper about the pick limit before it applies
 * anything.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.common.views.CommonListHeaderGrayView;
import com.tencent.wework.common.views.CommonListHeaderView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.ContactSearchTipsItemView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.StatisticsReporter;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Extends ContactListBaseAdapter, which supplies getItem, getCount, mDataList, mContext and the
 * newView/bindView split that this class fills in.
 */
public class ConversationIdBase extends ContactListBaseAdapter {
    /**
     * Right content padding for user rows: the small value by default, the large one when
     * compactMode is set; both are read once in the static block.
     */
    private static int contentPaddingLarge;
    private static int contentPaddingSmall;
    /**
     * Hint suffix plus the two spans appendHintSpan applies to it; the same span instances are
     * attached to every string that method returns.
     */
    static String hintText;
    static ForegroundColorSpan colorSpan;
    static AbsoluteSizeSpan sizeSpan;
    protected final String TAG = "CommonSelectAdapter";
    /**
     * Live checked items when pickMode is 1, kept free of duplicates by selectItem; in other pick
     * modes the hosting CommonSelectActivity holds the selection instead.
     */
    protected List<ContactItem> mSelectedList = new ArrayList<>();
    /**
     * Id of the source conversation; 0 means none, so getSourceConversation returns null and alias
     * lookups use -1.
     */
    protected long conversationId;
    /**
     * Preselected items as handed to setSelectedIds, held by reference and matched through
     * ContactItem.listContains in isPreselected.
     */
    protected List<ContactItem> contactList;
    /**
     * Preselected department and user ids, rebuilt on each setSelectedIds; user ids also match
     * bound-user ids and type-5 items in isPreselected.
     */
    protected Set<Long> selectedDeptIds;
    protected Set<Long> selectedUserIds;
    protected boolean showSearchTips;
    /**
     * Mode code copied from params; values such as 104, 117, 124, 126 and 9999 switch rules in
     * getMaxCount, shouldSkipItem, isPreselected and isDepartmentSelectable.
     */
    protected int selectType;
    protected OnItemActionListener itemActionListener;
    protected boolean isMultiSelect;
    protected CommonSelectFragment_CommonSelectParams params;
    protected int scene;
    private boolean compactMode;
    /**
     * 1 keeps the selection in mSelectedList; any other value, including the default 2, delegates
     * to CommonSelectActivity when mContext is one.
     */
    private int pickMode;
    private boolean showAlias;
    private int checkBoxRes;
    private View.OnClickListener checkListener;
    private OnSelectionChangedListener selectionListener;
    /**
     * Value 2 makes corp-mode out-friend rows show the cached corp name as their title (see
     * isOutFriendSortable).
     */
    private int mSortType;
    /**
     * 4, 18 and 19 mean corp mode, which enables customer tags and corp-name rows; -5 turns on
     * CommonSelectFragment exclusion in isExcludedItem.
     */
    private int sourceType;
    /**
     * Passed to ContactItem.getMainInfo next to getCount when building row titles.
     */
    private int totalCount;
    /**
     * Login phone number cached by isSelfPhone; null until that method first needs it.
     */
    private String selfPhone;

    public ConversationIdBase(Context context) {
        this(context, false);
    }

    /**
     * Sets defaults: single select, no params, pickMode 2, aliases shown, default check-box
     * drawable and empty preselection sets, so isPreselected can query the sets before
     * setSelectedIds runs.
     */
    public ConversationIdBase(Context context, boolean isSelectMode) {
        super(context);
        this.isMultiSelect = false;
        this.selectType = 0;
        this.params = null;
        this.scene = 0;
        this.conversationId = 0;
        this.contactList = null;
        this.selectedUserIds = new HashSet();
        this.selectedDeptIds = new HashSet();
        this.pickMode = 2;
        this.compactMode = false;
        this.showAlias = true;
        this.checkBoxRes = 0;
        this.checkListener = null;
        this.itemActionListener = null;
        // The only constructor step that calls a service; the sort type read here decides
        // corp-name rows until setSortType changes it.
        this.mSortType = IFriends.get().getOutFriendListSortType(4);
        this.sourceType = 0;
        this.totalCount = 0;
        this.selfPhone = null;
        this.showSearchTips = false;
        this.selectionListener = null;
    }

    static {
        // Runs once at class load and reads resources through AppContext.sContext, so that context
        // has to be set before this class is first used.
        contentPaddingLarge = AppContext.sContext.getResources().getDimensionPixelSize(2131166420);
        contentPaddingSmall = AppContext.sContext.getResources().getDimensionPixelSize(2131166418);
        hintText = AppContext.getString(2131824340);
        // The second argument true makes 14 a dip size, so the hint keeps that size whatever the
        // size of the text in front of it.
        sizeSpan = new AbsoluteSizeSpan(14, true);
        colorSpan = new ForegroundColorSpan(AppContext.sContext.getResources().getColor(2131100839));
    }

    /**
     * Maps a selection mode to its pick limit. Fixed caps come straight from the switch, while 109
     * and 110–112 ask the red-envelope and VoIP services at call time. For 104 the flag costs one
     * slot: isNoAgentMsg true gives 9, false gives 8. Any other code, for example 100, gives 300,
     * or 2000 when SystemContactUtil reports the current profile as flagged.
     */
    public static int getMaxCount(int selectType, boolean isNoAgentMsg) {
        int limit = 300;
        switch (selectType) {
            case 102: {
                return 9;
            }
            case 107: {
                return 9;
            }
            case 104: {
                return (isNoAgentMsg ? 9 : 8);
            }
            case 124: {
                return 20;
            }
            case 117: {
                return 300;
            }
            case 126: {
                return 2000;
            }
            case 109: {
                return IRedenvelope.get().getIncentiveRedEnvelopeMaxCnt();
            }
            case 110:
            case 111:
            case 112: {
                return IVoip.get().getVoipMaxSize();
            }
            case 130: {
                return 9;
            }
            default: {
                if (SystemContactUtil.isCurrentProfileFlagged()) {
                    limit = 2000;
                }
                return limit;
            }
        }
    }

    /**
     * Turns customer label ids into display names from the customer service's local cache, passing
     * maxWidth through. The lookup runs only in corp mode with at least one label; otherwise,
     * including for null labels, an empty list is returned. A failed array copy is swallowed and
     * the lookup runs on whatever got copied.
     */
    private ArrayList<String> getCustomerTagNames(final WwUserLabelid.ContactCustomerLabelId[] labels, final int maxWidth) {
        if (labels != null && labels.length > 0 && this.isCorpMode()) {
            final ArrayList<WwUserLabelid.ContactCustomerLabelId> labelList = new ArrayList<WwUserLabelid.ContactCustomerLabelId>();
            try {
                labelList.addAll(Arrays.asList(labels));
            } catch (Throwable t) {
            }
            return ICustomerService.get().getCustomerTagNameFromLocalCache(labelList, maxWidth);
        }
        return new ArrayList<String>();
    }

    /**
     * True only for multi-select in mode 104; passed to ContactItem.listContains so preselection
     * matching in that mode can differ.
     */
    private boolean isLimitedSelectMode() {
        return this.isMultiSelect && 104 == selectType;
    }

    /**
     * Looks only at the first row: true when it is a top-level ContactItem, the adapter is
     * single-select and selectType is 126. An empty list gives false. bindView uses the answer to
     * choose head margins for the other rows.
     */
    private boolean isTopItemSelectable() {
        if (this.getCount() <= 0) {
            return false;
        }
        final Object item = this.getItem(0);
        return item instanceof ContactItem && !this.isSelectMode() && this.selectType == 126 && ((ContactItem) item).isTopLevel();
    }

    /**
     * Returns true whenever both items are non-null and false otherwise; header rows use it for
     * their bottom divider, so a header in the last row gets none.
     */
    static boolean hasHeaderBetween(final ContactItem lastItem, final ContactItem curItem) {
        if (lastItem != null && curItem != null) {
            if (curItem.indexTitle != null) {
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Appends the static hint and styles only the appended part. Example: origin "Ann" (length 3)
     * with a 5-character hint gives an 8-character string with both spans over [3, 8). A null
     * origin or showHint false returns origin itself. The text is rebuilt through a StringBuilder,
     * so spans already on origin are not carried over.
     */
    public static CharSequence appendHintSpan(final CharSequence origin, final boolean showHint) {
        if (origin == null || !showHint) {
            return origin;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(origin).append(ConversationIdBase.hintText);
        final SpannableString spannableString = new SpannableString(sb.toString());
        final int originTextLen = origin.length();
        final int totalLen = spannableString.length();
        spannableString.setSpan(sizeSpan, originTextLen, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, originTextLen, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Decides whether a user row's bottom divider runs without margin (see bindView). Headers
     * (view types 0 and 4), the last row, a following footer (2) or spacer (6), a current type-4
     * item in RangeChecks' thousand range, and a next row with an index title all give true. A
     * next type-4 item in the ten-thousand range gives false, unless the current-item range check
     * already returned true, since it runs first. A null curItem and any other case give false.
     */
    static boolean shouldShowDivider(final ContactItem curItem, final ContactItem nextItem) {
        if (curItem != null) {
            if (curItem.getViewType() == 0 || 4 == curItem.getViewType()) {
                return true;
            }
            if (nextItem == null && curItem != null) {
                return true;
            }
            if (2 == nextItem.getViewType()) {
                return true;
            }
            if (6 == nextItem.getViewType()) {
                return true;
            }
            if (4 == curItem.mType && RangeChecks.isWithinNegativeThousandRange(curItem.getItemId())) {
                return true;
            }
            if (4 == nextItem.mType && RangeChecks.isWithinNegativeTenThousandRange(nextItem.getItemId())) {
                return false;
            }
            if (nextItem.indexTitle != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * With isOutFriends, returns the item's corp name followed by a suffix string, or an empty
     * string when there is no corp name. Without it the result is an empty string whether or not a
     * cached corp name exists.
     */
    private String getCorpNameDesc(final ContactItem curItem, final boolean isOutFriends) {
        final StringBuilder sb = new StringBuilder();
        if (isOutFriends) {
            final CharSequence corpName = curItem.getCorpName(false);
            if (corpName != null && corpName.length() > 0) {
                sb.append(corpName);
                sb.append(AppContext.getString(2131824600));
                return sb.toString();
            }
        } else {
            final CharSequence cacheCorpName = IFriends.get().getCacheCorpName(curItem.getUser());
            if (cacheCorpName != null && cacheCorpName.length() > 0) {
                return "";
            }
        }
        return "";
    }

    /**
     * For internal contacts with showAlias set, it takes alias info sized by a dimension and tied
     * to the source conversation's remote id (-1 without one), falls back to getDetail and wraps
     * the result in a format string. For out-friends it wraps the user's description with newlines
     * flattened, so "a\nb" becomes "a b"; that path needs getUser() to be non-null. Every other
     * case returns an empty string.
     */
    private String getDescriptionText(final ContactItem curItem, final boolean isOutFriends) {
        final StringBuilder sb = new StringBuilder();
        if (!isOutFriends) {
            if (this.showAlias) {
                long conversationId = -1L;
                if (this.getSourceConversation() != null) {
                    conversationId = this.getSourceConversation().getRemoteId();
                }
                CharSequence info = curItem.getAliasInfo(AppContext.getDimensionPixelSize(2131166421), conversationId);
                if (TextUtils.isEmpty(info)) {
                    info = curItem.getDetail(true);
                }
                if (info != null && info.length() > 0) {
                    sb.append(AppContext.format(AppContext.getString(2131830813), new Object[]{info}));
                    return sb.toString();
                }
            }
            return "";
        }
        if (curItem.getUser().getDescription() != null && curItem.getUser().getDescription().length() > 0) {
            sb.append(AppContext.format(AppContext.getString(2131830813), new Object[]{this.flattenNewlines(curItem.getUser().getDescription())}));
            return sb.toString();
        }
        return "";
    }

    /**
     * Picks the mail avatar size from screen density: 1.0 or lower gives 64, exactly 1.5 gives 80
     * and 3.0 or higher gives 160. Every other density, such as 1.25 or 2.0, gives 100.
     */
    private int getMailAvatarSize() {
        final float screenDpi = AppContext.getDensity();
        if (screenDpi <= 1.0f) {
            return 64;
        }
        if (screenDpi == 1.5) {
            return 80;
        }
        if (screenDpi >= 3.0f) {
            return 160;
        }
        return 100;
    }

    /**
     * True for corp-mode user rows (mType 1) whose user is an out-friend while the sort type is 2;
     * bindView then titles the row with the cached corp name.
     */
    private boolean isOutFriendSortable(final ContactItem item) {
        return this.isCorpMode() && item.mType == 1 && item.getUser() != null && item.getUser().isOutFriend() && this.mSortType == 2;
    }

    /**
     * Feeds the first flag of setSelectableState in bindView. In manage mode of selectType 126,
     * departments are selectable unless they are top-level or isDepartmentSelectable refuses them.
     * This check runs before shouldSkipItem, so its 126 rule never applies to those departments.
     * Otherwise anything shouldSkipItem accepts is not selectable, remaining departments are, and
     * other items only when their id is in the fixed list below.
     */
    private boolean isSelectable(final ContactItem item) {
        if (this.selectType == 126 && this.params.isManageMode && item.mType == 2) {
            return !item.isTopLevel() && this.isDepartmentSelectable(item);
        }
        if (this.shouldSkipItem(item)) {
            return false;
        }
        if (item.mType == 2) {
            return true;
        }
        return item.getItemId() == -200000L || item.getItemId() == -200000L || item.getItemId() == -200017L || item.getItemId() == -200002L || item.getItemId() == -200007L || item.getItemId() == -200031L || item.getItemId() == -200003L || item.getItemId() == -200016L || item.getItemId() == -200044L || item.getItemId() == -200027L || item.getItemId() == -200005L || item.getItemId() == -200010L || item.getItemId() == -200008L || item.getItemId() == -200009L || item.getItemId() == -200018L || item.getItemId() == -200028L || item.getItemId() == -200020L || item.getItemId() == -200033L || item.getItemId() == -200042L;
    }

    /**
     * Decides check-box handling: bindView sets check state only when this is true, and
     * isSelectable and isPartnerCheckable treat true as not selectable. Ids in the first list
     * always give true. Mode 126 gives true except for departments in scene 32 under single
     * select. Otherwise single select gives false. Multi-select gives true in mode 117, false for
     * groups in 9999 with hideGroupCheck, and the department rule below for departments. Action
     * entries give false; other items give true unless their id is in the last list.
     */
    private boolean shouldSkipItem(final ContactItem item) {
        if (item.getItemId() == -200002L || item.getItemId() == -200007L || item.getItemId() == -200031L || item.getItemId() == -200005L || item.getItemId() == -200014L || item.getItemId() == -200019L || item.getItemId() == -200027L || item.getItemId() == -200022L || item.getItemId() == -200035L || item.getItemId() == -200036L || item.getItemId() == -200037L || item.getItemId() == -200039L || item.getItemId() == -200038L || item.getItemId() == -200042L) {
            return true;
        }
        if (126 == this.selectType) {
            boolean thisFromOpenManage = true;
            if (item.mType == 2 && this.scene == 32) {
                thisFromOpenManage = (this.isMultiSelect ? true : false);
            }
            return thisFromOpenManage;
        }
        if (!this.isMultiSelect) {
            return false;
        }
        if (117 == this.selectType) {
            return true;
        }
        // selectType becomes 9999 only through setParams, so params is non-null when this test
        // reads hideGroupCheck.
        if (item.mType == 3 && 9999 == this.selectType && this.params.hideGroupCheck) {
            return false;
        }
        if (item.mType == 2) {
            // A params mode of 9999 defers to params.departmentCheckable; otherwise departments
            // need BuildConfig.DEPARTMENT_SELECT_ENABLED and mode 100, 1000 or 124.
            if (this.params != null && 9999 == this.params.selectType) {
                return this.params.departmentCheckable;
            }
            return (BuildConfig.DEPARTMENT_SELECT_ENABLED && (100 == this.selectType || 1000 == this.selectType || 124 == this.selectType));
        } else {
            if (item.isActionEntry()) {
                return false;
            }
            return item.getItemId() != -200000L && item.getItemId() != -200017L && item.getItemId() != -200001L && item.getItemId() != -200003L && item.getItemId() != -200016L && item.getItemId() != -200044L && item.getItemId() != -200028L && item.getItemId() != -200020L && item.getItemId() != -200033L;
        }
    }

    /**
     * True only for department rows, and only when the IEnterpriseMgr enterprise check,
     * BuildConfig.PARTNER_LIMIT_ENABLED and the account service's partner flag all hold, the
     * source id is -200019 and getListPadding() is below 4. bindView then hides the row's check
     * box.
     */
    private boolean isFlaggedSpecialPartner(final ContactItem item) {
        if (IEnterpriseMgr.get().isTencent() && BuildConfig.PARTNER_LIMIT_ENABLED && item != null) {
            if (item.mType != 2) {
                return false;
            }
            if (((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
                return this.getSourceId() == -200019L && this.getListPadding() < 4;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces each newline with a space so a multi-line description fits one detail line, for
     * example "x\ny" becomes "x y". It throws on null, so callers check the value first.
     */
    private String flattenNewlines(final String name) {
        return name.replace("\n", " ");
    }

    /**
     * An item is excluded when the source type is -5 and CommonSelectFragment excludes it, or when
     * params is in mode 125 and the enterprise manager flags the item id as an executive.
     * isItemDisabled treats excluded items as disabled.
     */
    private boolean isExcludedItem(final ContactItem item) {
        return (this.sourceType == -5 && CommonSelectFragment.isExcluded(item)) || (this.params != null && this.params.selectType == 125 && IEnterpriseMgr.get().isTencentExecutive(item.getItemId()));
    }

    /**
     * Second flag for setSelectableState. Departments in mode 126, scene 32 under single select
     * are always checkable. Otherwise anything shouldSkipItem accepts is not, single select allows
     * nothing else, and multi-select allows only departments.
     */
    private boolean isPartnerCheckable(final ContactItem item) {
        if (this.selectType == 126 && item.mType == 2 && this.scene == 32 && !this.isMultiSelect) {
            return true;
        }
        if (this.shouldSkipItem(item)) {
            return false;
        }
        if (!this.isSelectMode()) {
            return false;
        }
        return item.mType == 2;
    }

    /**
     * User rows (view type 1) that carry an index title; bindView shows header text only for
     * these.
     */
    static boolean isLabeledItem(final ContactItem item) {
        return item != null && 1 == item.getViewType() && item.indexTitle != null;
    }

    /**
     * A short divider goes under a summary user row that is directly followed by a header row
     * (view type 0).
     */
    private boolean hasShortDividerAt(final int position) {
        final ContactItem curItem = (ContactItem) this.getItem(position);
        final ContactItem nextItem = (ContactItem) this.getItem(position + 1);
        return nextItem != null && curItem != null && curItem.getViewType() == 1 && nextItem.getViewType() == 0 && curItem.mIsSummary;
    }

    /**
     * Live checked state through isChecked. isItemSelectedAt reports preselection instead, and the
     * batch helpers keep the two apart.
     */
    @Override
    public boolean isItemSelected(final int pos) {
        return this.isChecked((ContactItem) this.getItem(pos));
    }

    /**
     * Preselected state from isPreselected. selectFiltered, hasSelectedOfTypes and isAllSelected
     * skip rows where this is true, and bindView disables their check box.
     */
    public boolean isItemSelectedAt(final int pos) {
        return this.isPreselected((ContactItem) this.getItem(pos));
    }

    /**
     * Selects or clears the row at position through selectItem, then redraws; a null item at that
     * position does nothing.
     */
    public void setChecked(final int position, final boolean isChecked) {
        final ContactItem item = (ContactItem) this.getItem(position);
        if (item == null) {
            return;
        }
        this.selectItem(item, isChecked);
        this.notifyDataSetChanged();
    }

    // Returns the visibility (View.VISIBLE / INVISIBLE / GONE) of the head photo.
    protected int getDividerType(final ContactItem last, final ContactItem cur) {
        // Action and placeholder entries never show a photo. Collection items (mType 6) show one
        // for content types 2–5, 7 and 8 and hide it for 1 and 6; other content types fall through
        // to the checks below. Example: two consecutive contacts with source 0 and the same corp
        // id give 4 for the second one, keeping its photo space blank. The listed special entries
        // give 8 and everything else gives 0.
        if (cur.isActionEntry()) {
            return 8;
        }
        if (cur.isPlaceholderEntry()) {
            return 8;
        }
        if (cur.mType == 6) {
            switch (cur.mCollectionItem.getContentType()) {
                case 7:
                case 8: {
                    return 0;
                }
                case 1:
                case 6: {
                    return 8;
                }
                case 2:
                case 3:
                case 4:
                case 5: {
                    return 0;
                }
            }
        }
        // The corp comparison needs contactInfo on both rows; the first row has last == null and
        // always falls through.
        if (last != null && last.contactInfo != null && cur.contactInfo != null && cur.contactInfo.getSource() == 0 && last.contactInfo.getCorpId() == cur.contactInfo.getCorpId()) {
            return 4;
        }
        return (CommonSelectDataSourceHelper.isSpecialEntry200000(cur) || CommonSelectDataSourceHelper.isSpecialEntry200017(cur) || CommonSelectDataSourceHelper.isSpecialEntryInList(cur) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200019) || CommonSelectDataSourceHelper.isSpecialEntry200003Minus(cur) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200005) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200010) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200014) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200016) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200044) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200027) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200018) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200028) || CommonSelectDataSourceHelper.isSpecialEntry200020(cur) || CommonSelectDataSourceHelper.isSpecialItemWithId(cur, -200033)) ? 8 : 0;
    }

    /**
     * Creates a row view by view type: 0 a header with a set background, 4 a gray header, 2 a
     * footer, 6 a plain text row, 7 search tips, and any other type a CommonListItemView. Only
     * that last kind gets a ViewHolder tag and the check-box listener, and bindView's casts rely
     * on the same type split.
     */
    @Override
    protected View newView(final int position, final ViewGroup viewGroup, final int itemViewType) {
        final ContactItem item = (ContactItem) this.getItem(position);
        if (item.getViewType() == 0) {
            final CommonListHeaderView header = new CommonListHeaderView(this.mContext);
            header.setBackgroundColor(AppContext.getColor(2131101760));
            return header;
        }
        if (item.getViewType() == 4) {
            return new CommonListHeaderGrayView(this.mContext);
        }
        if (item.getViewType() == 2) {
            return new CommonListFooterItemView(this.mContext);
        }
        if (item.getViewType() == 6) {
            return new ConfigurableTextView(this.mContext);
        }
        if (item.getViewType() == 7) {
            return new ContactSearchTipsItemView(this.mContext);
        }
        final CommonListItemView v = new CommonListItemView(this.mContext, null, this.isCheckable());
        if (!this.isCheckable()) {
            v.setBackgroundColor(AppContext.getColor(2131101760));
        }
        // checkBoxRes 0 means none was set, so a built-in drawable is used.
        int checkRes = this.checkBoxRes;
        if (checkRes == 0) {
            checkRes = 2131231777;
        }
        v.setItemCheckedRes(checkRes);
        final ViewHolder holder = new ViewHolder();
        holder.itemView = v;
        holder.adapter = this;
        v.setTag(holder);
        // The listener is attached only when a view is created, so a listener set later reaches
        // only views created after that.
        if (this.checkListener != null) {
            v.getCheckBox().setOnClickListener(this.checkListener);
        }
        return v;
    }

    /**
     * Hook for subclasses: a non-empty result replaces the computed title in bindView.
     */
    protected String getExtraInfo(final ContactItem item) {
        return "";
    }

    /** The icon at the start of the row's main info: the item's own. */
    protected int getItemIconRes(final ContactItem item) {
        // Subclasses can override this to change the action icon; bindView loads the drawable from
        // the returned resource.
        return item.getActionIconRes();
    }

    public void setCheckListener(final View.OnClickListener listener) {
        this.checkListener = listener;
    }

    public void setSelectionListener(final OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Copies multi-select, selectType and scene out of params so other methods read the fields;
     * params must not be null.
     */
    public void setParams(final CommonSelectFragment_CommonSelectParams params) {
        this.params = params;
        this.isMultiSelect = this.params.isMultiSelect;
        this.selectType = this.params.selectType;
        this.scene = this.params.scene;
    }

    public void setItemActionListener(final OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setItemSelected(final ContactItem item, final boolean isSelected) {
        this.selectItem(item, isSelected);
    }

    /**
     * Replaces the preselection. selectedList is kept by reference, while the id arrays are copied
     * into the sets after clearing them. A null array leaves its set empty, and duplicate ids
     * collapse in the set.
     */
    public void setSelectedIds(final List<ContactItem> selectedList, final long[] userIds, final long[] deptIds) {
        this.contactList = selectedList;
        this.selectedUserIds.clear();
        this.selectedDeptIds.clear();
        int index;
        if (userIds != null) {
            for (index = 0; index != userIds.length; ++index) {
                this.selectedUserIds.add(userIds[index]);
            }
        }
        if (deptIds != null) {
            for (index = 0; index != deptIds.length; ++index) {
                this.selectedDeptIds.add(deptIds[index]);
            }
        }
    }

    /**
     * Runs the limit check for pos with no extra ids.
     */
    public boolean selectAt(final int pos) {
        return this.selectIds(pos, new long[0]);
    }

    /**
     * Returns CommonSelectDataSourceHelper.isOverSelectLimit for the current pick mode, params,
     * live list and preselected list; selectFiltered treats true as a reason to abort the batch.
     */
    public boolean selectIds(final int pos, final long[] ids) {
        return CommonSelectDataSourceHelper.isOverSelectLimit(this.mContext, this.pickMode, this.params, this.mSelectedList, this.contactList, pos, ids);
    }

    /**
     * True when curItem starts or ends a section according to ContactItem.isSectionBoundary;
     * bindView then shows the department detail instead of alias text.
     */
    protected boolean isSpecialEntryChecked(final ContactItem lastItem, final ContactItem curItem, final ContactItem nextItem) {
        if (ContactItem.isSectionBoundary(lastItem, curItem) || ContactItem.isSectionBoundary(curItem, nextItem)) {
            return true;
        }
        return false;
    }

    /**
     * Collects every enabled, not preselected row whose checked state differs from select. When
     * selecting, only types in typeSet count (null means all); when clearing, typeSet is ignored.
     * Example: select true, typeSet {1}, with user A unchecked, user B checked and department D
     * collects only A. If the limit check rejects a selection, it returns false with nothing
     * changed. Otherwise the activity and listeners are told, the list redraws and the result is
     * true, even for an empty batch.
     */
    public boolean selectFiltered(final Set<Integer> typeSet, final boolean select, final CommonSelectFragment.OnBatchSelectListener listener) {
        final List<ContactItem> items = new ArrayList<ContactItem>();
        for (int count = this.getCount(), i = 0; i < count; ++i) {
            final ContactItem item = (ContactItem) this.getItem(i);
            if (item == null || (select && typeSet != null && !typeSet.contains(item.mType))) {
                continue;
            }
            if (this.isItemDisabled(item)) {
                continue;
            }
            if (!this.isItemSelectedAt(i) && this.isItemSelected(i) != select) {
                items.add(item);
            }
        }
        // Only a selection is limit-checked; clearing cannot push the count over the cap.
        if (select && this.selectListIds(this.selectType, items)) {
            return false;
        }
        this.notifySelectionResult(items, select);
        this.notifyDataSetChanged();
        if (listener != null) {
            listener.onBatchSelected(items, select);
        }
        return true;
    }

    protected boolean isTitleEnabled() {
        return true;
    }

    /**
     * The item's own checked drawable, or 0 for a null item.
     */
    protected int getItemStyle(final ContactItem item) {
        return (item != null) ? item.getCheckedRes() : 0;
    }

    /**
     * Same corp means both rows carry contactInfo, the current one has source 0 and the corp ids
     * match; bindView then uses the short body divider.
     */
    protected boolean isSameCorp(final ContactItem curItem, final ContactItem nextItem) {
        return nextItem != null && nextItem.contactInfo != null && curItem.contactInfo != null && curItem.contactInfo.getSource() == 0 && nextItem.contactInfo.getCorpId() == curItem.contactInfo.getCorpId();
    }

    public int getSortType() {
        return this.mSortType;
    }

    public void setSortType(final int type) {
        this.mSortType = type;
    }

    @Override
    public List<ContactItem> getDataList() {
        return this.mDataList;
    }

    /**
     * Refreshes display info of every loaded item against getConversationId(), which is null
     * unless a subclass overrides it.
     */
    public void refreshDataList() {
        ContactManager.refreshDisplayInfo(this.mDataList, 0L, this.getConversationId());
    }

    /**
     * Follows the same split as selectItem: the local list in pick mode 1, the activity's list
     * when mContext is a CommonSelectActivity, and the local list otherwise.
     */
    public List<ContactItem> getSelectedItems() {
        if (this.pickMode == 1) {
            return this.mSelectedList;
        }
        if (this.mContext instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) this.mContext).getSelectedList();
        }
        return this.mSelectedList;
    }

    public boolean isSelectMode() {
        return this.isMultiSelect;
    }

    /**
     * Corp mode gates customer tags in getCustomerTagNames and corp-name rows in
     * isOutFriendSortable.
     */
    protected boolean isCorpMode() {
        return this.sourceType == 4 || this.sourceType == 18 || this.sourceType == 19;
    }

    /**
     * Hook; the null returned here makes summary and title lookups run without a conversation.
     */
    protected ConversationID getConversationId() {
        return null;
    }

    /** The conversation the list is for (see setConversationId), or null. */
    protected ConversationItem getSourceConversation() {
        // Looked up anew on every call, so bindView may query the conversation service more than
        // once per row.
        return this.conversationId == 0 ? null : IConversation.get().getConversationItem(this.conversationId);
    }

    protected boolean shouldShowLabels() {
        return true;
    }

    /**
     * Only user rows (mType 1) count, and one that is neither checked nor preselected makes the
     * answer false. An empty list, or one with no user rows, gives true.
     */
    public boolean isAllSelected() {
        for (int count = this.getCount(), i = 0; i < count; ++i) {
            final ContactItem item = (ContactItem) this.getItem(i);
            if (item != null && item.mType == 1 && !this.isItemSelected(i)) {
                if (!this.isItemSelectedAt(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Controls the bottom divider of user rows. Every non-null curItem gives true except one case:
     * a row that is not a gray header followed by a gray header (view type 4) gives false. A null
     * curItem gives false.
     */
    protected boolean shouldShowHeader(final ContactItem curItem, final ContactItem nextItem) {
        if (curItem != null) {
            if (curItem.getViewType() == 0 || 4 == curItem.getViewType()) {
                return true;
            }
            if (nextItem == null && curItem != null) {
                return true;
            }
            if (curItem.getViewType() != 4 && nextItem.getViewType() == 4) {
                return false;
            }
            if (2 == nextItem.getViewType()) {
                return true;
            }
            if (6 == nextItem.getViewType()) {
                return true;
            }
            if (4 == curItem.mType && RangeChecks.isWithinNegativeThousandRange(curItem.getItemId())) {
                return true;
            }
            if (4 == nextItem.mType && RangeChecks.isWithinNegativeTenThousandRange(nextItem.getItemId())) {
                return true;
            }
            if (1 == nextItem.getViewType() && nextItem.indexTitle != null) {
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Ignores null items, entry rows and disabled items. In pick mode 1 it adds without duplicates
     * or removes; otherwise it forwards to the CommonSelectActivity context. The selection
     * listener fires for every item that passes the first checks, even when nothing changed, such
     * as adding an item that is already present.
     */
    protected void selectItem(final ContactItem item, final boolean select) {
        if (item == null || item.mType == ContactItem.TYPE_ENTRY) {
            return;
        }
        if (this.isItemDisabled(item)) {
            return;
        }
        if (this.pickMode == 1) {
            if (!select) {
                this.mSelectedList.remove(item);
            } else if (!this.mSelectedList.contains(item)) {
                this.mSelectedList.add(item);
            }
        } else if (this.mContext instanceof CommonSelectActivity) {
            ((CommonSelectActivity) this.mContext).selectItem(item, select);
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged();
        }
    }

    /**
     * Maps the source id to the code bindView passes to getDefaultPhotoRes. -200019 gives 2 unless
     * the login user has the partner flag. -200035 or -200039 give 4, and -200022 or -200038 give
     * 3. Anything else, including -200019 for a partner, gives 0.
     */
    @Override
    public int getFromType() {
        if (this.getSourceId() == -200019L && !((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
            return 2;
        }
        if (this.getSourceId() != -200035L && this.getSourceId() != -200039L) {
            if (this.getSourceId() != -200022L && this.getSourceId() != -200038L) {
                return 0;
            }
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Null items and view types of 14 or more collapse into 13, keeping every value below the 14
     * reported by getViewTypeCount, as ListView recycling requires.
     */
    @Override
    public int getItemViewType(final int position) {
        final ContactItem item = (ContactItem) this.getItem(position);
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

    /**
     * Read in bindView on each bind, so the change shows on the next redraw.
     */
    public void setCompactMode(final boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setShowSearchTips(final boolean showSearchTips) {
        this.showSearchTips = showSearchTips;
    }

    /**
     * Single select matches only user or department ids in the preselected sets. Multi-select
     * tries rules in order: mode 104 rows whose phone matches the login user's; departments in
     * modes 100, 1000 or 9999, answered by the activity when DEPARTMENT_SELECT_ENABLED; bound-user
     * matching when params.selectByBoundUser, where -1 means no bound user. Last come the
     * preselected list, user ids for types 1 and 5, and department ids. The first rule that
     * applies decides.
     */
    public boolean isPreselected(final ContactItem item) {
        if (item == null) {
            return false;
        }
        if (!this.isMultiSelect) {
            return (1 == item.mType && this.selectedUserIds.contains(item.getItemId())) || (2 == item.mType && this.selectedDeptIds.contains(item.getItemId()));
        }
        // isMultiSelect can only be true after setParams, so params is set when this line reads
        // it.
        if (104 == this.params.selectType && this.isSelfPhone(item.getPhone())) {
            return true;
        }
        if (BuildConfig.DEPARTMENT_SELECT_ENABLED && (100 == this.selectType || 1000 == this.selectType || 9999 == this.selectType) && 2 == item.mType && this.mContext instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) this.mContext).isDepartmentSelected(item);
        }
        if (this.params != null && this.params.selectByBoundUser) {
            return item.getBoundUserId() != -1L && this.selectedUserIds.contains(item.getBoundUserId());
        }
        return (this.contactList != null && ContactItem.listContains(this.contactList, item, this.isLimitedSelectMode())) || (1 == item.mType && this.selectedUserIds.contains(item.getItemId())) || (2 == item.mType && this.selectedDeptIds.contains(item.getItemId())) || (5 == item.mType && this.selectedUserIds.contains(item.getItemId()));
    }

    /**
     * True only when at least one enabled, not preselected row of the given types exists (null
     * means all types) and every such row is checked. Example: types {1} with user A checked and
     * user B unchecked gives false; with B checked too it gives true. No matching rows gives
     * false.
     */
    public boolean hasSelectedOfTypes(final Set<Integer> types) {
        boolean hasSelected = false;
        for (int i = 0; i < this.getCount(); ++i) {
            if (!this.isItemSelectedAt(i)) {
                final ContactItem item = (ContactItem) this.getItem(i);
                if (item != null) {
                    if (!this.isItemDisabled(item)) {
                        if (types == null || types.contains(item.mType)) {
                            if (!this.isItemSelected(i)) {
                                return false;
                            }
                            hasSelected = true;
                        }
                    }
                }
            }
        }
        if (hasSelected) {
            return true;
        }
        return false;
    }

    /**
     * Fills a row from its item and both neighbours, and each view-type branch casts the view to
     * the class newView built for that type. User rows (type 1) go through padding and check
     * style, title and detail text, suffix icon and mask, photo, selection state and check box,
     * then dividers. Exposure reporting runs last for every item.
     */
    @Override
    protected void bindView(final View view, final int position, final int viewType) {
        ContactItem lastItem = null;
        final ContactItem curItem = (ContactItem) this.getItem(position);
        if (curItem == null) {
            return;
        }
        // Neighbour lookups are wrapped so the first and last rows get null neighbours instead of
        // failing when getItem throws out of range.
        try {
            lastItem = (ContactItem) this.getItem(position - 1);
        } catch (Exception ex) {
        }
        ContactItem nextItem = null;
        try {
            nextItem = (ContactItem) this.getItem(position + 1);
        } catch (Exception ex) {
        }
        if (curItem.getViewType() == 0) {
            final CommonListHeaderView header = (CommonListHeaderView) view;
            header.setTitle(curItem.getTitle());
            // A header gets a bottom divider only when another row follows it.
            header.showBottomDivider(hasHeaderBetween(curItem, nextItem));
            // Item id -1114 gets the narrow title divider; all other headers get the wide one.
            if (curItem.getItemId() == -1114L) {
                header.setTitleDividerWide(false);
            } else {
                header.setTitleDividerWide(true);
            }
        } else if (curItem.getViewType() == 4) {
            final CommonListHeaderGrayView header = (CommonListHeaderGrayView) view;
            header.setTitle(curItem.getTitle());
            header.showBottomDivider(hasHeaderBetween(curItem, nextItem));
            header.showTopDivider(false);
            header.setBackgroundColor(AppContext.getColor(2131100759));
        } else if (curItem.getViewType() == 2) {
            final CommonListFooterItemView footer = (CommonListFooterItemView) view;
            footer.setMoreText(curItem.getTitle());
            // A footer in the middle of the list uses its inner divider; a footer in the last row
            // uses the bottom divider instead.
            if (position < this.getCount() - 1) {
                footer.setDividerVisible(true);
            } else {
                footer.setBottomDividerVisible(true);
            }
            // Footer -10007 moves its text to a 16dp margin and hides the indicator; other footers
            // use 6dp with the indicator shown.
            if (curItem.getItemId() == -10007L) {
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) footer.getmMoreTextTv().getLayoutParams();
                lp.leftMargin = AppContext.dip2px(16.0f);
                footer.getmMoreTextTv().setLayoutParams(lp);
                footer.setIndicatorVisible(false);
                footer.setIndicatorDrawable(2131234457);
            } else {
                final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) footer.getmMoreTextTv().getLayoutParams();
                lp.leftMargin = AppContext.dip2px(6.0f);
                footer.getmMoreTextTv().setLayoutParams(lp);
                footer.setIndicatorVisible(true);
                footer.setIndicatorDrawable(2131236057);
            }
        } else if (curItem.getViewType() == 6) {
            final TextView footer = (TextView) view;
            // Spacer rows get a fixed height from a dimension and a background colour; their text
            // is never set.
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(2131166410)));
            footer.setBackgroundColor(AppContext.getColor(2131100759));
        } else if (curItem.getViewType() == 7) {
            final ContactSearchTipsItemView searchTips = (ContactSearchTipsItemView) view;
            searchTips.setMode(curItem.mSearchTipsMode);
        } else if (curItem.getViewType() == 1) {
            final CommonListItemView v = (CommonListItemView) view;
            int marginRight = ConversationIdBase.contentPaddingSmall;
            // Compact mode swaps the right padding to the large value.
            if (this.compactMode) {
                marginRight = ConversationIdBase.contentPaddingLarge;
            }
            v.setContentRightPadding(marginRight);
            v.setItemCheckedRes(this.getItemStyle(curItem));
            // Recycled views keep the previous row's extra detail, so it is cleared before
            // anything else is set.
            v.setDetailExInfo("");
            // Summary rows show the summary name and, when the item allows, its summary detail;
            // they skip the tag and alias logic below.
            if (curItem.mIsSummary) {
                v.setMainInfo(curItem.getSummaryName(this.getConversationId(), false), curItem.getTitleAttr(), curItem.getTitleStyle(), curItem.getNameIcon());
                if (curItem.shouldShowDetail()) {
                    v.setDetailInfo(curItem.getSummaryDetail(this.getConversationId()));
                } else {
                    v.setDetailInfo("");
                }
                v.setItemBackgroundCheckTransparent(null, this.isCheckable());
            } else {
                v.setItemBackgroundCheckTransparent(null, this.isCheckable());
                // Group conversations that report isEnterpriseGroup get a separate background on
                // top of the default one.
                if (curItem.getType() == 3 && curItem.conversationItem != null && curItem.conversationItem.isEnterpriseGroup()) {
                    v.setBackgroundResourceCheckTransparent(2131231827, this.isCheckable());
                }
                // Clears tags and details left by a recycled row before one of the three branches
                // below fills them.
                v.setDetailTagList(null);
                v.setDetailInfo("");
                v.setDetailExInfo("");
                // First branch: corp-mode out-friends sorted by corp show the cached corp name as
                // title and the display name as detail. Customer tags are added when there are
                // any, with the detail limited to 120dp. Errors while reading label ids are
                // swallowed so the row still binds.
                if (this.isOutFriendSortable(curItem) && curItem.getUser() != null && !curItem.getUser().isWeixinXidUser()) {
                    v.setMainInfo(IFriends.get().getCacheCorpName(curItem.getUser()), null, curItem.getTitleStyle(), curItem.getNameIcon());
                    v.setDetailInfo(curItem.getUser().getDisplayName());
                    try {
                        final WwUserLabelid.ContactCustomerLabelId[] tagList = curItem.getUser().getInfo().extras.labelIds;
                        final ArrayList<String> customerTagList = this.getCustomerTagNames(tagList, 15);
                        if (customerTagList != null && customerTagList.size() > 0) {
                            v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(120.0f), TextUtils.TruncateAt.END);
                            v.setDetailTagList(customerTagList);
                            final TextView detailTagV = v.getDetailForTag();
                            TextHighlighter.applyTagSpacing(detailTagV, AppContext.dip2px(3.0f));
                        }
                    } catch (Throwable t) {
                    }
                } else if (this.shouldShowLabels() && curItem.getUser() != null && curItem.getUser().isWeixinXidUser()) {
                    final String contactName = ContactUserHelper.getExternalName(curItem.getUser());
                    if (!StringUtils.isEmpty(contactName)) {
                        ArrayList<String> customerTagList = new ArrayList<String>();
                        try {
                            if (AppContext.isEmpty(customerTagList)) {
                                final WwUserLabelid.ContactCustomerLabelId[] tagList2 = curItem.getUser().getInfo().extras.labelIds;
                                customerTagList = this.getCustomerTagNames(tagList2, 15);
                            }
                        } catch (Throwable t2) {
                        }
                        // Not sorted by corp: the title comes from getExtraInfo, or getMainInfo
                        // when that is empty.
                        if (!this.isOutFriendSortable(curItem)) {
                            CharSequence mainInfo = this.getExtraInfo(curItem);
                            if (TextUtils.isEmpty(mainInfo)) {
                                mainInfo = curItem.getMainInfo(this.getConversationId(), this.getCount(), this.totalCount, this.isSpecialItem(curItem));
                            }
                            v.setMainInfo(mainInfo, curItem.getTitleAttr(), curItem.getTitleStyle(), curItem.getNameIcon(), this.isTitleEnabled());
                            final String nameDesc = this.getCorpNameDesc(curItem, false);
                            final String detailDesc = this.getDescriptionText(curItem, false);
                            // When details are shown: with a corp suffix, tags replace all text,
                            // else the suffix (180dp, middle ellipsis) is shown with the
                            // description (135dp); with only a description, tags replace it, else
                            // it is shown at 180dp; with neither, only tags are shown, if any.
                            if (curItem.shouldShowDetail()) {
                                if (!StringUtils.isEmpty(nameDesc)) {
                                    if (!AppContext.isEmpty(customerTagList)) {
                                        v.setDetailExInfo("");
                                        v.setDetailTagList(customerTagList);
                                    } else {
                                        v.setDetailInfo(nameDesc);
                                        v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(180.0f), TextUtils.TruncateAt.MIDDLE);
                                        if (!StringUtils.isEmpty(detailDesc)) {
                                            v.setDetailExInfo(detailDesc);
                                            v.setDetailInfoExMaxWidthAndEllipsize(AppContext.dip2px(135.0f), TextUtils.TruncateAt.MIDDLE);
                                        } else {
                                            v.setDetailExInfo("");
                                        }
                                    }
                                } else if (!StringUtils.isEmpty(detailDesc)) {
                                    if (!AppContext.isEmpty(customerTagList)) {
                                        v.setDetailTagList(customerTagList);
                                    } else {
                                        v.setDetailInfo(detailDesc);
                                        v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(180.0f), TextUtils.TruncateAt.MIDDLE);
                                    }
                                } else {
                                    v.setDetailInfo("");
                                    if (!AppContext.isEmpty(customerTagList)) {
                                        v.setDetailTagList(customerTagList);
                                    }
                                }
                            }
                        } else {
                            // Corp-sorted branch: the title is the cached corp name, and the
                            // out-friend forms of corp suffix and description fill the detail;
                            // tags take the place of the second text when present.
                            v.setMainInfo(IFriends.get().getCacheCorpName(curItem.getUser()), null, curItem.getTitleStyle(), curItem.getNameIcon());
                            final String nameDesc = this.getCorpNameDesc(curItem, true);
                            final String detailDesc = this.getDescriptionText(curItem, true);
                            if (!StringUtils.isEmpty(nameDesc)) {
                                v.setDetailInfo(nameDesc);
                                if (!StringUtils.isEmpty(detailDesc)) {
                                    if (!AppContext.isEmpty(customerTagList)) {
                                        v.setDetailTagList(customerTagList);
                                        final TextView detailTagV = v.getDetailForTag();
                                        TextHighlighter.applyTagSpacing(detailTagV, AppContext.dip2px(3.0f));
                                    } else {
                                        v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(180.0f), TextUtils.TruncateAt.END);
                                        v.setDetailExInfo(detailDesc);
                                        v.setDetailInfoExMaxWidthAndEllipsize(AppContext.dip2px(135.0f), TextUtils.TruncateAt.MIDDLE);
                                    }
                                } else {
                                    v.setDetailExInfo("");
                                    if (!AppContext.isEmpty(customerTagList)) {
                                        v.setDetailTagList(customerTagList);
                                        TextHighlighter.applyTagSpacing(v.getDetailForTag(), AppContext.dip2px(3.0f));
                                    }
                                }
                            } else if (!StringUtils.isEmpty(detailDesc)) {
                                if (AppContext.isEmpty(customerTagList)) {
                                    v.setDetailInfo(detailDesc);
                                    v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(180.0f), TextUtils.TruncateAt.MIDDLE);
                                } else {
                                    // Tags next to a description shrink the description's width
                                    // from 180dp to 120dp.
                                    v.setDetailInfo(detailDesc);
                                    v.setDetailInfoMaxWidthAndEllipsize(AppContext.dip2px(120.0f), TextUtils.TruncateAt.MIDDLE);
                                    v.setDetailTagList(customerTagList);
                                }
                            } else {
                                v.setDetailInfo("");
                            }
                        }
                    } else {
                        // No external name: customer tags, title and detail are built exactly as
                        // in the third branch.
                        ArrayList<String> customerTagList2 = new ArrayList<String>();
                        try {
                            customerTagList2 = this.getCustomerTagNames(curItem.getUser().getInfo().extras.labelIds, 15);
                        } catch (Throwable t3) {
                        }
                        CharSequence mainInfo2 = this.getExtraInfo(curItem);
                        if (TextUtils.isEmpty(mainInfo2)) {
                            mainInfo2 = curItem.getMainInfo(this.getConversationId(), this.getCount(), this.totalCount, this.isSpecialItem(curItem));
                        }
                        v.setMainInfo(mainInfo2, curItem.getTitleAttr(), curItem.getTitleStyle(), curItem.getNameIcon(), this.isTitleEnabled());
                        // At a section boundary the detail shows department detail instead of
                        // alias text.
                        if (this.isSpecialEntryChecked(lastItem, curItem, nextItem)) {
                            v.setDetailInfo(curItem.getDepartmentDetail(true));
                        } else {
                            CharSequence detailInfo = "";
                            // Alias detail uses alias info for the source conversation (its remote
                            // id, or -1), then getDetail, and a non-empty getTipText overrides
                            // both. With showAlias off the detail stays empty.
                            if (this.showAlias) {
                                long conversationId = -1L;
                                if (this.getSourceConversation() != null) {
                                    conversationId = this.getSourceConversation().getRemoteId();
                                }
                                detailInfo = curItem.getAliasInfo(AppContext.getDimensionPixelSize(2131166421), conversationId);
                                if (TextUtils.isEmpty(detailInfo)) {
                                    detailInfo = curItem.getDetail(true);
                                }
                                final String tipText = this.getTipText(curItem);
                                if (!TextUtils.isEmpty(tipText)) {
                                    detailInfo = tipText;
                                }
                            }
                            // Customer tags take precedence over the text detail, and when detail
                            // is hidden the tags are still set.
                            if (curItem.shouldShowDetail()) {
                                if (!AppContext.isEmpty(customerTagList2)) {
                                    v.setDetailTagList(customerTagList2);
                                } else {
                                    v.setDetailInfo(detailInfo);
                                }
                            } else {
                                v.setDetailInfo("");
                                v.setDetailTagList(customerTagList2);
                            }
                        }
                    }
                } else {
                    // Third branch, for all other rows: customer tags (non-empty only in corp
                    // mode), a title from getExtraInfo or getMainInfo, then department detail at a
                    // boundary or alias detail otherwise.
                    ArrayList<String> customerTagList2 = new ArrayList<String>();
                    try {
                        customerTagList2 = this.getCustomerTagNames(curItem.getUser().getInfo().extras.labelIds, 15);
                    } catch (Throwable t4) {
                    }
                    CharSequence mainInfo2 = this.getExtraInfo(curItem);
                    if (TextUtils.isEmpty(mainInfo2)) {
                        mainInfo2 = curItem.getMainInfo(this.getConversationId(), this.getCount(), this.totalCount, this.isSpecialItem(curItem));
                    }
                    v.setMainInfo(mainInfo2, curItem.getTitleAttr(), curItem.getTitleStyle(), curItem.getNameIcon(), this.isTitleEnabled());
                    if (this.isSpecialEntryChecked(lastItem, curItem, nextItem)) {
                        v.setDetailInfo(curItem.getDepartmentDetail(true));
                    } else {
                        CharSequence detailInfo = "";
                        if (this.showAlias) {
                            long conversationId = -1L;
                            if (this.getSourceConversation() != null) {
                                conversationId = this.getSourceConversation().getRemoteId();
                            }
                            detailInfo = curItem.getAliasInfo(AppContext.getDimensionPixelSize(2131166421), conversationId);
                            if (TextUtils.isEmpty(detailInfo)) {
                                detailInfo = curItem.getDetail(true);
                            }
                            final String tipText = this.getTipText(curItem);
                            if (!TextUtils.isEmpty(tipText)) {
                                detailInfo = tipText;
                            }
                        }
                        if (curItem.shouldShowDetail()) {
                            if (!AppContext.isEmpty(customerTagList2)) {
                                v.setDetailTagList(customerTagList2);
                            } else {
                                v.setDetailInfo(detailInfo);
                            }
                        } else {
                            v.setDetailInfo("");
                            v.setDetailTagList(customerTagList2);
                        }
                    }
                }
                // When the first row is a selectable top-level item, the non-top rows get the
                // alternative head margin.
                if (this.isTopItemSelectable() && !curItem.isTopLevel()) {
                    v.setHeadMargin(AppContext.getDimensionPixelSize(2131165953));
                } else {
                    v.setHeadMargin(AppContext.getDimensionPixelSize(2131165952));
                }
            }
            // Only forbidden items get a suffix icon; every other case sets 0, so a recycled view
            // does not keep an old icon.
            if (curItem.getUser() != null && curItem.getUser().isWeixinXidUser()) {
                v.setSuffixIcon(0);
            } else if (curItem.isForbidden()) {
                v.setSuffixIcon(2131231846);
            } else if (curItem.conversationItem != null && curItem.conversationItem.isWechat()) {
                v.setSuffixIcon(0);
            } else {
                v.setSuffixIcon(0);
            }
            // Disabled rows (forbidden, excluded, locked, or disabled by the activity) are drawn
            // masked.
            v.setMask(this.isItemDisabled(curItem));
            if (CommonSelectDataSourceHelper.isSpecialEntryInList(curItem)) {
                v.setMainActionIcon(null, AppContext.getDrawable(this.getItemIconRes(curItem)));
            } else {
                v.setMainActionIcon(null, AppContext.getDrawable(this.getItemIconRes(curItem)));
            }
            v.setHeaderText(curItem.indexTitle);
            // getDividerType's result doubles as the photo visibility: photo content is loaded
            // only when it is 0, and the same value goes to setPhotoVisibility below.
            final int dividerType = this.getDividerType(lastItem, curItem);
            final boolean showPhoto = (0 == dividerType);
            if (showPhoto) {
                // Type-5 items from source 0 show their display name as photo text; all other rows
                // clear it.
                if (5 == curItem.mType && curItem.contactInfo != null && curItem.contactInfo.getSource() == 0) {
                    v.setHeadPhotoText(curItem.contactInfo.getDisplayName());
                } else {
                    v.setHeadPhotoText("");
                }
                v.setVideoMarkVisible(false);
                // Clears the mail tag left by a recycled mail row, so a late avatar callback for
                // that mail no longer matches this view.
                if (v.getTag(R.id.action_bar_title) != null) {
                    v.setTag(R.id.action_bar_title, null);
                }
                // Collection items load previews for images (2), videos (4) and links (8); other
                // content types use the item's photo list.
                if (curItem.mType == 6) {
                    switch (curItem.mCollectionItem.getContentType()) {
                        case 2: {
                            // File-id images load through the CDN path: isFtnPic images use the
                            // thumbnail file id with no key (mode 0), others use the full file id
                            // with its AES key (mode 1). Other images load by URL with the item's
                            // default photo.
                            if (IMsg.get().isFileIdModePic(curItem.mCollectionItem.getMessage().getContentType())) {
                                Logger3.debug("kross", new Object[]{"bindView() collection item: type image: cdn"});
                                if (IMsg.get().isFtnPic(curItem.mCollectionItem.getMessage().getContentType())) {
                                    v.setCollectionCDNImageOrVideo(2131233636, StringUtils.nullToEmpty(curItem.mCollectionItem.getMessage().getImageMessage().thumbnailFileId), curItem.mCollectionItem.getMessage().getFileSize(), null, 0, curItem.mCollectionItem.getMessage().getFileName(), curItem.mCollectionItem.getMessage().getWidth(), curItem.mCollectionItem.getMessage().getHeight());
                                    break;
                                }
                                v.setCollectionCDNImageOrVideo(2131233636, StringUtils.nullToEmpty(curItem.mCollectionItem.getMessage().getImageMessage().fileId), curItem.mCollectionItem.getMessage().getFileSize(), StringUtils.nullToEmpty(curItem.mCollectionItem.getMessage().getImageMessage().aesKey), 1, curItem.mCollectionItem.getMessage().getFileName(), curItem.mCollectionItem.getMessage().getWidth(), curItem.mCollectionItem.getMessage().getHeight());
                                break;
                            } else {
                                final String picUrl = StringUtils.nullToEmpty(curItem.mCollectionItem.getMessage().getImageMessage().url);
                                Logger3.debug("kross", new Object[]{"bindView() collection item: type image: normal: " + picUrl});
                                v.setCollectionNormalImageOrVideo(picUrl, curItem.getDefaultPhotoResId());
                                break;
                            }
                        }
                        case 4: {
                            // Video thumbnails follow the same split as images. Without a video
                            // message nothing is loaded, but the video mark is shown in every
                            // case.
                            if (IMsg.get().getPbVideoMessage(curItem.mCollectionItem.getMessage()) != null) {
                                if (IMsg.get().isFileIdModeVideoThumbnailPic(curItem.mCollectionItem.getMessage().getContentType())) {
                                    if (IMsg.get().isFtnVideoThumbnailPic(curItem.mCollectionItem.getMessage().getContentType())) {
                                        v.setCollectionCDNImageOrVideo(2131233636, StringUtils.nullToEmpty(IMsg.get().getPbVideoMessage(curItem.mCollectionItem.getMessage()).thumbnailFileId), curItem.mCollectionItem.getMessage().getFileSize(), null, 0, curItem.mCollectionItem.getMessage().getFileName(), curItem.mCollectionItem.getMessage().getWidth(), curItem.mCollectionItem.getMessage().getHeight());
                                    } else {
                                        v.setCollectionCDNImageOrVideo(2131233636, StringUtils.nullToEmpty(IMsg.get().getPbVideoMessage(curItem.mCollectionItem.getMessage()).videoId), curItem.mCollectionItem.getMessage().getFileSize(), StringUtils.nullToEmpty(IMsg.get().getPbVideoMessage(curItem.mCollectionItem.getMessage()).aesKey), 1, curItem.mCollectionItem.getMessage().getFileName(), curItem.mCollectionItem.getMessage().getWidth(), curItem.mCollectionItem.getMessage().getHeight());
                                    }
                                } else {
                                    v.setCollectionNormalImageOrVideo(StringUtils.nullToEmpty(IMsg.get().getPbVideoMessage(curItem.mCollectionItem.getMessage()).previewImgUrl), 2131233636);
                                }
                            }
                            v.setVideoMarkVisible(true);
                            break;
                        }
                        case 8: {
                            // Link items load the link's image; without a link message nothing is
                            // loaded.
                            if (curItem.mCollectionItem.getMessage().getLinkMessage() != null) {
                                v.setCollectionNormalImageOrVideo(StringUtils.nullToEmpty(curItem.mCollectionItem.getMessage().getLinkMessage().imageUrl), 2131233638);
                                break;
                            }
                            break;
                        }
                        default: {
                            v.setPhotoList(curItem.getPhotoUrls(), curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), -1);
                            break;
                        }
                    }
                } else if (curItem.mType == 7) {
                    // The view is tagged with the mail item before the async avatar request, and
                    // the callback applies a result only while the tag still equals this item, so
                    // a view recycled for another row is not overwritten. A successful empty URL
                    // falls back to the item's photo list, and a failed request changes nothing.
                    v.setTag(R.id.action_bar_title, curItem.mMailItem);
                    Logger3.info("CommonSelectAdapter", new Object[]{"GetMailService getAvatarUrl"});
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().getAvatarUrl(IMail.get().getFromAdress(curItem.mMailItem.getSender()), this.getMailAvatarSize(), new GetAvatarUrlCallback() {
                        @Override
                        public void onResult(final int resultCode, final String avatarUrl) {
                            Logger3.info("CommonSelectAdapter", new Object[]{"GetMailService getAvatarUrl onResult1"});
                            if (resultCode == 0 && curItem.mMailItem != null && curItem.mMailItem.equals(v.getTag(R.id.action_bar_title))) {
                                Logger3.info("CommonSelectAdapter", new Object[]{"GetMailService getAvatarUrl onResult2"});
                                if (!TextUtils.isEmpty(avatarUrl)) {
                                    final List<String> avatarUrls = new ArrayList<String>();
                                    avatarUrls.add(avatarUrl);
                                    v.setPhotoList(avatarUrls, curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), -1, true);
                                } else {
                                    v.setPhotoList(curItem.getPhotoUrls(), curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), -1);
                                }
                            }
                        }
                    });
                } else {
                    // Work-condition marker: -1 means none. It becomes 2 when the work condition
                    // is enabled for the current user count and the row's user (a user row, or the
                    // peer of a single chat) has condition 3.
                    int conditionType = -1;
                    if (UserManager.isWorkConditionEnabled(this.getUserCount())) {
                        User user = null;
                        switch (curItem.mType) {
                            case 1: {
                                user = curItem.mUser;
                                break;
                            }
                            case 3: {
                                if (curItem.conversationItem != null && curItem.conversationItem.isSingleChat()) {
                                    final GroupMember groupMember = IConversation.get().getUser(curItem.conversationItem.getRemoteId());
                                    if (groupMember != null) {
                                        user = groupMember.getUser();
                                    }
                                }
                                break;
                            }
                        }
                        if (UserManager.isWorkConditionEnabled(this.getUserCount())) {
                            if (((Integer) UserManager.getWorkCondition(user).first).intValue() == 3) {
                                conditionType = 2;
                            }
                        }
                    }
                    final List<String> avatarsList = curItem.getPhotoUrls();
                    // Group heads follow ISetting's group head mode when the IEnterpriseMgr
                    // enterprise check holds. Mode 2 always shows the default group image. Mode 1
                    // shows it when there are more than 4 avatars, for example 5, and the avatars
                    // for 4 or fewer. Other modes, and all other enterprises, show the avatars.
                    if (curItem.mType == 3) {
                        if (IEnterpriseMgr.get().isTencent()) {
                            final int type = ISetting.get().getTencentGroupHeadMode();
                            if (type == 2) {
                                v.setDefaultSingleMode(false);
                                v.setPhotoList(new ArrayList<>(), 2131233833, curItem.isGroupConversation(), conditionType);
                            } else if (type == 1) {
                                if (avatarsList != null && avatarsList.size() > 4) {
                                    v.setDefaultSingleMode(false);
                                    v.setPhotoList(new ArrayList<>(), 2131233833, curItem.isGroupConversation(), conditionType);
                                } else {
                                    v.setDefaultSingleMode(true);
                                    v.setPhotoList(avatarsList, curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), conditionType);
                                }
                            } else {
                                v.setDefaultSingleMode(true);
                                v.setPhotoList(avatarsList, curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), conditionType);
                            }
                        } else {
                            v.setDefaultSingleMode(true);
                            v.setPhotoList(avatarsList, curItem.getDefaultPhotoResId(), curItem.isGroupConversation(), conditionType);
                        }
                    } else {
                        v.setDefaultSingleMode(true);
                        // Non-group rows pick their default photo by getFromType, so the list's
                        // source id decides the placeholder.
                        v.setPhotoList(avatarsList, curItem.getDefaultPhotoRes(this.getFromType()), curItem.isGroupConversation(), conditionType);
                    }
                }
            }
            v.setPhotoVisibility(dividerType);
            if (this.isSameCorp(curItem, nextItem)) {
                v.setBodyDividerShortStyleEnabled(true, this.isSelectMode());
            } else {
                v.setBodyDividerShortStyleEnabled(false, this.isSelectMode());
            }
            // isSelectable and isPartnerCheckable feed the two selectable-state flags; the
            // preselected style comes from params, or 0 without params.
            v.setSelectableState(this.isSelectable(curItem), this.isPartnerCheckable(curItem));
            v.setPreselectedState(this.isItemSelectedAt(position), (this.params == null) ? 0 : this.params.preselectedStyle);
            // Check state is set only for rows shouldSkipItem accepts: preselected rows get a
            // disabled box, and others an enabled box showing the live check.
            if (this.shouldSkipItem(curItem)) {
                if (this.isItemSelectedAt(position)) {
                    v.setItemCheckEnable(false);
                } else {
                    v.setItemCheckEnable(true);
                    v.setItemChecked(this.isItemSelected(position));
                }
                // INVISIBLE rather than GONE keeps the box's space in the layout.
                if (this.isFlaggedSpecialPartner(curItem)) {
                    v.getCheckBox().setVisibility(View.INVISIBLE);
                }
            }
            // Tags the check box with its position and this adapter so the shared checkListener
            // can tell which row was tapped.
            if (v.getCheckBox() != null) {
                v.getCheckBox().setTag(Integer.valueOf(position));
                v.getCheckBox().setTag(R.id.setlayout_voice_check_person_count, this);
            }
            v.setHeaderTextVisible(isLabeledItem(curItem));
            // The bottom divider follows shouldShowHeader, and when it shows, shouldShowDivider
            // decides whether it runs without margin.
            if (this.shouldShowHeader(curItem, nextItem)) {
                v.setBottomDividerVisible(this.shouldShowHeader(curItem, nextItem));
                v.setBottomDividerNoMargin(shouldShowDivider(curItem, nextItem));
            } else {
                v.setBottomDividerVisible(false);
            }
            v.setShortDividerVisible(this.hasShortDividerAt(position));
        }
        // Runs for every row type, headers and footers included.
        this.notifyItemExposure(curItem);
    }

    /**
     * Removes the ids of users already selected in the activity, keeping first-seen order and
     * dropping duplicates. Example: [5, 7, 5, 9] with a selected user whose remote id is 7 gives
     * [5, 9]. Null or empty input, or a context that is not a CommonSelectActivity, returns the
     * input array itself.
     */
    public long[] excludeSelectedIds(final long[] ids) {
        if (ids != null && ids.length != 0) {
            if (!(this.mContext instanceof CommonSelectActivity)) {
                return ids;
            }
            final List<ContactItem> list = ((CommonSelectActivity) this.mContext).getSelectedList();
            final LinkedHashSet<Long> idSet = new LinkedHashSet<Long>(ids.length);
            for (final long id : ids) {
                idSet.add(id);
            }
            // Only selected items with a user remove ids; selected departments or groups leave the
            // set as it is.
            for (final ContactItem item : list) {
                if (item.mUser == null) {
                    continue;
                }
                idSet.remove(item.mUser.getRemoteId());
            }
            return Longs.toArray(idSet);
        } else {
            return ids;
        }
    }

    /**
     * Item id 200003 counts as checked when the selection holds all rows but one, for example 10
     * selected out of 11 rows. Otherwise pick mode 1 asks mSelectedList and other modes ask the
     * CommonSelectActivity; any other context reports false.
     */
    public boolean isChecked(final ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.getItemId() == 200003L) {
            return this.getSelectedItems().size() == this.getCount() - 1;
        }
        if (this.pickMode == 1) {
            return this.mSelectedList.contains(item);
        }
        return this.mContext instanceof CommonSelectActivity && ((CommonSelectActivity) this.mContext).isSelected(item);
    }

    /**
     * Case-insensitive match on index titles. A null name or no match returns 0, the same result
     * as a match on the first row.
     */
    public int findPositionByName(final String name) {
        if (name == null) {
            return 0;
        }
        for (int count = this.getCount(), i = 0; i < count; ++i) {
            final ContactItem item = (ContactItem) this.getItem(i);
            if (item != null && name.equalsIgnoreCase(item.indexTitle)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Null and non-department items always pass. In manage mode of selectType 126, root
     * departments (parent id 0) are refused, and with scene flag 8 only departments that have
     * child departments pass. Outside that mode, a raw-department index type refuses every
     * department. Department items need params to be set.
     */
    public boolean isDepartmentSelectable(final ContactItem item) {
        if (item == null || item.mType != 2) {
            return true;
        }
        if (this.selectType == 126 && this.params.isManageMode) {
            if (item.mDepartment != null && item.mDepartment.getInfo() != null && item.mDepartment.getInfo().parentDepartmentRemoteId == 0L) {
                return false;
            }
            if (AppContext.hasFlag(this.scene, 8L)) {
                return item.mDepartment != null && item.mDepartment.getChildDepartmentsCount() > 0;
            }
        } else if (this.params.indexDataType == SelectFactoryConstant.IndexDataType.RawDepartment.ordinal()) {
            return false;
        }
        return true;
    }

    /**
     * Null, forbidden, excluded and locked-group items are disabled, tested in that order; only
     * after those may a CommonSelectActivity context disable more. selectItem and selectFiltered
     * skip disabled items, and bindView masks them.
     */
    protected boolean isItemDisabled(final ContactItem item) {
        if (item == null) {
            return true;
        }
        if (item.isForbidden()) {
            return true;
        }
        if (this.isExcludedItem(item)) {
            return true;
        }
        if (this.isGroupLocked(item)) {
            return true;
        }
        if (this.mContext instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) this.mContext).isDisabled(item);
        }
        return false;
    }

    /**
     * Hook passed to getMainInfo; subclasses return true to mark an item as special there.
     */
    protected boolean isSpecialItem(final ContactItem item) {
        return false;
    }

    /**
     * Hook for subclasses: a non-empty tip replaces the alias detail in bindView.
     */
    protected String getTipText(final ContactItem item) {
        return "";
    }

    /**
     * A locked group is a restricted group conversation in mode 9999 whose params neither allow
     * restricted groups nor skip filtering them. Group items (type 3) must carry a
     * conversationItem, because it is read before the other checks.
     */
    public boolean isGroupLocked(final ContactItem item) {
        final boolean isGroupLockedEntry = item.getType() == 3 && item.conversationItem.isRestricted();
        return isGroupLockedEntry && this.params != null && 9999 == this.selectType && !this.params.allowRestrictedGroup && this.params.filterRestrictedGroup;
    }

    /**
     * Reports one exposure statistic for the -200044 entry each time its row is bound, so binding
     * it again after scrolling reports again.
     */
    protected void notifyItemExposure(final ContactItem item) {
        if (item.getItemId() == -200044L) {
            StatisticsReporter.report(79505456, "wechat_forward_view", 1);
        }
    }

    /**
     * An empty or null result does nothing, not even the selection listener; otherwise the
     * activity applies the batch and the listener fires once.
     */
    protected void notifySelectionResult(final List<ContactItem> result, final boolean isSelect) {
        if (result == null || result.size() <= 0) {
            return;
        }
        if (this.mContext instanceof CommonSelectActivity) {
            ((CommonSelectActivity) this.mContext).selectItems(result, isSelect);
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged();
        }
    }

    /**
     * 0 clears the source conversation, so getSourceConversation returns null.
     */
    public void setConversationId(final long id) {
        this.conversationId = id;
    }

    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    public void setSourceType(final int type) {
        this.sourceType = type;
    }

    /**
     * 0 restores the built-in drawable; newView reads this only when it creates a view.
     */
    public void setCheckBoxRes(final int res) {
        this.checkBoxRes = res;
    }

    /**
     * Reduces the number to its dial characters and tests whether they contain the login phone as
     * a substring; for example, "0012345" contains "12345". The login phone is fetched once and
     * cached, and an empty cached phone never matches. Any exception is logged and gives false.
     */
    protected boolean isSelfPhone(final String phone) {
        final String dialChars = PhoneNumbers.extractDialChars(phone);
        try {
            if (this.selfPhone == null) {
                this.selfPhone = ((IAccount) ServiceLocator.service(IAccount.class)).getLoginUserInfo(null).phoneNumber;
            }
            return !this.selfPhone.isEmpty() && dialChars.contains(this.selfPhone);
        } catch (Exception e) {
            Logger3.error("CommonSelectAdapter", new Object[]{"filterSelf err: ", e});
            return false;
        }
    }

    /**
     * Collects the unique item ids of selected and runs the limit check with them, with selectType
     * passed as the position argument. An empty list returns false, so selectFiltered goes ahead.
     */
    public boolean selectListIds(final int selectType, final List<ContactItem> selected) {
        if (AppContext.sizeOf(selected) <= 0) {
            return false;
        }
        final Set<Long> itemIds = new HashSet<Long>();
        for (final ContactItem item : selected) {
            itemIds.add(item.getItemId());
        }
        return this.selectIds(selectType, Longs.toArray(itemIds));
    }

    /**
     * Row action callback, stored by setItemActionListener.
     */
    public interface OnItemActionListener {
        void onItemAction(final View view, final int position, final ContactItem item);
    }

    /**
     * Fires after single changes in selectItem and after non-empty batches in
     * notifySelectionResult.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    /**
     * Tag set by newView on each CommonListItemView; it keeps the row view and adapter so an async
     * user lookup can later update that view's photo.
     */
    static class ViewHolder {
        private final List<String> photoUrls;
        public long contactId;
        public String phoneNumber;
        public CommonListItemView itemView;
        public ConversationIdBase adapter;

        public ViewHolder() {
            this.itemView = null;
            this.photoUrls = new ArrayList<String>();
        }

        /**
         * Uses the first non-null user of a successful, non-empty result; errors and empty results
         * are ignored.
         */
        public final IGetUserByIdCallback userCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(final int errorCode, final User[] users) {
                if (errorCode != 0 || users == null || users.length <= 0) {
                    return;
                }
                for (final User user : users) {
                    if (user != null) {
                        ViewHolder.this.onUserLoaded(user);
                        break;
                    }
                }
            }
        };

        /**
         * Applies the loaded user's avatar only when it exists and the user's mobile equals
         * phoneNumber, so a stale lookup for another number is ignored; phoneNumber must be set
         * before the callback arrives. If the view already shows a photo or has no adapter, the
         * avatar is set directly; otherwise the whole list is redrawn.
         */
        private void onUserLoaded(final User user) {
            if (user == null) {
                return;
            }
            final ContactUserHelper userHelper = ContactUserHelper.from(user, (ContactUserHelper.UserInfoCallback) null);
            if (userHelper == null) {
                return;
            }
            final String photoUrl = userHelper.mAvatarUrl;
            if (StringUtil2.isEmpty(photoUrl)) {
                return;
            }
            if (!this.phoneNumber.equals(userHelper.mMobile)) {
                return;
            }
            if (this.itemView != null) {
                this.photoUrls.clear();
                this.photoUrls.add(photoUrl);
                if (this.itemView.isPhotoLoaded() || this.adapter == null) {
                    this.itemView.setPhotoList(this.photoUrls, 2131231918, false, -1);
                } else {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

/*
 * Sorts customers into sections by company name and binds each row's owner, company, description
 * and tag text. getSectionKey maps a customer to the char code of the first upper-cased pinyin
 * letter of its company name, or to a negative sentinel key. getSectionTitle turns keys back into
 * header text, and sortSectionKeys and sortNames fix the order of keys and names. Every company
 * name comes from getCorpName2, and setItemChecked fills a row only after the parent adapter has
 * bound it.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.LongSparseArray;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.common.views.ContactListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CustomerCorpSortAdapter extends CustomerPinyinSortAdapter {
    /**
     * Sentinel keys: -100 is the star section and -101 the # section, the same values used as
     * literals below.
     */
    private final int starSectionId = -100;
    private final int hashSectionId = -101;
    private final int otherSectionId = -102;

    public CustomerCorpSortAdapter(Context context) {
        super(context);
    }

    /**
     * A missing user gives an empty string. A WeChat user's name is the company remark in the
     * customer's current tag info, and a throw while reading it is logged and also gives an empty
     * string. Other users get the enterprise corp name for their corp id, which is returned even
     * when empty.
     */
    private String getCorpName2(CustomerManageDefine_Customer customer) {
        GroupMember user = IConversation.get().getUser(customer.getId(), UserQueryScene.DEFAULT);
        if (user == null) {
            Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "getCorpName null");
            return "";
        } else if (user.isWechat()) {
            String remark = "";
            try {
                if (StringUtils.isEmpty(remark) && customer != null && customer.getRelationInfo() != null && customer.getRelationInfo().curTagInfo != null && customer.getRelationInfo().curTagInfo.companyRemark != null) {
                    remark = StringUtils.toDisplayText(customer.getRelationInfo().curTagInfo.companyRemark);
                }
                StringUtils.isEmpty(remark);
                return remark;
            } catch (Throwable e) {
                Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "getCorpName corpName iswechat", user.getDisplayName());
            }
        } else {
            String corpName = IEnterpriseMgr.get().getCorpName(user.getCorpId());
            if (StringUtils.isEmpty(corpName)) {
                Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "getCorpName corpName null", user.getDisplayName());
            }
            return corpName;
        }
        return "";
    }

    /**
     * Turns each newline into a space, so a two-line description shows on one subtitle line.
     */
    private String replaceNewlines(String str) {
        return str.replace("\n", " ");
    }

    /**
     * Parent binding runs first, then this overwrites the owner text, title, subtitle and tags;
     * any throw is logged with its message and leaves the row as far as it got.
     */
    @Override
    protected void setItemChecked(CustomerManageDefine_Customer customer, ContactListItemView contactListItemView, int i, int j) {
        String ownerName;
        try {
            super.setItemChecked(customer, contactListItemView, i, j);
            // Owner text is empty without an owner user, a fixed string when the owner's id equals
            // the account's vid, and otherwise the display name; a non-empty value is then wrapped
            // in a format string.
            GroupMember owner = IConversation.get().getUser(customer.getCustomerId(), UserQueryScene.DEFAULT);
            if (owner == null || owner.getUser() == null) {
                ownerName = "";
            } else if (owner.getUserId() == IAccount.get().getVid()) {
                ownerName = AppContext2.getString(2131829770);
            } else {
                ownerName = owner.getUser().getDisplayName("", false, 0, IConversation.get().isSameCorp(owner.getUser()), true);
            }
            if (!TextUtils.isEmpty(ownerName)) {
                ownerName = AppContext2.getString(2131824701, ownerName);
            }
            contactListItemView.setRightDesc(ownerName, AppContext2.dpToPx(120.0f), getLetterBarWidth());
            GroupMember member = IConversation.get().getUser(customer.getId(), UserQueryScene.DEFAULT);
            // Cleared first, so a branch that sets neither keeps them empty instead of values from
            // an earlier bind.
            contactListItemView.setSubTitle("");
            contactListItemView.setDetailForTag(null);
            if (member != null && member.getUser() != null) {
                String corpName = getCorpName2(customer);
                contactListItemView.setTitle(corpName);
                CharSequence title = customer.getTitle();
                String description = "";
                if (!(customer == null || customer.getRelationInfo() == null || customer.getRelationInfo().curTagInfo == null)) {
                    description = StringUtils.toDisplayText(customer.getRelationInfo().curTagInfo.customerDesc);
                }
                // Tag ids come from the labelId array; missing relation or tag info throws, the
                // throw is swallowed, and the list stays empty.
                ArrayList labelIds = new ArrayList();
                try {
                    if (labelIds.size() <= 0) {
                        labelIds.addAll(Arrays.asList(customer.getRelationInfo().curTagInfo.labelId));
                    }
                } catch (Throwable ignored) {
                }
                ArrayList<String> tagNames = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(labelIds, 10);
                boolean descriptionEmpty = StringUtils.isEmpty(description);
                boolean tagsEmpty = AppContext2.isEmpty(tagNames);
                // Non-Xid users get their display name as subtitle; Xid users get the company
                // title plus the customer title, or a styled customer title when there is no
                // company name.
                if (!member.getUser().isWeixinXidUser()) {
                    String displayName = member.getUser().getDisplayName();
                    StringBuilder subtitle = new StringBuilder(displayName);
                    // A description without tags is appended through a format string; any tags
                    // take priority, capping the subtitle at 80 dp and showing the tags spaced 3
                    // dp apart.
                    if (!descriptionEmpty && tagsEmpty) {
                        subtitle.append(AppContext2.format(AppContext2.getString(2131830813), new Object[]{replaceNewlines(description)}));
                        contactListItemView.setSubTitle(subtitle);
                    } else if (!tagsEmpty) {
                        contactListItemView.setSubTitle(subtitle, AppContext2.dpToPx(80.0f));
                        contactListItemView.setDetailForTag(tagNames);
                        TextHighlighter.applySpacing(contactListItemView.getDetailForTag(), AppContext2.dpToPx(3.0f));
                    } else {
                        contactListItemView.setSubTitle(subtitle);
                    }
                } else if (!StringUtils.isEmpty(corpName)) {
                    int length = title != null ? title.length() : 0;
                    StringBuilder subtitle = new StringBuilder();
                    Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "bindCustomerView has wxcorpname", corpName);
                    contactListItemView.setTitle(corpName);
                    // With an empty title, or with neither description nor tags, the subtitle
                    // stays as cleared above.
                    if (!StringUtils.isEmptyText(title)) {
                        subtitle.append(title);
                        subtitle.append(AppContext2.getString(2131824600));
                        if (!descriptionEmpty && tagsEmpty) {
                            subtitle.append(AppContext2.format(AppContext2.getString(2131830813), new Object[]{replaceNewlines(description)}));
                            contactListItemView.setSubTitle(subtitle);
                        } else if (!tagsEmpty) {
                            contactListItemView.setSubTitle(subtitle, AppContext2.dpToPx(80.0f));
                            contactListItemView.setDetailForTag(tagNames);
                            TextHighlighter.applySpacing(contactListItemView.getDetailForTag(), AppContext2.dpToPx(3.0f));
                        }
                    }
                } else {
                    // Two resource strings are appended, and only that appended range, from the
                    // plain title's length to the end, is tinted and scaled to 0.8; if building
                    // the spans throws, the plain title is used.
                    StringBuilder plainTitle = new StringBuilder(title);
                    try {
                        SpannableStringBuilder styledTitle = new SpannableStringBuilder(plainTitle);
                        styledTitle.append(TextUtils.concat(AppContext2.getString(2131824052), AppContext2.getString(2131824121)));
                        styledTitle.setSpan(new ForegroundColorSpan(AppContext2.getColor(2131101758)), plainTitle.length(), styledTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        styledTitle.setSpan(new RelativeSizeSpan(0.8f), plainTitle.length(), styledTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        contactListItemView.setTitle(styledTitle);
                    } catch (Throwable e) {
                        contactListItemView.setTitle(plainTitle);
                    }
                    // Tags show whenever the description is empty, even if there are none, with a
                    // null subtitle; only a description without tags becomes the subtitle.
                    if (StringUtils.isEmpty(description) || !tagsEmpty) {
                        contactListItemView.setDetailForTag(tagNames);
                        TextHighlighter.applySpacing(contactListItemView.getDetailForTag(), AppContext2.dpToPx(3.0f));
                        contactListItemView.setSubTitle(null);
                    } else {
                        contactListItemView.setSubTitle(AppContext2.format(AppContext2.getString(2131830813), new Object[]{replaceNewlines(description)}));
                    }
                }
            }
        } catch (Throwable e) {
            Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "bindCustomerView err", e.getMessage());
        }
    }

    /**
     * A missing user or a throw during lookup gives key 0. Non-WeChat users without a company name
     * or pinyin get -101, and WeChat users in that case get -100. Otherwise the key is the char
     * code of the first upper-cased pinyin letter: pinyin "abc" gives 'A', key 65.
     */
    @Override
    protected long getSectionKey(CustomerManageDefine_Customer customer) {
        String corpName;
        try {
            corpName = getCorpName2(customer);
            GroupMember user = IConversation.get().getUser(customer.getId(), UserQueryScene.DEFAULT);
            if (user == null) {
                return 0;
            }
            if (!user.isWechat()) {
                if (StringUtils.isEmpty(corpName)) {
                    return -101;
                }
                String pinyin = PinYinMatch.getPinyin(corpName);
                if (TextUtils.isEmpty(pinyin)) {
                    return -101;
                }
                return (long) pinyin.toUpperCase().charAt(0);
            }
        } catch (Throwable e) {
            Logger3.log("AllEnterpriseCustomerCorpSortListAdapter", "getCorpName corpName id exception");
            return 0;
        }
        // WeChat customers fall back to the star section
        try {
            // Here any throw also lands in the star section, not in 0.
            if (StringUtils.isEmpty(corpName)) {
                return -100;
            }
            String wechatPinyin = PinYinMatch.getPinyin(corpName);
            if (TextUtils.isEmpty(wechatPinyin)) {
                return -100;
            }
            return (long) wechatPinyin.toUpperCase().charAt(0);
        } catch (Throwable e) {
            return -100;
        }
    }

    /**
     * Sorts the section pairs and returns their keys in that order. The star key -100 goes last
     * and titles starting with # go first. The rest compare by StringUtils.toCompareKey with
     * operands swapped, ignoring case, so they fall in descending order. A throw while sorting is
     * swallowed, and keys are still read from the list.
     */
    @Override
    protected List<Long> sortSectionKeys(LongSparseArray<Pair2<Long, String>> sections) {
        ArrayList sortedSections = new ArrayList(AppContext2.values(sections));
        ArrayList keys = new ArrayList();
        try {
            Collections.sort(sortedSections, new Comparator<Pair2<Long, String>>() {
                @Override
                public int compare(Pair2<Long, String> lhs, Pair2<Long, String> rhs) {
                    if (rhs.first.longValue() == -100) {
                        return lhs.first.longValue() == -100 ? 0 : -1;
                    }
                    if (lhs.first.longValue() == -100) {
                        return 1;
                    }
                    if (rhs.second.startsWith("#")) {
                        return lhs.second.startsWith("#") ? 0 : 1;
                    }
                    if (lhs.second.startsWith("#")) {
                        return -1;
                    }
                    return StringUtils.toCompareKey(rhs.second).compareToIgnoreCase(StringUtils.toCompareKey(lhs.second));
                }
            });
        } catch (Throwable ignored) {
        }
        Iterator it = sortedSections.iterator();
        while (it.hasNext()) {
            keys.add((Long) ((Pair2) it.next()).first);
        }
        return keys;
    }

    /**
     * Compares first characters only: ★ first, other characters ascending, # after letters, empty
     * names last. For example, left '#' (35) and right 'A' (65) returns 65 - 35 = 30, so # follows
     * A; left ★ (9733) and right 'A' returns 65 - 9733, so ★ leads. A throw compares as equal.
     */
    @Override
    public void sortNames(List<String> list) {
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                char leftChar;
                char rightChar;
                try {
                    boolean leftEmpty = StringUtils.isEmpty(left);
                    boolean rightEmpty = StringUtils.isEmpty(right);
                    if (leftEmpty) {
                        return rightEmpty ? 0 : 1;
                    }
                    if (rightEmpty) {
                        return -1;
                    }
                    leftChar = left.charAt(0);
                    rightChar = right.charAt(0);
                } catch (Throwable e) {
                    return 0;
                }
                if (leftChar != '\u2605' && rightChar != '\u2605') {
                    if (leftChar != '#' && rightChar != '#') {
                        return leftChar - rightChar;
                    }
                    return rightChar - leftChar;
                }
                return rightChar - leftChar;
            }
        });
    }

    /**
     * Key -100 shows ★ and -101 shows #; any other key goes through indexLabel of its absolute
     * value, falling back to # on a throw.
     */
    @Override
    protected String getSectionTitle(long j) {
        if (j == -100) {
            return "★";
        }
        if (j == -101) {
            return "#";
        }
        try {
            return indexLabel(Math.abs(j));
        } catch (Throwable e) {
            return "#";
        }
    }
}

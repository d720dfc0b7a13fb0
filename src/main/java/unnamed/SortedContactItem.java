/*
 * Contact list entry that wraps an IContactItem and changes its title, subtitle, tags, suffix, row
 * height and the int returned by getViewType according to a sort type fixed at construction. Sort
 * types 1 and 3 follow the same path in every method. Type 2 makes the corporation name the title
 * whenever one is set and moves the person's display name to the subtitle. Other values fall back
 * to the wrapper's own results or to fixed and empty values. Each tag-dependent method reads the
 * user's label ids again and resolves the names through CustomerTagManageHelper's local cache, and
 * nothing is kept between calls.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SortedContactItem extends ContactItemWrapper {

    /**
     * Every method compares this against 1, 2 and 3, and no other value is rejected.
     */
    private final int sortType;

    public SortedContactItem(IContactItem iContactItem, int sortType) {
        super(iContactItem);
        // The null check can only come after super(...), because Java requires the super call
        // first. The icon type is then copied from the wrapped item.
        Intrinsics.checkParameterIsNotNull(iContactItem, "contactItem");
        this.sortType = sortType;
        setIconType(iContactItem.getIconType());
    }

    @Override
    public CharSequence getDisplayName() {
        // Only type 2 with a non-empty corporation name changes the title. Every other case,
        // including a null or empty corpName, returns the wrapper's name.
        if (sortType == 1) {
            CharSequence mainContent = super.getDisplayName();
            Intrinsics.checkExpressionValueIsNotNull(mainContent, "super.getMainContent()");
            return mainContent;
        } else if (sortType == 3) {
            CharSequence mainContent = super.getDisplayName();
            Intrinsics.checkExpressionValueIsNotNull(mainContent, "super.getMainContent()");
            return mainContent;
        } else if (sortType == 2) {
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            String corpName = iContactItem.getCorpName();
            if (corpName != null && corpName.length() > 0) {
                return corpName;
            } else {
                CharSequence mainContent = super.getDisplayName();
                Intrinsics.checkExpressionValueIsNotNull(mainContent, "super.getMainContent()");
                return mainContent;
            }
        }
        CharSequence mainContent = super.getDisplayName();
        Intrinsics.checkExpressionValueIsNotNull(mainContent, "super.getMainContent()");
        return mainContent;
    }

    //副Title
    @Override
    public CharSequence getSubContent() {
        // A null user throws here for every sort type, before any branch is taken.
        User user = getContactItem().getUser();
        if (user == null) {
            Intrinsics.throwNpe();
        }
        String description = user.getDescription();
        ArrayList tmpCustomerTagIds = new ArrayList();
        // Any exception while reading the label ids is swallowed. The lookup then gets only the
        // ids already added, which is none when the chain fails before addAll.
        try {
            Collection customerTagIds = tmpCustomerTagIds;
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            WwUserLabelid.ContactCustomerLabelId[] tmpLabelIds = iContactItem.getUser().getInfo().extras.labelIds;
            Intrinsics.checkExpressionValueIsNotNull(tmpLabelIds, "contactItem.user.getInfo().extras.labelIds");
            CollectionExtKt.addAll(customerTagIds, tmpLabelIds);
        } catch (Throwable th) {
        }
        // This flag matters only to types 1 and 3, where it decides between the description and an
        // empty subtitle.
        boolean isEmptyItems = AppContext2.isEmpty((Collection<?>) CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 20));
        if (sortType == 1) {
            // For example, a contact with no resolved tag names shows its description, while a
            // contact with any tag name gets an empty subtitle.
            if (isEmptyItems) {
                Intrinsics.checkExpressionValueIsNotNull(description, "description");
                return description;
            } else {
                return (CharSequence) "";
            }
        } else if (sortType == 3) {
            if (isEmptyItems) {
                Intrinsics.checkExpressionValueIsNotNull(description, "description");
                return description;
            } else {
                return (CharSequence) "";
            }
        } else if (sortType == 2) {
            // This mirrors getDisplayName. When the corporation name is the title,
            // getDisplayName(false) becomes the subtitle; with no corporation name, the subtitle
            // is empty.
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            String corpName = iContactItem.getCorpName();
            if (corpName != null && corpName.length() > 0) {
                IContactItem iContactItem1 = this.getContactItem();
                Intrinsics.checkExpressionValueIsNotNull(iContactItem1, "contactItem");
                String displayName = iContactItem1.getUser().getDisplayName(false);
                Intrinsics.checkExpressionValueIsNotNull(displayName, "contactItem.user.getDisplayName(false)");
                return displayName;
            } else {
                return (CharSequence) "";
            }
        }
        CharSequence subContent = super.getSubContent();
        Intrinsics.checkExpressionValueIsNotNull(subContent, "super.getSubContent()");
        return subContent;
    }

    @Override
    public int getItemHeight() {
        // Tag ids are collected the same way as in getSubContent, and failures are swallowed the
        // same way.
        ArrayList tmpCustomerTagIds = new ArrayList();
        try {
            Collection customerTagIds = tmpCustomerTagIds;
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            WwUserLabelid.ContactCustomerLabelId[] tmpLabelIds = iContactItem.getUser().getInfo().extras.labelIds;
            Intrinsics.checkExpressionValueIsNotNull(tmpLabelIds, "contactItem.user.getInfo().extras.labelIds");
            CollectionExtKt.addAll(customerTagIds, tmpLabelIds);
        } catch (Throwable th) {
        }
        // Here the names are resolved with 15 instead of 20. Types 1 and 3 get 60dp when any name
        // resolves and 240dp otherwise. Type 2 ignores tags and gets 60dp with a corporation name,
        // 240dp without. Every other type gets 240dp.
        boolean isEmptyItems = AppContext2.isEmpty((Collection<?>) CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 15));
        //标签列表
        if (sortType == 3 || sortType == 1) {
            if (!isEmptyItems) {
                return AppContext2.dipToPx(60.0F);
            } else {
                return AppContext2.dipToPx(240.0F);
            }
        } else if (sortType == 2) {
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            String corpName = iContactItem.getCorpName();
            if (corpName != null && corpName.length() > 0) {
                return AppContext2.dipToPx(60.0F);
            } else {
                return AppContext2.dipToPx(240.0F);
            }
        }
        return AppContext2.dipToPx(240.0F);
    }


    @Override
    public ArrayList<String> getTags() {
        ArrayList tmpCustomerTagIds = new ArrayList();
        try {
            Collection customerTagIds = tmpCustomerTagIds;
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            WwUserLabelid.ContactCustomerLabelId[] tmpLabelIds = iContactItem.getUser().getInfo().extras.labelIds;
            Intrinsics.checkExpressionValueIsNotNull(tmpLabelIds, "contactItem.user.getInfo().extras.labelIds");
            CollectionExtKt.addAll(customerTagIds, tmpLabelIds);
        } catch (Throwable th) {
        }
        // Types 1 and 3 resolve with 20. Type 2 uses 15 when a corporation name is set and 20
        // otherwise. Any other type gets a new empty list without a lookup.
        if (sortType == 1) {
            ArrayList<String> customerTagNameFromLocalCache = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 20);
            Intrinsics.checkExpressionValueIsNotNull(customerTagNameFromLocalCache, "tags");
            return customerTagNameFromLocalCache;
        } else if (sortType == 3) {
            ArrayList<String> customerTagNameFromLocalCache = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 20);
            Intrinsics.checkExpressionValueIsNotNull(customerTagNameFromLocalCache, "tags");
            return customerTagNameFromLocalCache;
        } else if (sortType == 2) {
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            String corpName = iContactItem.getCorpName();
            if (corpName != null && corpName.length() > 0) {
                ArrayList<String> customerTagNameFromLocalCache = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 15);
                Intrinsics.checkExpressionValueIsNotNull(customerTagNameFromLocalCache, "tags");
                return customerTagNameFromLocalCache;
            } else {
                ArrayList<String> customerTagNameFromLocalCache = CustomerTagManageHelper.getInstance().getCustomerTagNameFromLocalCache(tmpCustomerTagIds, 20);
                Intrinsics.checkExpressionValueIsNotNull(customerTagNameFromLocalCache, "tags");
                return customerTagNameFromLocalCache;
            }

        }
        return new ArrayList();
    }

    @Override
    public int getViewType() {
        User user = this.getContactItem().getUser();
        // As in getSubContent, a null user throws before the sort type is checked.
        if (user == null) {
            Intrinsics.throwNpe();
        }
        String description = user.getDescription();
        // For type 2, the deciding text is the display name when a corporation name is set and
        // blank otherwise, so type 2 without a corporation name always returns dipToPx(0).
        if (sortType == 2) {
            IContactItem iContactItem = this.getContactItem();
            Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
            String corpName = iContactItem.getCorpName();
            if (corpName != null && corpName.length() > 0) {
                IContactItem iContactItem1 = this.getContactItem();
                Intrinsics.checkExpressionValueIsNotNull(iContactItem1, "contactItem");
                description = iContactItem1.getUser().getDisplayName(false);
            } else {
                description = "";
            }
        }


        // For example, sort type 1 with a null or zero-length description gives dipToPx(0), and
        // any non-empty description gives dipToPx(3).
        if (description == null || description.length() <= 0) {
            return AppContext2.dipToPx(0.0F);
        }

        return AppContext2.dipToPx(3.0F);
    }

    @Override
    public CharSequence getSuffixContent() {
        // Types 1 and 3 turn a null suffix into an empty one, type 2 always returns empty, and
        // other types return the suffix as it is. For those other types, a null suffix reaches the
        // check below and throws.
        if (sortType == 1 || sortType == 3) {
            if (this.getContactItem().getMainTextSuffix(true) == null) {
                return (CharSequence) "";
            }
        } else if (sortType == 2) {
            return (CharSequence) "";
        }
        CharSequence suffix = this.getContactItem().getMainTextSuffix(true);
        Intrinsics.checkExpressionValueIsNotNull(suffix, "contactItem.getMainTextSuffix(true)");
        return suffix;
    }

    @Override
    public int getItemType() {
        // The item type comes straight from the wrapped contact, whatever the sort type.
        IContactItem iContactItem = this.getContactItem();
        Intrinsics.checkExpressionValueIsNotNull(iContactItem, "contactItem");
        return iContactItem.getItemType();
    }
}

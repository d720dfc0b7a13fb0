/*
 * Represents one contact-list row built from either a user or a department, copying its id, title,
 * image and an optional description onto the base item. Department names are chosen by matching
 * the current locale's language code against the department's per-language names. Rows of the same
 * view type sort by the normalized pinyin of their titles, and other pairs defer to the base
 * ordering.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import java.util.Locale;

public class ContactListItem extends BaseListItem2 {
    private User mUser;
    private Department mDepartment;

    private Department descriptionDepartment;

    /**
     * Stores both departments, even null ones, but sets row fields only for a department whose
     * info is non-null, so a null or info-less argument leaves earlier id, title, image or
     * description unchanged.
     */
    public void bind(Department department, Department descriptionDepartment) {
        this.mDepartment = department;
        this.descriptionDepartment = descriptionDepartment;

        if (mDepartment != null && mDepartment.getInfo() != null) {
            setId(mDepartment.getRemoteId());
            setTitle(getDepartmentDisplayName(mDepartment));
            setImage("", 2131231920);
        }
        if (descriptionDepartment != null && descriptionDepartment.getInfo() != null) {
            setDescription(getDepartmentDisplayName(descriptionDepartment));
        }
    }

    // 0: default, 1: English, 2: traditional Chinese
    public static int fetchAttrInfoLanguageTypeFromLocale() {
        final Locale currentLocale = LocaleUtils.getCurrentLocale();
        // A missing locale yields the default code 0.
        if (currentLocale == null) return 0;

        Locale locale = currentLocale;
        // A locale with an empty language is replaced by the fallback locale before matching.
        if (TextUtils.isEmpty(currentLocale.getLanguage())) {
            locale = LocaleUtils.getFallbackLocale();
        }
        int languageType = 0;
        // Locale.equals also compares country and variant, so en_US does not equal Locale.ENGLISH
        // (plain en) and yields 0; Locale.TRADITIONAL_CHINESE is zh_TW, so zh_HK also yields 0.
        if (locale.equals(Locale.ENGLISH)) {
            languageType = 1;
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            languageType = 2;
        }
        return languageType;
    }

    public static String getDepartmentDisplayName(Department department) {
        if (department == null) return "";

        // Precondition: a non-null department must have non-null info, as it is read without a
        // check.
        String defaultName = department.getInfo().name;
        int languageType = fetchAttrInfoLanguageTypeFromLocale();
        if (department.getInfo().extras != null
                && department.getInfo().extras.languageList != null) {
            // Returns the first entry whose language code matches, code 0 included; with no match,
            // no extras or no language list, the plain info name is returned.
            for (WwDepartment.PartyLanguages.LanguageInfo languageInfo : department.getInfo().extras.languageList.info) {
                if (languageType == languageInfo.languageType) {
                    return StringUtils.toDisplayString(languageInfo.partyName);
                }
            }
        }
        return defaultName;
    }

    @Override
    public int compare(BaseListItem2 other) {
        int result;
        // Example: same view type with titles whose pinyin normalizes to "li" and "Wang" gives a
        // negative result, case ignored.
        if (getViewType() == other.getViewType()) {
            result = StringUtil.normalize(PinYinMatch.getPinyin(getTitle())).compareToIgnoreCase(
                    StringUtil.normalize(PinYinMatch.getPinyin(other.getTitle())));
        } else {
            result = super.compare(other);
        }
        return result;
    }

    public int compareTo(Object another) {
        // A non-BaseListItem2 argument throws ClassCastException at the cast.
        return compare((BaseListItem2) another);
    }

    public Department getDepartment() {
        return mDepartment;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        // A null user clears the stored user but keeps the previous id, title and image.
        mUser = user;
        if (mUser != null) {
            setId(mUser.getRemoteId());
            setTitle(mUser.getDisplayName());
            setImage(mUser.getHeadUrl(), 2131231918);
        }
    }

    private int itemType;

    /** The kind of row apart from its view: 1 a header or "all" row. */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}

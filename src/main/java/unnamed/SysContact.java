/*
 * Holds one contact's name, phones, emails, organizations and extra data, and turns them into the
 * ContactSummary and ContactDetail snapshots of ContactCache and back. Derived values are cached
 * lazily: getHeader computes the index header and setPinyin clears it, while the photo getters
 * build URLs from the contact id after setContactId has cleared them. The Contact interface
 * methods forward to the plain getters, and getPhoneContacts splits a contact with several phones
 * into one ContactItem2 per phone. The static initializer fills the special-character set that
 * getHeader reads.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ContactCache.ContactDataItem;
import unnamed.ContactCache.ContactDetail;
import unnamed.ContactCache.ContactOrganization;
import unnamed.ContactCache.ContactSummary;

public class SysContact implements Contact, Cloneable {
    public long rawContactId = 0L;
    public String displayName = "";
    public List<ContactDataItem> phones;
    public List<ContactDataItem> emails;
    public List<ContactOrganization> organizations;
    public List<ContactDataItem> extraData;
    private String pinyin;
    /**
     * Null or empty means not yet computed; getHeader fills it and setPinyin sets it back to null.
     */
    private String header;
    /**
     * Zero means no system contact id; the photo getters build URLs only for a nonzero id.
     */
    private long mContactId;
    protected String displayPhotoUrl;
    /**
     * Unlike the other two URLs, this is used as it is unless null: the constructor's empty string
     * makes getHeadUrl return an empty string without trying the photo URLs.
     */
    protected String headUrl;
    protected String photoUrl;
    // Characters that put a name under the "#" header
    static Set<Character> specialChars;

    public SysContact() {
        super();
        this.phones = new ArrayList<ContactDataItem>();
        this.emails = new ArrayList<ContactDataItem>();
        this.organizations = new ArrayList<ContactOrganization>();
        this.extraData = new ArrayList<ContactDataItem>();
        this.pinyin = "";
        this.header = "";
        this.mContactId = 0L;
        this.headUrl = "";
        this.photoUrl = "";
        this.displayPhotoUrl = "";
    }

    public static ContactDataItem[] toDataArray(final List<ContactDataItem> list) {
        final ContactDataItem[] array = new ContactDataItem[list.size()];
        list.toArray(array);
        return array;
    }

    public static ContactOrganization[] toOrgArray(final List<ContactOrganization> list) {
        final ContactOrganization[] array = new ContactOrganization[list.size()];
        list.toArray(array);
        return array;
    }

    public static String buildPhotoUrl(final long n) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.CONTENT_URI, n), "photo").toString();
    }

    public static String buildDisplayPhotoUrl(final long n) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.CONTENT_URI, n), "display_photo").toString();
    }

    /**
     * ContactDetail's familyName and givenName carry the photo and display photo URLs, the same
     * way toFullSnapshot writes them. The lists come from Arrays.asList, so they become fixed-size
     * views of the detail's arrays, and add or remove on them throws afterwards.
     */
    public void loadSnapshot(final ContactDetail detail) {
        this.rawContactId = detail.rawContactId;
        this.displayName = detail.displayName;
        this.phones = Arrays.asList(detail.phones);
        this.emails = Arrays.asList(detail.emails);
        this.organizations = Arrays.asList(detail.organizations);
        this.extraData = Arrays.asList(detail.websites);
        // This must come before the two URL setters, because setContactId sets both URLs to null
        // and would otherwise wipe the values just copied.
        this.setContactId(detail.contactId);
        this.setPhotoUrl(detail.familyName);
        this.setDisplayPhotoUrl(detail.givenName);
        this.setPinyin(detail.pinyin);
    }

    public String getDisplayPhotoUrl() {
        // A URL is built and kept only for a nonzero id whose stored value TextHelper reports
        // empty; with id 0 a null value is returned as an empty string.
        if (0L != this.mContactId && TextHelper.isEmpty(this.displayPhotoUrl)) {
            this.displayPhotoUrl = buildDisplayPhotoUrl(this.mContactId);
        }
        String displayPhotoUrl;
        if (this.displayPhotoUrl != null) {
            displayPhotoUrl = this.displayPhotoUrl;
        } else {
            displayPhotoUrl = "";
        }
        return displayPhotoUrl;
    }

    /**
     * Returns the first phone of type 2 or 17 and, unlike getPhoneNumber, does not fall back to
     * another phone, so a contact with only other types gets an empty string.
     */
    public String getMobilePhone() {
        if (this.phones.isEmpty()) {
            return "";
        }
        String value = null;
        final Iterator<ContactDataItem> iterator = this.phones.iterator();
        while (iterator.hasNext()) {
            final ContactDataItem contactDataItem = iterator.next();
            if (2 == contactDataItem.type || 17 == contactDataItem.type) {
                value = contactDataItem.value;
                break;
            }
        }
        if (value != null) {
            return value;
        }
        return "";
    }

    /**
     * Picks the first email of type 4 or 2, else the first email value seen; for [work type 1,
     * home type 2] the home address wins.
     */
    public String getEmail() {
        if (this.emails.isEmpty()) {
            return "";
        }
        String matched = null;
        String first = null;
        final Iterator<ContactDataItem> iterator = this.emails.iterator();
        while (iterator.hasNext()) {
            final ContactDataItem contactDataItem = iterator.next();
            if (first == null) {
                first = contactDataItem.value;
            }
            if (4 == contactDataItem.type || 2 == contactDataItem.type) {
                matched = contactDataItem.value;
                break;
            }
        }
        if (matched != null) {
            return matched;
        }
        if (first != null) {
            return first;
        }
        return "";
    }

    /**
     * Net effect: the entry used is the first organization of type 1, else the first organization.
     * For [A type 0, B type 1] the break picks B. For [A type 0] the loop ends with chosen null
     * and fallback A, so A is used.
     */
    public String getOrgInfo() {
        if (this.organizations.isEmpty()) {
            return "";
        }
        ContactOrganization first = null;
        ContactOrganization fallback = null;
        final Iterator<ContactOrganization> iterator = this.organizations.iterator();
        ContactOrganization chosen;
        // Each pass shifts first into fallback and fallback into chosen,
        // so on a normal exit chosen holds nothing new and the type-1 break sets both
        // directly.
        while (true) {
            chosen = fallback;
            fallback = first;
            if (!iterator.hasNext()) {
                break;
            }
            final ContactOrganization current = iterator.next();
            ContactOrganization firstSoFar;
            if ((firstSoFar = first) == null) {
                firstSoFar = current;
            }
            if (1 == current.type) {
                chosen = current;
                fallback = firstSoFar;
                break;
            }
            first = firstSoFar;
        }
        if (chosen == null) {
            chosen = fallback;
        }
        if (fallback == null) {
            return "";
        }
        // From the chosen entry, the first non-empty of title, department and organization name is
        // returned.
        if (!TextHelper.isEmpty(chosen.title)) {
            return chosen.title;
        }
        if (!TextHelper.isEmpty(chosen.department)) {
            return chosen.department;
        }
        if (!TextHelper.isEmpty(chosen.organization)) {
            return chosen.organization;
        }
        return "";
    }

    /**
     * The fallbacks run only when headUrl is null: first the display photo URL, then the photo
     * URL, then an empty string.
     */
    protected String getHeadUrl() {
        String s;
        if (this.headUrl == null) {
            final String displayPhotoUrl = this.getDisplayPhotoUrl();
            if (!TextHelper.isEmpty(displayPhotoUrl)) {
                s = displayPhotoUrl;
            }
            else {
                final String photoUrl = this.getPhotoUrl();
                String s2;
                if (!TextHelper.isEmpty(photoUrl)) {
                    s2 = photoUrl;
                }
                else {
                    s2 = "";
                }
                s = s2;
            }
        }
        else {
            s = this.headUrl;
        }
        return s;
    }

    public long getContactId() {
        return this.mContactId;
    }

    public long getRawContactId() {
        return this.rawContactId;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public void setDisplayName(final String s) {
        // A null name is stored as an empty string, which keeps calls such as equalsIgnoreCase in
        // updateDisplayName from running on null.
        String displayName = s;
        if (s == null) {
            displayName = "";
        }
        this.displayName = displayName;
    }

    @Override
    public String getPinyin() {
        return this.pinyin;
    }

    // Index header: "#" for names that start with a symbol, otherwise derived from the pinyin
    public String getHeader() {
        if (this.header == null || this.header.length() == 0) {
            // An empty displayName makes charAt(0) throw; the exception is swallowed and the
            // header falls through to the pinyin label.
            try {
                if (SysContact.specialChars.contains(this.displayName.charAt(0))) {
                    this.header = "#";
                    return this.header;
                }
                // When the first character alone is not in the set, the first two characters are
                // tested together by CharSequenceUtil.isSymbol.
                if (this.displayName.length() >= 2 && CharSequenceUtil.isSymbol(this.displayName.subSequence(0, 2))) {
                    this.header = "#";
                    return this.header;
                }
            }
            catch (Exception ex) {}
            // The label is cached until setPinyin clears it, so the pinyin must be set before the
            // header is first read.
            this.header = PinyinUtil.getIndexLabel(this.pinyin);
        }
        return this.header;
    }

    /**
     * Returns the first phone of type 2 or 17, else the first phone value; for [home "123" type 1,
     * "456" type 2] it gives "456", and with only the home entry it gives "123".
     */
    public String getPhoneNumber() {
        if (this.phones.isEmpty()) {
            return "";
        }
        String matched = null;
        String first = null;
        final Iterator<ContactDataItem> iterator = this.phones.iterator();
        while (iterator.hasNext()) {
            final ContactDataItem contactDataItem = iterator.next();
            if (first == null) {
                first = contactDataItem.value;
            }
            if (2 == contactDataItem.type || 17 == contactDataItem.type) {
                matched = contactDataItem.value;
                break;
            }
        }
        if (matched != null) {
            return matched;
        }
        if (first != null) {
            return first;
        }
        return "";
    }

    public List<ContactOrganization> getOrganizations() {
        return this.organizations;
    }

    public ContactSummary toSummary() {
        final ContactSummary contactSummary = new ContactSummary();
        contactSummary.contactId = this.mContactId;
        contactSummary.rawContactId = this.rawContactId;
        contactSummary.displayName = this.displayName;
        contactSummary.photoUrl = this.getPhotoUrl();
        // An empty photo URL, as with id 0, is replaced by the head URL.
        if (TextHelper.isEmpty(contactSummary.photoUrl)) {
            contactSummary.photoUrl = this.getHeadUrl();
        }
        contactSummary.pinyin = this.pinyin;
        contactSummary.header = this.getHeader();
        final int size = this.phones.size();
        // The nicknames field carries the phone values, one per phone and in list order.
        contactSummary.nicknames = new String[size];
        for (int i = 0; i < size; ++i) {
            contactSummary.nicknames[i] = this.phones.get(i).value;
        }
        return contactSummary;
    }

    public List<String> getPhoneNumbers() {
        final List<String> list = new ArrayList<String>();
        final Iterator<ContactDataItem> iterator = this.phones.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().value);
        }
        return list;
    }

    // The Contact view of the whole contact, as ContactItem2 gives it for one of its phones.
    @Override
    public long getRowId() {
        return getContactId();
    }

    @Override
    public long getVid() {
        // Returns rawContactId; LocalContact does not override this, so its own vid field is not
        // what this returns.
        return getRawContactId();
    }

    @Override
    public String getInitial() {
        return getHeader();
    }

    @Override
    public String getValue() {
        return getPhoneNumber();
    }

    @Override
    public List<ContactOrganization> getSegments() {
        return getOrganizations();
    }

    @Override
    public ContactSummary getSearchKeys() {
        return toSummary();
    }

    @Override
    public List<String> getPhones() {
        return getPhoneNumbers();
    }

    // One entry per phone number; null when there is at most one
    public Contact[] getPhoneContacts() {
        final int size = this.phones.size();
        if (size <= 1) {
            return null;
        }
        // Any exception while building the items returns null instead of a partial array.
        try {
            final Contact[] array = new Contact[size];
            for (int i = 0; i != size; ++i) {
                array[i] = new ContactItem2(this, i);
            }
            return array;
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Carries only ids, name, pinyin, header and phones; emails, organizations, extra data and
     * photo URLs are left out.
     */
    public ContactDetail toBasicSnapshot() {
        final ContactDetail contactDetail = new ContactDetail();
        contactDetail.contactId = this.mContactId;
        contactDetail.rawContactId = this.rawContactId;
        contactDetail.displayName = this.displayName;
        contactDetail.pinyin = this.pinyin;
        contactDetail.header = this.getHeader();
        contactDetail.phones = toDataArray(this.phones);
        return contactDetail;
    }

    public ContactDetail toFullSnapshot() {
        final ContactDetail contactDetail = new ContactDetail();
        contactDetail.contactId = this.mContactId;
        contactDetail.rawContactId = this.rawContactId;
        contactDetail.displayName = this.displayName;
        // familyName and givenName carry the photo and display photo URLs, each falling back to
        // the head URL when empty, the layout loadSnapshot reads back.
        contactDetail.familyName = this.getPhotoUrl();
        if (TextHelper.isEmpty(contactDetail.familyName)) {
            contactDetail.familyName = this.getHeadUrl();
        }
        contactDetail.givenName = this.getDisplayPhotoUrl();
        if (TextHelper.isEmpty(contactDetail.givenName)) {
            contactDetail.givenName = this.getHeadUrl();
        }
        contactDetail.pinyin = this.pinyin;
        contactDetail.header = this.getHeader();
        contactDetail.phones = toDataArray(this.phones);
        contactDetail.emails = toDataArray(this.emails);
        contactDetail.organizations = toOrgArray(this.organizations);
        // The extra data list travels in the websites field, the one loadSnapshot reads it from.
        contactDetail.websites = toDataArray(this.extraData);
        return contactDetail;
    }

    public List<String> getEmails() {
        final List<String> list = new ArrayList<String>();
        final Iterator<ContactDataItem> iterator = this.emails.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next().value);
        }
        return list;
    }

    public boolean hasPhone(final String s) {
        if (s != null && !this.phones.isEmpty()) {
            // The argument and each stored value are reduced to dial characters before comparing.
            final String extractDialChars = PhoneNumbers.extractDialChars(s);
            final Iterator<ContactDataItem> iterator = this.phones.iterator();
            while (iterator.hasNext()) {
                if (extractDialChars.equals(PhoneNumbers.extractDialChars(iterator.next().value))) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getPhotoUrl() {
        // The same lazy building as getDisplayPhotoUrl, with the "photo" path instead of
        // "display_photo".
        if (0L != this.mContactId && TextHelper.isEmpty(this.photoUrl)) {
            this.photoUrl = buildPhotoUrl(this.mContactId);
        }
        String photoUrl;
        if (this.photoUrl != null) {
            photoUrl = this.photoUrl;
        } else {
            photoUrl = "";
        }
        return photoUrl;
    }

    protected void setPhotoUrl(final String photoUrl) {
        this.photoUrl = photoUrl;
    }

    protected void setDisplayPhotoUrl(final String displayPhotoUrl) {
        this.displayPhotoUrl = displayPhotoUrl;
    }

    public void setContactId(final long contactId) {
        // Both URLs are set to null so the getters build fresh ones for the new id on their next
        // call.
        this.mContactId = contactId;
        this.photoUrl = null;
        this.displayPhotoUrl = null;
    }

    public void updateDisplayName(final String displayName) {
        if (displayName == null) {
            return;
        }
        // Names equal apart from case count as unchanged, so renaming "alice" to "Alice" keeps the
        // old name and pinyin.
        if (this.displayName.equalsIgnoreCase(displayName)) {
            return;
        }
        this.displayName = displayName;
        this.setPinyin(PinYinMatch.getPinyin(displayName));
    }

    public void setPinyin(final String pinYin) {
        this.pinyin = pinYin;
        // Clearing the header makes the next getHeader derive it from this pinyin.
        this.header = null;
    }

    public void setHeadUrl(final String s) {
        this.headUrl = s;
    }

    @Override
    public String toString() {
        try {
            // If building the snapshot throws, the raw contact id still identifies the contact in
            // the output.
            return this.toFullSnapshot().toString().replace('\n', ' ');
        }
        catch (Exception ex) {
            return "BAD SysContact#" + this.rawContactId;
        }
    }

    public String getPhoneExcept(final String... excluded) {
        if (this.phones.isEmpty()) {
            return "";
        }
        // Matches by exact string equality on the stored values, returning the first phone not
        // excluded, or an empty string when all are excluded.
        final List<String> excludedList = Arrays.asList(excluded);
        String value = null;
        final Iterator<ContactDataItem> iterator = this.phones.iterator();
        while (iterator.hasNext()) {
            final ContactDataItem contactDataItem = iterator.next();
            if (!excludedList.contains(contactDataItem.value)) {
                value = contactDataItem.value;
                break;
            }
        }
        if (value != null) {
            return value;
        }
        return "";
    }

    static {
        SysContact.specialChars = new HashSet<Character>();
        final StringBuilder sb = new StringBuilder();
        // Each character of this literal, and of the app resource string appended next, becomes a
        // member of the set, so the set also depends on the loaded resources.
        sb.append(">=<+~}|{`_]\\[@?;:/.,*) (&%$#\"!-'");
        sb.append(AppUtil.getString(2131823327));
        final String string = sb.toString();
        for (int i = 0; i != string.length(); ++i) {
            SysContact.specialChars.add(string.charAt(i));
        }
    }
}

/*
 * Presents one phone number of a SysContact as a Contact entry. The number and search keys are
 * computed lazily on first use, and bind resets both so an instance can be reused for another
 * contact or position.
 */
package unnamed;

import java.util.List;
import unnamed.ContactCache.ContactOrganization;
import unnamed.ContactCache.ContactSummary;

public class ContactItem2 implements Contact {

    private SysContact contact;
    private String value;
    private int position;
    private ContactSummary searchKeys;

    public ContactItem2(SysContact contact, int position) {
        this.bind(contact, position);
    }

    /**
     * The value is resolved first because the search keys copy it. Any failure reading phones at
     * position, such as an out-of-range index, yields an empty string.
     */
    private void ensureLoaded() {
        if (value == null) {
            try {
                value = this.contact.phones.get(position).value;
            } catch (Exception e) {
                value = "";
            }
        }

        if (this.searchKeys == null) {
            this.searchKeys = this.contact.toSummary();
            // Replaces the summary's nicknames with just this number, so each entry's search keys
            // carry its own phone.
            this.searchKeys.nicknames = new String[]{this.value};

        }
    }

    public void bind(SysContact contact, int position) {
        this.contact = contact;
        this.position = position;
        value = null;
        this.searchKeys = null;
    }

    @Override
    public long getRowId() {
        // The row id is the contact id, while getVid returns the raw contact id.
        return this.contact.getContactId();
    }

    @Override
    public long getVid() {
        return this.contact.getRawContactId();
    }

    @Override
    public String getPinyin() {
        return this.contact.getPinyin();
    }

    @Override
    public String getInitial() {
        return this.contact.getHeader();
    }

    @Override
    public String getValue() {
        ensureLoaded();
        return this.value;
    }

    @Override
    public List<ContactOrganization> getSegments() {
        return this.contact.getOrganizations();
    }

    @Override
    public ContactSummary getSearchKeys() {
        ensureLoaded();

        return this.searchKeys;
    }

    @Override
    public List<String> getPhones() {
        return this.contact.getPhoneNumbers();
    }

    @Override
    public String getDisplayName() {
        return this.contact.getDisplayName();
    }

    @Override
    public void setDisplayName(String name) {
        this.contact.setDisplayName(name);
    }

}

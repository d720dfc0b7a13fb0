/*
 * Adapts a Contact and one nickname index to ContactInfo. It loads the contact's summary, phone
 * list, normalized alias and location lazily and caches each until bind is called again. The
 * summary is fetched once, and its nicknames array is cut down to the single entry at index. That
 * entry serves as the phone number for getPhone and getAlias, and it feeds the derived department
 * id.
 */
package unnamed;

import com.tencent.pb.pstn.api.IPstn;

import java.util.Arrays;
import java.util.List;
import unnamed.ContactCache.ContactSummary;

public class PhoneContact implements ContactInfo {
    private Contact contact;
    private ContactSummary info;
    private List<String> tags;
    private String detailLocation;

    private int index;

    private String searchKey;

    private void loadInfo() {
        if (null == info) {
            info = contact.getSearchKeys();
            try {
                // Copies one element starting at index. An index equal to the array length yields
                // a one-element array holding null. A larger or negative index throws, and the
                // nickname then becomes the empty literal.
                info.nicknames = Arrays.copyOfRange(info.nicknames, index, index + 1);
                if (StringUtil2.isEmpty(info.nicknames[0])) {
                    info.nicknames[0] = "";
                }
            } catch (Exception e) {
                Logger3.t("PhoneContactProxy", "inflateBaseInfo err, index: ", index, e);
                info.nicknames = new String[]{""};
            }
        }
    }

    /**
     * Tags are the contact's phone list, fetched once. A null contact leaves them null, so the
     * next call tries again.
     */
    private void loadTags() {
        if (null == tags) {
            if (null != contact) {
                tags = contact.getPhones();
            }
        }
    }

    public PhoneContact(Contact contact, int index) {
        this.bind(contact, index);
    }

    /**
     * Clears the cached summary, tags, alias and location, so the next getter reloads them for the new
     * contact and index.
     */
    public void bind(Contact contact, int index) {
        this.contact = contact;
        this.index = index;
        this.info = null;
        this.tags = null;
        this.searchKey = null;
        detailLocation = null;
    }

    @Override
    public long getVid() {
        loadInfo();
        return info.contactId;
    }

    @Override
    public long getCorpId() {
        return contact.getVid();
    }

    @Override
    public boolean isExternal() {
        loadInfo();
        // Compares by reference with the empty literal that loadInfo stores when the chosen
        // nickname was empty or out of range.
        return "" == info.nicknames[0];
    }

    @Override
    public String getDisplayName() {
        String title = contact.getDisplayName();
        // Falls back to the phone nickname when the contact has no display name.
        return StringUtil2.isEmpty(title) ? getPhone() : title;
    }

    @Override
    public String getSignature() {
        loadInfo();
        return info.desc;
    }

    @Override
    public String getHeadUrl() {
        loadInfo();
        return info.photoUrl;
    }

    @Override
    public String getPhone() {
        loadInfo();
        return info.nicknames[0];
    }

    @Override
    public String getEmail() {
        return contact.getInitial();
    }

    @Override
    public int getSource() {
        loadInfo();
        return info.source;
    }

    @Override
    public List<String> getTags() {
        loadTags();
        return tags;
    }

    @Override
    public long getDepartmentId() {
        // Source 1 uses the contact id directly. Other sources add the hash of the phone nickname;
        // for example, id 100 with phone "1" (hash 49) gives 149.
        if (1 == getSource()) {
            return getVid();
        }
        return getVid() + getPhone().hashCode();
    }

    @Override
    public String getAlias() {
        // Computed once from the phone's dial characters, normalized as a mobile number, and
        // cached until bind.
        if (null == searchKey) {
            searchKey = PhoneNumbers.normalizeMobile(PhoneNumbers.extractDialChars(getPhone()));
        }
        return searchKey;
    }

    @Override
    public String getNickname() {
        // A failed lookup is swallowed and leaves the cache null, so the next call tries again.
        try {
            if (null == detailLocation) {
                detailLocation = IPstn.get().getDetailLocation(getAlias());
            }
        } catch (Exception e) {
            /* ignore */
        }
        return detailLocation;
    }
}

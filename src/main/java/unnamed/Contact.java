/*
 * Read access to one contact entry for search and lists; ContactItem2 implements it over a
 * SysContact and one of its phones.
 */
package unnamed;

import java.util.List;
import unnamed.ContactCache.ContactOrganization;
import unnamed.ContactCache.ContactSummary;

public interface Contact {
    long getRowId();

    long getVid();

    String getPinyin();

    String getInitial();

    String getValue();

    List<ContactOrganization> getSegments();

    ContactSummary getSearchKeys();

    List<String> getPhones();

    String getDisplayName();

    void setDisplayName(String name);
}

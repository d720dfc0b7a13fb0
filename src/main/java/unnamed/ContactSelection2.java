/*
 * Contact selection set from a contact item list, read as items or ids.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface ContactSelection2 {
    void setContacts(List<IContactItem> list);

    long[] getContactIds();

    List<IContactItem> getContacts();
}

/*
 * Pairs a contact item with the long key that RecencyComparator sorts on, larger first.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

public class SortedContact
{
  public long sortKey = 0L;
  public ContactItem mContactItem = null;
  
  public SortedContact(long sortKey, ContactItem contactItem)
  {
    this.sortKey = sortKey;
    this.mContactItem = contactItem;
  }
}

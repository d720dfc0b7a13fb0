/*
 * Wraps cloud-disk entries as list rows tied to an owner id, then ranks and labels each row
 * relative to that owner. wrapAll and unwrapAll convert between the two list forms and keep the
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiskMemberEntry
  extends ListEntry
{
  public CloudDiskEntry file;
  public long ownerId;
  
  DiskMemberEntry() {}
  
  public static List<DiskMemberEntry> wrapAll(List<CloudDiskEntry> files, long ownerId)
  {
    ArrayList result = new ArrayList();
    Iterator iterator = files.iterator();
    while (iterator.hasNext())
    {
      DiskMemberEntry entry = new DiskMemberEntry();
      entry.ownerId = ownerId;
      entry.file = ((CloudDiskEntry)iterator.next());
      result.add(entry);
    }
    return result;
  }
  
  public static List<CloudDiskEntry> unwrapAll(List<DiskMemberEntry> entries)
  {
    ArrayList result = new ArrayList();
    Iterator iterator = entries.iterator();
    while (iterator.hasNext()) {
      result.add(((DiskMemberEntry)iterator.next()).file);
    }
    return result;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }
  
  @Override
  public String getName()
  {
    if (this.file == null) {
      return "";
    }
    return this.file.displayName;
  }
  
  /**
   * Lower values rank first: -2 for the owner's own entry (owner id above 0 and matched), -1 for a
   * search result, 0 for a department, 1 otherwise. For example, owner 7 matched by an entry that
   * also came from search still gives -2.
   */
  public int getPriority()
  {
    long l = this.ownerId;
    if ((l > 0L) && (this.file.matchesId(l))) {
      return -2;
    }
    if (this.file.isFromSearch()) {
      return -1;
    }
    if (this.file.isDepartment()) {
      return 0;
    }
    return 1;
  }
  
  /**
   * Checks run in the same order as getPriority, so the owner label takes precedence over the
   * search and department labels.
   */
  @Override
  public String getStatusText()
  {
    if ((this.file.isAdmin()) && (this.file.matchesId(this.ownerId))) {
      return AppContext2.getString(2131823354);
    }
    long l = this.ownerId;
    if ((l > 0L) && (this.file.matchesId(l))) {
      return AppContext2.getString(2131823354);
    }
    if (this.file.isFromSearch()) {
      return AppContext2.getString(2131823356);
    }
    if (this.file.isDepartment()) {
      return AppContext2.getString(2131823355);
    }
    return super.getStatusText();
  }
}

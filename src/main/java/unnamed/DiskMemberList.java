/*
 * Iterates the cloud-disk entries behind a list of member rows and yields each row's file in
 * order. The rows are copied into a new list at creation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiskMemberList
  implements Iterable<CloudDiskEntry>
{
  private ArrayList<DiskMemberEntry> members = new ArrayList();
  
  DiskMemberList() {}
  
  public static DiskMemberList of(List<DiskMemberEntry> members)
  {
    DiskMemberList list = new DiskMemberList();
    // A null list gives an empty DiskMemberList.
    if (members != null) {
      list.members.addAll(members);
    }
    return list;
  }
  
  @Override
  public Iterator<CloudDiskEntry> iterator()
  {
    return new Iterator()
    {
      // The size is read once, when iteration starts. Rows are only added inside of, so the count
      // stays valid.
      int cnt = DiskMemberList.this.members.size();
      int i = 0;
      
      @Override
      public boolean hasNext()
      {
        return this.i < this.cnt;
      }
      
      public CloudDiskEntry nextEntry()
      {
        ArrayList members = DiskMemberList.this.members;
        int i = this.i;
        this.i = (i + 1);
        return ((DiskMemberEntry)members.get(i)).file;
      }
      
      @Override
      public Object next()
      {
        return nextEntry();
      }
      
      @Override
      public void remove() {}
    };
  }
}

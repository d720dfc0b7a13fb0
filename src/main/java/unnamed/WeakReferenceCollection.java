/*
 * Keeps items only through WeakReferences, so this collection does not keep them alive. add stores
 * an item only if no held reference currently points to an equal object, and remove drops every
 * reference to an equal object.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class WeakReferenceCollection<T>
{

  private static String TAG;
  /**
   * WeakReference compares by identity, so the set cannot spot equal items by itself; add and
   * remove scan with equals instead.
   */
  private Collection<WeakReference<T>> references = null;

  static
  {
    TAG = "WeakReferenceCollection";
  }

  public WeakReferenceCollection()
  {
    this(null);
  }

  /**
   * A supplied collection is used as is, so the caller shares it with this object.
   */
  public WeakReferenceCollection(Collection<WeakReference<T>> references)
  {
    if (references == null)
      this.references = new HashSet();
    else
      this.references = references;
  }

  public void add(T item)
  {
    if (item == null)
      return;
    boolean found = false;
    Iterator iterator = this.references.iterator();
    while (iterator.hasNext())
    {
      found = item.equals(((WeakReference)iterator.next()).get());
      if (found)
        break;
    }
    if (!found)
      this.references.add(new WeakReference(item));
    Logger3.d(TAG,new Object[] { "add", AppContext2.describe(this.references), Boolean.valueOf(found), item });
  }

  public Iterator<WeakReference<T>> getIterator()
  {
    return this.references.iterator();
  }

  public void remove(T item)
  {
    if (item == null)
      return;
    Iterator iterator = this.references.iterator();
    while (iterator.hasNext())
    {
      if (!item.equals(((WeakReference)iterator.next()).get()))
        continue;
      // Removal goes through the iterator so the scan can continue, dropping every matching
      // reference and logging each one.
      iterator.remove();
      Logger3.d(TAG,new Object[] { "remove", AppContext2.describe(this.references), item });
    }
  }
}

package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holds weak references so listed objects can still be garbage-collected; cleared references stay
 * in the collection until removed.
 */
public class WeakReferenceCollection<T>
{

  private static String TAG;
  private Collection<WeakReference<T>> references = null;

  static
  {
    TAG = "WeakReferenceCollection";
  }

  public WeakReferenceCollection()
  {
    this(null);
  }

  public WeakReferenceCollection(Collection<WeakReference<T>> paramCollection)
  {
    if (paramCollection == null)
      this.references = new HashSet();
    else
      this.references = paramCollection;
  }

  /**
   * Ignores null and adds only when no live referent equals the argument, so equal objects are
   * stored once.
   */
  public void add(T paramT)
  {
    if (paramT == null)
      return;
    boolean bool = false;
    Iterator localIterator = this.references.iterator();
    while (localIterator.hasNext())
    {
      bool = paramT.equals(((WeakReference)localIterator.next()).get());
      if (bool)
        break;
    }
    if (!bool)
      this.references.add(new WeakReference(paramT));
    Logger3.d(TAG,new Object[] { "add", AppContext2.describe(this.references), Boolean.valueOf(bool), paramT });
  }

  public Iterator<WeakReference<T>> getIterator()
  {
    return this.references.iterator();
  }

  /**
   * Removes every reference whose referent equals the argument, not just the first; cleared
   * references never match and are left in place.
   */
  public void remove(T paramT)
  {
    if (paramT == null)
      return;
    Iterator localIterator = this.references.iterator();
    while (localIterator.hasNext())
    {
      if (!paramT.equals(((WeakReference)localIterator.next()).get()))
        continue;
      localIterator.remove();
      Logger3.d(TAG,new Object[] { "remove", AppContext2.describe(this.references), paramT });
    }
  }
}

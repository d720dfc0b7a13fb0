package unnamed;

/**
 * An abstract lazy-load singleton using double-checked locking.
 * <p/>
 * Concrete singletons implement {@link #createInstance()}, which is called
 * at most once per holder even when {@link #get()} is called from multiple
 * threads.
 *
 * @param <T> class of singleton.
 */
public abstract class LazySingleton<T> {
  // volatile so that the published instance is visible to all threads.
  private volatile T mInstance;

  /**
   * Reads the volatile field once into a local, so the fast path returns without taking the lock
   * once an instance is published.
   */
  public final T get() {
    T instance = mInstance;
    if (instance == null) {
      // Check again under the lock so only one thread creates the instance.
      synchronized (this) {
        if ((instance = mInstance) == null) {
          // If this throws or returns null, mInstance stays null and a later get() calls
          // createInstance() again.
          instance = createInstance();
          mInstance = instance;
        }
      }
    }
    return instance;
  }

  protected abstract T createInstance();

}

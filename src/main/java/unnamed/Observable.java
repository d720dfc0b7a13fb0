/*
 * Holds a value with at most one observer. observe replaces any earlier observer, and
 * notifyChanged passes the current value to the observer if one is set.
 */
package unnamed;

public class Observable<T> {

  protected T value = null;

  private Observer2<T> observer;

  public void observe(Observer2<T> parent) {
    this.observer = parent;
  }

  public T getValue() {
    return this.value;
  }

  public boolean hasValue() {
    return getValue() != null;
  }

  protected void setValue(T value) {

  }

  protected void notifyChanged() {
    if (this.observer != null) {
      this.observer.onChanged(this.value);
    }
  }

  public interface Observer2<T> {
    void onChanged(T value);
  }
}

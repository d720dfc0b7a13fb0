/*
 * Makes Observable writable: storing a value always notifies its observer.
 */
package unnamed;

public class ValueHolder2<T> extends Observable<T> {

  @Override
  public void setValue(T value) {
    this.value = value;
    notifyChanged();
  }
}

/*
 * Abstract single-method callback that receives one value of type T.
 */
package unnamed;

public abstract class Callback3<T> {
    public abstract void call(T value);
}

/*
 * Mutable box holding one value of type T in its public field.
 */
package unnamed;

public class Holder<T> {
    public T val;
}

/*
 * Holds two public, mutable values, which are both null after the no-argument constructor.
 */
package unnamed;

public class Pair3<F, S> {

    public F first;
    public S second;

    public Pair3() {

    }

    public Pair3(F f, S s) {
        first = f;
        second = s;
    }
}

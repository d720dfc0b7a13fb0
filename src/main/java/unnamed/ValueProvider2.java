/*
 * Declares two size queries: a plain getter, and one computed from a minimum value and a limit.
 */
package unnamed;

public interface ValueProvider2 {

  int getSize() ;

    int computeSize(int minValue, int maxLimit);
}

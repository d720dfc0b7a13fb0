/*
 * Plain holder for one integer type value, written and read directly.
 */
package unnamed;

public class TypedItem2 {
  public int type;
}

/*
 * Pairs an integer type tag with an object value of any type.
 */
package unnamed;

public class TypedValue2
{
  public Object object = null;
  public int type = 0;
  
  public TypedValue2(int type, Object object)
  {
    this.type = type;
    this.object = object;
  }
}

/*
 * Immutable list row holding one non-null tag name, built as a ListItem with 4.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TagNameItem
  extends ListItem<Object>
{
  private final String name;
  
  public TagNameItem(String name)
  {
    super(4);
    Intrinsics.checkParameterIsNotNull(name, "name");
    this.name = name;
  }
  
  public final String getName()
  {
    return this.name;
  }
}

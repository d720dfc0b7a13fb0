package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NamedItem2
  extends ListItem<Object>
{
  private final String name;
  
  public NamedItem2(String name)
  {
    // Passes 4 to ListItem; name must be non-null.
    super(4);
    Intrinsics.checkParameterIsNotNull(name, "name");
    this.name = name;
  }
  
  public final String getName()
  {
    return this.name;
  }
}

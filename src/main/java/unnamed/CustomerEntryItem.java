/*
 * Immutable list row for a customer entry, built as a ListItem with 3. It holds the entry's vid,
 * name, source text, source type and icon resource string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CustomerEntryItem
  extends ListItem<Object>
{
  private final String source;
  private final int sourceType;
  private final String iconRes;
  private final String name;
  private final long vid;
  
  public CustomerEntryItem(long vid, String name, String source, int sourceType, String iconRes)
  {
    // Passes 3 to ListItem, where TagNameItem passes 4.
    super(3);
    // A null name, source or iconRes fails here before any field is set. vid and sourceType are
    // primitives and need no check.
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(source, "soure");
    Intrinsics.checkParameterIsNotNull(iconRes, "iconRes");
    this.vid = vid;
    this.name = name;
    this.source = source;
    this.sourceType = sourceType;
    this.iconRes = iconRes;
  }
  
  public final String getSource()
  {
    return this.source;
  }
  
  public final int getSourceType()
  {
    return this.sourceType;
  }
  
  public final String getIconRes()
  {
    return this.iconRes;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final long getVid()
  {
    return this.vid;
  }
}

/*
 * Pairs a menu id with the factory that builds its MenuItemAction.
 */
package unnamed;

public class MenuEntry<T extends ActionParams<T, ?>>
{
  public final MenuItemAction.MenuItemFactory<T> factory;
  public final int menuId;
  
  public MenuEntry(int id, MenuItemAction.MenuItemFactory<T> f)
  {
    this.menuId = id;
    this.factory = f;
  }
}

/*
 * Receives the params created when a menu action is clicked.
 */
package unnamed;

public abstract interface MenuItemHost<T extends ActionParams>
{
  public abstract void onSelected(T params);
}

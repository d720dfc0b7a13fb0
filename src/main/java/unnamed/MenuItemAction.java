/*
 * A menu entry that, when clicked, creates fresh params from its factory, attaches its executor
 * and hands the params to its host.
 */
package unnamed;

public abstract class MenuItemAction<T extends ActionParams> {
    private ActionParams.ParamsFactory<T> factory;
    private MenuItemHost<T> listener;
    private ActionExecutor<T, ?> dispatcher;

    public abstract String getTitle();
    public abstract int getItemId();

    public MenuItemAction(ActionParams.ParamsFactory<T> f, MenuItemHost<T> l, ActionExecutor<T, ?> dispatcher) {
      this.factory = f;
      this.listener = l;
      this.dispatcher = dispatcher;
    }

    public boolean canPerformClick() {
      return true;
    }

    public final void performItemClick() {
      Logger.k("MenuItem", new Object[]{"performItemClick id=", getItemId()});
      // Without a factory or a host, the click is only logged.
      if ((factory != null) && (listener != null)) {
        ActionParams ap = (ActionParams)factory.create();
        // This wiring lets sendToTarget on the params reach this action's executor.
        ap.dispatcher = dispatcher;
        ((MenuItemHost<ActionParams>)listener).onSelected(ap);
      }
    }

    public int getIcon() {
      return 0;
    }

    public static abstract interface MenuItemFactory<T extends ActionParams>
    {
      /**
       * Builds the action bound to the given host.
       */
      public abstract MenuItemAction<T> create(MenuItemHost<T> host);
    }
}

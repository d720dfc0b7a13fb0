package unnamed;

/** Ids of the rows of the app's long-press menus. */
public final class MenuItemIds {

    /**
     * A new row needs a value of its own, other than 1.
     */
    public static final int COPY = 1;

    private MenuItemIds() {
    }
}

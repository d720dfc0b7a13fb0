package unnamed;

/**
 * A list row that remembers the view type it was made for, so that a list reuses it only for that type.
 */
public interface ViewTypeAware {

    /**
     * Set once when the row is made; a list compares getViewType before reusing the row.
     */
    void setViewType(int viewType);

    int getViewType();
}

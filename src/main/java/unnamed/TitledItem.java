/*
 * List item of fixed type 2 that only carries a title.
 */
package unnamed;

@Keep
public final class TitledItem extends ListItem<Object> {
    private String title;

    public TitledItem(String title) {
        super(2);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}

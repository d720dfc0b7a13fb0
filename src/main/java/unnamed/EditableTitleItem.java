package unnamed;


/**
 * Title row of type 1; its title must not be null, whether set in the constructor or later.
 */
public final class EditableTitleItem extends ListItem<Object> {
    private String title;

    public EditableTitleItem(String str) {
        super(1);
        Preconditions.checkParameterNotNull(str, "title");
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        Preconditions.checkParameterNotNull(str, "<set-?>");
        this.title = str;
    }
}

package unnamed;

/** An item of a list menu: its text and its id (what the listener tells the items apart by). */
public class ListMenuItem extends LabelItem2 {

    /**
     * id should differ between the items of one menu, or the listener cannot tell them apart.
     */
    public ListMenuItem(CharSequence text, int id) {
        super(text, id);
    }
}

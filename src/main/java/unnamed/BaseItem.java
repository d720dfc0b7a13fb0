package unnamed;

/** A named row of a sectioned list (SectionedListAdapter): the name that it shows and that its section follows. */
public class BaseItem extends ListEntry {

    /**
     * Set by subclasses; getName returns it as it is, null included.
     */
    protected String name;

    @Override
    public String getName() {
        return name;
    }
}

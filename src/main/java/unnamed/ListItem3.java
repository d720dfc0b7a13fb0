package unnamed;

/**
 * mType defaults to 0. Subclasses set their own value, such as CommAppItem with 2.
 */
public class ListItem3 {
    public int mType = 0;

}

package unnamed;

/**
 * A row of the choose lists: the type that the multi-select contracts pass around.
 */
public interface ChooseItemBase {
}

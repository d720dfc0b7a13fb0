package unnamed;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtils {
}

/*
 * Declares an empty subclass that adds nothing to BaseListItem2.
 */
package unnamed;

public class ContactBaseHolder extends BaseListItem2 {
}

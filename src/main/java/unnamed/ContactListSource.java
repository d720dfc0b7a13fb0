/*
 * Gives positional access to a contact list's items, typed as Object.
 */
package unnamed;

public interface ContactListSource {
	Object getItem(int position);
}

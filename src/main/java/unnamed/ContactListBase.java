/*
 * Adds nothing to ContactListEntry; it only gives that type another name.
 */
package unnamed;

public class ContactListBase
  extends ContactListEntry
{
}

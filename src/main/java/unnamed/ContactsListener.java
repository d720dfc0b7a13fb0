/*
 * Callback for a loaded contact list, result code and changed flag.
 */
package unnamed;

import java.util.List;

public interface ContactsListener {
    void onContactsLoaded(int resultCode, List<SysContact> contacts, boolean changed);
}

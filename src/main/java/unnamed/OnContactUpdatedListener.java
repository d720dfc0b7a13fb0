/*
 * Callback for contact changes, given a count, the added items and a list of removed entries as
 * strings.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

public interface OnContactUpdatedListener {
    void onContactUpdated(int count, List<IContactItem> added, List<String> removed);
}

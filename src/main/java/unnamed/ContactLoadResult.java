/*
 * Result handed from a contact loader to the manager. The default is unchanged with an empty list;
 * the list constructor marks it changed and swaps a null list for an empty one, and toString
 * reports size 0 for a null list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContactLoadResult {
    public boolean finished = false;
    public boolean changed = false;
    public List<SysContact> contacts = new ArrayList<SysContact>(0);

    public ContactLoadResult() {
    }

    public ContactLoadResult(List<SysContact> contacts) {
        if (contacts == null) {
            contacts = new ArrayList<SysContact>(0);
        }

        this.changed = true;
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContactLoadResult").append(" changed:").append(this.changed)
                .append(" size:").append(this.contacts == null ? 0 : this.contacts.size());

        return sb.toString();
    }
}

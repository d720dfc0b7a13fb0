/*
 * Holds the state of one contact-picking step: the contacts, the selected items, and two
 * id-to-role maps. clear() resets every field to its constructor value so the step can be reused.
 * It empties the existing list and maps rather than replacing them. fillMaps rebuilds both maps
 * from entries, putting departments in checkedIds and all other entries in uncheckedIds.
 */
package unnamed;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactSelection implements StepManager.Clearable {
    public boolean isFinishing = false;
    public CloudDiskRequestProto.ObjectIdProto currentSelection = null;
    public String name = "";
    public IContactItem[] contactItems;
    public ArrayList<IContactItem> selectedItems;
    // key = id   val = role
    public Map<Long, Integer> checkedIds;
    // key = id   val = role
    public Map<Long, Integer> uncheckedIds;
    public CloudDiskEntry currentEntry;
    public boolean loaded;

    public ContactSelection() {
        contactItems = IContact.get().initContactItems(0);
        selectedItems = new ArrayList();
        checkedIds = new HashMap();
        uncheckedIds = new HashMap();
        loaded = false;
    }

    @Override
    public void clear() {
        isFinishing = false;
        currentSelection = null;
        name = "";
        contactItems = IContact.get().initContactItems(0);
        // Same list and map objects are emptied, so anyone holding them sees them empty.
        selectedItems.clear();
        checkedIds.clear();
        uncheckedIds.clear();
        currentEntry = null;
        loaded = false;
    }

    public void fillMaps(ArrayList<CloudDiskEntry> entries) {
        // Both maps are emptied first, so null or empty input leaves them empty. A repeated id
        // keeps the role of its last entry.
        checkedIds.clear();
        uncheckedIds.clear();

        if (entries == null || entries.isEmpty()) {
            return;
        }
        for (CloudDiskEntry entry : entries) {
            if (entry.isDepartment()) {
                checkedIds.put(entry.proto.id, entry.proto.role);
            } else {
                uncheckedIds.put(entry.proto.id, entry.proto.role);
            }
        }
    }
}

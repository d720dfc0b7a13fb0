package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Joins a list's entries that stand for the same contact (the same type and id) into one. */
public class ContactMerger {

    /** The list with each contact once: the first entry of it when keepFirst, else the last (at the first one's place). */
    public static <T extends SelectableItem> List<T> mergeContacts(List<T> items, boolean keepFirst) {
        Map<String, T> merged = new LinkedHashMap<>();
        // A null list gives an empty list.
        if (items != null) {
            for (T item : items) {
                // The key joins type and id with ":", so type 1 and id 23 give "1:23".
                String key = item.getDataType() + ":" + item.getItemId();
                if (!keepFirst || !merged.containsKey(key)) {
                    merged.put(key, item);
                }
            }
        }
        return new ArrayList<>(merged.values());
    }
}

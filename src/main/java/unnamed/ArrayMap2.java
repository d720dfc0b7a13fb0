package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A map in the order its keys were first put, whose entries can also be read by position, as the customer caches
 * walk them.
 */
public class ArrayMap2<K, V> extends LinkedHashMap<K, V> {

    private List<Map.Entry<K, V>> entries;

    private List<Map.Entry<K, V>> entries() {
        if (entries == null) {
            entries = new ArrayList<>(entrySet());
        }
        return entries;
    }

    public K keyAt(int index) {
        return entries().get(index).getKey();
    }

    public V valueAt(int index) {
        return entries().get(index).getValue();
    }

    @Override
    public V put(K key, V value) {
        entries = null;
        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        entries = null;
        return super.remove(key);
    }

    @Override
    public void clear() {
        entries = null;
        super.clear();
    }
}

/*
 * Adds a hash index from key to node on top of a linked map, so containment checks, node lookups
 * and putIfAbsent go through the hash map instead of walking nodes. putIfAbsent and remove update
 * both structures, which keeps them in step.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class KeyedLinkedMap<K, V> extends BaseLinkedMap<K, V> {
    private HashMap<K, Node<K, V>> mIndex = new HashMap();

    public boolean contains(K key) {
        return this.mIndex.containsKey(key);
    }

    protected Node<K, V> findNode(K k) {
        return (Node) this.mIndex.get(k);
    }

    // Returns the entry linked from the node stored for the key
    public Map.Entry<K, V> getEntry(K k) {
        // Returns null for keys not in the index.
        if (contains(k)) {
            return ((Node) this.mIndex.get(k)).mLinkedEntry;
        }
        return null;
    }

    public V putIfAbsent(K key, V v) {
        Node<K, V> existing = findNode(key);
        if (existing != null) {
            // The existing value is returned and the new value is dropped. A null return means the
            // key was just added, or that its stored value is null.
            return existing.mValue;
        }
        this.mIndex.put(key, putNode(key, v));
        return null;
    }

    @Override
    public V remove(K k) {
        V removed = super.remove(k);
        this.mIndex.remove(k);
        return removed;
    }
}

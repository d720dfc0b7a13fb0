package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A map that keeps its entries linked in insertion order; each node also links the entry put
 * before it.
 */
public class BaseLinkedMap<K, V> {

    private final HashMap<K, Node<K, V>> nodes = new HashMap<>();
    private Node<K, V> last;

    /** Adds a node for the key after the last one, or returns the node already there. */
    protected Node<K, V> putNode(K key, V value) {
        // A key already present keeps its old value, and the given one is dropped.
        Node<K, V> node = nodes.get(key);
        if (node != null) {
            return node;
        }
        node = new Node<>(key, value);
        // mLinkedEntry points to the node put before this one, mNext to the one after, and last is
        // the newest.
        node.mLinkedEntry = last;
        if (last != null) {
            last.mNext = node;
        }
        last = node;
        nodes.put(key, node);
        return node;
    }

    /** Unlinks the key's node and returns its value, or null when the key is absent. */
    public V remove(K key) {
        Node<K, V> node = nodes.remove(key);
        if (node == null) {
            return null;
        }
        // Splices the node out, so its neighbours link to each other. A removed newest node hands
        // last to the one before it.
        if (node.mNext != null) {
            node.mNext.mLinkedEntry = node.mLinkedEntry;
        }
        if (node.mLinkedEntry != null) {
            node.mLinkedEntry.mNext = node.mNext;
        }
        if (last == node) {
            last = node.mLinkedEntry;
        }
        // The removed node keeps its own links.
        return node.mValue;
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        final K mKey;
        V mValue;
        Node<K, V> mLinkedEntry;
        Node<K, V> mNext;

        Node(K key, V value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            V old = mValue;
            mValue = value;
            return old;
        }
    }
}

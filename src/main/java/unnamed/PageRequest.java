/*
 * Immutable request that carries a page count. equals and hashCode both use only count, so two
 * requests with the same count act as equal map keys. toString prints the count for logging.
 */
package unnamed;

public final class PageRequest {
    private final int count;

    public PageRequest(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageRequest)) {
            return false;
        }
        return count == ((PageRequest) o).count;
    }

    public int getCount() {
        return this.count;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public String toString() {
        return "DemoRequest(count=" + count + ")";
    }
}

/*
 * Immutable Result carrying loaded data of type DATA, plus a flag saying whether it came from a
 * load-more request. equals, hashCode and toString cover both fields, giving value equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NormalResult<DATA extends Object> extends Result<DATA> {

    private final DATA data;
    private final boolean isLoadMore;

    public final boolean isLoadMore() {
        return this.isLoadMore;
    }

    @Override
    public boolean equals(Object result) {
        if (this != result) {
            if (result instanceof NormalResult) {
                NormalResult value = (NormalResult) result;
                // Null-safe comparison; two null data values count as equal.
                if (Intrinsics.areEqual(data, value.data)) {
                    if (isLoadMore == value.isLoadMore) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final DATA getData() {
        return this.data;
    }

    @Override
    public int hashCode() {
        Object result = this.data;
        int dataHash = result != null ? result.hashCode() : 0;
        int loadMore = this.isLoadMore ? 1 : 0;
        if (loadMore != 0) {
            loadMore = 1;
        }

        int prime = 31;
        // Example: data hash 10 and load-more false give 10 * 31 + 0 = 310; null data hashes as 0.
        return dataHash * prime + loadMore;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The printed label is NormalData, not the class name.
        result.append("NormalData(data=");
        result.append(this.data);
        result.append(", isLoadMore=");
        result.append(this.isLoadMore);
        result.append(")");
        return result.toString();
    }

    public NormalResult(DATA data, boolean isLoadMore) {
        super();
        this.data = data;
        this.isLoadMore = isLoadMore;
    }
}

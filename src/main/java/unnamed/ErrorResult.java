/*
 * Immutable Result for a failed load: an integer error code, a message object of any type, and
 * whether the failure came from loading more. equals, hashCode and toString all cover these three
 * fields, so two errors with the same values compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ErrorResult<DATA extends Object> extends Result<DATA> {
    private final int errorCode;
    private final Object errorMsg;
    private final boolean isLoadMore;

    public ErrorResult(int errorCode, Object errorMsg, boolean isLoadMore) {
        super();
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.isLoadMore = isLoadMore;
    }

    public final Object getErrorMsg() {
        return this.errorMsg;
    }

    public final boolean isLoadMore() {
        return this.isLoadMore;
    }

    @Override
    public boolean equals(Object result) {
        if (this != result) {
            if (result instanceof ErrorResult) {
                ErrorResult value = (ErrorResult) result;
                // areEqual treats two null messages as equal and otherwise calls equals.
                if (errorCode == value.errorCode && Intrinsics.areEqual(errorMsg, value.errorMsg) && isLoadMore == value.isLoadMore)
                    return true;
                return false;
            }
            return false;
        }
        return true;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.errorCode);
        Object msg = this.errorMsg;
        int msgHash = msg != null ? msg.hashCode() : 0;
        int loadMore = this.isLoadMore ? 1 : 0;
        if (loadMore != 0) {
            loadMore = 1;
        }

        int prime = 31;
        // Example: code 5, a null message and load-more true give (5 * 31 + 0) * 31 + 1 = 4806.
        return (result * prime + msgHash) * prime + loadMore;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The printed label is ErrorData, not the class name.
        result.append("ErrorData(errorCode=");
        result.append(this.errorCode);
        result.append(", errorMsg=");
        result.append(this.errorMsg);
        result.append(", isLoadMore=");
        result.append(this.isLoadMore);
        result.append(")");
        return result.toString();
    }
}

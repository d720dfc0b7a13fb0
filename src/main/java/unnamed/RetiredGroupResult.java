/*
 * Immutable result for a retired-group operation: an error code and message, an inherited count, a
 * not-inherited count, and the room ids that could not be inherited. The constructor sets every
 * field once. equals, hashCode and toString each go through the five fields in declaration order.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RetiredGroupResult {
    private final int errorCode;
    private final String errStr;
    private final long inheritedNum;
    private final long cannotInheritedNum;
    private final long[] cannotInheritRoomIds;

    public RetiredGroupResult(int errorCode, String errStr, long inheritedNum, long cannotInheritedNum, long[] cannotInheritRoomIds) {
        // Kotlin's parameter checks reject a null errStr or a null room-id array at construction,
        // so a result never holds null for either.
        Intrinsics.checkParameterIsNotNull(errStr, "errStr");
        Intrinsics.checkParameterIsNotNull(cannotInheritRoomIds, "cannotInheritRoomIds");
        this.errorCode = errorCode;
        this.errStr = errStr;
        this.inheritedNum = inheritedNum;
        this.cannotInheritedNum = cannotInheritedNum;
        this.cannotInheritRoomIds = cannotInheritRoomIds;
    }

    public final String getErrStr() {
        return this.errStr;
    }

    public final long getCannotInheritedNum() {
        return this.cannotInheritedNum;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise null or any other type gives false, and the
        // fields are compared in order, with the first mismatch returning false.
        if (this != obj) {
            if (obj instanceof RetiredGroupResult) {
                RetiredGroupResult getGroupAppAssignRetiredGroupResult = (RetiredGroupResult) obj;
                if ((this.errorCode == getGroupAppAssignRetiredGroupResult.errorCode) && Intrinsics.areEqual(this.errStr, getGroupAppAssignRetiredGroupResult.errStr)) {
                    if (this.inheritedNum == getGroupAppAssignRetiredGroupResult.inheritedNum) {
                        if (!(this.cannotInheritedNum == getGroupAppAssignRetiredGroupResult.cannotInheritedNum) || !Intrinsics.areEqual(this.cannotInheritRoomIds, getGroupAppAssignRetiredGroupResult.cannotInheritRoomIds)) {
                            return false;
                        }
                        return true;
                    }
                }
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
        int errorCodeHash = Integer.hashCode(this.errorCode);
        int hashCode = this.errStr != null ? this.errStr.hashCode() : 0;
        int inheritedNumHash = Long.hashCode(this.inheritedNum);
        // This is the usual chain with multiplier 31. If inheritedNum goes from 7 to 8 and nothing
        // else changes, the hash moves by 31 * 31 = 961, with int overflow wrapping.
        return (((((((errorCodeHash * 31) + hashCode) * 31) + inheritedNumHash) * 31) + Long.hashCode(this.cannotInheritedNum)) * 31) + (this.cannotInheritRoomIds != null ? Arrays.hashCode(this.cannotInheritRoomIds) : 0);
    }

    @Override
    public String toString() {
        // Produces one line that names every field, with the room ids expanded by Arrays.toString,
        // for example [3, 4].
        StringBuilder sb = new StringBuilder();
        sb.append("GroupAppAssignRetiredGroupResult(errorCode=");
        sb.append(this.errorCode);
        sb.append(", errStr=");
        sb.append(this.errStr);
        sb.append(", inheritiedNum=");
        sb.append(this.inheritedNum);
        sb.append(", cannotInheritiedNum=");
        sb.append(this.cannotInheritedNum);
        sb.append(", cannotInheritRoomIds=");
        sb.append(Arrays.toString(this.cannotInheritRoomIds));
        sb.append(")");
        return sb.toString();
    }
}

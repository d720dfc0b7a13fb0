/*
 * Holds a checkin range with two mutable flags, expand and useRange, and compares by value over
 * all three. The range is fixed at construction and must not be null. Only the flags can change
 * afterward.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FaceListParam {
    private final WwAttendanceCommon.CheckinRange range;
    private boolean expand;//是否展开
    private boolean useRange;//是否使用 range

    public FaceListParam(WwAttendanceCommon.CheckinRange range, boolean expand, boolean useRange) {
        // Throws if range is null, so range is non-null for the object's whole life.
        Intrinsics.checkParameterIsNotNull(range, "range");

        this.range = range;
        this.expand = expand;
        this.useRange = useRange;
    }

    public final WwAttendanceCommon.CheckinRange getRange() {
        return this.range;
    }

    public final boolean isExpand() {
        return this.expand;
    }

    public final boolean isUseRange() {
        return this.useRange;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives a quick true. Otherwise the ranges are compared with a null-safe equals,
        // and both flags must match.
        if (this != other) {
            if (other instanceof FaceListParam) {
                FaceListParam that = (FaceListParam)other;
                if (Intrinsics.areEqual(this.range, that.range) && this.expand == that.expand && this.useRange == that.useRange) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result;
        if (this.range != null) {
            result = this.range.hashCode();
        } else {
            result = 0;
        }

        int expandHash = this.expand ? 1 : 0;
        int useRangeHash = this.useRange ? 1 : 0;
        // Example: a range hash of 1 with expand true and useRange false gives (1*31 + 1)*31 + 0 =
        // 992.
        return (result * 31 + expandHash) * 31 + useRangeHash;
    }

    /**
     * The flags feed equals and hashCode, so changing them on an instance already used as a hash
     * key or set member changes its hash.
     */
    public final void setUseRange(boolean useRange) {
        this.useRange = useRange;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public String toString() {
        return "FaceListParam(range=" + this.range + ", expand=" + this.expand + ", useRange=" + this.useRange + ")";
    }
}

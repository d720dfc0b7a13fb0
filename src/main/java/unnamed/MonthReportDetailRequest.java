/*
 * Value key for one staff member's monthly attendance detail query: year, month, vid, type and an
 * optional subType. equals and hashCode compare all five fields, so two requests built from the
 * same values are interchangeable as map keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MonthReportDetailRequest {
    /**
     * Nullable; null takes part in equality and hashing like any other value.
     */
    private final Integer subType;
    private final int month;
    private final int type;
    private final long vid;
    private final int year;

    public MonthReportDetailRequest(int year, int month, long vid, int type, Integer subType) {
        this.year = year;
        this.month = month;
        this.vid = vid;
        this.type = type;
        this.subType = subType;
    }

    public final Integer getSubType() {
        return this.subType;
    }

    /**
     * Identity returns true at once; otherwise the object must be this type with all five fields
     * equal, with subType compared null-safely through Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MonthReportDetailRequest) {
                MonthReportDetailRequest other = (MonthReportDetailRequest) obj;
                if (this.year != other.year || this.month != other.month || this.vid != other.vid || this.type != other.type || !Intrinsics.areEqual(this.subType, other.subType)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getType() {
        return this.type;
    }

    public final long getVid() {
        return this.vid;
    }

    public final int getYear() {
        return this.year;
    }

    /**
     * Folds the fields with multiplier 31, and a null subType adds 0: year 1, month 2, vid 3, type
     * 4, subType null gives ((((1·31+2)·31+3)·31+4)·31) = 986110.
     */
    public int hashCode() {
        int yearHash = Integer.hashCode(this.year);
        int monthHash = Integer.hashCode(this.month);
        int vidHash = Long.hashCode(this.vid);
        int typeHash = Integer.hashCode(this.type);
        Integer subType = this.subType;
        return (((((((yearHash * 31) + monthHash) * 31) + vidHash) * 31) + typeHash) * 31) + (subType != null ? subType.hashCode() : 0);
    }

    public String toString() {
        return "MonthReportDetailRequest(year=" + this.year + ", month=" + this.month + ", vid=" + this.vid + ", type=" + this.type + ", subType=" + this.subType + ")";
    }
}

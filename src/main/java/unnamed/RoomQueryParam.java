/*
 * Immutable query parameters for a room list: list type, group id, an optional KFMemInfo range, an
 * orderby value, an ascending flag and lastPageMaxId. Two parameter objects are equal only when
 * all six fields match, and hashCode folds in the same six fields in the same order, so equal
 * objects hash alike.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RoomQueryParam {
    private final int listType;
    private final long groupId;
    private final WwCustomer.KFMemInfo range;
    private final int orderby;
    private final boolean asc;
    private final long lastPageMaxId;

    /**
     * No argument is checked here. range may be null, and equals, hashCode and toString all accept
     * that.
     */
    public RoomQueryParam(int listType, long groupId, WwCustomer.KFMemInfo range, int orderby, boolean asc, long lastPageMaxId) {
        this.listType = listType;
        this.groupId = groupId;
        this.range = range;
        this.orderby = orderby;
        this.asc = asc;
        this.lastPageMaxId = lastPageMaxId;
    }

    public final int getListType() {
        return this.listType;
    }

    public final WwCustomer.KFMemInfo getRange() {
        return this.range;
    }

    public final int getOrderby() {
        return this.orderby;
    }

    public final boolean isAsc() {
        return this.asc;
    }

    public final long getLastPageMaxId() {
        return this.lastPageMaxId;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false. The
        // range field goes through Intrinsics.areEqual because it may be null.
        if (this != obj) {
            if (obj instanceof RoomQueryParam) {
                RoomQueryParam getGroupAppAssignRetiredGroupReq = (RoomQueryParam) obj;
                if (this.listType == getGroupAppAssignRetiredGroupReq.listType) {
                    if ((this.groupId == getGroupAppAssignRetiredGroupReq.groupId) && Intrinsics.areEqual(this.range, getGroupAppAssignRetiredGroupReq.range)) {
                        if (this.orderby == getGroupAppAssignRetiredGroupReq.orderby) {
                            if (this.asc == getGroupAppAssignRetiredGroupReq.asc) {
                                if (this.lastPageMaxId == getGroupAppAssignRetiredGroupReq.lastPageMaxId) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @Override
    public int hashCode() {
        int listTypeHash = Integer.hashCode(this.listType);
        int groupIdHash = Long.hashCode(this.groupId);
        // A null range hashes as 0, which agrees with Intrinsics.areEqual treating two nulls as
        // equal.
        int hashCode = this.range != null ? this.range.hashCode() : 0;
        int orderbyHash = Integer.hashCode(this.orderby);
        // asc adds 1 or 0. Only lastPageMaxId follows it in the chain, so flipping asc alone
        // changes the hash by exactly 31.
        int ascHash = this.asc ? 1 : 0;
        // Each field's hash is folded in declaration order with multiplier 31, the same order that
        // equals checks.
        return (((((((((listTypeHash * 31) + groupIdHash) * 31) + hashCode) * 31) + orderbyHash) * 31) + ascHash) * 31) + Long.hashCode(this.lastPageMaxId);
    }

    @Override
    public String toString() {
        // Builds a single line that lists all six fields in declaration order. range is appended
        // through its own toString, or as "null" when it is absent.
        StringBuilder sb = new StringBuilder();
        sb.append("GroupAppAssignRetiredGroupReq(listType=");
        sb.append(this.listType);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", range=");
        sb.append(this.range);
        sb.append(", orderby=");
        sb.append(this.orderby);
        sb.append(", asc=");
        sb.append(this.asc);
        sb.append(", lastPageMaxId=");
        sb.append(this.lastPageMaxId);
        sb.append(")");
        return sb.toString();
    }
}

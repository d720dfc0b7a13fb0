/*
 * Holds one page of admin monthly report day rows plus the offset for the next page, with equality
 * and hashing based on the array contents rather than the array reference.
 */
package unnamed

import com.tencent.wework.foundation.model.pb.WwAttendanceModel.AdminStatisticsDayDisplayData
import java.util.Arrays

class AdminMonthReportDetailResp(val dataArray: Array<AdminStatisticsDayDisplayData>?, val nextOffset: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdminMonthReportDetailResp

        // Arrays.equals compares element by element; a null array equals only another null array.
        if (dataArray != null) {
            if (other.dataArray == null) return false
            if (!Arrays.equals(dataArray, other.dataArray)) return false
        } else if (other.dataArray != null) return false
        if (nextOffset != other.nextOffset) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, so hashCode stays consistent with equals.
        var result = if (dataArray != null) Arrays.hashCode(dataArray) else 0
        result = result * 31 + nextOffset.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdminMonthReportDetailResp(dataArray=${Arrays.toString(dataArray)}, nextOffset=$nextOffset)"
    }
}

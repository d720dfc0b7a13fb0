/*
 * Callback that hands one check-in data message to its implementer.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public interface CheckinDataListener {
    void onCheckinData(WwAttendance.CheckinData checkinData);
}

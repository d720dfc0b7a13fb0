/*
 * Carries one scene value between screens in an Intent extra, defaulting to 1.
 */
package unnamed;

import android.content.Intent;

public class AttendanceWifiParams {
    public int scene = 1;

    public static AttendanceWifiParams fromIntent(Intent intent) {
        AttendanceWifiParams attendanceWifiParams = new AttendanceWifiParams();
        // A null Intent or a missing extra leaves the default 1 in place.
        if (intent != null && intent.hasExtra("AttendanceWifiInfoActivity_scene")) {
            attendanceWifiParams.scene = intent.getIntExtra("AttendanceWifiInfoActivity_scene", attendanceWifiParams.scene);
        }
        return attendanceWifiParams;
    }

    public static Intent putIntoIntent(Intent intent, AttendanceWifiParams attendanceWifiParams) {
        // A null Intent gets a new one and null params leave it untouched, so a non-null Intent is
        // always returned.
        Intent result = intent == null ? new Intent() : intent;
        if (attendanceWifiParams != null) {
            result.putExtra("AttendanceWifiInfoActivity_scene", attendanceWifiParams.scene);
        }
        return result;
    }
}

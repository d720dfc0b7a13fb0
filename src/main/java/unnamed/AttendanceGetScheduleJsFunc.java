/*
 * Answers the page's getSchedule call with the current week schedule, read from the shared static
 * holder in AttendanceScheduleJsWebActivity, plus the group id and edit flag fixed at
 * construction. The reply is sent first. Only afterwards does run tell the hosting activity that a
 * schedule was requested, so the page gets its data even when some other activity hosts it.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.controller.AttendanceScheduleJsWebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AttendanceGetScheduleJsFunc extends JsApiHandler {
    private boolean isEdit = false;
    private int groupId = 0;

    public AttendanceGetScheduleJsFunc(JsApiHandler2 apiHandler2, int i, boolean z) {
        super(apiHandler2, "wwapp.attendance.getSchedule");
        this.groupId = i;
        this.isEdit = z;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String str, Bundle bundle) {
        Logger3.v("JSFuncAttendanceGetSchedule", "JSFuncAttendanceGetSchedule.run");
        JSONObject mWeekScheduleSaveParam = AttendanceScheduleJsWebActivity.weekScheduleHolder.getWeekScheduleSaveParam();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", Integer.valueOf(this.groupId));
        hashMap.put("isEdit", Boolean.valueOf(this.isEdit));
        hashMap.put("schedule", mWeekScheduleSaveParam);
        hashMap.put("err_code", Integer.valueOf(0));
        boolean z = true;
        // testEggs is true only in a non-release build where IAttendance's test flag is set;
        // release builds always report false.
        if (BuildConfig.isRelease() || !IAttendance.get().sGetScheduleJSAPITestEgg()) {
            z = false;
        }
        hashMap.put("testEggs", Boolean.valueOf(z));
        notifySuccess(str, hashMap);
        // Without a WebView, a context or a matching activity, no activity is notified;
        // non-release builds show a toast instead.
        if (jsApiHandler2.getWebView() == null || jsApiHandler2.getWebView().getContext() == null || !(jsApiHandler2.getWebView().getContext() instanceof AttendanceScheduleJsWebActivity)) {
            if (!BuildConfig.isRelease()) {
                ToastUtil.show(2131825174, 0);
                return;
            }
            return;
        }
        ((AttendanceScheduleJsWebActivity) jsApiHandler2.getWebView().getContext()).onScheduleRequested();
    }
}

/*
 * Forwards a supply check-in approval status change from the page by publishing it on the
 * event_topic_attendance bus topic, then answers success. Debug builds also show a toast on each
 * call.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import java.util.HashMap;

public class SupplyCheckInStatusApi extends JsApiHandler {

    public SupplyCheckInStatusApi(JsApiHandler2 api) {
        super(api, "wwapp.attendance.onSupplyCheckInApplyStatusChanged");
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        if (BuildConfig.isDebug()) {
            ToastUtil.show("审批补卡申请JSAPI调用了！", 0);
        }

        Logger3.debug("JSFuncSupplyCheckInApplyStatusChange", "wwapp.attendance.onSupplyCheckInApplyStatusChanged");

        try {
            // The bundle's "url" value becomes the operation argument of the published event.
            String status = json.getString("status");
            String operation = json.getString("url");

            Logger3.debug("JSFuncSupplyCheckInApplyStatusChange", "wwapp.attendance.onSupplyCheckInApplyStatusChanged", status, operation);

            // The status string is converted to the attendance int status and published with 2 and
            // 0 as the fixed arguments.
            int nStatus = IAttendance.get().stringStatus2intStatus(status);

            AppContext2.getEventBus().publish("event_topic_attendance", 2, nStatus, 0, operation);

            notifySuccess(callbackId, new HashMap<String, Object>());
        } catch (Throwable t) {
            Logger3.warn("JSFuncSupplyCheckInApplyStatusChange", "wwapp.attendance.onSupplyCheckInApplyStatusChanged", t);
            notifyFail(callbackId);
        }
    }
}

/*
 * Shows a work-log date range picker in a popup over the web view's activity and returns the
 * chosen start and end times to the page. The picker and popup are built on the first call and
 * reused afterwards. Each call overwrites the stored callback id, so a confirm answers only the
 * most recent call. Before showing, the range is seeded from startTime and endTime strings, or
 * from the current time in seconds when they are absent.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;

import java.util.HashMap;
import java.util.Map;

public class JsFuncSelectWorknoteTime extends JsApiHandler implements OnTimeSetListener {
    private WorknoteDatePicker worknoteDatePicker;
    private PopupFrame popupFrame = null;
    private String mCallbackId;

    public JsFuncSelectWorknoteTime(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "wwapp.journal.selectWorknoteTime");
    }

    @Override
    public void onTimeSet(int startTime, int endTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        Logger3.v("JsFuncSelectWorknoteTime", "onFinishSetTime", params.toString());
        notifySuccess(this.mCallbackId, params);
    }

    @Override
    public void run(final JsApiHandler2 handler, String callbackId, Bundle data) {
        Logger3.v("JsFuncSelectWorknoteTime", "run", data.toString());
        this.mCallbackId = callbackId;
        if (this.popupFrame == null) {
            this.worknoteDatePicker = IWorkLog.get().initLogStatisticsJsDatePicker(handler.getWebView().getContext());
            this.worknoteDatePicker.setiOnConfirmBtnClick(this);
            // The web view's context must be an Activity or this cast throws. The popup attaches
            // to that activity's content view.
            ViewGroup viewGroup = (ViewGroup) ((Activity) handler.getWebView().getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
            this.popupFrame = new PopupFrame(handler.getWebView().getContext(), viewGroup, this.worknoteDatePicker, null);
        }

        try {
            long startTime;
            long endTime;
            long curTime = System.currentTimeMillis() / 1000;
            long startTime2 = System.currentTimeMillis() / 1000;
            // Values are parsed as int seconds, and a missing one falls back to now. A bad number
            // throws, is logged, and skips setTimeRange, leaving the picker's earlier range.
            if (data.getString("startTime") != null) {
                startTime = (long) Integer.parseInt(data.getString("startTime"));
            } else {
                startTime = curTime;
            }

            if (data.getString("endTime") != null) {
                endTime = (long) Integer.parseInt(data.getString("endTime"));
            } else {
                endTime = startTime2;
            }
            this.worknoteDatePicker.setTimeRange(startTime, endTime);
        } catch (Exception e) {
            Logger3.e("JsFuncSelectWorknoteTime", e);
        }

        // Showing is skipped while the popup is already visible, so repeated calls do not stack
        // popups.
        if (!this.popupFrame.isShowing()) {
            this.popupFrame.show(false);
        }
    }
}

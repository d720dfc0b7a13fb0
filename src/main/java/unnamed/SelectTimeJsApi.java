/*
 * Reads an optional start from the page's arguments, then chains two dialogs: the day dialog's set
 * callback opens the time dialog, whose set callback answers the page. One Calendar, made per
 * call, carries the start into both dialogs and gathers the picked day and time, each step writing
 * only its own fields. Cancelling either dialog answers the page through one shared cancel
 * listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user pick a day and then a time of it, starting at the page's "time" (seconds; now without one); the
 * page gets the picked "time" in seconds, or a cancel.
 */
public class SelectTimeJsApi extends JsApiHandler {
    private final SuperActivity activity;

    public SelectTimeJsApi(JsApiHandler2 api, SuperActivity activity) {
        super(api, "wwapp.selectTime");
        this.activity = activity;
    }

    @Override
    public void run(JsApiHandler2 api, final String callbackId, Bundle args) {
        final Calendar time = Calendar.getInstance();
        // A start that does not parse as a whole number fails the call before any dialog shows;
        // "90" becomes 90000 ms.
        String start = args.getString("time");
        if (start != null) {
            try {
                time.setTimeInMillis(Long.parseLong(start) * 1000);
            } catch (NumberFormatException e) {
                notifyFail(callbackId, "invalid time");
                return;
            }
        }
        final DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyCancel(callbackId);
            }
        };
        DatePickerDialog dayDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Only the date fields change here, so the time dialog opens at the start's hour
                // and minute; DatePicker months are 0-based like Calendar's.
                time.set(year, month, day);
                TimePickerDialog timeDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        time.set(Calendar.HOUR_OF_DAY, hour);
                        time.set(Calendar.MINUTE, minute);
                        time.set(Calendar.SECOND, 0);
                        Map<String, Object> result = new HashMap<>();
                        // Dividing by 1000 drops the milliseconds left over from the start, so the
                        // answer is whole seconds.
                        result.put("time", time.getTimeInMillis() / 1000);
                        notifySuccess(callbackId, result);
                    }
                }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true);
                timeDialog.setOnCancelListener(cancel);
                timeDialog.show();
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        dayDialog.setOnCancelListener(cancel);
        dayDialog.show();
    }
}

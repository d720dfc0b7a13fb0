/*
 * Shows a dialog with a date picker and an OK button; OK reports the chosen date to the listener
 * and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * 收集表单，日期选择弹窗
 */
public class DatePickerDialog {
    /**
     * Static, so every dialog shares these fields. show seeds them with the initial date, the
     * change listener updates them, and OK reads them.
     */
    private static int year, month, day;

    public static void show(final Context context, int year, int month, int day, final OnDateSelectListener listener) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cheese_dialog_date, null);
        DatePicker datePicker = linearLayout.findViewById(R.id.eo7);
        LinearLayout ll2 = linearLayout.findViewById(R.id.bcj);
        Button okBtn = linearLayout.findViewById(R.id.bck);
        final Dialog dialog = MenuDialogHelper.createDialog(context, linearLayout);

        DatePicker.OnDateChangedListener dateChangeListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DatePickerDialog.year = year;
                DatePickerDialog.month = monthOfYear;
                DatePickerDialog.day = dayOfMonth;
            }
        };

        // Because the fields are seeded first, pressing OK without touching the picker reports the
        // initial date unchanged.
        DatePickerDialog.year = year;
        DatePickerDialog.month = month;
        DatePickerDialog.day = day;
        // Android DatePicker months are zero-based, so month runs 0–11 both here and in the value
        // reported back; March, for example, is 2.
        datePicker.init(year, month, day, dateChangeListener);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so a non-null listener is required.
                listener.onDateSelected(DatePickerDialog.year, DatePickerDialog.month, DatePickerDialog.day);
                dialog.dismiss();
            }
        });
        MenuDialogHelper.sizeDialog(context, dialog, linearLayout);
        dialog.show();
    }

    public interface OnDateSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}

/*
 * Packs a calendar screen's date, id, name, source and month-button choice into Intent extras and
 * reads them back with the same keys.
 */
package unnamed;

import android.content.Intent;

public class CalendarParams {
    public String from = "from_menu";
    public int day = -1;
    public String name = "";
    public int month = -1;
    public boolean showMonthButton;
    public long vid = 0;
    public int year = -1;

    public void parseIntent(Intent intent) {
        if (intent != null) {
            // The numeric fields keep their current value when an extra is absent, so the -1 and 0
            // defaults survive a sparse Intent.
            this.year = intent.getIntExtra("key_year", this.year);
            this.month = intent.getIntExtra("key_month", this.month);
            this.day = intent.getIntExtra("key_day", this.day);
            this.vid = intent.getLongExtra("key_vid", this.vid);
            // Unlike the numbers, name and from become null when their extras are missing.
            // showMonthButton becomes true rather than keeping its field value.
            this.name = intent.getStringExtra("key_name");
            this.showMonthButton = intent.getBooleanExtra("key_show_month_btn", true);
            this.from = intent.getStringExtra("key_from");
        }
    }

    public Intent putIntent(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("key_year", this.year);
        intent.putExtra("key_month", this.month);
        intent.putExtra("key_day", this.day);
        intent.putExtra("key_vid", this.vid);
        intent.putExtra("key_name", this.name);
        intent.putExtra("key_show_month_btn", this.showMonthButton);
        intent.putExtra("key_from", this.from);
        return intent;
    }
}

/*
 * Shows a themed alert dialog with a title, icon, time and address, whose content depends on the
 * type passed to the constructor. onCreate inflates the layout, wires the close image to dismiss,
 * and fills the views.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;

public class TimeAddressDialog extends AlertDialog {
    private String address;
    private int mType = 1;
    private long time = 0;

    public TimeAddressDialog(Context context, int type, long time, String address) {
        super(context, 2131887037);
        this.time = time;
        this.address = address;
        this.mType = type;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131494086);
        ConfigurableTextView titleView = (ConfigurableTextView)this.findViewById(2131304760);
        ConfigurableTextView timeView = (ConfigurableTextView)this.findViewById(2131304763);
        ConfigurableTextView addressView = (ConfigurableTextView)this.findViewById(2131304754);
        ImageView iconView = (ImageView)this.findViewById(2131300775);
        ((ImageView)this.findViewById(2131300773)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TimeAddressDialog.this.dismiss();
            }
        });
        // Type 2 gets its own title and icon, hides the time row and shows a fixed address string.
        // Any other type, including the default 1, shows the passed time as HH:mm and the passed
        // address.
        if (this.mType != 2) {
            iconView.setImageResource(2131231216);
            titleView.setText(2131822075);
            timeView.setText(DateTimeUtils.formatTime("HH:mm", this.time));
            addressView.setText(this.address);
        } else {
            titleView.setText(2131822057);
            iconView.setImageResource(2131231174);
            timeView.setVisibility(View.GONE);
            addressView.setText(2131822161);
        }

    }
}

/*
 * Shows a bottom sheet listing up to three next-check choices and reports which one the user taps.
 * Each of three fixed rows shows the title and subtitle from the matching list entry's
 * nextBinaryUI. A row also shows a check mark when its entry is the current state. Tapping a row
 * passes the dialog and that entry to OnNextCheckSelectListener. The dialog is not dismissed here,
 * so closing it is left to the listener or to a tap outside.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

public class NextCheckDialog {
    /**
     * Does nothing when context or list is null. Entries beyond the third are never shown, and an
     * empty list still opens the sheet with all rows hidden.
     */
    public static void showNextCheckDialog(Context context, final WwAttendanceModel.NextCheckState nextCheckState, final List<WwAttendanceModel.NextCheckState> list, final OnNextCheckSelectListener onNextCheckSelectListener) {
        if (context != null && list != null) {
            final Dialog dialog = new Dialog(context, 2131887007);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(2131493580, null);
            // One listener serves all three rows and maps the tapped row id to list index 0, 1 or
            // 2. A null selection listener makes taps do nothing.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == 2131300023) {
                        if (onNextCheckSelectListener != null && list != null && list.size() >= 1) {
                            onNextCheckSelectListener.onSelected(dialog, list.get(0));
                        }
                    } else if (id == 2131300024) {
                        if (onNextCheckSelectListener != null && list != null && list.size() >= 2) {
                            onNextCheckSelectListener.onSelected(dialog, list.get(1));
                        }
                    } else if (id == 2131300025 && onNextCheckSelectListener != null && list != null && list.size() >= 3) {
                        onNextCheckSelectListener.onSelected(dialog, list.get(2));
                    }
                }
            };
            // The inflated layout must contain all three rows and their title, subtitle and check
            // views, since the lookups are used without null checks.
            View row1 = linearLayout.findViewById(2131300023);
            row1.setOnClickListener(clickListener);
            View row2 = linearLayout.findViewById(2131300024);
            row2.setOnClickListener(clickListener);
            View row3 = linearLayout.findViewById(2131300025);
            row3.setOnClickListener(clickListener);
            TextView titleView1 = (TextView) linearLayout.findViewById(2131304498);
            TextView titleView2 = (TextView) linearLayout.findViewById(2131304499);
            final TextView titleView3 = (TextView) linearLayout.findViewById(2131304500);
            TextView subTitleView1 = (TextView) linearLayout.findViewById(2131298669);
            TextView subTitleView2 = (TextView) linearLayout.findViewById(2131298670);
            TextView subTitleView3 = (TextView) linearLayout.findViewById(2131298671);
            final ImageView checkView1 = (ImageView) linearLayout.findViewById(2131297673);
            final ImageView checkView2 = (ImageView) linearLayout.findViewById(2131297674);
            final ImageView checkView3 = (ImageView) linearLayout.findViewById(2131297675);
            // All rows start hidden and are shown only when the list
            // has an entry for them.
            row1.setVisibility(View.GONE);
            row2.setVisibility(View.GONE);
            row3.setVisibility(View.GONE);
            if (list.size() >= 1) {
                row1.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState state1 = list.get(0);
                // The match is by reference, so only the very object passed as nextCheckState gets
                // the check. Unchecked rows use INVISIBLE rather than GONE, which keeps the check
                // mark's space.
                if (nextCheckState == state1) {
                    checkView1.setVisibility(View.VISIBLE);
                } else {
                    checkView1.setVisibility(View.INVISIBLE);
                }
                titleView1.setText(formatMainTitle(state1));
                subTitleView1.setText(formatSubTitle(state1));
            }
            if (list.size() >= 2) {
                row2.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState state2 = list.get(1);
                titleView2.setText(formatMainTitle(state2));
                subTitleView2.setText(formatSubTitle(state2));
                if (nextCheckState == state2) {
                    checkView2.setVisibility(View.VISIBLE);
                } else {
                    checkView2.setVisibility(View.INVISIBLE);
                }
            }
            if (list.size() >= 3) {
                row3.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState state3 = list.get(2);
                titleView3.setText(formatMainTitle(state3));
                subTitleView3.setText(formatSubTitle(state3));
                if (nextCheckState == state3) {
                    checkView3.setVisibility(View.VISIBLE);
                } else {
                    checkView3.setVisibility(View.INVISIBLE);
                }
            }
            dialog.setContentView(linearLayout);
            Window window = dialog.getWindow();
            // The sheet spans the full screen width.
            window.setGravity(Gravity.BOTTOM);
            // The window sits at offset 0, 0 from its bottom gravity and takes the display width
            // from the context's resources.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
            // Measuring with zero specs, which mean unspecified, gives the content's natural
            // height, and the window is made exactly that tall. For example, two visible rows
            // yield a shorter sheet than three.
            linearLayout.measure(0, 0);
            attributes.height = linearLayout.getMeasuredHeight();
            attributes.alpha = 9.0f;
            window.setAttributes(attributes);
            // Tapping outside cancels the sheet without calling the selection listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Returns empty text for a null state or a state without nextBinaryUI. Otherwise it returns
     * the free-schedule main title passed through StringUtil.orEmpty. formatSubTitle follows the
     * same rule for the subtitle.
     */
    private static String formatMainTitle(WwAttendanceModel.NextCheckState nextCheckState) {
        if (nextCheckState == null || nextCheckState.nextBinaryUI == null) {
            return "";
        }
        return StringUtil.orEmpty(nextCheckState.nextBinaryUI.freeSheduleMainTitle);
    }

    private static String formatSubTitle(WwAttendanceModel.NextCheckState nextCheckState) {
        if (nextCheckState == null || nextCheckState.nextBinaryUI == null) {
            return "";
        }
        return StringUtil.orEmpty(nextCheckState.nextBinaryUI.freeSheduleSubTitle);
    }

    /**
     * Receives the dialog along with the tapped state, so the receiver can dismiss it.
     */
    public interface OnNextCheckSelectListener {
        void onSelected(Dialog dialog, WwAttendanceModel.NextCheckState nextCheckState);
    }
}

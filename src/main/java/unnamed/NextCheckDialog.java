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

/**
 * Bottom sheet listing up to three next-check options; items beyond the third are never shown.
 */
public class NextCheckDialog {
    public static void showNextCheckDialog(Context context, final WwAttendanceModel.NextCheckState nextCheckState, final List<WwAttendanceModel.NextCheckState> list, final OnNextCheckSelectListener onNextCheckSelectListener) {
        // Does nothing when context or list is null; an empty list shows a dialog with every row
        // hidden.
        if (context != null && list != null) {
            final Dialog dialog = new Dialog(context, 2131887007);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(2131493580, null);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    // Each row maps to a fixed list index, and the size check guards against a row
                    // tapped without a matching entry.
                    if (id == 2131300023) {
                        if (onNextCheckSelectListener != null && list != null && list.size() >= 1) {
                            onNextCheckSelectListener.onSelected(dialog, (WwAttendanceModel.NextCheckState) list.get(0));
                        }
                    } else if (id == 2131300024) {
                        if (onNextCheckSelectListener != null && list != null && list.size() >= 2) {
                            onNextCheckSelectListener.onSelected(dialog, (WwAttendanceModel.NextCheckState) list.get(1));
                        }
                    } else if (id == 2131300025 && onNextCheckSelectListener != null && list != null && list.size() >= 3) {
                        onNextCheckSelectListener.onSelected(dialog, (WwAttendanceModel.NextCheckState) list.get(2));
                    }
                }
            };
            View findViewById = linearLayout.findViewById(2131300023);
            findViewById.setOnClickListener(clickListener);
            View findViewById2 = linearLayout.findViewById(2131300024);
            findViewById2.setOnClickListener(clickListener);
            View findViewById3 = linearLayout.findViewById(2131300025);
            findViewById3.setOnClickListener(clickListener);
            TextView textView = (TextView) linearLayout.findViewById(2131304498);
            TextView textView2 = (TextView) linearLayout.findViewById(2131304499);
            final TextView textView3 = (TextView) linearLayout.findViewById(2131304500);
            TextView textView4 = (TextView) linearLayout.findViewById(2131298669);
            TextView textView5 = (TextView) linearLayout.findViewById(2131298670);
            TextView textView6 = (TextView) linearLayout.findViewById(2131298671);
            final ImageView imageView = (ImageView) linearLayout.findViewById(2131297673);
            final ImageView imageView2 = (ImageView) linearLayout.findViewById(2131297674);
            final ImageView imageView3 = (ImageView) linearLayout.findViewById(2131297675);
            // All rows start hidden and are shown only when the list
            // has an entry for them.
            findViewById.setVisibility(View.GONE);
            findViewById2.setVisibility(View.GONE);
            findViewById3.setVisibility(View.GONE);
            if (list.size() >= 1) {
                findViewById.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState nextCheckState2 = list.get(0);
                // The current choice is matched by reference, not by content; unmatched rows use 4
                // (INVISIBLE) so the check mark keeps its space.
                if (nextCheckState == nextCheckState2) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
                textView.setText(formatMainTitle(nextCheckState2));
                textView4.setText(formatSubTitle(nextCheckState2));
            }
            if (list.size() >= 2) {
                findViewById2.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState nextCheckState3 = list.get(1);
                textView2.setText(formatMainTitle(nextCheckState3));
                textView5.setText(formatSubTitle(nextCheckState3));
                if (nextCheckState == nextCheckState3) {
                    imageView2.setVisibility(View.VISIBLE);
                } else {
                    imageView2.setVisibility(View.INVISIBLE);
                }
            }
            if (list.size() >= 3) {
                findViewById3.setVisibility(View.VISIBLE);
                WwAttendanceModel.NextCheckState nextCheckState4 = list.get(2);
                textView3.setText(formatMainTitle(nextCheckState4));
                textView6.setText(formatSubTitle(nextCheckState4));
                if (nextCheckState == nextCheckState4) {
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    imageView3.setVisibility(View.INVISIBLE);
                }
            }
            dialog.setContentView(linearLayout);
            Window window = dialog.getWindow();
            // The sheet spans the full screen width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
            // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural height, used as the
            // window height.
            linearLayout.measure(0, 0);
            attributes.height = linearLayout.getMeasuredHeight();
            attributes.alpha = 9.0f;
            window.setAttributes(attributes);
            // Tapping outside closes the dialog without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Null state or missing UI block gives an empty title rather than null.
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

    public interface OnNextCheckSelectListener {
        void onSelected(Dialog dialog, WwAttendanceModel.NextCheckState nextCheckState);
    }
}

/*
 * Shows a dialog for picking a field's collection type from text, number, date and time. show
 * builds the layout and wires one shared click listener to the four type rows and the bottom
 * cancel button. It paints every type row as unselected, highlights the current type, then sizes
 * and shows the dialog. The dialog is handed to the listener, which has to dismiss it; only the
 * top cancel button closes the dialog by itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.collect.model.CollectionType;

public class CollectionTypeDialog {

    public static void show(final Context context, String title, int type, final OnTypeSelectListener listener, boolean inReSubmit) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.cheese_dialog_collection_type, null);
        final Dialog dialog = MenuDialogHelper.createDialog(context, linearLayout);
        // Dispatches by view id. With a null listener, every option and the bottom cancel button
        // do nothing, and none of these branches closes the dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.nt6) {
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                } else if (id == R.id.qn0) {
                    if (listener != null) {
                        listener.onTypeSelected(dialog, CollectionType.TEXT.getType());
                    }
                } else if (id == R.id.qm4) {
                    if (listener != null) {
                        listener.onTypeSelected(dialog, CollectionType.NUMBER.getType());
                    }
                } else if (id == R.id.qmw) {
                    if (listener != null) {
                        listener.onTypeSelected(dialog, CollectionType.DATE.getType());
                    }
                } else if (id == R.id.qn6) {
                    if (listener != null) {
                        listener.onTypeSelected(dialog, CollectionType.TIME.getType());
                    }
                }
            }
        };
        TextView bbsTitle = linearLayout.findViewById(R.id.uzt);
        bbsTitle.setText(title);
        View cancelBtnTop = linearLayout.findViewById(R.id.nt7);
        // Closes the dialog directly without calling the listener, so onCancel is never triggered
        // from here.
        cancelBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View cancelBtn = linearLayout.findViewById(R.id.nt6);
        cancelBtn.setOnClickListener(clickListener);
        // The cancel button that reports to the listener appears only when inReSubmit is true.
        if (inReSubmit) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        linearLayout.findViewById(R.id.qn0).setOnClickListener(clickListener);
        linearLayout.findViewById(R.id.qm4).setOnClickListener(clickListener);
        linearLayout.findViewById(R.id.qmw).setOnClickListener(clickListener);
        linearLayout.findViewById(R.id.qn6).setOnClickListener(clickListener);

        // Every option starts with its unselected icon and color, so after the check below exactly
        // one option, or none, is highlighted.
        ImageView textImg = linearLayout.findViewById(R.id.qmx);
        TextView textTv = linearLayout.findViewById(R.id.qmy);
        textImg.setImageResource(R.drawable.ax6);
        textTv.setTextColor(AppContext2.getColor(R.color.a0r));

        ImageView numberImg = linearLayout.findViewById(R.id.qm5);
        TextView numberTv = linearLayout.findViewById(R.id.qm6);
        numberImg.setImageResource(R.drawable.ax4);
        numberTv.setTextColor(AppContext2.getColor(R.color.a0r));

        ImageView dateImg = linearLayout.findViewById(R.id.qmz);
        TextView dateTv = linearLayout.findViewById(R.id.date_type_text);
        dateImg.setImageResource(R.drawable.ax2);
        dateTv.setTextColor(AppContext2.getColor(R.color.a0r));

        ImageView timeImg = linearLayout.findViewById(R.id.qn7);
        TextView timeTv = linearLayout.findViewById(R.id.qn8);
        timeImg.setImageResource(R.drawable.ax8);
        timeTv.setTextColor(AppContext2.getColor(R.color.a0r));

        // Highlights the option that matches type. For example, passing the NUMBER type swaps in
        // the number row's selected icon and color. A type that matches none of the four leaves
        // every option unselected.
        if (type == CollectionType.TEXT.getType()) {
            textImg.setImageResource(R.drawable.ax7);
            textTv.setTextColor(AppContext2.getColor(R.color.a0t));
        } else if (type == CollectionType.NUMBER.getType()) {
            numberImg.setImageResource(R.drawable.ax5);
            numberTv.setTextColor(AppContext2.getColor(R.color.a0t));
        } else if (type == CollectionType.DATE.getType()) {
            dateImg.setImageResource(R.drawable.ax3);
            dateTv.setTextColor(AppContext2.getColor(R.color.a0t));
        } else if (type == CollectionType.TIME.getType()) {
            timeImg.setImageResource(R.drawable.ax9);
            timeTv.setTextColor(AppContext2.getColor(R.color.a0t));
        }

        // Sizing runs after the content is filled in and before show.
        MenuDialogHelper.sizeDialog(context, dialog, linearLayout);
        dialog.show();
    }

    /**
     * Both callbacks receive the open dialog, so the caller decides when to dismiss it.
     */
    public interface OnTypeSelectListener {

        void onTypeSelected(Dialog dialog, int type);

        void onCancel(Dialog dialog);
    }

}

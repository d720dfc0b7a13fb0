package com.tencent.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the UI library's dialog action: a text button in a dialog's action bar that hands the dialog and its
 * index to its listener when tapped.
 */
public class QMUIDialogAction {

    /** Told when the action's button is tapped. */
    public interface a {
        void onClick(Dialog dialog, int index);
    }

    private final String mText;
    private final a mListener;

    public QMUIDialogAction(Context context, int priority, String text, int btnType, int direction, a listener) {
        mText = text;
        mListener = listener;
    }

    /** Makes the action's button for the dialog; the index is what the listener gets. */
    public View a(Context context, final Dialog dialog, final int index, boolean hasLeftMargin) {
        TextView button = new TextView(context);
        button.setText(mText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }
}

/*
 * Builds a dialog in code once setAlert has stored the texts and the listener: onCreate checks the
 * flag that setAlert sets and only then lays out the title, message and buttons. setMessage and
 * setMovementMethod write both the stored field and, when it is found, the message view, so they
 * take effect before or after the dialog is shown. Button clicks go through addButton, which
 * dismisses the dialog and passes the button's constant to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert dialog: a title, a message and up to two buttons, built in code. Subclasses that
 * set their own content view in onCreate get a plain Dialog.
 */
public class AlertDialog2 extends Dialog implements DialogHolder {
    private CharSequence alertTitle;
    private CharSequence alertMessage;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener buttonListener;
    /**
     * Set only by setAlert; onCreate builds the alert layout only when it is true, so setAlert has
     * to be called before the dialog is first created, or the dialog keeps plain Dialog content.
     */
    private boolean alertContent;
    /**
     * 0, the default, leaves the line count unlimited, because buildAlertView applies only values
     * above 0.
     */
    private int messageMaxLines;
    private MovementMethod messageMovement;

    public AlertDialog2(Context context) {
        super(context);
    }

    public AlertDialog2(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Makes this an alert. Empty texts leave out their view; a button click dismisses the dialog,
     * then tells the listener (if any) BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    void setAlert(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative,
            DialogInterface.OnClickListener listener) {
        alertContent = true;
        alertTitle = title;
        alertMessage = message;
        positiveText = positive;
        negativeText = negative;
        buttonListener = listener;
    }

    /** Shows the message in at most that many lines (0: no limit). */
    void setMessageMaxLines(int maxLines) {
        messageMaxLines = maxLines;
    }

    /** Changes the message, also once shown. */
    @Override
    public void setMessage(CharSequence message) {
        // Kept first so that when the message view is not found yet, buildAlertView still picks up
        // the text later.
        alertMessage = message;
        TextView view = findViewById(android.R.id.message);
        if (view != null) {
            view.setText(message);
            view.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    /** How the message takes touches (links in it get taps with one). */
    @Override
    public void setMovementMethod(MovementMethod movementMethod) {
        messageMovement = movementMethod;
        TextView view = findViewById(android.R.id.message);
        if (view != null) {
            view.setMovementMethod(movementMethod);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (alertContent) {
            // The window feature has to be requested before setContentView, and the built layout
            // carries its own title view.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(buildAlertView());
        }
    }

    private View buildAlertView() {
        Context context = getContext();
        // 16dp in pixels, truncated toward zero: at density 2.75 this is 44, and the bottom
        // padding is half of it, 22.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (!TextUtils.isEmpty(alertTitle)) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setText(alertTitle);
            title.setTextSize(18);
            root.addView(title);
        }
        TextView message = new TextView(context);
        // The standard id lets setMessage and setMovementMethod find this view after the dialog is
        // built.
        message.setId(android.R.id.message);
        message.setText(alertMessage);
        // An empty message still gets its view, only hidden, so a later setMessage with text can
        // show it.
        message.setVisibility(TextUtils.isEmpty(alertMessage) ? View.GONE : View.VISIBLE);
        if (messageMaxLines > 0) {
            message.setMaxLines(messageMaxLines);
        }
        if (messageMovement != null) {
            message.setMovementMethod(messageMovement);
        }
        message.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // The negative button is added first, so with END gravity the pair sits at the right and
        // the positive button is rightmost.
        addButton(buttons, android.R.id.button2, negativeText, DialogInterface.BUTTON_NEGATIVE);
        addButton(buttons, android.R.id.button1, positiveText, DialogInterface.BUTTON_POSITIVE);
        root.addView(buttons);
        return root;
    }

    private void addButton(LinearLayout parent, int id, CharSequence text, final int which) {
        // A null or empty text leaves the button out, so passing just one text gives a one-button
        // alert.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is told, and this happens even when
                // no listener was given.
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onClick(AlertDialog2.this, which);
                }
            }
        });
        parent.addView(button);
    }
}

/*
 * Builds a confirm dialog in two stages. Builder collects a title, a message, a contact name, an
 * optional app row binder and a content callback, and create lays them out in a vertical
 * LinearLayout under an AlertDialog. The returned ConfirmDialogBuilder then adds buttons and one
 * listener that hears every button tap, and show displays the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: a title, the contact it is for (avatar url and name) or an app's row, a message, a text box and
 * two buttons whose taps one listener hears.
 */
public class ConfirmDialogBuilder {

    private final AlertDialog dialog;
    /**
     * Read when a button is tapped, not when setButton runs, so it may be set before or after the
     * buttons; while it is null, a tap reaches no listener here.
     */
    private DialogInterface.OnClickListener listener;

    private ConfirmDialogBuilder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * which is one of DialogInterface's button constants; each button gets a forwarding listener,
     * so the one listener tells the buttons apart by the button code it is given.
     */
    public ConfirmDialogBuilder setButton(int which, String text) {
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int button) {
                if (listener != null) {
                    listener.onClick(d, button);
                }
            }
        });
        return this;
    }

    public ConfirmDialogBuilder setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Parts left unset are simply not laid out, except the text box, which create always adds.
     */
    public static class Builder {

        /** Hears the dialog's content view (its text box) when the dialog is made. */
        public interface ContentCallback<T> {
            void onCreateContent(T view);
        }

        private String title;
        private String message;
        private String contactName;
        private boolean showContact;
        private AppItemViewBinder binder;
        private ContentCallback<EditTextView> contentCallback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContact(String avatarUrl, String name) {
            this.contactName = name;
            return this;
        }

        /**
         * The contact row appears only when this was called and setContact gave a non-null name.
         */
        public Builder showContact() {
            showContact = true;
            return this;
        }

        public Builder setContentBinder(AppItemViewBinder binder) {
            this.binder = binder;
            return this;
        }

        /**
         * The callback runs inside create, before the AlertDialog exists, so it can set up or
         * prefill the text box but cannot reach the dialog.
         */
        public Builder setContentCallback(ContentCallback<EditTextView> callback) {
            this.contentCallback = callback;
            return this;
        }

        public ConfirmDialogBuilder create(Activity activity) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            // Rows go in a fixed order: contact name, app row, message, then the text box last.
            if (showContact && contactName != null) {
                TextView contact = new TextView(activity);
                contact.setText(contactName);
                content.addView(contact);
            }
            if (binder != null) {
                content.addView(binder.createView(activity));
            }
            if (message != null) {
                TextView text = new TextView(activity);
                text.setText(message);
                content.addView(text);
            }
            EditTextView input = new EditTextView(activity);
            // The fixed id lets code holding the dialog's view find the text box again.
            input.setId(android.R.id.edit);
            content.addView(input);
            if (contentCallback != null) {
                contentCallback.onCreateContent(input);
            }
            return new ConfirmDialogBuilder(new AlertDialog.Builder(activity).setTitle(title).setView(content).create());
        }
    }
}

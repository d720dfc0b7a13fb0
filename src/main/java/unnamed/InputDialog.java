package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * A framed dialog asking for a text: a title and message above an input box, with cancel and OK
 * buttons. OK hands the text to the callback and cancel (the back key too) hands it "" as
 * cancelled; the dialog closes only when the callback returns true. While an input is required,
 * OK stays disabled for an empty box.
 */
public class InputDialog extends Dialog2 {

    /** Told the text when OK is tapped, or that the dialog was cancelled; true closes the dialog. */
    public interface InputCallback {
        /**
         * Cancel always comes with "", so tell a cancel from an empty OK text by the flag, not the
         * text.
         */
        boolean onInputFinish(boolean cancel, String text);
    }

    /** Watches the input box, and hears when the dialog's views are built. */
    public interface InputListener extends TextWatcher {
        void onFinishInflate();
    }

    /** Checks the texts (submitted or not), or a tapped view; true closes the dialog. */
    public interface InputValidator {
        boolean validate(boolean submitted, String text, String secondText);

        boolean validateView(View view);
    }

    private final String hint;
    private final String initialText;
    private final int maxLines;
    private final InputListener listener;
    private final InputCallback callback;
    private EditText editText;
    private EditText secondEditText;
    private Button okButton;
    /**
     * False by default: OK stays enabled for an empty box until setInputRequired(true).
     */
    private boolean inputRequired;
    /**
     * bindView reads both texts once, so setButtonTexts must come before it; later calls leave the
     * buttons unchanged.
     */
    private String positiveText;
    private String negativeText;

    public InputDialog(Context context, String hint, String initialText, int maxLines, InputListener listener,
            InputCallback callback) {
        super(context);
        this.hint = hint;
        this.initialText = initialText;
        this.maxLines = maxLines;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_dialog_body;
    }

    @Override
    protected void bindView() {
        editText = (EditText) findViewById(R.id.input_dialog_edit);
        secondEditText = (EditText) findViewById(R.id.input_dialog_edit2);
        okButton = (Button) findViewById(R.id.input_dialog_ok);
        editText.setHint(hint);
        editText.setText(initialText);
        // Puts the cursor after the initial text.
        editText.setSelection(editText.length());
        if (maxLines > 0) {
            editText.setMaxLines(maxLines);
            // A maxLines of 0 or below keeps the layout's own line settings. 1 also makes the box
            // single-line.
            editText.setSingleLine(maxLines == 1);
        }
        Button cancelButton = (Button) findViewById(R.id.input_dialog_cancel);
        okButton.setText(positiveText);
        cancelButton.setText(negativeText);
        okButton.setOnClickListener(new InputFinishClickListener(this, callback));
        cancelButton.setOnClickListener(new InputConfirmClickListener(callback, this));
        setOnKeyListener(new KeyBackCancelListener());
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The return value is ignored here, as the dialog is already cancelling.
                callback.onInputFinish(true, "");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener, so the listener sees the OK state for the new text.
                updateOkButton();
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        // Once for the initial text, since the watcher only hears later changes.
        updateOkButton();
        if (listener != null) {
            // After the dialog is shown, so the caller holds it when the listener runs.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinishInflate();
                }
            });
        }
    }

    /** The texts of OK and cancel. */
    public void setButtonTexts(String positive, String negative) {
        positiveText = positive;
        negativeText = negative;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputText() {
        // "" before the views are bound.
        return editText == null ? "" : editText.getText().toString();
    }

    public String getSecondText() {
        return secondEditText == null ? "" : secondEditText.getText().toString();
    }

    public void setMaxLength(int maxLength) {
        // Call only after bindView, as editText is null before it. Any filters the box had are
        // replaced.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    /** Whether OK needs a text in the box. */
    public void setInputRequired(boolean required) {
        inputRequired = required;
        // Takes effect at once when the views are bound; before that, bindView applies it.
        updateOkButton();
    }

    private void updateOkButton() {
        if (okButton != null) {
            okButton.setEnabled(!inputRequired || !TextUtils.isEmpty(getInputText()));
        }
    }
}

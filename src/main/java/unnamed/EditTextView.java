package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;

/** A text box of a confirm dialog (ConfirmDialogBuilder): its hint and the watchers of what is typed. */
public class EditTextView extends EditText {

    public EditTextView(Context context) {
        super(context);
    }

    /**
     * Each call adds one more watcher, so adding the same watcher twice makes it run twice per
     * change.
     */
    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}

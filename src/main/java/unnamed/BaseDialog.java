package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog that a {@link DialogBuilder} fills with its title, content and actions. */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Uses the context's default dialog theme.
        super(context);
    }
}

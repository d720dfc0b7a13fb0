package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtils {

    /** Sets the filters of the text box (nothing for a null box). */
    public static void setFilters(EditText editText, InputFilter[] filters) {
        if (editText != null) {
            editText.setFilters(filters);
        }
    }
}

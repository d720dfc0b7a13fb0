package unnamed;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtils {

    /** Makes the filter the field's only input filter. */
    public static void setInputFilter(android.widget.EditText editText, android.text.InputFilter filter) {
        editText.setFilters(new android.text.InputFilter[]{filter});
    }
}

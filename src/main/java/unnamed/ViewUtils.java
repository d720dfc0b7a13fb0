package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtils {

    /** Makes the filter the field's only input filter. */
    public static void setInputFilter(android.widget.EditText editText, android.text.InputFilter filter) {
        // Replaces every existing filter, including a length limit set in XML.
        editText.setFilters(new android.text.InputFilter[]{filter});
    }

    /** The colour of the resource in the context's theme. */
    public static int getColor(Context context, int colorRes) {
        // getColor with a theme needs API 23.
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /** The dp value in pixels of the context's display. */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest integer; for example, 3 dp at density
        // 1.5 is 4.5 + 0.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the filters of the text box (nothing for a null box). */
    public static void setFilters(EditText editText, InputFilter[] filters) {
        if (editText != null) {
            editText.setFilters(filters);
        }
    }

    public static void showView(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    public static void hideView(android.view.View view) {
        // GONE frees the layout space, unlike INVISIBLE.
        view.setVisibility(android.view.View.GONE);
    }
}

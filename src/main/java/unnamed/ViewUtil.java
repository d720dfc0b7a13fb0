package unnamed;

import android.widget.TextView;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtil {

    /** The most lines the text view shows (Integer.MAX_VALUE when it has no limit). */
    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }
}

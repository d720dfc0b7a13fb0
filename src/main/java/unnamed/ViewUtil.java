package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * View helpers; the parts that use them add their members here.
 */
public class ViewUtil {

    /** The most lines the text view shows (Integer.MAX_VALUE when it has no limit). */
    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }

    /** Shows or hides the view (null: nothing); returns visible. */
    public static boolean setVisible(View view, boolean visible) {
        return TextHighlighter.setVisible(view, visible);
    }

    /** Gives the child, made for the parent, the width and height. */
    public static void setLayoutParams(android.view.ViewGroup parent, android.view.View child, int width, int height) {
        // A plain ViewGroup.LayoutParams replaces any margins or weights the child had.
        child.setLayoutParams(new android.view.ViewGroup.LayoutParams(width, height));
    }
}

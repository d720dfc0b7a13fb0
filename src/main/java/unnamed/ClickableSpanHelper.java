/*
 * Marks a range of a spannable text as a link that forwards taps to the given listener and is
 * drawn in the given color with no underline.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class ClickableSpanHelper {

	public static void setClickSpan(final View.OnClickListener listener, int linkColor, SpannableStringBuilder ssb, int start, int end, int flags) {
		NoUnderlineClickableSpan clickSpan = new NoUnderlineClickableSpan() {
			@Override
			public void onClick(View widget) {
                listener.onClick(widget);
            }
		};

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(linkColor);

		// Both spans use the same start, end and flags, so the colored range always matches the
		// tappable range.
		ssb.setSpan(clickSpan, start, end, flags);
		ssb.setSpan(colorSpan, start, end, flags);
	}
}

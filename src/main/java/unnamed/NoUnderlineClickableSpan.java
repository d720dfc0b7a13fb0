/*
 * Clickable span whose empty updateDrawState leaves the text paint untouched, so no underline is
 * drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * No underline {@link ClickableSpan}
 *
 */
public abstract class NoUnderlineClickableSpan extends ClickableSpan {
	@Override
	public void updateDrawState(TextPaint ds) {
	}
}

/*
 * One-shot layout listener that waits until a TextView has laid out its lines and then decides
 * whether the text runs past maxLines. It reports the verdict to an optional OverflowListener,
 * applies the line limit with the stored text, and shows or hides an optional expand button to
 * match.
 */
package unnamed;

import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.widget.TextView;

final class MaxLinesLayoutListener implements OnLayoutChangeListener {
    final int maxLines;
    final OverflowListener overflowCallback;
    final TextView textView;
    final CharSequence text;
    final View expandButton;

    MaxLinesLayoutListener(TextView textView2, int maxLines2, OverflowListener overflowCallback2, CharSequence text2, View expandButton2) {
        this.textView = textView2;
        this.maxLines = maxLines2;
        this.overflowCallback = overflowCallback2;
        this.text = text2;
        this.expandButton = expandButton2;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int lineCount = this.textView.getLineCount();
        // The line count is 0 until the text has been laid out; removing the listener once it is
        // non-zero makes the check run only once.
        if (lineCount > 0) {
            this.textView.removeOnLayoutChangeListener(this);
            // E.g. maxLines 3 with 5 laid-out lines gives overflow true and shows the button; 3
            // lines gives false and hides it.
            if (lineCount > this.maxLines) {
                // The changes are posted instead of made inside the layout callback, so they run
                // after the current layout pass.
                this.textView.post(new Runnable() {

                    @Override
                    public void run() {
                        if (MaxLinesLayoutListener.this.overflowCallback != null) {
                            MaxLinesLayoutListener.this.overflowCallback.onOverflowChanged(true);
                        }
                        // Both branches apply the same limit and text; only the callback value and
                        // the button visibility differ.
                        MaxLinesLayoutListener.this.textView.setMaxLines(MaxLinesLayoutListener.this.maxLines);
                        MaxLinesLayoutListener.this.textView.setText(MaxLinesLayoutListener.this.text);
                        if (MaxLinesLayoutListener.this.expandButton != null) {
                            MaxLinesLayoutListener.this.expandButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                this.textView.post(new Runnable() {

                    @Override
                    public void run() {
                        if (MaxLinesLayoutListener.this.overflowCallback != null) {
                            MaxLinesLayoutListener.this.overflowCallback.onOverflowChanged(false);
                        }
                        MaxLinesLayoutListener.this.textView.setMaxLines(MaxLinesLayoutListener.this.maxLines);
                        MaxLinesLayoutListener.this.textView.setText(MaxLinesLayoutListener.this.text);
                        if (MaxLinesLayoutListener.this.expandButton != null) {
                            MaxLinesLayoutListener.this.expandButton.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // Posted after the branch runnable, so the redraw request runs once the limit and text
            // are in place.
            this.textView.post(new Runnable() {

                @Override
                public void run() {
                    MaxLinesLayoutListener.this.textView.invalidate();
                }
            });
        }
    }
}

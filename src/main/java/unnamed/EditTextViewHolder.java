/*
 * A view holder for a row with an EditText. It attaches one fixed TextWatcher at construction, and
 * that watcher forwards every callback to the swappable delegateWatcher. Binding code can
 * therefore change the text listener by assigning the field, without adding or removing listeners
 * on the view. The text is also made scrollable, and the parent is asked not to take its touch
 * events.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class EditTextViewHolder extends ViewHolderBase {
    /**
     * Registered once and never removed, so this forwarder is the only watcher this class adds to
     * the EditText.
     */
    final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (delegateWatcher != null)
                delegateWatcher.beforeTextChanged(charSequence, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (delegateWatcher != null)
                delegateWatcher.onTextChanged(charSequence, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (delegateWatcher != null)
                delegateWatcher.afterTextChanged(editable);
        }
    };
    /**
     * When null, text change events are dropped.
     */
    TextWatcher delegateWatcher;

    public EditTextViewHolder(View itemView) {
        super(itemView);
        EditText editText = view(R.id.edittext);
        editText.addTextChangedListener(watcher);

        editText.setMovementMethod(scrollMovement);
    }

    /**
     * One static instance is shared by all holders. On each touch it asks the parent not to
     * intercept, so drags scroll the text rather than the surrounding container; if that call
     * throws, for example with no parent, the error is ignored and the touch is still handled.
     */
    private static final ScrollingMovementMethod scrollMovement = new ScrollingMovementMethod(){
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                widget.getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    };
}

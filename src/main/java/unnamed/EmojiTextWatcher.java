/*
 * Keeps a weakly held EditText's bracketed tokens drawn as expression image spans and drives its
 * soft keyboard. bind registers the watcher, and each text change goes through onTextChanged to
 * applyEmojiSpans, which clears the old image spans and sets a new one for each token that the
 * layout's span factory turns into a span. insertText, sendBackspace and the keyboard helpers all
 * act on the same reference. unbind resets that reference to a shared empty one, so the
 * edit-dependent calls do nothing and closeKeyboard falls back to the Activity.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.pb.emoji.ui.EmojiInputLayout;

import java.lang.ref.WeakReference;

public class EmojiTextWatcher
  implements TextWatcher
{
  /**
   * Shared reference to null, used in place of a null field so that editRef.get() can be called at
   * any time.
   */
  private static final WeakReference<EditText> emptyRef = new WeakReference(null);
  /**
   * Key-down event for Android's KEYCODE_DEL, reused for every backspace.
   */
  private static KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
  final EmojiInputLayout inputLayout;
  /**
   * Held weakly so the watcher does not keep the EditText alive; isEditGone treats a cleared
   * reference the same as no binding.
   */
  public WeakReference<EditText> editRef = emptyRef;
  
  public EmojiTextWatcher(EmojiInputLayout inputLayout)
  {
    this.inputLayout = inputLayout;
  }
  
  private void applyEmojiSpans(Spannable text)
  {
    EditText editText = this.editRef.get();
    if (editText == null) {
      return;
    }
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Old image spans are removed first, so each pass starts clean and spans do not pile up across
    // edits.
    StringUtils.removeSpans(text, BaseImageSpan.class);
    int i = 0;
    int j = 0;
    // Replace every "[...]" token with its expression span
    while ((AppContext2.isInRange(0L, text.length(), i)) && (AppContext2.isInRange(0L, text.length(), j)))
    {
      // Each search for '[' resumes from j, the last closing bracket. The loop ends only when
      // isInRange rejects the -1 that indexOf returns once no bracket is left. For "a[ok]b", i=1
      // and j=4, so the token is "[ok]" and its span covers 1 to 5.
      i = TextUtils.indexOf(text, '[', j, text.length());
      if (AppContext2.isInRange(0L, text.length(), i))
      {
        // The closing bracket is searched for from the opening one, so "[[x]" yields the single
        // token "[[x]".
        j = TextUtils.indexOf(text, ']', i, text.length());
        if (j > i)
        {
          CharSequence token = TextUtils.substring(text, i, j + 1);
          if (!TextUtils.isEmpty(token))
          {
            float scaleRate = 1.0F;
            if ((editText instanceof EmojiconEditText)) {
              scaleRate = ((EmojiconEditText)editText).getDrawableSpanScalRate();
            }
            // Span size is the text size times the view's scale rate, rounded: 40 px at rate 1.2
            // gives 48. A null span leaves the token as plain text.
            BaseImageSpan span = EmojiInputLayout.expressionPanelFactory.getExpressionSpan(token, Math.round(editText.getTextSize() * scaleRate));
            if (span != null) {
              text.setSpan(span, i, token.length() + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
          }
        }
      }
    }
  }
  
  private boolean isEditGone()
  {
    return (this.editRef == null) || (this.editRef.get() == null);
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void bind(EditText editText)
  {
    // Replaces the reference without detaching from any EditText bound earlier; only unbind
    // removes the listener.
    this.editRef = new WeakReference(editText);
    if (editText != null) {
      editText.addTextChangedListener(this);
    }
  }
  
  public void closeKeyboard()
  {
    if (!isEditGone())
    {
      AppContext2.hideSoftInput(this.editRef.get());
      return;
    }
    // With no EditText bound, the keyboard is hidden through the layout's context, and this cast
    // needs that context to be an Activity.
    AppContext2.hideActivitySoftInput((Activity)this.inputLayout.getContext());
  }
  
  public void insertText(CharSequence text)
  {
    EditText editText = this.editRef.get();
    if ((editText == null) || (TextUtils.isEmpty(text))) {
      return;
    }
    int selectionEnd = editText.getSelectionEnd();
    Editable editable = editText.getText();
    // Text is inserted at the selection end and any selected text is kept. setText below fires
    // onTextChanged, which spans the new tokens.
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(editable.subSequence(0, selectionEnd));
    builder.append(text);
    builder.append(editable.subSequence(selectionEnd, editable.length()));
    int oldLength = editText.length();
    editText.setText(builder);
    // The caret moves past the inserted text, clamped to the new length: inserting "[ok]" at 2 in
    // "abcd" grows the text from 4 to 8 characters and puts the caret at 6.
    editText.setSelection(Math.min(selectionEnd + Math.abs(editText.length() - oldLength), editText.length()));
  }
  
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (isEditGone()) {
      return;
    }
    Spannable spannable;
    // A sequence that is not Spannable cannot take spans, so the EditText's own Editable is styled
    // instead.
    if ((s instanceof Spannable)) {
      spannable = (Spannable)s;
    } else {
      spannable = this.editRef.get().getText();
    }
    applyEmojiSpans(spannable);
  }
  
  public void sendBackspace()
  {
    if (!isEditGone()) {
      // Sends the shared KEYCODE_DEL key-down, so the EditText deletes as it would for a real
      // backspace key.
      this.editRef.get().onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
    }
  }
  
  public void setSoftInputShown(boolean shown)
  {
    if (!isEditGone()) {
      AppContext2.toggleSoftInput(this.editRef.get(), shown);
    }
  }
  
  public void showSoftInput()
  {
    setSoftInputShown(false);
  }
  
  public void unbind()
  {
    if (!isEditGone()) {
      this.editRef.get().removeTextChangedListener(this);
    }
    // Resets to the shared empty reference rather than null, so get() can still be called in the
    // other methods.
    this.editRef = emptyRef;
  }
}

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

/**
 * Re-styles the bound EditText on every change, replacing bracketed tokens with image spans. It
 * also forwards keyboard, insert and backspace requests to that EditText, which is held weakly.
 */
public class EmojiTextWatcher
  implements TextWatcher
{
  private static final WeakReference<EditText> emptyRef = new WeakReference(null);
  /**
   * Key-down event for Android's KEYCODE_DEL, reused for every backspace.
   */
  private static KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
  final EmojiInputLayout inputLayout;
  public WeakReference<EditText> editRef = emptyRef;
  
  public EmojiTextWatcher(EmojiInputLayout paramEmojiInputLayout)
  {
    this.inputLayout = paramEmojiInputLayout;
  }
  
  private void applyEmojiSpans(Spannable paramSpannable)
  {
    EditText localEditText = (EditText)this.editRef.get();
    if (localEditText == null) {
      return;
    }
    if (TextUtils.isEmpty(paramSpannable)) {
      return;
    }
    // Old spans are stripped first, so re-running on each edit doesn't stack spans over the same
    // token.
    StringUtils.removeSpans(paramSpannable, BaseImageSpan.class);
    int i = 0;
    int j = 0;
    // Replace every "[...]" token with its expression span
    while ((AppContext2.isInRange(0L, paramSpannable.length(), i)) && (AppContext2.isInRange(0L, paramSpannable.length(), j)))
    {
      // indexOf gives -1 when no bracket remains. The next search starts at the last ']'. Example:
      // "hi[ok]x" gives i=2 and j=5, so the token "[ok]" covers 2 to 6.
      i = TextUtils.indexOf(paramSpannable, '[', j, paramSpannable.length());
      if (AppContext2.isInRange(0L, paramSpannable.length(), i))
      {
        j = TextUtils.indexOf(paramSpannable, ']', i, paramSpannable.length());
        if (j > i)
        {
          CharSequence localCharSequence = TextUtils.substring(paramSpannable, i, j + 1);
          if (!TextUtils.isEmpty(localCharSequence))
          {
            // Span size is the text size times the view's scale rate, rounded. For example, 40px
            // at rate 1.2 gives 48.
            float f = 1.0F;
            if ((localEditText instanceof EmojiconEditText)) {
              f = ((EmojiconEditText)localEditText).getDrawableSpanScalRate();
            }
            BaseImageSpan localSpan = EmojiInputLayout.expressionPanelFactory.getExpressionSpan(localCharSequence, Math.round(localEditText.getTextSize() * f));
            if (localSpan != null) {
              paramSpannable.setSpan(localSpan, i, localCharSequence.length() + i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void bind(EditText paramEditText)
  {
    this.editRef = new WeakReference(paramEditText);
    if (paramEditText != null) {
      paramEditText.addTextChangedListener(this);
    }
  }
  
  /**
   * With no EditText, input is hidden for the whole activity. This requires the layout's context
   * to be an Activity, or the cast throws.
   */
  public void closeKeyboard()
  {
    if (!isEditGone())
    {
      AppContext2.hideSoftInput(this.editRef.get());
      return;
    }
    AppContext2.hideActivitySoftInput((Activity)this.inputLayout.getContext());
  }
  
  /**
   * Rebuilds the text with the insertion at the cursor. setText fires onTextChanged again, so the
   * new token gets its span.
   */
  public void insertText(CharSequence paramCharSequence)
  {
    EditText localEditText = (EditText)this.editRef.get();
    if ((localEditText == null) || (TextUtils.isEmpty(paramCharSequence))) {
      return;
    }
    int i = localEditText.getSelectionEnd();
    Editable localEditable = localEditText.getText();
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    localSpannableStringBuilder.append(localEditable.subSequence(0, i));
    localSpannableStringBuilder.append(paramCharSequence);
    localSpannableStringBuilder.append(localEditable.subSequence(i, localEditable.length()));
    int j = localEditText.length();
    localEditText.setText(localSpannableStringBuilder);
    // Cursor goes past the inserted text, clamped to the length. Example: length 10, cursor 4, 3
    // chars inserted gives length 13 and cursor 7.
    localEditText.setSelection(Math.min(i + Math.abs(localEditText.length() - j), localEditText.length()));
  }
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (isEditGone()) {
      return;
    }
    Spannable localSpannable;
    // Uses the changed text directly when it can hold spans, otherwise the EditText's own
    // Editable.
    if ((paramCharSequence instanceof Spannable)) {
      localSpannable = (Spannable)paramCharSequence;
    } else {
      localSpannable = ((EditText)this.editRef.get()).getText();
    }
    applyEmojiSpans(localSpannable);
  }
  
  public void sendBackspace()
  {
    if (!isEditGone()) {
      ((EditText)this.editRef.get()).onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
    }
  }
  
  public void setSoftInputShown(boolean paramBoolean)
  {
    if (!isEditGone()) {
      AppContext2.toggleSoftInput(this.editRef.get(), paramBoolean);
    }
  }
  
  public void showSoftInput()
  {
    setSoftInputShown(false);
  }
  
  public void unbind()
  {
    if (!isEditGone()) {
      ((EditText)this.editRef.get()).removeTextChangedListener(this);
    }
    this.editRef = emptyRef;
  }
}

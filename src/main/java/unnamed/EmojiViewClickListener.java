/*
 * Makes one weakly held view switch an input layout between the soft keyboard and the expression
 * panel, and reflects state through the view's selected flag. bind installs the listener; unbind
 * removes it and resets to a shared empty reference, after which setSelected does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.pb.emoji.ui.EmojiInputLayout;

import java.lang.ref.WeakReference;

public class EmojiViewClickListener
  implements View.OnClickListener
{
  private static final WeakReference<View> emptyRef = new WeakReference(null);
  final EmojiInputLayout inputLayout;
  WeakReference<View> viewRef = emptyRef;
  
  public EmojiViewClickListener(EmojiInputLayout inputLayout)
  {
    this.inputLayout = inputLayout;
  }
  
  private boolean isViewGone()
  {
    return (this.viewRef == null) || (this.viewRef.get() == null);
  }
  
  public void bind(View view)
  {
    this.viewRef = new WeakReference(view);
    if (view != null) {
      view.setOnClickListener(this);
    }
  }
  
  public void onClick(View v)
  {
    boolean keyboardShown = this.inputLayout.isSoftInputShown();
    boolean panelShown = this.inputLayout.isExpressionPanelShown();
    // Keyboard state is checked first. If both report shown, the keyboard closes and the panel
    // takes its place. If only the panel is up, it gives way to the keyboard. Otherwise the panel
    // opens.
    if (keyboardShown)
    {
      this.inputLayout.closeKeyboard();
      this.inputLayout.switchToExpressionPanel();
      return;
    }
    if (panelShown)
    {
      this.inputLayout.hideExpressionPanel();
      this.inputLayout.showSoftInput();
      return;
    }
    this.inputLayout.showExpressionPanel();
  }
  
  public void setSelected(boolean selected)
  {
    if (!isViewGone()) {
      this.viewRef.get().setSelected(selected);
    }
  }
  
  public void unbind()
  {
    if (!isViewGone()) {
      this.viewRef.get().setOnClickListener(null);
    }
    this.viewRef = emptyRef;
  }
}

/*
 * Creates the horizontally scrolling expression panel and turns a bracketed token into an image
 * span; EmojiTextWatcher asks it for spans at a pixel size.
 */
package unnamed;

import android.content.Context;

import com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel;

public abstract interface ExpressionPanelFactory
{
  public abstract AbsHScrollExpressionPanel createPanel(Context paramContext, Boolean paramBoolean1, int paramInt, Boolean paramBoolean2, ExpressionPanelListener paramExpressionPanelListener);
  
  public abstract BaseImageSpan getExpressionSpan(CharSequence paramCharSequence, int paramInt);
}

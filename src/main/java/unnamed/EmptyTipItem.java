/*
 * Replaces the holder's text display with one constant string resource and color, ignoring the
 * passed text and URL flag, and makes the inherited text view visible.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class EmptyTipItem
  extends FavoriteTextListHolder
{
  public EmptyTipItem(Context context, int fromType, RelativeLayout rl)
  {
    super(context, fromType, rl);
  }
  
  @Override
  public void setTextContent(CharSequence text, boolean bUrlEnabled)
  {
    this.textView.setText(2131823686);
    this.textView.setTextColor(AppContext2.getColor(2131100803));
    this.textView.setVisibility(View.VISIBLE);
  }
}

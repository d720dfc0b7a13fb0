/*
 * Base list holder that stores the context and parent layout and, in the context constructor,
 * makes that layout non-clickable, disabled and unfocusable so it takes neither touch nor focus
 * itself. It also keeps an extra type and inflates child layouts into the parent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class FavoriteListHolder
  extends FavoriteBaseHolder
{
  private int extraType = 0;
  
  public FavoriteListHolder() {}
  
  public FavoriteListHolder(Context context, int fromType, RelativeLayout rl)
  {
    this.mContext = context;
    this.layout = rl;
    this.layout.setClickable(false);
    this.layout.setEnabled(false);
    this.layout.setFocusable(false);
    this.layout.setFocusableInTouchMode(false);
  }
  
  public int getExtraType()
  {
    return this.extraType;
  }
  
  protected View inflateLayout(int layoutId)
  {
    return LayoutInflater.from(this.mContext).inflate(layoutId, this.layout);
  }
  
  @Override
  public void setData(Object data) {}
  
  public void setExtraType(int type)
  {
    this.extraType = type;
  }
  
  @Override
  public int getType()
  {
    return -1;
  }
}

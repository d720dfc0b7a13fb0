/*
 * A list row holding a name and an icon, by resource or drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class IconTextItem extends ListItem3 {
  public String mName;
  public int iconResId;
  public Drawable mIconDrawable;

}

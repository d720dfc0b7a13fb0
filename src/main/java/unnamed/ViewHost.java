/*
 * Contract for an object that can change its visibility and add a view to a given group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHost {

  public void setVisibility(int visibility);

  public void addView(ViewGroup vg, View view);
}

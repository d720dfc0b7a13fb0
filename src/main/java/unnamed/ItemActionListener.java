/*
 * Callback for an event on a list item, with its type and views.
 */
package unnamed;

import android.view.View;

public interface ItemActionListener {
  void onItemEvent(int itemType, int eventType, View view, View childView, ListItem3 item);
}

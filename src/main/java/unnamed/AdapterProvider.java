/*
 * Supplies a RecyclerView adapter, feeds it ListItem3 rows and an item listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface AdapterProvider {
  RecyclerView.Adapter getAdapter();

  void bindData(List<ListItem3> list);

  void setListener(ItemActionListener listener);
}

/*
 * Sets the vertical item spacing for a RecyclerView whose rows come from the adapter. Category
 * title rows get 20 dp of top space when they are at position 0 and 30 dp elsewhere.
 * Recommended-app rows get zero top space, and zero bottom space as well when they are the last
 * item. Other rows keep their offsets unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.appstore.view.RecommendAppViewItem;

public class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converted from dp to pixels once, when the class loads.
     */
    private static final int firstItemTop = AppContext2.dip2px(20.0f);
    private static final int itemTop = AppContext2.dip2px(30.0f);

    private final ItemAdapter3 adapter;

    public TopSpacingDecoration(ItemAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        InstallItem item = adapter.getItem(position);
        if (item instanceof CategoryTitleItem) {
            if (position == 0) {
                outRect.top = firstItemTop;
            } else {
                outRect.top = itemTop;
            }
        } else if ((Object) item instanceof RecommendAppViewItem) {
            outRect.top = 0;
            // Bottom space is cleared only for the final position, for example position 9 in a
            // list of 10 items.
            if (position == adapter.getItemCount() - 1) {
                outRect.bottom = 0;
            }
        }
    }
}

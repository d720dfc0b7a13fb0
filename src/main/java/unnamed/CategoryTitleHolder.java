/*
 * Holder for a category title row that finds the title and "more" views after initViews and
 * forwards taps on "more" to the inherited clickListener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class CategoryTitleHolder extends ViewHolderBase {
    View moreView;
    TextView titleView;

    public CategoryTitleHolder(View view) {
        super(view);
        initViews();
        this.titleView = (TextView) view(2131304482);
        this.moreView = view(2131303825);
        this.moreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CategoryTitleHolder.this.clickListener.onClick(v);
            }
        });
    }
}

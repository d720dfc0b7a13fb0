/*
 * Shows two fixed strings and a refresh link. A click on the link posts the event
 * "topic_refresh_detail_page" with code 101 through AppContext2's event center. The model's
 * content is never read: it only has to be non-null for binding to happen. Views missing at
 * inflate time stay null, and binding then skips them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class TopicRefreshHolder extends BaseMessageView implements OnClickListener {
    private TextView mContentTv = null;
    private TextView refreshTv = null;

    public TopicRefreshHolder(Context ctx) {
        super(ctx);
    }

    @Override
    public void onViewInflated(View view) {
        if (view != null) {
            this.mContentTv = (TextView) view.findViewById(2131304361);
            this.refreshTv = (TextView) view.findViewById(2131304373);
        }
    }

    @Override
    public void bindMessage(CollectionFileModel model) {
        if (model != null) {
            if (this.mContentTv != null) {
                this.mContentTv.setText(2131823687);
            }
            if (this.refreshTv != null) {
                this.refreshTv.setText(2131824024);
                this.refreshTv.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        AppContext2.getEventCenter().postEvent("topic_refresh_detail_page", 101, 0, 0, null);
    }
}

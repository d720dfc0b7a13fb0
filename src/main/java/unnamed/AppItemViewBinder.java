/*
 * Builds one app row for a confirm dialog in code and hands it to a subclass to fill. createView
 * puts an icon view beside a column holding a title above a subtitle, gives each of the three
 * views a fixed id, calls onBind, then returns the row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;

/** Binds an app's row in a confirm dialog (ConfirmDialogBuilder): its icons, title and subtitle. */
public abstract class AppItemViewBinder {

    /**
     * onBind receives only the row, so the ids set here are what tell its title, subtitle and icon
     * views apart.
     */
    static final int TITLE = 2131300955;
    static final int SUBTITLE = 2131300957;
    static final int ICONS = 2131302438;

    protected abstract void onBind(ViewHolderBase viewHolder);

    /** The row, bound. */
    View createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        MultiPhotoImageView icons = new MultiPhotoImageView(context);
        icons.setId(ICONS);
        // The icon view is fixed at 96 by 96 pixels. The text column takes the rest of the
        // horizontal row.
        row.addView(icons, new LinearLayout.LayoutParams(96, 96));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setId(TITLE);
        TextView subtitle = new TextView(context);
        subtitle.setId(SUBTITLE);
        texts.addView(title);
        texts.addView(subtitle);
        row.addView(texts);
        onBind(new ViewHolderBase(row));
        return row;
    }
}

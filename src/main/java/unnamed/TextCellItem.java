/*
 * A list cell showing one string in a centered text view. onCreateViewHolder builds the view
 * itself, with id R.id.cqd, 10dp side padding, text size 15 and the parent's minimum height,
 * wrapped in an ItemViewHolder of view type 0. onBindData applies the minimum width, selection
 * color, optional bottom bar drawable and selected state set through the setters.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;

@Keep
public final class TextCellItem extends ListItem2<String> {

    private int mMinWidth;
    private boolean hasSelectBar;
    private boolean selected;

    public TextCellItem(String data) {
        super(data);
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final void setMHasSelectBar(boolean z) {
        this.hasSelectBar = z;
    }

    public final void setMinWidth(int i) {
        this.mMinWidth = i;
    }

    @Override
    public void onBindData(ItemViewHolder itemViewHolder, ListItem2<?> listItem2, ListItem2<?> listItem22, ListItem2<?> listItem23) {
        // The id sits on the root view, so findView returns itemView itself and, with true,
        // re-registers click and long-click listeners on every bind.
        TextView textView = (TextView) (itemViewHolder != null ? itemViewHolder.findView(R.id.cqd, true) : null);
        if (textView != null) {
            textView.setMinWidth(mMinWidth);
        }
        if (textView != null) {
            textView.setTextColor(AppContext.getColor(selected ? R.color.iz : R.color.a6s));
        }
        if (textView != null) {
            // Resource id 0 means no bottom drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, hasSelectBar ? R.drawable.wi : 0);
        }
        if (textView != null) {
            textView.setSelected(selected);
        }
        // itemView is cast directly, so the holder must come from onCreateViewHolder.
        ConfigurableTextView configurableTextView = (ConfigurableTextView) (itemViewHolder != null ? itemViewHolder.itemView : null);
        if (configurableTextView != null) {
            // The text comes from listItem22's data, not from this item's own data.
            configurableTextView.setText(listItem22 != null ? (String) listItem22.data : null);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup != null ? viewGroup.getContext() : null;
        ConfigurableTextView configurableTextView = new ConfigurableTextView(context);
        configurableTextView.setTextSize(15.0f);
        int ay = AppContext.dp2px(10.0f);
        configurableTextView.setId(R.id.cqd);
        configurableTextView.setPadding(ay, 0, ay, 0);
        configurableTextView.setGravity(Gravity.CENTER);
        configurableTextView.setMinHeight(viewGroup != null ? viewGroup.getMinimumHeight() : 0);
        return new ItemViewHolder((View) configurableTextView, 0);
    }
}

package unnamed;

import android.view.ViewGroup;

/**
 * A plain cell that inflates a fixed layout and adds no binding of its own.
 */
@Keep
public final class InflatedCell extends BlankCell {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Preconditions.checkParameterIsNotNull(parent, "parent");
        return inflateLayout(R.layout.moments_layout_more_list_item, parent);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Preconditions.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.onBindViewHolder(viewHolder);
    }
}

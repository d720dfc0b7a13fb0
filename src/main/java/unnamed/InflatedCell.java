/*
 * BlankCell variant that inflates the moments_layout_more_list_item layout instead of a bare View.
 * It keeps BlankCell's view type, and its bind adds nothing beyond the parent's empty bind.
 */
package unnamed;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class InflatedCell extends BlankCell {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return inflateLayout(R.layout.moments_layout_more_list_item, parent);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.onBindViewHolder(viewHolder);
    }
}

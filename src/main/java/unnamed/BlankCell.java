/*
 * Cell holding a dummy object that shows a bare View and binds nothing; InflatedCell reuses it
 * with a real layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class BlankCell extends Cell<Object> {
    public BlankCell() {
        super(new Object());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getType() {
        // A fixed view type distinct from the other plain cells' values; InflatedCell inherits it.
        return 2147483642;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}

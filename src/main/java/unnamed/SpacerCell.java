/*
 * Cell over a dummy object that produces an empty View with no binding; ConfigurableCell builds on
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class SpacerCell extends Cell<Object> {
    public SpacerCell() {
        super(new Object());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getType() {
        // A fixed view type, which ConfigurableCell also inherits.
        return 2147483643;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}

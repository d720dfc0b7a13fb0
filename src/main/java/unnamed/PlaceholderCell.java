/*
 * Cell over a dummy object that creates a plain empty View and leaves binding empty.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

@Keep
public class PlaceholderCell extends Cell<Object> {
    public PlaceholderCell() {
        super(new Object());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getType() {
        // A fixed view type that sits between PaddingCell's and EmptyCell's values.
        return 2147483645;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}

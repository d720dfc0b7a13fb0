/*
 * A cell with no visible data that inflates a fixed layout and does nothing when bound. The
 * constructor still rejects null data.
 */
package unnamed;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PlaceholderItem2 extends Cell<Object> {
    public PlaceholderItem2(Object data) {
        super(checkData(data));
    }

    // validates the argument before it reaches the super constructor
    private static Object checkData(Object data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return data;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates the layout with this fixed resource id into the given parent.
        return inflateLayout(2131494340, parent);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        // Binding only checks the holder for null, so the view stays exactly as inflated.
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}

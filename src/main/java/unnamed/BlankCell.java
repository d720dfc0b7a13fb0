package unnamed;

import android.view.View;
import android.view.ViewGroup;

@Keep
public class BlankCell extends Cell<Object> {
    public BlankCell() {
        super(new Object());
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Preconditions.checkParameterIsNotNull(parent, "parent");
        return new BaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getType() {
        // A view type unique among the blank, spacer, padding, placeholder and empty cells.
        return 2147483642;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        Preconditions.checkParameterIsNotNull(viewHolder, "viewHolder");
    }
}

/*
 * Keeps the parent's behaviour unchanged; its bind override only forwards to the parent binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ContactNonactivatedListAdapterExt extends ContactNonactivatedListAdapter {
    public ContactNonactivatedListAdapterExt(Context context) {
        super(context);
    }

    @Override
    protected void bindItemView(View view, int position, int viewType) {
        super.bindItemView(view, position, viewType);
    }
}

/*
 * BaseSelectAdapter over ContactBaseHolder items that adds nothing beyond its own log tag.
 */
package unnamed;

import android.content.Context;

public class CustomerServerManageAdapter extends BaseSelectAdapter<ContactBaseHolder> {
    public CustomerServerManageAdapter(Context context) {
        super(context);
    }


    @Override
    protected String logTag() {
        return "CustomerServerManageAdapter";
    }
}

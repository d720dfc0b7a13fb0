/*
 * Adds no behavior and reuses the detail adapter's rows unchanged.
 */
package unnamed;

import android.content.Context;

public class CustomerMassMessageAdapter extends CustomerMassMessageDetailAdapter {
    public CustomerMassMessageAdapter(Context context) {
        super(context);
    }
}

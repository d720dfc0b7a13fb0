/*
 * Contract that creates a list adapter for a context and binds any BaseListItem subtypes to it.
 */
package unnamed;

import android.content.Context;

import java.util.List;

@KeepApi
public interface HomeSchoolAdapterFactory {
    public BaseItemAdapter initHomeSchoolWindowApplicationItemAdapter(Context context);

    void bindItems(BaseItemAdapter adapter, List<? extends BaseListItem> items);
}

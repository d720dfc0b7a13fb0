package unnamed;

import android.content.Context;

/** A list adapter whose subclass holds its own rows and types, and makes and binds each row's view. */
public abstract class BaseMultiTypeAdapter extends BaseListAdapter<Item> {

    public BaseMultiTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String logTag() {
        // The runtime class's simple name, so each subclass logs under its own tag; an anonymous
        // subclass gives "".
        return getClass().getSimpleName();
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * All rows of subclasses share one layout and a plain ViewHolderBase.
 */
public abstract class BaseAppListAdapter extends PaddedAdapter {
    @Override
    protected ViewHolderBase createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493363, parent, false);
        return new ViewHolderBase(view);
    }
}

package unnamed;

import android.view.ViewGroup;

/** One item of the app-install lists: it makes its own view holder and binds itself to it. */
public abstract class InstallItem<VH extends ViewHolderBase> {

    protected abstract VH createViewHolder(ViewGroup parent);

    /**
     * Empty by default, for items whose holder needs no data.
     */
    protected void bindViewHolder(VH holder) {
    }
}

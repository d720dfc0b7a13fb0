package unnamed;

import android.view.View;

/**
 * RecyclerView holder that finds its item's child views by id, each looked up once.
 */
public class ViewHolderBase extends BaseViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** The child view with this id; the cast is unchecked, so a wrong T fails at the caller. */
    public final <T extends View> T view(int id) {
        return getView(id);
    }
}

package unnamed;

import android.view.View;

/**
 * RecyclerView holder that finds its item's child views by id, each looked up once.
 */
public class ViewHolderBase extends BaseViewHolder {

    /** Told of taps on the holder's clickable children. */
    public View.OnClickListener clickListener;

    public ViewHolderBase(View itemView) {
        super(itemView);
    }

    /** The child view with this id; the cast is unchecked, so a wrong T fails at the caller. */
    public final <T extends View> T view(int id) {
        // The cast is unchecked here, so a wrong T throws ClassCastException at the caller's
        // assignment.
        return getView(id);
    }

    /** Looks up every view with an id under the item once, so later view(id) calls find them cached. */
    protected void initViews() {
        initViews(itemView);
    }

    private void initViews(View view) {
        // Views without an id are skipped, but their children are still walked.
        if (view.getId() != View.NO_ID) {
            getView(view.getId());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Recursive, so each level of nesting costs one stack frame.
            for (int i = 0; i < group.getChildCount(); i++) {
                initViews(group.getChildAt(i));
            }
        }
    }
}

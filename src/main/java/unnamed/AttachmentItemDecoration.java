package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The spacing between the rows of an attachment list, that an AttachmentProvider sets up.
 */
public class AttachmentItemDecoration extends RecyclerView.ItemDecoration {
}

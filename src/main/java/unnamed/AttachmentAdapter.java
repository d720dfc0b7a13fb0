package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The adapter of a list of attachments, that an AttachmentProvider sets up on its RecyclerView.
 */
public abstract class AttachmentAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}

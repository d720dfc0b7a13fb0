/*
 * Abstract RecyclerView adapter whose rows are ContactItemViewHolder2 instances; it declares
 * nothing itself.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public abstract class ContactItemAdapter2 extends RecyclerView.Adapter<ContactItemViewHolder2> {
}

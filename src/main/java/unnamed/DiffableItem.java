/*
 * Callback that BaseViewHolder invokes once when its holder is recycled.
 */
package unnamed;

@Keep
public interface DiffableItem
{
	void onViewRecycled();
}

package unnamed;

import android.support.v7.util.DiffUtil;

import com.tencent.toybrick.brick.VerticalToyBrick;

import java.util.List;

/**
 * Compares the shown bricks with the new list: a brick is the same row when it is the same object, and its
 * contents count as changed, so that each diff binds the rows again with what their bricks hold now.
 */
public class DiffCallback extends DiffUtil.Callback {

    private final List<VerticalToyBrick> oldBricks;
    private final List<VerticalToyBrick> newBricks;

    public DiffCallback(List<VerticalToyBrick> oldBricks, List<VerticalToyBrick> newBricks) {
        this.oldBricks = oldBricks;
        this.newBricks = newBricks;
    }

    @Override
    public int getOldListSize() {
        return oldBricks.size();
    }

    @Override
    public int getNewListSize() {
        return newBricks.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity, not equals: a new brick object holding the same data counts as a different
        // row, so it is removed and inserted rather than moved.
        return oldBricks.get(oldItemPosition) == newBricks.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Always false, so every row kept across the diff is reported changed and bound again.
        // This costs one rebind per row per diff.
        return false;
    }
}

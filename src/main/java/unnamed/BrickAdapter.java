package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.toybrick.brick.VerticalToyBrick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Shows the visible bricks of a container, each in the layout it names; BrickDiffer works out the shown list from
 * the container's bricks and hands it in.
 */
public class BrickAdapter extends RecyclerView.Adapter<BrickHolder> {

    private final BrickContainer.BrickState state;
    private final BrickDiffer differ;
    private ArrayList<VerticalToyBrick> shownBricks = new ArrayList<>();
    private HashMap<VerticalToyBrick, Integer> brickIndexMap = new HashMap<>();

    public BrickAdapter(BrickContainer.BrickState state) {
        this.state = state;
        this.differ = new BrickDiffer(this);
        // Stable ids need getItemId to be the same for a brick across diffs, hence its index among
        // all bricks.
        setHasStableIds(true);
    }

    public BrickContainer.BrickState getBrickState() {
        return state;
    }

    public LinkedList<VerticalToyBrick> getBricks() {
        return state.bricks;
    }

    public ArrayList<VerticalToyBrick> getShownBricks() {
        return shownBricks;
    }

    /**
     * Replaces the list only; no change is announced to the RecyclerView here.
     */
    public void setShownBricks(ArrayList<VerticalToyBrick> shownBricks) {
        this.shownBricks = shownBricks;
    }

    public void setBrickIndexMap(HashMap<VerticalToyBrick, Integer> brickIndexMap) {
        this.brickIndexMap = brickIndexMap;
    }

    /** Works out the shown bricks again. */
    public void diff() {
        differ.diff();
    }

    /** A brick's id is its place among all the container's bricks, so it stays while others show and hide. */
    @Override
    public long getItemId(int position) {
        Integer index = brickIndexMap.get(shownBricks.get(position));
        // A shown brick missing from the index map has no stable id.
        return index == null ? RecyclerView.NO_ID : index;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource doubles as the view type, so onCreateViewHolder receives a layout
        // id.
        return shownBricks.get(position).getLayoutResource();
    }

    /** The holder is made by the first shown brick of the layout. */
    @Override
    public BrickHolder onCreateViewHolder(ViewGroup parent, int layout) {
        // Every brick of a layout shares holders made by the first shown one of that layout. A
        // layout with no shown brick throws.
        for (VerticalToyBrick brick : shownBricks) {
            if (brick.getLayoutResource() == layout) {
                return brick.createHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            }
        }
        throw new IllegalStateException("no brick of layout " + layout);
    }

    @Override
    public void onBindViewHolder(BrickHolder holder, int position) {
        VerticalToyBrick brick = shownBricks.get(position);
        // A recycled holder is pointed at this position's brick before the brick binds it.
        holder.setModel(brick);
        brick.bindHolder(holder);
    }

    @Override
    public int getItemCount() {
        return shownBricks.size();
    }
}

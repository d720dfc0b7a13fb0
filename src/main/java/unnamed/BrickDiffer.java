/*
 * Recomputes which bricks a BrickAdapter shows and applies the change as RecyclerView item
 * updates. diff() posts to the main thread, where a snapshot of the adapter's bricks is taken.
 * DiffTask then filters and sorts it and runs DiffUtil on the TaskExecutor thread. The result is
 * posted back so the adapter swaps its lists and receives the item notifications on the main
 * thread. The adapter is held weakly, and each stage is skipped once it is gone.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.util.DiffUtil;

import com.tencent.toybrick.brick.VerticalToyBrick;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BrickDiffer {

    private WeakReference<BrickAdapter> viewRef;
    private Handler mMainHandler;
    private Runnable diffTask;

    public BrickDiffer(BrickAdapter adapter) {
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.viewRef = new WeakReference<>(adapter);
    }


    public void diff() {
        // Repeated diff() calls within one main-loop turn collapse into a single pending run.
        mMainHandler.removeCallbacks(diffTask);
        diffTask = new Runnable() {
            @Override
            public void run() {
                BrickAdapter adapter = viewRef.get();
                if (adapter != null) {
                    // The snapshot is taken on the main thread before the work moves to the
                    // background thread.
                    TaskExecutor.getInstance().execute(new DiffTask(adapter.getBrickState()
                            .hintEnabled, adapter.getBricks(), adapter.getShownBricks()));
                }
            }
        };
        mMainHandler.post(diffTask);
    }


    class DiffState {
        /**
         * Maps each brick of the full list to its position there, hidden ones included.
         */
        public HashMap<VerticalToyBrick, Integer> indexMap;
        public DiffUtil.DiffResult result;
        public ArrayList<VerticalToyBrick> bricks;
    }

    class DiffTask implements Runnable {

        private LinkedList<VerticalToyBrick> oldBricks;
        private ArrayList<VerticalToyBrick> newBricks;
        boolean hintEnabled;

        public DiffTask(boolean hintEnabled, LinkedList<VerticalToyBrick> oldBricks, ArrayList<VerticalToyBrick> newBricks) {
            this.hintEnabled = hintEnabled;
            // oldBricks receives the adapter's full brick list and newBricks the list it currently
            // shows; copying here keeps later edits to the adapter's lists out of the background
            // computation.
            this.oldBricks = new LinkedList<>(oldBricks);
            this.newBricks = new ArrayList<>(newBricks);
        }

        private void fillAndSort(List<VerticalToyBrick> list, HashMap<VerticalToyBrick, Integer> map) {
            list.clear();
            for (VerticalToyBrick brick : oldBricks) {
                if (brick.isVisible()) {
                    list.add(brick);
                }
                // The index is the count of bricks mapped so far: for [A, B, C] with B hidden,
                // list holds A and C while the map gives A 0, B 1 and C 2.
                map.put(brick, map.size());
            }
            // Sorting uses VerticalToyBrick's natural order; hints are marked afterwards because
            // the divider rules depend on final neighbours.
            Collections.sort(list);
            markHints(list);

        }

        // hides the divider of hint bricks, of the brick before a hint and of the last brick
        private void markHints(List<VerticalToyBrick> list) {
            if (!hintEnabled) {
                return;
            }
            VerticalToyBrick lastBrick = null;
            int index = 0;
            // For sorted [A, H, B] with H a hint, H loses its divider, A loses it as H's
            // predecessor, and B loses it as the last brick; with hints disabled, no divider is
            // touched.
            for (VerticalToyBrick brick : list) {
                if (brick.getType() == VerticalToyBrick.Type.HINT) {
                    brick.setShowDivider(false);
                    if (lastBrick != null) {
                        lastBrick.setShowDivider(false);
                    }
                }

                if (index == list.size() - 1) {
                    brick.setShowDivider(false);
                }
                index++;
                lastBrick = brick;
            }
        }


        @Override
        public void run() {
            ArrayList<VerticalToyBrick> stableBricks = new ArrayList<>();
            HashMap<VerticalToyBrick, Integer> indexMap = new HashMap<>();

            fillAndSort(stableBricks, indexMap);

            // DiffUtil compares the shown list with the new stable list; true enables move
            // detection, so re-sorted bricks are reported as moves.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(newBricks, stableBricks), true);

            final DiffState diffState = new DiffState();
            diffState.indexMap = indexMap;
            diffState.result = result;
            diffState.bricks = stableBricks;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BrickAdapter adapter = viewRef.get();
                    if (adapter != null) {
                        // The new lists are installed before dispatching, so adapter callbacks
                        // triggered by the updates read the new contents.
                        adapter.setShownBricks(diffState.bricks);
                        adapter.setBrickIndexMap(diffState.indexMap);
                        diffState.result.dispatchUpdatesTo(adapter);
                    }
                }
            });


        }
    }

}

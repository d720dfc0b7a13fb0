/*
 * Keeps one global, static list of elements in the order their created snapshots were pushed, with
 * mCurrentIndex at the latest undoable entry. Undo asks that element to step back through its own
 * history and then lowers the index; redo raises the index first and then asks the element to step
 * forward. Each change notifies EventHub listeners.
 */
package unnamed;

import java.util.ArrayList;

public class UndoHistory {
    private static ArrayList<BaseElement> history = new ArrayList<BaseElement>();
    private static int mCurrentIndex = -1;

    public static void undo() {
        if (!canUndo()) {
            return;
        }
        history.get(mCurrentIndex).undo();
        mCurrentIndex--;
        EventHub.notifyEvent(UndoHistory.class.getName(), 0, null);
    }

    public static void redo() {
        if (!canRedo()) {
            return;
        }
        mCurrentIndex += 1;
        history.get(mCurrentIndex).redo();
        EventHub.notifyEvent(UndoHistory.class.getName(), 0, null);
    }

    public static boolean canUndo() {
        return valid() && mCurrentIndex >= 0;
    }

    public static boolean canRedo() {
        return valid() && mCurrentIndex < (history.size() - 1);
    }

    public static void push(BaseElement element) {
        mCurrentIndex++;
        // Inserts rather than truncating, so entries after the index stay reachable by redo.
        history.add(mCurrentIndex, element);
        EventHub.notifyEvent(UndoHistory.class.getName(), 0, null);
    }

    public static void reset() {
        history.clear();
        mCurrentIndex = -1;
        EventHub.notifyEvent(UndoHistory.class.getName(), 0, null);
    }

    private static boolean valid() {
        return mCurrentIndex >= -1 && history.size() > 0;
    }
}

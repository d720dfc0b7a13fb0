package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Follows the regions detected in the last preview frames (in frame pixels): they are stable when the last
 * {@link #STABLE_FRAMES} frames each found one and no corner moved more than {@link #STABLE_DISTANCE} between
 * two of them, and jumpy when a corner just moved more than {@link #JUMP_DISTANCE}. A frame without a region
 * drops the history.
 */
public class PointStabilizer {
    public static final int STABLE_FRAMES = 5;
    public static final int STABLE_DISTANCE = 10;
    public static final int JUMP_DISTANCE = 40;

    private final ArrayDeque<QuadPoints> history = new ArrayDeque<>();
    /**
     * Corner distance between the last two regions added; 0 after the first region or after
     * markLost.
     */
    private int pointDiff;

    public PointStabilizer(Context context) {
    }

    public synchronized void addPoints(QuadPoints quad) {
        QuadPoints last = history.peekLast();
        pointDiff = last == null ? 0 : quad.maxDistance(last);
        history.addLast(quad);
        // Only the last STABLE_FRAMES regions are kept, so isStable checks 5 regions and the 4
        // moves between them.
        if (history.size() > STABLE_FRAMES) {
            history.removeFirst();
        }
    }

    public synchronized void markLost() {
        history.clear();
        pointDiff = 0;
    }

    public synchronized void clear() {
        markLost();
    }

    public synchronized boolean isStable() {
        // Fewer than 5 regions is never stable, as happens for the first frames after markLost.
        if (history.size() < STABLE_FRAMES) {
            return false;
        }
        Iterator<QuadPoints> it = history.iterator();
        QuadPoints previous = it.next();
        while (it.hasNext()) {
            QuadPoints next = it.next();
            // Only neighbouring frames are compared, so a drift of 10 per frame over 4 moves, 40
            // in all, still counts as stable.
            if (next.maxDistance(previous) > STABLE_DISTANCE) {
                return false;
            }
            previous = next;
        }
        return true;
    }

    public synchronized boolean isJumpy() {
        // At least two regions are needed, so pointDiff comes from a real move rather than the
        // first frame.
        return history.size() >= 2 && pointDiff > JUMP_DISTANCE;
    }

    public synchronized int getPointDiff() {
        return pointDiff;
    }

    public synchronized String getDebugInfo() {
        return "frames: " + history.size() + ", stable: " + isStable() + ", jumpy: " + isJumpy();
    }

    /**
     * Where the picture's own detection found no region (all corners at 0), sets the points to the last preview
     * region scaled from the preview to the picture, or to the picture's corners when there is none. All sizes
     * are in the display's orientation.
     */
    public synchronized void mapPicturePoints(Point[] points, ImageSize pictureSize, ImageSize previewSize,
                                              ImageSize surfaceSize) {
        // Any corner off 0 means the picture's detection found a region, and the points are left
        // as they are.
        for (Point p : points) {
            if (p.x != 0 || p.y != 0) {
                return;
            }
        }
        QuadPoints last = history.peekLast();
        if (last == null) {
            // points[0] keeps (0,0), the left-top corner; this branch needs at least four points.
            points[1].set(pictureSize.getWidth(), 0);
            points[2].set(pictureSize.getWidth(), pictureSize.getHeight());
            points[3].set(0, pictureSize.getHeight());
            return;
        }
        // E.g. a 4000-wide picture over a 1000-wide preview gives a scale of 4, so preview x 250
        // maps to 1000. The cast truncates.
        float scaleX = (float) pictureSize.getWidth() / previewSize.getWidth();
        float scaleY = (float) pictureSize.getHeight() / previewSize.getHeight();
        for (int i = 0; i < points.length; i++) {
            Point p = last.getPoints()[i];
            points[i].set((int) (p.x * scaleX), (int) (p.y * scaleY));
        }
    }
}

package unnamed;

import android.graphics.Point;

/**
 * The four corners of one detected region, copied so that later changes to the caller's points leave them.
 */
public class QuadPoints {
    private final Point[] points;

    /**
     * Each point is copied as well as the array, so changing the caller's points afterwards leaves
     * this quad as it was.
     */
    public QuadPoints(Point[] points) {
        this.points = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            this.points[i] = new Point(points[i]);
        }
    }

    public Point[] getPoints() {
        return points;
    }

    /** The longest distance, in pixels, that one corner lies from the same corner of the other quad. */
    public int maxDistance(QuadPoints other) {
        // Corners pair by index, so other needs at least as many points as this quad. Identical
        // quads give 0.
        double max = 0;
        for (int i = 0; i < points.length; i++) {
            max = Math.max(max, Math.hypot(points[i].x - other.points[i].x, points[i].y - other.points[i].y));
        }
        // Rounded to the nearest pixel: corners offset by 3 and 4 are 5 apart.
        return (int) Math.round(max);
    }
}

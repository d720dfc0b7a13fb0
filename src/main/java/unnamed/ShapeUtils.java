package unnamed;

import android.graphics.Point;

/**
 * Rules for the corners of a crop region.
 */
public class ShapeUtils {

    /**
     * A region is legal when its corners, in their order, make a convex quadrilateral: every turn from one edge
     * to the next goes the same way and none is straight (so no two edges cross and no corner folds inwards).
     */
    public static boolean isLegalShape(Point[] points) {
        int sign = 0;
        for (int i = 0; i < points.length; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % points.length];
            Point c = points[(i + 2) % points.length];
            // Cross product of edges ab and bc, in long so that the products of large coordinates
            // cannot overflow int. The square (0,0),(1,0),(1,1),(0,1) gives 1 at every corner.
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            // Straight turns fail, so one or two points always fail; an empty array passes.
            if (cross == 0) {
                return false;
            }
            int turn = cross > 0 ? 1 : -1;
            if (sign != 0 && turn != sign) {
                return false;
            }
            sign = turn;
        }
        return true;
    }
}

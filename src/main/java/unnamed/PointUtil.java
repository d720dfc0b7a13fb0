package unnamed;

import android.graphics.Point;

import java.util.Arrays;

/**
 * Corner points: the native detector's eight ints (x, y of left-top, right-top, right-bottom, left-bottom) as
 * points, their rotation into the display's orientation, and their text for the log.
 */
public class PointUtil {

    public static Point[] toPoints(int[] data) {
        // An odd-length array loses its last int.
        Point[] points = new Point[data.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(data[2 * i], data[2 * i + 1]);
        }
        return points;
    }

    /**
     * Rotates points of a width x height frame clockwise by degree (0, 90, 180 or 270), in place, into the
     * coordinates of the rotated frame.
     */
    public static void rotatePoints(Point[] points, int degree, int width, int height) {
        for (Point p : points) {
            int x = p.x;
            int y = p.y;
            switch (degree) {
                case 90:
                    // The rotated frame is height wide: in a 100x50 frame, left-top (0,0) goes to
                    // (50,0), the right-top of the 50x100 frame.
                    p.set(height - y, x);
                    break;
                case 180:
                    p.set(width - x, height - y);
                    break;
                case 270:
                    p.set(y, width - x);
                    break;
                // Any other degree leaves the points unchanged.
                default:
                    break;
            }
        }
    }

    public static String pointsToString(Point[] points) {
        return Arrays.toString(points);
    }
}

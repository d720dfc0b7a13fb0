package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

/**
 * Geometry for the paint pad, in screen coordinates (y down). Angles are in radians; a positive
 * rotation turns clockwise on screen, as Canvas.rotate does, and angleOf measures the other way.
 */
public class MathUtil {
    /**
     * Clamps into range1, then maps linearly: 5 in 0..10 to 0..100 gives 50.
     */
    public static float mapRange(float value, float range1Min, float range1Max, float range2Min, float range2Max) {
        float v = Math.min(Math.max(value, Math.min(range1Min, range1Max)), Math.max(range1Min, range1Max));
        return range2Min + (v - range1Min) * ((range2Max - range2Min) / (range1Max - range1Min));
    }

    /** The direction of (dx, dy), counter-clockwise on screen: angleOf(0, -1) is pi/2. */
    public static float angleOf(float dx, float dy) {
        return (float) Math.atan2(-dy, dx);
    }

    /** The turn at (x1, y1) between the segments from (x0, y0) and to (x2, y2), in degrees 0..180. */
    public static float angleBetween(float x0, float y0, float x1, float y1, float x2, float y2) {
        double turn = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1) - Math.atan2(y1 - y0, x1 - x0));
        turn = Math.abs(turn) % 360;
        return (float) (turn > 180 ? 360 - turn : turn);
    }

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static PointF rotatePointAround(float x, float y, float angle, float cx, float cy) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        float dx = x - cx;
        float dy = y - cy;
        return new PointF((float) (cx + dx * cos - dy * sin), (float) (cy + dx * sin + dy * cos));
    }

    public static PointF rotatePoint(float x, float y, float angle, float cx, float cy) {
        return rotatePointAround(x, y, angle, cx, cy);
    }

    public static PointF rotatePoint(PointF p, float angle, float cx, float cy) {
        return rotatePointAround(p.x, p.y, angle, cx, cy);
    }

    public static void rotatePointInPlace(PointF p, float angle, float cx, float cy) {
        p.set(rotatePointAround(p.x, p.y, angle, cx, cy));
    }

    public static void rotateInPlace(PointF p, float angle, float cx, float cy) {
        rotatePointInPlace(p, angle, cx, cy);
    }

    public static boolean isNear(float x1, float y1, float x2, float y2, float distance) {
        return magnitude(x2 - x1, y2 - y1) <= distance;
    }

    public static boolean isWithinDistance(float x1, float y1, float x2, float y2, float distance) {
        return isNear(x1, y1, x2, y2, distance);
    }

    public static float magnitude(float x, float y) {
        return (float) Math.hypot(x, y);
    }

    public static float distanceBetween(PointF a, PointF b) {
        return magnitude(b.x - a.x, b.y - a.y);
    }

    public static float distance(PointF a, PointF b) {
        return distanceBetween(a, b);
    }

    public static PointF copyPoint(PointF p) {
        return new PointF(p.x, p.y);
    }

    public static void copyPoint(PointF to, PointF from) {
        to.set(from.x, from.y);
    }

    /** Copies with y negated, between screen (y down) and y-up coordinates. */
    public static void copyPointFlipY(PointF to, PointF from) {
        to.set(from.x, -from.y);
    }

    public static void mapPoint(PointF p, Matrix matrix) {
        float[] xy = {p.x, p.y};
        matrix.mapPoints(xy);
        p.set(xy[0], xy[1]);
    }

    /** A copy of the path moved 2 units right and down, where its shadow is drawn. */
    public static Path offsetPath(Path path) {
        Path shadow = new Path(path);
        shadow.offset(2, 2);
        return shadow;
    }
}

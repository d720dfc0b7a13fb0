package unnamed;

import android.graphics.PointF;

/**
 * A vector in polar form: length r and angle in radians from the x axis. convertToPolar and
 * toCartesian work in y-up coordinates; toVector takes a screen vector (y down) and gives its
 * rotation counter-clockwise as seen on screen.
 */
public class VectorUtil {
    public float r;
    public float angle;
    public float rotation;

    public static void convertToPolar(VectorUtil v, float x, float y) {
        v.r = (float) Math.hypot(x, y);
        // atan2 gives -π to π; for example, (0, 1) gives r 1 and angle π/2.
        v.angle = (float) Math.atan2(y, x);
    }

    public static VectorUtil toVector(float x, float y) {
        VectorUtil v = new VectorUtil();
        // Negating y turns screen y-down into y-up, so screen (0, -1), pointing up, gives angle
        // π/2.
        convertToPolar(v, x, -y);
        v.rotation = v.angle;
        return v;
    }

    public void toCartesian(PointF out) {
        out.x = (float) (r * Math.cos(angle));
        out.y = (float) (r * Math.sin(angle));
    }
}

package unnamed;

/**
 * One edge of the crop region, from its start corner to its end corner, in view pixels.
 */
public class ClipLine {
    private final int startX;
    private final int startY;
    private final int endX;
    private final int endY;

    public ClipLine(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /** Which way in x the edge runs away from its start corner (its sign; 0 for a vertical edge). */
    public long startDirection() {
        // Only the sign is used. It is positive when the edge runs right from its start.
        return endX - startX;
    }

    /** Which way in x the edge runs away from its end corner. */
    public long endDirection() {
        return startX - endX;
    }

    /** Whether the edge has a slope: it is not vertical. */
    public boolean isValid() {
        return endX != startX;
    }

    public float slope() {
        // A vertical edge gives 0, the same as a level one. Callers tell the two apart with
        // isValid.
        return isValid() ? (float) (endY - startY) / (endX - startX) : 0f;
    }

    /** How far a corner sliding along the edge moves in y when it moves deltaX in x. */
    public float offsetYForX(int deltaX) {
        return deltaX * slope();
    }

    /** How far a corner sliding along the edge moves in x when it moves deltaY in y (0 along a level edge). */
    public float offsetXForY(int deltaY) {
        float slope = slope();
        // Level and vertical edges both give 0. For example, a slope of 2 and a deltaY of 10 give
        // 5.
        return slope == 0f ? 0f : deltaY / slope;
    }

    public double length() {
        return Math.hypot(endX - startX, endY - startY);
    }

    public double distanceToStart(int x, int y) {
        return Math.hypot(x - startX, y - startY);
    }

    public double distanceToEnd(int x, int y) {
        return Math.hypot(x - endX, y - endY);
    }

    /** The distance from the point to the line through the edge. */
    public double distanceToLine(int x, int y) {
        double length = length();
        // A zero-length edge has no direction, so the distance to its single point is used
        // instead.
        if (length == 0) {
            return distanceToStart(x, y);
        }
        // Cross product over length, in doubles so the products cannot overflow int. For example,
        // the edge (0,0)-(4,0) and the point (1,3) give |-12| / 4 = 3.
        return Math.abs((double) (endY - startY) * x - (double) (endX - startX) * y
                + (double) endX * startY - (double) endY * startX) / length;
    }
}

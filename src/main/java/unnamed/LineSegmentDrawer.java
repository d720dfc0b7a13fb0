package unnamed;

import android.graphics.Path;

// Draws the segments of a shape edge.
public class LineSegmentDrawer {
    // Add a line to the point (x, 0) to the builder.
    public void addHorizontalLine(float x, float y, Path sink) {
        // The y argument is ignored; the line always ends at y = 0.
        sink.lineTo(x, 0);
    }
}

/*
 * Records where a drawn sticky header sits: its bottom y, optional clickable rectangles with their
 * own ids, and the id reported when none of them matches.
 */
package unnamed;

import java.util.List;

public class HeaderRegion {
    public int defaultId = -1;
    public int yPosition;
    public List<Region> regions;

    public HeaderRegion(int yPosition) {
        this.yPosition = yPosition;
    }

    public static class Region {
        public int id;
        public int top;
        public int bottom;
        public int left;
        public int right;

    }
}

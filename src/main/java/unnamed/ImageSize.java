package unnamed;

/**
 * A width and height in pixels (a picture, a preview frame, a surface or the screen).
 */
public class ImageSize {
    /**
     * Set once. Zero or negative sizes are not rejected here.
     */
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

package unnamed;

/**
 * The size of the last picture the scan screen took, and the sample size with which its stored image is read
 * back for editing (ClipActivity divides the picture's points by it).
 */
public class ImageScale {
    /** The longest side, in pixels, of a picture read back for editing. */
    public static final int MAX_EDIT_SIDE = 2048;

    /**
     * Static, so the whole process shares one value, and each new picture overwrites it.
     */
    public static int pictureWidth;
    public static int pictureHeight;
    public static int takePictureSampleSize = 1;

    /** The smallest power of two that brings the longest side down to MAX_EDIT_SIDE or below. */
    public static int calculateSampleSize(ImageSize size) {
        int longest = Math.max(size.getWidth(), size.getHeight());
        int sampleSize = 1;
        // Integer division. 5000x3000: 5000/2 = 2500 > 2048, and 5000/4 = 1250, so 4. For 4097,
        // 4097/2 = 2048 stops at 2.
        while (longest / sampleSize > MAX_EDIT_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}

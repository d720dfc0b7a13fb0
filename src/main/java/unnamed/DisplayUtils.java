package unnamed;

/**
 * The clip views' name for {@link PixelUtil}.
 */
public class DisplayUtils extends PixelUtil {
}

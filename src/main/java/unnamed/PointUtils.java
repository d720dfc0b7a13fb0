package unnamed;

/**
 * The scan screen's name for {@link PointUtil}.
 */
public class PointUtils extends PointUtil {
}

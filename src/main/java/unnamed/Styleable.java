package unnamed;

/**
 * The app's view attribute sets (declared in res/values).
 */
public final class Styleable {

    /** configurable, drawableConfigurable, baseFontSize, baseTextScale, minPadding, iconSize (indices 0 to 5). */
    public static final int[] ClientConfigurableTextView = R.styleable.ClientConfigurableTextView;

    /**
     * This class only holds the constant and is never instantiated.
     */
    private Styleable() {
    }
}

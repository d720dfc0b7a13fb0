package unnamed;

/**
 * The colours of a link in a text: as shown, and while pressed.
 */
public final class LinkColors {

    /**
     * ARGB ints with full alpha (0xFF), usable directly as colour ints.
     */
    public static final int normal = 0xFF3B6EA5;
    public static final int pressed = 0xFF22466E;

    private LinkColors() {
    }
}

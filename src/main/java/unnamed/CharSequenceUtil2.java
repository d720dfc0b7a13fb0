package unnamed;

/**
 * Helpers whose members are written by the part that calls them.
 */
public final class CharSequenceUtil2 {

    private CharSequenceUtil2() {
    }
}

package unnamed;

/** What a tap on a pushed card does. */
public interface ClickAction {
    /**
     * Called on each tap of the card, with no arguments.
     */
    void execute();
}

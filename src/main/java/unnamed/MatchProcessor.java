package unnamed;

/**
 * Finds matches in a text and adds them to the builder.
 */
public interface MatchProcessor {
    /**
     * Returns nothing, so the matches found are read from the builder afterwards.
     */
    void process(MatchBuilder builder, CharSequence text);
}

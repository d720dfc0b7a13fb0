package unnamed;

/** Asked before a link in a message's text is shown as a link; true keeps it plain text. */
public interface LinkInterceptor {

    /**
     * False lets the url show as a tappable link.
     */
    boolean intercept(String url);
}

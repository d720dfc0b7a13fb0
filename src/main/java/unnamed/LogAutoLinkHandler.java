package unnamed;

/**
 * Opens the links of the work log's pages (a journal, its template or its statistics) in the work log's own
 * screens; the work log module hands it out for a page.
 */
public interface LogAutoLinkHandler {

    /** Returns true when the url is a work log link and its screen was opened: the page does not load it. */
    boolean handleUrl(String url);
}

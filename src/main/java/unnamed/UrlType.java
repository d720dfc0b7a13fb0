package unnamed;

/** Kinds of text that StringUtils.isOfType tells apart. */
public enum UrlType {
    /** A web address (http, https or a bare host). */
    WEB_URL
}

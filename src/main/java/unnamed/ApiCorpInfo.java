package unnamed;

/**
 * Which page asks an open API to turn ids into the app's own: the page's extra data (naming the app and its
 * corp) and the page's id.
 */
public class ApiCorpInfo {

    public final String extraData;
    public final long pageId;

    private ApiCorpInfo(String extraData, long pageId) {
        this.extraData = extraData;
        this.pageId = pageId;
    }

    /**
     * This is the only way to make one. Both fields are final, so an instance never changes after
     * creation.
     */
    public static ApiCorpInfo create(String extraData, long pageId) {
        return new ApiCorpInfo(extraData, pageId);
    }
}

/*
 * Page contract: URL override decision, current page URL and detaching.
 */
package unnamed;

public interface JsWebPage {
    boolean shouldOverrideUrl(String url);

    // 返回当前页面的URL
    String getPageUrl();

    void detach();
}

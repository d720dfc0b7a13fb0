/*
 * Supplies the current URL of a view to callers.
 */
package unnamed;

/**
 * view的url获取接口
 */
public interface UrlProvider {
    String getCurrentUrl();
}

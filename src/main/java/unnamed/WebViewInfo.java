/*
 * Read-only view of a web view's error code, title, content height and scroll offset, with
 * observers registered through addListener.
 */
package unnamed;

public interface WebViewInfo {

    int getErrCode();

    String getTitle();

    int getContentHeight();

    int getScrollOffset();

    void addListener(Observable.Observer2<WebViewInfo> observer);

}

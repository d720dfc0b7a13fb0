package unnamed;

public interface WebViewInfo {

    String getTitle();

    int getContentHeight();

    int getScrollOffset();

    void addListener(Observable.Observer2<WebViewInfo> observer);

}

package unnamed;

/**
 * A message that an enterprise app sent, as the app manager's message list shows it: its app, its title and text,
 * and its kind as the view type (1 multi image-text, 2 image, 3 file, 4 voice, 5 video, 6 announcement, 7 news;
 * text otherwise).
 */
public class AppMessageItem extends BaseListItem {

    private final long appId;

    public AppMessageItem(long id, long appId, int viewType, CharSequence title, CharSequence description) {
        // Only the app id is kept here. The id, kind, title and text go to BaseListItem.
        this.appId = appId;
        setId(id);
        setViewType(viewType);
        setTitle(title);
        setDescription(description);
    }

    public long getAppId() {
        return appId;
    }
}

/*
 * Holds a URL and a label, both starting as empty strings, for an item whose kind is passed to
 * TypedItem; the setters may replace them with any value.
 */
package unnamed;

public final class LinkItem extends TypedItem {
    private String mUrl = "";
    private String label = "";

    public final String getUrl() {
        return this.mUrl;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setUrl(String url) {
        this.mUrl = url;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public LinkItem(int kind) {
        super(kind);
    }
}

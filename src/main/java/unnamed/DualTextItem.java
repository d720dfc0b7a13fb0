/*
 * Holds two editable strings, both starting empty rather than null, plus a size fixed at
 * construction, with the item's kind kept by TypedItem.
 */
package unnamed;

public final class DualTextItem extends TypedItem {
    private String first;
    private String second;
    /**
     * Set only by the constructor; there is no setter.
     */
    private int size;

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    public final int getSize() {
        return this.size;
    }

    public DualTextItem(int kind, int size) {
        super(kind);
        this.first = "";
        this.second = "";
        this.size = size;
    }
}

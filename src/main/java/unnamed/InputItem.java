/*
 * Holds editable input text, starting empty rather than null, and a size fixed at construction,
 * with the item's kind kept by TypedItem.
 */
package unnamed;

public final class InputItem extends TypedItem {
    private String inputText;
    private int size;

    public final String getInputText() {
        return this.inputText;
    }

    public final void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public final int getSize() {
        return this.size;
    }

    public InputItem(int kind, int size) {
        super(kind);
        this.inputText = "";
        this.size = size;
    }
}

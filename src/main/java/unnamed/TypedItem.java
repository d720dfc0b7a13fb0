/*
 * Base for items carrying an int kind, set through the constructor and changeable later with
 * setKind.
 */
package unnamed;

public abstract class TypedItem {
    private int kind;

    public int getKind() {
        return this.kind;
    }

    public void setKind(int value) {
        this.kind = value;
    }

    public TypedItem(int kind) {
        this.setKind(kind);
    }
}

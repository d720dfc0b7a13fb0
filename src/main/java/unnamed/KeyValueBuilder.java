/*
 * Builds a one-line text of the form banner={ name=value name=value(more) }. create writes the
 * banner, appendValue and appendPair add entries, and end closes the brace. Example:
 * create("x").appendValue("a", 1).end() gives "x={ a=1 }".
 */
package unnamed;

public class KeyValueBuilder {
    StringBuilder buffer = null;

    /**
     * Private, so instances only come from create, which writes the opening text.
     */
    private KeyValueBuilder() {
        this.buffer = new StringBuilder();
    }

    public static KeyValueBuilder create(String banner) {
        KeyValueBuilder builder = new KeyValueBuilder();
        builder.buffer.append(banner);
        builder.buffer.append("={");
        return builder;
    }

    public KeyValueBuilder end() {
        this.buffer.append(" }");
        return this;
    }

    /**
     * Null objects are appended as the text "null".
     */
    public KeyValueBuilder appendPair(String name, Object value, Object more) {
        this.buffer.append(" ");
        this.buffer.append(name);
        this.buffer.append("=");
        this.buffer.append(value);
        this.buffer.append("(");
        this.buffer.append(more);
        this.buffer.append(")");
        return this;
    }

    public KeyValueBuilder appendValue(String name, Object value) {
        this.buffer.append(" ");
        this.buffer.append(name);
        this.buffer.append("=");
        this.buffer.append(value);
        return this;
    }

    @Override
    public String toString() {
        // Without end the closing brace is missing from the result.
        if (this.buffer != null) {
            return this.buffer.toString();
        }
        return "";
    }
}

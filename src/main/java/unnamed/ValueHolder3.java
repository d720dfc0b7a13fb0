/*
 * Groups a code, name and value; the constructor takes name before value.
 */
package unnamed;

public class ValueHolder3 {
    public int code;
    public String value;
    public String name;

    public ValueHolder3(int code, String name, String value) {
        this.code = code;
        this.value = value;
        this.name = name;
    }
}

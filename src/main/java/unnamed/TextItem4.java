/*
 * List row of type 3 whose data is the given text.
 */
package unnamed;

public class TextItem4 extends ListItem<String> {

    public TextItem4(String data) {
        this.type = 3;

        this.data = data;
    }
}

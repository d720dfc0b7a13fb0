/*
 * Row of view type 1 whose string data is its text, plus a highlighted flag.
 */
package unnamed;

public class TextItem extends ListItem<String> {
	public boolean highlighted = false;

	public TextItem(String text) {
		type = 1;
		data = text;
	}

	public String getContent() {
		return data;
	}
}

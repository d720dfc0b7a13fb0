/*
 * Row of view type 3 whose string data is the title text.
 */
package unnamed;

public class TitleItem extends ListItem<String> {
	public TitleItem(String title) {
		type = 3;
		data = title;
	}

	public String getText() {
	    return data;
    }
}

/*
 * Type-3 list item holding editable content text, empty by default.
 */
package unnamed;

public class ContentItem extends ListItem {

  private String content = "";

  public ContentItem() {
    super(3);
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}

/*
 * Item built with type 4 that stores a title but has no getter.
 */
package unnamed;

public class TitleItem3 extends ListItem {

  private String title;

  public TitleItem3(String title) {
    super(4);
    this.title = title;
  }

}

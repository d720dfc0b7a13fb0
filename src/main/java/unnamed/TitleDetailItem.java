/*
 * Type-2 header item whose title and detail are fixed at construction and returned as given.
 */
package unnamed;

public class TitleDetailItem extends ListItem {

  private String title;
  private String detail;

  public TitleDetailItem(String title, String detail) {
    super(2);
    this.title = title;
    this.detail = detail;
  }

  public String getDetail() {
    return detail;
  }


  public String getTitle() {
    return title;
  }


}

/*
 * Type-1 item with a sequence number, content and an editable flag. CollectionAdapter's edit row
 * binds it and shows seq in the row header.
 */
package unnamed;

public class TextItem3 extends ListItem {

  private int seq = 1;
  private String content = "";
  private boolean editable = true;

  /**
   * Separate from the 1 passed to the constructor; getType and setType read and write only this
   * field.
   */
  private int mType;

  public TextItem3() {
    super(1);
  }


  public void setEditable(boolean editable) {
    this.editable = editable;
  }


  public String getContent() {
    // Content goes through StringUtil.safeString before it is returned.
    return StringUtil.safeString(content);
  }


  public int getSeq() {
    return seq;
  }



  public int getType() {
    return mType;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setType(int type) {
    mType = type;
  }

  public void setSeq(int seq) {
    this.seq = seq;
  }
}

/*
 * Type-1 form field holding a title, value, sequence number, timestamp and input type.
 * CollectionFieldAdapter binds it as an editable row.
 */
package unnamed;

public class EditItem extends ListItem {

  private String title = "";
  private String value = "";
  /**
   * A seq of 1 marks the field that CollectionFieldAdapter may focus automatically.
   */
  private int seq = 1; //序号
  private long timestamp;
  private int inputType;


  public EditItem() {
    super(1);
  }

  public EditItem(int seq, String title, String value, long timestamp, int inputType) {
    super(1);
    this.seq = seq;
    this.title = title;
    this.value = value;
    this.timestamp = timestamp;
    this.inputType = inputType;
  }

  public long getTimestamp() {
    return timestamp;
  }


  public String getTitle() {
    // The title goes through StringUtil.safeString, while the value is returned exactly as stored.
    return StringUtil.safeString(title);
  }


  public String getValue() {
    return value;
  }


  public int getInputType() {
    return inputType;
  }


  public int getSeq() {
    return seq;
  }


  public void setValue(String value) {
    this.value = value;
  }


}

/*
 * Type-3 form field with a title, value, hint, sequence number, timestamp and input type.
 * CollectionFieldAdapter shows its value, or its own placeholder when the value is empty.
 */
package unnamed;

public class MultiLineItem extends ListItem {

  private String title = "";
  private String value = "";
  private int seq = 1; //序号
  private long timestamp;
  private int inputType;
  /**
   * Starts empty. CollectionFieldAdapter shows its own placeholder string rather than this hint.
   */
  private String hint = "";


  public MultiLineItem() {
    super(3);
  }

  public MultiLineItem(int seq, String title, String value, String hint, long timestamp, int inputType) {
    super(3);
    this.seq = seq;
    this.title = title;
    this.value = value;
    this.timestamp = timestamp;
    this.inputType = inputType;
    this.hint = hint;
  }

  public long getTimestamp() {
    return timestamp;
  }


  public String getTitle() {
    // The title goes through StringUtil.safeString, while the value and hint are returned as
    // stored.
    return StringUtil.safeString(title);
  }


  public String getValue() {
    return value;
  }


  public int getInputType() {
    return inputType;
  }


  public String getHint() {
    return hint;
  }


  public void setValue(String value) {
    this.value = value;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }

}

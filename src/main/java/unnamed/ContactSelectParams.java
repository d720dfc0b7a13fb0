package unnamed;

public class ContactSelectParams {
  public String type;
  public long maxCount = 0;
  public String mode;
  public boolean allowClearEmpty = false;
  public String[] optionValues;
  public String[] selectedVids;
  public String label;

  public Object extraData;
}

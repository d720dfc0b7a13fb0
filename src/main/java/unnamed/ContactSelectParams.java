package unnamed;

/**
 * Plain holder for contact selection options. Fields default to null, zero or false.
 */
public class ContactSelectParams {
  public String type;
  public long maxCount = 0;
  public String mode;
  public boolean allowClearEmpty = false;
  public String[] optionValues;
  public String[] selectedVids;
  public String label;

  public Object extraData;
  public String[] selectedDepartmentIds;
  public String fromDepartmentId;
  /** The page's open-data permission bits (1 department names, 2 user names, 4 user avatars). */
  public long permissionMask;
}

/*
 * Holds one number segment's province, city and carrier text, filled from one lldbdata row.
 */
package unnamed;

public class SubTelLocData
{
  public String city;
  public String operator;
  public String province;
}

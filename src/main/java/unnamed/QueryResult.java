/*
 * Holds a result string, last id and index range, numbers starting at -1.
 */
package unnamed;

public class QueryResult {
  public String result = null; 
  public long lastId = -1;
  public int startIndex = -1;
  public int endIndex = -1;
}

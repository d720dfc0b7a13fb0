/*
 * Holds a URL with its start and end positions.
 */
package unnamed;

public class UrlRange {
    public int end;
    public int start;
    public String url;
}

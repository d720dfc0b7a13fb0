/*
 * Position and length pair; ContactDbLoader passes a list of these from the full-cache save to
 * phone indexing.
 */
package unnamed;

public class ContactIndex {
    public long position;
    public int length;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ContactIndex:").append(position).append(" l:").append(length);

        return sb.toString();
    }

}

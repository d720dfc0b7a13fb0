/*
 * One row of tb_contacts_index; a rowId of 0 means none is assigned yet, and toString leaves out
 * contactId and phone.
 */
package unnamed;

public class ContactIndexItem {
    public long rowId = 0;
    public long contactId = 0;
    public String phone = "";
    public long position = 0;
    public int length = 0;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ContactIndexItem, _id:").append(rowId).append(" pos:").append(position).append(" len:")
                .append(length);

        return sb.toString();
    }

}

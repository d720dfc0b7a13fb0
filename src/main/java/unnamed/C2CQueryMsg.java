/*
 * Wraps an opaque data string unchanged as a query message, so getData returns exactly what the
 * constructor received, null included.
 */
package unnamed;

import com.tencent.tcd.message.c2c.C2CDataType;

public class C2CQueryMsg extends C2CMessage {
    private String data;

    public C2CQueryMsg(String data) {
        this.data = data;
    }

    @Override
    public String getData() {
        return this.data;
    }

    public C2CDataType getDataType() {
        return C2CDataType.MSG_QUERY;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("C2CQueryMsg{dataType:");
        sb.append(getDataType().getValue());
        sb.append(", data:");
        // A null data value is appended as the text null.
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }
}

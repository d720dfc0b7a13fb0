/*
 * Base peer-to-peer message, used as the fallback for unrecognized types; it reports placeholder
 * data and the unknown data type.
 */
package unnamed;

import com.tencent.tcd.message.c2c.C2CDataType;

public class C2CMessage {
    public String getData() {
        return "unknown";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("C2CMessage{dataType:");
        sb.append(C2CDataType.MSG_UNKNOWN);
        sb.append(", data:unknown");
        sb.append('}');
        return sb.toString();
    }
}

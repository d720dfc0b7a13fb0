/*
 * Parses a JSON payload, keeps the value of the first non-empty key out of two known ones, and
 * remembers which key supplied it.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.tcd.message.c2c.C2CDataType;

import org.json.JSONException;
import org.json.JSONObject;

public class C2CPushUpdateMsg extends C2CMessage {
    private String data;
    private String dataKey;

    public C2CPushUpdateMsg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The first key wins when both are present and non-empty; an empty value for it falls
            // through to the second key.
            if (jsonObject.has("dlna") && !TextUtils.isEmpty(jsonObject.getString("dlna"))) {
                this.data = jsonObject.getString("dlna");
                this.dataKey = "dlna";
            } else if (jsonObject.has("googlecast") && !TextUtils.isEmpty(jsonObject.getString("googlecast"))) {
                this.data = jsonObject.getString("googlecast");
                this.dataKey = "googlecast";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getData() {
        return this.data;
    }

    public C2CDataType getDataType() {
        return C2CDataType.MSG_PUSH_UPDATE;
    }

    public String getDataKey() {
        return this.dataKey;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("C2CPushUpdateMsg:{dataType:");
        sb.append(getDataType().getValue());
        sb.append(", data:");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }
}

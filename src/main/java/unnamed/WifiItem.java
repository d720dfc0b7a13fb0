/*
 * List row of type 1 wrapping one Wi-Fi entry, with a delete flag and the entry's index; its text
 * getters return an empty string when there is no entry.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwAttendance;

public class WifiItem extends ListItem<WwAttendance.WifiInfo> {

    private boolean isDelete = false;

    private int wifiIndex = 0;

    public WifiItem(final WwAttendance.WifiInfo wifiInfo, boolean delete, int index) {
        this.type = 1;

        this.data = wifiInfo;
        this.isDelete = delete;
        this.wifiIndex = index;
    }

    public int getWifiIndex() {
        return this.wifiIndex;
    }

    /**
     * Prefers bssid and falls back to wifimac when bssid, after nullToEmpty, is empty.
     */
    public String getMacAddress() {

        if (this.data == null) {
            return "";
        }

        String macAddress = StringUtil.nullToEmpty(this.data.bssid);

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = StringUtil.nullToEmpty(this.data.wifimac);
        }

        return macAddress;
    }

    public String getName() {

        if (this.data == null) {
            return "";
        }

        // The name goes through nullToEmpty, the same as the address fields.
        return StringUtil.nullToEmpty(this.data.wifiname);
    }
}

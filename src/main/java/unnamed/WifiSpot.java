/*
 * Represents a Wi-Fi access point by name, MAC address and BSSID, stored as UTF-8 bytes in a
 * WwAttendance.WifiInfo record. create checks its inputs before building a spot. parse rebuilds a
 * spot from the pipe-separated text that toString writes. equals compares all three fields without
 * regard to case.
 */
package unnamed;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.model.pb.WwAttendance;

public class WifiSpot {

  private WwAttendance.WifiInfo wifiInfo = null;

  private WifiSpot(String name, String macAddress, String bssid) {
    this.wifiInfo = new WwAttendance.WifiInfo();
    wifiInfo.wifiname = StringUtil.utf8Bytes(name);
    wifiInfo.wifimac = StringUtil.utf8Bytes(macAddress);
    wifiInfo.bssid = StringUtil.utf8Bytes(bssid);
  }

  public static WifiSpot create(String name, String macAddress, String bssid) {
    // A MAC or BSSID equal to NetworkUtil.invalidMacAddress rejects the spot, even if the other
    // fields are fine.
    if (
      (
        macAddress != null &&
        macAddress.equals(NetworkUtil.invalidMacAddress)
      ) || (
          bssid != null &&
          bssid.equals(NetworkUtil.invalidMacAddress)
          )
      ) {
      return null;
    }

    // A spot is also rejected when all three fields are empty; one non-empty field is enough to
    // build it.
    if (
      StringUtil.isEmpty(name, true) &&
      StringUtil.isEmpty(macAddress, true) &&
      StringUtil.isEmpty(bssid, true)
    ) {
      return null;
    }

    return new WifiSpot(name, macAddress, bssid);
  }

  // Parses the "name|mac|bssid" form produced by toString()
  public static WifiSpot parse(String text) {
    // The pipe is escaped because split takes a regex. split also drops trailing empty strings, so
    // "Office|aa|" gives two parts and the method returns null.
    String[] infoArray = text.split("\\|");
    if (infoArray.length != 3) {
      return null;
    }

    // The checks in create are not applied here.
    return new WifiSpot(infoArray[0], infoArray[1], infoArray[2]);
  }

  public WwAttendance.WifiInfo getWifiInfo() {
    return wifiInfo;
  }

  public String getMac() {
    if (this.wifiInfo == null) {
      return "";
    }

    return StringUtil.utf8String(this.wifiInfo.wifimac);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    if (obj instanceof WifiSpot) {
      WifiSpot another = (WifiSpot) obj;
      // All three fields are compared ignoring case, so "AA:BB" and "aa:bb" count as the same MAC.
      if (
        this.getName().equalsIgnoreCase(another.getName()) &&
        this.getMac().equalsIgnoreCase(another.getMac()) &&
        this.getBSSID().equalsIgnoreCase(another.getBSSID())
      ) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public String getBSSID() {
    if (this.wifiInfo == null) {
      return "";
    }

    return StringUtil.utf8String(this.wifiInfo.bssid);
  }

  public String getName() {
    if (this.wifiInfo == null) {
      return "";
    }

    return StringUtil.utf8String(this.wifiInfo.wifiname);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(this.getName());
    stringBuilder.append("|");
    stringBuilder.append(this.getMac());
    stringBuilder.append("|");
    stringBuilder.append(this.getBSSID());

    return stringBuilder.toString();
  }
}

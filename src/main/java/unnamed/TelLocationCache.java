/*
 * Keeps in memory the segment-to-location map loaded through SubTelNumDao and answers lookups from
 * it. mCacheLock is static, so it guards map reads and reloads across all instances. The map
 * starts null, so ensureCacheLoaded or loadCache must run before getLocationInfo.
 */
package unnamed;

import java.util.HashMap;

public class TelLocationCache
{
  private static Object mCacheLock = new Object();
  private HashMap<String, SubTelLocData> locationMap = null;
  
  public int getLocationInfo(StringBuffer province, StringBuffer location, StringBuffer operator, String number)
  {
    if ((number != null) && (number.length() >= 11))
    {
      int i = number.length();
      // Keeps the last 11 digits, e.g. "+8613812345678" (length 14) gives substring(3, 14) =
      // "13812345678" and key "1381234".
      String str = number.substring(i - 11, i);
      SubTelLocData data;
      synchronized (mCacheLock)
      {
        // the first 7 digits of the last 11 identify the number segment
        data = this.locationMap.get(str.subSequence(0, 7));
      }
      if (data != null)
      {
        location.append(data.province);
        location.append(" ");
        // City is added only when non-empty and different from the province, so "P" and "P" gives
        // "P " while "P" and "C" gives "P C".
        if ((!TextHelper.isEmpty(data.city)) && (!data.city.equals(data.province))) {
          location.append(data.city);
        }
        operator.append(data.operator);
        // The province buffer is never written on a hit; 1 marks a hit and -1 a miss.
        return 1;
      }
      // On a miss all three buffers are emptied so a fallback lookup writes into clean buffers.
      location.replace(0, location.length(), "");
      operator.replace(0, operator.length(), "");
      province.replace(0, province.length(), "");
      return -1;
    }
    // Numbers shorter than 11 characters, or null, return -1 and leave the buffers untouched.
    return -1;
  }
  
  public void ensureCacheLoaded()
  {
    if (this.locationMap == null) {
      loadCache();
    }
  }
  
  public void loadCache()
  {
    synchronized (mCacheLock)
    {
      // A fresh map replaces the old one inside the lock, so lookups wait for a reload to finish.
      this.locationMap = new HashMap<>();
      SubTelNumDao.loadSubTelLocData(this.locationMap);
    }
  }
}

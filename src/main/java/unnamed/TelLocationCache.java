package unnamed;

import java.util.HashMap;

/**
 * In-memory copy of the segment table, used before the slower locator.
 */
public class TelLocationCache
{
  /**
   * The lock is static while the map belongs to each instance, so all caches share one lock.
   */
  private static Object mCacheLock = new Object();
  private HashMap<String, SubTelLocData> locationMap = null;
  
  /**
   * Only the last 11 characters are used, so prefixed numbers also match. Returns 1 on a hit.
   * Returns -1 on a miss or when the number has fewer than 11 characters. A miss clears all three
   * buffers.
   */
  public int getLocationInfo(StringBuffer paramStringBuffer1, StringBuffer paramStringBuffer2, StringBuffer paramStringBuffer3, String paramString)
  {
    if ((paramString != null) && (paramString.length() >= 11))
    {
      int i = paramString.length();
      String str = paramString.substring(i - 11, i);
      SubTelLocData localData;
      synchronized (mCacheLock)
      {
        // the first 7 digits of the last 11 identify the number segment
        localData = this.locationMap.get(str.subSequence(0, 7));
      }
      if (localData != null)
      {
        paramStringBuffer2.append(localData.province);
        paramStringBuffer2.append(" ");
        // The city is left out when it is empty or the same as the province, so names are not
        // shown twice.
        if ((!TextHelper.isEmpty(localData.city)) && (!localData.city.equals(localData.province))) {
          paramStringBuffer2.append(localData.city);
        }
        paramStringBuffer3.append(localData.operator);
        return 1;
      }
      paramStringBuffer2.replace(0, paramStringBuffer2.length(), "");
      paramStringBuffer3.replace(0, paramStringBuffer3.length(), "");
      paramStringBuffer1.replace(0, paramStringBuffer1.length(), "");
      return -1;
    }
    return -1;
  }
  
  public void ensureCacheLoaded()
  {
    // This check takes no lock, so two threads can both reload the map.
    if (this.locationMap == null) {
      loadCache();
    }
  }
  
  public void loadCache()
  {
    synchronized (mCacheLock)
    {
      // A new map is filled while the lock is held, so a lookup never sees a half-filled map.
      this.locationMap = new HashMap<>();
      SubTelNumDao.loadSubTelLocData(this.locationMap);
    }
  }
}

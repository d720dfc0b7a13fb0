/*
 * Holds four counters (timestamp, times, frequency, day window) that round-trip through a JSON
 * object under the four public keys. The string constructor reads only keys that are present and
 * non-null, so missing keys keep the field defaults, and toString writes all four back.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class CheckEntity
{
  public static String MDAYS_KEY = "mdays";
  public static String MFREQ_KEY = "mfreq";
  public static String TIMES_KEY = "times";
  public static String TS_KEY = "ts";
  int dayWindow = 3;
  int frequency = 100;
  long timestamp = 0L;
  int times = 0;

  CheckEntity()
  {
  }

  CheckEntity(String json)
  {
    // Input that LogUtils.isNotEmpty rejects leaves every field at its default.
    if (!LogUtils.isNotEmpty(json))
      return;
    try
    {
      JSONObject jsonObject = new JSONObject(json);
      if (!jsonObject.isNull(TS_KEY))
        this.timestamp = jsonObject.getLong(TS_KEY);
      if (!jsonObject.isNull(MFREQ_KEY))
        this.frequency = jsonObject.getInt(MFREQ_KEY);
      if (!jsonObject.isNull(TIMES_KEY))
        this.times = jsonObject.getInt(TIMES_KEY);
      if (!jsonObject.isNull(MDAYS_KEY))
        this.dayWindow = jsonObject.getInt(MDAYS_KEY);
    }
    catch (JSONException e)
    {
      LogUtils.error("CheckEntity", e);
    }
  }

  @Override
  public String toString()
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put(TS_KEY, this.timestamp);
      jsonObject.put(TIMES_KEY, this.times);
      jsonObject.put(MFREQ_KEY, this.frequency);
      jsonObject.put(MDAYS_KEY, this.dayWindow);
    }
    catch (JSONException e)
    {
      LogUtils.error("CheckEntity toString", e);
    }
    return jsonObject.toString();
  }
}

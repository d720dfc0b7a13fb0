package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored as JSON through toString and read back through the string constructor, with the same four
 * keys.
 */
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

  /**
   * Empty input keeps all defaults. Each key is read only when present and not null. On a bad
   * value, fields read earlier stay set and later ones keep their defaults.
   */
  CheckEntity(String paramString)
  {
    if (!LogUtils.isNotEmpty(paramString))
      return;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      if (!localJSONObject.isNull(TS_KEY))
        this.timestamp = localJSONObject.getLong(TS_KEY);
      if (!localJSONObject.isNull(MFREQ_KEY))
        this.frequency = localJSONObject.getInt(MFREQ_KEY);
      if (!localJSONObject.isNull(TIMES_KEY))
        this.times = localJSONObject.getInt(TIMES_KEY);
      if (!localJSONObject.isNull(MDAYS_KEY))
        this.dayWindow = localJSONObject.getInt(MDAYS_KEY);
    }
    catch (JSONException localJSONException)
    {
      LogUtils.error("CheckEntity", localJSONException);
    }
  }

  @Override
  public String toString()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put(TS_KEY, this.timestamp);
      localJSONObject.put(TIMES_KEY, this.times);
      localJSONObject.put(MFREQ_KEY, this.frequency);
      localJSONObject.put(MDAYS_KEY, this.dayWindow);
    }
    catch (JSONException localJSONException)
    {
      LogUtils.error("CheckEntity toString", localJSONException);
    }
    return localJSONObject.toString();
  }
}

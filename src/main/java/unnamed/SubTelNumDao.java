package unnamed;

import android.database.Cursor;

import java.util.HashMap;

public class SubTelNumDao
{
  /**
   * Fills the caller's map, keyed by the phone column, with the province, city and operator of
   * each row. It does nothing on a null map, and on any failure it only logs, so the map may be
   * left empty or partly filled.
   */
  public static void loadSubTelLocData(HashMap<String, SubTelLocData> paramHashMap)
  {
    if (paramHashMap == null) {
      return;
    }
    // Obtaining the instance may first export the database file (see SubTelDatabase.getInstance).
    SubTelDatabase localDatabase = SubTelDatabase.getInstance();
    Cursor localCursor;
    try
    {
      // The column order here fixes the cursor indexes 0 to 3 read below.
      localCursor = localDatabase.query("lldbdata", new String[] { "phone", "prov", "city", "oper" }, null, null, null, null, null);
    }
    catch (Throwable localThrowable)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas", localThrowable });
      return;
    }
    if (localCursor == null)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas cursor null" });
      return;
    }
    try
    {
      if (localCursor.moveToFirst()) {
        do
        {
          SubTelLocData localData = new SubTelLocData();
          String str = localCursor.getString(0);
          localData.province = localCursor.getString(1);
          localData.city = localCursor.getString(2);
          localData.operator = localCursor.getString(3);
          // A repeated phone key keeps the row read last.
          paramHashMap.put(str, localData);
        } while (localCursor.moveToNext());
      }
    }
    catch (Throwable localThrowable)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas cusor ", localThrowable });
    }
    finally
    {
      // The cursor is closed whether the loop ends normally or throws.
      localCursor.close();
    }
  }
}

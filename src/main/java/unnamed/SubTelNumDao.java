/*
 * Copies every row of the lldbdata table in SubTelDatabase into a caller-supplied map keyed by the
 * phone column, one SubTelLocData per row. Query and read failures are logged and swallowed, so
 * the map may be left empty or partly filled.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;

public class SubTelNumDao
{
  public static void loadSubTelLocData(HashMap<String, SubTelLocData> locDataByPhone)
  {
    if (locDataByPhone == null) {
      return;
    }
    SubTelDatabase database = SubTelDatabase.getInstance();
    Cursor cursor;
    try
    {
      // The column order here fixes the indexes 0 to 3 read below.
      cursor = database.query("lldbdata", new String[] { "phone", "prov", "city", "oper" }, null, null, null, null, null);
    }
    catch (Throwable t)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas", t });
      return;
    }
    if (cursor == null)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas cursor null" });
      return;
    }
    try
    {
      if (cursor.moveToFirst()) {
        do
        {
          SubTelLocData locData = new SubTelLocData();
          String phone = cursor.getString(0);
          locData.province = cursor.getString(1);
          locData.city = cursor.getString(2);
          locData.operator = cursor.getString(3);
          // A repeated phone value overwrites the earlier row's entry.
          locDataByPhone.put(phone, locData);
        } while (cursor.moveToNext());
      }
    }
    catch (Throwable t)
    {
      Logger.log("SubTelNumDao", new Object[] { "getSubTelLocDatas cusor ", t });
    }
    finally
    {
      // Closes the cursor even when reading a row throws.
      cursor.close();
    }
  }
}

package unnamed;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.tencent.tccdb.TelNumberLocator;
import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton that resolves a number's location: it tries the segment cache first, then the
 * TelNumberLocator.
 */
public final class TelLocationFinder
{
  private static volatile TelLocationFinder instance = null;
  private TelNumberLocator telNumberLocator = null;
  private TelLocationCache locationCache = null;
  
  /**
   * Failure to build the locator is tolerated. Lookups then rely on the cache alone.
   */
  private TelLocationFinder(Context paramContext)
  {
    try
    {
      this.telNumberLocator = new TelNumberLocator(AppContext2.appContext);
    }
    catch (Throwable localThrowable)
    {
      this.telNumberLocator = null;
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("TelLocationFinder");
      localStringBuilder.append(localThrowable.getMessage());
      Logger3.warn("gray", new Object[] { localStringBuilder.toString() });
    }
    if (this.telNumberLocator != null) {
      loadLocationData(paramContext);
    }
    if (this.locationCache == null)
    {
      this.locationCache = new TelLocationCache();
      this.locationCache.ensureCacheLoaded();
    }
  }
  
  /**
   * Leaves the result in the three buffers. The locator runs only when the cache has no hit, and
   * its exceptions are logged rather than thrown.
   */
  private void queryLocation(StringBuffer paramStringBuffer1, StringBuffer paramStringBuffer2, StringBuffer paramStringBuffer3, String paramString, boolean paramBoolean)
  {
    TelLocationCache localCache = this.locationCache;
    int i;
    if (localCache != null) {
      i = localCache.getLocationInfo(paramStringBuffer1, paramStringBuffer2, paramStringBuffer3, paramString);
    } else {
      i = -1;
    }
    if (i > 0) {
      return;
    }
    try
    {
      if (this.telNumberLocator != null) {
        this.telNumberLocator.getLocation(paramStringBuffer1, paramStringBuffer2, paramStringBuffer3, paramString, false);
      }
    }
    catch (Exception localException)
    {
      Logger3.warn("TelLocationFinder", new Object[] { localException });
    }
  }
  
  public static TelLocationFinder getInstance()
  {
    if (instance == null) {
      synchronized (TelLocationFinder.class)
      {
        if (instance == null) {
          instance = new TelLocationFinder(AppContext2.appContext);
        }
      }
    }
    return instance;
  }
  
  private void logUnknownNumber(String paramString) {}
  
  /**
   * Reads the nldb.sdb and yd.sdb data into memory and hands both to the locator. Nothing is
   * loaded unless both reads succeed.
   */
  public void loadLocationData(Context paramContext)
  {
    byte[] dbBuffer = null;
    InputStream dbStream = null;
    try
    {
      // A locally stored copy of nldb.sdb is preferred over the bundled asset.
      String fileName = FileUtil.getLocalFileName(paramContext, "nldb.sdb", false);
      if (fileName != null) {
        dbStream = paramContext.openFileInput(fileName);
      } else {
        dbStream = paramContext.getResources().getAssets().open("nldb.sdb", 1);
      }
      // This relies on available() giving the whole length, which holds for local files and assets
      // read in one pass.
      dbBuffer = new byte[dbStream.available()];
      dbStream.read(dbBuffer, 0, dbStream.available());
    }
    catch (Throwable localThrowable)
    {
      // A file that fails to read is deleted, so the next load falls back to the asset.
      FileUtil.deleteFile("nldb.sdb");
      Logger3.warn("TelLocationFinder", new Object[] { localThrowable });
    }
    finally
    {
      if (dbStream != null) {
        try
        {
          dbStream.close();
        }
        catch (IOException localIOException)
        {
          Logger3.warn("", new Object[] { "IOException", localIOException });
        }
      }
    }
    
    byte[] ydBuffer = null;
    InputStream ydStream = null;
    try
    {
      ydStream = paramContext.getResources().getAssets().open("yd.sdb", 1);
      ydBuffer = new byte[ydStream.available()];
      ydStream.read(ydBuffer, 0, ydStream.available());
    }
    catch (Throwable localThrowable)
    {
      Logger3.warn("TelLocationFinder", new Object[] { localThrowable });
    }
    finally
    {
      if (ydStream != null) {
        try
        {
          ydStream.close();
        }
        catch (IOException localIOException) {}
      }
    }
    
    if (dbBuffer == null) {
      Logger3.warn("gray", new Object[] { "loadTelNumberLocator dbBuffer == null" });
    }
    if (ydBuffer == null) {
      Logger3.warn("gray", new Object[] { "loadTelNumberLocator ydBuffer == null" });
    }
    try
    {
      if ((this.telNumberLocator != null) && (dbBuffer != null) && (ydBuffer != null)) {
        this.telNumberLocator.loadData(dbBuffer, ydBuffer);
      }
    }
    catch (Throwable localThrowable)
    {
      Logger3.warn("TelLocationFinder", new Object[] { "load nldb or yd data error : " + localThrowable });
    }
  }
  
  /**
   * Returns "" for null. Otherwise it returns the prefix, the region with spaces removed, a space,
   * and then the operator.
   */
  public String getDetailLocation(String paramString)
  {
    if (paramString == null) {
      return "";
    }
    // Separators are stripped so the last 11 characters are digits.
    String str = PhoneNumberUtils.stripSeparators(paramString);
    StringBuffer localStringBuffer1 = new StringBuffer();
    StringBuffer localStringBuffer2 = new StringBuffer();
    StringBuffer localStringBuffer3 = new StringBuffer();
    queryLocation(localStringBuffer1, localStringBuffer2, localStringBuffer3, str, false);
    if ((localStringBuffer1.length() <= 0) && (localStringBuffer2.length() <= 0)) {
      logUnknownNumber(str);
    }
    localStringBuffer1.append(localStringBuffer2.toString().replace(" ", ""));
    localStringBuffer1.append(" ");
    localStringBuffer1.append(localStringBuffer3);
    return localStringBuffer1.toString();
  }
}

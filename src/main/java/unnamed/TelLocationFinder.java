/*
 * Resolves phone numbers to location and carrier text through one lazily built instance that
 * combines TelLocationCache with TelNumberLocator. The constructor builds the locator, feeds it
 * nldb.sdb (a local copy if present, else the bundled asset) and yd.sdb from assets, then loads
 * the cache. getDetailLocation strips separators, asks the cache first, falls back to the locator
 * only on a cache miss, and joins the results into one string.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.tencent.tccdb.TelNumberLocator;
import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;

public final class TelLocationFinder
{
  private static volatile TelLocationFinder instance = null;
  private TelNumberLocator telNumberLocator = null;
  private TelLocationCache locationCache = null;
  
  private TelLocationFinder(Context context)
  {
    try
    {
      // If construction fails the locator stays null and lookups rely on the cache alone.
      this.telNumberLocator = new TelNumberLocator(AppContext2.appContext);
    }
    catch (Throwable t)
    {
      this.telNumberLocator = null;
      StringBuilder message = new StringBuilder();
      message.append("TelLocationFinder");
      message.append(t.getMessage());
      Logger3.warn("gray", new Object[] { message.toString() });
    }
    if (this.telNumberLocator != null) {
      loadLocationData(context);
    }
    // locationCache is still null at this point in the constructor, so the cache is always built
    // and loaded here.
    if (this.locationCache == null)
    {
      this.locationCache = new TelLocationCache();
      this.locationCache.ensureCacheLoaded();
    }
  }
  
  /**
   * The full argument is not passed on; the locator is always called with false.
   */
  private void queryLocation(StringBuffer prefix, StringBuffer region, StringBuffer operator, String number, boolean full)
  {
    TelLocationCache cache = this.locationCache;
    int result;
    if (cache != null) {
      result = cache.getLocationInfo(prefix, region, operator, number);
    } else {
      result = -1;
    }
    // A cache hit returns 1 and skips the locator; a miss has already cleared the buffers, so the
    // locator fills empty ones.
    if (result > 0) {
      return;
    }
    try
    {
      if (this.telNumberLocator != null) {
        this.telNumberLocator.getLocation(prefix, region, operator, number, false);
      }
    }
    catch (Exception e)
    {
      Logger3.warn("TelLocationFinder", new Object[] { e });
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
  
  private void logUnknownNumber(String number) {}
  
  public void loadLocationData(Context context)
  {
    byte[] dbBuffer = null;
    InputStream dbStream = null;
    try
    {
      // A null name means no local copy exists, so the bundled asset is read instead.
      String fileName = FileUtil.getLocalFileName(context, "nldb.sdb", false);
      if (fileName != null) {
        dbStream = context.openFileInput(fileName);
      } else {
        dbStream = context.getResources().getAssets().open("nldb.sdb", 1);
      }
      // The buffer is sized from available() and filled with one read call.
      dbBuffer = new byte[dbStream.available()];
      dbStream.read(dbBuffer, 0, dbStream.available());
    }
    catch (Throwable t)
    {
      // If the failure came after allocation, dbBuffer is non-null and still reaches loadData
      // below.
      FileUtil.deleteFile("nldb.sdb");
      Logger3.warn("TelLocationFinder", new Object[] { t });
    }
    finally
    {
      if (dbStream != null) {
        try
        {
          dbStream.close();
        }
        catch (IOException e)
        {
          Logger3.warn("", new Object[] { "IOException", e });
        }
      }
    }
    
    byte[] ydBuffer = null;
    InputStream ydStream = null;
    try
    {
      ydStream = context.getResources().getAssets().open("yd.sdb", 1);
      ydBuffer = new byte[ydStream.available()];
      ydStream.read(ydBuffer, 0, ydStream.available());
    }
    catch (Throwable t)
    {
      Logger3.warn("TelLocationFinder", new Object[] { t });
    }
    finally
    {
      if (ydStream != null) {
        try
        {
          ydStream.close();
        }
        catch (IOException e) {}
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
      // The locator gets data only when both buffers were read; otherwise it stays unloaded and
      // the cache answers alone.
      if ((this.telNumberLocator != null) && (dbBuffer != null) && (ydBuffer != null)) {
        this.telNumberLocator.loadData(dbBuffer, ydBuffer);
      }
    }
    catch (Throwable t)
    {
      Logger3.warn("TelLocationFinder", new Object[] { "load nldb or yd data error : " + t });
    }
  }
  
  public String getDetailLocation(String number)
  {
    // A null number yields an empty string without any lookup.
    if (number == null) {
      return "";
    }
    String stripped = PhoneNumberUtils.stripSeparators(number);
    StringBuffer prefix = new StringBuffer();
    StringBuffer region = new StringBuffer();
    StringBuffer operator = new StringBuffer();
    queryLocation(prefix, region, operator, stripped, false);
    // Both prefix and region empty means neither source knew the number.
    if ((prefix.length() <= 0) && (region.length() <= 0)) {
      logUnknownNumber(stripped);
    }
    // Spaces in the region are dropped before joining, e.g. region "Hubei Wuhan" and operator
    // "Mobile" give "HubeiWuhan Mobile"; a total miss gives " ".
    prefix.append(region.toString().replace(" ", ""));
    prefix.append(" ");
    prefix.append(operator);
    return prefix.toString();
  }
}

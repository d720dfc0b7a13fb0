/*
 * Location helpers: three entry points start or attach listeners on the LocationService singleton,
 * and a set of probes report whether location permission is held and which providers are on.
 * checkGpsAvailability folds the permission probe and the GPS and network provider probes into one
 * status code. hasGpsPermission defers to the runtime-permission check from Android M onward and
 * otherwise asks AppOpsManager through reflection. Each probe catches errors and answers with a
 * fixed value instead: false for the provider probes, true for the permission probes.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.statistics.SS;

import java.lang.reflect.Method;

public class LocationProvider
{
  /**
   * Sets the coordinate type before requesting so the new request uses it; unlike requestLocation,
   * earlier updates are not stopped first.
   */
  public static void requestLocationWithType(int coordinateType, TencentLocationListener listener)
  {
    LocationService.getInstance().setCoordinateType(coordinateType);
    LocationService.getInstance().requestUpdates(listener);
    SS.report(79503299, "request_location", 1);
  }
  
  public static void requestLocation(TencentLocationListener listener)
  {
    // Stops any running updates first, so the listener gets a fresh request.
    LocationService.getInstance().stopUpdates();
    LocationService.getInstance().requestUpdates(listener);
    SS.report(79503299, "request_location", 1);
  }
  
  public static void listenLocation(TencentLocationListener listener)
  {
    // Stops running updates and only registers the listener; no new request is started here.
    LocationService.getInstance().stopUpdates();
    LocationService.getInstance().addListener(listener);
    SS.report(79503299, "listen_location", 1);
  }
  
  /**
   * Returns -1 without location permission, otherwise 0 when neither provider is enabled,
   * 1 for GPS only, 2 for network location only and 3 for both.
   */
  public static int checkGpsAvailability()
  {
    // All three probes run and are logged before any of them decides the result. E.g. permission
    // held, GPS off and network on gives 2.
    boolean hasPermission = hasGpsPermission();
    boolean hasGps = isGpsEnabled();
    boolean hasAgps = isNetworkLocationEnabled();
    StringBuilder builder = new StringBuilder();
    builder.append("LocationHelper.checkGPSAvailable hasPermission: ").append(hasPermission);
    builder.append(" hasGPS: ").append(hasGps);
    builder.append(" hasAGPS: ").append(hasAgps);
    Logger3.verbose("TencentLocationUtil", new Object[] { builder.toString() });
    if (hasPermission)
    {
      if (hasGps)
      {
        if (hasAgps) {
          return 3;
        }
        return 1;
      }
      if (hasAgps) {
        return 2;
      }
      return 0;
    }
    return -1;
  }
  
  public static boolean isGpsEnabled()
  {
    try
    {
      // "location" is Context.LOCATION_SERVICE; a missing service or any other error makes the
      // provider count as off.
      LocationManager locationManager = (LocationManager)AppContext2.APPLICATION_CONTEXT.getSystemService("location");
      return locationManager.isProviderEnabled("gps");
    }
    catch (Throwable e) {}
    return false;
  }
  
  public static boolean isNetworkLocationEnabled()
  {
    try
    {
      // Same pattern for the network provider; any error answers false.
      LocationManager locationManager = (LocationManager)AppContext2.APPLICATION_CONTEXT.getSystemService("location");
      return locationManager.isProviderEnabled("network");
    }
    catch (Throwable e) {}
    return false;
  }
  
  public static boolean checkFineLocationPermission()
  {
    // Stays true below Android M, where location permission is granted at install time.
    boolean granted = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      int permissionState;
      try
      {
        permissionState = ContextCompat.checkSelfPermission(AppContext2.APPLICATION_CONTEXT, "android.permission.ACCESS_FINE_LOCATION");
        String tag = "TencentLocationUtil";
        Object[] args = new Object[2];
        args[0] = "LocationHelper.hasGPSPermission checkSelfPermission";
        args[1] = Integer.valueOf(permissionState);
        Logger3.verbose(tag, args);
        // 0 is PackageManager.PERMISSION_GRANTED; any other state falls through to false.
        if (permissionState == 0) {
          return true;
        }
      }
      catch (Throwable e)
      {
        Logger3.verbose("TencentLocationUtil", new Object[] { "LocationHelper.hasGPSPermission_SDKVersion_23", e });
        // A check that throws is treated as granted.
        return true;
      }
      granted = false;
    }
    return granted;
  }
  
  public static boolean hasGpsPermission()
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return checkFineLocationPermission();
    }
    Context context = AppContext2.APPLICATION_CONTEXT;
    boolean granted;
    try
    {
      // AppOpsManager arrived with KitKat, so below it permission counts as held.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
      {
        granted = true;
      }
      else
      {
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
        if (appOpsManager == null) {
          return false;
        }
        // checkOp is looked up by reflection with the (op, uid, package name) signature.
        Method checkOp = appOpsManager.getClass().getMethod("checkOp", int.class, int.class, String.class);
        if (checkOp == null)
        {
          granted = false;
        }
        else
        {
          // op 2 is OP_FINE_LOCATION
          int mode = (Integer)checkOp.invoke(appOpsManager, 2, Binder.getCallingUid(), context.getPackageName());
          // Binder.getCallingUid() returns this process's own uid when called outside an incoming
          // binder call.
          Logger3.verbose("TencentLocationUtil", new Object[] { "AppOpsManager value =", Integer.valueOf(mode) });
          // With issueFlag set, mode 4 is read as denied; without it, mode 4 counts as granted
          // under the rule below.
          if ((IssueSettings.issueFlag) && (mode == 4)) {
            return false;
          }
          // 1 and 2 are MODE_IGNORED and MODE_ERRORED
          granted = (mode != 1) && (mode != 2);
        }
      }
    }
    catch (Throwable e)
    {
      StringBuilder errorBuilder = new StringBuilder();
      errorBuilder.append("hasGPSPermission ").append(e);
      Logger3.verbose("TencentLocationUtil", new Object[] { errorBuilder.toString() });
      // Any reflection or service failure counts as granted.
      granted = true;
    }
    StringBuilder resultBuilder = new StringBuilder();
    resultBuilder.append("hasGPSPermission ").append(granted);
    Logger3.verbose("TencentLocationUtil", new Object[] { resultBuilder.toString() });
    return granted;
  }
}

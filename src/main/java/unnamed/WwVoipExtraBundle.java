/*
 * Holds route data for a request bundle and derives a delay and route id from it.
 */
package unnamed;

public class WwVoipExtraBundle
  implements VoipExtraBundle
{
  public boolean debugMode = false;
  public CsCmdProtos.RouteItem[] routes;
  public CsCmdProtos.RouteInfo routeInfo;
  
  @Override
  public void fillBundle(CsCmdProtos.ExtraBundle bundle)
  {
    // Only non-null values are copied, so the bundle keeps its own values otherwise.
    if (routes != null) {
      bundle.routes = routes;
    }
    if (routeInfo != null) {
      bundle.routeInfo = routeInfo;
    }
  }
  
  @Override
  public int getDelayMs()
  {
    if (debugMode) {
      return 100;
    }
    return 400;
  }
  
  @Override
  public int genRouteId()
  {
    try
    {
      if (debugMode) {
        return 0;
      }
      // XORs the route vid with the first route id parsed as a long, keeping the low 32 bits; vid
      // 5 with id "3" gives 6.
      int routeId = (int)(routeInfo.vid & 0xFFFFFFFFFFFFFFFFL ^ Long.parseLong(routes[0].id) & 0xFFFFFFFFFFFFFFFFL);
      Logger3.t("WwVoipExtraBundle", new Object[] { "genRouteId routeId:", routeId });
      return routeId;
    }
    catch (Exception ex)
    {
      // A null routeInfo, empty routes or non-numeric id all end here and return 0.
      Logger3.t("WwVoipExtraBundle", new Object[] { "genRouteId err:", ex });
    }
    return 0;
  }
}

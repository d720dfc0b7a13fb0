/*
 * Two global on/off switches, both false until code sets them.
 */
package unnamed;

public class FeatureFlags2 {
  
  public static boolean featureEnabledA = false;

  public static boolean featureEnabledB = false;
}

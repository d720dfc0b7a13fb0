/*
 * Keeps one static copy of the last config passed to saveNullDataConfig, with its mode replaced by
 * the AudioManager's current mode; tryOnceConfig rejects configs equal to it when its null-data
 * check is on.
 */
package unnamed;

import android.media.AudioManager;

public class NullDataConfig
{
  private static AudioAdapterConfig nullDataConfig;
  
  public static void saveNullDataConfig(AudioAdapterConfig config)
  {
    if (config == null) {
      return;
    }
    nullDataConfig = config.copy();
    AudioManager audioManager = (AudioManager)AudioHostHolder.getAppContext().getSystemService("audio");
    
    int mode = audioManager.getMode();
    nullDataConfig.mode = mode;
    
    AudioHostHolder.Logger.error("PbAudio.DataNullCfg", new Object[] { nullDataConfig.toSimpleString() });
  }
  
  /**
   * False when either side is null.
   */
  public static boolean matchesNullDataConfig(AudioAdapterConfig config)
  {
    if ((nullDataConfig == null) || (config == null)) {
      return false;
    }
    return nullDataConfig.equals(config);
  }
}

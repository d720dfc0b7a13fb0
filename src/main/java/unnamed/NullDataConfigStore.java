/*
 * Holds one process-wide config flagged as producing null audio, which adapters skip on later
 * attempts. A save stores a copy whose mode is replaced by the AudioManager's current mode and
 * replaces any earlier one; a null config is ignored.
 */
package unnamed;

import android.media.AudioManager;

public class NullDataConfigStore {
	private static AudioAdapterConfig nullDataConfig;

	public static void saveNullDataConfig(AudioAdapterConfig cfg) {
		if (cfg == null) {
			return;
		}
		nullDataConfig = cfg.copy();
		AudioManager am = (AudioManager) AudioHostProvider.getAppContext()
				.getSystemService("audio");
		nullDataConfig.mode = am.getMode();
		AudioHostProvider.PbAudioLog.error("PbAudio.DataNullCfg", nullDataConfig.toSimpleString());
	}

	public static boolean isNullDataConfig(AudioAdapterConfig config) {
		if (nullDataConfig == null) {
			return false;
		}

		if (config == null) {
			return false;
		}

		return nullDataConfig.equals(config);
	}
}

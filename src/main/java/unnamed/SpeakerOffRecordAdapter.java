/*
 * Specializes the adapter for speaker-off capture, with its state shared across instances through
 * statics. The saved config is loaded once at class load, and only when the stored valid flag is
 * set. saveConfig updates both the in-memory copy and the store, then reports the config as a
 * small XML payload. Because there is one static result cache, stability is judged across adapters
 * created by successive calls.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;

public class SpeakerOffRecordAdapter extends AudioRecordAdapter3 {

	private static AudioAdapterConfig speakerOffConfig = null;
	static {
		ConfigStore store = AudioHostProvider.getKeyValueStore();
		if (store.getBoolean("audio_adapter_speaker_off_valid", false)) {
			speakerOffConfig = new AudioAdapterConfig();
			speakerOffConfig.mode = store.getInt("audio_adapter_speaker_off_mode");
			speakerOffConfig.audioSource = store.getInt("audio_adapter_speaker_off_audiosource");
		}
	}

	private static TryResultCache resultCache = new TryResultCache();

	public SpeakerOffRecordAdapter(int samplerate, int channel,
			int audioEncoding, int bufferSzie, int reportId) {
		super(samplerate, channel, audioEncoding, bufferSzie, reportId);
	}

	/**
	 * Empty for null; otherwise it nests mode and source, so mode 0 and source 1 give
	 * <voip><audio><local><speakeroffmode>0</speakeroffmode><speakeroffsource>1</speakeroffsource></local></audio></voip>.
	 */
	private String buildReportXml(AudioAdapterConfig config) {
		if (config == null) {
			return "";
		}

		StringBuilder xml = new StringBuilder();
		xml.append("<voip>");
		xml.append("<audio>");
		xml.append("<local>");
		xml.append("<speakeroffmode>");
		xml.append(config.mode);
		xml.append("</speakeroffmode>");
		xml.append("<speakeroffsource>");
		xml.append(config.audioSource);
		xml.append("</speakeroffsource>");
		xml.append("</local>");
		xml.append("</audio>");
		xml.append("</voip>");
		return xml.toString();
	}


	@Override
	protected TryResultCache getResultHolder() {
		return resultCache;
	}

	@Override
	protected AudioAdapterConfig getLocalSavedConfig() {
		return speakerOffConfig;
	}

	/**
	 * Tries communication mode (Honeycomb or later only), then normal, then in-call, each first
	 * with the default source and then with its alternate. The source is reset before each mode
	 * because tryWithAlternateSource may have switched it. On success the config with the source
	 * actually used is copied into cfgCache.
	 */
	@Override
	protected AudioRecord runAutoRetryStrategy(AudioAdapterConfig cfgCache) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapterForSpeakerOff",
				"runAutoRetryStrategy");
		AudioAdapterConfig newCfg = new AudioAdapterConfig();
		AudioRecord record = null;
		if (AudioUtils.isHoneycombOrLater()) {
			newCfg.audioSource = AudioUtils.getDefaultAudioSource();
			newCfg.mode = AudioManager.MODE_IN_COMMUNICATION;
			record = tryWithAlternateSource(newCfg);
			if (record != null) {
				cfgCache.copyFrom(newCfg);
				return record;
			}
		}

		newCfg.audioSource = AudioUtils.getDefaultAudioSource();
		newCfg.mode = AudioManager.MODE_NORMAL;
		record = tryWithAlternateSource(newCfg);
		if (record != null) {
			cfgCache.copyFrom(newCfg);
			return record;
		}

		newCfg.audioSource = AudioUtils.getDefaultAudioSource();
		newCfg.mode = AudioManager.MODE_IN_CALL;
		record = tryWithAlternateSource(newCfg);
		if (record != null) {
			cfgCache.copyFrom(newCfg);
			return record;
		}

		return null;
	}

	/**
	 * Copies into the existing static object when there is one, so later getLocalSavedConfig calls
	 * return the updated values.
	 */
	@Override
	protected void saveConfig(AudioAdapterConfig config) {
		if (speakerOffConfig == null) {
			speakerOffConfig = config.copy();
		} else {
			speakerOffConfig.copyFrom(config);
		}

		ConfigStore store = AudioHostProvider.getKeyValueStore();
		store.setInt("audio_adapter_speaker_off_mode", config.mode);
		store.setInt("audio_adapter_speaker_off_audiosource", config.audioSource);
		store.setBoolean("audio_adapter_speaker_off_valid", true);

		// report
		String xml = buildReportXml(config);
		AudioHostProvider.AudioEventReporter.reportError(2232, xml,reportId);
	}
}

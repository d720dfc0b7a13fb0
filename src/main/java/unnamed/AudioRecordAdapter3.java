/*
 * Opens and starts an AudioRecord by trying audio mode and source combinations in a fixed order
 * until one reaches the recording state. createAudioRecord tries the default config, then the
 * subclass's saved config, then the default with its alternate source, and finally the subclass's
 * retry strategy. Each attempt goes through tryOnceConfig, which sets the AudioManager mode, skips
 * configs already tried on this adapter or flagged as producing null data, and hands the rest to
 * tryGetOnce. Successes from the alternate-source and retry steps go to markTryResult, which feeds
 * the subclass's TryResultCache and persists the config through saveConfig once it is stable.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;

import java.util.ArrayList;

public abstract class AudioRecordAdapter3 {
	/**
	 * Tracks whether the same successful config comes back on consecutive results. recordResult
	 * raises matchCount when the config equals the saved one; otherwise it saves the new config
	 * and restarts at zero. isStable is true from the first repeat: results A then A give
	 * matchCount 1 and a stable A, while A then B reset the count to 0 with B saved.
	 */
	public static class TryResultCache {
		private AudioAdapterConfig savedConfig;
		private int matchCount = 0;

		public TryResultCache() {
			this.savedConfig = new AudioAdapterConfig();
		}

		public boolean isStable() {
			return matchCount >= 1 ? true : false;
		}

		public AudioAdapterConfig getStableConfig() {
			return this.savedConfig.copy();
		}

		/**
		 * Resets only the count and keeps savedConfig, so one later success with that same config
		 * makes it stable again.
		 */
		public void fail() {
			this.matchCount = 0;
		}

		public void recordResult(AudioAdapterConfig config) {
			if (this.savedConfig.equals(config)) {
				this.matchCount++;
			} else {
				this.matchCount = 0;
				this.savedConfig.copyFrom(config);
			}
		}
	}

	/**
	 * Starting mode and source, filled in by setDefaultConfig and tried first, and also the base
	 * for the alternate-source step.
	 */
	private AudioAdapterConfig defaultConfig;
	private AudioAdapterConfig lastConfig;
	/**
	 * Each config that reached tryGetOnce, with no two equal, in the order tried; it keeps a
	 * config from being tried twice by this adapter, across all steps.
	 */
	private ArrayList<AudioAdapterConfig> tryConfigs = new ArrayList<AudioAdapterConfig>();
	/**
	 * The format fields are passed unchanged to every AudioRecord constructor; only the source
	 * changes per attempt, while the mode is set on the AudioManager.
	 */
	private int sampleRate;
	private int mChannelConfig;
	private int audioEncoding;
	private int bufferSize;
	/**
	 * True only while the first step of createAudioRecord runs; isExceptCase lets its excluded
	 * combination through while this is set.
	 */
	private boolean inCloudTry = false;
	int reportId = -1;

	private AudioManager mAudioManager = (AudioManager) AudioHostProvider.getAppContext()
			.getSystemService("audio");

	public AudioRecordAdapter3(int samplerate, int channel, int audioEncoding,
			int bufferSzie, int reportId) {
		this.sampleRate = samplerate;
		this.mChannelConfig = channel;
		this.audioEncoding = audioEncoding;
		this.bufferSize = bufferSzie;
		this.reportId = reportId;
		this.defaultConfig = new AudioAdapterConfig();
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "[<init>]samplerate:", this.sampleRate,
				" channel: ", this.mChannelConfig, " audioEncoding: ", this.audioEncoding, " bufferSzie:", this.bufferSize);
	}

	/**
	 * Returns null when the subclass has no saved config. A failed attempt restores the mode that
	 * was active before, because tryOnceConfig changes the system mode even when the attempt fails
	 * or is skipped.
	 */
	private AudioRecord tryLocalSavedConfig() {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "tryLocalSavedConfig");

		AudioAdapterConfig localSavedConfig = getLocalSavedConfig();
		if (localSavedConfig == null) {
			return null;
		}

		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter","has config");

		int oldMode = getMode();
		AudioRecord record = tryOnceConfig(localSavedConfig, true);
		if (record != null) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "Local saved config ok!",
					localSavedConfig.toString());
			return record;
		}
		setMode(oldMode);
		return null;
	}

	private AudioRecord tryCloudConfig(AudioAdapterConfig cloudCfg) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "tryCloudAdapter");

		// Passing false means a config flagged as producing null data is still tried in this step.
		AudioRecord record = tryOnceConfig(cloudCfg, false);
		if (record != null) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter",
					"Cloud or default config is ok!",
					cloudCfg.toString());
			return record;
		}
		return null;
	}

	private AudioRecord tryAlterAudioSource(AudioAdapterConfig config) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "tryCloudAdapterAlterAudioSource");

		// Works on a copy so defaultConfig keeps its original source.
		AudioAdapterConfig newCfg = config.copy();
		newCfg.audioSource = alternateAudioSource(newCfg.audioSource);
		AudioRecord record = tryOnceConfig(newCfg, true);
		if (record != null) {
			markTryResult(newCfg);
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter",
					"Alternate audio source is ok!",
					newCfg.toString());
			return record;
		}

		return null;
	}

	/**
	 * A null config means every step failed, and it only resets the cache's count. Otherwise the
	 * recorded copy takes the mode the AudioManager reports now rather than the requested one, so
	 * a saved config holds the mode the system actually kept. With no cache nothing is recorded or
	 * saved.
	 */
	private void markTryResult(AudioAdapterConfig config) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "markTryResult");
		TryResultCache holder = getResultHolder();
		if (config == null) {
			if (holder != null) {
				holder.fail();
			}
			return;
		}
		AudioAdapterConfig newConfig = config.copy();
		int mode = getMode();
		if (config.mode != mode) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "mode not match,want=",
					config.mode, ",real=", mode);
			newConfig.mode = mode;
		}

		if (holder == null) {
			return;
		}
		holder.recordResult(newConfig);
		if (holder.isStable()) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "save to file#", holder.getStableConfig());
			saveConfig(holder.getStableConfig());
		}
	}

	private boolean containsTryConfig(AudioAdapterConfig config) {
		if (config == null) {
			return false;
		}
		for (AudioAdapterConfig savedCfg : tryConfigs) {
			if (config.equals(savedCfg)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The boolean result reports whether the config was new; tryOnceConfig ignores it.
	 */
	private boolean addTryConfig(AudioAdapterConfig config) {
		if (containsTryConfig(config)) {
			return false;
		}
		tryConfigs.add(config);
		return true;
	}

	/**
	 * Maps VOICE_COMMUNICATION to MIC; any other source goes to VOICE_COMMUNICATION on Honeycomb
	 * or later, or to DEFAULT before it. On a newer device MIC becomes VOICE_COMMUNICATION, and
	 * mapping that again gives MIC.
	 */
	public static int alternateAudioSource(int audio) {
		int audioSource;
		if (audio == AudioSource.VOICE_COMMUNICATION) {
			audioSource = AudioSource.MIC;
		} else if (AudioUtils.isHoneycombOrLater()) {
			audioSource = AudioSource.VOICE_COMMUNICATION;
		} else {
			audioSource = AudioSource.DEFAULT;
		}
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "alternateAudioSource#src=", audioSource);
		return audioSource;
	}

	/**
	 * The excepted case returns before any mode change, but the mode is set before the null-data
	 * and duplicate checks, so a skipped config still leaves the system in its mode. Only configs
	 * that reach tryGetOnce are recorded in tryConfigs and lastConfig, and the recorded copy
	 * carries the errorCode that tryGetOnce set.
	 */
	protected AudioRecord tryOnceConfig(AudioAdapterConfig config,
			boolean skipNullDataCfg) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "tryOnceConfig#cfg=", config
				.toString());
		AudioRecord record = null;
		if (isExceptCase(config)) {
			return record;
		}

		// config mode
		setMode(config.mode);
		getMode();

		if (skipNullDataCfg && NullDataConfigStore.isNullDataConfig(config)) {
			return record;
		}

		AudioAdapterConfig newCfg = config.copy();
		if (containsTryConfig(newCfg)) {
			return null;
		}
		record = tryGetOnce(newCfg);
		addTryConfig(newCfg);
		lastConfig = newCfg;
		return record;
	}

	/**
	 * Subclass hooks: the saved config or null; the result cache or null; a fallback search that,
	 * on success, fills the given config with the one it used; and persistence of a stable config.
	 */
	protected abstract AudioAdapterConfig getLocalSavedConfig();
	protected abstract TryResultCache getResultHolder();
	protected abstract AudioRecord runAutoRetryStrategy(
			AudioAdapterConfig cfgCache);
	protected abstract void saveConfig(AudioAdapterConfig config);

	/**
	 * Null until some attempt on this adapter has reached tryGetOnce.
	 */
	public AudioAdapterConfig getLastConfig() {
		return lastConfig;
	}

	/**
	 * Gives "N" when nothing was tried; otherwise it joins each tried config's simple string in
	 * try order and appends the current time in milliseconds.
	 */
	public String getTryConfigSummary() {
		if (tryConfigs == null || tryConfigs.size() == 0) {
			return "N";
		}

		StringBuilder builder = new StringBuilder();
		for (AudioAdapterConfig config : tryConfigs) {
			builder.append(config.toSimpleString());
		}

		builder.append(",time=");
		builder.append(System.currentTimeMillis());
		return builder.toString();
	}

	/**
	 * Stops at the first recorder that starts. cfgCache starts empty and is filled by the retry
	 * strategy only on success, and then recorded for stability. If every step fails,
	 * markTryResult(null) resets the cache's repeat count and null is returned.
	 */
	public AudioRecord createAudioRecord() {
		// try cloud config
		inCloudTry = true;
		AudioRecord record = tryCloudConfig(defaultConfig);
		inCloudTry = false;
		if (record != null) {
			return record;
		}

		//try local saved config;
		record = tryLocalSavedConfig();
		if (record != null) {
			return record;
		}

		// try default config with alternate audio source;
		record = tryAlterAudioSource(defaultConfig);
		if (record != null) {
			return record;
		}

		// try auto retry strategy over modes and alternate audio sources;
		AudioAdapterConfig cfgCache = new AudioAdapterConfig();
		record = runAutoRetryStrategy(cfgCache);
		if (record != null) {
			markTryResult(cfgCache);
			return record;
		}
		markTryResult(null);
		return null;
	}

	/**
	 * Logs the count and then each tried config with a zero-based index.
	 */
	public void printTryConfigs() {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "printTryCfgs#size=", tryConfigs
				.size());

		int count = 0;
		for (AudioAdapterConfig cfg : tryConfigs) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "index=", count, ",", cfg
					.toString());
			count++;
		}
	}

	/**
	 * The exclusion applies only outside the first step, so the default config is still tried on
	 * that device and OS level.
	 */
	protected boolean isExceptCase(AudioAdapterConfig cfg) {
		// skip audio source : VoiceCommunication on huawei with SDK 16
		if (!inCloudTry && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN
				&& AudioSource.VOICE_COMMUNICATION == cfg.audioSource
				&& "huawei".equalsIgnoreCase(Build.MODEL)) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "isExceptCase true");
			return true;
		}
		return false;
	}

	protected final int getMode() {
		return queryMode(false);
	}


	public void setDefaultConfig(int mode, int audioSource) {
		defaultConfig.mode = mode;
		defaultConfig.audioSource = audioSource;

		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "[set default config] mode=", mode, ",audio source=", audioSource);
	}

	/**
	 * Skips the call when the mode already matches. After setting, it reads the mode back and only
	 * logs a mismatch, so attempts go on in whatever mode the system kept.
	 */
	protected final void setMode(int mode) {
		if (getMode() == mode) {
			Logger3.t("AudioRecordAdapter", new Object[]{"setMode is same mode: ", mode});
			return;
		}

		mAudioManager.setMode(mode);
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "setMode=", mode);
		int realMode = mAudioManager.getMode();
		if (realMode != mode) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter","[Mode Error]getMode=", realMode);
		}
	}

	/**
	 * Builds the recorder from the adapter's fixed format and the config's source. It then
	 * requires an initialized state, and a recording state after startRecording. Each failure
	 * releases what was built and writes a distinct errorCode: 1 if the constructor threw, 2 if
	 * uninitialized, 3 if startRecording threw, 4 if not recording. Success sets 0 and returns a
	 * recorder that is already recording.
	 */
	protected AudioRecord tryGetOnce(AudioAdapterConfig config) {
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "[tryGetOnce]before create, current mode:", queryMode(true));
		AudioRecord record = null;
		try {
			record = new AudioRecord(config.audioSource, sampleRate, mChannelConfig, audioEncoding, bufferSize);
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "tryGetOnce", config.audioSource,
					sampleRate, mChannelConfig, audioEncoding, bufferSize);
		} catch (Throwable e) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "[Error]mIsRecordFail AudioRecord new fail : ", e);
			config.errorCode = 1;
			return null;
		}
		int createState = record.getState();
		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "after create recorder state: ", createState);
		if (createState == AudioRecord.STATE_UNINITIALIZED) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "init Failed STATE_UNINITIALIZED");
			record.release();
			config.errorCode = 2;
			return null;
		}

		AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "before start recording, current mode:", queryMode(true));

		// start recording and check state
		try {
			record.startRecording();
		} catch (Throwable e) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "startRecording failed, throwable: ", e);
			record.release();
			config.errorCode = 3;
			return null;
		}

		int recordingState = record.getRecordingState();
		AudioHostProvider.PbAudioLog.debug("AudioRecordAdapter", "begin recording,recordingState: ", recordingState,
				" audioSource: ", config.audioSource);

		if (recordingState != AudioRecord.RECORDSTATE_RECORDING) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "startRecording state error");
			record.release();
			config.errorCode = 4;
			return null;
		}

		config.errorCode = 0;

		return record;
	}

	/**
	 * Reads the AudioManager mode each time; the flag only adds a log line.
	 */
	protected final int queryMode(boolean isDebug) {
		int mode = mAudioManager.getMode();
		if (isDebug) {
			AudioHostProvider.PbAudioLog.error("AudioRecordAdapter", "getMode=", mode);
		}
		return mode;
	}

	/**
	 * Changes the caller's config: after a failed first try its audioSource is switched, so on
	 * return it holds the source tried last. On success that is the source that worked.
	 */
	protected AudioRecord tryWithAlternateSource(AudioAdapterConfig config) {
		AudioRecord record = tryOnceConfig(config, true);
		if (record != null) {
			return record;
		}

		config.audioSource = alternateAudioSource(config.audioSource);
		record = tryOnceConfig(config, true);
		if (record != null) {
			return record;
		}

		return null;
	}
}

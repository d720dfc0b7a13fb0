/*
 * Opens a started AudioRecord by trying mode and audio-source configurations until one constructs,
 * initializes and enters the recording state. obtainAudioRecord sets the order: the current mode
 * when settings prefer it, then the default config, the subclass's saved config, the default
 * config's alternate source, and last the subclass's retry strategy. Every attempt goes through
 * tryOnceConfig, which switches the AudioManager mode, rejects excluded or already-tried configs,
 * and lists each attempt in tryConfigs. Successes from the last two stages go to the subclass's
 * tracker, and a config the tracker confirms is handed to saveTryConfig.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.tencent.pb.adaptation.phone.IssueSettings;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AudioRecordAdapter
{
  /**
   * Set only around the default-config attempt in obtainAudioRecord; while it is true,
   * isExceptCase never excludes a config.
   */
  private boolean inCloudTry = false;
  /**
   * Copies of every config that reached startRecorderOnce, whether it opened or not;
   * containsConfig checks this list so an adapter never opens an equal config twice.
   */
  private ArrayList<AudioAdapterConfig> tryConfigs = new ArrayList();
  /**
   * Used for the first cloud attempt and as the base of the alternate-source attempt;
   * setDefaultConfig overwrites its mode and source.
   */
  private AudioAdapterConfig defaultConfig;
  private int sampleRate;
  private int mChannelConfig;
  private int audioEncoding;
  private int bufferSize;
  /**
   * Set to the copy of each config passed to startRecorderOnce, so it holds the last config
   * attempted; its errorCode is 0 only when that attempt started recording.
   */
  private AudioAdapterConfig lastSuccessConfig;
  /**
   * Fetched from the host's app context at construction, so AudioHostHolder must have its context
   * before any adapter is created.
   */
  private AudioManager mAudioManager = (AudioManager)AudioHostHolder.getAppContext().getSystemService("audio");
  int reportScene = -1;
  
  public AudioRecordAdapter(int sampleRate, int channelConfig, int audioEncoding, int bufferSize, int reportScene)
  {
    this.sampleRate = sampleRate;
    mChannelConfig = channelConfig;
    this.audioEncoding = audioEncoding;
    this.bufferSize = bufferSize;
    this.reportScene = reportScene;
    
    defaultConfig = new AudioAdapterConfig();
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "[<init>]samplerate:", Integer.valueOf(this.sampleRate), " channel: ", Integer.valueOf(channelConfig), " audioEncoding: ", Integer.valueOf(audioEncoding), " bufferSzie:", Integer.valueOf(bufferSize) });
  }
  
  /**
   * Uses the mode the device is in now with audio source 1, and puts back the mode read before the
   * attempt when it fails.
   */
  private AudioRecord tryCurrentConfig()
  {
    int mode = getMode();
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryCurConfig mode: ", Integer.valueOf(mode) });
    
    AudioAdapterConfig config = new AudioAdapterConfig(mode, 1);
    
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "has config" });
    
    int savedMode = getMode();
    AudioRecord record = tryOnceConfig(config, true);
    if (record != null)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "Local saved config ok!", config.toString() });
      return record;
    }
    setMode(savedMode);
    return null;
  }
  
  /**
   * Same as tryCurrentConfig but with source 7 on Honeycomb or later and 0 before it.
   */
  private AudioRecord tryAlternateSourceConfig()
  {
    int mode = getMode();
    
    int source = AudioUtils.isHoneycombOrLater() ? 7 : 0;
    
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryCurAltAudioSourceConfig src: ", Integer.valueOf(source), " mode: ", Integer.valueOf(mode) });
    
    AudioAdapterConfig config = new AudioAdapterConfig(mode, source);
    
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "has config" });
    
    int savedMode = getMode();
    AudioRecord record = tryOnceConfig(config, true);
    if (record != null)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "Local saved config ok!", config.toString() });
      return record;
    }
    setMode(savedMode);
    return null;
  }
  
  /**
   * Returns null at once when the subclass has no saved config; on a failed attempt the earlier
   * mode is restored so later stages start from the same mode.
   */
  private AudioRecord tryLocalSavedConfig()
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryLocalSavedConfig" });
    AudioAdapterConfig config = getLocalSavedConfig();
    if (config == null) {
      return null;
    }
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "has config" });
    int savedMode = getMode();
    AudioRecord record = tryOnceConfig(config, true);
    if (record != null)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "Local saved config ok!", config.toString() });
      return record;
    }
    setMode(savedMode);
    return null;
  }
  
  /**
   * Passes false so the default config is opened even when it equals the config recorded in
   * NullDataConfig; unlike the saved-config stage, the mode it set stays in place on failure.
   */
  private AudioRecord tryCloudConfig(AudioAdapterConfig config)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryCloudAdapter" });
    AudioRecord record = tryOnceConfig(config, false);
    if (record != null) {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "Cloud or default config is ok!", config.toString() });
    }
    return record;
  }
  
  /**
   * Works on a copy so defaultConfig keeps its source; for example a default source of
   * VOICE_COMMUNICATION is retried as MIC. Only a success here is sent to markTryResult.
   */
  private AudioRecord tryCloudAlternateSource(AudioAdapterConfig config)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryCloudAdapterAlterAudioSource" });
    AudioAdapterConfig alternateConfig = config.copy();
    alternateConfig.audioSource = alternateAudioSource(alternateConfig.audioSource);
    
    AudioRecord record = tryOnceConfig(alternateConfig, true);
    if (record != null)
    {
      markTryResult(alternateConfig);
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "Alternate audio source is ok!", alternateConfig.toString() });
    }
    return record;
  }
  
  /**
   * A null config means the whole search failed and resets the tracker's count. Otherwise the
   * stored mode is replaced by the mode the AudioManager really reports, since setMode can apply a
   * forced mode or be refused. Example with a new tracker holding a different config: result A
   * gives count 0 and A is stored; the next success with A gives count 1, so A is saved.
   */
  private void markTryResult(AudioAdapterConfig config)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "markTryResult" });
    
    AudioConfigTracker tracker = getTryResultTracker();
    if (config == null)
    {
      if (tracker != null) {
        tracker.fail();
      }
      return;
    }
    AudioAdapterConfig resultConfig = config.copy();
    

    int realMode = getMode();
    if (config.mode != realMode)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "mode not match,want=", Integer.valueOf(config.mode), ",real=", Integer.valueOf(realMode) });
      
      resultConfig.mode = realMode;
    }
    if (tracker == null) {
      return;
    }
    tracker.recordResult(resultConfig);
    
    if (tracker.isConfigConfirmed())
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "save to file#", tracker.getConfigCopy() });
      saveTryConfig(tracker.getConfigCopy());
    }
  }
  
  private boolean containsConfig(AudioAdapterConfig config)
  {
    if (config == null) {
      return false;
    }
    Iterator iterator = tryConfigs.iterator();
    while (iterator.hasNext()) {
      if (config.equals((AudioAdapterConfig)iterator.next())) {
        return true;
      }
    }
    return false;
  }
  
  private boolean addTryConfig(AudioAdapterConfig config)
  {
    if (containsConfig(config)) {
      return false;
    }
    tryConfigs.add(config);
    return true;
  }
  
  /**
   * VOICE_COMMUNICATION maps to MIC; any other source to VOICE_COMMUNICATION on Honeycomb or later, else DEFAULT.
   */
  public static int alternateAudioSource(int source)
  {
    int alternate = MediaRecorder.AudioSource.DEFAULT;
    
    if (source == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
      alternate = MediaRecorder.AudioSource.MIC;
    } else if (AudioUtils.isHoneycombOrLater()) {
      alternate = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "alternateAudioSource#src=", Integer.valueOf(alternate) });
    return alternate;
  }
  
  /**
   * Order matters: the exception rule runs before any mode change, so an excluded config leaves
   * the mode untouched, while the null-data and duplicate rejections return null after the mode
   * has already been switched.
   */
  protected AudioRecord tryOnceConfig(AudioAdapterConfig config, boolean checkNullData)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryOnceConfig#cfg=", config.toString() });
    if (isExceptCase(config)) {
      return null;
    }
    setMode(config.mode);
    
    if (getMode() != config.mode)
    {
      CsCmdProtos.PhoneAuthConfig configItem = AuthConfigManager.getInstance().getAuthConfig(7);
      
      Logger3.d("AudioRecordAdapter", new Object[] { configItem, AppContextHolder.getStateDescription() });
      if (configItem == null) {
        boolean modeIssue = IssueSettings.modeSwitchIssue;
      }
    }
    // Only tryCloudConfig passes false, so only the default-config attempt ignores a match with
    // the recorded null-data config.
    if ((checkNullData) && (NullDataConfig.matchesNullDataConfig(config))) {
      return null;
    }
    // The attempt works on a copy, so startRecorderOnce writes errorCode there and not into the
    // caller's config; the copy is listed in tryConfigs whether or not it opened.
    AudioAdapterConfig tryConfig = config.copy();
    // each config is tried at most once per adapter
    if (containsConfig(tryConfig)) {
      return null;
    }
    AudioRecord record = startRecorderOnce(tryConfig);
    addTryConfig(tryConfig);
    lastSuccessConfig = tryConfig;
    return record;
  }
  
  public AudioAdapterConfig getLastSuccessConfig()
  {
    return lastSuccessConfig;
  }
  
  /**
   * Returns "N" when nothing was tried; otherwise the simple strings of all tried configs joined
   * with no separator, then ",time=" and the current epoch milliseconds.
   */
  public String describeTryConfigs()
  {
    if ((tryConfigs == null) || (tryConfigs.size() == 0)) {
      return "N";
    }
    StringBuilder builder = new StringBuilder();
    Iterator iterator = tryConfigs.iterator();
    while (iterator.hasNext())
    {
      AudioAdapterConfig config = (AudioAdapterConfig)iterator.next();
      builder.append(config.toSimpleString());
    }
    builder.append(",time=").append(System.currentTimeMillis());
    return builder.toString();
  }
  
  /**
   * Stages stop at the first started recorder. Because tryConfigs lives as long as the adapter, a
   * later stage whose config equals an earlier one is skipped, for example a saved config equal to
   * defaultConfig. A total failure calls markTryResult with null to reset the tracker.
   */
  public AudioRecord obtainAudioRecord()
  {
    if (AudioSettings.getInstance().isCurrentConfigPreferred())
    {
      AudioRecord currentRecord = tryCurrentConfig();
      if (currentRecord != null) {
        return currentRecord;
      }
      currentRecord = tryAlternateSourceConfig();
      if (currentRecord != null) {
        return currentRecord;
      }
    }
    // Cleared right after the one default-config attempt, so the exception rule applies again to
    // every later stage.
    inCloudTry = true;
    AudioRecord record = tryCloudConfig(defaultConfig);
    inCloudTry = false;
    if (record != null) {
      return record;
    }
    record = tryLocalSavedConfig();
    if (record != null) {
      return record;
    }
    record = tryCloudAlternateSource(defaultConfig);
    if (record != null) {
      return record;
    }
    // The retry strategy fills retryConfig with the config that worked, which markTryResult then
    // records.
    AudioAdapterConfig retryConfig = new AudioAdapterConfig();
    AudioRecord retryRecord = runAutoRetryStrategy(retryConfig);
    if (retryRecord != null)
    {
      markTryResult(retryConfig);
      return retryRecord;
    }
    markTryResult(null);
    return null;
  }
  
  protected abstract AudioAdapterConfig getLocalSavedConfig();
  
  protected abstract AudioConfigTracker getTryResultTracker();
  
  public void printTryConfigs()
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "printTryCfgs#size=", Integer.valueOf(tryConfigs.size()) });
    int index = 0;
    Iterator iterator = tryConfigs.iterator();
    while (iterator.hasNext())
    {
      AudioAdapterConfig config = (AudioAdapterConfig)iterator.next();
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "index=", Integer.valueOf(index++), ",", config.toString() });
    }
  }
  
  /**
   * Skips VOICE_COMMUNICATION on API 16 when the model string equals "huawei", except during the
   * default-config try.
   */
  protected boolean isExceptCase(AudioAdapterConfig config)
  {
    if ((!inCloudTry) && (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) && (config.audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION))
    {
      boolean isHuawei = "huawei".equalsIgnoreCase(Build.MODEL);
      if (isHuawei)
      {
        AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "isExceptCase true" });
        return true;
      }
    }
    return false;
  }
  
  public void setDefaultConfig(int mode, int audioSource)
  {
    defaultConfig.mode = mode;
    defaultConfig.audioSource = audioSource;
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "[set default config] mode=", Integer.valueOf(mode), ",audio source=", Integer.valueOf(audioSource) });
  }
  
  protected final int queryMode(boolean log)
  {
    int mode = mAudioManager.getMode();
    if (log) {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "getMode=", Integer.valueOf(mode) });
    }
    return mode;
  }
  
  /**
   * When it returns a recorder it must copy the working config into its argument, because
   * obtainAudioRecord passes that argument to markTryResult.
   */
  protected abstract AudioRecord runAutoRetryStrategy(AudioAdapterConfig config);
  
  /**
   * Changes config.audioSource in place when the first try fails, so after a success with the
   * alternate source the caller's config holds that source; both failing gives null.
   */
  protected AudioRecord tryWithAlternateSource(AudioAdapterConfig config)
  {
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
  
  /**
   * Each failing step releases the recorder once it exists and sets its own errorCode on config: 1
   * when construction throws, 2 when the state is 0 after construction, 3 when startRecording
   * throws, 4 when the recording state is not 3; success sets 0.
   */
  protected AudioRecord startRecorderOnce(AudioAdapterConfig config)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "[tryGetOnce]before create, current mode:", Integer.valueOf(queryMode(true)) });
    AudioRecord record;
    try
    {
      record = new AudioRecord(config.audioSource, sampleRate, mChannelConfig, audioEncoding, bufferSize);
      

      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "tryGetOnce", Integer.valueOf(config.audioSource), Integer.valueOf(sampleRate), Integer.valueOf(mChannelConfig), Integer.valueOf(audioEncoding), Integer.valueOf(bufferSize) });
    }
    catch (Throwable createError)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "[Error]mIsRecordFail AudioRecord new fail : ", createError });
      config.errorCode = 1;
      return null;
    }
    int state = record.getState();
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "after create recorder state: ", Integer.valueOf(state) });
    if (state == 0)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "init Failed STATE_UNINITIALIZED" });
      record.release();
      config.errorCode = 2;
      return null;
    }
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "before start recording, current mode:", Integer.valueOf(queryMode(true)) });
    try
    {
      record.startRecording();
    }
    catch (Throwable startError)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "startRecording failed, throwable: ", startError });
      
      record.release();
      config.errorCode = 3;
      return null;
    }
    int recordingState = record.getRecordingState();
    AudioHostHolder.Logger.debug("AudioRecordAdapter", new Object[] { "begin recording,recordingState: ", Integer.valueOf(recordingState), " audioSource: ", Integer.valueOf(config.audioSource) });
    if (recordingState != 3)
    {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "startRecording state error" });
      record.release();
      config.errorCode = 4;
      return null;
    }
    config.errorCode = 0;
    
    return record;
  }
  
  protected final int getMode()
  {
    return queryMode(false);
  }
  
  protected abstract void saveTryConfig(AudioAdapterConfig config);
  
  /**
   * Returns early when the device is already in the requested mode, even if a forced mode is set.
   * Otherwise AudioSettings.forcedMode, when not -1, replaces the requested mode, and the check
   * after it compares the actual mode with the requested one, so a forced mode is logged as a mode
   * error.
   */
  protected final void setMode(int mode)
  {
    int currentMode = getMode();
    if (currentMode == mode)
    {
      Logger3.t("AudioRecordAdapter", new Object[] { "setMode is same mode: ", Integer.valueOf(mode) });
      return;
    }
    if (AudioSettings.forcedMode != -1)
    {
      mAudioManager.setMode(AudioSettings.forcedMode);
    }
    else
    {
      mAudioManager.setMode(mode);
    }
    AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "setMode=", Integer.valueOf(mode) });
    int realMode = mAudioManager.getMode();
    if (realMode != mode) {
      AudioHostHolder.Logger.error("AudioRecordAdapter", new Object[] { "[Mode Error]getMode=", Integer.valueOf(realMode) });
    }
  }
  
  /**
   * Counts equal results in a row: recordResult adds one when the result equals the stored config,
   * and otherwise stores the result and resets to 0. A config is thus confirmed on its second
   * success in a row, or on its first when it equals the initial config. fail() resets the count
   * but keeps the stored config.
   */
  public static class AudioConfigTracker
  {
    private AudioAdapterConfig config = null;
    private int matchCount = 0;
    
    public AudioConfigTracker()
    {
      config = new AudioAdapterConfig();
    }
    
    public boolean isConfigConfirmed()
    {
      return matchCount >= 1;
    }
    
    public AudioAdapterConfig getConfigCopy()
    {
      return config.copy();
    }
    
    public void fail()
    {
      matchCount = 0;
    }
    
    public void recordResult(AudioAdapterConfig result)
    {
      if (config.equals(result))
      {
        matchCount += 1;
        return;
      }
      matchCount = 0;
      config.copyFrom(result);
    }
  }
}

/*
 * Supplies the saved-config, tracker, retry and persistence hooks of AudioRecordAdapter with
 * static state, so every instance shares one saved config and one tracker. The saved config is
 * loaded from ConfigStore when the class initializes, and is rewritten there and reported as an
 * event each time the tracker confirms a config.
 */
package unnamed;

import android.media.AudioRecord;

public class SpeakerOffAudioRecordAdapter
  extends AudioRecordAdapter
{
  private static AudioAdapterConfig speakerOffConfig;
  private static AudioRecordAdapter.AudioConfigTracker speakerOffTracker = new AudioRecordAdapter.AudioConfigTracker();
  
  /**
   * Loads a saved config only when the valid flag is stored as true; otherwise speakerOffConfig
   * stays null and the saved-config stage is skipped.
   */
  static
  {
    ConfigStore configStore = AudioHostHolder.getConfigStore();
    if (configStore.getBoolean("audio_adapter_speaker_off_valid", false))
    {
      speakerOffConfig = new AudioAdapterConfig();
      speakerOffConfig.mode = configStore.getInt("audio_adapter_speaker_off_mode");
      speakerOffConfig.audioSource = configStore.getInt("audio_adapter_speaker_off_audiosource");
    }
  }
  
  public SpeakerOffAudioRecordAdapter(int sampleRate, int channelConfig, int audioEncoding, int bufferSize, int reportScene)
  {
    super(sampleRate, channelConfig, audioEncoding, bufferSize, reportScene);
  }
  
  /**
   * Returns an empty string for null; otherwise mode and source as speakeroffmode and
   * speakeroffsource elements nested inside voip, audio and local elements.
   */
  private String buildSpeakerOffXml(AudioAdapterConfig config)
  {
    if (config == null) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    builder.append("<voip>");
    builder.append("<audio>");
    builder.append("<local>");
    
    builder.append("<speakeroffmode>");
    builder.append(config.mode);
    builder.append("</speakeroffmode>");
    
    builder.append("<speakeroffsource>");
    builder.append(config.audioSource);
    builder.append("</speakeroffsource>");
    
    builder.append("</local>");
    builder.append("</audio>");
    builder.append("</voip>");
    return builder.toString();
  }
  
  @Override
  protected AudioAdapterConfig getLocalSavedConfig()
  {
    return speakerOffConfig;
  }
  
  @Override
  protected AudioRecordAdapter.AudioConfigTracker getTryResultTracker()
  {
    return speakerOffTracker;
  }
  
  /**
   * Tries mode 3, only on Honeycomb or later, then 0, then 2, each with the default source and
   * then its alternate. The one config object is reused, so each step resets the source, and the
   * winning mode and source are copied into resultConfig for markTryResult.
   */
  @Override
  protected AudioRecord runAutoRetryStrategy(AudioAdapterConfig resultConfig)
  {
    AudioHostHolder.Logger.error("AudioRecordAdapterForSpeakerOff", new Object[] { "runAutoRetryStrategy" });
    
    AudioAdapterConfig config = new AudioAdapterConfig();
    AudioRecord record;
    if (AudioUtils.isHoneycombOrLater())
    {
      config.audioSource = AudioUtils.getDefaultAudioSource();
      config.mode = 3;
      record = tryWithAlternateSource(config);
      if (record != null)
      {
        resultConfig.copyFrom(config);
        return record;
      }
    }
    config.audioSource = AudioUtils.getDefaultAudioSource();
    config.mode = 0;
    record = tryWithAlternateSource(config);
    if (record != null)
    {
      resultConfig.copyFrom(config);
      return record;
    }
    config.audioSource = AudioUtils.getDefaultAudioSource();
    config.mode = 2;
    record = tryWithAlternateSource(config);
    if (record != null)
    {
      resultConfig.copyFrom(config);
      return record;
    }
    return null;
  }
  
  /**
   * Updates the static copy first so later adapters read it through getLocalSavedConfig without
   * reloading, then writes mode, source and the valid flag, and reports the XML form with this
   * adapter's reportScene.
   */
  @Override
  protected void saveTryConfig(AudioAdapterConfig config)
  {
    if (speakerOffConfig == null) {
      speakerOffConfig = config.copy();
    } else {
      speakerOffConfig.copyFrom(config);
    }
    ConfigStore configStore = AudioHostHolder.getConfigStore();
    configStore.setInt("audio_adapter_speaker_off_mode", config.mode);
    configStore.setInt("audio_adapter_speaker_off_audiosource", config.audioSource);
    configStore.setBoolean("audio_adapter_speaker_off_valid", true);
    AudioHostHolder.ErrorReporter.reportEvent(2232, buildSpeakerOffXml(config), reportScene);
  }
}

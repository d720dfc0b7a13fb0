/*
 * Recorder contract an adapter returns: configuration by file-call flag, audio type, source and
 * optional play mode, PCM writes with a pitch value, start and stop, and creation of an android
 * AudioRecord.
 */
package unnamed;

import android.media.AudioRecord;

public abstract interface AudioRecorder {
  public abstract AudioAdapterConfig getAudioConfig();

  public abstract String getImplName();

  public abstract void configure(boolean isFileCall, int audioType, int audioSource);

  public abstract void configure(boolean isFileCall, int audioType, int audioSource, int playMode);

  public abstract void writeData(byte[] bytes, int paramOffset, int length, int pitch);

  public abstract void start();

  public abstract void stop();

  public abstract AudioRecord createAudioRecord(int audioSource, int sampleRate, int channelConfig, int audioFormat);
}

/*
 * Contract for a pluggable audio adapter: host injection, recorder creation and version.
 */
package unnamed;

public abstract interface AudioAdapter {
  public abstract void init(AudioHost paramAudioHost);

  public abstract AudioRecorder getAudioRecorder();

  public abstract int getVersion();
}

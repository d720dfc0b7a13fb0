/*
 * Built-in adapter used when no jar loads. init installs the host in AudioHostHolder, and each
 * getAudioRecorder call returns a new DefaultAudioRecorder.
 */
package unnamed;

public class DefaultAudioAdapter implements AudioAdapter {
  public static final int VERSION = 1;

  public DefaultAudioAdapter() {
  }

  public void init(AudioHost host) {
    AudioHostHolder.setHost(host);
  }

  public AudioRecorder getAudioRecorder() {
    return new DefaultAudioRecorder();
  }

  public int getVersion() {
    return VERSION;
  }
}

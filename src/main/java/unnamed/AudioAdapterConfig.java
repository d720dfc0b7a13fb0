/*
 * Holds a recorder's mode and audio source. It also holds state and error fields that appear only
 * in its string forms. Both constructors let AudioSettings.audioSourceOverride win over the given
 * or default source 1.
 */
package unnamed;

public class AudioAdapterConfig {
  public int mode = 0;
  public int audioSource;
  private int state = 0;
  public int errorCode= 0;

  public AudioAdapterConfig() {
    mode = 0;
    // -1 means no override; with an override of 7, audioSource becomes 7 whatever the caller
    // passes.
    if (AudioSettings.audioSourceOverride != -1) {
      audioSource = AudioSettings.audioSourceOverride;
    } else {
      audioSource = 1;
    }
  }

  public AudioAdapterConfig(int mode, int audioSource) {
    this.mode = mode;
    if (AudioSettings.audioSourceOverride != -1) {
      this.audioSource = AudioSettings.audioSourceOverride;
    } else {
      this.audioSource = audioSource;
    }
  }

  /**
   * Copies only mode and audioSource and leaves errorCode as it is; a null argument changes
   * nothing.
   */
  public void copyFrom(AudioAdapterConfig another) {
    if (another == null) {
      return;
    }
    mode = another.mode;
    audioSource = another.audioSource;
  }

  /**
   * The no-arg constructor applies the override, then this object's source replaces it. errorCode
   * starts again at 0.
   */
  public AudioAdapterConfig copy() {
    AudioAdapterConfig cfg = new AudioAdapterConfig();
    cfg.mode = mode;
    cfg.audioSource = audioSource;
    return cfg;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  @Override
  public boolean equals(Object another) {
    if (another == null
      || !(another instanceof AudioAdapterConfig)) {
      return false;
    } else {
      AudioAdapterConfig other = (AudioAdapterConfig) another;
      return other.mode == mode
        && other.audioSource == audioSource;
    }
  }

  @Override
  public int hashCode() {
    // For example, mode 2 with source 1 gives 131072 + 1 = 131073.
    return (mode << 16) + audioSource;
  }

  /**
   * Gives a compact form such as "<0|1|0|0>" for mode, source, state and error.
   */
  public String toSimpleString() {
    StringBuilder b = new StringBuilder();
    b.append("<");
    b.append(mode);
    b.append("|");
    b.append(audioSource);
    b.append("|");
    b.append(state);
    b.append("|");
    b.append(errorCode);
    b.append(">");
    return b.toString();
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("[");
    b.append("AudioAdapterConfig");
    b.append("] ");
    b.append("mode=");
    b.append(mode);
    b.append(",audioSource=");
    b.append(audioSource);
    b.append(",state=");
    b.append(state);
    b.append(",error=");
    b.append(errorCode);
    return b.toString();
  }
}

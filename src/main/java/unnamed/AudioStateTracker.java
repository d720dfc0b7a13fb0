/*
 * Lazily created singleton that holds a state code and a flag; setState stores both, and reset
 * returns them to -1 and false.
 */
package unnamed;

public class AudioStateTracker {
  private static AudioStateTracker instance = null;

  private boolean flag = false;
  private int state = -1;

  public static AudioStateTracker getInstance() {
    // The whole check-and-create runs under the class lock, so only one instance is made.
    synchronized (AudioStateTracker.class) {
      if (instance == null) {
        instance = new AudioStateTracker();
      }
      return instance;
    }
  }

  public void setState(int state, boolean checksum) {
    this.state = state;
    flag = checksum;
  }

  public void reset() {
    flag = false;
    state = -1;
  }
}

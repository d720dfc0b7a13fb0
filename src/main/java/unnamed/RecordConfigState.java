/*
 * Process-wide holder of the audio mode and speaker state from the last recorder creation, written
 * by PcmRecorder. A mode of -1 marks no usable config, so hasConfig is true only after a
 * non-negative mode has been stored.
 */
package unnamed;

public class RecordConfigState {
    private static RecordConfigState instance;

    private boolean speakerOn = false;
    private int mode = -1;

    public static RecordConfigState getInstance() {
        // Every call takes the class lock, not just the first one.
        synchronized (RecordConfigState.class) {
            if (instance == null) {
                instance = new RecordConfigState();
            }

            return instance;
        }
    }

    public void setLastConfig(int mode, boolean isSpeaker) {
        this.mode = mode;
        this.speakerOn = isSpeaker;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean hasConfig(){
        if(mode<0){
            return false;
        }
       return true;
    }

    public void reset(){
        speakerOn = false;
        mode = -1;
    }
}

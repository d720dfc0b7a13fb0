package unnamed;

/**
 * Told when the Bluetooth audio route of a call changes: 3 while it connects or is connected, 4 when it is gone.
 */
public interface CallStateListener {

    /**
     * Connecting and connected share state 3, so a listener cannot tell them apart.
     */
    void onCallStateChanged(int state);
}

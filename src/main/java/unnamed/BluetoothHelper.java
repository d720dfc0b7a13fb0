/*
 * Keeps a call's audio on a Bluetooth headset's SCO link and passes the link's state changes on to
 * listeners. register hooks this receiver to the SCO state broadcast, and onReceive turns each
 * state into a call state, switching SCO on once the link is connected. init starts the link, and
 * stopBluetooth or onDelayedTimeout ends it. Listeners sit in a copy-on-write list, so they can be
 * added or removed while a broadcast is being relayed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Bluetooth (SCO) audio route of calls: follows Android's SCO state broadcasts and tells its listeners
 * (3 connecting or connected, 4 disconnected); also answers whether the speaker or Bluetooth is on.
 */
public class BluetoothHelper extends BroadcastReceiver {

    private final Context context;
    private final List<CallStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public BluetoothHelper(Context context) {
        this.context = context;
    }

    private AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The registered flag, guarded by the lock, makes repeated register or unregister calls do
     * nothing; Android throws when unregistering a receiver that is not registered.
     */
    public synchronized void register() {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    /** Takes the Bluetooth route when a headset offers it. */
    public void init() {
        AudioManager manager = audioManager();
        if (manager.isBluetoothScoAvailableOffCall()) {
            manager.startBluetoothSco();
        }
    }

    /**
     * Drops the listeners only; the receiver stays registered until unregister is called.
     */
    public void cleanup() {
        listeners.clear();
    }

    public void addListener(CallStateListener listener) {
        // Each listener is kept once, so it is told once per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CallStateListener listener) {
        listeners.remove(listener);
    }

    public void stopBluetooth() {
        AudioManager manager = audioManager();
        if (manager.isBluetoothScoOn()) {
            manager.setBluetoothScoOn(false);
            manager.stopBluetoothSco();
        }
    }

    /** The route did not come up in time: the call stays on the phone. */
    public void onDelayedTimeout() {
        stopBluetooth();
    }

    public boolean isSpeakerphoneOn() {
        return audioManager().isSpeakerphoneOn();
    }

    public boolean isBluetoothOn() {
        return audioManager().isBluetoothScoOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
        // A broadcast without the state extra counts as an error, which, like every state but
        // disconnected, becomes 3.
        int callState = state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED ? 4 : 3;
        if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
            audioManager().setBluetoothScoOn(true);
        }
        for (CallStateListener listener : listeners) {
            listener.onCallStateChanged(callState);
        }
    }
}

/*
 * Keeps the speakerphone in step with wired headsets and Bluetooth audio during a VoIP session,
 * through one lazily built instance. register() attaches a headset-plug receiver and joins the
 * Bluetooth helper's listeners. Plug changes and call-state changes then save the speaker state,
 * switch the speaker off, and restore the saved state on unplug or on state 4. State 3 arms a
 * delayed main-thread message, and handleMessage does the switch when it fires. unregister()
 * undoes register() and stops Bluetooth.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wecall.voip.model.HeadsetPlugReceiver;

public class HeadsetController
    implements Handler.Callback, CallStateListener
{
    private static volatile HeadsetController instance = null;
    private HeadsetPlugReceiver headsetPlugReceiver = null;
    private HeadsetPlugReceiver.Listener headsetPlugListener = null;

    private Handler mMainHandler = null;

    private boolean headsetPlugged = false;
    /**
     * Speaker state saved when a headset is plugged in during a session: -1 means nothing is
     * saved, 1 means the speaker was on, and 0 means it was off.
     */
    private int savedSpeakerStateOnPlug = -1;
    /**
     * Uses the same encoding as savedSpeakerStateOnPlug. It is saved when the delayed Bluetooth
     * message fires and restored on state 4.
     */
    private int savedSpeakerStateOnBluetooth = -1;
    private boolean bluetoothPending = false;

    public static HeadsetController getInstance()
    {
        if (instance == null)
            synchronized (HeadsetController.class) {
                if (instance == null) {
                    instance = new HeadsetController();
                }
            }
        return instance;
    }

    private HeadsetController()
    {
        // Bound to the main looper, so the delayed message and its speaker changes run on the main
        // thread whichever thread reported the state.
        this.mMainHandler = new Handler(Looper.getMainLooper(), this);

        this.headsetPlugListener = new HeadsetPlugReceiver.Listener()
        {
            public void onHeadsetPlugChanged(boolean plugged) {
                HeadsetController.this.headsetPlugged = plugged;
                if ((VoipChecker.getInstance().isWorking()) && (plugged)) {
                    HeadsetController.this.savedSpeakerStateOnPlug = (VoipChecker.getInstance().isSpeakerOn() ? 1 : 0);
                    VoipChecker.getInstance().getSpeakerSwitch().setSpeaker(false);
                }

                // Restores only if a plug-in during a session saved a state. For example, with the
                // speaker on, plugging in saves 1 and mutes, and unplugging turns the speaker back
                // on and resets the field to -1.
                if ((!plugged) && (HeadsetController.this.savedSpeakerStateOnPlug != -1)) {
                    VoipChecker.getInstance().getSpeakerSwitch().setSpeaker(HeadsetController.this.savedSpeakerStateOnPlug > 0);
                    HeadsetController.this.savedSpeakerStateOnPlug = -1;
                }
            }
        };
    }

    public void register()
    {
        if (this.headsetPlugReceiver == null) {
            // Saved states are cleared only when a new receiver is made, so a repeated register()
            // keeps them.
            this.savedSpeakerStateOnPlug = -1;
            this.savedSpeakerStateOnBluetooth = -1;
            try {
                this.headsetPlugReceiver = new HeadsetPlugReceiver();
                this.headsetPlugReceiver.register(AppContext.context, this.headsetPlugListener);
            } catch (Throwable e) {
            }
        }

        try {
            TalkRoomController.getBluetoothHelper().init();
        } catch (Throwable e) {
        }
        TalkRoomController.getBluetoothHelper().addListener(this);
    }

    public void unregister()
    {
        if (this.headsetPlugReceiver != null) {
            this.headsetPlugReceiver.unRegister(AppContext.context);
            this.headsetPlugReceiver = null;
        }
        TalkRoomController.getBluetoothHelper().removeListener(this);
        try {
            TalkRoomController.getBluetoothHelper().cleanup();
        }
        catch (Throwable e) {
        }
        TalkRoomController.getBluetoothHelper().stopBluetooth();
    }

    public boolean isHeadsetPlugged()
    {
        return this.headsetPlugged;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 102) {
            TalkRoomController.getBluetoothHelper().onDelayedTimeout();

            if (VoipChecker.getInstance().isWorking()) {
                this.savedSpeakerStateOnBluetooth = (VoipChecker.getInstance().isSpeakerOn() ? 1 : 0);
                VoipChecker.getInstance().getSpeakerSwitch().setSpeaker(false);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onCallStateChanged(int state)
    {
        if (state == 3) {
            this.bluetoothPending = true;
            // Removing first restarts the 3000 ms timer on a repeated state 3, instead of queueing
            // a second message.
            this.mMainHandler.removeMessages(102);
            this.mMainHandler.sendEmptyMessageDelayed(102, 3000L);
        } else if (state == 4) {
            this.mMainHandler.removeMessages(102);
            TalkRoomController.getBluetoothHelper().stopBluetooth();
            if (this.savedSpeakerStateOnBluetooth != -1) {
                VoipChecker.getInstance().getSpeakerSwitch().setSpeaker(this.savedSpeakerStateOnBluetooth > 0);
                this.savedSpeakerStateOnBluetooth = -1;
            }
            this.bluetoothPending = false;
        }
    }
}

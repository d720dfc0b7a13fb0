package com.tencent.tcd.sender;

import android.content.Context;

import unnamed.DeviceInfoCollector;
import unnamed.SenderController;

/**
 * Stand-in for the screen-cast SDK's sender engine (the casting itself is native and not rebuilt). {@link #init}
 * starts the SDK's Java side as the engine does: the device details and the native bridge
 * ({@link DeviceInfoCollector#init}), then the callbacks and events for the listener
 * ({@link SenderController#attachListener}). It keeps whether the cast is paused.
 */
public class TCDEngineSender {

    private static final TCDEngineSender INSTANCE = new TCDEngineSender();

    private final SenderController controller = new SenderController();
    private boolean paused;

    public static TCDEngineSender getInstance() {
        return INSTANCE;
    }

    public void init(Context context, TCDSenderListener listener) {
        DeviceInfoCollector.init(context);
        controller.attachListener(listener);
    }

    public void pauseCast(boolean paused) {
        this.paused = paused;
    }

    public boolean isCastPaused() {
        return paused;
    }
}

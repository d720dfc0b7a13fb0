/*
 * Static helpers that start and stop Bluetooth SCO audio routing through an AudioManager, and test
 * whether a device is in the audio/video major class. Starting and stopping are skipped below
 * platform level 8 and while CallState.isCalling() is true.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.media.AudioManager;
import android.os.Build;

public class BluetoothAudioUtil
{
    @TargetApi(8)
    public static void stopBluetooth(AudioManager audioManager)
    {
        try {
            // The SDK string is parsed on each call, and any parse or platform error is caught and
            // logged, so stopping never throws.
            if ((Integer.valueOf(Build.VERSION.SDK).intValue() >= 8) && (!CallState.isCalling())) {
                audioManager.stopBluetoothSco();
            }
        } catch (Throwable e) {
            Logger3.error("stopBluetooth", new Object[] { e });
        }
    }

    public static int getAudioVideoDeviceClass()
    {
        // 1024 is the value Android uses for the audio/video major device class.
        return 1024;
    }

    public static boolean isAudioVideoDevice(BluetoothDevice device)
    {
        boolean bFound = false;
        if (device == null)
            return false;
        try
        {
            if (device.getBluetoothClass() == null) {
                return false;
            }
            bFound = device.getBluetoothClass().getMajorDeviceClass() == getAudioVideoDeviceClass();
        } catch (Throwable e) {
            return false;
        }
        return bFound;
    }

    @TargetApi(8)
    public static boolean startBluetooth(AudioManager audioManager)
    {
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 8) {
            // SCO is started and routed only when it is usable off-call. Otherwise the log records
            // both deciding flags and false is returned.
            if ((audioManager.isBluetoothScoAvailableOffCall()) && (!CallState.isCalling())) {
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                return true;
            }
            Logger3.error("startBluetooth", new Object[] { " startBluetooth fail ", Boolean.valueOf(audioManager.isBluetoothScoAvailableOffCall()), Boolean.valueOf(CallState.isCalling()) });
        }
        return false;
    }
}

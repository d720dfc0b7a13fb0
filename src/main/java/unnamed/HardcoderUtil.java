/*
 * Requests a CPU, IO and GPU boost through the native HardCoderJNI library and later cancels it.
 * The static block loads the native libraries and reads the on/off switch only when the API level
 * is at least 21 and the issue setting allows it. initHardCoder2 then initializes the client once
 * in the background and issues one boost request, and cancelUnify undoes that request. Three
 * static flags coordinate this: openHardcoder gates everything, initialized records a successful
 * init, and requested holds back a second boost until a cancel clears it.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.mm.hardcoder.HardCoderJNI;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wework.common.utils.HardCoderJNICompat;
import com.tencent.wework.hotload.so.HotLoadSoLibUtil;
import com.tencent.wework.setting.api.ISetting;

import org.jdeferred.DoneCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class HardcoderUtil {
    public static String TAG = "HardcoderUtil";
    /**
     * Set from the init callback's result; a false result makes the next initHardCoder2 call try
     * init again.
     */
    public static boolean initialized;
    public static boolean requested;
    public static boolean openHardcoder;

    static {
        // Libraries are loaded only on supported devices; every public method re-checks the same
        // condition before touching native code.
        if (!shouldSkipHardcoder()) {
            HotLoadSoLibUtil.loadLibrary("wechatxlog");
            HotLoadSoLibUtil.loadLibrary("hardcoder");
            openHardcoder = isOpenHardcoder();
        }
    }

    private static boolean shouldSkipHardcoder() {
        return isSdkBelow21() || !IssueSettings.supportHardcoder;
    }

    private static boolean isSdkBelow21() {
        return WwUtil.getSDKVersion() < 21;
    }

    public static void initHardCoder2() {
        if (shouldSkipHardcoder()) {
            return;
        }

        if (!openHardcoder) {
            Logger3.d(TAG, "requestUnify initHardCoder isOpenHardcoder is false");
            return;
        }

        if (!initialized) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The service name comes from a system property read through the getprop
                        // command; an empty string is used if that read fails.
                        String serName = readSystemProp("persist.sys.hardcoder.name");
                        new HardCoderJNICompat().remote(serName).port(0).clientSock(".hardcoder.client.sock").context(WwUtil.appContext)
                                .initHardCoder().done(new DoneCallback<Boolean>() {
                            @Override
                            public void onDone(Boolean ret) {
                                Logger3.d(TAG,"requestUnify initHardCoder ret: ", ret);
                                // Passing true runs the request directly on the callback's thread
                                // instead of posting it again.
                                initialized = ret;
                                if (initialized) {
                                    requestUnifyOrPost(true);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        Logger3.w(TAG, "requestUnify initHardCoder ", t);
                    }
                }
            });
        } else {
            // Already initialized, so the request is posted to a background thread.
            requestUnifyOrPost(false);
        }
    }

    private static boolean isOpenHardcoder() {
        if (shouldSkipHardcoder()) {
            return false;
        }
        // A stored true from setOpenHardcoder wins; a stored false or no stored value falls
        // through to the remote config.
        if (AppEnvironment.getAppEnvironment().getDatas().getBoolean("hardcoder_open_switch", false)) {
            return true;
        }

        String value = ISetting.get().getConfigOption("hardcoder_close_switch");
        Logger3.d(TAG, "getOpenHardcoder value: ", value);
        // Only a config value equal to "1" turns the feature off.
        return !StringUtils.equals(value, "1");
    }

    private static int getRequestUnifyTimeOut() {
        // Example: config "5000" yields 5000 ms; "0", "-3", empty or non-numeric text all fall
        // back to 10000.
        int timeOut = 10000;//默认超时为10秒
        try {
            String value = ISetting.get().getConfigOption("hardcoder_requestunify_timeout");
            if (!TextUtils.isEmpty(value)) {
                int configTimeOut = Integer.parseInt(value);
                Logger3.d(TAG, "getRequestUnifyTimeOut timeOut: ", configTimeOut);
                if (configTimeOut > 0) {
                    return configTimeOut;
                }
            }
        } catch (Throwable ignore) {
        }

        Logger3.d(TAG, "getRequestUnifyTimeOut default timeOut: ", timeOut);
        return timeOut;
    }

    private static void requestUnify() {
        try {
            // The current thread's id is sent both in the thread list and as the caller id, along
            // with the configured timeout.
            int tid = android.os.Process.myTid();
            int timeOut = getRequestUnifyTimeOut();
            int tid2 = android.os.Process.myTid();
            long time = SystemClock.elapsedRealtimeNanos();
            long ret = HardCoderJNI.requestUnifyCpuIOThreadCoreGpu(603, 512, 1, 0,2,new int[]{tid}, timeOut, tid2, time);
            // Set even when ret reports failure, since ret is only logged; only cancelUnify clears
            // it.
            requested = true;
            Logger3.d(TAG, "requestUnify ret: ", ret);
        } catch (Throwable t) {
            Logger3.w(TAG, "requestUnify ", t);
        }
    }

    public static void cancelUnify() {
        if (shouldSkipHardcoder()) {
            return;
        }
        if (!openHardcoder) {
            Logger3.d(TAG,"not isOpenHardcoder cancelUinfy");
            return;
        }
        // A cancel runs only after a successful init and an outstanding request.
        if (!initialized) {
            Logger3.w(TAG,"cancelUinfy isInit false");
            return;
        }
        if (!requested) {
            Logger3.w(TAG,"cancelUinfy is not request");
            return;
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    int tid = android.os.Process.myTid();
                    long time = SystemClock.elapsedRealtimeNanos();
                    long ret = HardCoderJNI.cancelCpuHighFreq(tid, time);
                    long ret2 = HardCoderJNI.cancelHighIOFreq(tid, time);
                    long ret3 = HardCoderJNI.cancelGpuHighFreq(tid, time);
                    // Cancels each boost type in turn for the worker thread's id, then clears
                    // requested so the next initHardCoder2 call can request again.
                    long ret4 = HardCoderJNI.cancelCpuCoreForThread(new int[]{android.os.Process.myTid()}, tid, time);
                    requested = false;
                    Logger3.w(TAG, "cancelUinfy ret: ", ret, " ret2: ", ret2, " ret3: ", ret3, " ret4: ", ret4);
                } catch (Throwable t) {
                    Logger3.w(TAG, "cancelUinfy ", t);
                }
            }
        });
    }

    public static void setOpenHardcoder(boolean open) {
        if (shouldSkipHardcoder()) {
            return;
        }
        // Persists the choice, so isOpenHardcoder returns true on the next start after opening; a
        // persisted false defers to the remote config.
        HardcoderUtil.openHardcoder = open;
        AppEnvironment.getAppEnvironment().getDatas().setBoolean("hardcoder_open_switch", open);
    }

    // runs the request directly when already on a worker thread, otherwise posts it
    private static void requestUnifyOrPost(boolean isAsync) {
        // Guards against a second boost while one is outstanding.
        if (requested) {
            Logger3.w(TAG,"requestUnify is isRequested");
            return;
        }
        if (isAsync) {
            requestUnify();
        } else {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    requestUnify();
                }
            });
        }
    }

    private static String readSystemProp(String propName) {
        String line;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Only the first output line is kept, and readLine returns null if the command prints
            // nothing.
            line = input.readLine();
            Logger3.v(TAG,"Read "+propName + " : " + line);
        } catch (Throwable e) {
            Logger3.w(TAG,"readServerAddr ",e);
            line = "";
        }
        return line;
    }

}

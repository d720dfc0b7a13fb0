/*
 * Uploads client check data at most once per day. The public entry point throttles by a stored
 * timestamp, then fetches the data on a background thread after loading a key from an asset. It
 * packs that data with the channel id into a protobuf message and hands the serialized bytes to
 * the security service on the main thread. Every stage catches Throwable and only logs, so no
 * failure reaches the caller.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.sdk.normsg.NormsgAPI;
import com.tencent.mm.sdk.normsg.pointer.PByteArray;
import com.tencent.wework.foundation.callback.ReportBuffWithSceneCallback;
import com.tencent.wework.foundation.logic.WcsecurityService;
import com.tencent.wework.foundation.model.pb.Wcsecurity;

public class EncryptedClientUtil {
    /**
     * Loads the key from the named asset; a failure is only logged, and the data fetch still
     * proceeds after it.
     */
    private static void initWbAesKey() {
        try {
            NormsgAPI.Info.initWBAESKeyFromAsset("sae_2022");
            Logger3.d("EncryptedClientUtil", "initKeyFile initWBAESKeyFromAsset ", "sae_2022");
        } catch (Throwable t) {
            Logger3.w("EncryptedClientUtil", "initKeyFile", t);
        }
    }

    public static void reportEncryptedClientCheckData() {
        try {
            // Devices below API level 21 never report.
            if (!(WwUtil.getSDKVersion() >= 21)) {
                Logger3.w("EncryptedClientUtil", "reportEncryptedClientCheckData  is false WwUtil.getSDKVersion()", WwUtil.getSDKVersion());
                return;
            }

            long lastUploadTime = AppEnvironment.getAppEnvironment().getDatas().getLong("encryptedclient_upload_time");
            final long currentTimeMillis = System.currentTimeMillis();
            // Skips when the last upload is within 24 hours (86400000 ms) and not in the future.
            // Example: an upload one hour ago is skipped, while a stored time ahead of the current
            // clock lets the upload run.
            if (lastUploadTime <= currentTimeMillis && currentTimeMillis - lastUploadTime <= 86400000) {
                return;
            }

            // The timestamp is written before any work runs, so a report that later fails still
            // blocks retries for a day.
            AppEnvironment.getAppEnvironment().getDatas().setLong("encryptedclient_upload_time", currentTimeMillis);
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        initWbAesKey();

                        PByteArray pByteArray = new PByteArray();
                        // The data comes back through pByteArray; ret is only logged.
                        int ret = NormsgAPI.Info.getEncryptedClientCheckData(true, true, pByteArray);
                        final Wcsecurity.spambuff spambuff = new Wcsecurity.spambuff();
                        // A null result is sent as an empty byte array, so the message is still
                        // built.
                        spambuff.sdkbuff = pByteArray.value != null ? pByteArray.value : new byte[0];
                        // The channel is the decimal text of the channel id, encoded in the
                        // platform default charset.
                        spambuff.channel = (String.valueOf(AppChannelUtil.getChannelId())).getBytes();

                        // The report call is made from the main thread, while the fetch above
                        // stays off it.
                        ThreadUtil.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    WcsecurityService.getWcsecurityService().reportBuffWithScene(1, MessageNano.toByteArray(spambuff), new ReportBuffWithSceneCallback() {
                                        public void onResult(boolean isSuccess) {
                                            try {
                                                // Decodes the channel bytes back to text for the log
                                                // line only.
                                                String channel = new String(spambuff.channel);
                                                Logger3.d("EncryptedClientUtil", "reportEncryptedClientCheckData reportBuffWithScene isSuccess: ", isSuccess, " channel: ", channel, " data length: ", WwUtil.getLength(spambuff.sdkbuff));
                                            } catch (Throwable t) {
                                                Logger3.w("EncryptedClientUtil", "reportBuffWithScene ", t);
                                            }
                                        }
                                    });
                                    Logger3.d("EncryptedClientUtil", "reportEncryptedClientCheckData data length ", WwUtil.getLength(pByteArray.value), " ret: ", ret);
                                } catch (Throwable t) {
                                    Logger3.d("EncryptedClientUtil", "reportEncryptedClientCheckData ", t);
                                }

                            }
                        });

                    } catch (Throwable t) {
                        Logger3.d("EncryptedClientUtil", "reportEncryptedClientCheckData ", t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger3.d("EncryptedClientUtil", "reportEncryptedClientCheckData ", t);
        }
    }
}

/*
 * Runs local-file decryption and encryption on a background thread and hands the resulting path to
 * the caller's callback on the main thread through one static Handler. Decryption schedules a
 * loading dialog for one second later. If the work finishes first, that message is removed and no
 * dialog appears; otherwise the dialog shows and closes when the result arrives. Message 1 shows
 * the dialog, 2 closes it and delivers the decrypt result, and 3 delivers the encrypt result, each
 * carrying an Object array of a path plus an activity or a callback. The static dialog is touched
 * only from this handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.LocalEncryptGlobalManager;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.setting.api.ISetting;

public class LocalEncryptHelper {
    /**
     * There is one shared dialog reference, and closeDialog always sets it back to null.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so dialog work and callbacks run on the UI thread whatever thread
     * posts the message.
     */
    private static Handler sHandler = new Handler(AppContext2.appContext.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // An exception from a malformed message or a callback is logged and swallowed here
            // rather than escaping the handler.
            try {
                Object[] params;
                switch (msg.what) {
                    case 1:
                        if (msg.obj instanceof Object[]) {
                            params = (Object[]) msg.obj;
                            if ((params[1] instanceof Activity)) {
                                // The dialog appears only when the corp option turns encryption on
                                // or the path lies under the encrypted root; closing first drops
                                // any earlier dialog, so a new one is built for this activity.
                                if (LocalEncryptHelper.isOpenEncrypt() || LocalEncryptHelper.isLocalEncryptPath((String) params[0])) {
                                    LocalEncryptHelper.closeDialog();
                                    LocalEncryptHelper.showDialog((Activity) params[1]);
                                }
                            } else {
                                Logger3.error("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath showDialog msg.obj is not activity");
                            }
                        }
                        break;
                    case 2:
                        // The dialog closes before the callback check, so it goes away even when
                        // there is nothing to deliver to; the path is passed exactly as decryption
                        // returned it, with code 0.
                        LocalEncryptHelper.closeDialog();
                        if (msg.obj instanceof Object[]) {
                            params = (Object[]) msg.obj;
                            ICommonStringCallback callback = (ICommonStringCallback) params[1];
                            if (callback != null) {
                                Logger3.d("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath callback path: ", (String) params[0]);
                                callback.onResult(0, (String) params[0]);
                                break;
                            }
                        }
                        break;
                    case 3:
                        // Encryption has no dialog, so this case only forwards the path with code
                        // 0, and it skips delivery when the callback is null.
                        if (msg.obj instanceof Object[]) {
                            params = (Object[]) msg.obj;
                            ICommonStringCallback callback = (ICommonStringCallback) params[1];
                            if (callback != null) {
                                Logger3.d("LocalEncryptHelper", "asyncEncryptLocalFile callback path: ", (String) params[0]);
                                callback.onResult(0, (String) params[0]);
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }

            } catch (Throwable e) {
                Logger3.error("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath handleMessage: ", e);
            }
        }
    };


    private static void showDialog(Activity activity) {
        try {
            // Built with the activity passed when none is held; closing releases it, so a later
            // show uses its own activity.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.createWithCancelable(activity,  AppContext2.getString(R.string.string_load_decrypt_cache_file_waiting), false, null);
            }
            // The isShowing guard stops a repeated show request from calling show again on a
            // dialog already on screen.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            Logger3.d("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath showDialog");
        } catch (Throwable e) {
            Logger3.error("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath showDialog ", e);
        }
    }

    /**
     * Clears the reference in finally, even if dismiss throws, so the next show builds a new
     * dialog.
     */
    private static void closeDialog() {
        try {
            if (loadingDialog == null)
                return;
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Logger3.d("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath closeDialog");
        } catch (Throwable e) {
            Logger3.error("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath closeDialog ", e);
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Does nothing when the callback is null. Otherwise it queues the dialog message for 1000 ms
     * later and decrypts in the background. For example, a 300 ms decrypt shows no dialog, while a
     * 3 s decrypt shows the dialog at 1 s and closes it when message 2 arrives.
     */
    public static void asyncDecryptToTempPath(Activity activity, final String path, final ICommonStringCallback callback) {
        if (callback == null)
            return;
        Logger3.d("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath begin valid_local_encrypt_path: ", path);
        // Keeps only one pending show request: this call's delayed dialog replaces any earlier
        // one.
        if (sHandler.hasMessages(1)) {
            sHandler.removeMessages(1);
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = new Object[]{path, activity};
        sHandler.sendMessageDelayed(msg, 1000);
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {

                String decryptPath = LocalEncryptUtil.decryptLocalFileToTempPath(path);
                Logger3.d("LocalEncryptHelper", "asyncDecryptLocalFileToTempPath end valid_local_encrypt_path: ", path, " decryptPath: ", decryptPath);
                // Cancels the delayed show if it has not fired yet; if it already fired, message 2
                // closes the dialog.
                sHandler.removeMessages(1);
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = new Object[]{decryptPath, callback};
                sHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Reads the corp option and accepts either "true" or "1"; any other value means encryption is
     * off.
     */
    public static boolean isOpenEncrypt() {
        String encryptEnable = ISetting.get().getCorpConfigOption("IsLocalFileEncrypt");
        return StringUtils.isEqual(encryptEnable, "true") || StringUtils.isEqual(encryptEnable, "1");
    }

    /**
     * A null path is never treated as encrypted; otherwise this is a plain prefix test against the
     * encrypted root.
     */
    public static boolean isLocalEncryptPath(String path) {
        return path == null ? false : path.startsWith(LocalEncryptGlobalManager.FILE_ENCRYPT_ROOT_PATH);
    }

    /**
     * Schedules no dialog and does not check the callback here; the handler skips delivery when
     * the callback is null.
     */
    public static void asyncEncryptLocalFile(final String source_path, final ICommonStringCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String localPath = LocalEncryptUtil.encryptLocalFile(source_path);
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = new Object[]{localPath, callback};
                sHandler.sendMessage(msg);
            }
        });
    }
}
